package zaltevo.v0912api01.shared;

/**
 * Told on the event thread how a BackgroundTask ended.
 */
public interface BackgroundTaskComplete
{
    /** The operation ended without an exception. */
    void done();

    /** The operation threw the given exception. */
    void handleException(Exception exception);
}
