package zaltevo.dmv.internal;

import java.util.Vector;

/**
 * The edges of one node: out-edges lead from the node to its parents, in-edges from its
 * children to the node.
 */
public class Connectivity
{
    private Vector m_OutEdges = new Vector();
    private Vector m_InEdges = new Vector();

    /** @return the edges from this node to its parents */
    public synchronized Edge[] getOutEdges()
    {
        // Returns a copy taken under the lock, so callers may walk it while edges are added or
        // removed.
        return (Edge[]) m_OutEdges.toArray(new Edge[m_OutEdges.size()]);
    }

    /** @return the edges from the children to this node */
    public synchronized Edge[] getInEdges()
    {
        return (Edge[]) m_InEdges.toArray(new Edge[m_InEdges.size()]);
    }

    /**
     * Package-private: the Edge constructor and disconnect update both ends together.
     */
    synchronized void addOutEdge(Edge edge) { m_OutEdges.add(edge); }

    synchronized void addInEdge(Edge edge) { m_InEdges.add(edge); }

    /** Forgets the edge, whichever way it leads. */
    synchronized void removeEdge(Edge edge)
    {
        m_OutEdges.remove(edge);
        m_InEdges.remove(edge);
    }
}
