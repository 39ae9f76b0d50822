/*
 * Builds the right-click menu for the device tree's root node, with items for auto-discovery,
 * adding a device, global alert settings, alert destinations and a task assistant. The constructor
 * stores the main view and its collaborators, then calls initMenus() from BaseMenu.
 * initializeMenuHandlers builds the three handlers and the enable logic from those stored
 * references. createMenuItems binds each item to an action name and one handler, and
 * enableDisableMenuItems sets item states from the enable logic's bit set. Labels and mnemonics
 * are looked up by resource key through getString and getChar.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.awt.Window;
import java.util.HashMap;

import javax.help.HelpBroker;

public class RootNodePopupMenu
  extends BaseMenu
{
  //---------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------  
  public javax.swing.JMenuItem m_AutoDiscoveryMenuItem;
  /**
   * These menu items are public and stay null until createMenuItems assigns them;
   * enableDisableMenuItems dereferences four of them, so it must not run before createMenuItems.
   */
  public javax.swing.JMenuItem m_AddDeviceMenuItem;
  public javax.swing.JMenuItem m_ConfigureGlobalMenuItem;
  public javax.swing.JMenuItem m_AlertDestinationMenuItem;
    public javax.swing.JMenuItem m_TALPMenuItem;

  private Window                   m_Parent;
  private MainView                 m_MainView;
  private DeviceModel              m_DeviceModel;
  private DeviceView               m_DeviceView;
  private AlertManager             m_AlertManager;
  private DeviceTree               m_DeviceTree;
  private MainLogListener          m_LogListener;
  private NodeProvider             m_NodeProvider;
  private HelpBroker               m_HelpBroker;
  private HashMap                  m_ScriptEngineMap;
  private DeviceTable              m_DeviceTable;
  private DmvDataStore             m_DataStore;

  //---------------------------------------------------------------------------
  // Handlers
  //---------------------------------------------------------------------------
  protected ToolsMenuHandler       m_ToolsMenuHandler;
  protected EditMenuHandler        m_EditMenuHandler;
  protected ViewMenuHandler        m_ViewMenuHandler;
  protected EMWEnableDisableLogic  m_EnableLogic;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public RootNodePopupMenu(ActionHandlerRedirector ahRedirector,
                           MainView          mainView,
                           DeviceModel       deviceModel,
                           DeviceView        deviceView,
                           AlertManager      alertManager,
                           DeviceTree        deviceTree,
                           MainLogListener   logListener,
                           DeviceTable       deviceTable,
                           NodeProvider      nodeProvider,
                           HashMap           scriptEngineMap,
                           DmvDataStore      dataStore)
  {
    super(ahRedirector);
    // The parent window and help broker are read from mainView, so a null mainView throws
    // NullPointerException here before any later field is set.
    m_Parent          = mainView.getContainingWindow();
    m_MainView        = mainView;
    m_HelpBroker      = m_MainView.getHelpBroker();
    m_DeviceModel     = deviceModel;
    m_DeviceView      = deviceView;
    m_AlertManager    = alertManager;
    m_DeviceTree      = deviceTree;
    m_LogListener     = logListener;
    m_NodeProvider    = nodeProvider;
    m_ScriptEngineMap = scriptEngineMap;
    m_DeviceTable     = deviceTable;
    m_DataStore       = dataStore;
            
    // Runs last so every collaborator field is already set; initializeMenuHandlers passes these
    // fields to the handler constructors, and createMenuItems reads the handler fields.
    initMenus();
  }

  public void createMenuItems()
  {
    // Each item gets a resource key for its label, one for its mnemonic, an action name and the
    // handler it is routed to; the handler fields must already have been built by
    // initializeMenuHandlers.
    m_AutoDiscoveryMenuItem     = addMenuItem("MENU_ITEM_AUTO_DISCOVER", "MENU_ITEM_POPUP_AUTO_DISCOVER_MNEMONIC", "autoDiscover", m_ToolsMenuHandler);
    addSeparator();
    m_AddDeviceMenuItem         = addMenuItem("MENU_ITEM_ADD",           "MENU_ITEM_ADD_MNEMONIC",                  "addDevice",       m_EditMenuHandler);
    addSeparator();
    m_ConfigureGlobalMenuItem   = addMenuItem("MENU_ITEM_ALERT_GLOBALS", "MENU_ITEM_ALERT_GLOBALS_MNEMONIC",        "editGlobalAlerts",m_EditMenuHandler);
    m_AlertDestinationMenuItem  = addMenuItem("MENU_ITEM_ALERT_DESTINATIONS", "MENU_ITEM_POPUP_ALERT_DESTINATIONS_MNEMONIC", "editDestAlerts", m_EditMenuHandler);
    addSeparator();

    m_TALPMenuItem              = addMenuItem("MENU_ITEM_TALP",           "MENU_ITEM_TALP_MNEMONIC",                  "taskAssistant",       m_ViewMenuHandler);
  }

  protected void enableDisableMenuItems()
  {
    // The bit set is computed first, with a null argument, so the getBit reads below see current
    // values; each item maps to a fixed bit index.
    m_EnableLogic.getBitSet(null);
    m_AutoDiscoveryMenuItem.setEnabled(m_EnableLogic.getBit(10));
    m_AddDeviceMenuItem.setEnabled(    m_EnableLogic.getBit(0)); 
    m_ConfigureGlobalMenuItem.setEnabled( m_EnableLogic.getBit(2));
    m_AlertDestinationMenuItem.setEnabled( m_EnableLogic.getBit(3));
  }

  protected void initializeMenuHandlers()
  {
    m_ToolsMenuHandler   = new ToolsMenuHandler(m_MainView, m_DeviceModel, m_ScriptEngineMap);
    addMenuHandler(m_ToolsMenuHandler);                                                      
                                                    
      // The edit handler is created before the view handler because ViewMenuHandler receives it as
      // a constructor argument.
      m_EditMenuHandler    = new EditMenuHandler(m_MainView, m_DeviceModel, m_DeviceView, m_AlertManager, m_DeviceTree, m_LogListener, m_DeviceTable, m_NodeProvider, m_ScriptEngineMap, m_DataStore);
    addMenuHandler(m_EditMenuHandler);
                                                    
      m_ViewMenuHandler    = new ViewMenuHandler(m_MainView, m_DeviceTable, m_NodeProvider, m_EditMenuHandler); 
    addMenuHandler(m_ViewMenuHandler);

    // Casts mainView to MainScreen, so a MainView of any other type throws ClassCastException
    // here.
    m_EnableLogic     = new EMWEnableDisableLogic((MainScreen) m_MainView);
  }
  
  /**
   * Resolves resource keys through SalsaResource; getChar does the same for single characters.
   */
  protected String getString(String strKey)
  {
    return SalsaResource.getString(strKey);
  }

  protected char getChar(String strKey)
  {
    return SalsaResource.getChar(strKey);
  }
}
