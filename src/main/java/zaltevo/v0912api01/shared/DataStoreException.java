package zaltevo.v0912api01.shared;

/**
 * A data store could not be read or written.
 */
public class DataStoreException extends Exception
{
    public DataStoreException(String message)
    {
        // Carries only a message; no cause is kept.
        super(message);
    }
}
