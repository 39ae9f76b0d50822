/*
 * STAND-IN for the storage network and the arrays' own management interfaces. It reads the
 * network from a topology file instead of finding real hosts and storage arrays.
 *
 * One device a line: kind (host, array, unidentified), name, address, status, then its
 * management paths ("direct" or the name of a host, each optionally "=edgeStatus"), and an
 * optional "# comment". A line that starts with "?" is a device on the network that is not
 * managed yet: discovery, or adding its address, manages it. The file is read again every few
 * seconds; changed statuses of devices and paths fire state events.
 */
package zaltevo.stubs;

import zaltevo.dmv.internal.DomainChangeEvent;
import zaltevo.dmv.internal.DomainChangeListener;
import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.Edge;
import zaltevo.dmv.internal.EdgeStateChangeEvent;
import zaltevo.dmv.internal.EdgeStateChangeListener;
import zaltevo.dmv.internal.LogicalDomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.NodeStateChangeEvent;
import zaltevo.dmv.internal.NodeStateChangeListener;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.StorageArrayFacade;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class TopologyNodeProvider implements NodeProvider
{
    /** One device of the file. */
    private class Device
    {
        String kind;
        String address;
        DomainNode node;
        boolean managed;
        List paths = new ArrayList();   // String[] {target, edgeStatus}
    }

    private final File m_File;
    private final List m_Devices = new ArrayList();
    private final List m_Edges = new ArrayList();
    private final DomainNode m_Root;
    private final DomainNode m_Group = new LogicalDomainNode(5, "Network-Attached");
    private final Vector m_DomainListeners = new Vector();
    private final Vector m_NodeListeners = new Vector();
    private final Vector m_EdgeListeners = new Vector();

    public TopologyNodeProvider(File file)
    {
        m_File = file;
        String rootName;
        try {
            rootName = InetAddress.getLocalHost().getHostName();
        } catch (IOException e) {
            rootName = "localhost";
        }
        m_Root = new DomainNode(0, rootName);
        m_Root.setHostName(rootName);
        m_Edges.add(new Edge(m_Group, m_Root, 1));
        List managed = new ArrayList();
        try {
            List lines = readLines();
            for (int i = 0; i < lines.size(); i++) {
                String[] entry = (String[]) lines.get(i);
                m_Devices.add(createDevice(entry));
                if (entry[0].equals("true"))
                    managed.add(m_Devices.get(i));
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read " + file + ": " + e.getMessage());
        }
        for (int i = 0; i < managed.size(); i++)
            manage((Device) managed.get(i));
        Timer timer = new Timer("topology", true);
        timer.schedule(new TimerTask() {
            public void run() {
                refresh();
            }
        }, 3000, 3000);
    }

    /**
     * @return the device lines: managed flag, kind, name, address, status, paths..., comment
     */
    private List readLines() throws IOException
    {
        List lines = new ArrayList();
        BufferedReader in = new BufferedReader(new FileReader(m_File));
        try {
            for (String line; (line = in.readLine()) != null; ) {
                String comment = "";
                int hash = line.indexOf('#');
                if (hash >= 0) {
                    comment = line.substring(hash + 1).trim();
                    line = line.substring(0, hash);
                }
                line = line.trim();
                if (line.length() == 0)
                    continue;
                boolean managed = !line.startsWith("?");
                String[] words = (managed ? line : line.substring(1)).trim().split("\\s+");
                String[] entry = new String[words.length + 2];
                entry[0] = String.valueOf(managed);
                System.arraycopy(words, 0, entry, 1, words.length);
                entry[entry.length - 1] = comment;
                lines.add(entry);
            }
        } finally {
            in.close();
        }
        return lines;
    }

    private Device createDevice(String[] entry) throws IOException
    {
        final Device device = new Device();
        device.kind = entry[1];
        device.address = entry[3];
        if (device.kind.equals("array")) {
            device.node = new SADeviceNode(entry[2], new StorageArrayFacade() {
                public void setStorageArrayName(String name) throws Exception {
                    rename(device, name);
                }
            });
            device.node.setManageable(true);
        } else {
            device.node = new DomainNode(device.kind.equals("host") ? 1 : 3, entry[2]);
        }
        if (!device.kind.equals("unidentified"))
            device.node.setNodeInfo(new InetAddress[] {InetAddress.getByName(device.address)});
        if (device.kind.equals("host"))
            device.node.setHostName(entry[2]);
        device.node.setStatus(Integer.parseInt(entry[4]));
        device.node.setComment(entry[entry.length - 1]);
        for (int i = 5; i < entry.length - 1; i++)
            device.paths.add(parsePath(entry[i]));
        return device;
    }

    private static String[] parsePath(String path)
    {
        int equals = path.indexOf('=');
        return equals < 0 ? new String[] {path, "1"}
                          : new String[] {path.substring(0, equals), path.substring(equals + 1)};
    }

    /**
     * @return the node a path leads to when it is managed, else null
     */
    private DomainNode findTarget(String target)
    {
        if (target.equals("direct"))
            return m_Group;
        Device host = findDevice(target, null);
        return host != null && host.managed ? host.node : null;
    }

    private Device findDevice(String hostName, String address)
    {
        for (int i = 0; i < m_Devices.size(); i++) {
            Device device = (Device) m_Devices.get(i);
            if (address != null ? device.address.equals(address)
                                : device.kind.equals("host") && device.node.getName().equals(hostName))
                return device;
        }
        return null;
    }

    /**
     * Manages the device: creates its paths to managed nodes, and, for a host, the paths of the
     * managed devices that lead to it.
     * @return the new edges
     */
    private synchronized List manage(Device device)
    {
        List edges = new ArrayList();
        device.managed = true;
        for (int i = 0; i < device.paths.size(); i++) {
            String[] path = (String[]) device.paths.get(i);
            DomainNode target = findTarget(path[0]);
            if (target != null)
                edges.add(new Edge(device.node, target, Integer.parseInt(path[1])));
        }
        if (device.kind.equals("host")) {
            edges.add(new Edge(device.node, m_Root, 1));
            for (int i = 0; i < m_Devices.size(); i++) {
                Device other = (Device) m_Devices.get(i);
                for (int j = 0; other.managed && j < other.paths.size(); j++) {
                    String[] path = (String[]) other.paths.get(j);
                    if (path[0].equals(device.node.getName()))
                        edges.add(new Edge(other.node, device.node, Integer.parseInt(path[1])));
                }
            }
        }
        m_Edges.addAll(edges);
        return edges;
    }

    //---------------------------------------------------------------------------
    // NodeProvider
    //---------------------------------------------------------------------------
    public void addDomainChangeListener(DomainChangeListener listener) { m_DomainListeners.add(listener); }

    public void removeDomainChangeListener(DomainChangeListener listener) { m_DomainListeners.remove(listener); }

    public void addNodeStateChangeListener(NodeStateChangeListener listener) { m_NodeListeners.add(listener); }

    public void removeNodeStateChangeListener(NodeStateChangeListener listener) { m_NodeListeners.remove(listener); }

    public void addEdgeStateChangeListener(EdgeStateChangeListener listener) { m_EdgeListeners.add(listener); }

    public synchronized Edge[] getEdges()
    {
        return (Edge[]) m_Edges.toArray(new Edge[m_Edges.size()]);
    }

    public synchronized DomainNode[] getNodes()
    {
        List nodes = new ArrayList();
        nodes.add(m_Root);
        nodes.add(m_Group);
        for (int i = 0; i < m_Devices.size(); i++) {
            Device device = (Device) m_Devices.get(i);
            if (device.managed)
                nodes.add(device.node);
        }
        return (DomainNode[]) nodes.toArray(new DomainNode[nodes.size()]);
    }

    public synchronized boolean hasIncompletePaths()
    {
        for (int i = 0; i < m_Devices.size(); i++) {
            Device device = (Device) m_Devices.get(i);
            for (int j = 0; device.managed && j < device.paths.size(); j++) {
                if (findTarget(((String[]) device.paths.get(j))[0]) == null)
                    return true;
            }
        }
        return false;
    }

    /**
     * Removes the paths; a device left without paths is no longer managed, and the paths that
     * lead to it go too, before it.
     */
    public void removeEdge(Edge[] edges, Object requester)
    {
        List removed = new ArrayList();
        synchronized (this) {
            for (int i = 0; i < edges.length; i++)
                remove(edges[i], removed);
        }
        fireDomainChange(new DomainChangeEvent(this, 5, null, (Edge[]) removed.toArray(new Edge[removed.size()])));
    }

    private void remove(Edge edge, List removed)
    {
        if (!m_Edges.remove(edge))
            return;
        edge.disconnect();
        DomainNode node = edge.getFromNode();
        if (node.getConnectivity().getOutEdges().length == 0) {
            for (int i = 0; i < m_Devices.size(); i++) {
                Device device = (Device) m_Devices.get(i);
                if (device.node == node)
                    device.managed = false;
            }
            Edge[] inEdges = node.getConnectivity().getInEdges();
            for (int i = 0; i < inEdges.length; i++)
                remove(inEdges[i], removed);
        }
        removed.add(edge);
    }

    public void addDevice(String address) throws Exception
    {
        List edges;
        synchronized (this) {
            Device device = findDevice(null, address);
            if (device == null || device.managed)
                throw new Exception("No unmanaged device answers at " + address);
            edges = manage(device);
        }
        fireDomainChange(new DomainChangeEvent(this, 6, (Edge[]) edges.toArray(new Edge[edges.size()]), null));
    }

    public void startDiscovery()
    {
        List edges = new ArrayList();
        synchronized (this) {
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < m_Devices.size(); i++) {
                    Device device = (Device) m_Devices.get(i);
                    if (!device.managed && device.kind.equals("host") == (pass == 0))
                        edges.addAll(manage(device));
                }
            }
        }
        fireDomainChange(new DomainChangeEvent(this, 6, (Edge[]) edges.toArray(new Edge[edges.size()]), null));
    }

    //---------------------------------------------------------------------------
    // The network changes
    //---------------------------------------------------------------------------
    /**
     * The stand-in for the array's management interface: an unresponsive array refuses.
     */
    private void rename(Device device, String name) throws Exception
    {
        if (device.node.getStatus() == 4)
            throw new Exception("Storage array " + device.node.getName() + " does not respond");
        device.node.setName(name);
        fireNodeChange(new NodeStateChangeEvent(device.node, 1));
    }

    /**
     * Reads the file again and fires events for the statuses of devices and paths that changed.
     */
    public synchronized void refresh()
    {
        List lines;
        try {
            lines = readLines();
        } catch (IOException e) {
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            try {
                refresh((String[]) lines.get(i));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                // An unreadable line, or one caught half-written, is skipped until the next refresh.
            }
        }
    }

    /**
     * Fires the changes of one device line.
     */
    private void refresh(String[] entry)
    {
        Device device = findDevice(null, entry[3]);
        if (device == null)
            return;
        int status = Integer.parseInt(entry[4]);
        if (device.node.getStatus() != status) {
            device.node.setStatus(status);
            if (device.managed)
                fireNodeChange(new NodeStateChangeEvent(device.node, 2));
        }
        for (int j = 5; j < entry.length - 1; j++) {
            String[] path = parsePath(entry[j]);
            Edge[] edges = device.node.getConnectivity().getOutEdges();
            for (int k = 0; k < edges.length; k++) {
                if (edges[k].getToNode() == findTarget(path[0])
                    && edges[k].getEdgeStatus() != Integer.parseInt(path[1])) {
                    edges[k].setEdgeStatus(Integer.parseInt(path[1]));
                    fireEdgeChange(new EdgeStateChangeEvent(edges[k], 0));
                }
            }
        }
    }

    private void fireDomainChange(DomainChangeEvent event)
    {
        Object[] listeners = m_DomainListeners.toArray();
        for (int i = 0; i < listeners.length; i++)
            ((DomainChangeListener) listeners[i]).domainChanged(event);
    }

    private void fireNodeChange(NodeStateChangeEvent event)
    {
        Object[] listeners = m_NodeListeners.toArray();
        for (int i = 0; i < listeners.length; i++)
            ((NodeStateChangeListener) listeners[i]).nodeStateChanged(event);
    }

    private void fireEdgeChange(EdgeStateChangeEvent event)
    {
        Object[] listeners = m_EdgeListeners.toArray();
        for (int i = 0; i < listeners.length; i++)
            ((EdgeStateChangeListener) listeners[i]).edgeStateChanged(event);
    }
}
