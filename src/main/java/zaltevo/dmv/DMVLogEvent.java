package zaltevo.dmv;

import java.util.EventObject;

/**
 * A message for the program's log, with its code.
 */
public class DMVLogEvent extends EventObject
{
    private String m_Message;
    private int    m_Code;

    public DMVLogEvent(Object source, String message, int code)
    {
        // EventObject refuses a null source with an IllegalArgumentException.
        super(source);
        m_Message = message;
        m_Code = code;
    }

    public String getMessage() { return m_Message; }

    public int getCode() { return m_Code; }
}
