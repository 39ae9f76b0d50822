/*
 * Assembles the text of an alert email, headers and body, in the form sent after an SMTP DATA
 * command. Both builders append to one shared buffer that starts with MIME-Version and plain-text
 * content headers. They then add From, Date, To, a Subject formatted from the node name, a blank
 * line, and labelled body lines, ending with the lone-dot terminator. Header values pass through
 * headerValue so embedded line breaks cannot start a new header, and body values pass through
 * bodyText for CRLF endings and dot-stuffing.
 */
package zaltevo.dmv;

import java.text.MessageFormat;

class SMTPMsgPackager
{

  //---------------------------------------------------------------------------------------------
  // Class Data
  //---------------------------------------------------------------------------------------------
  private static final String END_OF_MAIL  = ".\r\n";
  private static final String CR_LF            = "\r\n";
  private static final String MAIL_DATE               = "Date: ";
  private static final String MAIL_FROM               = "From: ";
  private static final String MAIL_TO                 = "To: ";
  private static final String MAIL_SUBJECT            = "Subject: ";
  private static final String MAIL_MIME_VERSION       = "MIME-Version: 1.0\r\n";
  private static final String MAIL_CONTENT_TYPE       = "Content-Type: text/plain;charset=us-ascii\r\n";
  private static final String MAIL_CONTENT_ENCODING   = "Content-Transfer-Encoding: 7bit\r\n";
  private static final String FAILING_HOST_IP         = "Host IP Address: ";
  private static final String FAILING_HOST_NAME       = "Host ID: ";
  private static final String FAILING_NODE_NAME       = "Node ID: ";
  private static final String ALERT_ERR_CODE          = "Event Error Code: ";
  private static final String ALERT_TIME              = "Event occurred: ";
  private static final String ALERT_MSG               = "Event Message: ";
  private static final String ALERT_USER_DATA         = "User-Supplied Information";
  private static final String ALERT_SUMMARY           = "Summary";

  //---------------------------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------------------------
  private StringBuffer m_EmailBuff = new StringBuffer(MAIL_MIME_VERSION + MAIL_CONTENT_TYPE + MAIL_CONTENT_ENCODING);

  //---------------------------------------------------------------------------------------------
  // Builds the SMTP message payload for an Alert. The components of the message (other than the
  //  payload headers) are contained in the parameters.
  //---------------------------------------------------------------------------------------------
  public String buildSMTPMsg(String date, String mailFrom, String mailTo, 
                             String nodeName, String ipAddr, String hostName, String errCode,
                             String time, String msg, String userSupplied, String warnings)
  {
    String subject = null;

    // The resource pattern's placeholder is filled with nodeName; a null nodeName is formatted as
    // the text null.
    subject = MessageFormat.format(SalsaResource.getString("EMAIL_SUBJECT_LINE"), new Object[] {nodeName});

    // TO, FROM, and Subject Headers
    //------------------------------
    m_EmailBuff.append(MAIL_FROM + headerValue(mailFrom) + "\r\n");
    // headerValue returns null for null input, and string concatenation then writes the word null
    // as the header value.
    m_EmailBuff.append(MAIL_DATE + headerValue(date) + "\r\n");
    m_EmailBuff.append(MAIL_TO + headerValue(mailTo) + "\r\n");
    // The second CRLF leaves an empty line, which separates the headers from the body.
    m_EmailBuff.append(MAIL_SUBJECT + headerValue(subject) + "\r\n" + "\r\n");

    // User-supplied data if present
    //-------------------------------
    if (userSupplied != null && (! userSupplied.equals("")))
    {
      // The user text is passed with atLineStart true because it begins on its own line, so a
      // leading dot is doubled; the Summary label then introduces the fixed fields.
      m_EmailBuff.append(ALERT_USER_DATA + "\r\n" + bodyText(userSupplied, true) + "\r\n" + ALERT_SUMMARY + "\r\n");
    }

    // Failing Dev Name, IP Address, Alert Time and Message
    //------------------------------------------------------
    m_EmailBuff.append(FAILING_NODE_NAME + bodyText(nodeName, false) + "\r\n");
    // These values are passed with atLineStart false because they follow a label on the same line;
    // only dots after line breaks inside a value are doubled.
    m_EmailBuff.append(FAILING_HOST_IP + bodyText(ipAddr, false) + "\r\n");
    m_EmailBuff.append(FAILING_HOST_NAME + bodyText(hostName, false) + "\r\n");
    m_EmailBuff.append(ALERT_ERR_CODE + bodyText(errCode, false) + "\r\n");
    m_EmailBuff.append(ALERT_TIME + bodyText(time, false) + "\r\n");
    m_EmailBuff.append(ALERT_MSG + bodyText(msg, false) + "\r\n");
      
    // Warnings are added after an empty line, and only when they are non-null and non-empty.
    if (warnings != null && (! warnings.equals("")))
    {
      m_EmailBuff.append("\r\n" + bodyText(warnings, true) + "\r\n");
    }

    // Every preceding append ends in CRLF, so this line completes the CRLF.CRLF sequence that ends
    // SMTP message data.
    m_EmailBuff.append(END_OF_MAIL);

    return m_EmailBuff.toString();
  }

  //---------------------------------------------------------------------------------------------
  // Builds the SMTP message payload for a test Alert. The components of the message (other than
  //  the payload headers) are contained in the parameters.
  //---------------------------------------------------------------------------------------------
  public String buildSMTPTestMsg(String date, String mailFrom, String mailTo, 
                                 String nodeName, String time, String msg)
  {
    String subject = null;

    // The test message carries only date, sender, recipient, subject, node name, time and message,
    // with Date written before From.
    subject = MessageFormat.format(SalsaResource.getString("EMAIL_SUBJECT_LINE"), new Object[] {nodeName});

    // TO, FROM, and Subject Headers
    //------------------------------
    m_EmailBuff.append(MAIL_DATE + headerValue(date) + "\r\n");
    m_EmailBuff.append(MAIL_FROM + headerValue(mailFrom) + "\r\n");
    m_EmailBuff.append(MAIL_TO + headerValue(mailTo) + "\r\n");
    m_EmailBuff.append(MAIL_SUBJECT + headerValue(subject) + "\r\n" + "\r\n");


    // Failing Dev Name, Alert Time and Message
    //------------------------------------------------------
    m_EmailBuff.append(FAILING_NODE_NAME + bodyText(nodeName, false) + "\r\n");
    m_EmailBuff.append(ALERT_TIME + bodyText(time, false) + "\r\n");
    m_EmailBuff.append(ALERT_MSG + bodyText(msg, false) + "\r\n");
      
    m_EmailBuff.append(END_OF_MAIL);

    return m_EmailBuff.toString();
  }

  //---------------------------------------------------------------------------------------------
  // Keeps a header value on a single line by turning line breaks into spaces.
  //---------------------------------------------------------------------------------------------
  private static String headerValue(String value)
  {
    // Null passes through unchanged rather than becoming an empty string.
    if (value == null)
    {
      return null;
    }

    StringBuffer out = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      // Each CR or LF becomes one space, so "a\r\nb" becomes "a  b", with two spaces and the same
      // length as the input.
      out.append((c == '\r' || c == '\n') ? ' ' : c);
    }
    return out.toString();
  }

  //---------------------------------------------------------------------------------------------
  // Writes text into the message body with CRLF line endings, doubling a leading '.' on each
  //  line as SMTP requires for the DATA section.
  //---------------------------------------------------------------------------------------------
  private static String bodyText(String value, boolean atLineStart)
  {
    if (value == null)
    {
      return null;
    }

    StringBuffer out = new StringBuffer(value.length() + 8);
    // atLineStart tells whether the first character sits at the start of a line in the message;
    // callers pass false when the value follows a label.
    boolean lineStart = atLineStart;
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      if (c == '\r' || c == '\n')
      {
        // A CR followed by LF is consumed as one break, and a lone CR or lone LF also becomes
        // CRLF; for example "a\rb\nc" becomes "a\r\nb\r\nc".
        if (c == '\r' && i + 1 < value.length() && value.charAt(i + 1) == '\n')
        {
          i++;
        }
        out.append(CR_LF);
        lineStart = true;
        continue;
      }
      // With atLineStart true, ".x\n.y" becomes "..x\r\n..y"; with false, only the second dot is
      // doubled, giving ".x\r\n..y".
      if (lineStart && c == '.')
      {
        out.append('.');
      }
      out.append(c);
      lineStart = false;
    }
    return out.toString();
  }
}
