/*
 * Renames storage arrays through the rename dialog, which is either built directly or reached
 * through the task assistant. Also walks from Configure Alerts into the host, host-array and alert
 * destination dialogs, and checks the help broker. The tests poll for dialogs and message boxes,
 * because these open after a click returns. Each answer waits for its box to close, so the next
 * lookup finds the next box.
 */
package zaltevo.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static zaltevo.dmv.DeviceViewTest.node;
import static zaltevo.dmv.DeviceViewTest.table;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SortEnabledJTable;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.help.HelpBroker;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import org.junit.Test;

/** Renaming arrays, the host and array selection dialogs, and help. */
public class RenameAndSelectTest extends AppTest
{

    /**
     * Skips the task assistant and builds the dialog on the node labelled "Storage Array " plus
     * the name; the cast fails unless that node's domain node is an array node.
     */
    RenameArrayDialog rename(String arrayName) throws Exception
    {
        return Fixture.edt(() -> {
            RenameArrayDialog d = new RenameArrayDialog(f.screen,
                (SADeviceNode) node(f, "Storage Array " + arrayName).getDomainNode(), f.screen.getHelpBroker());
            d.setVisible(true);
            return d;
        });
    }

    /** Opens the rename dialog of the array as the task assistant does. */
    RenameArrayDialog renameFromTheTaskAssistant(String arrayName) throws Exception
    {
        f.taskAssistant("Rename storage arrays");
        JDialog select = f.dialog("Rename Storage Arrays");
        selectArray(select, arrayName);
        Fixture.click(Fixture.button(select, "OK"));
        Fixture.waitFor(() -> f.find(RenameArrayDialog.class) != null);
        return f.find(RenameArrayDialog.class);
    }

    void type(RenameArrayDialog d, String name) throws Exception
    {
        // The text is set directly rather than typed, so the name is judged only when OK is
        // pressed.
        Fixture.edt(() -> { d.m_NameTextField.setText(name); return null; });
        Fixture.click(Fixture.button(d, "OK"));
    }

    /** Presses OK in the message box that opens, and returns its text. */
    String answer(String button) throws Exception
    {
        // Presses the button named by the argument (OK or Yes in these tests) and returns the
        // box's title rather than its message.
        Fixture.waitFor(() -> f.find(MessageBox.class) != null);
        MessageBox box = f.find(MessageBox.class);
        Fixture.click(Fixture.button(box, button));
        Fixture.waitFor(() -> !box.isShowing());
        return box.getTitle();
    }

    /** Selects the row of the array in the storage-array table of the dialog. */
    static void selectArray(JDialog dialog, String name) throws Exception
    {
        JTable table = Fixture.find(dialog, SortEnabledJTable.class, null);
        Fixture.edt(() -> {
            // setRowSelectionInterval replaces the selection, so with duplicate names the last
            // match stays selected; with no match the selection is left as it was.
            for (int r = 0; r < table.getRowCount(); r++)
                if (table.getValueAt(r, 0).equals(name))
                    table.setRowSelectionInterval(r, r);
            return null;
        });
    }

    @Test
    public void renameAStorageArrayFromTheTaskAssistant() throws Exception
    {
        RenameArrayDialog dialog = renameFromTheTaskAssistant("Brig");
        type(dialog, "Galleon");
        // The rename waits on the Confirm Rename box being accepted; the new node label is then
        // awaited before the dialog is checked closed.
        assertEquals("Confirm Rename", answer("OK"));
        Fixture.waitFor(() -> node(f, "Storage Array Galleon") != null);
        Fixture.waitFor(() -> !dialog.isShowing());
        assertTrue(table(f).contains("Galleon|3|Network-attached|"));
    }

    @Test
    public void aNameThatIsTheSameOrEmptyClosesAndAnInvalidOneIsRefused() throws Exception
    {
        RenameArrayDialog dialog = rename("Brig");
        // A name with a space and an exclamation mark is refused with Invalid Name, and the dialog
        // stays open for another try.
        type(dialog, "bad name!");
        assertEquals("Invalid Name", answer("OK"));
        assertTrue(dialog.isShowing());
        // Once trimmed, this is the current name, so the dialog just closes; an empty name closes
        // it the same way, and neither one renames Brig.
        type(dialog, " Brig ");
        Fixture.waitFor(() -> !dialog.isShowing());
        RenameArrayDialog second = rename("Brig");
        type(second, "");
        Fixture.waitFor(() -> !second.isShowing());
        assertNotNull(node(f, "Storage Array Brig"));
    }

    @Test
    public void anUnresponsiveArrayShowsTheErrorAndTheDialogStays() throws Exception
    {
        RenameArrayDialog dialog = renameFromTheTaskAssistant("Yawl");
        type(dialog, "Cutter");
        answer("OK");
        // The first box is the confirmation; the second, titled Rename Storage Array, reports the
        // failure. The screen stays disabled behind the dialog, which remains open.
        assertEquals("Rename Storage Array", answer("OK"));
        assertTrue(dialog.isShowing());
        assertFalse(Fixture.edt(() -> f.screen.isEnabled()));
        assertNotNull(node(f, "Storage Array Yawl"));
    }

    @Test
    public void selectAHostViewItsArraysAndOpenItsDestinations() throws Exception
    {
        f.close();
        f = Fixture.start(Fixture.TOPOLOGY.replace("3 Harbor #", "3 Harbor direct Quay #") + "host Quay 127.0.10.2 3\n");
        // Configure Alerts is found only by its position, item 3 of the Edit menu.
        Fixture.click((JMenuItem) f.screen.m_EditMenu.getMenu().getMenuComponent(3));
        JDialog alerts = f.dialog("Configure Alerts");
        Fixture.edt(() -> { Fixture.find(alerts, JRadioButton.class, "All storage arrays of a host").setSelected(true); return null; });
        Fixture.click(Fixture.button(alerts, "OK"));
        answer("Yes");
        JDialog hosts = f.dialog("Select Host");
        JList list = Fixture.find(hosts, JList.class, null);
        assertEquals("Harbor (127.0.10.1)", Fixture.edt(() -> ((JLabel) list.getCellRenderer()
            .getListCellRendererComponent(list, list.getModel().getElementAt(0), 0, false, false)).getText()));

        Fixture.click(Fixture.button(hosts, "View..."));
        JDialog arrays = f.dialog("Storage Arrays of the Host");
        JTable table = Fixture.find(arrays, SortEnabledJTable.class, null);
        assertEquals("Network-attached (127.0.20.1); Host agent (Harbor (127.0.10.1), Quay (127.0.10.2))",
                     table.getValueAt(0, 2));
        assertEquals("Network-attached (127.0.20.2); Host agent (Harbor (127.0.10.1))", table.getValueAt(1, 2));
        Fixture.click(Fixture.button(arrays, "Close"));
        Fixture.waitFor(() -> !arrays.isShowing());

        Rectangle r = list.getCellBounds(0, 0);
        // A MOUSE_CLICKED event two pixels inside the first cell opens Harbor's alert
        // destinations; Configure Alerts stays disabled while that dialog is open.
        Fixture.mouse(list, MouseEvent.MOUSE_CLICKED, r.x + 2, r.y + 2, 2, false);
        f.dialog("Alert Destinations - Harbor");
        assertFalse(Fixture.edt(() -> alerts.isEnabled()));
    }

    @Test
    public void helpButtonsOpenTheirTopics() throws Exception
    {
        HelpBroker broker = f.screen.getHelpBroker();
        Fixture.click(Fixture.button(rename("Brig"), "Help"));
        Fixture.waitFor(() -> broker.isDisplayed());
        assertEquals("rename_sa", broker.getCurrentID().id);

        Fixture.click((JMenuItem) f.screen.m_EditMenu.getMenu().getMenuComponent(3));
        Fixture.click(Fixture.button(f.dialog("Configure Alerts"), "Help"));
        // The broker is already displayed from the first topic, so only its current id is awaited
        // here.
        Fixture.waitFor(() -> "talp_set_alertdestn".equals(broker.getCurrentID().id));
    }
}
