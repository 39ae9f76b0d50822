package zaltevo.v0912api01.shared;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * A dialog that blocks its owner without blocking its caller: setVisible(true) returns at once,
 * the owner is disabled while the dialog is shown and enabled again when the last such dialog over
 * it is disposed. Closing the dialog disposes it, so windowClosed listeners hear of it.
 */
public class ParentModalDialog extends JDialog
{
    private Window m_Owner;
    private JComponent m_InitialFocus;

    public ParentModalDialog(Window owner)
    {
        super(owner);
        m_Owner = owner;
        // Closing from the frame goes through the dispose below, which enables the owner again.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                if (m_InitialFocus != null)
                    m_InitialFocus.requestFocusInWindow();
            }
        });
    }

    /**
     * @param component takes the focus when the dialog opens
     */
    public void setInitialFocusTo(JComponent component)
    {
        m_InitialFocus = component;
    }

    /**
     * Shows the dialog over its owner and disables the owner, or hides it.
     */
    public void setVisible(boolean visible)
    {
        if (visible) {
            // Centred over the owner; with a null owner it is centred on the screen.
            setLocationRelativeTo(m_Owner);
            // The owner is disabled before showing, so it takes no input while the dialog is up.
            if (m_Owner != null)
                m_Owner.setEnabled(false);
        }
        // The dialog is modeless, so this returns without waiting for it to close.
        super.setVisible(visible);
    }

    /**
     * Closes the dialog, and gives the owner back its input when no other such dialog over it is
     * shown.
     */
    public void dispose()
    {
        // Checked before super.dispose, while this dialog still counts as shown; the check skips
        // this dialog by identity.
        if (m_Owner != null && !hasOtherDialogOverOwner())
            m_Owner.setEnabled(true);
        super.dispose();
    }

    /**
     * @return whether another parent-modal dialog of the same owner is shown
     */
    private boolean hasOtherDialogOverOwner()
    {
        // Only visible ParentModalDialogs count; other owned windows never keep the owner
        // disabled.
        Window[] owned = m_Owner.getOwnedWindows();
        for (int i = 0; i < owned.length; i++)
            if (owned[i] != this && owned[i] instanceof ParentModalDialog && owned[i].isVisible())
                return true;
        return false;
    }
}
