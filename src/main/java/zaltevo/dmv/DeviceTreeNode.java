package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;

import javax.swing.tree.DefaultMutableTreeNode;

/**
* DeviceTreeNode is a wrapper for a DomainNode.
* It allows the node to participate in the tree model of the DMV.
*/
public class DeviceTreeNode extends DefaultMutableTreeNode
{
    /** Reference to the device instance */
    private DomainNode m_Device;
    /** Status of the node's parent edge (optional) */
    private int m_ParentEdgeStatus = 0;
    /** 
     * Constructor for the node.
     * @param dev The device instance.
     */
    public DeviceTreeNode(DomainNode dev)
    {
        // The domain node is the user object, so toString reads it back from getUserObject().
        super(dev, true);
        m_Device = dev;        
    }
    
    /** 
     * Constructor for the node.
     * @param dev The device instance.
     * @param parentEdgeStatus Status of the node's parent edge.
     */
    public DeviceTreeNode(DomainNode dev, int parentEdgeStatus)
    {
        super(dev, true);
        m_Device = dev;        
        setParentEdgeStatus(parentEdgeStatus);
    }
    
    /**
     * Override toString to display the device name with node and edge status.
     * @return String representation of this object.
     */
    public String toString()
    {
        String parentEdgeStatusString;
        // Edge status codes: 1 optimal, 2 partial down, 3 down. Any other value, including the
        // default of 0, reads as unknown.
        switch (m_ParentEdgeStatus)
        {
            case 1:
                parentEdgeStatusString = "optimal";
                break;
            case 2:
                parentEdgeStatusString = "partial down";
                break;
            case 3:
                parentEdgeStatusString = "down";
                break;
            default:
                    parentEdgeStatusString = "unknown";
                break;
        }
        
        String nodeStatusString;
        DomainNode nodeUserObject = (DomainNode) getUserObject();
        if ( nodeUserObject != null )
        {
            // Node status codes use a different numbering from the edge codes: 3 is optimal and 1
            // is fixing.
            switch ( nodeUserObject.getStatus() )
            {
                case 3:
                    nodeStatusString = "optimal";
                    break;
                case 4:
                    nodeStatusString = "unresponsive";
                    break;    
                case 1:
                    nodeStatusString = "fixing";
                    break;    
                case 2:
                    nodeStatusString = "needs attention";
                    break;    
                default:
                    nodeStatusString = "unknown";
                    break;
            }
        }
        else
        {
            nodeStatusString = "N/A";
        }
        
        
        return getDisplayName() + "(node status="+nodeStatusString+", edge status="+parentEdgeStatusString+")"; 
    }

    /**
     * Get the text that is representative of this device's desired name.
     * @return Name of the device, e.g. Server, Storage Array Foo, etc.
     */
    public String getDisplayName()
    {
		String retValue = null;
    	// A null name is replaced with a resource string, so the result is never null as long as
    	// the resource string itself is found.
    	String nodeName = m_Device.getName();
    	
    	if (nodeName == null)
    	{
			nodeName = SalsaResource.getString("NODE_NULL_NAME");    		
    	}

		// Prepend a short string for the type.
		if (m_Device.getNodeType() == 2)
		{
			retValue = SalsaResource.getString("TREE_PREFIX_STORAGE_ARRAY") + nodeName;
		}
		else if (m_Device.getNodeType() == 1) {
			retValue = SalsaResource.getString("TREE_PREFIX_SERVER") + nodeName;
		}
		else if (m_Device.getNodeType() == 3) {
			retValue = SalsaResource.getString("TREE_PREFIX_UNIDENTIFIED") + nodeName;
		}  
		else
		{
			// Just use the name alone
			retValue = nodeName;
		}
		
		return retValue;
		
    }

    /**
     * Accessor for the type of node.
     * @return Type enumeration.
     */
    public int getType()
    {
        // This throws when the node was built with a null domain node.
        return m_Device.getNodeType();
    }

    /**
     * Accessor for the status of the parent of this node.
     * @return status enumeration for the parent's edge.
     */
    public int getParentEdgeStatus()
    {
        return m_ParentEdgeStatus;
    }

    /**
     * Assign the status of the parent of this device.
     * @param newStatus New status for the edge.
     */
    public void setParentEdgeStatus(int newStatus)
    {
        m_ParentEdgeStatus = newStatus;
    }

}
