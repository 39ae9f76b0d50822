/*
 * Drives the alert features through the running program: the Configure Alerts dialog for the mail
 * server and sender address, the Alert Destinations dialog of a domain node, and the mail sent
 * when an array's status changes. Each test gets a fresh program from AppTest, and the @Before
 * here also blanks the static mail settings. configure opens and fills the dialog, and box answers
 * the message box that follows. Tests then read back the data store, the AlertManager, the
 * captured error log or the mails that the loopback SMTP stub received. A status change is made by
 * replacing the number after an array's address in the topology text and rewriting the file.
 */
package zaltevo.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static zaltevo.dmv.DeviceViewTest.node;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.v0912api01.shared.MessageBox;

import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;

import org.junit.Before;
import org.junit.Test;

/** Alert settings, alert destinations and the alert mail. */
public class AlertsTest extends AppTest
{
    /**
     * The domain node of the tree's root, whose name titles the root's Alert Destinations dialog
     * and keys its stored destinations.
     */
    DomainNode root;

    @Before
    public void clearTheMailSettings() throws Exception
    {
        // Fixture.smtp() starts the stub on port 25 only on its first call, so the server and its
        // list of received mails live across tests; mail tests therefore take a baseline count
        // before acting.
        Fixture.smtp();
        root = ((DeviceNode) f.model.getDeviceTreeModel().getRoot()).getDomainNode();
        // Blanks the static server and sender values that an earlier test may have left, so each
        // test starts from empty fields.
        AlertManager.setMailServerName("", false);
        AlertManager.setMailSenderAddr("", false);
    }

    /**
     * Opens Configure Alerts from the Edit menu and fills both fields on the event thread,
     * returning the still-open dialog so the caller picks OK, Apply or a radio button.
     */
    TALPAlertsDialog configure(String server, String sender) throws Exception
    {
        // Menu component 3 counts separators too; the next line waits for the Configure Alerts
        // title, which confirms the right item was hit.
        Fixture.click((JMenuItem) f.screen.m_EditMenu.getMenu().getMenuComponent(3));
        f.dialog("Configure Alerts");
        TALPAlertsDialog dialog = f.find(TALPAlertsDialog.class);
        // setText raises no key events, so a key release is made here and dispatched after both
        // fields are filled, as typing would produce.
        KeyEvent typed = new KeyEvent(dialog.m_EmailServerTextField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a');
        Fixture.edt(() -> {
            dialog.m_EmailServerTextField.setText(server);
            dialog.m_EmailAddressTextField.setText(sender);
            dialog.m_EmailServerTextField.dispatchEvent(typed);
            return null;
        });
        return dialog;
    }

    /**
     * Waits for the message box, clicks the named button later because the box is modal, then
     * waits until it hides and returns it so its title can be checked.
     */
    MessageBox box(String button) throws Exception
    {
        Fixture.waitFor(() -> f.find(MessageBox.class) != null);
        MessageBox box = f.find(MessageBox.class);
        Fixture.click(Fixture.button(box, button));
        Fixture.waitFor(() -> !box.isShowing());
        return box;
    }

    @Test
    public void configureAlertsSavesTheGlobalsThenOpensTheDestinations() throws Exception
    {
        TALPAlertsDialog first = configure("localhost", "dmv@storage.test");
        Fixture.click(Fixture.button(first, "OK"));
        JDialog all = f.dialog("Alert Destinations - " + root.getName());
        Fixture.edt(() -> { all.dispose(); return null; });
        // With the destinations dialog gone, the main screen stays disabled until the Configure
        // Alerts dialog is disposed too.
        assertFalse(Fixture.edt(() -> f.screen.isEnabled()));
        Fixture.edt(() -> { first.dispose(); return null; });
        assertTrue(Fixture.edt(() -> f.screen.isEnabled()));
        assertEquals("localhost", new DmvDataStore().getMailServer());
        // Blanking the static server and then building a new AlertManager on a fresh DmvDataStore
        // shows that both values are read back from the saved file.
        AlertManager.setMailServerName("", false);
        AlertManager next = new AlertManager(f.provider, new DmvDataStore());
        assertEquals("localhost", next.getMailServerName());
        assertEquals("dmv@storage.test", next.getMailSenderAddr());

        TALPAlertsDialog dialog = configure("localhost", "dmv@storage.test");
        // Choosing an individual array inserts a Select Storage Array step before the destinations
        // dialog, which is then titled with the chosen array's name.
        Fixture.edt(() -> { Fixture.find(dialog, JRadioButton.class, "An individual storage array").setSelected(true); return null; });
        Fixture.click(Fixture.button(dialog, "OK"));
        JDialog arrays = f.dialog("Select Storage Array");
        RenameAndSelectTest.selectArray(arrays, "Brig");
        Fixture.click(Fixture.button(arrays, "OK"));
        f.dialog("Alert Destinations - Brig");
    }

    @Test
    public void anUnknownServerIsRefusedAndAnEmptyFieldAsksFirst() throws Exception
    {
        // Names under the reserved .invalid top-level domain do not resolve, so OK must refuse
        // this server.
        TALPAlertsDialog dialog = configure("mail.nowhere.invalid", "dmv@storage.test");
        Fixture.click(Fixture.button(dialog, "OK"));
        assertEquals("Mail Server", box("OK").getTitle());
        // The fixture's temp directory holds no store file until a save, so its absence shows the
        // refusal wrote nothing.
        assertFalse(new File(DmvDataStore.getFileName()).exists());

        // An empty server asks a question instead; answering No keeps the dialog open and opens no
        // destinations dialog.
        Fixture.edt(() -> { dialog.m_EmailServerTextField.setText(""); return null; });
        Fixture.click(Fixture.button(dialog, "OK"));
        assertEquals("Mail Server Missing", box("No").getTitle());
        assertTrue(dialog.isShowing());
        assertNull(f.find(AlertDestinationsDialog.class));
    }

    @Test
    public void applySavesWithoutGoingOnAndAFailedWriteIsToldThenGoesOn() throws Exception
    {
        AlertManager.setMailServerName("127.0.0.1", false);
        TALPAlertsDialog dialog = configure("localhost", "dmv@storage.test");
        Fixture.click(dialog.m_ApplyButton);
        // Apply writes the store but leaves the dialog showing and goes no further.
        Fixture.waitFor(() -> new File(DmvDataStore.getFileName()).exists());
        assertTrue(dialog.isShowing());
        assertNull(f.find(AlertDestinationsDialog.class));

        // Points the store path inside the file just written; a regular file cannot be a
        // directory, so the next save fails.
        System.setProperty("dmv.datastore", new File(DmvDataStore.getFileName(), "store.ser").getPath());
        Fixture.edt(() -> {
            dialog.m_EmailServerTextField.setText("127.0.0.1");
            dialog.m_EmailAddressTextField.setText("other@storage.test");
            return null;
        });
        Fixture.click(Fixture.button(dialog, "OK"));
        // The failed write is reported, yet the manager holds the new server and the destinations
        // dialog still opens.
        assertEquals("Settings Not Saved", box("OK").getTitle());
        assertEquals("127.0.0.1", f.screen.m_EditMenu.getMenuHandler().getAlertManager().getMailServerName());
        f.dialog("Alert Destinations - " + root.getName());
    }

    /**
     * Types an address and clicks Add later; the empty edt call queues behind that click, so it
     * returns once the click has run or a modal box it opened is pumping events.
     */
    static void add(AlertDestinationsDialog dialog, String address) throws Exception
    {
        Fixture.edt(() -> { dialog.m_AddressTextField.setText(address); return null; });
        Fixture.click(dialog.m_AddButton);
        Fixture.edt(() -> null);
    }

    @Test
    public void destinationsAreAddedDeletedTestedAndSaved() throws Exception
    {
        AlertManager.setMailServerName("localhost", true);
        AlertManager.setMailSenderAddr("dmv@storage.test", true);
        // Asks for at least zero mails with no wait, giving the current count as a baseline.
        int mails = Fixture.smtp.waitForMails(0, 0).size();
        f.screen.m_EditMenu.getMenuHandler().editDestAlerts(root, f.screen);
        AlertDestinationsDialog dialog = f.find(AlertDestinationsDialog.class);
        add(dialog, "ops@storage.test");
        // The empty address and then the repeated ops address are each refused with a box, so only
        // ops and spare are kept: 2 entries.
        add(dialog, "");
        box("OK");
        add(dialog, "ops@storage.test");
        box("OK");
        add(dialog, "spare@storage.test");
        assertEquals(2, dialog.m_Destinations.size());
        // Deletes index 1 (spare), then tests index 0, so the test mail must go to ops.
        Fixture.edt(() -> { dialog.m_List.setSelectedIndex(1); return null; });
        Fixture.click(dialog.m_DeleteButton);
        Fixture.edt(() -> { dialog.m_List.setSelectedIndex(0); return null; });
        Fixture.click(dialog.m_TestButton);
        assertEquals("Alert Destinations - " + root.getName(), box("OK").getTitle());
        // The first new mail sits at index mails; field 1 is the recipient list and field 2 the
        // message text.
        List<String[]> received = Fixture.smtp.waitForMails(mails + 1, 5000);
        assertEquals("ops@storage.test", received.get(mails)[1]);
        assertTrue(received.get(mails)[2].contains("Node ID: " + root.getName()));

        Fixture.click(dialog.m_OKButton);
        Fixture.waitFor(() -> !dialog.isShowing());
        // OK saves the one remaining destination under the root's name.
        Vector saved = new DmvDataStore().getAlertDestinations(root.getName());
        assertEquals(1, saved.size());
        assertEquals("ops@storage.test", ((SMTPAlertSetting) saved.get(0)).getDestination());
    }

    /**
     * Wraps one address in the Vector of SMTPAlertSetting that setAlertDestinations takes.
     */
    static Vector destinations(String address)
    {
        Vector v = new Vector();
        v.add(new SMTPAlertSetting(address));
        return v;
    }

    @Test
    public void anArrayThatComesToNeedAttentionIsMailedToItsArrayHostAndRootDestinations() throws Exception
    {
        AlertManager.setMailServerName("localhost", true);
        AlertManager.setMailSenderAddr("dmv@storage.test", true);
        AlertManager alerts = f.screen.m_EditMenu.getMenuHandler().getAlertManager();
        // Destinations are set on Sloop, its host Harbor, the root and Brig; only Sloop's status
        // changes, so Brig's address must not appear.
        alerts.setAlertDestinations(node(f, "Storage Array Sloop").getDomainNode(), destinations("array@storage.test"));
        alerts.setAlertDestinations(node(f, "Host Harbor").getDomainNode(), destinations("host@storage.test"));
        alerts.setAlertDestinations(root, destinations("root@storage.test"));
        alerts.setAlertDestinations(node(f, "Storage Array Brig").getDomainNode(), destinations("brig@storage.test"));
        int mails = Fixture.smtp.waitForMails(0, 0).size();

        // Sloop's status goes from 3 to 2, and exactly one mail is expected for it.
        f.rewrite(Fixture.TOPOLOGY.replace("127.0.20.1 3", "127.0.20.1 2"));
        List<String[]> received = Fixture.smtp.waitForMails(mails + 1, 5000);
        assertEquals(mails + 1, received.size());
        String[] mail = received.get(mails);
        assertEquals("dmv@storage.test", mail[0]);
        // The envelope recipients are joined with bare commas in array, host, root order, while
        // the To header separates them with a comma and space.
        assertEquals("array@storage.test,host@storage.test,root@storage.test", mail[1]);
        // Header and body lines end in CRLF, as SMTP requires.
        assertTrue(mail[2].contains("To: array@storage.test, host@storage.test, root@storage.test\r\n"));
        assertTrue(mail[2].contains("Subject: Storage array alert: Sloop\r\n"));
        assertTrue(mail[2].contains("Host IP Address: 127.0.20.1\r\n"));
        assertTrue(mail[2].contains("Event Message: Storage array Sloop needs attention.\r\n"));
    }

    /** @return what the program logged while the alert of Brig was sent to the address */
    String logOfAlert(String server, String address) throws Exception
    {
        // Sets the server, points Brig's alert at one address, then captures System.err while
        // Brig's status goes from 3 to 2.
        AlertManager.setMailServerName(server, false);
        f.screen.m_EditMenu.getMenuHandler().getAlertManager()
            .setAlertDestinations(node(f, "Storage Array Brig").getDomainNode(), destinations(address));
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            f.rewrite(Fixture.TOPOLOGY.replace("127.0.20.3 3", "127.0.20.3 2"));
            // Polls up to 100 times at 50 ms, about 5 seconds, and stops as soon as anything is
            // logged.
            for (int i = 0; i < 100 && log.size() == 0; i++)
                Thread.sleep(50);
        } finally {
            // Restored in finally so later tests print to the real stream even if the rewrite
            // throws.
            System.setErr(err);
        }
        return log.toString();
    }

    @Test
    public void aRejectedRecipientOrARefusedConnectionIsLogged() throws Exception
    {
        assertTrue(logOfAlert("localhost", "reject@storage.test").contains("[17] The mail server refused every destination address."));
        // Restoring the topology puts Brig back at 3, so the second call's change to 2 is again a
        // change that sends an alert.
        f.rewrite(Fixture.TOPOLOGY);
        assertTrue(logOfAlert("127.0.0.2", "ops@storage.test").contains("[10] Cannot connect to the mail server."));
    }
}
