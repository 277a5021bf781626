package store2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import data.Entry;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;
import types.EntryKind;

class YamlEntryStoreTest {
    @TempDir
    File directory;

    /**
     * Maps every regular file under the folder to its text; paths are unique, so toMap never meets
     * a duplicate key.
     */
    static Map<Path, String> files(File folder) throws IOException {
        try (var paths = Files.walk(folder.toPath())) {
            return paths.filter(Files::isRegularFile).collect(Collectors.toMap(path -> path, path -> {
                try {
                    return Files.readString(path);
                } catch (IOException error) {
                    // An unreadable file counts as empty text, so if it stays unreadable it never
                    // shows up as changed.
                    return "";
                }
            }));
        }
    }

    /**
     * The store's file, section and key names are hidden strings, so the test writes no file for it to read: it
     * finds the one file a save changes and looks for the values in it, not for the keys (README: what the hidden
     * strings leave out).
     */
    @Test
    void savingWritesTheEntriesToAFileInThePluginFolder() throws Exception {
        StandInServer server = StandInServer.start(directory);
        File folder = server.plugin().getDataFolder();
        // A file created by the save has no entry here, so before.get gives null and the file
        // counts as changed.
        Map<Path, String> before = files(folder);

        UUID id = UUID.randomUUID();
        new YamlEntryStore(server.plugin()).saveEntries(List.of(new Entry(id, null, "home", 12.5, 0L, 0L, EntryKind.RENTED)));
        List<String> changed = files(folder).entrySet().stream().filter(file -> !file.getValue().equals(before.get(file.getKey())))
                .map(Map.Entry::getValue).toList();
        // Exactly one file may be created or changed by the save.
        assertEquals(1, changed.size());
        assertTrue(changed.get(0).contains(id.toString()) && changed.get(0).contains("12.5") && changed.get(0).contains("RENTED"));
        server.stop();
    }
}
