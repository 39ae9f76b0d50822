package zaltevo.dmv;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.Edge;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.scriptframe.ScriptEngineJFrame;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

/**
* DeviceModel is the model for the device view, including the device tree and the device table.
*/

public class DeviceModel
{
    /**
     * Package-private so RemoveEdgeTask can reach the view; it stays null until setView is called,
     * and blocking or rebuilding the table before then fails.
     */
    DeviceView                  m_DeviceView;
    private NodeProvider        m_NodeProvider;
    /**
     * Maps each Edge to the DeviceNode built for it. Writes are synchronized on this map, but
     * findDeviceNode reads without the lock.
     */
    private HashMap                     m_EdgeToDeviceNodeMapping = new HashMap();
    /**
     * Keys are DomainNodes and values are ScriptEngineJFrames. Entries whose frame is null or
     * hidden are pruned only when getOpenScriptEngineList looks them up.
     */
    private HashMap             m_OpenScriptEngineMapping = new HashMap();  // Keeps track of open ScriptEngineJFrames
    private DeviceTreeModel     m_DeviceTreeModel;
    private DeviceTableModel    m_DeviceTableModel;

    public DeviceModel(NodeProvider provider) {
        initialize(provider);
    }

    private void initialize(NodeProvider provider)
    {
        m_NodeProvider = provider;
        // The listener is registered before the initial scan, so a change event can be queued
        // while the tree is still being built. Updates are posted with invokeLater, so they run
        // after construction if construction happens on the event thread.
        m_NodeProvider.addDomainChangeListener(new DeviceModelDomainChangeListener());  // Listen to nodeprovider  for topology related events
        Edge[] allEdges;
        DomainNode domainNodes[];
        DeviceNode rootDeviceNode = null;

        allEdges = m_NodeProvider.getEdges();
        domainNodes = m_NodeProvider.getNodes();
        for(int i = 0; i < domainNodes.length; i++)
        {
            // node type 0 is the top of the topology
            if (domainNodes[i].getNodeType() == 0)
            {
                // Only the first node of type 0 is used as the root. If there is none,
                // rootDeviceNode stays null and the edge loop below throws on its first edge.
                rootDeviceNode = new DeviceNode(null,domainNodes[i]);
                break;
            }
        }

        // For each edge in the topology provided, make device trees.
        setDeviceTreeModel(new DeviceTreeModel(this,rootDeviceNode,m_NodeProvider));
        for (int i = 0; i < allEdges.length; i++)
        {
            // Duplicate edges in the provider array are skipped, so each edge gets at most one
            // DeviceNode.
            if (findDeviceNode(allEdges[i]) == null)
            {       // If we don't already have this edge, we need to process it.
                // The node is always recorded in the edge map, even when it is not attached under
                // the root below.
                DefaultMutableTreeNode newNode = addDeviceNode(allEdges[i]);
                // if this node is a "from" node, add it to the tree.
                if(allEdges[i].getToNode().equals(rootDeviceNode.getDomainNode()))
                {
                    // A freshly built DeviceNode has no children yet, so this test fails here
                    // unless the constructor adds some; the tree model fills in entries
                    // afterwards.
                    if(newNode.getChildCount() > 0)
                    {
                         // only nodes with children become top level entries
                         rootDeviceNode.add(newNode);
                    }
                }
            }
        }

        // Let the tree model fill itself in from the provider.
        getDeviceTreeModel().populateDeviceTreeModel(m_NodeProvider);

        // Table model
        setDeviceTableModel(new DeviceTableModel(this,rootDeviceNode,m_NodeProvider));

    }

    /**
        * Associate the DeviceView with the DeviceModel
        */
    public void setView(DeviceView view)
    {
        m_DeviceView = view;
    }

    /**
    * Gets the NodeProvider
    */
    public NodeProvider getNodeProvider() {
        return m_NodeProvider;
    }

    /**
    * Returns the DeviceNode associated with a given Edge, null if one does 
    * not exist.
    */
    public DeviceNode findDeviceNode(Edge edge) {
        return (DeviceNode)m_EdgeToDeviceNodeMapping.get(edge);
    }


    /**
    * Adds a new DeviceNode, keyed under given edge. An existing entry for
    * the same edge is replaced.
    */
    public DeviceNode addDeviceNode(Edge edge) {
        synchronized(m_EdgeToDeviceNodeMapping) {

            // The node stands for the edge's from node and keeps the edge as its link to its
            // parent.
            DeviceNode node = new DeviceNode(edge, edge.getFromNode());
            // The put replaces any node already stored for this edge, and the old node is dropped
            // without being detached from the tree.
            m_EdgeToDeviceNodeMapping.put(edge, node);
            return node;
        }
    }


    /**
    * Removes the DeviceNode associated with a given Edge.
    */
    public DeviceNode removeDeviceNode(Edge edge) {
        synchronized(m_EdgeToDeviceNodeMapping) {
            return (DeviceNode)m_EdgeToDeviceNodeMapping.remove(edge);
        }
    }

    /**
    * Determine if the specified node has any management applications open. 
    * The node itself and its from nodes are checked.
    * @param node being considered
    * @return ArrayList of DomainNodes that have a management application
    * running; null if the node's own application is not running and it has
    * no from nodes.
    */
    public ArrayList getOpenManagementAppList(DeviceNode node) {
        DomainNode hsaNodes[];
        ArrayList v_HSANodes = null;
        int i;
        
        // check to see if the management app for node passed in is not open
        hsaNodes = node.getDomainNode().getFromNodes();
        // Null is returned only when the node's own application is not running and there are no
        // from nodes at all. An empty from-node array still gives a list, which may be empty.
        if (!node.getDomainNode().isManagementAppRunning() && (hsaNodes == null))
            return null;

        v_HSANodes = new ArrayList();
        if (hsaNodes != null) {
            for (i = 0; i < hsaNodes.length; i++) {
                if (hsaNodes[i].isManagementAppRunning())
                    v_HSANodes.add(hsaNodes[i]);
            }
        }

        // The node itself is added last, after any from nodes whose application is running.
        if (node.getDomainNode().isManagementAppRunning())
            v_HSANodes.add(node.getDomainNode());

        return v_HSANodes;
   }   // end method getOpenManagementAppList
   
   
   /**
    * Returns a HashMap of all open ScriptEngineJFrames being managed by the DeviceView
    *
    * @return m_OpenScriptEngineMapping;
    */

   public HashMap getOpenScriptEngineMap() {
      return m_OpenScriptEngineMapping;
   }
   
   
   /**
    * Returns a list of all open Script Engines associated with the given node
    *
    * @param treeNode the DeviceNode to check
    * @return ArrayList of DomainNodes for all storage arrays with open ScriptEngineJFrames
    */

   public ArrayList getOpenScriptEngineList(DeviceNode treeNode) {
      // Side effect: map entries whose frame is null or not visible are removed while scanning.
      // The map is not locked, so calls belong on one thread.
      ArrayList v_ScriptEngineNodes = new ArrayList();
      DomainNode hsaNodes[];

      hsaNodes = treeNode.getDomainNode().getFromNodes();
      if (hsaNodes != null && hsaNodes.length > 0) {
          for (int i = 0; i < hsaNodes.length; i++) {
              // Check to see if this node has an open ScriptEngineJFrame
              if (m_OpenScriptEngineMapping.containsKey(hsaNodes[i])) {
                  ScriptEngineJFrame frame = (ScriptEngineJFrame)m_OpenScriptEngineMapping.get(hsaNodes[i]);
                  if (frame != null && frame.isVisible()) {
                      v_ScriptEngineNodes.add(hsaNodes[i]);
                  } else { // No open frame for this key. Remove from map
                      m_OpenScriptEngineMapping.remove(hsaNodes[i]);
                  }
              }
          }
      }

      // The node itself is checked after its from nodes, so it appears last in the result.
      DomainNode topNode = treeNode.getDomainNode();
      if (m_OpenScriptEngineMapping.containsKey(topNode)) {
          ScriptEngineJFrame frame = (ScriptEngineJFrame)m_OpenScriptEngineMapping.get(topNode);
          if (frame != null && frame.isVisible()) {
              v_ScriptEngineNodes.add(topNode);
          } else {  // No open frame for this key. Remove from map
             m_OpenScriptEngineMapping.remove(topNode);
          }
      }

      return v_ScriptEngineNodes;
   }

   /**
    * Accessor method for getting the DeviceTreeModel of DeviceModel
    *
    * @return DeviceTreeModel
    */
   DeviceTreeModel getDeviceTreeModel() {
      return m_DeviceTreeModel;
   }

   /**
    * Sets the m_DeviceTreeModel of DeviceModel
    *
    * @param treeModel
    */
   void setDeviceTreeModel(DeviceTreeModel treeModel) {
      m_DeviceTreeModel = treeModel;
   }

   /**
    * Accessor method for getting the DeviceTableModel of DeviceModel
    *
    * @return DeviceTableModel
    */
   DeviceTableModel getDeviceTableModel() {
      return m_DeviceTableModel;
   }

   /**
    * Sets the class' DeviceTableModel
    *
    * @param tableModel
    */
   void setDeviceTableModel(DeviceTableModel tableModel) {
      m_DeviceTableModel = tableModel;
   }

   /**
    * Initiates removal of a DeviceNode w/ associated edges loss
    *
    * @param updatedBy object that is initiated this edge removal e.g. a devicetable
    * @param nodeToBeRemoved device node to be removed
    */
   public void removeNode(Object updatedBy, DeviceNode nodeToBeRemoved) {
      // getEdges returns null if nothing was recorded for updatedBy, and the task would then throw
      // on length. Only edges recorded under that same object are removed.
      Edge[] edgesToBeRemove = nodeToBeRemoved.getEdges(updatedBy);
      RemoveEdgeTask edgeRemovalTask = new RemoveEdgeTask(this,
            new RemoveEdgeTaskComplete(),edgesToBeRemove);

      edgeRemovalTask.start();
   }

   /**
    * Initiates removal of a device nodes w/ associated edges loss
    *
    * @param updatedBy object that is initiated this edge removal e.g. a devicetable
    * @param nodesToBeRemoved array of device nodes to be removed
    */
   public void removeNodes(Object updatedBy, DeviceNode[] nodesToBeRemoved) {
      // Capacity assumes about two edges per node; the list grows as needed. A node with no edges
      // recorded for updatedBy makes the inner loop throw.
      ArrayList tempEdgeList = new ArrayList(nodesToBeRemoved.length*2);
      for(int i = 0; i < nodesToBeRemoved.length; i++) {
         Edge[] edgesLostFromNode =  nodesToBeRemoved[i].getEdges(updatedBy);
         for(int j = 0 ; j < edgesLostFromNode.length; j++) {
            tempEdgeList.add(edgesLostFromNode[j]);
         }
      }
      Edge[] edgesToBeRemove = new Edge[tempEdgeList.size()];
      tempEdgeList.toArray(edgesToBeRemove);
      RemoveEdgeTask edgeRemovalTask = new RemoveEdgeTask(this,
            new RemoveEdgeTaskComplete(),edgesToBeRemove);

      edgeRemovalTask.start();
   }

   /**
    * Interrogate the provider to see if it thinks there are incomplete paths
    *
    * @return if there is at least 1 incomplete path (aka an edge with no to node present)
    */
   boolean hasIncompletePaths() {
      return m_NodeProvider.hasIncompletePaths();
   }

   /*
   * Completely rebuilds the device table for the node selected in the device tree.
   */
   synchronized void rebuildDeviceTable() {
      // the first node selected in the device tree is used
      DeviceNode[] tempNodes = m_DeviceView.getSelectedNodes(m_DeviceView.getDeviceTree());
      // Assumes the tree has at least one selected node; an empty selection throws.
      DeviceNode treeNode = tempNodes[0];
      getDeviceTableModel().rebuildDeviceTableModel(treeNode); // the population of the table is done in this method
      m_DeviceView.determineTablePopupMenuDisplay();
   } // end method rebuildDeviceTable

   private class RemoveNodeUpdater implements Runnable
   {
      Edge[] m_ChangedEdges;
      public RemoveNodeUpdater(Edge[] changedEdges) {
         m_ChangedEdges = changedEdges;
      }

      /**
       * Runs on the event thread. The map entries are removed last, so the tree and table models
       * can still look up the nodes for these edges while removing them.
       */
      public void run() {
         // remove the nodes from the tree model
         m_DeviceTreeModel.removeTreeNodesInEdges(m_ChangedEdges);
         // remove the nodes from the table model
         m_DeviceTableModel.removeTableNodes(m_ChangedEdges);
         // remove the nodes from the m_EdgeToDeviceNodeMapping
         for (int i = 0; i < m_ChangedEdges.length; i++)
         {
            removeDeviceNode(m_ChangedEdges[i]);

         }
      }
   }

   private class AddNodeUpdater implements Runnable {
      Edge[] m_ChangedEdges;
      public AddNodeUpdater(Edge[] changedEdges) {
         m_ChangedEdges = changedEdges;
      }

      public void run() {
         // The tree model is updated before the table model, and both run on the event thread.
         m_DeviceTreeModel.addTreeNodes(m_ChangedEdges);
         m_DeviceTableModel.addNodes(m_ChangedEdges);
      }
   }

   private class DeviceModelDomainChangeListener implements DomainChangeListener
   {
      public void domainChanged(DomainChangeEvent docEvent)
      {

            Edge[] affectedEdges;
            // Trace level 27. Every event is logged, including types this switch ignores.
            Trace.printf(27,"MainWindowDomainChangeListener got event: %s\n",docEvent.toString());
            // Event type 5 removes edges, and types 2 and 6 add discovered edges; all other types
            // are ignored. A null or empty edge array posts no update.
            switch(docEvent.getEventType())
            {
                  // Remove Cases ...
	           case 5:
      	      affectedEdges = docEvent.getRemovedEdges();
         	   if ((affectedEdges != null) && (affectedEdges.length != 0))
	            {
                  SwingUtilities.invokeLater(new RemoveNodeUpdater(affectedEdges));
               }
               break;
               // Add cases ...
            	case 2:
	            case 6:
    	         affectedEdges = docEvent.getDiscoveredEdges();
        	      if ((affectedEdges != null) && (affectedEdges.length != 0))
            	   {
                  	SwingUtilities.invokeLater(new AddNodeUpdater(affectedEdges));
                  }
                  break;
            }
      }
   }

   static class RemoveEdgeTask extends BackgroundTask
   {
      private Edge[] m_EdgesToBeRemoved;
      final DeviceModel deviceModel;

      public RemoveEdgeTask (DeviceModel deviceModel, RemoveEdgeTaskComplete completeCallback,
                            Edge[] edgesToBeRemoved)
      {
            super(completeCallback);
            this.deviceModel = deviceModel;
            m_EdgesToBeRemoved = edgesToBeRemoved;
      }

      public void performOp()
      {

            // The view is blocked asynchronously, so it may be blocked only after removeEdge has
            // already started on the background thread.
            SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  deviceModel.m_DeviceView.block(true);
               }
            });

         deviceModel.m_NodeProvider.removeEdge(m_EdgesToBeRemoved,deviceModel.m_DeviceView);
      }
   }

   private class RemoveEdgeTaskComplete implements BackgroundTaskComplete
   {
      /**
       * Either outcome unblocks the view. This callback is not posted with invokeLater, so it runs
       * on whatever thread the BackgroundTask uses to deliver completion.
       */
      public void handleException(Exception e) {
         m_DeviceView.block(false);
      }

      public void done() {
         m_DeviceView.block( false);
      }
    }


}
