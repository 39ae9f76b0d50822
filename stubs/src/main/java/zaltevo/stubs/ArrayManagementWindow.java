/*
 * STAND-IN for the management application of a storage array: a plain window that names the
 * array. The array's node tells that its management application runs while the window is open.
 */
package zaltevo.stubs;

import zaltevo.dmv.internal.SADeviceNode;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class ArrayManagementWindow extends JFrame
{
    public ArrayManagementWindow(final SADeviceNode array)
    {
        super("Array Management - " + array.getName());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(new JLabel("Storage array " + array.getName(), SwingConstants.CENTER));
        setSize(360, 200);
        array.setManagementAppRunning(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent e) {
                array.setManagementAppRunning(false);
            }
        });
    }
}
