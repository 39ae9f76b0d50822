package zaltevo.dmv.internal;

/**
 * The source of the management domain: its nodes and edges, and the events that change them.
 */
public interface NodeProvider
{
    /**
     * Listeners hear of added edges (types 2 and 6) and removed edges (type 5).
     */
    void addDomainChangeListener(DomainChangeListener listener);

    void removeDomainChangeListener(DomainChangeListener listener);

    /**
     * Node listeners hear of status changes (type 2) and of other property changes (type 1).
     */
    void addNodeStateChangeListener(NodeStateChangeListener listener);

    void removeNodeStateChangeListener(NodeStateChangeListener listener);

    /**
     * Edge listeners hear of status changes (type 0).
     */
    void addEdgeStateChangeListener(EdgeStateChangeListener listener);

    /** @return every edge of the managed domain */
    Edge[] getEdges();

    /** @return every node of the managed domain */
    DomainNode[] getNodes();

    /** @return true when a managed device has a path whose to-node is not managed */
    boolean hasIncompletePaths();

    /** Stops managing the paths; fires a DomainChangeEvent of type 5. */
    void removeEdge(Edge[] edges, Object requester);

    /** Manages the device at the address; fires type 6. An address that does not answer throws. */
    void addDevice(String address) throws Exception;

    /** Manages every device on the network that is not managed yet; fires type 6. */
    void startDiscovery();
}
