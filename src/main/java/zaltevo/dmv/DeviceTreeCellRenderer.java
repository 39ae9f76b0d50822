package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.SADeviceNode;

import java.awt.Component;
import java.net.InetAddress;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws a node of the device tree: its display name, and an icon for its kind, its status and
 * the status of the path to its parent.
 */
public class DeviceTreeCellRenderer extends DefaultTreeCellRenderer
{
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                         boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        boolean hidden = (tree instanceof DeviceTree) && ((DeviceTree) tree).isSelectionHidden();
        // A hidden selection is drawn as unselected.
        super.getTreeCellRendererComponent(tree, value, selected && !hidden, expanded, leaf, row, hasFocus);
        DeviceNode node = (DeviceNode) value;
        DomainNode domainNode = node.getDomainNode();
        setText(node.getDisplayName());
        // The renderer is reused for every cell, so the previous node's tool tip is cleared first.
        setToolTipText(null);

        int edgeStatus = node.getParentEdgeStatus();
        // A parent edge status of 0 falls back to the status of the edge to the parent, when there
        // is one.
        if (edgeStatus == 0 && node.getEdgeToParent() != null)
            edgeStatus = node.getEdgeToParent().getEdgeStatus();

        String iconKey;
        // Path statuses 2 and 3 take the icon ahead of the node's kind and status.
        if (edgeStatus == 2 || edgeStatus == 3)
            iconKey = "ICON_PATH_" + edgeStatus;
        else if (domainNode.getNodeType() == 2)
            iconKey = "ICON_STATUS_" + domainNode.getStatus();
        else
            iconKey = "ICON_NODE_TYPE_" + domainNode.getNodeType();
        setIcon(SalsaResource.getIcon(getClass(), iconKey));

        if (domainNode instanceof SADeviceNode)
            setToolTipText(buildDirectAttachedArrayToolTipString((SADeviceNode) domainNode));
        return this;
    }

    /**
     * @return the addresses of the array, separated as in a list, or null when it has none
     */
    static String buildDirectAttachedArrayToolTipString(SADeviceNode node)
    {
        InetAddress[] addresses = (InetAddress[]) node.getNodeInfo();
        if (addresses == null || addresses.length == 0)
            return null;
        StringBuffer buffer = new StringBuffer();
        // For example, two addresses give the first address, the separator, then the second
        // address.
        for (int i = 0; i < addresses.length; i++) {
            if (i > 0)
                buffer.append(SalsaResource.getString("INET_ADDRESS_LIST_SEPARATOR"));
            buffer.append(addresses[i].getHostAddress());
        }
        return buffer.toString();
    }
}
