/*
 * A sortable Swing table over the device model's table model that keeps the device view's selected
 * nodes in step with the rows the user picks. Selection events, popup clicks, double clicks and
 * row deletions all end by passing DeviceNodes, looked up in the table model by row index, to the
 * view's setSelectedNodes. The last settled row selection is stored and reused after model
 * changes, both to choose a row after a delete and to add the old rows back while this table is
 * the view's selected component.
 */
package zaltevo.dmv;

import zaltevo.v0912api01.shared.SortEnabledJTable;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;

/**
 * The Device managed table GUI.
 */
class DeviceTable extends SortEnabledJTable {

   private DeviceView m_DeviceView;
   private DeviceModel m_DeviceModel;
   private ToolsMenu m_ToolsMenu;
   /**
    * Set only when a non-empty selection settles in handleTableSelectionEvent, so it stays null
    * until the user first selects a row.
    */
   private int[] m_StoredTableRowSelections; // last row selection, restored when the table changes

   /**
    * Constructs a DeviceTable.
    */
   public DeviceTable(DeviceView deviceView, DeviceModel deviceModel, ToolsMenu toolsMenu) {
      super(deviceModel.getDeviceTableModel());

      int numColumns = 5;
      // One preferred width per column, applied in order to columns 0 through 4; the array length
      // must match numColumns, and the column model must hold at least that many columns.
      int [] columnWidth =  {80, 20, 105, 165, 60 };
      m_DeviceView = deviceView;
      m_DeviceModel = deviceModel;
      m_ToolsMenu = toolsMenu;

      // Set table model and cell renderers
      setDefaultRenderer(Integer.class, new DeviceTableStatusRenderer());
      setDefaultRenderer(DeviceNode.class, new DeviceTableDeviceNodeRenderer());
      setShowGrid(false);

      // Table Selection Listeners
      setRowSelectionAllowed(true);
      setAutoResizeMode(DeviceTable.AUTO_RESIZE_LAST_COLUMN);
      setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      setMinimumSize(new Dimension(400, 200));

      // Row heights
      setRowHeight(18);

      // Column widths
      TableColumnModel headerModel = getTableHeader().getColumnModel();
      for (int i=0; i < numColumns; i++) {
         headerModel.getColumn(i).setPreferredWidth(columnWidth[i]);
      }

      // Table listeners

      ListSelectionModel selectionModel = getSelectionModel();
      selectionModel.addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent e) {
            handleTableSelectionEvent(e);
         }
      });

   }


   protected void processMouseEvent(MouseEvent e) {
      int row = rowAtPoint(e.getPoint());
      // A click below the last row returns here without reaching the superclass, so it neither
      // opens a popup nor changes the selection.
      if (row == -1) {
         return;
      }

      if (e.isPopupTrigger()) {
         requestFocus();
         int[] rows = getSelectedRows();
         DeviceNode[] treeNodes = null;
         // Right Click with no or a single existing selection -->
         if ( rows.length == 0 || rows.length == 1) {
            // With zero or one row selected, the row under the pointer replaces the selection;
            // when the model has no node for that row, no menu is shown.
            treeNodes = new DeviceNode[1];
            treeNodes[0] =((DeviceTableModel) getModel()).getDeviceNode(row);
            if (treeNodes[0] != null) {
               setRowSelectionInterval(row, row);
               m_DeviceView.showPopupMenu(treeNodes, this, e);
            }
         } // Right Click and existing selection
         else if (rows.length > 1) {

               // With several rows selected, the selection is kept and the view builds its menu
               // with a null node array.
               m_DeviceView.showPopupMenu(null, this, e);
         }
      } else {
         // The superclass runs first, so the clicked row is already selected before a double click
         // is handled.
         super.processMouseEvent(e);

         if ((e.getID() == MouseEvent.MOUSE_CLICKED) && (e.getClickCount() == 2)) {

            DeviceNode[] treeNodes = new DeviceNode[1];
            treeNodes[0] =((DeviceTableModel) getModel()).getDeviceNode(row);
            m_DeviceView.setSelectedNodes(this, treeNodes);
            if(treeNodes[0].getDomainNode().isManageable()){
               m_ToolsMenu.getMenuHandler().manageDevice();
            }
         }
      }
   }

   // Handles selections. Once the selection has settled, the nodes of the
   // selected rows are passed to the view.
   void handleTableSelectionEvent(ListSelectionEvent e) {
      // Events raised while a drag is still adjusting are skipped; an empty final selection leaves
      // both the view and the stored rows unchanged.
      if (e.getValueIsAdjusting())
         return;

      int[] selectedRows = getSelectedRows();
      if ((selectedRows != null) && (selectedRows.length > 0)) {
         setStoredRowSelections( selectedRows );
         int numSelectedRows = selectedRows.length;
         DeviceTableModel currentDeviceTableModel = (DeviceTableModel)getModel();
         DeviceNode deviceNodes[] = new DeviceNode[numSelectedRows];
         for (int i = 0; i < numSelectedRows; i++)
            deviceNodes[i] = currentDeviceTableModel.getDeviceNode(selectedRows[i]);

         // The table becomes the selected component first, so the menu enables read its nodes.
         m_DeviceView.setSelectedComponent(this);
         m_DeviceView.setSelectedNodes(this, deviceNodes);
         m_DeviceView.displayPopupMenus( false);
      }
   }

   int[] getStoredRowSelections() {
      return m_StoredTableRowSelections;
   }

   void setStoredRowSelections( int[] rowSelections ) {
      m_StoredTableRowSelections = rowSelections;
   }

   public void tableChanged(TableModelEvent e) {
      boolean deletedMultipleRows = false;
      int rowToSelect = -1;

      super.tableChanged(e);
      // after rows are deleted, reselect a row or fall back to the tree root
      if (e.getType() == TableModelEvent.DELETE) {

         if ((m_StoredTableRowSelections != null) && (m_StoredTableRowSelections.length > 0)){
            // Examples: stored {4} gives row 3; stored {0} gives -1 and falls back to row 0 if any
            // rows remain; stored {2,5} counts as a multiple delete and also falls back to row 0.
            // With no rows left, the tree root is selected and the tree becomes the selected
            // component.
            deletedMultipleRows = deletedMultipleRows || m_StoredTableRowSelections.length > 1;
            // After a single row is deleted, the row before it is selected.
            rowToSelect = m_StoredTableRowSelections[0] - 1;
         }

         if ((rowToSelect != -1) && (!deletedMultipleRows)) {
            setRowSelectionInterval(rowToSelect,rowToSelect);
         }
         else if (getRowCount() > 0) {
            setRowSelectionInterval(0,0);
         } else {
            DeviceNode defaultNode[] = new DeviceNode[1];
            defaultNode[0] = (DeviceNode)m_DeviceModel.getDeviceTreeModel().getRoot();
            m_DeviceView.setSelectedNodes(this, defaultNode);
            m_DeviceView.setSelectedComponent(m_DeviceView.getDeviceTree());
         }
      }
      // Keep the selection by adding the previous selection.
      if (m_DeviceView != null && m_DeviceView.getSelectedComponent() == this ){

         // This runs after every model event, not only deletes, adding each stored index back into
         // the selection.
         int[] tempStoredRows = getStoredRowSelections();
         for (int i = 0; ((tempStoredRows != null) && (i < tempStoredRows.length));i++){
            getSelectionModel().addSelectionInterval(tempStoredRows[i],tempStoredRows[i]);
         }

      }
   }

   public void setRowSelectionInterval(int index0, int index1) {
      // Indices of -1 or at or beyond the row count are ignored without error, which lets
      // tableChanged pass rowToSelect unchecked.
      if ((index0 != -1) && (index0 < getRowCount())) {
         if ((index1 != -1) && (index1 < getRowCount())) {
            super.setRowSelectionInterval(index0, index1);

            DeviceTableModel currentDeviceTableModel =  m_DeviceModel.getDeviceTableModel();
            DeviceNode deviceNodes[] = null;
            int numSelectedRows = getSelectedRowCount();

            // Example: an interval of 2 to 4 selects three rows, so the nodes for rows 2, 3 and 4
            // go to the view; with exactly one row selected, only the node at index0 is sent.
            if(numSelectedRows != 1){
               deviceNodes = new DeviceNode[numSelectedRows];
               int[] selectedRows = getSelectedRows();
               for (int i = 0; i < numSelectedRows; i++)
                  deviceNodes[i] = currentDeviceTableModel.getDeviceNode(selectedRows[i]);
               m_DeviceView.setSelectedNodes(this, deviceNodes);
            }else {
               deviceNodes = new DeviceNode[1];
               deviceNodes[0] = currentDeviceTableModel.getDeviceNode(index0);
               m_DeviceView.setSelectedNodes(this, deviceNodes);
            }
         }
      }
   }

}
