/*
 * Supplies a table of the storage-array nodes (type 2) under a base node, showing four view
 * columns that are remapped onto the parent DeviceTableModel's columns. The management-type column
 * is replaced by built text saying how the array is reached: network-attached, through host agents
 * with their addresses, or both. getColumnAt and the column metadata methods all go through
 * toDeviceTableColumn. getServerNames reads the row's DeviceNode through the view-only device
 * column and walks the node's edges twice: once to count each kind of link, and once to list the
 * host agents.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.Edge;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.trace.Trace;

import java.net.InetAddress;
import java.text.MessageFormat;

/**
 * Model for the table of Storage Arrays under a given host.
 *
 */
class TALPStorageArrayTableModel extends DeviceTableModel
{
    public static final int TALP_COLUMN_NAME            = 0;
    public static final int TALP_COLUMN_STATUS          = 1;
    public static final int TALP_COLUMN_MANAGEMENT_TYPE = 2;
    public static final int TALP_COLUMN_COMMENT         = 3;
    /**
     * TALP_COLUMN_DEVICE equals TALP_COLUMN_COUNT, so the table never shows it; it is only
     * reachable through getColumnAt, which uses it to fetch the row's DeviceNode.
     */
    public static final int TALP_COLUMN_DEVICE          = 4;

    public static final int TALP_COLUMN_COUNT           = 4;

    public TALPStorageArrayTableModel(DeviceModel deviceModel, DeviceNode baseNode)
    {
        super(deviceModel, baseNode, deviceModel.getNodeProvider());
        super.setRedrawTableOnStateChanges(false);
    }

    /**
     * @return true for storage arrays only (type 2)
     */
    boolean isDevice(DeviceNode node)
    {
        return node.getType() == 2;
    }

    /**
     * @return The number of table columns.
     */
    public int getColumnCount()
    {
        return TALP_COLUMN_COUNT;
    }

    /**
     * @return The column name.
     */
    public String getColumnName(int viewColumn)
    {
        // Metadata comes from the parent's column after remapping, e.g. view column 1 reads parent
        // column 2.
        return super.getColumnName(toDeviceTableColumn(viewColumn));
    }

    /**
     * @return The column class.
     */
    public Class getColumnClass(int viewColumn)
    {
        return super.getColumnClass(toDeviceTableColumn(viewColumn));
    }

    /**
     * Get the value of the given row and column.
     *
     * @param obj The object refering to the row.
     * @param viewColumn The column.
     * @return The value.
     */
    public Object getColumnAt(Object obj, int viewColumn)
    {
        // The parent's value for this column is never used here; the text is built by
        // getServerNames instead.
        if (viewColumn == TALP_COLUMN_MANAGEMENT_TYPE)
            return getServerNames(obj);
        else
            return super.getColumnAt(obj, toDeviceTableColumn(viewColumn));
    }

    /**
     * Map a table panel column index to a device table column index.
     *
     * @param viewColumn Table-view column.
     * @return Array-view column.
     */
    public int toDeviceTableColumn(int viewColumn)
    {
        // The view order differs from the parent's: view 0,1,2,3,4 map to parent 0,2,3,4,1. Parent
        // column 1 is the DeviceNode that getServerNames and the panel cast it to.
        switch(viewColumn)
        {
            case TALP_COLUMN_NAME:              return 0;
            case TALP_COLUMN_STATUS:            return 2;
            case TALP_COLUMN_MANAGEMENT_TYPE:   return 3;
            case TALP_COLUMN_COMMENT:           return 4;
            case TALP_COLUMN_DEVICE:            return 1;
            default:
                // An unknown column is traced at level 79 and falls back to parent column 0, so
                // bad input yields the name column rather than an exception.
                if (Trace.isTracing(79)) Trace.println(79, "TALPStorageArrayTableModel toDeviceTableColumn received invalid column " + viewColumn);
                return 0;
        }
    }

    String getServerNames(Object obj)
    {
        StringBuffer serverNameBuffer = new StringBuffer();
        int directAttachedCount = 0;
        int hostAgentCount = 0;
        int hostAgentIndex = 0;

        DeviceNode deviceNode = (DeviceNode)super.getColumnAt(obj, toDeviceTableColumn(TALP_COLUMN_DEVICE));
        // A null edge array leaves the buffer empty, so the cell shows an empty string; the same
        // happens when no edge leads to a type 5 or type 1 node.
        Edge[] edges = deviceNode.getEdges(this);

        if (edges != null)
        {
            // Count direct attached and host agent devices.
            for (int i = 0; i < edges.length; i++)
            {
                DomainNode nextToNode = edges[i].getToNode();
                // Type 5 edges count as network-attached and type 1 as host agents. The
                // network-attached label is written only for the first type 5 edge, while the
                // bracketed address block from the array's own node is appended for each one.
                if (nextToNode.getNodeType() == 5)
                {
                    if (directAttachedCount == 0)
                        serverNameBuffer.append(SalsaResource.getString("NODE_NET_ATTACHED"));

                    directAttachedCount++;

                    // Add the Network-Attached addresses.
                    String directAttachedAddresses = DeviceTreeCellRenderer.buildDirectAttachedArrayToolTipString((SADeviceNode)deviceNode.getDomainNode());
                    if (directAttachedAddresses != null)
                    {
                        serverNameBuffer.append(SalsaResource.getString("INET_ADDRESS_LIST_START"));
                        serverNameBuffer.append(directAttachedAddresses);
                        serverNameBuffer.append(SalsaResource.getString("INET_ADDRESS_LIST_END"));
                    }
                }
                else if (nextToNode.getNodeType() == 1)
                    hostAgentCount++;
            }
            
            // A separator is written only when both kinds of link are present, e.g. label and
            // addresses, separator, host-agent label.
            if (directAttachedCount > 0 && hostAgentCount > 0)
                serverNameBuffer.append(SalsaResource.getString("SERVER_NAME_LIST_SEPARATOR"));

            // If any host agents, append host agent address.
            if (hostAgentCount > 0)
            {
                serverNameBuffer.append(SalsaResource.getString("NODE_HOST_AGENT_ATTACHED"));
                serverNameBuffer.append(SalsaResource.getString("INET_ADDRESS_LIST_START"));
                // A second pass over the same edges is needed because the host-agent label and
                // opening bracket were already written once the count was known to be nonzero.
                for (int i = 0; i < edges.length; i++)
                {
                    InetAddress[] inetAddresses;
                    InetAddress nextInetAddress;
                    DomainNode nextToNode = edges[i].getToNode();

                    // The separator is written before each host agent after the first, so once
                    // between two host agents, whatever edges lie between them.
                    if (hostAgentIndex > 0 && nextToNode.getNodeType() == 1)
                        serverNameBuffer.append(SalsaResource.getString("INET_ADDRESS_LIST_SEPARATOR"));

                    if (nextToNode.getNodeType() == 1)
                    {
                       Object[] formatParams = new Object[2];
                       StringBuffer addressListBuffer = new StringBuffer();

                       hostAgentIndex++;

                       // A host agent's node info is taken as its address array; null falls back
                       // to the bare host name below.
                       inetAddresses = (InetAddress[])(nextToNode.getNodeInfo());
                       if (inetAddresses != null)
                       {
                           // Retrieve all InetAddress associated with the host
                           for (int j = 0; j < inetAddresses.length; j++)
                           {
                               nextInetAddress = inetAddresses[j];

                               addressListBuffer.append(nextInetAddress.getHostAddress());

                               if (j != inetAddresses.length-1)
                                   addressListBuffer.append(SalsaResource.getString("INET_ADDRESS_LIST_SEPARATOR"));
                           }

                           formatParams[0] = nextToNode.getHostName();
                           formatParams[1] = addressListBuffer.toString();
                           // Example: a host agent with two addresses is written as the format
                           // pattern filled with its host name and "a", separator, "b".
                           serverNameBuffer.append(MessageFormat.format(SalsaResource.getString("INET_ADDRESS_FORMAT"), formatParams));
                        }
                        else // No InetAddresses
                        {
                            serverNameBuffer.append(nextToNode.getHostName());
                        }
                    }
                }
                // Closes the bracket opened before the host-agent loop, so every host-agent block
                // is wrapped exactly once.
                serverNameBuffer.append(SalsaResource.getString("INET_ADDRESS_LIST_END"));
            }
        }

        return serverNameBuffer.toString();
    }
}
