package zaltevo.v0912api01.shared;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * A message with a row of buttons. Icons: 2 warning, 18 error, any other information. Buttons:
 * 4 OK, 7 Yes and No, 8 OK and Cancel. Default button: 10 the first, 11 the last. The button
 * pressed is kept as the response: 13 Yes, 14 OK, 15 No, 16 Cancel; 0 when the box was closed
 * without a button.
 */
public class MessageBox extends ParentModalDialog implements ActionListener
{
    /**
     * Stays 0 unless a button is pressed, for instance when the window is closed from its frame.
     */
    private int m_Response = 0;
    private JButton[] m_Buttons;
    private int[] m_Responses;

    public MessageBox(Window owner, String title, String message, int icon, int buttons, int defaultButton)
    {
        // Any icon code other than 2 or 18 shows the information icon.
        this(owner, title, message,
             UIManager.getIcon(icon == 2 ? "OptionPane.warningIcon"
                             : icon == 18 ? "OptionPane.errorIcon" : "OptionPane.informationIcon"),
             buttons, defaultButton);
    }

    public MessageBox(Window owner, String title, String message, Icon icon, int buttons, int defaultButton)
    {
        super(owner);
        setTitle(title);
        getContentPane().setLayout(new BorderLayout());

        JPanel messagePanel = new JPanel(new BorderLayout(12, 12));
        messagePanel.setBorder(BorderFactory.createEmptyBorder(12, 12, 0, 12));
        messagePanel.add(new JLabel(icon), BorderLayout.WEST);
        // The message wraps in a text area 30 columns wide, painted in the panel's background.
        TextAreaNoFocus text = new TextAreaNoFocus(message);
        text.setColumns(30);
        text.setBackground(messagePanel.getBackground());
        messagePanel.add(text, BorderLayout.CENTER);
        getContentPane().add(messagePanel, BorderLayout.CENTER);

        // Any button code other than 7 or 8 gives a single OK button.
        if (buttons == 7)
            m_Responses = new int[] {13, 15};
        else if (buttons == 8)
            m_Responses = new int[] {14, 16};
        else
            m_Responses = new int[] {14};
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 12, 12));
        m_Buttons = new JButton[m_Responses.length];
        for (int i = 0; i < m_Responses.length; i++) {
            // Labels come from keys such as BUTTON_13 for Yes, so each response code needs a key.
            m_Buttons[i] = new JButton(SharedResource.getString("BUTTON_" + m_Responses[i]));
            m_Buttons[i].addActionListener(this);
            buttonPanel.add(m_Buttons[i]);
        }
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Any default code other than 11 picks the first button; with a single button both codes
        // pick OK.
        JButton defaultJButton = m_Buttons[defaultButton == 11 ? m_Buttons.length - 1 : 0];
        getRootPane().setDefaultButton(defaultJButton);
        setInitialFocusTo(defaultJButton);
        pack();
    }

    /**
     * Records the button pressed and closes the box.
     */
    public void actionPerformed(ActionEvent event)
    {
        // The response is set before dispose, so it is ready when windowClosed listeners ask for
        // it.
        for (int i = 0; i < m_Buttons.length; i++) {
            if (event.getSource() == m_Buttons[i])
                m_Response = m_Responses[i];
        }
        // Every button closes the box, No and Cancel included.
        dispose();
    }

    /**
     * @return the response of the button pressed, 0 when none was
     */
    public int getResponse()
    {
        return m_Response;
    }
}
