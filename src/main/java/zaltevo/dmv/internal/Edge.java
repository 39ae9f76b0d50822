package zaltevo.dmv.internal;

/**
 * A management path from a node to its parent. Status: 1 optimal, 2 partial down, 3 down. An
 * edge is equal only to itself.
 */
public class Edge
{
    private DomainNode m_FromNode;
    private DomainNode m_ToNode;
    private int        m_EdgeStatus;

    /**
     * Creates the edge and enters it in the connectivity of both nodes.
     */
    public Edge(DomainNode fromNode, DomainNode toNode, int edgeStatus)
    {
        m_FromNode = fromNode;
        m_ToNode = toNode;
        m_EdgeStatus = edgeStatus;
        // The fields are set first, so the edge is complete once either node's connectivity holds
        // it.
        fromNode.getConnectivity().addOutEdge(this);
        toNode.getConnectivity().addInEdge(this);
    }

    public DomainNode getFromNode() { return m_FromNode; }

    public DomainNode getToNode() { return m_ToNode; }

    public int getEdgeStatus() { return m_EdgeStatus; }

    /**
     * Changing the status here fires no event.
     */
    public void setEdgeStatus(int status) { m_EdgeStatus = status; }

    /**
     * Takes the edge out of the connectivity of both nodes.
     */
    public void disconnect()
    {
        // Each connectivity drops the edge from its in-edges and out-edges alike, so both ends
        // forget it.
        m_FromNode.getConnectivity().removeEdge(this);
        m_ToNode.getConnectivity().removeEdge(this);
    }

    public String toString()
    {
        return m_FromNode + " -> " + m_ToNode;
    }
}
