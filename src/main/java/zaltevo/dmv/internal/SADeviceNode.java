package zaltevo.dmv.internal;

/**
 * A storage array (node type 2), reached through its own management interface.
 */
public class SADeviceNode extends DomainNode
{
    private StorageArrayFacade m_Facade;

    public SADeviceNode(String name, StorageArrayFacade facade)
    {
        // The type is always 2; the facade is kept for the life of the node.
        super(2, name);
        m_Facade = facade;
    }

    /** @return the array's management interface */
    public StorageArrayFacade getStorageArrayFacade()
    {
        return m_Facade;
    }
}
