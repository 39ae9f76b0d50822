package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.shared.ActionHandlerRedirector;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

/**
 * <PRE>
 * DeviceView provides a class that unifies the UI classes that
 * display a device.
 * </PRE>
 */
class DeviceView {

	/** Reference to the device tree displayed on tab0 page of tabbed
	 * pane. */
	private DeviceTree m_DeviceTree;

	/** Reference to the device table displayed on tab0 page of tabbed
	 * pane. */
	private DeviceTable m_DeviceTable;

	/** Reference to the the model used by DeviceTree and DeviceTable. */
	private DeviceModel m_DeviceModel;

	/** Reference to the top-level program window. */
	private MainView m_MainView;

	/** Reference to the storage array popup menu. */
	private JPopupMenu m_StorageArrayPopupMenu;

	/** Reference to the server popup menu. */
	private JPopupMenu m_ServerPopupMenu;

	/** Reference to the popup menu of the device tree root node */
	private JPopupMenu m_RootPopupMenu;

	/** Reference to the device table popup menu. 
	 * Introduced for unidentified devices */
	private JPopupMenu m_UnidentDevPopupMenu;
	
	/** Popup menu for a selection of multiple nodes */
	private JPopupMenu m_MultiNodesPopupMenu;

	private JPopupMenu m_DirectManagedSAPopupMenu;
	
	private JPopupMenu m_HostManagedSAPopupMenu;
    /** State for the tree selected when a menu operation is
     * performed and a block of UI input is performed.
     */
    private HashMap m_SelectedNodeMapping;

    /** Reference to the selected component. */
    private Component m_SelectedComponent;
    
    private EditMenu m_EditMenu;

    private ToolsMenu m_ToolsMenu;
    /**
	 * Constructor.
	 * @param mainView Reference to the top-level program window.
	 * @param deviceModel Reference to the the model used by DeviceTree
	 * and DeviceTable.
	 * @param editMenu Edit menu.
	 * @param toolsMenu Tools menu.
	 */
	DeviceView( MainView mainView, DeviceModel deviceModel, EditMenu editMenu, ToolsMenu toolsMenu) {
		m_MainView = mainView;
		m_DeviceModel = deviceModel;
        m_EditMenu = editMenu;
        m_ToolsMenu = toolsMenu;
        // The model is told about this view first, before the tree and table that read from it are
        // created.
        m_DeviceModel.setView(this);
		m_DeviceTree =
			new DeviceTree(
				this,
				deviceModel,
				deviceModel.getDeviceTreeModel(),
				m_ToolsMenu);
		// The tree and table are built here, but their popup menus are built only in init(), so
		// showPopupMenu needs init() to have run first.
		m_DeviceTable = new DeviceTable(this, deviceModel, m_ToolsMenu);
		// This will hold mappings between the component acting as
		// the source of a User interface operation (such as selection
		// clicking on the context menu popup) or a user interaction
		// (such as dragging a tree node icon onto a tree node).
		// The mappings are between the UI component (DeviceTree, DeviceTable)
		// and the selected DeviceTree component(s).
		m_SelectedNodeMapping = new HashMap(2);
	}


	/** Initialize the view.  Some of this requires items that haven't
	 * been initialized until this point. */
	public void init()
	{
		// we get the action handlemap from the top level MainView instance
		ActionHandlerRedirector redirector = ((MainScreen) m_MainView).m_ActionHandlerRedirector;

		EditMenuHandler editMenuHandler = m_EditMenu.getMenuHandler();
		ToolsMenuHandler toolsMenuHandler = m_ToolsMenu.getMenuHandler();

		m_StorageArrayPopupMenu =
			new StorageArrayPopupMenu(
				redirector,
				m_MainView,
				m_DeviceModel,
				((MainScreen) m_MainView).getDeviceView(),
				editMenuHandler.m_AlertManager,
				editMenuHandler.m_DeviceTree,
				editMenuHandler.m_LogListener,
				editMenuHandler.m_DeviceTable,
				editMenuHandler.m_NodeProvider,
				toolsMenuHandler.m_ScriptEngineMap,
                editMenuHandler.m_DataStore).getPopupMenu();

		m_ServerPopupMenu =
			new HostManagedPopupMenu(
				redirector,
				m_MainView,
				m_DeviceModel,
				((MainScreen) m_MainView).getDeviceView(),
				editMenuHandler.m_AlertManager,
				editMenuHandler.m_DeviceTree,
				editMenuHandler.m_LogListener,
				editMenuHandler.m_DeviceTable,
				editMenuHandler.m_NodeProvider,
				toolsMenuHandler.m_ScriptEngineMap,
                editMenuHandler.m_DataStore).getPopupMenu();

		m_RootPopupMenu =
			new RootNodePopupMenu(
				redirector,
				m_MainView,
				m_DeviceModel,
				((MainScreen) m_MainView).getDeviceView(),
				editMenuHandler.m_AlertManager,
				editMenuHandler.m_DeviceTree,
				editMenuHandler.m_LogListener,
				editMenuHandler.m_DeviceTable,
				editMenuHandler.m_NodeProvider,
				toolsMenuHandler.m_ScriptEngineMap,
                editMenuHandler.m_DataStore).getPopupMenu();

		//For unidentified devices
		m_UnidentDevPopupMenu =
			new UnidentifiedPopupMenu(
				redirector,
				m_MainView,
				m_DeviceModel,
				((MainScreen) m_MainView).getDeviceView(),
				editMenuHandler.m_AlertManager,
				editMenuHandler.m_DeviceTree,
				editMenuHandler.m_LogListener,
				editMenuHandler.m_DeviceTable,
				editMenuHandler.m_NodeProvider,
				toolsMenuHandler.m_ScriptEngineMap,
                editMenuHandler.m_DataStore).getPopupMenu();

		// For multi nodes selection
		m_MultiNodesPopupMenu =
			new UnidentifiedPopupMenu(
				redirector,
				m_MainView,
				m_DeviceModel,
				((MainScreen) m_MainView).getDeviceView(),
				editMenuHandler.m_AlertManager,
				editMenuHandler.m_DeviceTree,
				editMenuHandler.m_LogListener,
				editMenuHandler.m_DeviceTable,
				editMenuHandler.m_NodeProvider,
				toolsMenuHandler.m_ScriptEngineMap,
                editMenuHandler.m_DataStore).getPopupMenu();

        EditMenu editMenu = new EditMenu(redirector);
        editMenu.init(m_MainView, m_DeviceModel, ((MainScreen) m_MainView).getDeviceView(),
                            editMenuHandler.m_AlertManager,
                            editMenuHandler.m_DeviceTree,
                            editMenuHandler.m_LogListener,
                            editMenuHandler.m_DeviceTable,
                            editMenuHandler.m_NodeProvider,
				            toolsMenuHandler.m_ScriptEngineMap,
                            editMenuHandler.m_DataStore);

		// Both fields get the result of the same call on one EditMenu, so they may point to one
		// shared popup.
		m_DirectManagedSAPopupMenu = editMenu.getMyPopupMenu();	
        m_HostManagedSAPopupMenu = editMenu.getMyPopupMenu(); 
		
		// tab stuff
		m_DeviceTree.setNextFocusableComponent(m_DeviceTable);
		// Each component names the other as the next to focus, so Tab moves back and forth between
		// the tree and the table.
		m_DeviceTable.setNextFocusableComponent(m_DeviceTree);

		// when the focus is gained or lost, the focus adapter restores or
		// stores the selection of the component.
		m_DeviceTree.addFocusListener(new ViewFocusAdapter(this));
		m_DeviceTable.addFocusListener(new ViewFocusAdapter(this));
	}


	/**
	 * Private focus adapter for the View.
	 */
	private static class ViewFocusAdapter extends FocusAdapter {
		private final DeviceView view;

		private ViewFocusAdapter(DeviceView view) {
			this.view = view;
		}

		/**
		 * If the component gaining focus is the device table then
		 * we need to check for a component that represents a valid
		 * selection.
		 * 
		 * If there's an invalid selection then clear it out and put
		 * in an explicit selection. If there are multiple valid selections
		 * do not modify the selections since the multiple selections
		 * are most likely just carried over from a prior attempt to focus
		 * and it just so happens that one of the 2 won't be in range of
		 * the valid selection.
		 */
		public void focusGained(FocusEvent e) {
			// Only the table branch uses these locals; the tree branch restores its selection from
			// the stored path instead.
			int firstSelectedRow = 0;
			int numSelectedRows = 0;
			int[] selectedRows = null;
			boolean warpSelections = true;
			int maxRows = view.m_DeviceTable.getRowCount();
      
			if (e.getComponent() == view.m_DeviceTable) {
				if (maxRows > 0) {
					selectedRows = view.m_DeviceTable.getSelectedRows();
					if (selectedRows != null) {
						numSelectedRows = selectedRows.length;
						if (numSelectedRows == 1) {
							// A single selected index past the last row is moved to the last
							// row.
							if (selectedRows[0] >= maxRows) {
								selectedRows[0] = maxRows - 1;
							}
							view.m_DeviceTable.addRowSelectionInterval(selectedRows[0], selectedRows[0]);
						}
						else if (numSelectedRows > 1) {
							for (int i = 0; i < numSelectedRows; i++) {
								// For several rows, only those still in range are selected again.
								// If none are in range, the last row is selected instead.
								if (selectedRows[i] < maxRows) {
									view.m_DeviceTable.addRowSelectionInterval(selectedRows[i], selectedRows[i]);
									warpSelections = false;
								}
							}
							if (warpSelections) {
								view.m_DeviceTable.addRowSelectionInterval(maxRows - 1, maxRows - 1);
							}
						}
						view.setSelectedComponent(view.m_DeviceTable);
						view.m_DeviceTree.hideSelection(true);
					}
				}
				else { // No rows in the table
					// With no rows, the selected component stays unchanged and only the tree's
					// selection is hidden.
					view.m_DeviceTree.hideSelection(true); // Just hide the tree
				}
			}
			else if (e.getComponent() == view.m_DeviceTree) {
				view.m_DeviceTable.clearSelection();
				view.setSelectedComponent(view.m_DeviceTree);
				// restore the stored tree path, or select the first row if there is none
				if (view.m_DeviceTree.getStoredTreePath() != null) {
					view.m_DeviceTree.setSelectionPath(view.m_DeviceTree.getStoredTreePath());
				} else {
					view.m_DeviceTree.setSelectionRow(0);
				}
				view.m_DeviceTree.hideSelection(false);

			}
		}

		/**
		 * When the focus is lost then we need to save off the
		 * selections for this component.
		 */
		public void focusLost(FocusEvent e) {
			if (e.getComponent() == view.m_DeviceTable) {
				// This saves the selection so a later focus change can restore it.
				view.m_DeviceTable.setStoredRowSelections(view.m_DeviceTable.getSelectedRows());
			}
			else if (e.getComponent() == view.m_DeviceTree) {
				view.m_DeviceTree.setStoredTreePath(view.m_DeviceTree.getSelectionPath());
			}
		}
	}


	/**
	 * Accessor for the instance of DeviceTree.
	 * @return DeviceTree instance.
	 */
	public DeviceTree getDeviceTree() {
		return m_DeviceTree;
	}

	/**
	 * Accessor for the instance of DeviceTable.
	 * @return DeviceTable instance.
	 */
	public DeviceTable getDeviceTable() {
		return m_DeviceTable;
	}
		
	/**
	 * If nothing is selected in the device tree, select the root node
	 * and record it as the tree's selection.
	 */
	public void resetSelectionIfNull() 
	{
		JTree deviceTree = getDeviceTree(); 
		if (deviceTree.getSelectionPath() == null) 
		{
			DeviceNode[] nodes = new DeviceNode[1];
			// The root is recorded as the selection before the row is selected. Any selection
			// listener that fires can then overwrite the record.
			nodes[0] = (DeviceNode)(m_DeviceModel.getDeviceTreeModel().getRoot());
			setSelectedNodes(deviceTree, nodes);
			deviceTree.setSelectionRow(0);
		}
	}

	/**
	 * Accessor to the device(s) that are currently selected in the selected
	 * component. The list of selected devices is returned perhaps
	 * as a single item, or perhaps as multiple DeviceNode items if more than one device
	 * was selected.  In order to check the selected devices for validity (such as not
	 * having the pseudo root "Platform" node) then the caller may work with the
	 * array of DeviceNodes at its leisure and perform the validity check. 
	 * 
	 * @return DeviceNode or DeviceNodes that are selected, null if there is no recorded selection.
	 */
	public DeviceNode[] getSelectedNodes()
	{
        // This returns null when nothing has been recorded for the current component, or when no
        // component has been set yet.
        return (DeviceNode[]) m_SelectedNodeMapping.get(m_SelectedComponent);
    }


	/**
	 * Accessor to the device(s) that are currently selected in the given
	 * component. The list of selected devices is returned perhaps
	 * as a single item, or perhaps as multiple DeviceNode items if more than one device
	 * was selected.
	 * <p>
	 * If the component specified does not have a recorded DeviceNode then null will be
	 * returned.  Callers of this method should make sure they check the return
	 * value unless they are absolutely sure the selection was made for
	 * the component in question.
	 *
	 * @param comp the component whose selection is wanted.
	 * @return DeviceNode or DeviceNodes that are selected, null if there is no recorded selection.
	 */
	public DeviceNode[] getSelectedNodes(JComponent comp)
	{
		return (DeviceNode[]) m_SelectedNodeMapping.get(comp);
	}

	/**
	 * Set the device(s) that are currently selected. Setting methods such as this one may 
	 * be called when the user has just clicked on a menu item which begins an
	 * action that involves the model data selected items they had just
	 * selected.  As a result we need to cache away the current list of selected 
	 * nodes in case there is a requirement to access that list.
	 * 
	 * The mapping between the selected devices and the component that leads to
	 * the selection will be placed in the hashmap for later retrieval.
	 *
	 * @param comp the current UI component which has selected the specified set of devices.
	 * @param nodes the list of devices that were selected by the specified UI component.
	 */
	public void setSelectedNodes( Component comp, DeviceNode[] nodes)
	{
		// This replaces any earlier entry for the component. A null array throws at the length
		// check after the put has been done.
		m_SelectedNodeMapping.put(comp, nodes);

		// An empty array is stored, but the menu enables are left as they were.
		if (nodes.length == 1)
		{
			setMenuEnables(nodes[0].getDomainNode());
		}
		else if(nodes.length > 1)
		{
			setMultiNodesMenuEnables();
		}
	} 
    
    public void setSelectedComponent(Component comp)
    {
        m_SelectedComponent = comp;
    }

    public Component getSelectedComponent()
    {
        return m_SelectedComponent;
    }
	/**
	 * A context menu needs to be done against the current tree view state.
	 * Show the menu matching the type of the selected node.
	 * @param deviceNodes - either tree nodes selected, or the table row of the table 
	 * 						that has received an event.
	 * @param component - the component which has received the event for the contextual menu.
	 * @param e - Mouse event that requested the popup menu be displayed.
	 */
	public void showPopupMenu( DeviceNode[] deviceNodes, Component component, MouseEvent e )
	{
		// A null array is treated as a multiple selection. An array with two or more entries shows
		// no menu at all.
		if (deviceNodes != null && deviceNodes.length == 1)
		{
			DeviceNode devNode = deviceNodes[0];
			JPopupMenu popupmenu;
			switch( devNode.getType() )
			{
				// The case values are node types from getType(); only type 2 refreshes the menu
				// enables before it shows its menu.
				case 0 :
					popupmenu = m_RootPopupMenu;
					popupmenu.show( component, e.getX(), e.getY() );
					break;

				case 1 :
					popupmenu = m_ServerPopupMenu;
					popupmenu.show( component, e.getX(), e.getY() );
					break;

				case 2 :
					setMenuEnables(devNode.getDomainNode());
					popupmenu = m_StorageArrayPopupMenu;
					popupmenu.show( component, e.getX(), e.getY() );
					break;
        
				case 3 :
					popupmenu = m_UnidentDevPopupMenu;
					popupmenu.show( component, e.getX(), e.getY() );
					break;
                
				case 5 :
					popupmenu = m_DirectManagedSAPopupMenu;
					popupmenu.show( component, e.getX(), e.getY() );
					break;
                
				case 6 :
					popupmenu = m_HostManagedSAPopupMenu;
					popupmenu.show( component, e.getX(), e.getY() );
					break;

				// Node type 4 and any unknown types show no menu.
				default :
					break;
			}
		}
		else if (deviceNodes == null)
		{
			// multiple nodes are selected.
			JPopupMenu popupmenu = m_MultiNodesPopupMenu;
			popupmenu.show( component, e.getX(), e.getY() );
		}
	}

	/**
	 * Set popup visibility.
	 * @param visible True for visible, false for not visible.
	 */
	void displayPopupMenus( boolean visible )
	{
		// This throws if init() has not run yet, because the menus are still null until then.
		m_ServerPopupMenu.setVisible(visible);
		m_StorageArrayPopupMenu.setVisible(visible);
		m_RootPopupMenu.setVisible(visible);
		m_UnidentDevPopupMenu.setVisible(visible); //for unidentified
		m_MultiNodesPopupMenu.setVisible(visible); //for multi nodes
		m_DirectManagedSAPopupMenu.setVisible(visible); 
		m_HostManagedSAPopupMenu.setVisible(visible);
	}

	/**
	 * UI code to play with the selected DeviceNode that has come in from
	 * the devices tree after a click has occurred somewhere.
	 * The validity of certain menu items must be reflected in the UI.
	 * @param deviceNode - Device being selected.
	 */
	void setMenuEnables(DomainNode deviceNode)
	{
    ((MainScreen)m_MainView).m_EditMenu.enableKeyboardCommands();
    ((MainScreen)m_MainView).m_ToolsMenu.enableKeyboardCommands();
    ((MainScreen)m_MainView).enableDisableButtons();
	}


	/**
	 *  Update menu and button enables for a selection of multiple nodes.
	 */
    private void setMultiNodesMenuEnables()
	{
		((MainScreen)m_MainView).m_EditMenu.enableKeyboardCommands();
        ((MainScreen)m_MainView).enableDisableButtons();
	}

	/**
	 * When the mouse is pressed in a tree or table, it's possible that
	 * the tree / table is empty.  If the device table has no rows, move
	 * focus to the device tree and hide the popup menus.
	 */
	void determineTablePopupMenuDisplay()
	{
		// This checks the table model's row count, not the table view's.
		if (m_DeviceModel.getDeviceTableModel().getRowCount() == 0)
		{
			getDeviceTree().requestFocus();
			m_MainView.setPopupMenusVisible(false);
		}
	}

	/** 
	 * Display the busy cursor over this view when we're performing a blocking action.
	 * @param block - true if we should block, false if we should unblock.
	 */
	void block(boolean block)
	{
		m_MainView.displayBusyWindow(block);
	}

}
