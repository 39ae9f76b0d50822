/*
 * Builds tree nodes directly, without the running program, and checks the text that a
 * DeviceTreeNode shows for its node status and for the edge status given to it.
 */
package zaltevo.dmv;

import static org.junit.Assert.assertEquals;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;

import org.junit.Test;

/** The text of a DeviceTreeNode tells the node's status and its edge's status. */
public class DeviceTreeNodeTest
{
    @Test
    public void theTextTellsNodeAndEdgeStatus()
    {
        SADeviceNode array = new SADeviceNode("Brig", null);
        array.setStatus(2);
        assertEquals("Storage Array Brig(node status=needs attention, edge status=down)",
                     new DeviceTreeNode(array, 3).toString());
        // With no edge status given, the edge reads unknown.
        DomainNode host = new DomainNode(1, null);
        host.setStatus(5);
        assertEquals("Host <unknown>(node status=unknown, edge status=unknown)", new DeviceTreeNode(host).toString());
    }
}
