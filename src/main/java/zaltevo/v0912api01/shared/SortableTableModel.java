package zaltevo.v0912api01.shared;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * A table model whose rows are objects; each cell is read from its row object, and the rows can
 * be sorted by any column.
 */
public abstract class SortableTableModel extends AbstractTableModel
{
    /** The row objects, in display order. */
    protected Vector m_Rows = new Vector();

    /**
     * @return the value of the given column for the row object
     */
    public abstract Object getColumnAt(Object row, int column);

    /**
     * @return the object of the given row
     */
    public Object getRowObject(int row)
    {
        return m_Rows.elementAt(row);
    }

    public int getRowCount()
    {
        return m_Rows.size();
    }

    public Object getValueAt(int row, int column)
    {
        return getColumnAt(getRowObject(row), column);
    }

    /**
     * Reorders the rows by the values of a column; values that are not Comparable are compared by
     * their text.
     */
    public void sortByColumn(final int column, final boolean ascending)
    {
        // Collections.sort is stable, so rows whose values tie in this column keep the order they
        // had before.
        Collections.sort(m_Rows, new Comparator() {
            public int compare(Object row1, Object row2) {
                Object value1 = getColumnAt(row1, column);
                Object value2 = getColumnAt(row2, column);
                int result;
                // compareTo is used only when both values are of one class, so it never gets a
                // foreign type. A null or mixed pair is compared as text, where null reads "null".
                if (value1 instanceof Comparable && value2 != null && value1.getClass() == value2.getClass())
                    result = ((Comparable) value1).compareTo(value2);
                else
                    result = String.valueOf(value1).compareTo(String.valueOf(value2));
                // Negating the result turns ascending into descending.
                return ascending ? result : -result;
            }
        });
        // Any row may have moved, so listeners must redraw every row, not a range.
        fireTableDataChanged();
    }
}
