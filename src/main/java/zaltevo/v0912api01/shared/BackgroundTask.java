package zaltevo.v0912api01.shared;

import javax.swing.SwingUtilities;

/**
 * Runs an operation away from the event thread, then reports its end on the event thread.
 */
public abstract class BackgroundTask
{
    private BackgroundTaskComplete m_Complete;

    /**
     * @param complete told on the event thread when the operation ends
     */
    public BackgroundTask(BackgroundTaskComplete complete)
    {
        m_Complete = complete;
    }

    /**
     * The operation itself; it runs on a thread of its own.
     */
    public abstract void performOp() throws Exception;

    /**
     * Starts the operation on a new thread.
     */
    public void start()
    {
        // Each start makes a new thread, so calling start twice runs the operation twice.
        new Thread(new Runnable() {
            public void run() {
                try {
                    performOp();
                    // Queued on the event thread only after performOp has returned.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            m_Complete.done();
                        }
                    });
                } catch (final Exception e) {
                    // Only an Exception reaches the completion; an Error ends the thread without
                    // telling it.
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            m_Complete.handleException(e);
                        }
                    });
                }
            }
        }, getClass().getName()).start();
    }
}
