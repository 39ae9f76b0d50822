package zaltevo.shared;

import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * A menu whose items call methods of their handlers through an ActionHandlerRedirector. The same
 * items serve as a menu of the menu bar or as a pop-up menu; their enables are refreshed each
 * time the menu is about to show.
 */
public abstract class BaseMenu
{
  //---------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------
  private ActionHandlerRedirector m_Redirector;
  private JMenu                   m_Menu = new JMenu();
  private Vector                  m_MenuHandlers = new Vector();

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public BaseMenu(ActionHandlerRedirector ahRedirector)
  {
    m_Redirector = ahRedirector;
    // The enables are refreshed each time the pop-up is about to show. Items therefore follow
    // state that changed since the last show, whether this is a bar menu or a pop-up.
    m_Menu.getPopupMenu().addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) { enableDisableMenuItems(); }
      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) { }
      public void popupMenuCanceled(PopupMenuEvent e) { }
    });
  }

  //---------------------------------------------------------------------------
  // Abstract methods
  //---------------------------------------------------------------------------
  /** Adds the items of the menu. */
  public abstract void createMenuItems();

  /** Enables or disables each item for the present state. */
  protected abstract void enableDisableMenuItems();

  /** Creates the handlers that the items call. */
  protected abstract void initializeMenuHandlers();

  /** @return the text stored under the key */
  protected abstract String getString(String strKey);

  /** @return the first character of the text stored under the key */
  protected abstract char getChar(String strKey);

  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------
  /**
   * Creates the handlers, then the items.
   */
  protected void initMenus()
  {
    // The handlers must exist before createMenuItems runs, because addMenuItem binds each item to
    // its handler.
    initializeMenuHandlers();
    createMenuItems();
  }

  /**
   * Adds an item whose action calls the named method of the handler.
   */
  protected JMenuItem addMenuItem(String textKey, String mnemonicKey, String actionName, Object handler)
  {
    JMenuItem item = new JMenuItem(getString(textKey));
    // getChar gives the first character of the text under the mnemonic key.
    item.setMnemonic(getChar(mnemonicKey));
    // Records the handler and method for this item; the redirector looks them up by the event's
    // source.
    m_Redirector.addActionHandler(item, handler, actionName);
    // One redirector is shared by all items, so it must be registered on each one.
    item.addActionListener(m_Redirector);
    m_Menu.add(item);
    return item;
  }

  /** Adds a separator after the items so far. */
  protected void addSeparator()
  {
    m_Menu.addSeparator();
  }

  /** Keeps a handler that the items of this menu call. */
  protected void addMenuHandler(Object handler)
  {
    // Holds a reference to the handler for the life of the menu.
    m_MenuHandlers.add(handler);
  }

  /** @return the items as a pop-up menu */
  public JPopupMenu getPopupMenu()
  {
    // This is the menu's own pop-up, not a copy, so the refresh listener applies here too.
    return m_Menu.getPopupMenu();
  }

  /** @return the items as a menu of the menu bar */
  public JMenu getMenu()
  {
    return m_Menu;
  }
}
