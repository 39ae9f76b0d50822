package zaltevo.dmv.internal;

import java.net.InetAddress;

/**
 * A node of the management domain: the management station (type 0), a host (1), a storage
 * array (2), an unidentified device (3) or a group (5 network-attached, 6 host-managed).
 * Status: 1 fixing, 2 needs attention, 3 optimal, 4 unresponsive, 5 unsupported. Nodes are
 * equal only to themselves.
 */
public class DomainNode
{
    //---------------------------------------------------------------------------
    // Instance Data
    //---------------------------------------------------------------------------
    private int           m_NodeType;
    private String        m_Name;
    /**
     * New nodes start optimal (3) and displayable; nothing here ever sets displayable false.
     */
    private int           m_Status = 3;
    private boolean       m_Displayable = true;
    private boolean       m_Manageable;
    private boolean       m_ManagementAppRunning;
    private InetAddress[] m_NodeInfo;
    private String        m_HostName;
    private String        m_Comment;
    /**
     * Each node keeps one Connectivity for its whole life; every Edge enters itself in it.
     */
    private Connectivity  m_Connectivity = new Connectivity();

    //---------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------
    public DomainNode(int nodeType, String name)
    {
        // The type is fixed here; of the two constructor values, only the name can change later.
        m_NodeType = nodeType;
        m_Name = name;
    }

    //---------------------------------------------------------------------------
    // Methods
    //---------------------------------------------------------------------------
    public int getNodeType() { return m_NodeType; }

    public String getName() { return m_Name; }

    public void setName(String name) { m_Name = name; }

    public int getStatus() { return m_Status; }

    public void setStatus(int status) { m_Status = status; }

    public boolean isDisplayable() { return m_Displayable; }

    public boolean isManageable() { return m_Manageable; }

    public void setManageable(boolean manageable) { m_Manageable = manageable; }

    public boolean isManagementAppRunning() { return m_ManagementAppRunning; }

    public void setManagementAppRunning(boolean running) { m_ManagementAppRunning = running; }

    /** @return the addresses of a host or storage array, or null */
    public Object getNodeInfo() { return m_NodeInfo; }

    /**
     * Stores the array itself, so later changes to it show through getNodeInfo.
     */
    public void setNodeInfo(InetAddress[] addresses) { m_NodeInfo = addresses; }

    public String getHostName() { return m_HostName; }

    public void setHostName(String hostName) { m_HostName = hostName; }

    public String getComment() { return m_Comment; }

    public void setComment(String comment) { m_Comment = comment; }

    public Connectivity getConnectivity() { return m_Connectivity; }

    /**
     * @return the nodes whose edges lead to this node
     */
    public DomainNode[] getFromNodes()
    {
        // Works from a snapshot of the in-edges, so edges changed meanwhile are not seen. A node
        // with no children gives an empty array, never null.
        Edge[] inEdges = m_Connectivity.getInEdges();
        DomainNode[] fromNodes = new DomainNode[inEdges.length];
        for (int i = 0; i < inEdges.length; i++)
            fromNodes[i] = inEdges[i].getFromNode();
        return fromNodes;
    }

    public String toString()
    {
        // Edge.toString prints each end through this, so the name is what shows for a path.
        return m_Name;
    }
}
