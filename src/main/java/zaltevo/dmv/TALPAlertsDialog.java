package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.InternalResource;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.shared.DataStoreException;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Enumeration;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRootPane;
import javax.swing.JTextField;

/**
 * This class encapsulates the dialog for configuring Alert
 * Destinations.
 *
 */
public class TALPAlertsDialog extends ParentModalDialog implements ActionListener
{
//**************************************************************************************
// CONSTANTS
//**************************************************************************************
    private static final String HELPTOPIC = "talp_set_alertdestn";

    private static final String EMPTY_STRING = "";
    private static final int NO_INSET = 0;
    private static final int MARGIN_INSET = 3;
    private static final int BASE_INSET = 6;
    private static final int STANDARD_INSET = 12;
    private static final int PREFERRED_WIDTH = 436;
    private static final int HEIGHT_PAD = 48;
    private static final int MAX_TEXT_LENGTH = 50;

//**************************************************************************************
// FIELD MEMBERS
//**************************************************************************************

    // Parent Frame
    private Window m_Parent;

    // global data
    private DeviceModel m_DeviceModel;
    private EditMenuHandler m_EditMenuHandler;
    private ToolsMenuHandler m_ToolsMenuHandler;

    private HelpBroker m_HelpBroker;

    // UI components
    private JRadioButton m_AllRadioButton;
    private JRadioButton m_IndividualRadioButton;
    private JRadioButton m_HostRadioButton;
    JButton m_ApplyButton;
    private JButton m_OKButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;
    private JButton m_SelectedButton;

    // Global email setting members
    private AlertManager m_AlertManager;
    JTextField m_EmailServerTextField;
    JTextField m_EmailAddressTextField;
    private String m_GlobalEmailServer;
    private String m_GlobalEmailAddress;

    // layout
    private Dimension m_RigidAreaDimension;
    private boolean m_RetryDataStore = false;

    //**************************************************************************************
    // Constructors
    //**************************************************************************************

    /**
     * Create a TALPAlertsDialog
     *
     * @param parent The parent frame
     * @param deviceModel The device model
     * @param toolsMenuHandler The tools menu handler
     * @param editMenuHandler The edit menu handler
     * @param helpBroker The help broker, may be null
     */
    public TALPAlertsDialog( Window parent,
                             DeviceModel deviceModel,
                             ToolsMenuHandler toolsMenuHandler,
                             EditMenuHandler editMenuHandler,
                             HelpBroker helpBroker
                           )
    {
        super(parent);
        Container contentPane = getContentPane();

        m_Parent = parent;
        m_DeviceModel = deviceModel;
        m_EditMenuHandler = editMenuHandler;
        m_ToolsMenuHandler = toolsMenuHandler;
        m_HelpBroker = helpBroker;

        // set dialog title and layout
        setTitle(SalsaResource.getString("TITLE_ALERTS"));
        // Zero width and 12 high: used as a vertical gap between stacked components in the Y_AXIS
        // panels.
        m_RigidAreaDimension = new Dimension(NO_INSET, STANDARD_INSET);

        // Split up the contentPane
        contentPane.setLayout(new BorderLayout());
        // NORTH and SOUTH keep both panels at their preferred heights, and any extra height stays
        // between them.
        contentPane.add(createMainPanel(), BorderLayout.NORTH);
        contentPane.add(createButtonPanel(), BorderLayout.SOUTH);

        setInitialFocusTo(m_OKButton);
        // The width is fixed at 436. The height is the packed preferred height plus 48 so the
        // content is not clipped.
        setSize(new Dimension(PREFERRED_WIDTH, getPreferredSize().height + HEIGHT_PAD));

        // Add Help support
        if (helpBroker != null) {
            // F1 and the Help button open the topic only when a help broker was given. Otherwise
            // the Help button has no listener.
            helpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
            helpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
        }
    }

    //**************************************************************************************
    // Public methods
    //**************************************************************************************

    /**
     * Invoked when an action occurs.
     *
     * @param e the action event
     */
    public void actionPerformed(ActionEvent e)
    {
        Object object = e.getSource();
        // Cancel posts WINDOW_CLOSING so it takes the same close path as the window's own close
        // control.
        if(object == m_CancelButton)
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        else if (object == m_ApplyButton || object == m_OKButton) {
            // Remember which button started the save so launchDialog can tell OK from Apply after
            // the asynchronous message boxes close.
            m_SelectedButton = (JButton) object;
            startSetAlerts();
        }
    }

    //**************************************************************************************
    // Private methods
    //**************************************************************************************

    /**
     * Create the main dialog's data panel.
     * <p>Contains the storage array selection panel and the global email server panel.
     *
     * @return JPanel the main dialog panel
     */
    private JPanel createMainPanel()
    {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        mainPanel.setBorder(BorderFactory.createEmptyBorder(STANDARD_INSET, STANDARD_INSET, NO_INSET, STANDARD_INSET));

        mainPanel.add(createSelectPanel(mainPanel));
        mainPanel.add(Box.createRigidArea(m_RigidAreaDimension));
        mainPanel.add(createEmailServerPanel(mainPanel));

        return mainPanel;
    }

    /**
     * Creates a panel with radio buttons for each of the alert possibilities.
     *
     * @return JPanel the construction panel
     * @param mainPanel the parent main panel (used to set the
     * color of the text areas)
     */
    private JPanel createSelectPanel(JPanel mainPanel)
    {
        // radio buttons panel
        JPanel selectPanel = new JPanel();
        selectPanel.setLayout(new BoxLayout(selectPanel, BoxLayout.Y_AXIS));
        // Titled border outside, 6-pixel padding inside.
        selectPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(SalsaResource.getString("TITLE_SELECT_STORAGE_ARRAYS")),
                              BorderFactory.createEmptyBorder(BASE_INSET, BASE_INSET, BASE_INSET, BASE_INSET)));
        selectPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        JComponent label = new TextAreaNoFocus(SalsaResource.getString("TEXT_ALERT"));
        // Match the panel background so the text area reads as a plain label.
        label.setBackground(mainPanel.getBackground());
        label.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        selectPanel.add(label);
        selectPanel.add(Box.createRigidArea(m_RigidAreaDimension));

        JLabel storageArrayLabel = new JLabel(SalsaResource.getString("LABEL_CONFIGURE_ALERTS_FOR"));
        selectPanel.add(storageArrayLabel);
        selectPanel.add(Box.createRigidArea(m_RigidAreaDimension));

        m_AllRadioButton = new JRadioButton(SalsaResource.getString("ALL_STORAGE_ARRAYS"));
        m_AllRadioButton.setMnemonic(SalsaResource.getChar("ALL_STORAGE_ARRAYS_MNEMONIC"));
        selectPanel.add(m_AllRadioButton);

        m_IndividualRadioButton = new JRadioButton(SalsaResource.getString("INDIVIDUAL_STORAGE_ARRAY"));
        m_IndividualRadioButton.setMnemonic(SalsaResource.getChar("INDIVIDUAL_STORAGE_ARRAY_MNEMONIC"));
        selectPanel.add(m_IndividualRadioButton);

        m_HostRadioButton = new JRadioButton(SalsaResource.getString("SPECIFIC_HOST"));
        m_HostRadioButton.setMnemonic(SalsaResource.getChar("SPECIFIC_HOST_MNEMONIC"));
        selectPanel.add(m_HostRadioButton);

        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_AllRadioButton);
        buttonGroup.add(m_IndividualRadioButton);
        buttonGroup.add(m_HostRadioButton);

        // All is the default, so launchDialog always finds exactly one option selected.
        m_AllRadioButton.setSelected(true);

        // the host option is only available when the tree contains a host node (type 1)
        boolean hostFound = false;
        // The host option is enabled only if some node of type 1 exists. The breadth-first search
        // stops at the first one found.
        DeviceNode root = (DeviceNode)m_DeviceModel.getDeviceTreeModel().getRoot();
        Enumeration nodeEnumeration = root.breadthFirstEnumeration();
        while (nodeEnumeration.hasMoreElements()) {
            DeviceNode node = (DeviceNode)nodeEnumeration.nextElement();
            if (node.getType() == 1) {
                hostFound = true;
                break;
            }
        }
        // Without a host node the option stays disabled, and since All is preselected it can never
        // become the selection.
        if (!hostFound)
            m_HostRadioButton.setEnabled(false);

        return selectPanel;
    }

    /**
     * Creates a panel with the email server and email addresses.
     *
     * @return JPanel the construction panel
     * @param mainPanel the parent main panel (used to set the
     * color of the text areas)
     */
    private JPanel createEmailServerPanel(JPanel mainPanel)
    {
        // define the listener which will be common throughout the panel
        KeyAdapter smtpKeyAdapter = new KeyAdapter() {
            public void keyReleased(KeyEvent kEvent)
            {
                // Action keys such as arrows, Home or function keys do not edit text, so they
                // leave Apply disabled.
                if (!kEvent.isActionKey()) {
                    m_ApplyButton.setEnabled(true);
                }
            }
        }; // end Anonymous Class - KeyAdapter

        // Get the global settings
        m_AlertManager = m_EditMenuHandler.getAlertManager();
        m_GlobalEmailServer = m_AlertManager.getMailServerName();
        // Normalised to "" so the later equals() comparisons and setText never see null.
        if (m_GlobalEmailServer == null) {
            m_GlobalEmailServer = EMPTY_STRING;
        }
        m_GlobalEmailAddress = m_AlertManager.getMailSenderAddr();
        if (m_GlobalEmailAddress == null) {
            m_GlobalEmailAddress = EMPTY_STRING;
        }

        // create the panel for the email info
        JPanel emailServerPanel = new JPanel();
        emailServerPanel.setLayout(new BoxLayout(emailServerPanel, BoxLayout.Y_AXIS));
        // The bottom padding is 12 rather than 6 to leave room below the Apply row.
        emailServerPanel.setBorder(BorderFactory.createCompoundBorder(
                                   BorderFactory.createTitledBorder(SalsaResource.getString("TITLE_GLOBAL_EMAIL_SERVER")),
                                   BorderFactory.createEmptyBorder(BASE_INSET, BASE_INSET, STANDARD_INSET, BASE_INSET)));
        emailServerPanel.setAlignmentX(JPanel.LEFT_ALIGNMENT);

        // Create textarea for instructions
        JComponent serverInstructLabel = new TextAreaNoFocus(SalsaResource.getString("TEXT_EMAIL"));
        serverInstructLabel.setBackground(mainPanel.getBackground());
        serverInstructLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        emailServerPanel.add(serverInstructLabel);
        emailServerPanel.add(Box.createRigidArea(m_RigidAreaDimension));

        // Create textfield and lable for GLOBAL smtp server name
        m_EmailServerTextField = new JTextField();
        // The document is installed before setText so the initial stored value also goes through
        // the 50-character limit.
        m_EmailServerTextField.setDocument(new FixedLengthDocument(MAX_TEXT_LENGTH));
        // Only a 3-pixel left margin inside the text fields.
        m_EmailServerTextField.setMargin(new Insets(NO_INSET, MARGIN_INSET, NO_INSET, NO_INSET));
        m_EmailServerTextField.setText(m_GlobalEmailServer);
        m_EmailServerTextField.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_EmailServerTextField.addKeyListener(smtpKeyAdapter);
        JLabel serverLabel = new JLabel(SalsaResource.getString("LABEL_GLOBAL_EMAIL_SERVER"));
        serverLabel.setDisplayedMnemonic(SalsaResource.getChar("LABEL_GLOBAL_EMAIL_SERVER_MNEMONIC"));
        // Lets the label mnemonic move focus into the field.
        serverLabel.setLabelFor(m_EmailServerTextField);
        serverLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        emailServerPanel.add(serverLabel);
        emailServerPanel.add(m_EmailServerTextField);
        emailServerPanel.add(Box.createRigidArea(m_RigidAreaDimension));

        // Create textfield and lable for GLOBAL email addr
        m_EmailAddressTextField = new JTextField();
        m_EmailAddressTextField.setDocument(new FixedLengthDocument(MAX_TEXT_LENGTH));
        m_EmailAddressTextField.setMargin(new Insets(NO_INSET, MARGIN_INSET, NO_INSET, NO_INSET));
        m_EmailAddressTextField.setText(m_GlobalEmailAddress);
        m_EmailAddressTextField.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_EmailAddressTextField.addKeyListener(smtpKeyAdapter);
        JLabel addressLabel = new JLabel(SalsaResource.getString("LABEL_GLOBAL_EMAIL_ADDRESS"));
        addressLabel.setDisplayedMnemonic(SalsaResource.getChar("LABEL_GLOBAL_EMAIL_ADDRESS_MNEMONIC"));
        addressLabel.setLabelFor(m_EmailAddressTextField);
        addressLabel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        emailServerPanel.add(addressLabel);
        emailServerPanel.add(m_EmailAddressTextField);
        emailServerPanel.add(Box.createRigidArea(m_RigidAreaDimension));

        // Create a button to apply the global apply settings
        JPanel buttonRow = new JPanel();
        // Left flow with no gaps keeps Apply aligned with the fields' left edge.
        buttonRow.setLayout(new FlowLayout(FlowLayout.LEFT, NO_INSET, NO_INSET));
        buttonRow.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        m_ApplyButton = new JButton();
        m_ApplyButton.setText(SalsaResource.getString("BUTTON_APPLY"));
        m_ApplyButton.setMnemonic(SalsaResource.getChar("BUTTON_APPLY_MNEMONIC"));
        m_ApplyButton.addActionListener(this);
        // Starts disabled because the fields still hold the stored values. Typing enables it.
        m_ApplyButton.setEnabled(false);
        buttonRow.add(m_ApplyButton);
        emailServerPanel.add(buttonRow);

        return emailServerPanel;
    }

    /**
     * Create the button panel with OK, Cancel and Help
     * @return JPanel the button panel
     */
    private JPanel createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, STANDARD_INSET, STANDARD_INSET));

        m_OKButton = new JButton();
        m_OKButton.setText(SalsaResource.getString("BUTTON_OK"));
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(SalsaResource.getString("BUTTON_CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(SalsaResource.getString("BUTTON_HELP"));
        m_HelpButton.setMnemonic(SalsaResource.getChar("BUTTON_HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        // Make OK the default button
        JRootPane rootPane = getRootPane();
        // Enter in the dialog triggers OK, which saves and then opens the selected editor.
        rootPane.setDefaultButton(m_OKButton);

        return buttonPanel;
    }

    /**
     * Performs the steps necessary to begin setting alerts.
     */
    private void startSetAlerts()
    {
        MessageBox noSMTPInputBox = null;

        // If this is a retry attempt for updating the datastore, then
        // proceed directly to the call.
        if (m_RetryDataStore) {
            updateDataStoreAndContinue();
            return;
        }

        // Trim the non-null textfield strings
        String emailServerName = m_EmailServerTextField.getText().trim();
        // getText on a JTextField document returns a string, so trim is applied without a null
        // check.
        String emailAddress = m_EmailAddressTextField.getText().trim();
        // Ask the user to confirm before continuing when the email server or
        // address field is empty.
        if (emailServerName.length() == 0 || emailAddress.length() == 0) {
            String title = SalsaResource.getString("ALERT_NO_GLOBAL_INPUT_TITLE");
            String message = SalsaResource.getString("TALP_ALERT_NO_GLOBAL_INPUT_OPTIONS");
            // create the message box
            noSMTPInputBox = new MessageBox(this,
                                            title,
                                            message,
                                            2,
                                            7,
                                            10);

            // add a special window listener that is specific to this task
            noSMTPInputBox.setVisible(true);
            // The rest of the flow continues from this listener when the box closes, not from the
            // code after setVisible.
            noSMTPInputBox.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent wEvent) {
                    // Any response other than 13 cancels the save and sends focus back to the
                    // field that needs input.
                    if (((MessageBox) wEvent.getSource()).getResponse() == 13) {
                        saveGlobalSettingsAndContinue();
                    } else {
                        // Put focus in the appropriate text field
                        if (m_EmailServerTextField.getText().trim().length() == 0) {
                            m_EmailServerTextField.requestFocus();
                        } else {
                            m_EmailAddressTextField.requestFocus();
                        }
                    }
                }
            });
        } else {
            saveGlobalSettingsAndContinue();
        }
        return;
    }

    /**
     * Saves the changes to the global alert settings and continues on with
     * SET ALERTS.
     */
    final void saveGlobalSettingsAndContinue()
    {
        boolean editState = false;

        // Trim the non-null textfield strings
        String emailServerName = m_EmailServerTextField.getText().trim();
        String emailAddress = m_EmailAddressTextField.getText().trim();
        // Only fields whose trimmed text differs from the values last saved are written. Null
        // settings were stored as "" so that an untouched empty field counts as unchanged.
        if (!emailServerName.equals(m_GlobalEmailServer)) {
            try {
                AlertManager.setMailServerName(emailServerName, true);
                m_GlobalEmailServer = emailServerName;
                editState = true;
            } catch (UnknownHostException uhe) {
                String title = SalsaResource.getString("ALERT_GLOBAL_SETTINGS");
                String message = SalsaResource.getString("SMTP_MAILSERVER_UNKNOWNHOST");
                (new MessageBox(this, title, message, 2, 4, 10)).setVisible(true);
                m_EmailServerTextField.requestFocus();
                // An unknown SMTP host aborts the whole save. The sender address is not written,
                // Apply stays enabled, nothing goes to the data store and no follow-up dialog
                // opens.
                return;
            }
        }
        if (!emailAddress.equals(m_GlobalEmailAddress)) {
            AlertManager.setMailSenderAddr(emailAddress, true);
            m_GlobalEmailAddress = emailAddress;
            editState = true;
        }

        // Set apply button flag
        m_ApplyButton.setEnabled(false);

        // The data store is written only when at least one global setting changed. Otherwise the
        // flow goes straight to launchDialog.
        if (editState) {
            // If there are changes to write, then write them out now.
            // launchDialog is called when the update is done.
            updateDataStoreAndContinue();
            return;
        } else {
            // Otherwise, continue on with the dialog.
            launchDialog();
            return;
        }
    }

    /**
     * Saves the user's changes to the data store and completes
     * this task (with notification that the data store was not
     * updated).
     */
     private void updateDataStoreAndContinue()
    {
        try {
            // Writes the global alert settings held by the alert manager. A DataStoreException
            // here is reported but does not undo the in-memory changes.
            m_AlertManager.setAlertGlobals();
        } catch (DataStoreException dse) {
            // display error
            Trace.printStackTrace(79, dse);
            // The order must match the placeholders in DATA_STORE_ERROR: {0} is the data store
            // file and {1} is its backup.
            Object[] args = new Object[2];
            args[0] = DmvDataStore.getFileName();
            args[1] = DmvDataStore.getBackupFileName();
            String message = MessageFormat.format(InternalResource.getString("DATA_STORE_ERROR"), args);
            MessageBox errWnd = new MessageBox(this,
                                               SalsaResource.getString("TITLE_DATASTORE_WRITE_ERROR"),
                                               message,
                                               18, 4,
                                               10);

            errWnd.setVisible(true);
            // continue with the dialog once the error box is closed
            errWnd.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent wEvent) {
                    launchDialog();
                }
            });
            return;
        }

        // If we succeeded, launch the dialog.
        launchDialog();
    }

    /**
     * Launches the alert destination editing for all storage arrays,
     * TALPSelectArrayDialog or TALPSelectHostDialog, depending on the
     * selected option. Does nothing unless OK was pressed.
     */
    final void launchDialog()
    {
        // reset this flag to its default state
        m_RetryDataStore = false;

        // Apply only saves the global email settings. The follow-up editing dialogs open only when
        // the action came from OK, which is why actionPerformed records the pressed button first.
        if (m_SelectedButton != m_OKButton) {
            return;
        }

        if(m_AllRadioButton.isSelected()) {
            // All arrays are edited through the domain node of the tree root, with the parent
            // window as owner.
            m_EditMenuHandler.editDestAlerts(((DeviceNode)m_DeviceModel.getDeviceTreeModel().getRoot()).getDomainNode(), m_Parent);
        } else if(m_IndividualRadioButton.isSelected()) {
            // The selection dialog is owned by this dialog and gets the tree root to list arrays
            // from.
            TALPSelectArrayDialog dialog = new TALPSelectArrayDialog(this,
                                                                     2,
                                                                     m_DeviceModel,
                                                                     (DeviceNode)m_DeviceModel.getDeviceTreeModel().getRoot(),
                                                                     m_ToolsMenuHandler,
                                                                     m_EditMenuHandler,
                                                                     m_HelpBroker);
            dialog.setVisible(true);
        } else {
            TALPSelectHostDialog dialog = new TALPSelectHostDialog(this,
                                                                   m_DeviceModel,
                                                                   m_ToolsMenuHandler,
                                                                   m_EditMenuHandler,
                                                                   m_HelpBroker);
            dialog.setVisible(true);
        }
        return;
    }

}
