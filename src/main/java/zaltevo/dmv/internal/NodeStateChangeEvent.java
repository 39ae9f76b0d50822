package zaltevo.dmv.internal;

import java.util.EventObject;

/**
 * A node (the source) changed: type 2 its status, type 1 other properties such as its name.
 */
public class NodeStateChangeEvent extends EventObject
{
    private int m_EventType;

    /**
     * The node is the event source; type 2 means its status changed, type 1 another property.
     */
    public NodeStateChangeEvent(DomainNode node, int eventType)
    {
        super(node);
        m_EventType = eventType;
    }

    public int getEventType() { return m_EventType; }
}
