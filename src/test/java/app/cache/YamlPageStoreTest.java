/*
 * Tests the YAML store of region page entries: saving with a retention drops entries older than
 * it, and a region query pages entries newest first, puts the later-saved entry first on equal
 * times, filters by player name and gives the same result after the store is closed and reopened.
 */
package app.cache;

import static org.junit.jupiter.api.Assertions.assertEquals;

import actions.RegionAction;
import auditlog.StoredPage;
import auditquery.SortOrder;
import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

class YamlPageStoreTest {
    @TempDir
    File directory;

    /**
     * Builds a block-break entry for the region at the given time and player name; every other
     * field is fixed, so the tests tell entries apart by player name.
     */
    static StoredPage entry(UUID region, long createdAt, String player) {
        return new StoredPage(UUID.randomUUID(), region, "home", UUID.randomUUID(), player, RegionAction.BLOCK_BREAK,
                createdAt, "world", 1, 64, 1, "STONE", 1, "");
    }

    @Test
    void entriesPastTheRetentionAreDropped() {
        StandInServer server = StandInServer.start(directory);
        YamlPageStore store = new YamlPageStore(server.plugin());
        UUID region = UUID.randomUUID();
        long now = System.currentTimeMillis();
        // Saved with 0, the 40-day-old entry is still there afterwards, so 0 drops nothing.
        store.save(entry(region, now - TimeUnit.DAYS.toMillis(40), "old"), 0);
        assertEquals(1, store.query(region, SortOrder.empty(), 0, 10).size());
        // Saving with 30 drops the old entry, since 40 days is past 30.
        store.save(entry(region, now, "new"), 30);
        assertEquals(List.of("new"), store.query(region, SortOrder.empty(), 0, 10).stream().map(StoredPage::playerName).toList());
        server.stop();
    }

    @Test
    void regionQueryPagesNewestFirstLaterSavedFirstOnTiesAndSurvivesARestart() {
        StandInServer server = StandInServer.start(directory);
        YamlPageStore store = new YamlPageStore(server.plugin());
        UUID region = UUID.randomUUID();
        long now = System.currentTimeMillis();
        store.save(entry(region, now - 3000, "first"), 30);
        store.save(entry(region, now - 1000, "third"), 30);
        store.save(entry(region, now - 2000, "second"), 30);
        store.save(entry(region, now - 1000, "tie"), 30);
        store.save(entry(UUID.randomUUID(), now, "elsewhere"), 30);
        store.close();

        YamlPageStore reopened = new YamlPageStore(server.plugin());
        // Page 0 of size 2: of the two entries at now minus 1000, the later-saved tie comes first,
        // and the entry of the other region is never listed.
        assertEquals(List.of("tie", "third"), reopened.query(region, SortOrder.empty(), 0, 2).stream().map(StoredPage::playerName).toList());
        assertEquals(List.of("second", "first"), reopened.query(region, SortOrder.empty(), 1, 2).stream().map(StoredPage::playerName).toList());
        // The player filter matches "second" though it is given as "Second".
        assertEquals(List.of("second"), reopened.query(region, SortOrder.empty().withPlayer(null, "Second"), 0, 2).stream().map(StoredPage::playerName).toList());
        server.stop();
    }
}
