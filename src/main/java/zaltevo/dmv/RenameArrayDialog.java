package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.Utilities;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 *  Provides a means for renaming a storage array.
 */
public class RenameArrayDialog extends ParentModalDialog implements ActionListener, BackgroundTaskComplete
{
    /** Help topic for this dialog. */
    private static final String HELPTOPIC = "rename_sa";

    /** The preferred width of the dialog. */
    private static final int PREFERRED_WIDTH = 360;

    /** No inset value. */
    private static final int NO_INSET =      0;
    /**
     * Left and right padding inside the name text field.
     */
    private static final int MARGIN_INSET =  3;
    private static final int STANDARD_INSET = 12;

    /** Reference to the parent window. */
    private Window m_Parent;
    
    /** Internal reference to the storage array node. */
    SADeviceNode m_Node;

    /** The button panel. */
    private JButton m_OKButton,
                    m_CancelButton,
                    m_HelpButton;

    /** The old name of the storage array. */
    private String m_OldName;

    /** The text field for name for the new storage array name. */
    JTextField m_NameTextField;

    /** The array manager supporting this dialog. */
    TALPArrayManager m_ArrayManager;

    /**
      * Constructor.
      *
      * @param owner        reference to the parent window
      * @param node         reference to the storage array node
      * @param helpBroker   reference to a HelpBroker used for delegating
      *                     help context-sensitive F1 and button presses
      */
    public RenameArrayDialog(Window owner, SADeviceNode node, HelpBroker helpBroker)
    {
        // Invoke super, which is ParentModalDialog.
        super(owner);
        Container contents = getContentPane();

        // Save a reference to the node (the storage array) and the parent.
        m_Parent = owner;
        // m_Node must not be null: createMainPanel reads its name during construction.
        m_Node = node;

        // Adjust the dialog.
        setTitle(SalsaResource.getString("TITLE_RENAME_ARRAY"));  // Must be set!

        // Establish this panel using a border layout:  It will contains 2 panels:
        // The main, USER specified panels will go in NORTH;
        // The button panel will go in SOUTH.
        contents.setLayout(new BorderLayout());
        // The main panel is created before the button panel. Help binding below needs
        // m_HelpButton, which only exists after createButtonPanel runs.
        contents.add(createMainPanel(), BorderLayout.NORTH);
        contents.add(createButtonPanel(), BorderLayout.SOUTH);

        // Size the dialog.
        setSize(getPreferredSize());

        // Bind help topics for the help key and the help button.
        if (helpBroker != null) {
            helpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);

            helpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
        }

        // Establish the Context Sensitive Help (CSH) string associated with
        // the help button.
        CSH.setHelpIDString(m_HelpButton, HELPTOPIC);
    }

    /**
      * Clean up as we leave.
      */
    public void dispose()
    {
        // Turn busy cursors off.
        if (m_ArrayManager != null) {
            // m_ArrayManager is set only after the user confirms a rename, so before that there is
            // no busy window to clear.
            m_ArrayManager.displayBusyWindow(false, this);
        }
        super.dispose();
    }

    /* ------------------- Begin:  ActionListener methods ------------------- */
    /**
     * Process requests from OK or Cancel button presses, or Enter in the name field.
      *
      * @param event the event causes the method to be invoked
      */
    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        // Enter in the text field fires an action event, and it is handled the same as pressing
        // OK.
        if ((source == m_OKButton) || (source == m_NameTextField)) {
            performOK();
        }
        else if (source == m_CancelButton) {
            // Do what a WINDOW_CLOSING event would do
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
    /* -------------------- End:  ActionListener methods -------------------- */

    /* ------------- Begin:  BackgroundTaskComplete methods ----------------- */
    /**
     * After successfully completing the over all operation.
     */
    public void done()
    {
        if (m_ArrayManager != null) {
            m_ArrayManager.displayBusyWindow(false, this);
            // The facade is released on success here and on failure in handleException, so each
            // confirmed rename releases it once.
            m_ArrayManager.releaseStorageArrayFacade();
        }

        // Dispose of this dialog
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * After the operation failed.
      *
      * @param exception the Excption we got that prevents us from proceeding
      */
    public void handleException(Exception exception)
    {
        // The dialog stays open after a failure, so the user can try again or cancel.
        if (m_ArrayManager != null) {
            m_ArrayManager.displayBusyWindow(false, this);
            m_ArrayManager.displayException(exception, m_Parent, SalsaResource.getString("OPERATION_RENAME_ARRAY"));
            m_ArrayManager.releaseStorageArrayFacade();
        }
    }
    /* --------------- End:  BackgroundTaskComplete methods ----------------- */

    /**
     * Create and return the main panel containing a label and a text box for
     * entering the new name.
     *
     * @return a JPanel reference
     */
    private JPanel createMainPanel()
    {
        JLabel label;

        // Create the parent panel
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(STANDARD_INSET, STANDARD_INSET, STANDARD_INSET, STANDARD_INSET));

        m_OldName = m_Node.getName();
        // An array with the placeholder unnamed name is edited from an empty field, so the
        // placeholder is never offered as the current name.
        if (m_OldName.equals(SalsaResource.getString("NODE_UNNAMED_NAME"))) {
            m_OldName = "";
        }

        // Add the label
        label = new JLabel();
        label.setText(SalsaResource.getString("LABEL_NAME_ARRAY"));
        label.setDisplayedMnemonic(SalsaResource.getChar("LABEL_NAME_ARRAY_MNEMONIC"));
        panel.add(label, BorderLayout.NORTH);

        // Add a text box containing the old name to be replaced.
        m_NameTextField = new JTextField();
        // The document limits entry to 30 characters.
        m_NameTextField.setDocument(new FixedLengthDocument(30));
        m_NameTextField.setMargin(new Insets(NO_INSET, MARGIN_INSET, NO_INSET, MARGIN_INSET));
        m_NameTextField.setText(m_OldName);
        m_NameTextField.addActionListener(this);
        panel.add(m_NameTextField, BorderLayout.SOUTH);

        // Bind this label to this control so we get automatic focusing of the
        // text field when we apply the mnemonic
        // Note : setDisplayedMnemonic of the label doesn't do anything by itself.
        //        See JLabel docs.
        label.setLabelFor(m_NameTextField);

        // Fixed preferred width; preferred height plus a little extra space.
        panel.setPreferredSize(new Dimension(PREFERRED_WIDTH, panel.getPreferredSize().height + 6));

        return panel;
    }
    
    /**
      * Returns a JPanel used for containing the OK, Cancel, and Help buttons
      * that reside along the bottom of the dialog.
      *
      * @return a panel containing the dialog's buttons
      */
    private JPanel createButtonPanel()
    {
        // Create the panel for putting the buttons into and center the
        // buttons with 12 pixel gaps.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, STANDARD_INSET, STANDARD_INSET));

        // Add an OK button.
        m_OKButton = new JButton();
        m_OKButton.setText(SalsaResource.getString("BUTTON_OK"));
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);
        
        // Add a Cancel button.
        m_CancelButton = new JButton();
        m_CancelButton.setText(SalsaResource.getString("BUTTON_CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        // Add a Help button.
        m_HelpButton = new JButton();
        m_HelpButton.setText(SalsaResource.getString("BUTTON_HELP"));
        m_HelpButton.setMnemonic(SalsaResource.getChar("BUTTON_HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);

        return buttonPanel;
    }
    
    /**
      *  Perform common validations associated with the name change, otherwise
      *  updateName() to actually do the name update.
      */
    private void performOK()
    {
        // Look for the valid name.
        String newName = m_NameTextField.getText().trim();

        // An empty name, or one equal to the old name after trimming, just closes the dialog
        // without asking or renaming.
        if (newName.equals(m_OldName) || newName.length() == 0) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }

        // Perform TALP special check for invalid names, if found, post an
        // appropriate message and exit.
        if (!Utilities.isNameValid(newName)) {
            MessageBox dlg =
                new MessageBox(this, SharedResource.getString("INVALID_NAME_ERROR"),
                               SharedResource.getString("INVALID_NAME"), 18, 4, 11);
            // The listener is added after setVisible. If MessageBox is modal, setVisible blocks
            // until the box closes, and this listener would then not see that close.
            dlg.setVisible(true);
            // Avoid allowing user to complete rename until name is correct
            // Add listener, to catch window closed event, so can reset focus
            // in text field
            dlg.addWindowListener(new WindowAdapter()
            {
                 public void windowClosed(WindowEvent event)
                 {
                    m_NameTextField.requestFocus();
                 }
             });
            return;
        }

        // Update the new name.
        updateName();
    }
    
    /**
      *  Update the storage array with the new name of the storage array
      *  once the user confirms the change.
      */
    private void updateName()
    {
        // Give the user a final chance.
        MessageBox dlg =
                 new MessageBox(this,
                                SalsaResource.getString("TITLE_NAME_ARRAY"),
                                SalsaResource.getString("MESSAGE_NAME_ARRAY_WARN"),
                                UIManager.getIcon("OptionPane.warningIcon"),
                                8,
                                11);
        dlg.setVisible(true);
        dlg.addWindowListener(new WindowAdapter()
        {    public void windowClosed(WindowEvent event)
             {    MessageBox dialog = (MessageBox) event.getSource();
                  // Any response other than 14 closes the dialog without renaming.
                  if (dialog.getResponse() == 14)
                  {    // Create the prerequisite object.
                       // A new manager is created for each confirmed rename, so dispose, done and
                       // handleException all use the latest one.
                       m_ArrayManager = new TALPArrayManager(m_Node);

                       // Turn busy cursors on.
                       m_ArrayManager.displayBusyWindow(true, RenameArrayDialog.this);

                       // Spin off a background thread so we don't leave to dispatch thread hung.
                       new BackgroundTask(RenameArrayDialog.this)
                       {    public void performOp() throws Exception
                            {    m_ArrayManager.nameStorageArray(m_NameTextField.getText().trim());
                            }   
                       }.start();
                  }
                  else
                      dispatchEvent(new WindowEvent(RenameArrayDialog.this, WindowEvent.WINDOW_CLOSING));
             }   
        });
    }
}
