package zaltevo.dmv.internal;

import java.util.EventObject;

/**
 * An edge (the source) changed: type 0 its status.
 */
public class EdgeStateChangeEvent extends EventObject
{
    private int m_EventType;

    /**
     * The edge is the event source; getSource returns it as an Object.
     */
    public EdgeStateChangeEvent(Edge edge, int eventType)
    {
        super(edge);
        m_EventType = eventType;
    }

    public int getEventType() { return m_EventType; }
}
