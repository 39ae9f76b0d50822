/*
 * Builds and starts the main window. main reads a topology file into a node provider and creates
 * the data store, the alert manager and the log. It then builds the device model and the window on
 * the event dispatch thread. The constructor wires together the Edit and Tools menus, the device
 * view, a tool bar, a split pane holding the tree and the table, and a health status bar. All of
 * these share one action redirector, which calls handler methods by name. The window also acts as
 * the MainView, through which the menus reach the owner of dialogs, the help broker and the
 * cursor.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.stubs.TopologyNodeProvider;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Window;
import java.io.File;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 * The main window: the tree of the management domain beside the table of its devices, the Edit
 * and Tools menus, a tool bar and the overall health of the storage arrays.
 */
public class MainScreen extends JFrame implements MainView
{
  //---------------------------------------------------------------------------
  // Instance Data
  //---------------------------------------------------------------------------
  ActionHandlerRedirector m_ActionHandlerRedirector = new ActionHandlerRedirector();
  EditMenu                m_EditMenu;
  ToolsMenu               m_ToolsMenu;

  private DeviceView               m_DeviceView;
  private OverallHealthStatusPanel m_HealthPanel;
  private EMWEnableDisableLogic    m_EnableLogic;
  private HelpBroker               m_HelpBroker;
  private JButton                  m_AutoDiscoveryButton;
  private JButton                  m_AddButton;
  private JButton                  m_ManageButton;

  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  public MainScreen(NodeProvider provider, DmvDataStore dataStore, AlertManager alertManager,
                    MainLogListener logListener, DeviceModel deviceModel)
  {
    setTitle(SalsaResource.getString("TITLE_MAIN"));
    setDefaultCloseOperation(EXIT_ON_CLOSE);
    m_EnableLogic = new EMWEnableDisableLogic(this);

    m_EditMenu = new EditMenu(m_ActionHandlerRedirector);
    m_ToolsMenu = new ToolsMenu(m_ActionHandlerRedirector);
    // The device view is built before the menus are initialised because EditMenu.init takes its
    // tree and table. The view's own init runs only after both menus are initialised.
    m_DeviceView = new DeviceView(this, deviceModel, m_EditMenu, m_ToolsMenu);
    m_EditMenu.init(this, deviceModel, m_DeviceView, alertManager, m_DeviceView.getDeviceTree(), logListener,
                    m_DeviceView.getDeviceTable(), provider, deviceModel.getOpenScriptEngineMap(), dataStore);
    m_ToolsMenu.init(this, deviceModel, deviceModel.getOpenScriptEngineMap());
    m_DeviceView.init();

    JMenuBar menuBar = new JMenuBar();
    menuBar.add(m_EditMenu.getMenu());
    menuBar.add(m_ToolsMenu.getMenu());
    setJMenuBar(menuBar);

    JToolBar toolBar = new JToolBar();
    toolBar.setFloatable(false);
    // The Auto Discover and Manage buttons call the Tools menu's handler, and Add calls the Edit
    // menu's handler, so each button shares a handler with the matching menu item.
    m_AutoDiscoveryButton = addButton(toolBar, "BUTTON_AUTO_DISCOVER", m_ToolsMenu.getMenuHandler(), "autoDiscover");
    m_AddButton = addButton(toolBar, "BUTTON_ADD_DEVICE", m_EditMenu.getMenuHandler(), "addDevice");
    m_ManageButton = addButton(toolBar, "BUTTON_MANAGE", m_ToolsMenu.getMenuHandler(), "manageDevice");
    getContentPane().add(toolBar, BorderLayout.NORTH);

    JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                                          new JScrollPane(m_DeviceView.getDeviceTree()),
                                          new JScrollPane(m_DeviceView.getDeviceTable()));
    // The divider starts 260 pixels from the left edge, so the tree gets that width.
    splitPane.setDividerLocation(260);
    getContentPane().add(splitPane, BorderLayout.CENTER);

    m_HealthPanel = new OverallHealthStatusPanel(this, provider);
    JPanel statusBar = new JPanel(new BorderLayout());
    statusBar.add(m_HealthPanel, BorderLayout.EAST);
    getContentPane().add(statusBar, BorderLayout.SOUTH);

    // These steps run last, once the tree, the table and the health panel all exist.
    m_DeviceView.resetSelectionIfNull();
    m_HealthPanel.showInitializationLabel(false);
    m_HealthPanel.updateOverallHealthStatusDisplay();
    setSize(900, 560);
  }

  /**
   * @return a new tool-bar button whose action calls the named method of the handler
   */
  private JButton addButton(JToolBar toolBar, String textKey, Object handler, String actionName)
  {
    JButton button = new JButton(SalsaResource.getString(textKey));
    // The redirector records which method of which handler this button stands for. As the button's
    // listener, it makes that call when the button is pressed.
    m_ActionHandlerRedirector.addActionHandler(button, handler, actionName);
    button.addActionListener(m_ActionHandlerRedirector);
    toolBar.add(button);
    return button;
  }

  //---------------------------------------------------------------------------
  // Methods
  //---------------------------------------------------------------------------
  DeviceView getDeviceView()
  {
    return m_DeviceView;
  }

  /**
   * Enables the tool-bar buttons for the present selection.
   */
  void enableDisableButtons()
  {
    // The bits match the menus: bit 10 also drives the Tools menu's Auto Discovery item and bit 4
    // its Manage item, so the button and the item for a task are enabled together. Bit 0 drives
    // Add.
    m_EnableLogic.getBitSet(null);
    m_AutoDiscoveryButton.setEnabled(m_EnableLogic.getBit(10));
    m_AddButton.setEnabled(m_EnableLogic.getBit(0));
    m_ManageButton.setEnabled(m_EnableLogic.getBit(4));
  }

  public Window getContainingWindow()
  {
    return this;
  }

  /**
   * Opens the program's help set the first time it is asked for.
   */
  public HelpBroker getHelpBroker()
  {
    // A failed load leaves the broker null, so every later call tries again. Callers must
    // therefore accept null.
    if (m_HelpBroker == null) {
      try {
        // The help set is found as a resource through this class's class loader.
        URL url = HelpSet.findHelpSet(getClass().getClassLoader(), "zaltevo/dmv/help/dmv.hs");
        m_HelpBroker = new HelpSet(getClass().getClassLoader(), url).createHelpBroker();
      } catch (Exception e) {
        m_HelpBroker = null;
      }
    }
    return m_HelpBroker;
  }

  public void setPopupMenusVisible(boolean visible)
  {
    m_DeviceView.displayPopupMenus(visible);
  }

  public void displayBusyWindow(boolean busy)
  {
    setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
  }

  //---------------------------------------------------------------------------
  // Start
  //---------------------------------------------------------------------------
  /**
   * Starts the program on the storage network of the topology file named by the first argument
   * (stubs/topology.txt when there is none).
   */
  public static void main(String[] args)
  {
    // With no argument, the topology file stubs/topology.txt is read relative to the working
    // directory.
    final NodeProvider provider = new TopologyNodeProvider(new File(args.length > 0 ? args[0] : "stubs/topology.txt"));
    final DmvDataStore dataStore = new DmvDataStore();
    final AlertManager alertManager = new AlertManager(provider, dataStore);
    // Constructing the log listener registers it as the alert manager's log.
    final MainLogListener logListener = new MainLogListener(alertManager);
    // Only the model and the window are created on the event dispatch thread. The provider, store,
    // alert manager and log are made first on the calling thread, and they are final locals so the
    // anonymous Runnable can capture them.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        DeviceModel deviceModel = new DeviceModel(provider);
        new MainScreen(provider, dataStore, alertManager, logListener, deviceModel).setVisible(true);
      }
    });
  }
}
