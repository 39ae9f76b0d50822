/*
 * Presents a labelled, scrollable, single-selection sortable table of the storage arrays under a
 * base node, backed by a TALPStorageArrayTableModel. The constructor builds the table and model
 * first so the label can point at the table, then lays out label and scroll pane. Owners then
 * attach selection, mouse and Escape handling through the protected methods and read the choice
 * back with getSelectedSADeviceNode. dispose passes disposal on to the model and is left to the
 * owner to call.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v0912api01.shared.SortEnabledJTable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table used to show all Storage Arrays under a host.
 *
 */
public class TALPStorageArrayTablePanel extends JPanel
{
    private static final int NO_INSET = 0;
    private static final int STANDARD_INSET = 12;

    private String m_LabelText;
    private char m_LabelMnemonic;
    private DeviceModel m_DeviceModel;
    private DeviceNode m_BaseNode;

    private SortEnabledJTable m_TALPStorageArrayTable;
    private TALPStorageArrayTableModel m_TALPStorageArrayTableModel;
    /**
     * Set by addEscapeListener and read by the Escape action, so the window passed in the latest
     * call is the one that gets closed.
     */
    Window m_WindowToCloseOnEscape;


    /**
     * Constuctor for this instance.
     *
     * @param labelText     The text for the label.
     * @param labelMnemonic The mnemonic for the label.
     * @param deviceModel   The device model.
     * @param baseNode      The device node.
     */
    public TALPStorageArrayTablePanel(String labelText, char labelMnemonic, DeviceModel deviceModel, DeviceNode baseNode)
    {
        m_LabelText = labelText;
        m_LabelMnemonic = labelMnemonic;
        m_DeviceModel = deviceModel;
        m_BaseNode = baseNode;

        setLayout(new BorderLayout());

        // The table has to exist before the label is built, because setLabelFor needs the table as
        // its target.
        createTALPStorageArrayTable();

        JLabel tableLabel = new JLabel(m_LabelText);
        tableLabel.setDisplayedMnemonic(m_LabelMnemonic);
        tableLabel.setLabelFor(m_TALPStorageArrayTable);
        tableLabel.setBorder(BorderFactory.createEmptyBorder(NO_INSET, NO_INSET, STANDARD_INSET, NO_INSET));
        add(tableLabel, BorderLayout.NORTH);

        JScrollPane tableScrollPane = new JScrollPane(m_TALPStorageArrayTable);
        tableScrollPane.setOpaque(true);
        add(tableScrollPane, BorderLayout.CENTER);
    }

    public void dispose()
    {
        if (m_TALPStorageArrayTableModel != null)
            m_TALPStorageArrayTableModel.dispose();
    }

    protected SADeviceNode getSelectedSADeviceNode()
    {
        // Works on selected row objects, not row indexes; anything other than exactly one
        // selection returns null.
        Object selected[] = m_TALPStorageArrayTable.getSelectedObjects();

        if (selected.length != 1) return null;

        // Asks the model for the hidden device column, which the table never displays, to reach
        // the row's DeviceNode.
        DeviceNode deviceNode = (DeviceNode)m_TALPStorageArrayTableModel.getColumnAt(selected[0], TALPStorageArrayTableModel.TALP_COLUMN_DEVICE);
        // Type 2 marks a storage array node
        if (deviceNode.getType() == 2)
            return (SADeviceNode)deviceNode.getDomainNode();
        else
            return null;
    }

    protected void addListSelectionListener(ListSelectionListener listener)
    {
        if (m_TALPStorageArrayTable != null)
            m_TALPStorageArrayTable.getSelectionModel().addListSelectionListener(listener);
    }

    protected void addEscapeListener(Window windowToClose)
    {
        final String ESCAPE_KEY = "escapeActionKey";

        m_WindowToCloseOnEscape = windowToClose;

        // getInputMap() with no argument is the table's focused map, so Escape closes the window
        // only while the table has keyboard focus; the stroke fires on key press.
        m_TALPStorageArrayTable.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, false), ESCAPE_KEY);
        m_TALPStorageArrayTable.getActionMap().put(ESCAPE_KEY, new AbstractAction()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Dispatching WINDOW_CLOSING makes Escape behave like the window's close control,
                // using the window's own close handling.
                m_WindowToCloseOnEscape.dispatchEvent(new WindowEvent(m_WindowToCloseOnEscape, WindowEvent.WINDOW_CLOSING));
            }
        });
    }

    protected void addTableMouseListener(MouseListener mouseListener)
    {
        if (m_TALPStorageArrayTable != null)
            m_TALPStorageArrayTable.addMouseListener(mouseListener);
    }

    /**
     * @return The number of rows in the table.
     */
    protected int getRowCount()
    {
        return m_TALPStorageArrayTable.getRowCount();
    }

    protected int getSelectedRowCount()
    {
        // Counts selected row objects rather than JTable's selected row indexes.
        return m_TALPStorageArrayTable.getSelectedObjects().length;
    }

    /**
     * Select the given row
     */
    protected void selectRow(int row)
    {
        // Only the upper bound is checked: with 3 rows, selectRow(3) is silently ignored.
        if (getRowCount() > row)
        {
            ListSelectionModel selectionModel = m_TALPStorageArrayTable.getSelectionModel();
            selectionModel.setSelectionInterval(row,row);
        }
    }

    /**
     * Helper method for building the table with the specific parameters for this TALP.
     */
    private void createTALPStorageArrayTable()
    {
        // One minimum width per visible column; the loop below indexes this array up to
        // getColumnCount(), which is 4, so the two must stay the same length.
        final int[] minWidths = { 125, 
                                  150, 
                                  325,
                                  100,
                                };

        m_TALPStorageArrayTable = new SortEnabledJTable()
        {
            public boolean isFocusTraversable()
            {
                // Always reports itself focus-traversable, so the table can be reached with the
                // keyboard.
                return true;
            }
        };

        // Column classes come from the model, which forwards the parent's classes through the
        // column remap; Integer columns get the status renderer and DeviceNode columns the device
        // renderer.
        m_TALPStorageArrayTable.setDefaultRenderer(Integer.class, new DeviceTableStatusRenderer());
        m_TALPStorageArrayTable.setDefaultRenderer(DeviceNode.class, new DeviceTableDeviceNodeRenderer());
        m_TALPStorageArrayTable.setShowGrid(false);
        m_TALPStorageArrayTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
        m_TALPStorageArrayTable.setToolTipText(null);
        m_TALPStorageArrayTable.setRowSelectionAllowed(true);
        m_TALPStorageArrayTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_TALPStorageArrayTableModel = new TALPStorageArrayTableModel(m_DeviceModel, m_BaseNode);
        m_TALPStorageArrayTable.setModel(m_TALPStorageArrayTableModel);

        TableColumnModel columnModel = m_TALPStorageArrayTable.getTableHeader().getColumnModel();
        TableColumn column;
        
        // Header widths are estimated with the table's default Object cell renderer, not the real
        // header renderer.
        TableCellRenderer headerRenderer = m_TALPStorageArrayTable.getDefaultRenderer(Object.class);   // The header renderer
        for (int i = 0; i < m_TALPStorageArrayTableModel.getColumnCount(); i++)
        {
            column = columnModel.getColumn(i);
            Component comp = headerRenderer.getTableCellRendererComponent(m_TALPStorageArrayTable, column.getHeaderValue(), false, false, 0, 0);    // Value, isSelected, hasFocus, row, column
            int width = comp.getPreferredSize().width;
            // Example: a header measuring 90 px in the first column is widened to 125; one
            // measuring 200 px keeps 200.
            if (width < minWidths[i])  width = minWidths[i];    // Prevent the Columns from being too narrow
            column.setPreferredWidth(width);
        }

        // The viewport is the table's preferred width and its preferred height plus 48 px, leaving
        // room beyond the current rows.
        m_TALPStorageArrayTable.setPreferredScrollableViewportSize(new Dimension(m_TALPStorageArrayTable.getPreferredSize().width,
                                                                                 m_TALPStorageArrayTable.getPreferredSize().height+48));
    }
}
