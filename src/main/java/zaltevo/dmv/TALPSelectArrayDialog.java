/*
 * Shows the storage arrays below a base node in a table and, on OK, hands the selected array to
 * the task of the dialog's mode. The mode also picks the title key (mode 1 reads
 * TITLE_SELECT_ARRAY_1), the help topic, and whether there is an OK button at all. On OK, the
 * selection is read first, then the dialog is closed, then the next dialog opens over the original
 * owner.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v0912api01.shared.ParentModalDialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Lists the storage arrays under a node of the device tree. In alerts mode (2) OK opens the alert
 * destinations of the selected array, in rename mode its rename dialog; view mode only shows the
 * arrays.
 */
public class TALPSelectArrayDialog extends ParentModalDialog implements ActionListener
{
    /**
     * No constant names alerts mode. Any mode other than these two, such as 2, sends OK to the
     * alert destinations.
     */
    public static final int RENAME_MODE = 1;
    public static final int VIEW_MODE   = 3;

    private Window           m_Owner;
    private int              m_Mode;
    private EditMenuHandler  m_EditMenuHandler;
    private HelpBroker       m_HelpBroker;
    private TALPStorageArrayTablePanel m_TablePanel;
    private JButton          m_OKButton;
    private JButton          m_CancelButton;

    public TALPSelectArrayDialog(Window owner, int mode, DeviceModel deviceModel, DeviceNode baseNode,
                                 ToolsMenuHandler toolsMenuHandler, EditMenuHandler editMenuHandler,
                                 HelpBroker helpBroker)
    {
        super(owner);
        m_Owner = owner;
        m_Mode = mode;
        m_EditMenuHandler = editMenuHandler;
        m_HelpBroker = helpBroker;
        setTitle(SalsaResource.getString("TITLE_SELECT_ARRAY_" + mode));
        getContentPane().setLayout(new BorderLayout());

        m_TablePanel = new TALPStorageArrayTablePanel(SalsaResource.getString("LABEL_STORAGE_ARRAYS"),
                                                      SalsaResource.getChar("LABEL_STORAGE_ARRAYS_MNEMONIC"),
                                                      deviceModel, baseNode);
        m_TablePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
        getContentPane().add(m_TablePanel, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
        // In view mode there is no OK button and m_OKButton stays null, so every action event
        // closes the dialog.
        if (mode != VIEW_MODE) {
            m_OKButton = new JButton(SalsaResource.getString("BUTTON_OK"));
            m_OKButton.addActionListener(this);
            buttonPanel.add(m_OKButton);
            getRootPane().setDefaultButton(m_OKButton);
            // OK is enabled only while a row is selected. Enter presses it as the default button,
            // and a double-click in the table presses it only when it is enabled.
            m_TablePanel.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    m_OKButton.setEnabled(m_TablePanel.getSelectedSADeviceNode() != null);
                }
            });
            m_TablePanel.addTableMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2 && m_OKButton.isEnabled())
                        m_OKButton.doClick();
                }
            });
            // OK starts disabled, and only the selection listener above can enable it.
            m_OKButton.setEnabled(false);
        }
        m_CancelButton = new JButton(SalsaResource.getString(mode == VIEW_MODE ? "BUTTON_CLOSE" : "BUTTON_CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        m_TablePanel.addEscapeListener(this);
        // The first row is selected only after the listeners are in place.
        m_TablePanel.selectRow(0);
        if (helpBroker != null)
            helpBroker.enableHelpKey(getRootPane(), mode == RENAME_MODE ? "rename_sa" : "talp_set_alertdestn", null);
        pack();
    }

    /**
     * OK opens the task of the mode for the selected array; Cancel or Close closes.
     */
    public void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == m_OKButton) {
            // The array is read before the closing event is dispatched. The next dialog is owned
            // by m_Owner rather than by this dialog, which is closing.
            SADeviceNode array = m_TablePanel.getSelectedSADeviceNode();
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            if (m_Mode == RENAME_MODE)
                new RenameArrayDialog(m_Owner, array, m_HelpBroker).setVisible(true);
            else
                m_EditMenuHandler.editDestAlerts(array, m_Owner);
        } else {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Closes the dialog and lets go of its table model.
     */
    public void dispose()
    {
        // The table panel is released before the window itself.
        m_TablePanel.dispose();
        super.dispose();
    }
}
