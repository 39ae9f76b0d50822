package zaltevo.dmv.internal;

/** Hears of edges added to or removed from the domain. */
public interface DomainChangeListener
{
    /**
     * Called for added edges (types 2 and 6) and removed edges (type 5).
     */
    void domainChanged(DomainChangeEvent event);
}
