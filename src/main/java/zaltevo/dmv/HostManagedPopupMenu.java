/*
 * Builds the pop-up menu for a host. It has two items, and each one is sent by method name to the
 * edit handler. Each item is enabled by its own bit of the shared enable logic.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.ActionHandlerRedirector;

import java.util.HashMap;

import javax.swing.JMenuItem;

/**
 * Pop-up menu of a host: Remove and Alert Destinations.
 */
public class HostManagedPopupMenu extends RootNodePopupMenu
{
  // No initializer: createMenuItems runs inside the superclass constructor.
  public JMenuItem m_RemoveMenuItem;

  public HostManagedPopupMenu(ActionHandlerRedirector ahRedirector, MainView mainView, DeviceModel deviceModel,
                              DeviceView deviceView, AlertManager alertManager, DeviceTree deviceTree,
                              MainLogListener logListener, DeviceTable deviceTable, NodeProvider nodeProvider,
                              HashMap scriptEngineMap, DmvDataStore dataStore)
  {
    super(ahRedirector, mainView, deviceModel, deviceView, alertManager, deviceTree, logListener, deviceTable,
          nodeProvider, scriptEngineMap, dataStore);
  }

  public void createMenuItems()
  {
    // These action names must match methods of EditMenuHandler. removeDevice acts on whichever of
    // the tree or the table holds the selection, and editDestAlerts opens a dialog only when
    // exactly one node is selected.
    m_RemoveMenuItem           = addMenuItem("MENU_ITEM_REMOVE",             "MENU_ITEM_REMOVE_MNEMONIC",                   "removeDevice",   m_EditMenuHandler);
    m_AlertDestinationMenuItem = addMenuItem("MENU_ITEM_ALERT_DESTINATIONS", "MENU_ITEM_POPUP_ALERT_DESTINATIONS_MNEMONIC", "editDestAlerts", m_EditMenuHandler);
  }

  protected void enableDisableMenuItems()
  {
    // getBitSet(null) is called before any bit is read, as in every enable method here. Bit 1
    // drives Remove and bit 3 drives Alert Destinations in each pop-up that has those items.
    m_EnableLogic.getBitSet(null);
    m_RemoveMenuItem.setEnabled(m_EnableLogic.getBit(1));
    m_AlertDestinationMenuItem.setEnabled(m_EnableLogic.getBit(3));
  }
}
