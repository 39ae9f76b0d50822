/*
 * Builds the Edit menu on BaseMenu and enables its items from the current selection. init must run
 * first: it creates the EditMenuHandler and the EMWEnableDisableLogic, sets the menu text and
 * mnemonic, and then calls initMenus. createMenuItems and initializeMenuHandlers both use the
 * handler, so it must exist before them. enableKeyboardCommands works the bits out for the device
 * view's selection, then reads bits 0 to 3 into the four items.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.util.HashMap;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The Edit menu: Add Storage Array, Remove, Configure Alerts and Alert Destinations.
 */
public class EditMenu extends BaseMenu
{
  //---------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------
  private JMenuItem m_AddDeviceMenuItem;
  private JMenuItem m_RemoveMenuItem;
  private JMenuItem m_ConfigureGlobalMenuItem;
  private JMenuItem m_AlertDestinationMenuItem;

  private EditMenuHandler       m_EditMenuHandler;
  private EMWEnableDisableLogic m_EnableLogic;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public EditMenu(ActionHandlerRedirector ahRedirector)
  {
    super(ahRedirector);
  }

  /**
   * Creates the handler, then the items.
   */
  public void init(MainView mainView, DeviceModel deviceModel, DeviceView deviceView, AlertManager alertManager,
                   DeviceTree deviceTree, MainLogListener logListener, DeviceTable deviceTable,
                   NodeProvider nodeProvider, HashMap scriptEngineMap, DmvDataStore dataStore)
  {
    // Created before initMenus, since the items and the handler registration both take this
    // handler.
    m_EditMenuHandler = new EditMenuHandler(mainView, deviceModel, deviceView, alertManager, deviceTree, logListener,
                                            deviceTable, nodeProvider, scriptEngineMap, dataStore);
    // mainView must be a MainScreen, or this cast throws ClassCastException.
    m_EnableLogic = new EMWEnableDisableLogic((MainScreen) mainView);
    getMenu().setText(getString("MENU_EDIT"));
    getMenu().setMnemonic(getChar("MENU_EDIT_MNEMONIC"));
    initMenus();
  }

  public void createMenuItems()
  {
    // Each item gets its text and mnemonic keys, a command name and the handler that carries out
    // the command.
    m_AddDeviceMenuItem        = addMenuItem("MENU_ITEM_ADD",                "MENU_ITEM_ADD_MNEMONIC",                      "addDevice",        m_EditMenuHandler);
    m_RemoveMenuItem           = addMenuItem("MENU_ITEM_REMOVE",             "MENU_ITEM_REMOVE_MNEMONIC",                   "removeDevice",     m_EditMenuHandler);
    // Separates the device items from the two alert items.
    addSeparator();
    m_ConfigureGlobalMenuItem  = addMenuItem("MENU_ITEM_ALERT_GLOBALS",      "MENU_ITEM_ALERT_GLOBALS_MNEMONIC",            "editGlobalAlerts", m_EditMenuHandler);
    m_AlertDestinationMenuItem = addMenuItem("MENU_ITEM_ALERT_DESTINATIONS", "MENU_ITEM_POPUP_ALERT_DESTINATIONS_MNEMONIC", "editDestAlerts",   m_EditMenuHandler);
  }

  protected void enableDisableMenuItems()
  {
    enableKeyboardCommands();
  }

  protected void initializeMenuHandlers()
  {
    addMenuHandler(m_EditMenuHandler);
  }

  public EditMenuHandler getMenuHandler()
  {
    return m_EditMenuHandler;
  }

  /**
   * @return the items as a pop-up menu of their own, for the group nodes of the tree
   */
  public JPopupMenu getMyPopupMenu()
  {
    return getPopupMenu();
  }

  /**
   * Enables the items for the present selection.
   */
  public void enableKeyboardCommands()
  {
    // Passing null makes the logic use the device view's selection. The returned set is ignored
    // because getBit reads the same bits stored by this call, so this call must come first.
    m_EnableLogic.getBitSet(null);
    // Bit 0 is always set, so Add is always enabled.
    m_AddDeviceMenuItem.setEnabled(m_EnableLogic.getBit(0));
    // Enabled only when at least one node is selected and every selected node has type 1, 2 or 3.
    m_RemoveMenuItem.setEnabled(m_EnableLogic.getBit(1));
    m_ConfigureGlobalMenuItem.setEnabled(m_EnableLogic.getBit(2));
    // Enabled only when exactly one node is selected and its type is at most 2.
    m_AlertDestinationMenuItem.setEnabled(m_EnableLogic.getBit(3));
  }

  protected String getString(String strKey)
  {
    // Strings and mnemonics are read from SalsaResource.
    return SalsaResource.getString(strKey);
  }

  protected char getChar(String strKey)
  {
    return SalsaResource.getChar(strKey);
  }
}
