package zaltevo.dmv;

import zaltevo.trace.Trace;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

//-------------------------------------------------------------------------------------
// This class talks to an SMTP server directly to dispatch Email messages for Alert
// Notifications.
//-------------------------------------------------------------------------------------
class SMTPNotifyThread extends Thread
{
  //------------------------------------------------------------------------------------
  // Class Data
  //------------------------------------------------------------------------------------
  static final String  LOOP_BACK_STR            = "127.0.0.1";

  private final int NON_SUCCESSFUL_RET_CODE     = -1;
  private final int NO_ERROR                    = 0;

  //------------------------------------------------------------------------------------
  // Instance Data.
  //------------------------------------------------------------------------------------
  private AlertManager m_TheAlertManager;
  private DMVLogEvent  m_SMTPLogEvent;

  private Socket        m_SMTPSocket;
  private BufferedReader m_In;
  private DataOutputStream    m_Out;

  private InetAddress  m_SMTPServerIP;
  private Vector        m_ToAddrV;
  private String        m_ToAddrStr;
  private String        m_MailFromStr;
  private String        m_MailContentStr; 
  private String        m_WorkStr;

  private String        m_SMTPErrStr;
  private String        m_SMTPHeloHostIPStr;

  private int           m_BadAddrCnt = 0;

  //------------------------------------------------------------------------------------
  // Constructor. Sets up some state data.
  //------------------------------------------------------------------------------------
  SMTPNotifyThread(String  mailFromStr, 
                   Vector  toAddrV,
                   String  mailContentStr, 
                   InetAddress smtpServerIP,
                   AlertManager  alertMgr)
  {
    m_MailFromStr    = mailFromStr;
    m_ToAddrV        = toAddrV;
    m_MailContentStr = mailContentStr;
    m_SMTPServerIP   = smtpServerIP;
    m_TheAlertManager = alertMgr;

    if (AlertManager.m_LocalDMVHostIP != null)
    {
      m_SMTPHeloHostIPStr = AlertManager.m_LocalDMVHostIP.getHostAddress();
    } else 
    {
      m_SMTPHeloHostIPStr = LOOP_BACK_STR;
    }

  }

  //------------------------------------------------------------------------------------
  // This method implements the thread: Sends email to an SMTP server.
  //------------------------------------------------------------------------------------
  public void run()
  {
    StringBuffer buff = new StringBuffer();
    byte[] buffData = null;

    int smtpState = 0;
    int logCode = 0;

    if (setUpTraffic() == NON_SUCCESSFUL_RET_CODE)
    {
      close();
     return;
    }

    // The local IP address (or the loopback address) is used for the HELO command.
    //
    Trace.println(43, "SMTPNotifyThread -- HeloHost: "+ m_SMTPHeloHostIPStr);

    // State 0 also reads the server greeting (220) that is sent before the reply to HELO.
    buff.insert(0, "HELO " + m_SMTPHeloHostIPStr + "\r\n");
  
    // Convert the HELO String to a byte array so it can be sent.
    //
    buffData = getASCII(buff.toString());
    if (buffData == null)
    {
      close();
      return;
    }

    buff.setLength(0);

    // Send HELO string and get a reply code back.
    //
    if (writeMsgElement(smtpState, buffData) == NON_SUCCESSFUL_RET_CODE)
    {
      close();
      return;
    }

    smtpState++;

    buff.insert(0, "MAIL FROM: " + m_MailFromStr + "\r\n");
  
    // Convert the String to a byte array so it can be sent.
    //
    buffData = getASCII(buff.toString());
    if (buffData == null)
    {
      close();
      return;
    }

    buff.setLength(0);

    // Send String and get a reply code back.
    //
    if (writeMsgElement(smtpState, buffData) == NON_SUCCESSFUL_RET_CODE)
    {
      close();
      return;
    }

    smtpState++;

    // The loop count comes from size() while the values come from the enumeration, so the Vector
    // must not change while this runs.
    Enumeration toAddrs = m_ToAddrV.elements();

    // Send each TO Address.
    //---------------------------
    for (int i=0; i < m_ToAddrV.size(); i++)
    {
      buff.insert(0, "RCPT TO: ");
      buff.append((String) toAddrs.nextElement());
      buff.append("\r\n");

      // Convert String to a byte array so it can be sent.
      //
      buffData = getASCII(buff.toString());
      if (buffData == null)
      {
        close();
        return;
      }
      
      buff.setLength(0);

      // Send String and get a reply code back.
      //
      if (writeMsgElement(smtpState, buffData) == NON_SUCCESSFUL_RET_CODE)
      {
        close();
        return;
      }
    }

    smtpState++;

    buff.insert(0, "DATA" + "\r\n");
  
    // Convert the DATA String to a byte array so it can be sent.
    //
    buffData = getASCII(buff.toString());
    if (buffData == null)
    {
      close();
      return;
    }

    buff.setLength(0);

    // Send DATA and get a reply code back.
    //
    if (writeMsgElement(smtpState, buffData) == NON_SUCCESSFUL_RET_CODE)
    {
      close();
      return;
    }

    // The content must already end with the lone-dot terminator, as SMTPMsgPackager builds it.
    // Without it the server waits for more data and readLine blocks.
    buff.insert(0, m_MailContentStr);
  
    // Convert the String to a byte array so it can be sent.
    //
    buffData = getASCII(buff.toString());
    if (buffData == null)
    {
      close();
      return;
    }

    buff.setLength(0);

    // Send the message content; it is answered like MAIL FROM, and a rejection has already
    // reset and quit the session.
    //
    if (writeMsgElement(1, buffData) == NON_SUCCESSFUL_RET_CODE)
    {
      close();
      return;
    }

    // Send QUIT and we're done.
    //
    callQuit();

    close();
  }

  //------------------------------------------------------------------------------------------
  // Establishes the socket to use to communicate with the SMTP server.
  //------------------------------------------------------------------------------------------
  private int setUpTraffic()
  {
    InputStreamReader inStreamReader = null;

    try    
    {
      m_SMTPSocket = new Socket(m_SMTPServerIP, 25);
    } catch (IOException ioe)
    {
      m_SMTPErrStr = SalsaResource.getString("SMTP_SOCKET_ERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 10);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

      return NON_SUCCESSFUL_RET_CODE;
    }

    try    
    {
      m_Out = new DataOutputStream(m_SMTPSocket.getOutputStream());

      // Replies are read as ISO-8859-1, the same charset used by getASCII. That way every byte
      // maps to exactly one char.
      inStreamReader = new InputStreamReader(m_SMTPSocket.getInputStream(), "ISO-8859-1");
      m_In = new BufferedReader(inStreamReader);
        
    } catch (UnsupportedEncodingException usee)
    {
      m_SMTPErrStr = SalsaResource.getString("UNSUPPORTED_ENCODE_ERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 18);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

      return NON_SUCCESSFUL_RET_CODE;

    } catch (IOException ioe)
    {
      m_SMTPErrStr = SalsaResource.getString("SMTP_STREAM_ERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 11);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

      return NON_SUCCESSFUL_RET_CODE;
    }

    return NO_ERROR;
  }

  //------------------------------------------------------------------------------------------
  // The messages which are sent to the SMTP server need to be sent as byte arrays - not strings.
  // This requires that the String to be sent must be converted to bytes using the ISO-8859-1
  // encoding.
  //------------------------------------------------------------------------------------------
  private byte[] getASCII(String bufStr)
  {
    byte[] buffData = null;

    try    
    {
      buffData = bufStr.getBytes("ISO-8859-1");
    } catch (UnsupportedEncodingException usee)
    {
      m_SMTPErrStr = SalsaResource.getString("CONVERSION_ENCODE_ERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 9);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);
    }

    // Returns null if the charset is unsupported, and every caller stops on null.
    return buffData;
  }

  /**
   * Writes one command and then reads its reply. An I/O error is logged and returns -1.
   */
  private int writeMsgElement(int state, byte[] buffData)
  {
    try
    {
      m_Out.write(buffData, 0, buffData.length);
    } catch (IOException ioe) 
    {
      m_SMTPErrStr = SalsaResource.getString("SMTP_SEND_IOERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 11);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

      return NON_SUCCESSFUL_RET_CODE;
    }

    return checkForRC(state);
  }

  /**
   * Reads one reply line and checks it against the state. 0 is HELO, 1 is MAIL or content, 2 is
   * RCPT, 3 is DATA, 4 is QUIT and 5 is RSET. An end of stream counts as an I/O error.
   */
  private int checkForRC(int smtpState)
  {
    String nextReadStr = "";

    try    
    {
      nextReadStr = m_In.readLine();
    } catch (IOException ioe) 
    {
      m_SMTPErrStr = SalsaResource.getString("SMTP_SEND_IOERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 11);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);
      return NON_SUCCESSFUL_RET_CODE;
    }

    if (nextReadStr == null)
    {
      m_SMTPErrStr = SalsaResource.getString("SMTP_SEND_IOERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 11);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

      return NON_SUCCESSFUL_RET_CODE;
    }

    // Check the error code text for special items.
    //
    if (nextReadStr.indexOf("451") == 0)
    {
      m_SMTPErrStr = SalsaResource.getString("SMTP_TIMEOUT_ERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 13);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

      return NON_SUCCESSFUL_RET_CODE;
    }

    if (nextReadStr.indexOf("500") == 0)
    {
      m_SMTPErrStr = SalsaResource.getString("SMTP_UNKNOWNCMD_ERROR");
      m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 14);
      m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

      return NON_SUCCESSFUL_RET_CODE;
    }


    switch (smtpState)
    {
      case 0:
      
        // A '-' after the three-digit code marks a multiline reply. All lines are skipped until
        // the last one.
        while ((nextReadStr.indexOf("-") == 3))
        {
          try    
          {
            nextReadStr = m_In.readLine();
          } catch (IOException ioe) 
          {
            m_SMTPErrStr = SalsaResource.getString("SMTP_SEND_IOERROR");
            m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 11);
            m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

            return NON_SUCCESSFUL_RET_CODE;
          }

          if (nextReadStr == null)
          {
            m_SMTPErrStr = SalsaResource.getString("SMTP_SEND_IOERROR");
            m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 11);
            m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

            return NON_SUCCESSFUL_RET_CODE;
          }
        } 

        // The 220 greeting comes before the HELO reply, so its lines are skipped to reach the
        // reply.
        while(nextReadStr.indexOf("220") == 0)
        {
          try    
          {
            nextReadStr = m_In.readLine();
          } catch (IOException ioe) 
          {
            m_SMTPErrStr = SalsaResource.getString("SMTP_SEND_IOERROR");
            m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 11);
            m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

            return NON_SUCCESSFUL_RET_CODE;
          }

          if (nextReadStr == null)
          {
            m_SMTPErrStr = SalsaResource.getString("SMTP_SEND_IOERROR");
            m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 11);
            m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

            return NON_SUCCESSFUL_RET_CODE;
          }
        }    
        
        if (nextReadStr.startsWith("250"))
        {
          break;
        }

        m_SMTPErrStr = SalsaResource.getString("SMTP_TRANSPORT_ERROR");
        m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 6);
        m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

        return NON_SUCCESSFUL_RET_CODE;


      case 1:

        if (nextReadStr.startsWith("250"))
        {
          break;
        }

        m_SMTPErrStr = SalsaResource.getString("SMTP_TRANSPORT_ERROR");
        m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 6);
        m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

        // Reset the SMTP session. 
        //
        doAReset();

        return NON_SUCCESSFUL_RET_CODE;

      case 2:

        if (nextReadStr.startsWith("250"))
        {
          break;
        }

        // A TO Address rejected with 550 is ignored, unless every TO Address has been
        // rejected.
        //
        if (nextReadStr.startsWith("550"))
        {
          m_BadAddrCnt++;
          // This fails only when the count reaches the number of recipients. For example, with 3
          // addresses, the third 550 fails the session.
          if (m_BadAddrCnt == m_ToAddrV.size())
          {
            m_SMTPErrStr = SalsaResource.getString("SMTP_INVALID_TOADDRESS_ERROR");
            m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 17);
            m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);
        
            // Reset the SMTP session. 
            //
            doAReset();

            return NON_SUCCESSFUL_RET_CODE;

          } else
          {
            break;
          }
        }

        m_SMTPErrStr = SalsaResource.getString("SMTP_TRANSPORT_ERROR");
        m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 6);
        m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

        // Reset the SMTP session. 
        //
        doAReset();

        return NON_SUCCESSFUL_RET_CODE;

      case 3:

        if (nextReadStr.startsWith("354"))
        {
          break;
        }

        m_SMTPErrStr = SalsaResource.getString("SMTP_TRANSPORT_ERROR");
        m_SMTPLogEvent = new DMVLogEvent(this, m_SMTPErrStr, 6);
        m_TheAlertManager.fireDMVLogEvent(m_SMTPLogEvent);

        // Reset the SMTP session. 
        //
        doAReset();

        return NON_SUCCESSFUL_RET_CODE;

      // A reply other than 221 to QUIT returns -1 with no log event, and callers ignore the
      // result.
      case 4:

        if (nextReadStr.startsWith("221"))
        {
          break;
        } else
        {
          return NON_SUCCESSFUL_RET_CODE;
        }


      // The reply to RSET is read but accepted whatever it is.
      case 5:   // Ignore reset states

        break;

      default:

        return NON_SUCCESSFUL_RET_CODE;
    }

    return NO_ERROR;
  }

  /**
   * Sends RSET and then QUIT after a rejected step. Callers still return -1 and close afterwards.
   */
  private void doAReset()
  {
    StringBuffer buff = new StringBuffer();
    byte[] buffData = null;

    // Reset the SMTP session.
    buff.insert(0, "RSET" + "\r\n");

    // Convert the RESET string to a byte array so it can be sent.
    //
    buffData = getASCII(buff.toString());

    if (buffData != null)
    {
      // Send string and get a reply code back.
      //
      writeMsgElement(5, buffData);
    }

    // Quit the SMTP session regardless of the reply code.
    //
   
    callQuit();
  }

  private void callQuit()
  {
    StringBuffer buff = new StringBuffer();
    byte[] buffData = null;

    buff.insert(0, "QUIT" + "\r\n");
  
    // Convert the QUIT string to a byte array so it can be sent.
    //
    buffData = getASCII(buff.toString());

    if (buffData != null)
    {
      // Send string; the reply code is not acted upon, since the state of the
      // session is unknown.
      //
      writeMsgElement(4, buffData);
    }
  }

  //------------------------------------------------------------------------------------------
  // Need to close all the resources allocated to send the notification.
  //------------------------------------------------------------------------------------------
  private void close()
  {
    if (m_SMTPSocket != null)
    {
      try { m_SMTPSocket.close(); } catch (IOException ioe) {};
    }

    if (m_In != null)
    {
      try {m_In.close(); } catch (IOException ioe) {};
    }

    if (m_Out != null)
    {
      try { m_Out.flush(); } catch (IOException ioe) {};
    }
  }
}
