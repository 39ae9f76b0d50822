package zaltevo.dmv.internal;

import zaltevo.v0912api01.shared.DataStoreException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Vector;

/**
 * Keeps the alert settings in one file by Java serialization: the mail server, the sender
 * address and the destinations of each node, keyed by the node's name. The file is named by the
 * system property <code>dmv.datastore</code>; the backup holds the copy before the last write.
 */
public class DmvDataStore
{
    //---------------------------------------------------------------------------
    // Class Data
    //---------------------------------------------------------------------------
    private static final String MAIL_SERVER = "MailServer";
    private static final String MAIL_SENDER = "MailSender";
    private static final String DESTINATIONS = "Destinations";

    //---------------------------------------------------------------------------
    // Instance Data
    //---------------------------------------------------------------------------
    private HashMap m_Data;

    /**
     * Reads the store, or its backup when the store cannot be read; starts empty when neither
     * can.
     */
    public DmvDataStore()
    {
        // Any failure to read yields null and falls through to the backup. This includes a missing
        // file, a stream error or a file that holds no HashMap.
        m_Data = read(getFileName());
        if (m_Data == null)
            m_Data = read(getBackupFileName());
        if (m_Data == null) {
            // A fresh store must hold the destinations map, since the destination accessors cast
            // it without a null check.
            m_Data = new HashMap();
            m_Data.put(DESTINATIONS, new HashMap());
        }
    }

    /**
     * @return the path of the store
     */
    public static String getFileName()
    {
        // Without the property the store lies under the user's home, e.g.
        // <home>/.dmv/dmvdatastore.ser.
        return System.getProperty("dmv.datastore",
            System.getProperty("user.home") + File.separator + ".dmv" + File.separator + "dmvdatastore.ser");
    }

    /**
     * @return the path of the store's previous copy
     */
    public static String getBackupFileName()
    {
        // Derived from the current file name, so a changed property moves the backup as well.
        return getFileName() + ".bak";
    }

    /**
     * @return the contents of the file, or null when it cannot be read
     */
    private static HashMap read(String fileName)
    {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(fileName));
            try {
                return (HashMap) in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            // Whichever source fails, the caller tries the next one; the cause is not kept.
            return null;
        }
    }

    public String getMailServer() { return (String) m_Data.get(MAIL_SERVER); }

    public void setMailServer(String name) { m_Data.put(MAIL_SERVER, name); }

    public String getMailSender() { return (String) m_Data.get(MAIL_SENDER); }

    public void setMailSender(String address) { m_Data.put(MAIL_SENDER, address); }

    /**
     * @return the AlertSettings of the named node; empty when it has none
     */
    public Vector getAlertDestinations(String nodeName)
    {
        // A node never set has no entry and gets an empty vector. Otherwise a copy is returned, so
        // the caller's changes do not reach the store.
        Vector destinations = (Vector) ((HashMap) m_Data.get(DESTINATIONS)).get(nodeName);
        return destinations == null ? new Vector() : new Vector(destinations);
    }

    /**
     * Stores a copy, so later changes to the caller's vector have no effect. The change lives only
     * in memory until save.
     */
    public void setAlertDestinations(String nodeName, Vector destinations)
    {
        ((HashMap) m_Data.get(DESTINATIONS)).put(nodeName, new Vector(destinations));
    }

    /**
     * Writes the store; the file as it was becomes the backup.
     */
    public synchronized void save() throws DataStoreException
    {
        File file = new File(getFileName());
        try {
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            // The old file moves aside before the write, so a write that fails midway still leaves
            // the backup to read.
            if (file.exists())
                file.renameTo(new File(getBackupFileName()));
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(m_Data);
            } finally {
                out.close();
            }
        } catch (IOException ioe) {
            // Only the message is carried over.
            throw new DataStoreException(ioe.getMessage());
        }
    }
}
