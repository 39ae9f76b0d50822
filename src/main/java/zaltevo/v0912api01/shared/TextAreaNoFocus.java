package zaltevo.v0912api01.shared;

import javax.swing.JTextArea;

/**
 * A wrapped, read-only text that takes no focus: a label of several lines.
 */
public class TextAreaNoFocus extends JTextArea
{
    public TextAreaNoFocus(String text)
    {
        super(text);
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        // With no focus it takes no caret and Tab passes over it, as it would over a label.
        setFocusable(false);
    }
}
