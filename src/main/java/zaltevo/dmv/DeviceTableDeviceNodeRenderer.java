package zaltevo.dmv;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
* Renderer for DeviceNode cells in the DeviceTable.
* Storage arrays are shown with an image only; other nodes show the
* unidentified image and an unknown-status text.
*/


public class DeviceTableDeviceNodeRenderer extends DefaultTableCellRenderer
{

    private Icon  m_ArrayImage = null;
    private Icon  m_UnidentifiedImage = null;
    private String m_UnknownStatusMsg = null;

    /**
    * Public default constructor
    */

    public DeviceTableDeviceNodeRenderer() {
        m_ArrayImage = SalsaResource.getIcon(getClass(), 
            "ICON_STORAGE_ARRAY_BASE");
        m_UnknownStatusMsg = SalsaResource.getString( "STATUS_UNKNOWN");
        m_UnidentifiedImage = SalsaResource.getIcon(getClass(), 
            "ICON_UNIDENTIFIED_DEVICE");
    }

   /**
    * Returns the table-cell renderer configured for the given node.
    *
    * @param table  the <code>JTable</code>
    * @param value  the value to assign to the cell at
    *			<code>[row, column]</code>
    * @param isSelected true if cell is selected
    * @param hasFocus true if cell has focus
    * @param row  the row of the cell to render
    * @param column the column of the cell to render
    * @return this renderer
    */

   public Component getTableCellRendererComponent(JTable table, Object value,
                         boolean isSelected, boolean hasFocus, int row, int column) {
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                                     row, column);
      // Set image here
      DeviceNode deviceNode = (DeviceNode)value;

      // Only type 2, storage arrays, gets its own icon, with the text cleared. Every other type
      // shows the unidentified icon and the unknown-status text.
      switch(deviceNode.getType()){
      case 2: // storage array
        setIcon(m_ArrayImage);
        setText(null);
        break;
      default:
        setIcon(m_UnidentifiedImage);
        setText(m_UnknownStatusMsg);
        break;
      }
      return this;
    }
}
