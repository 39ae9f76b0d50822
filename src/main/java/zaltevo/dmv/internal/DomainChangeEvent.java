/*
 * Carries one change to the domain's edges to DomainChangeListeners: its type and the arrays of
 * edges added and removed, kept as the caller passed them.
 */
package zaltevo.dmv.internal;

import java.util.EventObject;

/**
 * Edges were added (types 2 and 6, 6 when devices were added or discovered) or removed (5).
 */
public class DomainChangeEvent extends EventObject
{
    private int    m_EventType;
    private Edge[] m_DiscoveredEdges;
    private Edge[] m_RemovedEdges;

    /**
     * Either array may be null; its getter then returns null.
     */
    public DomainChangeEvent(Object source, int eventType, Edge[] discoveredEdges, Edge[] removedEdges)
    {
        super(source);
        m_EventType = eventType;
        m_DiscoveredEdges = discoveredEdges;
        m_RemovedEdges = removedEdges;
    }

    public int getEventType() { return m_EventType; }

    public Edge[] getDiscoveredEdges() { return m_DiscoveredEdges; }

    public Edge[] getRemovedEdges() { return m_RemovedEdges; }

    public String toString()
    {
        // A null array counts as zero, so type 5 with two removed edges and a null discovered
        // array reads discovered 0, removed 2.
        return "DomainChangeEvent type " + m_EventType
            + ", discovered " + (m_DiscoveredEdges == null ? 0 : m_DiscoveredEdges.length)
            + ", removed " + (m_RemovedEdges == null ? 0 : m_RemovedEdges.length);
    }
}
