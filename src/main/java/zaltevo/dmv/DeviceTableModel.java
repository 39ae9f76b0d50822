package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.Edge;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.v0912api01.shared.SortableTableModel;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.SwingUtilities;

/**
 * The devices (storage arrays and unidentified devices) under one node of the device tree, a row
 * each. The row object is the device's first DeviceNode in the tree; every edge of the device is
 * recorded on it under this model. Columns: 0 name, 1 the DeviceNode, 2 status, 3 management
 * type, 4 comment.
 */
class DeviceTableModel extends SortableTableModel
{
    //---------------------------------------------------------------------------
    // Instance Data
    //---------------------------------------------------------------------------
    private DeviceNode   m_BaseNode;
    private NodeProvider m_NodeProvider;
    private boolean      m_RedrawTableOnStateChanges = true;
    private NodeStateChangeListener m_StateListener;

    private static final String[] COLUMN_KEYS =
        { "COLUMN_NAME", "COLUMN_TYPE", "COLUMN_STATUS", "COLUMN_MANAGEMENT_TYPE", "COLUMN_COMMENT" };

    //---------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------
    public DeviceTableModel(DeviceModel deviceModel, DeviceNode baseNode, NodeProvider provider)
    {
        m_NodeProvider = provider;
        // The rows are found before the listener is registered, so state changes never reach a
        // model without rows.
        m_Rows = findRows(baseNode);
        m_BaseNode = baseNode;
        m_StateListener = new NodeStateChangeListener() {
            public void nodeStateChanged(final NodeStateChangeEvent event) {
                // Row events are fired on the Swing event thread, whichever thread the provider
                // reports the change on.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        redrawNode((DomainNode) event.getSource());
                    }
                });
            }
        };
        // The provider keeps this listener, and with it this model, until dispose is called.
        provider.addNodeStateChangeListener(m_StateListener);
    }

    //---------------------------------------------------------------------------
    // Rows
    //---------------------------------------------------------------------------
    /**
     * @return the DeviceNodes of the devices under the base node, one for each device, with the
     * device's edges recorded on them
     */
    private Vector findRows(DeviceNode baseNode)
    {
        Vector rows = new Vector();
        Vector devices = new Vector();
        // Breadth first, so the shallowest DeviceNode of each device becomes its row. Later nodes
        // of the same DomainNode are skipped.
        Enumeration nodes = baseNode.breadthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            DeviceNode node = (DeviceNode) nodes.nextElement();
            if (isDevice(node) && !devices.contains(node.getDomainNode())) {
                devices.add(node.getDomainNode());
                rows.add(node);
                // Edges recorded earlier under this model are cleared first, so a rebuild does not
                // record them twice.
                node.clearEdges(this);
                Edge[] edges = node.getDomainNode().getConnectivity().getOutEdges();
                for (int i = 0; i < edges.length; i++)
                    node.addEdge(this, edges[i]);
            }
        }
        return rows;
    }

    /**
     * @return true when the node is a device that has a row: a storage array or an unidentified
     * device
     */
    boolean isDevice(DeviceNode node)
    {
        return node.getType() == 2 || node.getType() == 3;
    }

    /**
     * Shows the devices under another node of the tree.
     */
    void rebuildDeviceTableModel(DeviceNode baseNode)
    {
        m_BaseNode = baseNode;
        m_Rows = findRows(baseNode);
        fireTableDataChanged();
    }

    /**
     * Shows the devices of the added edges that stand under the base node.
     */
    void addNodes(Edge[] edges)
    {
        // The edges are not inspected. The whole table is rebuilt and reported as changed.
        rebuildDeviceTableModel(m_BaseNode);
    }

    /**
     * Deletes the rows of the devices that no longer stand under the base node.
     */
    void removeTableNodes(Edge[] edges)
    {
        // This also re-records edges on the surviving nodes. No new rows are added here.
        Vector rows = findRows(m_BaseNode);
        // Walks backwards so that each deletion leaves the indices still to visit unchanged, and
        // each event names the row's current index.
        for (int i = m_Rows.size() - 1; i >= 0; i--) {
            if (!rows.contains(m_Rows.elementAt(i))) {
                m_Rows.removeElementAt(i);
                fireTableRowsDeleted(i, i);
            }
        }
    }

    /**
     * @return the DeviceNode of the row
     */
    DeviceNode getDeviceNode(int row)
    {
        return (DeviceNode) getRowObject(row);
    }

    /**
     * Redraws all rows when node state changes redraw the table, else only the node's row.
     */
    void setRedrawTableOnStateChanges(boolean redrawTable)
    {
        m_RedrawTableOnStateChanges = redrawTable;
    }

    private void redrawNode(DomainNode node)
    {
        for (int i = 0; i < m_Rows.size(); i++) {
            // With the flag set, every row gets its own update event, not only the changed node's
            // row.
            if (m_RedrawTableOnStateChanges || getDeviceNode(i).getDomainNode() == node)
                fireTableRowsUpdated(i, i);
        }
    }

    /**
     * Stops listening to the provider.
     */
    void dispose()
    {
        m_NodeProvider.removeNodeStateChangeListener(m_StateListener);
    }

    //---------------------------------------------------------------------------
    // Columns
    //---------------------------------------------------------------------------
    public int getColumnCount()
    {
        return COLUMN_KEYS.length;
    }

    public String getColumnName(int column)
    {
        return SalsaResource.getString(COLUMN_KEYS[column]);
    }

    public Class getColumnClass(int column)
    {
        return column == 1 ? DeviceNode.class : column == 2 ? Integer.class : String.class;
    }

    public Object getColumnAt(Object row, int column)
    {
        DeviceNode node = (DeviceNode) row;
        DomainNode domainNode = node.getDomainNode();
        switch (column) {
            case 0:  return domainNode.getName();
            case 1:  return node;
            case 2:  return Integer.valueOf(domainNode.getStatus());
            case 3:  return getManagementType(node);
            // Column 4 and any larger index give the comment.
            default: return domainNode.getComment();
        }
    }

    /**
     * @return how the device is managed: network-attached, through host agents, or both
     */
    private String getManagementType(DeviceNode node)
    {
        boolean direct = false;
        boolean host = false;
        Edge[] edges = node.getEdges(this);
        // Null edges leave both flags false, so the management type is empty.
        for (int i = 0; edges != null && i < edges.length; i++) {
            direct |= edges[i].getToNode().getNodeType() == 5;
            host |= edges[i].getToNode().getNodeType() == 1;
        }
        if (direct && host)
            return SalsaResource.getString("NODE_NET_ATTACHED") + SalsaResource.getString("SERVER_NAME_LIST_SEPARATOR")
                + SalsaResource.getString("NODE_HOST_AGENT_ATTACHED");
        return direct ? SalsaResource.getString("NODE_NET_ATTACHED")
            : host ? SalsaResource.getString("NODE_HOST_AGENT_ATTACHED") : "";
    }
}
