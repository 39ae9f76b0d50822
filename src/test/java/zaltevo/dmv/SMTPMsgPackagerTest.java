/*
 * Checks that buildSMTPMsg turns a CR LF in the recipient into two spaces, so no Bcc header line
 * is formed. It also checks that body LFs become CR LF, that a lone dot line is doubled, and that
 * the mail ends with CR LF dot CR LF.
 */
package zaltevo.dmv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The alert mail keeps its headers on one line each and cannot end early. */
public class SMTPMsgPackagerTest
{
    @Test
    public void headersStayOnOneLineAndBodyDotsAreDoubled()
    {
        String mail = new SMTPMsgPackager().buildSMTPMsg("now", "a@b", "c@d\r\nBcc: e@f", "Brig", "127.0.20.3",
                                                         "station", "2", "now", "line\n.\nend", null, null);
        assertTrue(mail.contains("\r\nTo: c@d  Bcc: e@f\r\n"));
        assertFalse(mail.contains("\r\nBcc:"));
        assertEquals("Event Message: line\r\n..\r\nend\r\n.\r\n", mail.substring(mail.indexOf("Event Message")));
    }
}
