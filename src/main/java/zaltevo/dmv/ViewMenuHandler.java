/*
 * Runs the task assistant. A dialog offers three tasks, and the chosen one is handed to the edit
 * handler or, for renaming, to an array selection dialog.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.NodeProvider;

import javax.swing.JOptionPane;

/**
 * The task assistant: offers the tasks of the program and starts the one chosen.
 */
public class ViewMenuHandler
{
    private MainView        m_MainView;
    private EditMenuHandler m_EditMenuHandler;

    public ViewMenuHandler(MainView mainView, DeviceTable deviceTable, NodeProvider nodeProvider,
                           EditMenuHandler editMenuHandler)
    {
        m_MainView = mainView;
        m_EditMenuHandler = editMenuHandler;
    }

    /**
     * Offers adding a storage array, configuring alerts and renaming storage arrays.
     */
    public void taskAssistant()
    {
        String[] tasks = { SalsaResource.getString("TASK_ADD_DEVICE"),
                           SalsaResource.getString("TASK_CONFIGURE_ALERTS"),
                           SalsaResource.getString("TASK_RENAME_ARRAYS") };
        // The result is the index of the chosen option, in the same order as tasks. Closing the
        // dialog returns -1 (CLOSED_OPTION), which matches no branch, so nothing happens.
        int task = JOptionPane.showOptionDialog(m_MainView.getContainingWindow(),
                                                SalsaResource.getString("TEXT_TASK_ASSISTANT"),
                                                SalsaResource.getString("TITLE_TASK_ASSISTANT"),
                                                JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE,
                                                null, tasks, tasks[0]);
        // For renaming, the dialog lists every array under the root of the device tree. It reads
        // EditMenuHandler's package-private model and tools handler, so this class must stay in
        // the same package.
        if (task == 0)
            m_EditMenuHandler.addDevice();
        else if (task == 1)
            m_EditMenuHandler.editGlobalAlerts();
        else if (task == 2)
            new TALPSelectArrayDialog(m_MainView.getContainingWindow(), TALPSelectArrayDialog.RENAME_MODE,
                                      m_EditMenuHandler.m_DeviceModel,
                                      (DeviceNode) m_EditMenuHandler.m_DeviceModel.getDeviceTreeModel().getRoot(),
                                      m_EditMenuHandler.m_ToolsMenuHandler, m_EditMenuHandler,
                                      m_MainView.getHelpBroker()).setVisible(true);
    }
}
