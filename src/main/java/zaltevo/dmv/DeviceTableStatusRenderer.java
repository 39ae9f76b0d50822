/*
 * Draws an Integer status cell as resource text plus an icon. Any status outside 1 to 5 falls back
 * to 0, so a status of 7 shows STATUS_0 and ICON_STATUS_0.
 */
package zaltevo.dmv;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a node status (an Integer) as its text and icon.
 */
public class DeviceTableStatusRenderer extends DefaultTableCellRenderer
{
    public Component getTableCellRendererComponent(JTable table, Object value,
                         boolean isSelected, boolean hasFocus, int row, int column)
    {
        // super sets the selection and focus colors before the text and icon are replaced.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        int status = ((Integer) value).intValue();
        if (status < 1 || status > 5)
            status = 0;
        setText(SalsaResource.getString("STATUS_" + status));
        setIcon(SalsaResource.getIcon(getClass(), "ICON_STATUS_" + status));
        return this;
    }
}
