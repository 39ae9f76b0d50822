package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.stubs.ArrayManagementWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The actions of the Tools menu: automatic discovery and the management of storage arrays.
 */
public class ToolsMenuHandler
{
    private DeviceModel m_DeviceModel;
    HashMap             m_ScriptEngineMap;

    public ToolsMenuHandler(MainView mainView, DeviceModel deviceModel, HashMap scriptEngineMap)
    {
        m_DeviceModel = deviceModel;
        m_ScriptEngineMap = scriptEngineMap;
    }

    /**
     * Manages every device on the network that is not managed yet.
     */
    public void autoDiscover()
    {
        m_DeviceModel.getNodeProvider().startDiscovery();
    }

    /**
     * Opens the management window of each selected manageable storage array whose window is not
     * open yet.
     */
    public void manageDevice()
    {
        DeviceNode[] nodes = m_DeviceModel.m_DeviceView.getSelectedNodes();
        for (int i = 0; nodes != null && i < nodes.length; i++) {
            ArrayList running = m_DeviceModel.getOpenManagementAppList(nodes[i]);
            if (nodes[i].getType() == 2 && nodes[i].getDomainNode().isManageable()
                && (running == null || !running.contains(nodes[i].getDomainNode())))
                new ArrayManagementWindow((SADeviceNode) nodes[i].getDomainNode()).setVisible(true);
        }
    }
}
