package zaltevo.dmv.internal;

/**
 * The management interface of one storage array.
 */
public interface StorageArrayFacade
{
    /** Gives the array a new name; fails when the array refuses it. */
    void setStorageArrayName(String name) throws Exception;
}
