package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.Edge;
import zaltevo.dmv.internal.EdgeStateChangeEvent;
import zaltevo.dmv.internal.EdgeStateChangeListener;
import zaltevo.dmv.internal.LogicalDomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.trace.Trace;

import java.util.Enumeration;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
* DeviceTreeModel represents a tree model used by a tree view of devices.
* It changes constantly depending on what's in the domain.
*/
public class DeviceTreeModel extends DefaultTreeModel
{
    /** Most recent DeviceTree representing this tree model for display */
    private DeviceTree m_DeviceTree;
    /** Reference to the device model */
    private DeviceModel m_DeviceModel;                  
    /** 
     * Constructor for tree model.
     * @param deviceModel Device model.
     * @param rootNode Root tree node.
     * @param provider Reference to the NodeProvider instance.
     */
    public DeviceTreeModel ( DeviceModel deviceModel, DeviceNode rootNode, NodeProvider provider )
    {
        // The root node is passed to DefaultTreeModel, so every lookup and notification in this
        // class starts from it.
        super(rootNode);
        m_DeviceModel = deviceModel;
     	// Register the listener
        provider.addNodeStateChangeListener(new DeviceTreeNodeStateChangeListener());
        // Both listeners are inner classes, so they keep this model reachable from the provider
        // for as long as the provider holds them.
        provider.addEdgeStateChangeListener(new DeviceTreeEdgeStateChangeListener());
        
    }

    /**
     * Until this is called, m_DeviceTree is null; addTreeNodes checks for that, but
     * removeTreeNodesInEdges does not and needs a tree set first.
     */
    void setTree(DeviceTree newTree)
    {
        // Remember tree
        m_DeviceTree = newTree;
    }


    /** 
     * Find the tree node representing the given node based on a domain node object.
     * @param domainNode domainNode to look for
     * @return device node if found, null if not found
     */
    private DeviceNode findNodeInTree(DomainNode domainNode)
    {
        // Find domainNode in tree nodes
        DeviceNode match = null;
        
        if ( domainNode != null )
        {
            // Breadth-first order returns the shallowest match first when the same domain node
            // sits in more than one place in the tree.
            Enumeration treeNodes = ((DeviceNode)root).breadthFirstEnumeration();

            while ( treeNodes.hasMoreElements() )
            {
                DeviceNode deviceNode = (DeviceNode)treeNodes.nextElement();

                // A tree node whose getDomainNode() is null throws here, so every node reachable
                // from the root needs a domain node.
                if ( deviceNode.getDomainNode().equals(domainNode) )
                {
                    // Found our match!
                    match = deviceNode;
                    break;
                }
            }

        }

		/* 
		 * A logical node that is not in the tree yet: attach the device node of its
		 * first outgoing edge under the root and notify the tree.
		 */
        if ( domainNode instanceof LogicalDomainNode && match == null )
        {
        	// Only the first outgoing edge is used; a logical node with no outgoing edges makes
        	// this index throw.
        	match = m_DeviceModel.findDeviceNode(domainNode.getConnectivity().getOutEdges()[0]);
        	if ( match != null )
        	{
        		((DeviceNode)root).add(match);
        		// More than one child means the root already had children before this add, so a
        		// single insert notice is enough.
        		if (root.getChildCount() > 1)
        		{
        			int[] newIndices = { root.getIndex(match) };
        			nodesWereInserted(root, newIndices);
        		}
        		else
        		{
        			// This was the root's first child, so the whole structure under the root is
        			// reported as changed.
        			nodeStructureChanged(root);
        		}        		
        	}
        }

        // Null when the domain node is null or no tree node matches it, unless a logical node was
        // attached above.
        return (match);
    }

    /**
     * Check whether this node should be part of the Device table/tree display.
     * @param node
     * @return true if this node should not be included.
     */
     private boolean ignoreThisNode ( DomainNode node ) {
        boolean ignore = false;
        // A node type of 0 is also the type that showPopupMenu treats as the root, so such nodes
        // are never added as children.
        if ( node.getNodeType() == 0 ) {
            // ignore nodes of type 0
            ignore = true;
        } else if (!node.isDisplayable()) {
            // ignore if node isn't displayable
            ignore = true;
        }

        return ignore;
    }

    /**
     * Update the tree (view) to show the new tree nodes represented by inEdges which is a collection
     * of nodes that have just been connected to a fromNode that is already in the tree.
     * @param inEdges Edges that represent the new DomainNodes.
     */
    void addTreeNodes(Edge[] inEdges)
    {
        // An empty edge array skips the loop entirely, so only the selection is stored and
        // restored.
        boolean done = (inEdges.length == 0);
        boolean addedNodeInLastPass = false;
        // The copy is nulled out entry by entry as edges are handled, which leaves the caller's
        // array untouched.
        Edge[] edges = new Edge[inEdges.length];
        System.arraycopy(inEdges, 0, edges, 0, inEdges.length);
        TreePath storedPath = null;

        if (Trace.isTracing(27))
        {
            Trace.print(27, "DeviceTreeModel::addTreeNodes called.");
            Trace.println(27, "    Edge list: ");
            for (int cnt = 0; cnt < inEdges.length; cnt++)
            {
                Trace.println(27, " "+inEdges[cnt]);
            }
        }
        
        // Instead of notifying the tree of an insert of one node at a time we're attempting to 
        // do our best to notify the tree of an insert of multiple nodes at a time.
        if ( m_DeviceTree != null )
        {
            // store off the selection path on the tree view in order to reset selected elements to
            storedPath = m_DeviceTree.getSelectionPath();
        }
        
        // The loop makes repeated passes over the edges. An edge whose to-node is not yet in the
        // tree is retried on the next pass, after other edges may have added that node. Example:
        // with edges [B->A, A->root], the first pass adds A and then B is still waiting, and the
        // second pass adds B.
        int lastIdx = 0;
        // Process each edge in the list of new edges sent to us to add.
        // If we add a node make a note of this and keep searching.
        while ( !done )
        {
            // If we haven't nulled out this edge entry it means we still haven't added
            // the edge to the model. Process the edge as before.
            if ( edges[lastIdx] != null )
            {
                DeviceNode parent = null;
                // The check looks at the from-node of the edge, which becomes the child, while the
                // parent is looked up from the to-node.
                if ( !ignoreThisNode(edges[lastIdx].getFromNode()) )
                {
                    parent = findNodeInTree (edges[lastIdx].getToNode());
                }
                else
                {
                    // discard ignored node
                    parent = null;
                    // Nulling an ignored edge keeps it from being checked again on later passes.
                    edges[lastIdx] = null;
                }
                
                if ( parent != null )
                {
                    // An existing device node is reused for this edge, so adding it again moves it
                    // under the new parent.
                    DeviceNode child = m_DeviceModel.findDeviceNode(edges[lastIdx]);
                    
                    if ( child == null )
                    {
                        child = m_DeviceModel.addDeviceNode(edges[lastIdx]);
                    }
                    
                    // We have now found a node.  
                    child.addEdge (this, edges[lastIdx]);
                    parent.add(child);
                    int[] newIndices = { parent.getIndex(child) };
                    // Each insert is announced on its own as it happens, so listeners always see
                    // indices that match the current child list.
                    nodesWereInserted (parent, newIndices);
                    addedNodeInLastPass = true;
                    // null out this edge entry since we have now processed it.
                    edges[lastIdx] = null;
                }
            }
            
            lastIdx++;
            
            // The loop stops after a full pass that adds nothing. Edges whose parents never appear
            // stay unadded, and the loop still ends.
            if (lastIdx == edges.length)
            {   // We have gone through the entire edge list.  If we added an entry
                // then go through the list again to see what other ones we can
                // add, otherwise break out of the loop we have done as much as possible.
                if ( addedNodeInLastPass )
                {
                    lastIdx = 0; // start back at the beginning of the edge array
                    addedNodeInLastPass = false;
                }
                else
                {
                    done = true;
                }
            }
        }
        
        // The selection is put back because inserts can change or clear what the view has
        // selected.
        if ( m_DeviceTree != null )
        {
            // reset the tree view back to the selection prior to this invocation of this method
            m_DeviceTree.setSelectionPath(storedPath);
     	     m_DeviceTree.repaint();
        }
    }

    /** 
     * Update the tree (view) by applying a deletion of all tree nodes (representing DomainNodes)
     * in a given list of Edges.
     * @param edges List of Edges referencing DomainNodes that should be removed as TreeNodes.
     */
    void removeTreeNodesInEdges(Edge[] edges)
    {
        TreePath currentTreePath;
        // These one-element arrays are reused for each call to nodesWereRemoved, which takes the
        // index and the node in parallel arrays.
        int[] removedIndexes = new int[1];
        DeviceNode[]  deletedNodes = new DeviceNode[1];
        boolean up = true;

        for (int count = 0; count < edges.length; count++)
        {
            deletedNodes[0] = m_DeviceModel.findDeviceNode(edges[count]);
            // The selection is read once per edge and changed locally, so removing a selected node
            // leaves its parent selected.
            currentTreePath = m_DeviceTree.getSelectionPath();

            if (deletedNodes[0] != null)
            {                                      
                // Traverse to the parent that is displayable and update at that level in tree
                up = true; 
                // The loop climbs past parents that cannot be displayed and removes each one from
                // its own parent, until it reaches a displayable ancestor or the root.
                while (up) 
                {
                    DeviceNode parent = (DeviceNode)deletedNodes[0].getParent();
                    if(parent != null)
                    {
                        removedIndexes[0] = parent.getIndex(deletedNodes[0]);
                 
                        // Moving the selection up one level keeps it from pointing at a node that
                        // has been removed.
                        if(currentTreePath != null && deletedNodes[0].equals(currentTreePath.getLastPathComponent()))
                        {
	                         currentTreePath = currentTreePath.getParentPath();
                        }
                     
                        deletedNodes[0].removeFromParent();
                        nodesWereRemoved(parent, removedIndexes, deletedNodes);
                        
                        if((parent.getDomainNode()).isDisplayable()){ // This node is displayable, update at this level
                            up = false;
                            // We need to store off the whole state of the tree. Basically
                            // we need to know what nodes are currently expanded and what
                            // nodes are currently selected. After updating the tree (model)
                            // we will restore this info.

                            // Make sure we have the whole path to the root node (if not we'll
                            // get an artificial parent on the path).
                            TreePath rootPath = currentTreePath;
                            // getExpandedDescendants needs a path from the root; otherwise the
                            // reload would lose the expansion state.
                            while( rootPath != null && rootPath.getParentPath() != null )
                            { rootPath = rootPath.getParentPath(); }
                                
                            Enumeration expTreePaths = m_DeviceTree.getExpandedDescendants( rootPath );
                            // reload() collapses the tree, so the expanded paths are gathered
                            // before it and expanded again after it.
                            reload();
                            if ( expTreePaths != null )
                            {
                                while ( expTreePaths.hasMoreElements() )
                                {
                                    // We should never expand the last component in the
                                    // currentTreePath unless it's just the root "Platform".
                                    // This is because our last component should not have any child nodes or else
                                    // something is bad here...
                                    TreePath nextTreePathToExpand = (TreePath)expTreePaths.nextElement();
    	    
                                    // This compares a TreePath with a path component, so the two
                                    // are not expected to be equal and the check does not skip
                                    // anything. It also throws when currentTreePath is null.
                                    if( !nextTreePathToExpand.equals(currentTreePath.getLastPathComponent()) )
                                    {
	                                       m_DeviceTree.expandPath( nextTreePathToExpand );
                                    }
                                }
                            }
                            // The selection is set after the expand calls, so the selected path
                            // stays visible.
                            m_DeviceTree.setSelectionPath(currentTreePath);
                            
                            // Bring focus to the device tree. 
                            m_DeviceTree.requestFocus();
                            m_DeviceTree.repaint();
                            m_DeviceModel.rebuildDeviceTable();
                        }
                        else{ // Node is not displayable.. go up another level for non-displayble nodes
                            up = true;
				                // The parent that cannot be displayed becomes the next node to
				                // remove, on the next pass of the loop.
				                deletedNodes[0] = parent;
                        }               
                    }
                    else{ //parent == NULL, get out
                        up = false;
                    }
                }
            } 
        }
    }

    /**
     * Populates our device model and device tree model using the data
     * we can retrieve from the node provider.  We populate this data
     * based on edges which represent relationships between components.
     * @param provider Provider of nodes and edges in a collected form.
     */
    void populateDeviceTreeModel(NodeProvider provider)
    {
        /* Go through all the Edges received and add to the model. */
        Edge[] edges = provider.getEdges();

        // It could be possible that there are no edges ready yet. In this case,
        // just return.
        if ( edges == null )
        {
            // A null edge array means the provider has nothing yet, and this is handled
            // differently from an empty array, which addTreeNodes accepts.
            return;
        }
        
        // Add to the model and tree
        addTreeNodes(edges);
    }

    // Runs on the AWT thread.
    private class DeviceTreeNodeStateRunnable implements Runnable
    {
        // Tree node to refresh.
        private DeviceNode m_node;

        public DeviceTreeNodeStateRunnable( DeviceNode node )
        {
            m_node = node;
        }

        /**
         * nodeChanged fires listener events on the model, so this runs through invokeLater on the
         * event dispatch thread.
         */
        public void run()
        {
            // Notify the model at the tree node to change nodeChanged()
            nodeChanged(m_node);
        }
     }

    // Runs on the AWT thread.
    private class DeviceTreeEdgeStateRunnable implements Runnable {
        private Edge m_changedEdge = null;
        public DeviceTreeEdgeStateRunnable(final Edge changedEdge) {
            m_changedEdge = changedEdge;
        }
        /**
         * The lookup runs later than the event, so the node may have been removed in the meantime;
         * then there is nothing to redraw.
         */
        public void run() {
            // Find the DeviceNode that is subscribing to the event off this edge.
            DeviceNode dNodeParent = m_DeviceModel.findDeviceNode(m_changedEdge);
            if (dNodeParent == null)
                return;
            // Remember the change of edge state for drawing the icon off the tree node later.
            dNodeParent.setParentEdgeStatus(m_changedEdge.getEdgeStatus());
            // Notify the model at the tree node to change nodeChanged()
            nodeChanged(dNodeParent);
        }
    }
    /**
     * Event listener class that gets notified when the state of an edge changes.
     */
    private class DeviceTreeEdgeStateChangeListener implements EdgeStateChangeListener
    {
        public void edgeStateChanged(EdgeStateChangeEvent event)
        {
            // Only event type 0 is acted on; other event types are ignored.
            if( event.getEventType() == 0 )
            {
               // get the edge that changed
               Edge changedEdge = (Edge)event.getSource();
               // Now go back and redraw the specific tree node icon on the AWT thread.
               // This code must be on the AWT dispatch thread since we call nodeChanged() down there.
               SwingUtilities.invokeLater(new DeviceTreeEdgeStateRunnable(changedEdge));
            }

            // We will not process any other events coming from the edge state changes at this time.
        }
    } // class DeviceTreeEdgeStateChangeListener

    /**
     * Event listener class that gets notified when the node state changes at the
     * DomainNode level.
     */
    private class DeviceTreeNodeStateChangeListener implements NodeStateChangeListener
    {
        public void nodeStateChanged(NodeStateChangeEvent event)
        {
            // A null source is ignored; without this check the name lookup below would throw.
            DomainNode changedNode = (DomainNode)event.getSource();
            
            if ( changedNode != null )
            {
                Trace.printf (31, "Tree model received node state change for %s\n",
                    changedNode.getName());
                
                // Find the DeviceNode that refers to this source domain node.
                Enumeration treeNodes = ((DeviceNode)getRoot()).depthFirstEnumeration();

                while ( treeNodes.hasMoreElements() )
                {
                    DeviceNode dNode = (DeviceNode)treeNodes.nextElement();

                    if ( dNode != null && dNode.getDomainNode().equals(changedNode) )
                    {
                        DeviceNode dNodeParent = (DeviceNode)dNode.getParent();
                        if (dNodeParent != null )
                        {
                            Trace.printf (31, "Found tree node under parent %s\n",
                                dNodeParent.getDisplayName());
                        }
                        else
                        {
                            Trace.println (31, "Found tree node with no parent");
                        }
                        // Now go back and redraw the specific tree node icon on the AWT thread.
                        // Note that we need to do this on the AWT thread since we will cause
                        // the notification to start off redrawing of the tree node.
                        SwingUtilities.invokeLater(new DeviceTreeNodeStateRunnable(dNode));
                    }
                }
            }
        }
    } // class DeviceTreeNodeStateChangeListener
}
