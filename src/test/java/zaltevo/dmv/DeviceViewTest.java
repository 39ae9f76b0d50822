/*
 * Checks what the main screen shows for Fixture.TOPOLOGY: the device tree, the table filled from
 * the tree selection, header sorting, tree icons and the overall health panel. The static helpers
 * render each view as text or as a list of icon descriptions on the event thread, and AlertsTest
 * and MenuTest reuse node, select and table. Status and path changes come from Fixture.rewrite,
 * which writes new topology text and has the provider reread it before the views are checked.
 */
package zaltevo.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.tree.TreePath;

import org.junit.Test;

/** The device tree, the device table and the health panel as the program starts them. */
public class DeviceViewTest extends AppTest
{

    /** The tree as text: each node's display name, its children in brackets. */
    static String tree(DeviceNode node)
    {
        // Recurses into each child; a List's toString supplies the brackets and the ", " between
        // siblings.
        StringBuilder text = new StringBuilder(node.getDisplayName());
        if (node.getChildCount() > 0) {
            List<String> children = new ArrayList<>();
            for (Enumeration e = node.children(); e.hasMoreElements(); )
                children.add(tree((DeviceNode) e.nextElement()));
            text.append(children);
        }
        return text.toString();
    }

    /**
     * Walks breadth-first and returns the first match, or null. Ketch appears under both
     * Network-Attached and Host Harbor at the same depth, so the one under Network-Attached, which
     * comes first, is returned.
     */
    static DeviceNode node(Fixture f, String displayName)
    {
        Enumeration e = ((DeviceNode) f.model.getDeviceTreeModel().getRoot()).breadthFirstEnumeration();
        while (e.hasMoreElements()) {
            DeviceNode node = (DeviceNode) e.nextElement();
            if (node.getDisplayName().equals(displayName))
                return node;
        }
        return null;
    }

    static void select(Fixture f, String displayName) throws Exception
    {
        Fixture.edt(() -> {
            // Selection is changed on the event thread, where the tree's listeners refill the
            // table.
            f.screen.getDeviceView().getDeviceTree().setSelectionPath(new TreePath(node(f, displayName).getPath()));
            return null;
        });
    }

    /** The table as text: one line a row, the columns that are text. */
    static String table(Fixture f) throws Exception
    {
        // Prints columns 0, 2, 3 and 4 and skips column 1, which holds the DeviceNode itself, as
        // the selection test checks.
        return Fixture.edt(() -> {
            DeviceTableModel m = f.model.getDeviceTableModel();
            StringBuilder text = new StringBuilder();
            for (int r = 0; r < m.getRowCount(); r++)
                text.append(m.getValueAt(r, 0)).append('|').append(m.getValueAt(r, 2)).append('|')
                    .append(m.getValueAt(r, 3)).append('|').append(m.getValueAt(r, 4)).append('\n');
            return text.toString();
        });
    }

    /** The icons that the health panel shows. */
    static List<String> health(Fixture f) throws Exception
    {
        // Only visible labels count, so the list shows which health icons are currently on.
        return Fixture.edt(() -> {
            List<String> shown = new ArrayList<>();
            for (Component c : Fixture.find(f.screen.getContentPane(), OverallHealthStatusPanel.class, null).getComponents())
                if (c.isVisible())
                    shown.add(((ImageIcon) ((JLabel) c).getIcon()).getDescription());
            return shown;
        });
    }

    static String icon(Fixture f, DeviceNode node) throws Exception
    {
        return Fixture.edt(() -> {
            DeviceTree tree = f.screen.getDeviceView().getDeviceTree();
            // Asks the tree's renderer for the node's label directly, with the node unselected,
            // collapsed, a leaf, not focused and at row 0, so the icon is read without painting.
            JLabel label = (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, true, 0, false);
            return ((ImageIcon) label.getIcon()).getDescription();
        });
    }

    @Test
    public void startShowsTheDomainTree() throws Exception
    {
        DeviceNode root = (DeviceNode) f.model.getDeviceTreeModel().getRoot();
        assertEquals(0, root.getType());
        // Ketch is listed twice, under Network-Attached and under its host, and Schooner from the
        // '?array' line is absent until added.
        assertEquals(root.getDisplayName() + "[Network-Attached[Storage Array Ketch, Storage Array Brig, "
                     + "Storage Array Yawl, Unidentified Mystery], Host Harbor[Storage Array Sloop, Storage Array Ketch]]",
                     Fixture.edt(() -> tree(root)));
        assertTrue(f.screen.isShowing());
    }

    @Test
    public void selectingATreeNodeFillsTheTable() throws Exception
    {
        // At start the table lists every array once; Sloop's last column shows the text after '#'
        // on its line.
        assertEquals("Ketch|3|Network-attached; Host agent|\nBrig|3|Network-attached|\nYawl|4|Network-attached|\n"
                     + "Mystery|3|Network-attached|\nSloop|3|Host agent|rack A\n", table(f));
        select(f, "Host Harbor");
        assertEquals("Sloop|3|Host agent|rack A\nKetch|3|Network-attached; Host agent|\n", table(f));
        // Column 1 holds the row's DeviceNode, the one the tree lookup finds.
        assertEquals(node(f, "Storage Array Sloop"), f.model.getDeviceTableModel().getValueAt(0, 1));
    }

    @Test
    public void aHeaderClickSortsTheTableAndASecondReversesIt() throws Exception
    {
        DeviceTable table = f.screen.getDeviceView().getDeviceTable();
        Component header = table.getTableHeader();
        // Five pixels inside column 0's header rectangle makes the click sort by name.
        int x = table.getTableHeader().getHeaderRect(0).x + 5;
        Fixture.mouse(header, MouseEvent.MOUSE_CLICKED, x, 5, 1, false);
        // Ascending order is Brig, Ketch, Mystery, Sloop, Yawl, so Brig is row 0 and Yawl row 4;
        // the second click puts Yawl first.
        assertEquals("Brig", table.getValueAt(0, 0));
        assertEquals("Yawl", table.getValueAt(4, 0));
        Fixture.mouse(header, MouseEvent.MOUSE_CLICKED, x, 5, 1, false);
        assertEquals("Yawl", table.getValueAt(0, 0));
    }

    @Test
    public void anArrayWithAPathLeftStaysInTheHealthPanel() throws Exception
    {
        // Ketch's status goes from 3 to 2.
        f.rewrite(Fixture.TOPOLOGY.replace("127.0.20.2 3", "127.0.20.2 2"));
        Fixture.edt(() -> {
            // Child 1 of Host Harbor is the Ketch under the host; only that path is removed next.
            DeviceNode underHost = (DeviceNode) node(f, "Host Harbor").getChildAt(1);
            f.screen.getDeviceView().getDeviceTree().setSelectionPath(new TreePath(underHost.getPath()));
            return null;
        });
        // The Edit menu component at 1 is expected to be Remove; waiting until Harbor has one
        // child confirms the removal.
        Fixture.click((JMenuItem) f.screen.m_EditMenu.getMenu().getMenuComponent(1));
        Fixture.waitFor(() -> node(f, "Host Harbor").getChildCount() == 1);
        // Ketch is still listed under Network-Attached, so its needs-attention icon stays in the
        // panel.
        assertEquals(List.of("ICON_STORAGE_ARRAY_NEEDS_ATTENTION", "ICON_STORAGE_ARRAY_NO_RESPONSE"), health(f));
        f.rewrite(Fixture.TOPOLOGY);
        assertEquals(List.of("ICON_STORAGE_ARRAY_NO_RESPONSE"), health(f));
    }

    @Test
    public void statusAndPathChangesRedrawTreeTableAndHealth() throws Exception
    {
        // An unreadable status and a half-written line are skipped; the other lines are read.
        f.rewrite(Fixture.TOPOLOGY.replace("127.0.20.3 3", "127.0.20.3 2").replace("Harbor direct", "Harbor=3 direct")
                  .replace("127.0.20.4 4", "127.0.20.4 x") + "arr");
        // Brig's change to 2 is read despite the bad lines; Yawl's unreadable "x" and the trailing
        // "arr" are the lines that are skipped.
        assertEquals("ICON_STATUS_2", icon(f, node(f, "Storage Array Brig")));
        // "Harbor=3" on Ketch's line gives the path under the host the ICON_PATH_3 icon, while
        // Ketch's own status stays 3.
        assertEquals("ICON_PATH_3", icon(f, (DeviceNode) node(f, "Host Harbor").getChildAt(1)));
        assertEquals("ICON_STATUS_3", icon(f, node(f, "Storage Array Ketch")));
        assertTrue(table(f).contains("Brig|2|"));
        assertEquals(List.of("ICON_STORAGE_ARRAY_NEEDS_ATTENTION", "ICON_STORAGE_ARRAY_NO_RESPONSE"), health(f));

        // The plain topology with Yawl at 3 leaves every array at 3, so only the optimal icon
        // remains.
        f.rewrite(Fixture.TOPOLOGY.replace("127.0.20.4 4", "127.0.20.4 3"));
        assertEquals(List.of("ICON_STORAGE_ARRAY_OPTIMAL"), health(f));
    }
}
