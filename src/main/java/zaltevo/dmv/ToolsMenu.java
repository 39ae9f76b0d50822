/*
 * Builds the Tools menu in two steps. The constructor only passes the action redirector to
 * BaseMenu; init must then be called with the main screen to create the handler and the enable
 * logic, label the menu and create its items. Both items are sent by name to the same
 * ToolsMenuHandler.
 */
package zaltevo.dmv;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.util.HashMap;

import javax.swing.JMenuItem;

/**
 * The Tools menu: Automatic Discovery and Manage Storage Array.
 */
public class ToolsMenu extends BaseMenu
{
  //---------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------
  private JMenuItem m_AutoDiscoveryMenuItem;
  private JMenuItem m_ManageMenuItem;

  private ToolsMenuHandler      m_ToolsMenuHandler;
  private EMWEnableDisableLogic m_EnableLogic;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public ToolsMenu(ActionHandlerRedirector ahRedirector)
  {
    super(ahRedirector);
  }

  /**
   * Creates the handler, then the items.
   */
  public void init(MainView mainView, DeviceModel deviceModel, HashMap scriptEngineMap)
  {
    m_ToolsMenuHandler = new ToolsMenuHandler(mainView, deviceModel, scriptEngineMap);
    // This cast requires mainView to be a MainScreen.
    m_EnableLogic = new EMWEnableDisableLogic((MainScreen) mainView);
    getMenu().setText(getString("MENU_TOOLS"));
    getMenu().setMnemonic(getChar("MENU_TOOLS_MNEMONIC"));
    // Menus are initialised last, after m_ToolsMenuHandler exists, because createMenuItems hands
    // that handler to each item.
    initMenus();
  }

  public void createMenuItems()
  {
    m_AutoDiscoveryMenuItem = addMenuItem("MENU_ITEM_AUTO_DISCOVER", "MENU_ITEM_POPUP_AUTO_DISCOVER_MNEMONIC", "autoDiscover", m_ToolsMenuHandler);
    m_ManageMenuItem        = addMenuItem("MENU_ITEM_MANAGE",        "MENU_ITEM_MANAGE_MNEMONIC",               "manageDevice", m_ToolsMenuHandler);
  }

  protected void enableDisableMenuItems()
  {
    // Menu enabling and keyboard commands share one routine, so both follow the same bits.
    enableKeyboardCommands();
  }

  protected void initializeMenuHandlers()
  {
    addMenuHandler(m_ToolsMenuHandler);
  }

  public ToolsMenuHandler getMenuHandler()
  {
    return m_ToolsMenuHandler;
  }

  /**
   * Enables the items for the present selection.
   */
  public void enableKeyboardCommands()
  {
    m_EnableLogic.getBitSet(null);
    // Bits 10 and 4 are the same bits the main screen's Auto Discover and Manage buttons use.
    m_AutoDiscoveryMenuItem.setEnabled(m_EnableLogic.getBit(10));
    m_ManageMenuItem.setEnabled(m_EnableLogic.getBit(4));
  }

  /**
   * BaseMenu's text lookups are answered from SalsaResource; getChar returns the first character
   * of the stored text.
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
