/*
 * Shows a modal list of the host nodes found in the device tree and lets the user either view a
 * chosen host's arrays or confirm the host so its alert destinations get edited. The constructor
 * builds the list data and the list, then the buttons, then registers itself for selection events
 * and preselects the first row, which runs valueChanged. m_SelectedNode is the state shared
 * between valueChanged and actionPerformed. View and OK are enabled only while it holds a node.
 * Cancel and OK both close the dialog by posting a window-closing event rather than hiding it
 * directly.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class TALPSelectHostDialog extends ParentModalDialog implements ActionListener, ListSelectionListener
{

    private static final int NO_INSET = 0;
    private static final int STANDARD_INSET = 12;

    /**
     * The width and height the constructor computes from the preferred size are clamped to these
     * two bounds.
     */
    private static final int MINIMUM_WIDTH = 300;
    private static final int MAXIMUM_HEIGHT = 600;

    Window m_Parent;

    private DeviceModel m_DeviceModel;
    EditMenuHandler m_EditMenuHandler;
    private ToolsMenuHandler m_ToolsMenuHandler;
    private HelpBroker m_HelpBroker;

    private JList m_List;
    private Vector m_ListData;

    /**
     * Holds the selected host while exactly one row is selected, else null; View and OK are
     * enabled under the same condition, so their handlers can rely on it.
     */
    DeviceNode m_SelectedNode;

    private JButton m_ViewButton;
    private JButton m_OKButton;
    private JButton m_CancelButton;
    private JButton m_HelpButton;

    private static final String HELPTOPIC = "talp_set_alertdestn";

    public TALPSelectHostDialog(Window parent, DeviceModel deviceModel,
                                ToolsMenuHandler toolsMenuHandler,
                                EditMenuHandler editMenuHandler,
                                HelpBroker helpBroker)
    {
        super(parent);
        Container contentPane = getContentPane();

        m_Parent = parent;
        m_DeviceModel = deviceModel;
        m_EditMenuHandler = editMenuHandler;
        m_ToolsMenuHandler = toolsMenuHandler;
        m_HelpBroker = helpBroker;
        setTitle(SalsaResource.getString("TITLE_SELECT_HOST"));
        contentPane.setLayout(new BorderLayout());

        // Order matters: createMainPanel creates m_List and m_ListData, and createButtonPanel
        // creates the buttons that valueChanged enables, so both must exist before the listener
        // and the preselection below.
        contentPane.add(createMainPanel(), BorderLayout.CENTER);
        contentPane.add(createButtonPanel(), BorderLayout.SOUTH);

        // Registering before the preselection makes setSelectionInterval fire valueChanged, which
        // sets m_SelectedNode and enables View and OK.
        m_List.addListSelectionListener(this);

        // With no hosts, no selection event ever fires, so the buttons would stay enabled with a
        // null node unless they are switched off here.
        if (m_ListData.size() > 0)
            m_List.setSelectionInterval(0,0);
        else
        {
            m_ViewButton.setEnabled(false);
            m_OKButton.setEnabled(false);
        }

        // Example: a preferred size of 220 by 700 gives a width of max(260, 300) = 300 and a
        // height of min(712, 600) = 600.
        setSize(Math.max(getPreferredSize().width + 40, MINIMUM_WIDTH), Math.min(getPreferredSize().height + STANDARD_INSET, MAXIMUM_HEIGHT));

        // The help broker may be null; the Help button has no action listener of its own, so
        // without a broker it does nothing.
        if (m_HelpBroker != null)
        {
            m_HelpBroker.enableHelpKey(getRootPane(), HELPTOPIC, null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton, HELPTOPIC, null);
        }
    }

    public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();

        if (source == m_CancelButton)
        {
            // Posting WINDOW_CLOSING sends Cancel through the dialog's own close handling, the
            // same path as the window's close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
        else if (source == m_ViewButton)
        {
            // Opens a view of the selected host's arrays with this dialog as its parent;
            // m_SelectedNode is non-null because View is enabled only for a single selection.
            TALPSelectArrayDialog dialog = new TALPSelectArrayDialog(this, TALPSelectArrayDialog.VIEW_MODE,
                                               m_DeviceModel, m_SelectedNode, m_ToolsMenuHandler, m_EditMenuHandler,
                                               m_HelpBroker);
            dialog.setVisible(true);
        }
        else if (source == m_OKButton)
        {
            DeviceNode deviceNode = m_SelectedNode;
            // The edit is handed the domain node behind the host and the dialog's parent window,
            // not this dialog, since this dialog closes right after.
            m_EditMenuHandler.editDestAlerts(deviceNode.getDomainNode(), m_Parent);
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    public void valueChanged(ListSelectionEvent event)
    {
        JList list = (JList)(event.getSource());
        Object selected[] = list.getSelectedValues();

        // Events fired while the user is still dragging are ignored, so buttons and m_SelectedNode
        // change only on the settled selection.
        if (event.getValueIsAdjusting()) return;

        // Single-selection mode leaves only 0 or 1 selected values; zero clears the node and
        // disables both actions.
        if (selected.length == 1)
        {
            m_SelectedNode = (DeviceNode)selected[0];
            m_ViewButton.setEnabled(true);
            m_OKButton.setEnabled(true);
        }
        else
        {
            m_SelectedNode = null;
            m_ViewButton.setEnabled(false);
            m_OKButton.setEnabled(false);
        }
    }

    private JPanel createMainPanel()
    {
        JPanel mainPanel = new JPanel(new BorderLayout());
        Container midPanel = null;

        // The bottom inset is zero because the button panel's FlowLayout gaps already space the
        // list from the buttons.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(STANDARD_INSET, STANDARD_INSET, NO_INSET, STANDARD_INSET));

        JComponent description = new TextAreaNoFocus(SalsaResource.getString("TEXT_SELECT_HOST"));
        description.setBackground(mainPanel.getBackground());
        description.setBorder(BorderFactory.createEmptyBorder(NO_INSET, NO_INSET, STANDARD_INSET, NO_INSET));
        mainPanel.add(description,BorderLayout.NORTH);

        // Must run before the JList is built, since the list is created from m_ListData.
        buildListData();
        m_List = new JList(m_ListData);
        m_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_List.setCellRenderer(new ServerNodeListCellRenderer());
        // A double click on a host does what OK does.
        m_List.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent event)
            {
                // The enabled check keeps a double click from acting when no host is selected.
                if (event.getClickCount() == 2 && m_OKButton.isEnabled())
                    m_OKButton.doClick();
            }
        });

        JScrollPane inetAddressScrollPane = new JScrollPane();
        inetAddressScrollPane.setViewportView(m_List);

        JLabel label = new JLabel(SalsaResource.getString("HOST"));
        label.setDisplayedMnemonic(SalsaResource.getChar("HOST_MNEMONIC"));
        // With setLabelFor, the label's mnemonic moves keyboard focus to the list.
        label.setLabelFor(m_List);
        midPanel = new JPanel(new BorderLayout());
        midPanel.add(label, BorderLayout.NORTH);
        midPanel.add(inetAddressScrollPane, BorderLayout.CENTER);
        mainPanel.add(midPanel, BorderLayout.CENTER);

        return mainPanel;
    }

    private void buildListData()
    {
        DeviceNode rootNode = (DeviceNode)m_DeviceModel.getDeviceTreeModel().getRoot();
        DeviceNode nextHostNode;
        // Breadth-first order puts hosts nearer the root first in the list.
        Enumeration hostNodes = rootNode.breadthFirstEnumeration();

        // A fresh Vector on each call; a tree with no type-1 nodes leaves it empty, which the
        // constructor handles by disabling View and OK.
        m_ListData = new Vector();

        while (hostNodes.hasMoreElements())
        {
            nextHostNode = (DeviceNode)hostNodes.nextElement();
            // Type 1 marks a host node
            if (nextHostNode.getType() == 1)
                m_ListData.add(nextHostNode);
        }
    }

    // Returns JPanel
    private JPanel createButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, STANDARD_INSET, STANDARD_INSET));

        m_ViewButton = new JButton();
        m_ViewButton.setText(SalsaResource.getString("VIEW"));
        m_ViewButton.setMnemonic(SalsaResource.getChar("VIEW_MNEMONIC"));
        m_ViewButton.addActionListener(this);
        buttonPanel.add(m_ViewButton);

        m_OKButton = new JButton();
        m_OKButton.setText(SalsaResource.getString("BUTTON_OK"));
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);

        m_CancelButton = new JButton();
        m_CancelButton.setText(SalsaResource.getString("BUTTON_CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        m_HelpButton = new JButton();
        m_HelpButton.setText(SalsaResource.getString("BUTTON_HELP"));
        m_HelpButton.setMnemonic(SalsaResource.getChar("BUTTON_HELP_MNEMONIC"));
        // No action listener is added; the help broker wiring in the constructor is what gives
        // this button its behaviour.
        buttonPanel.add(m_HelpButton);

        // Enter activates OK, but only while OK is enabled, so it follows the same
        // single-selection rule.
        getRootPane().setDefaultButton(m_OKButton);

        return buttonPanel;
    }

    /**
     * Renders each host as its name plus all of its addresses, or just the name when the host has
     * no address array.
     */
    private static class ServerNodeListCellRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
        {
            DeviceNode nextHostNode = (DeviceNode)value;
            DomainNode nextHost = nextHostNode.getDomainNode();
            Object[] formatParams = new Object[2];
            StringBuffer addressListBuffer = new StringBuffer();
            InetAddress[] inetAddresses;
            InetAddress nextInetAddress;

            // The superclass call applies selection colours, font and focus border; only the text
            // is replaced afterwards.
            super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);

            inetAddresses = (InetAddress[])(nextHost.getNodeInfo());
            if (inetAddresses != null)
            {
                formatParams[0] = nextHost.getName();

                // Retrieve all InetAddress associated with the host
                for (int i = 0; i < inetAddresses.length; i++)
                {
                    nextInetAddress = inetAddresses[i];

                    addressListBuffer.append(nextInetAddress.getHostAddress());

                    // Separators go between addresses, not after the last: addresses a and b give
                    // "a", separator, "b". An empty array yields an empty address string that is
                    // still passed to the format.
                    if (i != inetAddresses.length-1)
                        addressListBuffer.append(SalsaResource.getString("INET_ADDRESS_LIST_SEPARATOR"));
                }

                formatParams[1] = addressListBuffer.toString();
                // The resource pattern receives the host name as argument 0 and the joined
                // addresses as argument 1.
                setText(MessageFormat.format(SalsaResource.getString("INET_ADDRESS_FORMAT"), formatParams));
            }
            else
            {
                setText(nextHost.getName());
            }

            return this;
        }
    }
}
