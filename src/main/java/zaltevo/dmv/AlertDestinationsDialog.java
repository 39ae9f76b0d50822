/*
 * Lets the user edit a node's alert destinations in a list model and writes them back to the store
 * only on OK. The constructor loads the node's SMTPAlertSetting entries from the AlertManager into
 * the model. It then lays out the address field, the list with Delete and Test, and the OK and
 * Cancel row. Every button reports to actionPerformed, with the dialog as the listener. Adding and
 * deleting change only the model until OK passes its contents to
 * AlertManager.setAlertDestinations. A store failure shows an error and leaves the dialog open;
 * success or Cancel closes it.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.InternalResource;
import zaltevo.v0912api01.shared.DataStoreException;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * The e-mail alert destinations of one node: add, delete, send a test message, and OK to store
 * the list.
 */
public class AlertDestinationsDialog extends ParentModalDialog implements ActionListener
{
    private DomainNode       m_Node;
    private AlertManager     m_AlertManager;
    /**
     * Holds SMTPAlertSetting objects; the cell renderer and actionPerformed both cast elements to
     * that type.
     */
    DefaultListModel         m_Destinations = new DefaultListModel();
    JList                    m_List = new JList(m_Destinations);
    JTextField               m_AddressTextField = new JTextField(24);
    /**
     * Each is assigned by addButton; actionPerformed tells them apart by comparing the event
     * source by identity.
     */
    JButton                  m_AddButton, m_DeleteButton, m_TestButton, m_OKButton, m_CancelButton;

    public AlertDestinationsDialog(Window owner, DomainNode node, AlertManager alertManager)
    {
        super(owner);
        m_Node = node;
        m_AlertManager = alertManager;
        // The node name fills argument {0} of the resource pattern.
        setTitle(MessageFormat.format(SalsaResource.getString("TITLE_ALERT_DESTINATIONS"), new Object[] {node.getName()}));

        // The settings are added to the model one by one, so Delete and Add change only the model;
        // Cancel leaves the stored list as it was, since setAlertDestinations is never called.
        Vector settings = alertManager.getAlertDestinations(node);
        for (int i = 0; i < settings.size(); i++)
            m_Destinations.addElement(settings.elementAt(i));
        m_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // super is called first so the label gets the selection and focus colors; only the text is
        // then replaced with getDestinationDisplay.
        m_List.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                setText(((SMTPAlertSetting) value).getDestinationDisplay());
                return this;
            }
        });

        JPanel addPanel = new JPanel(new BorderLayout(12, 0));
        JLabel label = new JLabel(SalsaResource.getString("LABEL_EMAIL_ADDRESS"));
        label.setLabelFor(m_AddressTextField);
        addPanel.add(label, BorderLayout.WEST);
        addPanel.add(m_AddressTextField, BorderLayout.CENTER);
        m_AddButton = addButton("BUTTON_ADD", addPanel, BorderLayout.EAST);

        // One column with any number of rows stacks Delete and Test at equal size; placing them
        // NORTH in the east panel keeps their preferred height instead of stretching them to the
        // list's height.
        JPanel listButtons = new JPanel(new GridLayout(0, 1, 0, 6));
        m_DeleteButton = addButton("BUTTON_DELETE", listButtons, null);
        m_TestButton = addButton("BUTTON_TEST", listButtons, null);
        JPanel listPanel = new JPanel(new BorderLayout(12, 0));
        listPanel.add(new JScrollPane(m_List), BorderLayout.CENTER);
        JPanel east = new JPanel(new BorderLayout());
        east.add(listButtons, BorderLayout.NORTH);
        listPanel.add(east, BorderLayout.EAST);

        JPanel mainPanel = new JPanel(new BorderLayout(0, 12));
        // The bottom inset is 0 because the button panel's FlowLayout already adds a vertical gap
        // of 12 below the list.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
        mainPanel.add(addPanel, BorderLayout.NORTH);
        mainPanel.add(listPanel, BorderLayout.CENTER);
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
        m_OKButton = addButton("BUTTON_OK", buttonPanel, null);
        m_CancelButton = addButton("BUTTON_CANCEL", buttonPanel, null);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setInitialFocusTo(m_AddressTextField);
        // Runs after every component is added, so the window is sized to their preferred sizes.
        pack();
    }

    /**
     * @return a new button with the text of the key, added to the panel
     */
    private JButton addButton(String key, JPanel panel, String constraints)
    {
        // With null constraints, GridLayout and FlowLayout place buttons in call order, which
        // fixes the on-screen order of Delete and Test and of OK and Cancel.
        JButton button = new JButton(SalsaResource.getString(key));
        button.addActionListener(this);
        panel.add(button, constraints);
        return button;
    }

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        // Null when no row is selected, so Delete and Test then do nothing; Add and OK do not use
        // it.
        SMTPAlertSetting selected = (SMTPAlertSetting) m_List.getSelectedValue();
        if (source == m_AddButton) {
            // Trimming makes a whitespace-only entry empty, so addDestination refuses it.
            addDestination(m_AddressTextField.getText().trim());
        } else if (source == m_DeleteButton && selected != null) {
            m_Destinations.removeElement(selected);
        } else if (source == m_TestButton && selected != null) {
            boolean sent = m_AlertManager.sendTestMessage(m_Node, (String) selected.getDestination());
            // sendTestMessage returns false only when no mail server is set; true means the
            // message was handed to a sending thread, not that it was delivered.
            showMessage(sent ? "TEST_MESSAGE_SENT" : "NO_MAIL_SERVER", selected.getDestination(), sent ? 0 : 2);
        } else if (source == m_OKButton) {
            // Copies the model into a new Vector in display order for the store.
            Vector destinations = new Vector();
            for (int i = 0; i < m_Destinations.size(); i++)
                destinations.add(m_Destinations.elementAt(i));
            try {
                m_AlertManager.setAlertDestinations(m_Node, destinations);
            } catch (DataStoreException dse) {
                new MessageBox(this, SalsaResource.getString("TITLE_DATASTORE_WRITE_ERROR"),
                               MessageFormat.format(InternalResource.getString("DATA_STORE_ERROR"),
                                   new Object[] {DmvDataStore.getFileName(), DmvDataStore.getBackupFileName()}),
                               18, 4, 10).setVisible(true);
                // Returning here keeps the dialog open with the edits intact, so the user can
                // retry OK or cancel.
                return;
            }
            // Closing through a WINDOW_CLOSING event makes window listeners run as they would for
            // a title-bar close.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (source == m_CancelButton) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Adds the address to the list; an empty or repeated address is refused.
     */
    private void addDestination(String address)
    {
        // The repeat check runs before the empty check and compares with equals on the trimmed
        // text.
        for (int i = 0; i < m_Destinations.size(); i++) {
            if (((SMTPAlertSetting) m_Destinations.elementAt(i)).getDestination().equals(address)) {
                showMessage("DESTINATION_REPEATED", address, 2);
                return;
            }
        }
        if (address.length() == 0) {
            showMessage("DESTINATION_EMPTY", address, 2);
            return;
        }
        m_Destinations.addElement(new SMTPAlertSetting(address));
        // Cleared only after a successful add, so a refused address stays in the field for
        // correction.
        m_AddressTextField.setText("");
    }

    /**
     * Shows the text of the key, with the address as its argument.
     */
    private void showMessage(String key, Object address, int icon)
    {
        // The message box takes the dialog's own title, and the address fills argument {0} of the
        // keyed text.
        new MessageBox(this, getTitle(), MessageFormat.format(SalsaResource.getString(key), new Object[] {address}),
                       icon, 4, 10).setVisible(true);
    }
}
