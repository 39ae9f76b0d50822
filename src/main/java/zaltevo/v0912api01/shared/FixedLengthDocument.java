package zaltevo.v0912api01.shared;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text document that holds at most a given number of characters; an insert that would pass
 * the length is refused whole.
 */
public class FixedLengthDocument extends PlainDocument
{
    private int m_MaxLength;

    public FixedLengthDocument(int maxLength)
    {
        m_MaxLength = maxLength;
    }

    /**
     * Inserts the text only when the document stays within its length.
     */
    public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException
    {
        // Null text is ignored. With a maximum of 5 and 3 characters held, "abc" is refused whole
        // while "ab" fits.
        if (text != null && getLength() + text.length() <= m_MaxLength)
            super.insertString(offset, text, attributes);
    }
}
