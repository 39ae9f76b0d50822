package zaltevo.dmv.internal;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** The data store keeps its previous copy, and falls back to it when the store cannot be read. */
public class DmvDataStoreTest
{
    @Test
    public void anUnreadableStoreFallsBackToItsPreviousCopy() throws Exception
    {
        File file = new File(Files.createTempDirectory("dmv").toFile(), "store.ser");
        // The store path comes from this property, so the test writes only into a temporary
        // directory.
        System.setProperty("dmv.datastore", file.getPath());
        DmvDataStore store = new DmvDataStore();
        store.setMailServer("first");
        store.save();
        store.setMailServer("second");
        store.save();
        assertEquals("second", new DmvDataStore().getMailServer());

        // With the store unreadable, loading falls back to the copy kept from the save before.
        Files.writeString(file.toPath(), "not a store");
        assertEquals("first", new DmvDataStore().getMailServer());
    }
}
