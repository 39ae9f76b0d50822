package zaltevo.dmv.internal;

/** Hears of changes to edges. */
public interface EdgeStateChangeListener
{
    /**
     * Called with type 0 when an edge's status changes.
     */
    void edgeStateChanged(EdgeStateChangeEvent event);
}
