package zaltevo.v0912api01.shared;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * A table over a SortableTableModel: a click on a column header sorts the rows by that column,
 * a second click on the same header reverses the order.
 */
public class SortEnabledJTable extends JTable
{
    /**
     * -1 means no column is sorted yet, so the first click on any column sorts ascending.
     */
    private int m_SortColumn = -1;
    private boolean m_Ascending = true;

    public SortEnabledJTable()
    {
        super();
        addHeaderListener();
    }

    public SortEnabledJTable(TableModel model)
    {
        super(model);
        addHeaderListener();
    }

    /**
     * Sorts the model when a header is clicked.
     */
    private void addHeaderListener()
    {
        getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Converted to the model index, so moved columns sort the right data. A click
                // outside any column gives -1 and is ignored.
                int column = convertColumnIndexToModel(getTableHeader().columnAtPoint(e.getPoint()));
                if (column < 0 || !(getModel() instanceof SortableTableModel))
                    return;
                // A new column sorts ascending; clicking the same column again flips the order.
                m_Ascending = (column == m_SortColumn) ? !m_Ascending : true;
                m_SortColumn = column;
                ((SortableTableModel) getModel()).sortByColumn(column, m_Ascending);
            }
        });
    }

    /**
     * @return the row objects of the selected rows
     */
    public Object[] getSelectedObjects()
    {
        int[] rows = getSelectedRows();
        Object[] objects = new Object[rows.length];
        // View rows are mapped to model rows before lookup; a model other than SortableTableModel
        // throws ClassCastException.
        for (int i = 0; i < rows.length; i++)
            objects[i] = ((SortableTableModel) getModel()).getRowObject(convertRowIndexToModel(rows[i]));
        return objects;
    }
}
