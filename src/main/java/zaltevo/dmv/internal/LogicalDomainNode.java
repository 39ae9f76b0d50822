package zaltevo.dmv.internal;

/**
 * A group of devices: network-attached (type 5) or host-managed (type 6).
 */
public class LogicalDomainNode extends DomainNode
{
    public LogicalDomainNode(int nodeType, String name)
    {
        // Adds nothing to DomainNode; only the type tells the two kinds of group apart.
        super(nodeType, name);
    }
}
