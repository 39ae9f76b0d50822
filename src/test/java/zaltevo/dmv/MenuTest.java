/*
 * Exercises the Edit and Tools menus, the tool bar buttons and the tree and table pop-up menus,
 * and the device actions behind them: adding, removing, discovering and managing storage arrays,
 * and the task assistant. items renders a menu as its item texts with "-" after a disabled item,
 * so one list assertion checks both which items appear and which are enabled. Pop-ups come from a
 * synthetic right-button press at a tree path's or table cell's bounds. Dialogs are answered
 * through Fixture.click, which clicks later so that a modal dialog does not block the test thread.
 */
package zaltevo.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zaltevo.dmv.DeviceViewTest.node;
import static zaltevo.dmv.DeviceViewTest.select;
import static zaltevo.dmv.DeviceViewTest.table;

import zaltevo.stubs.ArrayManagementWindow;
import zaltevo.v0912api01.shared.MessageBox;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.Before;
import org.junit.Test;

/** The menus, pop-up menus and tool bar, and the device actions behind them. */
public class MenuTest extends AppTest
{
    DeviceTree tree;
    DeviceTable table;

    @Before
    public void findTreeAndTable()
    {
        tree = f.screen.getDeviceView().getDeviceTree();
        table = f.screen.getDeviceView().getDeviceTable();
    }

    /** Right-clicks the tree node, or the table row when the name is null. */
    JPopupMenu popup(String displayName, int row) throws Exception
    {
        // Bounds are read on the event thread; with no name, the row's cell in column 0 is used.
        return Fixture.popup(displayName == null ? table : tree,
                             Fixture.edt(() -> displayName == null ? table.getCellRect(row, 0, true)
                                 : tree.getPathBounds(new TreePath(node(f, displayName).getPath()))));
    }

    /** The items as text, "-" after a disabled one. */
    static List<String> items(Component[] components)
    {
        // Only JMenuItems count, so separators are skipped.
        List<String> items = new ArrayList<>();
        for (Component c : components)
            if (c instanceof JMenuItem)
                items.add(((JMenuItem) c).getText() + (c.isEnabled() ? "" : "-"));
        return items;
    }

    static JMenuItem item(JPopupMenu menu, String text)
    {
        return Fixture.find(menu, JMenuItem.class, text);
    }

    @Test
    public void eachKindOfNodeShowsItsPopupMenu() throws Exception
    {
        // Row 0 is the root, found by its display name through tree(f).
        assertEquals(List.of("Automatic Discovery...", "Add Storage Array...", "Configure Alerts...",
                             "Alert Destinations...", "Task Assistant..."),
                     items(popup(tree(f), 0).getComponents()));
        assertEquals(List.of("Remove", "Alert Destinations..."), items(popup("Host Harbor", 0).getComponents()));
        assertEquals(List.of("Manage Storage Array", "Remove", "Alert Destinations..."),
                     items(popup("Storage Array Brig", 0).getComponents()));
        assertEquals(List.of("Remove"), items(popup("Unidentified Mystery", 0).getComponents()));
        // On Network-Attached, Remove and Alert Destinations are shown but disabled.
        assertEquals(List.of("Add Storage Array...", "Remove-", "Configure Alerts...", "Alert Destinations...-"),
                     items(popup("Network-Attached", 0).getComponents()));
        select(f, "Host Harbor");
        // With two table rows or two tree nodes selected, only Remove is offered.
        Fixture.edt(() -> { table.setRowSelectionInterval(0, 1); return null; });
        assertEquals(List.of("Remove"), items(popup(null, 1).getComponents()));
        select(f, "Storage Array Brig");
        Fixture.edt(() -> { tree.addSelectionPath(new TreePath(node(f, "Storage Array Yawl").getPath())); return null; });
        assertEquals(List.of("Remove"), items(popup("Storage Array Brig", 0).getComponents()));
    }

    /**
     * The root's display name, as the pop-up and select helpers look nodes up by name.
     */
    static String tree(Fixture f)
    {
        return ((DeviceNode) f.model.getDeviceTreeModel().getRoot()).getDisplayName();
    }

    @Test
    public void menusAndButtonsFollowTheSelection() throws Exception
    {
        AbstractButton manage = Fixture.button(f.screen.getContentPane(), "Manage");
        assertEquals(List.of("Add Storage Array...", "Remove-", "Configure Alerts...", "Alert Destinations..."),
                     items(f.screen.m_EditMenu.getMenu().getMenuComponents()));
        assertEquals(List.of("Automatic Discovery...", "Manage Storage Array-"),
                     items(f.screen.m_ToolsMenu.getMenu().getMenuComponents()));
        // Manage is enabled for a selected array, by the tree or by a table row, but not for the
        // root.
        assertFalse(manage.isEnabled());
        select(f, "Storage Array Brig");
        assertEquals(List.of("Add Storage Array...", "Remove", "Configure Alerts...", "Alert Destinations..."),
                     items(f.screen.m_EditMenu.getMenu().getMenuComponents()));
        assertEquals(List.of("Automatic Discovery...", "Manage Storage Array"),
                     items(f.screen.m_ToolsMenu.getMenu().getMenuComponents()));
        assertTrue(manage.isEnabled());
        select(f, tree(f));
        assertFalse(manage.isEnabled());
        Fixture.edt(() -> { table.getSelectionModel().setSelectionInterval(1, 1); return null; });
        assertTrue(manage.isEnabled());
    }

    /**
     * Waits for the address prompt, fills its first text field and clicks OK later.
     */
    void answerAddress(String address) throws Exception
    {
        JDialog prompt = f.dialog("Add Storage Array");
        Fixture.edt(() -> { Fixture.find(prompt, JTextField.class, null).setText(address); return null; });
        Fixture.click(Fixture.button(prompt, "OK"));
    }

    @Test
    public void addAStorageArrayByItsAddress() throws Exception
    {
        Fixture.click(Fixture.button(f.screen.getContentPane(), "Add Storage Array"));
        answerAddress("127.0.20.9");
        Fixture.waitFor(() -> node(f, "Storage Array Schooner") != null);
        assertTrue(table(f).contains("Schooner|5|Network-attached|"));
    }

    @Test
    public void anEmptyAddressDoesNothingAndAnUnknownOneIsTold() throws Exception
    {
        JMenuItem add = (JMenuItem) f.screen.m_EditMenu.getMenu().getMenuComponent(0);
        Fixture.click(add);
        // A blank address closes the prompt with nothing added, so the table keeps its 5 rows.
        answerAddress("  ");
        Fixture.waitFor(() -> f.find(JDialog.class) == null);
        assertEquals(5, f.model.getDeviceTableModel().getRowCount());

        Fixture.click(add);
        answerAddress("127.0.99.9");
        Fixture.waitFor(() -> f.find(MessageBox.class) != null);
        // An unknown address shows a message box, and the main screen stays disabled until it is
        // answered.
        assertTrue(Fixture.edt(() -> !f.screen.isEnabled()));
        Fixture.click(Fixture.button(f.find(MessageBox.class), "OK"));
        Fixture.waitFor(() -> f.screen.isEnabled());
    }

    @Test
    public void automaticDiscoveryManagesWhatTheNetworkHas() throws Exception
    {
        // Tools component 0 is Automatic Discovery, which brings in Schooner and adds its
        // unsupported-array icon to the health panel.
        Fixture.click((JMenuItem) f.screen.m_ToolsMenu.getMenu().getMenuComponent(0));
        Fixture.waitFor(() -> node(f, "Storage Array Schooner") != null);
        assertTrue(table(f).contains("Schooner|"));
        assertEquals(List.of("ICON_STORAGE_ARRAY_NO_RESPONSE", "ICON_UNSUPPORTED_ARRAY"), DeviceViewTest.health(f));
    }

    /** Clicks the tree node once. */
    void click(String displayName) throws Exception
    {
        // Clicks the node's path bounds and waits for focus, so the tree is the focused view when
        // a menu acts.
        Fixture.click(tree, Fixture.edt(() -> tree.getPathBounds(new TreePath(node(f, displayName).getPath()))));
    }

    @Test
    public void removeDevicesFromTheTreeOrTheTable() throws Exception
    {
        // Brig, then a table row, then Yawl are clicked; Remove is expected to take only Yawl, the
        // last clicked.
        click("Storage Array Brig");
        Fixture.click(table, Fixture.edt(() -> table.getCellRect(0, 0, true)));
        click("Storage Array Yawl");
        Fixture.click((JMenuItem) f.screen.m_EditMenu.getMenu().getMenuComponent(1));
        Fixture.waitFor(() -> node(f, "Storage Array Yawl") == null);
        assertTrue(node(f, "Storage Array Brig") != null);
        assertEquals(List.of("ICON_STORAGE_ARRAY_OPTIMAL"), DeviceViewTest.health(f));

        click("Storage Array Brig");
        // Brig is removed from the table's pop-up, and the tree selection then moves to
        // Network-Attached.
        Fixture.click(item(popup(null, 0), "Remove"));
        Fixture.waitFor(() -> node(f, "Storage Array Brig") == null);
        assertEquals("Ketch|3|Network-attached; Host agent|\nMystery|3|Network-attached|\n", table(f));
        assertEquals("Network-Attached", Fixture.edt(() -> ((DeviceNode) tree.getSelectionPath().getLastPathComponent()).getDisplayName()));
    }

    @Test
    public void manageAStorageArrayByDoubleClickOrMenu() throws Exception
    {
        Fixture.edt(() -> { table.setRowSelectionInterval(1, 1); return null; });
        DeviceNode brig = f.model.getDeviceTableModel().getDeviceNode(1);
        Rectangle r = table.getCellRect(1, 0, true);
        // A double click on Brig's row opens its management window, and the model records Brig's
        // domain node as open.
        Fixture.mouse(table, MouseEvent.MOUSE_CLICKED, r.x + 2, r.y + 2, 2, false);
        Fixture.waitFor(() -> f.find(ArrayManagementWindow.class) != null);
        assertTrue(f.model.getOpenManagementAppList(brig).contains(brig.getDomainNode()));

        JMenuItem manage = (JMenuItem) f.screen.m_ToolsMenu.getMenu().getMenuComponent(1);
        Fixture.click(manage);
        // The empty edt call waits until the queued menu click has run, so the count shows it
        // opened no second window.
        Fixture.edt(() -> null);
        long open = java.util.Arrays.stream(java.awt.Window.getWindows())
            .filter(w -> w instanceof ArrayManagementWindow && w.isShowing()).count();
        assertEquals(1, open);

        Fixture.edt(() -> { f.find(ArrayManagementWindow.class).dispose(); return null; });
        // Disposing the window takes Brig off the open list, and the menu then opens a window
        // again.
        Fixture.waitFor(() -> !f.model.getOpenManagementAppList(brig).contains(brig.getDomainNode()));
        Fixture.click(manage);
        Fixture.waitFor(() -> f.find(ArrayManagementWindow.class) != null);
    }

    @Test
    public void theTaskAssistantOffersItsTasks() throws Exception
    {
        // Each task button should open the dialog of the same index in titles, which is closed
        // before the next one, with no message box left over.
        String[] tasks = {"Add a storage array", "Configure alerts", "Rename storage arrays"};
        String[] titles = {"Add Storage Array", "Configure Alerts", "Rename Storage Arrays"};
        for (int i = 0; i < tasks.length; i++) {
            f.taskAssistant(tasks[i]);
            JDialog dialog = f.dialog(titles[i]);
            Fixture.edt(() -> { dialog.dispose(); return null; });
        }
        assertNull(f.find(MessageBox.class));
    }
}
