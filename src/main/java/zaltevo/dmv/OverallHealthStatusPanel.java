/*
 * Shows a small strip of status icons that summarizes tracked nodes of type 2 by status code: one
 * icon each for codes 2, 4 and 5, an all-clear icon when none of those counts is above zero, and
 * an initialization icon that hides all others while the init flag is set. Nodes enter from a
 * NodeProvider scan at construction or refresh, and from two inner listeners that react to
 * discovered or removed edges and to node state changes. m_TrackedNodes and m_StoredNodeStatuses
 * are parallel vectors guarded by the lock on m_TrackedNodes, and the three counters change inside
 * that lock. Counting methods never touch the display; each public change posts
 * OverallHealthStatusUpdate to the Swing event thread to redraw.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.Edge;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.trace.Trace;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

/**
 * Overall health status panel.
 */
public class OverallHealthStatusPanel extends JPanel
{
    // Vector of tracked nodes: used to track removal of devices.
    private Vector m_TrackedNodes = null;
    /**
     * Parallel to m_TrackedNodes: element i is the Integer status that node i was last counted
     * under, so a removal or state change can decrement that exact counter even if the node's
     * getStatus now returns something else.
     */
    private Vector m_StoredNodeStatuses = null;
    
    // Number of devices needing attention.
    private int m_NumNeedsAttentionDevices = 0;

    // Number of devices unresponsive.
    private int m_NumUnresponsiveDevices = 0;
    
    // Number of unsupported arrays
    private int m_NumUnsupportedDevices = 0;
    
    /**
     * Starts true, so the panel shows only the initialization icon until
     * showInitializationLabel(false) is called and a later display update runs.
     */
    private boolean m_ShowInitLabel = true;
    
    private JLabel m_OptimalLabel;
    private JLabel m_NeedsAttentionLabel;
    private JLabel m_UnresponsiveLabel;
    private JLabel m_InitializationLabel;
    private JLabel m_UnsupportedArrayLabel;
    
    // Constants for panels etc.
    private static final int WIDTH_3_ICONS = 72;
    /**
     * With WIDTH_3_ICONS, sets the panel's preferred size to 72 by 24 pixels in the constructor.
     */
    private static final int HEIGHT_1_ICON = 24;

    // Parent frame
    private Frame m_ParentFrame = null;
    
    // DomainChangeListener instance
    private OverallHealthDomainChangeListener m_DomainChangeListener = null;
    
    // NodeStateChangeListener instance
    private OverallHealthStateChangeListener m_NodeStateChangeListener = null;

    /**
     * Constructor.
     */
    public OverallHealthStatusPanel(Frame parent, NodeProvider nodeProvider)
    {
        super();

        m_ParentFrame = parent;
        // The vectors must exist before any listener is registered below, since listener callbacks
        // lock on m_TrackedNodes and index into both vectors.
        m_TrackedNodes = new Vector();
        m_StoredNodeStatuses = new Vector();
        m_NumNeedsAttentionDevices = 0;
        m_NumUnresponsiveDevices = 0;
        m_NumUnsupportedDevices = 0;
        
        setBorder(new BevelBorder(BevelBorder.LOWERED));
        // FlowLayout skips hidden components, so only the icons made visible in
        // updateOverallHealthStatusDisplay take space, centered with 4 pixel horizontal and 2
        // pixel vertical gaps.
        setLayout(new FlowLayout(FlowLayout.CENTER, 4, 2));
        setPreferredSize(new Dimension(WIDTH_3_ICONS, HEIGHT_1_ICON));

        m_OptimalLabel = new JLabel(SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_OPTIMAL"));
        m_NeedsAttentionLabel = new JLabel(SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_NEEDS_ATTENTION"));
        m_UnresponsiveLabel = new JLabel(SalsaResource.getIcon(getClass(), "ICON_STORAGE_ARRAY_NO_RESPONSE"));
        m_UnsupportedArrayLabel = new JLabel(SalsaResource.getIcon(getClass(), "ICON_UNSUPPORTED_ARRAY"));
        m_InitializationLabel = new JLabel(SalsaResource.getIcon(getClass(), "ICON_INITIALIZATION"));
        
        m_OptimalLabel.setToolTipText(SalsaResource.getString("TOOL_TIP_OVERALL_HEALTH_STATUS_OPTIMAL"));
        m_NeedsAttentionLabel.setToolTipText(SalsaResource.getString("TOOL_TIP_OVERALL_HEALTH_STATUS_NEEDS_ATTENTION"));
        m_UnresponsiveLabel.setToolTipText(SalsaResource.getString("TOOL_TIP_OVERALL_HEALTH_STATUS_UNRESPONSIVE"));
        m_UnsupportedArrayLabel.setToolTipText(SalsaResource.getString("TOOL_TIP_UNSUPPORTED_ARRAY"));
        m_InitializationLabel.setToolTipText(SalsaResource.getString("TOOL_TIP_INITIALIZATION"));
        
        // Insertion order fixes the left-to-right order of the icons when several are visible.
        this.add(m_OptimalLabel);
        this.add(m_NeedsAttentionLabel);
        this.add(m_UnresponsiveLabel);
        this.add(m_UnsupportedArrayLabel);
        this.add(m_InitializationLabel);

        // With a null provider nothing is tracked and no listener is added, so all counts stay
        // zero and, once the init flag is cleared, the panel shows the all-clear icon until
        // refreshOverallHealth supplies a provider.
        if (nodeProvider != null)
        {
            m_DomainChangeListener = new OverallHealthDomainChangeListener();
            nodeProvider.addDomainChangeListener(m_DomainChangeListener);
            m_NodeStateChangeListener = new OverallHealthStateChangeListener();
            nodeProvider.addNodeStateChangeListener(m_NodeStateChangeListener);
            // Listeners are added before the scan; a node reported both by the scan and by a
            // discovery event is counted once, because addDeviceNoDisplay ignores nodes already
            // tracked.
            this.initializeTrackedNodes(nodeProvider);
        }
        
        // Initialize.
        SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
    }
    
    /**
     * Add listeners for overall health status.
     * @param nodeProvider
     */
    public void refreshOverallHealth(NodeProvider nodeProvider)
    {
        // Re-initialize major members. The vectors and counts are reset under their lock, so a
        // listener thread never finds one of them reset and not the others.
        synchronized (m_TrackedNodes)
        {
            m_TrackedNodes.removeAllElements();
            m_StoredNodeStatuses.removeAllElements();
            m_NumNeedsAttentionDevices = 0;
            m_NumUnresponsiveDevices = 0;
            m_NumUnsupportedDevices = 0;
        }
        
        // Remove old listeners, if any.
        removeOverallHealthListeners(nodeProvider);
        
        // Set up listeners.
        m_DomainChangeListener = new OverallHealthDomainChangeListener();
        // nodeProvider must be non-null here; unlike the constructor this method does not check
        // it, and removeOverallHealthListeners already calls methods on it.
        nodeProvider.addDomainChangeListener(m_DomainChangeListener);
        m_NodeStateChangeListener = new OverallHealthStateChangeListener();
        nodeProvider.addNodeStateChangeListener(m_NodeStateChangeListener);
        // Rebuilds the tracked set and counts from the provider's current nodes after the reset
        // above.
        this.initializeTrackedNodes(nodeProvider);        
        
        // Initialize.
        SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
    }
    
    /**
     * Remove listeners for overall health status.
     * @param nodeProvider
     */
    public void removeOverallHealthListeners(NodeProvider nodeProvider)
    {
	    // Each listener is removed only if present and its field is then cleared, so repeated
	    // calls do nothing more; they are removed from the provider passed in, which should be the
	    // one they were added to.
	    if (m_DomainChangeListener != null)
	    {
	        nodeProvider.removeDomainChangeListener(m_DomainChangeListener);
	        m_DomainChangeListener = null;
	    }
	    if (m_NodeStateChangeListener != null)
	    {
	        nodeProvider.removeNodeStateChangeListener(m_NodeStateChangeListener);
	        m_NodeStateChangeListener = null;
	    }
    }

    /**
     * Initialize tracked nodes - increment status counts.
     * @param nodeProvider NodeProvider instance
     */
    private void initializeTrackedNodes(NodeProvider nodeProvider)
    {
        if (Trace.isTracing(33))
        	Trace.println(33, "Initializing tracked nodes");    	
        
        DomainNode[] nodes = nodeProvider.getNodes();
        for (int i = 0; i < nodes.length; i++)
	    {
	        // Null entries are skipped and only nodes of type 2 are tracked and counted.
	        if (nodes[i] != null && nodes[i].getNodeType() == 2)
	            this.addDeviceNoDisplay(nodes[i]);
	    }
    }
    
    /**
     * Check the tracked device counts and turn on/off
     * the status icons appropriately.
     */
    public void updateOverallHealthStatusDisplay()
    {
        if (Trace.isTracing(33))
        {
			Trace.printf(33, "Overall health update, #unresponsive = %d\n", new Integer(m_NumUnresponsiveDevices));
			Trace.printf(33, "...#need attn = %d\n", new Integer(m_NumNeedsAttentionDevices));
			Trace.printf(33, "...#unsupported = %d\n", new Integer(m_NumUnsupportedDevices));
        }
        
        // The init flag overrides the counts entirely; the counts are kept current regardless and
        // show up on the first update after the flag is cleared.
        if (m_ShowInitLabel)
        {
            m_InitializationLabel.setVisible(true);
            m_UnresponsiveLabel.setVisible(false);
            m_NeedsAttentionLabel.setVisible(false);
            m_OptimalLabel.setVisible(false);
            m_UnsupportedArrayLabel.setVisible(false);
            // Revalidation makes the FlowLayout lay out again after visibility changes; the early
            // return skips the count checks below.
            this.revalidate();
            return;
        }
        else
            m_InitializationLabel.setVisible(false);
        
        // The three problem icons are set independently, so several can show at once; for example
        // one unresponsive node and two needing attention show both those icons and hide the
        // all-clear one.
        if (m_NumUnresponsiveDevices > 0)
            m_UnresponsiveLabel.setVisible(true);
        else
            m_UnresponsiveLabel.setVisible(false);
        
        if (m_NumNeedsAttentionDevices > 0)
            m_NeedsAttentionLabel.setVisible(true);
        else
            m_NeedsAttentionLabel.setVisible(false);
        
        if (m_NumUnsupportedDevices > 0)
            m_UnsupportedArrayLabel.setVisible(true);
        else
            m_UnsupportedArrayLabel.setVisible(false);
        
        // Status codes other than 2, 4 and 5 feed no counter, so tracked nodes with any other
        // status leave the all-clear icon shown.
        if ((m_NumNeedsAttentionDevices == 0) &&
            (m_NumUnresponsiveDevices == 0) && 
            (m_NumUnsupportedDevices == 0))
            m_OptimalLabel.setVisible(true);
        else
            m_OptimalLabel.setVisible(false);        
            
        this.revalidate();
    }

    /**
     * Allows the initialization icon to be displayed, e.g. while the
     * application is initializing.
     * @param flag
     */
    public void showInitializationLabel(boolean flag)
    {
        // Only stores the flag; the icons change on the next display update, posted by an add,
        // remove, state change or refresh.
        m_ShowInitLabel = flag;
    }
    
    /**
     * Increment proper node status count.
     * @param status status code
     */
    private void incrementNodeStatusCount(int status)
    {
        // Maps status 2, 4 and 5 to their counters and ignores any other code. Each shown caller
        // invokes it while holding the lock on m_TrackedNodes.
        switch (status)
        {
            case 2:
                m_NumNeedsAttentionDevices++;
				if (Trace.isTracing(33))
					Trace.printf(33, "Increment needs attn count to %d\n", new Integer(m_NumNeedsAttentionDevices));
                break;
                
            case 4:
                m_NumUnresponsiveDevices++;
				if (Trace.isTracing(33))
					Trace.printf(33, "Increment unresponsive count to %d\n", new Integer(m_NumUnresponsiveDevices));
                break;
                
            case 5:
                m_NumUnsupportedDevices++;
				if (Trace.isTracing(33))
					Trace.printf(33, "Increment unsupported count to %d\n", new Integer(m_NumUnsupportedDevices));
                break;
                
            default:
                break;
        }
    }
    
    /**
     * Decrement proper node status count.
     * @param status status code
     */
    private void decrementNodeStatusCount(int status)
    {
        // Mirrors incrementNodeStatusCount and must be given the status that node was counted
        // under, taken from m_StoredNodeStatuses, or the counters drift; a node stored as 4 that
        // now reports 2 is decremented under 4, then incremented under 2.
        switch (status)
        {
            case 2:
                m_NumNeedsAttentionDevices--;
				if (Trace.isTracing(33))
					Trace.printf(33, "Decrement needs attn count to %d\n", new Integer(m_NumNeedsAttentionDevices));
                break;
                
            case 4:
                m_NumUnresponsiveDevices--;
				if (Trace.isTracing(33))
					Trace.printf(33, "Decrement unresponsive count to %d\n", new Integer(m_NumUnresponsiveDevices));
                break;
                
            case 5:
                m_NumUnsupportedDevices--;
				if (Trace.isTracing(33))
					Trace.printf(33, "Decrement unsupported count to %d\n", new Integer(m_NumUnsupportedDevices));
                break;
                
            default:
                break;
        }
    }
    
    /**
     * Track the node and update the status counts without updating the display.
     * @param node DomainNode to be added
     */
    private void addDeviceNoDisplay(DomainNode node)
    {
        // The same lock guards the duplicate check and the insert, so two threads adding the same
        // node cannot both pass the scan.
        synchronized (m_TrackedNodes)
        {
        	for (int i = 0; i < m_TrackedNodes.size(); i++)
        	{
        		DomainNode tryNode = (DomainNode) m_TrackedNodes.elementAt(i);
        		// Duplicates are found by equals in a linear scan; an equal node already tracked
        		// leaves vectors and counts unchanged.
        		if (node.equals(tryNode))
        			return;    // already in vector, just return
        	}
        	
			if (Trace.isTracing(33))
				Trace.printf(33, "Adding device %s\n", node.getName());     		

        	// If we got here, should add to vector.
        	m_TrackedNodes.addElement(node);
            // Status is read once, then both stored and counted, so the stored value always
            // matches the counter it was added to; both vectors grow together, keeping indexes
            // aligned.
            int status = node.getStatus();
            m_StoredNodeStatuses.addElement(new Integer(status));
            this.incrementNodeStatusCount(status);
        }
    }
    
    /**
     * Update map, update labels.
     * @param node DomainNode to be added
     */
    public void addDevice(DomainNode node)
    {
        // The display is redrawn later on the event thread, not before this method returns.
        this.addDeviceNoDisplay(node);
        SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
    }

    /**
     * Stop tracking the node and update the status counts without updating the display.
     * @param node DomainNode to be removed
     */
    private void removeDeviceNoDisplay(DomainNode node)
    {
        // A node that is not tracked is ignored, and no counter changes.
        synchronized (m_TrackedNodes)
        {
        	for (int i = 0; i < m_TrackedNodes.size(); i++)
        	{
        		DomainNode tryNode = (DomainNode) m_TrackedNodes.elementAt(i);
        		if (node.equals(tryNode))
        		{        		
        			if (Trace.isTracing(33))
        				Trace.printf(33, "Removing device %s\n", node.getName());     		
           	
        			m_TrackedNodes.removeElementAt(i);
        			// Index i is still valid for the status vector because only m_TrackedNodes has
        			// been shortened so far; the status is read before its own removal.
        			int storedStatus = ((Integer)m_StoredNodeStatuses.elementAt(i)).intValue();
        			m_StoredNodeStatuses.removeElementAt(i);
        			this.decrementNodeStatusCount(storedStatus);
        		    // Stopping here is needed as removal shifts later elements down, and since
        		    // adds reject duplicates at most one match can exist.
        		    break;
        		}
        	}
        }
    }
    
    /**
     * Update map, update labels.
     * @param node DomainNode to be removed
     */
    public void removeDevice(DomainNode node)
    {
        this.removeDeviceNoDisplay(node);
        SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
    }
    
    /**
     * Class to implement Runnable for use by SwingUtilities to do GUI update.
     */
    class OverallHealthStatusUpdate implements Runnable
    {
		/**
		 * Runs on the Swing event thread when posted through SwingUtilities.invokeLater.
		 */
		public void run()
		{
		    updateOverallHealthStatusDisplay();
		}
    }

    
    /**
     * Inner class that listens for changes to the domain, such as when new edges
     * are discovered, to update displays (for discovery).
     */
    private class OverallHealthDomainChangeListener implements DomainChangeListener
    {   
        public OverallHealthDomainChangeListener()
        {}
    
        public void domainChanged(DomainChangeEvent event)
        {
			// Event types 1 and 6 are handled as discovery and type 5 as removal; every other type
			// is ignored.
			switch (event.getEventType())
			{
				case 1:
				case 6:
				{
				    // Find the newly discovered devices - there should be an edge for each.
				    Edge[] edges = event.getDiscoveredEdges();
				    // With no discovered edges it returns without posting a display update.
				    if (edges == null || edges.length == 0)
				        return;    // no edges discovered
				    for (int i = 0; i < edges.length; i++)
				    {
						// Each edge's from node is taken as the device; edges with a null from
						// node are skipped.
						DomainNode fromNode = edges[i].getFromNode();
						if (fromNode != null)
						{
						    if (Trace.isTracing(33))
						    	Trace.printf(33, "Discovered new device %s\n", fromNode.getName());     		
						    
						    if (fromNode.getNodeType() == 2)
						        addDeviceNoDisplay(fromNode);
						}
				    }
    			    // One display update is posted for the whole batch of edges instead of one per
    			    // device.
    			    SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
				}
				break;
					
				case 5:
				{
					Edge[] removedEdges = event.getRemovedEdges();
					// Each removed edge's from node is checked, and its type 2 node stops being
					// tracked only when getConnectivity reports zero out edges.
					for (int i = 0; i < removedEdges.length; i++)
					{
						DomainNode fromNode = removedEdges[i].getFromNode();
						if (fromNode != null)
						{
						    if (Trace.isTracing(33))
						    	Trace.printf(33, "Removed node %s\n", fromNode.getName());     		
						    
						    // An array is still managed while it has another path left.
						    if (fromNode.getNodeType() == 2 && fromNode.getConnectivity().getOutEdges().length == 0)
						        removeDeviceNoDisplay(fromNode);
						}
					}
                    // A display update is posted even when no device was removed from tracking.
                    SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
				}
				break; 
					
				default: // change event not relevant
					break;
			}
        }
    }
    
    /**
     * Inner class that listens for changes to node state.
     */
    private class OverallHealthStateChangeListener implements NodeStateChangeListener
    {   
        public OverallHealthStateChangeListener()
        {}
    
        /* (non-Javadoc)
         * @see zaltevo.dmv.internal.NodeStateChangeListener#nodeStateChanged(zaltevo.dmv.internal.NodeStateChangeEvent)
         */
        public void nodeStateChanged(NodeStateChangeEvent event)
        {
            // The event source is expected to be a DomainNode; a null source is ignored.
            DomainNode node = (DomainNode)event.getSource();
            if (node == null)
                return;
            
            int eventType = event.getEventType();
            
            // Only event type 2 changes counts; other state events are ignored, as are events for
            // nodes that were never tracked.
            if (eventType == 2)
            {
			    if (Trace.isTracing(33))
			    	Trace.printf(33, "Received node state change for %s\n", node.getName());    
                
                // Find node in vector.
                synchronized (m_TrackedNodes)
                {
                    for (int i = 0; i < m_TrackedNodes.size(); i++)
                    {
                        if (node.equals(m_TrackedNodes.elementAt(i)))
                        {
                		    if (Trace.isTracing(33))
                		    	Trace.printf(33, "Node tracked at index %d\n", new Integer(i)); 
                		    
                            // The node moves from its stored bucket to its current one; if both
                            // are equal, for example 2 and 2, the decrement and increment cancel
                            // and the counts stay as they were.
                            int storedStatus = ((Integer)m_StoredNodeStatuses.elementAt(i)).intValue();
                            int newStatus = node.getStatus();
                            m_StoredNodeStatuses.setElementAt(new Integer(newStatus), i);
                            decrementNodeStatusCount(storedStatus);
                            incrementNodeStatusCount(newStatus);
                			// A redraw is posted per match; the scan does not stop, but since
                			// duplicates are never added at most one index matches.
                			SwingUtilities.invokeLater(new OverallHealthStatusUpdate());
                        }                
                    }
                }
            }
        }
    }

}
