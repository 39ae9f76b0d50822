package zaltevo.dmv;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The tree of the management domain. A selection fills the device table; the pop-up trigger
 * shows the menu of the selected nodes; a double click on a manageable node manages it.
 */
class DeviceTree extends JTree
{
    private DeviceView  m_DeviceView;
    private DeviceModel m_DeviceModel;
    private ToolsMenu   m_ToolsMenu;
    private TreePath    m_StoredTreePath;
    private boolean     m_SelectionHidden;

    DeviceTree(DeviceView view, DeviceModel model, DeviceTreeModel treeModel, ToolsMenu toolsMenu)
    {
        super(treeModel);
        m_DeviceView = view;
        m_DeviceModel = model;
        m_ToolsMenu = toolsMenu;
        treeModel.setTree(this);
        setCellRenderer(new DeviceTreeCellRenderer());
        ToolTipManager.sharedInstance().registerComponent(this);
        getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
        // getRowCount is read on every pass, so rows revealed by an expansion are expanded too and
        // the whole tree opens.
        for (int i = 0; i < getRowCount(); i++)
            expandRow(i);

        addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                DeviceNode[] nodes = getSelectedDeviceNodes();
                // An emptied selection leaves the table and the stored path as they were.
                if (nodes.length == 0)
                    return;
                // Kept current as the table keeps its rows, for the view to restore on focus.
                m_StoredTreePath = getSelectionPath();
                m_DeviceView.setSelectedComponent(DeviceTree.this);
                m_DeviceView.setSelectedNodes(DeviceTree.this, nodes);
                m_DeviceModel.rebuildDeviceTable();
            }
        });

        addMouseListener(new MouseAdapter() {
            // Checked on both press and release, because platforms raise the pop-up trigger on one
            // or the other.
            public void mousePressed(MouseEvent e) { showPopup(e); }

            public void mouseReleased(MouseEvent e) { showPopup(e); }

            public void mouseClicked(MouseEvent e) {
                TreePath path = getPathForLocation(e.getX(), e.getY());
                // Only the clicked node is checked for manageability. No path is passed to the
                // handler.
                if (e.getClickCount() == 2 && path != null
                    && ((DeviceNode) path.getLastPathComponent()).getDomainNode().isManageable())
                    m_ToolsMenu.getMenuHandler().manageDevice();
            }
        });
    }

    /**
     * Shows the pop-up menu of the selection, after selecting the node under the mouse.
     */
    private void showPopup(MouseEvent e)
    {
        TreePath path = getPathForLocation(e.getX(), e.getY());
        if (!e.isPopupTrigger() || path == null)
            return;
        // A right-click on a selected node keeps a multiple selection. Anywhere else it selects
        // just that node.
        if (!isPathSelected(path))
            setSelectionPath(path);
        DeviceNode[] nodes = getSelectedDeviceNodes();
        // Several nodes are passed as null, as the table passes them.
        m_DeviceView.showPopupMenu(nodes.length > 1 ? null : nodes, this, e);
    }

    /**
     * @return the selected nodes, none when nothing is selected
     */
    private DeviceNode[] getSelectedDeviceNodes()
    {
        TreePath[] paths = getSelectionPaths();
        // getSelectionPaths gives null for an empty selection, and that becomes an empty array
        // here.
        DeviceNode[] nodes = new DeviceNode[paths == null ? 0 : paths.length];
        for (int i = 0; i < nodes.length; i++)
            nodes[i] = (DeviceNode) paths[i].getLastPathComponent();
        return nodes;
    }

    TreePath getStoredTreePath() { return m_StoredTreePath; }

    void setStoredTreePath(TreePath path) { m_StoredTreePath = path; }

    /**
     * Draws the selection as if there were none, while another component holds it.
     */
    void hideSelection(boolean hide)
    {
        m_SelectionHidden = hide;
        repaint();
    }

    boolean isSelectionHidden() { return m_SelectionHidden; }
}
