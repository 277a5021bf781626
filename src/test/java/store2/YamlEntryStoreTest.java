package store2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.UUID;
import data.Entry;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;
import types.EntryKind;

class YamlEntryStoreTest {
    @TempDir
    File directory;

    /** The store's file, section and key names are hidden strings, taken at run time and never written out. */
    static String hidden(String accessor) throws Exception {
        Method method = YamlEntryStore.class.getDeclaredMethod(accessor);
        method.setAccessible(true);
        return (String) method.invoke(null);
    }

    @Test
    void badEntryIsSkippedAndTheOthersLoad() throws Exception {
        StandInServer server = StandInServer.start(directory);
        UUID id = UUID.randomUUID();
        String section = hidden("sectionName") + ".";
        YamlConfiguration yaml = new YamlConfiguration();
        yaml.set(section + id, "");
        yaml.set(section + id + hidden("balanceSuffix"), 12.5);
        yaml.set(section + id + hidden("kindSuffix"), "rented");
        yaml.set(section + "not-a-uuid" + hidden("kindSuffix"), "owned");
        UUID unknownKind = UUID.randomUUID();
        yaml.set(section + unknownKind, "");
        yaml.set(section + unknownKind + hidden("kindSuffix"), "sold");
        yaml.save(new File(server.plugin().getDataFolder(), hidden("dataFileName")));

        Map<UUID, Entry> entries = new YamlEntryStore(server.plugin()).loadEntries();
        assertEquals(1, entries.size());
        assertEquals(12.5, entries.get(id).balance());
        assertEquals(EntryKind.RENTED, entries.get(id).kind());
        server.stop();
    }
}
