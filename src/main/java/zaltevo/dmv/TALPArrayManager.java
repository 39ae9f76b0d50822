package zaltevo.dmv;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.internal.StorageArrayFacade;
import zaltevo.v0912api01.shared.MessageBox;

import java.awt.Cursor;
import java.awt.Window;
import java.text.MessageFormat;

/**
 * Carries out operations on one storage array through its management interface.
 */
public class TALPArrayManager
{
    private StorageArrayFacade m_Facade;

    public TALPArrayManager(SADeviceNode node)
    {
        m_Facade = node.getStorageArrayFacade();
    }

    /**
     * Shows the wait cursor over the window, or the normal one.
     */
    public void displayBusyWindow(boolean busy, Window window)
    {
        window.setCursor(Cursor.getPredefinedCursor(busy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
    }

    /**
     * Gives the array a new name.
     */
    public void nameStorageArray(String name) throws Exception
    {
        m_Facade.setStorageArrayName(name);
    }

    /**
     * Lets go of the array's management interface.
     */
    public void releaseStorageArrayFacade()
    {
        m_Facade = null;
    }

    /**
     * Tells the user that the operation failed, and why.
     */
    public void displayException(Exception exception, Window owner, String operation)
    {
        new MessageBox(owner, operation,
                       MessageFormat.format(SalsaResource.getString("OPERATION_FAILED"),
                                            new Object[] {operation, exception.getMessage()}),
                       18, 4, 10).setVisible(true);
    }
}
