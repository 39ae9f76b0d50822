/*
 * Holds one email address as an alert destination and reports a fixed type code of 0. The address
 * is assigned only in the constructor. getDestination returns it as an Object, and toString
 * differs from getDestinationDisplay by prefixing the class name.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.AlertSetting;

import java.io.Serializable;

public class SMTPAlertSetting implements Serializable, AlertSetting
{
  //---------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------
  private String m_EmailAddr;

  //---------------------------------------------------------------------------
  // Class Data
  //---------------------------------------------------------------------------
  private static final long serialVersionUID = -6536143814421382095L;

  private int m_Version = 1;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public SMTPAlertSetting(String emailAddr) 
  {
    m_EmailAddr = emailAddr;
  }

  public int getType()
  {
    return 0;
  }
  
  public Object getDestination()
  {
    return m_EmailAddr;
  }

  public void setDestination(Object dest)
  {
  }

  public String toString()
  {
    StringBuffer strBuf = new StringBuffer();
    
    strBuf.append(this.getClass().getName() + ": Email Destination Address = ");
    strBuf.append(m_EmailAddr);

    return strBuf.toString();
  }

  public String getDestinationDisplay()
  {
    // A null address is shown as the text "null" rather than returned as null.
    return (m_EmailAddr == null ? "null" : m_EmailAddr);
  }

}
