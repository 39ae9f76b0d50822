package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.Edge;

import java.util.Arrays;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Encapsulates data common to the device tree and device table.
 */

//is also used by the device table in the case of storage arrays
class DeviceNode extends DefaultMutableTreeNode
{
    private DomainNode m_DomainNode;                        // device represented by the node
    private Edge m_EdgeToParent;
    private int m_ParentEdgeStatus = 0;                // status of the parent edge
    /**
     * Maps an owning object, such as a table, to the Edge[] recorded for it. A value can be null
     * after clearEdges or after its last edge is removed.
     */
    private HashMap m_AssociatedEdgeMapping = new HashMap(); // maintains an Edge[] for each object associated with the node

    /**
     * Constructs a DeviceNode for a given edge.
     */
    DeviceNode(Edge edgeToParent, DomainNode node) {
        // The node allows children.
        super(node, true);
        m_DomainNode = node;
        m_EdgeToParent = edgeToParent;

        // The user object is reset to the domain node, the same value already passed to super.
        userObject = m_DomainNode;
    }

    /**
     * returns the implied inter-related edges of this node
     */
    Edge[] getEdges(Object objectForEdges)
    {
        // Returns null when no edges were recorded for the object or after they were cleared.
        // Callers such as removeNodes do not check for this.
        return (Edge[]) m_AssociatedEdgeMapping.get(objectForEdges);
    }

    /**
     * Saves an edge to the node for later recall
     * @param edgeToSave Edge to be recorded
     */
    void addEdge ( Object objectForEdges, Edge edgeToSave)
    {
    	//don't try to add edge if it's there
        Edge[] tempEdges =  (Edge[]) m_AssociatedEdgeMapping.get(objectForEdges);
        if (tempEdges == null)
        {
        	tempEdges = new Edge[1];
        	tempEdges[0] = edgeToSave;
        	m_AssociatedEdgeMapping.put(objectForEdges, tempEdges);
        }
        else
        {
        	// Edges are compared with equals, so an edge already in the list is not added twice.
        	// Each add copies the array, so arrays handed out earlier stay unchanged.
        	if( !Arrays.asList(tempEdges).contains(edgeToSave))
        	{
	        	Edge[] newEdges = new Edge[tempEdges.length+1];
    	    	System.arraycopy(tempEdges,0, newEdges, 0, tempEdges.length);
        		newEdges[tempEdges.length] = edgeToSave;
        		m_AssociatedEdgeMapping.put(objectForEdges,newEdges);
        	}
        }
    }

    /**
     * Eliminates an edge from the node given the object/node interaction that spawned this
     * @param objectForEdges the object that initiated the edge removal
     * @param edgeToRemove edge that should be removed
     */
    void removeEdge ( Object objectForEdges, Edge edgeToRemove)
    {
        Edge[] newEdges = null;
        Edge[] tempEdges =  (Edge[]) m_AssociatedEdgeMapping.get(objectForEdges);
        if (tempEdges != null)
        {
            for (int i = 0; i < tempEdges.length; i++)
            {
                // Only the first matching edge is removed. For example, removing index 1 of
                // [a,b,c] gives [a,c].
                if (tempEdges[i].equals(edgeToRemove))
                {
                    int newLength = tempEdges.length -1;
                    if (newLength == 0)
                    {
                        // The key is kept with a null value instead of being removed, so getEdges
                        // returns null for it just as for an unknown object.
                        m_AssociatedEdgeMapping.put(objectForEdges, null);
                    }
                    else
                    {
                        newEdges = new Edge[newLength];
                        //copy up to the removed element
                        System.arraycopy(tempEdges,0, newEdges, 0, i);
                        //and from here on(the element after the removed element to the end of tempedges
                        System.arraycopy(tempEdges,i+1,newEdges,i,tempEdges.length - (i+1));//i+1 because we skip the removed element
                        m_AssociatedEdgeMapping.put(objectForEdges,newEdges);
                    }
                    //only handles the 1st
                    return;
                }

            }
        }
   }
    
    void clearEdges(Object objectForEdges) {
        m_AssociatedEdgeMapping.put(objectForEdges,null);
    }
    
    /**
     * Accessor method for determining the domain object
     *
     * @return m_DomainNode
     */
    DomainNode getDomainNode() {
        return m_DomainNode;
       }

    /**
     * Accessor method for determining the node type for the domain object
     *
     * @return type as int
     */
    int getType() {
        return m_DomainNode.getNodeType();
        }

   /**
    * Accessor method for determining the edge to parent of this domain object
    *
    * @return edge to parent
    */
    Edge getEdgeToParent() {
        return m_EdgeToParent;
        }

    /**
    * Accessor method for determining the domain name
    *
    * @return String
    */
    String getName() {
        return m_DomainNode.getName();
       }


    /**
    * Accessor method for determining the state of the edge to parent of this domain object
    *
    * @return status as int
    */
    int getParentEdgeStatus() {
        return m_ParentEdgeStatus;
     }

    /**
    * Accessor method for setting the state of the edge to parent of this domain object
    *
    * @param state
    */
    void setParentEdgeStatus(int state) {
        m_ParentEdgeStatus = state;
    }

    String getDisplayName() {
        String displayName = null;
        String nodeName = m_DomainNode.getName();
        // A null name is replaced by a resource string before any prefix is added.
        if (nodeName == null)
            nodeName = SalsaResource.getString("NODE_NULL_NAME");

        // node types: 2 storage array, 1 host, 3 unidentified
        if (m_DomainNode.getNodeType() == 2) {
            displayName = SalsaResource.getString("TREE_PREFIX_STORAGE_ARRAY") + nodeName;
        }
        else if(m_DomainNode.getNodeType() == 1) {
            displayName = SalsaResource.getString("TREE_PREFIX_SERVER") + nodeName;
        }
        else if (m_DomainNode.getNodeType() == 3) {
            displayName = SalsaResource.getString("TREE_PREFIX_UNIDENTIFIED") + nodeName;
        }
        else {
            // Other node types, including the root type 0, get no prefix.
            displayName = nodeName;
        }

        return displayName;
    }
}
