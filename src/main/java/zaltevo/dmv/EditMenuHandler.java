package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.v0912api01.shared.MessageBox;

import java.awt.Window;
import java.text.MessageFormat;
import java.util.HashMap;

import javax.swing.JOptionPane;

/**
 * The actions of the Edit menu: add and remove devices, configure alerts and their destinations.
 */
public class EditMenuHandler
{
  //---------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------
  private MainView         m_MainView;
  DeviceModel              m_DeviceModel;
  private DeviceView       m_DeviceView;
  AlertManager             m_AlertManager;
  DeviceTree               m_DeviceTree;
  MainLogListener          m_LogListener;
  DeviceTable              m_DeviceTable;
  NodeProvider             m_NodeProvider;
  DmvDataStore             m_DataStore;
  ToolsMenuHandler         m_ToolsMenuHandler;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public EditMenuHandler(MainView mainView, DeviceModel deviceModel, DeviceView deviceView,
                         AlertManager alertManager, DeviceTree deviceTree, MainLogListener logListener,
                         DeviceTable deviceTable, NodeProvider nodeProvider, HashMap scriptEngineMap,
                         DmvDataStore dataStore)
  {
    m_MainView = mainView;
    m_DeviceModel = deviceModel;
    m_DeviceView = deviceView;
    m_AlertManager = alertManager;
    m_DeviceTree = deviceTree;
    m_LogListener = logListener;
    m_DeviceTable = deviceTable;
    m_NodeProvider = nodeProvider;
    m_DataStore = dataStore;
    m_ToolsMenuHandler = new ToolsMenuHandler(mainView, deviceModel, scriptEngineMap);
  }

  public AlertManager getAlertManager()
  {
    return m_AlertManager;
  }

  //---------------------------------------------------------------------------
  // Actions
  //---------------------------------------------------------------------------
  /**
   * Asks for the address of a storage array and manages it; an empty answer does nothing, an
   * address that does not answer is told.
   */
  public void addDevice()
  {
    Window window = m_MainView.getContainingWindow();
    String address = JOptionPane.showInputDialog(window, SalsaResource.getString("TEXT_ADD_DEVICE"),
                                                 SalsaResource.getString("TITLE_ADD_DEVICE"), JOptionPane.PLAIN_MESSAGE);
    if (address == null || address.trim().length() == 0)
      return;
    try {
      m_NodeProvider.addDevice(address.trim());
    } catch (Exception e) {
      new MessageBox(window, SalsaResource.getString("TITLE_ADD_DEVICE"),
                     MessageFormat.format(SalsaResource.getString("ADD_DEVICE_ERROR"), new Object[] {address.trim()}),
                     18, 4, 10).setVisible(true);
    }
  }

  /**
   * Stops managing the selected devices, through the tree or the table, whichever holds the
   * selection.
   */
  public void removeDevice()
  {
    DeviceNode[] nodes = m_DeviceView.getSelectedNodes();
    if (nodes == null || nodes.length == 0)
      return;
    Object requester = (m_DeviceView.getSelectedComponent() == m_DeviceView.getDeviceTree())
                       ? (Object) m_DeviceModel.getDeviceTreeModel() : m_DeviceModel.getDeviceTableModel();
    m_DeviceModel.removeNodes(requester, nodes);
  }

  /**
   * Opens the alert configuration.
   */
  public void editGlobalAlerts()
  {
    new TALPAlertsDialog(m_MainView.getContainingWindow(), m_DeviceModel, m_ToolsMenuHandler, this,
                         m_MainView.getHelpBroker()).setVisible(true);
  }

  /**
   * Opens the alert destinations of the selected node.
   */
  public void editDestAlerts()
  {
    DeviceNode[] nodes = m_DeviceView.getSelectedNodes();
    if (nodes != null && nodes.length == 1)
      editDestAlerts(nodes[0].getDomainNode(), m_MainView.getContainingWindow());
  }

  /**
   * Opens the alert destinations of the node over the given window.
   */
  public void editDestAlerts(DomainNode node, Window owner)
  {
    new AlertDestinationsDialog(owner, node, m_AlertManager).setVisible(true);
  }
}
