package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.Edge;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.v0912api01.shared.DataStoreException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Keeps the alert settings and sends the e-mail alerts: when a storage array comes to need
 * attention, one message goes to the destinations of the array, of the hosts that manage it and
 * of the management station. Nothing is sent without a mail server and a destination.
 */
public class AlertManager
{
  //---------------------------------------------------------------------------
  // Class Data
  //---------------------------------------------------------------------------
  /** The address of this machine, named in the HELO of each mail. */
  static InetAddress m_LocalDMVHostIP;
  private static String m_MailServerName;
  private static String m_MailSenderAddr;

  //---------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------
  private NodeProvider    m_NodeProvider;
  private DmvDataStore    m_DataStore;
  private MainLogListener m_LogListener;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public AlertManager(NodeProvider nodeProvider, DmvDataStore dataStore)
  {
    m_NodeProvider = nodeProvider;
    m_DataStore = dataStore;
    try {
      // A failed lookup leaves the address null, and mails then carry an empty host name.
      m_LocalDMVHostIP = InetAddress.getLocalHost();
    } catch (UnknownHostException uhe) {
      m_LocalDMVHostIP = null;
    }
    // The static mail settings are reloaded from the store by every new AlertManager.
    m_MailServerName = dataStore.getMailServer();
    m_MailSenderAddr = dataStore.getMailSender();
    nodeProvider.addNodeStateChangeListener(new NodeStateChangeListener() {
      public void nodeStateChanged(NodeStateChangeEvent event) {
        DomainNode node = (DomainNode) event.getSource();
        // Alerts go out only when the event type, node type and status are all 2. Any other change
        // sends nothing.
        if (event.getEventType() == 2 && node.getNodeType() == 2 && node.getStatus() == 2)
          sendAlert(node);
      }
    });
  }

  //---------------------------------------------------------------------------
  // Global settings
  //---------------------------------------------------------------------------
  public String getMailServerName() { return m_MailServerName; }

  public String getMailSenderAddr() { return m_MailSenderAddr; }

  /**
   * Sets the mail server. With resolve, the name must be known to the network: an unknown host
   * throws and leaves the setting as it was. An empty name means no mail server.
   */
  public static void setMailServerName(String name, boolean resolve) throws UnknownHostException
  {
    if (resolve && name.length() > 0)
      InetAddress.getByName(name);
    m_MailServerName = name;
  }

  /**
   * Sets the sender address of the mails; the flag is there for symmetry with the server, as an
   * address needs no resolution.
   */
  public static void setMailSenderAddr(String address, boolean resolve)
  {
    m_MailSenderAddr = address;
  }

  /**
   * Writes the mail server and sender to the data store.
   */
  public void setAlertGlobals() throws DataStoreException
  {
    // The static setters change only the in-memory values. They reach the store only through this
    // method.
    m_DataStore.setMailServer(m_MailServerName);
    m_DataStore.setMailSender(m_MailSenderAddr);
    m_DataStore.save();
  }

  //---------------------------------------------------------------------------
  // Destinations
  //---------------------------------------------------------------------------
  /**
   * @return the AlertSettings of the node
   */
  public Vector getAlertDestinations(DomainNode node)
  {
    return m_DataStore.getAlertDestinations(node.getName());
  }

  /**
   * Stores the AlertSettings of the node in the data store.
   */
  public void setAlertDestinations(DomainNode node, Vector destinations) throws DataStoreException
  {
    m_DataStore.setAlertDestinations(node.getName(), destinations);
    m_DataStore.save();
  }

  //---------------------------------------------------------------------------
  // Sending
  //---------------------------------------------------------------------------
  /**
   * Sends the alert of the array to the destinations of the array, its hosts and the management
   * station.
   */
  void sendAlert(DomainNode array)
  {
    Vector nodes = new Vector();
    nodes.add(array);
    // Besides the array itself, only out-edge targets of node type 1 are added.
    Edge[] outEdges = array.getConnectivity().getOutEdges();
    for (int i = 0; i < outEdges.length; i++) {
      if (outEdges[i].getToNode().getNodeType() == 1)
        nodes.add(outEdges[i].getToNode());
    }
    // Every node of type 0 known to the provider is added, whatever its links.
    DomainNode[] allNodes = m_NodeProvider.getNodes();
    for (int i = 0; i < allNodes.length; i++) {
      if (allNodes[i].getNodeType() == 0)
        nodes.add(allNodes[i]);
    }
    Vector toAddrV = new Vector();
    for (int i = 0; i < nodes.size(); i++) {
      Vector settings = getAlertDestinations((DomainNode) nodes.elementAt(i));
      for (int j = 0; j < settings.size(); j++) {
        Object address = ((SMTPAlertSetting) settings.elementAt(j)).getDestination();
        // Addresses are compared with equals, so an address named on several nodes gets a single
        // copy.
        if (!toAddrV.contains(address))
          toAddrV.add(address);
      }
    }
    // The addresses are gathered before this check, so the data store is read even when nothing
    // will be sent.
    if (toAddrV.isEmpty() || !hasMailServer())
      return;
    // Only the array's first address goes into the message. An array with no addresses gives an
    // empty string.
    InetAddress[] addresses = (InetAddress[]) array.getNodeInfo();
    // One timestamp serves both date fields of the message, so they always agree.
    String now = new Date().toString();
    String message = new SMTPMsgPackager().buildSMTPMsg(now, m_MailSenderAddr, join(toAddrV), array.getName(),
        addresses == null || addresses.length == 0 ? "" : addresses[0].getHostAddress(),
        m_LocalDMVHostIP == null ? "" : m_LocalDMVHostIP.getHostName(), String.valueOf(array.getStatus()), now,
        MessageFormat.format(SalsaResource.getString("ALERT_NEEDS_ATTENTION"), new Object[] {array.getName()}),
        null, null);
    send(toAddrV, message);
  }

  /**
   * Sends a test message for the node to one address.
   * @return false when no mail server is set, so nothing was sent
   */
  public boolean sendTestMessage(DomainNode node, String address)
  {
    if (!hasMailServer())
      return false;
    Vector toAddrV = new Vector();
    toAddrV.add(address);
    String now = new Date().toString();
    send(toAddrV, new SMTPMsgPackager().buildSMTPTestMsg(now, m_MailSenderAddr, address, node.getName(), now,
        SalsaResource.getString("ALERT_TEST_MESSAGE")));
    // True means the message was handed to send. An unknown mail server is only logged and still
    // returns true.
    return true;
  }

  private static boolean hasMailServer()
  {
    // Null and the empty string both mean no mail server.
    return m_MailServerName != null && m_MailServerName.length() > 0;
  }

  /**
   * Hands the message to an SMTPNotifyThread; an unknown mail server is logged.
   */
  private void send(Vector toAddrV, String message)
  {
    try {
      // The server name is resolved on every send, so a changed setting applies to the next mail.
      new SMTPNotifyThread(m_MailSenderAddr, toAddrV, message, InetAddress.getByName(m_MailServerName), this).start();
    } catch (UnknownHostException uhe) {
      // Nothing is sent when the server does not resolve, and the failure goes to the log with
      // code 10.
      fireDMVLogEvent(new DMVLogEvent(this, SalsaResource.getString("SMTP_MAILSERVER_UNKNOWNHOST"), 10));
    }
  }

  /**
   * @return the addresses separated by commas
   */
  private static String join(Vector addresses)
  {
    // For example, a@x and b@y give "a@x, b@y". An empty vector gives an empty string.
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < addresses.size(); i++) {
      if (i > 0)
        buffer.append(", ");
      buffer.append(addresses.elementAt(i));
    }
    return buffer.toString();
  }

  //---------------------------------------------------------------------------
  // Log
  //---------------------------------------------------------------------------
  void setLogListener(MainLogListener listener)
  {
    m_LogListener = listener;
  }

  /**
   * Hands the event to the program's log.
   */
  public void fireDMVLogEvent(DMVLogEvent event)
  {
    // Events are dropped while no log listener is set.
    if (m_LogListener != null)
      m_LogListener.dmvLogEvent(event);
  }
}
