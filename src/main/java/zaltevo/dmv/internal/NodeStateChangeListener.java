package zaltevo.dmv.internal;

/** Hears of changes to nodes. */
public interface NodeStateChangeListener
{
    /**
     * Type 2 reports a new status; type 1 reports other changes.
     */
    void nodeStateChanged(NodeStateChangeEvent event);
}
