package zaltevo.dmv;

import java.util.BitSet;

/**
 * Decides which actions the selection allows. Bits: 0 add, 1 remove, 2 configure alerts,
 * 3 alert destinations, 4 manage, 10 automatic discovery.
 */
public class EMWEnableDisableLogic
{
    private MainScreen m_MainScreen;
    private BitSet     m_Bits = new BitSet();

    public EMWEnableDisableLogic(MainScreen mainScreen)
    {
        m_MainScreen = mainScreen;
    }

    /**
     * Works the bits out for the selection.
     * @param selection the selected DeviceNodes, or null for the device view's selection
     * @return the bits
     */
    public BitSet getBitSet(Object selection)
    {
        DeviceNode[] nodes = (DeviceNode[]) selection;
        if (nodes == null)
            nodes = m_MainScreen.getDeviceView().getSelectedNodes();
        if (nodes == null)
            nodes = new DeviceNode[0];

        // An empty selection allows neither action. With several nodes, every one must qualify.
        boolean removable = nodes.length > 0;
        boolean manageable = nodes.length > 0;
        for (int i = 0; i < nodes.length; i++) {
            int type = nodes[i].getType();
            removable &= type == 1 || type == 2 || type == 3;
            manageable &= type == 2 && nodes[i].getDomainNode().isManageable();
        }
        // The same BitSet is cleared and refilled on each call, so a caller's earlier result
        // changes too.
        m_Bits.clear();
        m_Bits.set(0);
        m_Bits.set(1, removable);
        m_Bits.set(2);
        // Set only for exactly one node, and only when its type is 2 or lower.
        m_Bits.set(3, nodes.length == 1 && nodes[0].getType() <= 2);
        m_Bits.set(4, manageable);
        m_Bits.set(10);
        return m_Bits;
    }

    /**
     * @return the bit as the last getBitSet worked it out
     */
    public boolean getBit(int bit)
    {
        return m_Bits.get(bit);
    }
}
