/*
 * Tests the inactivity cleaner: manual purges by type pattern and by world, the timed automatic
 * run, member activity, owners who were never seen, and tidying of the preview folder path. start
 * writes CleanupSettings into the cleaner's private "settings" field by reflection. It then starts
 * an AutoSaver, so each server here runs with exactly the settings the test gives. claim puts a
 * diamond block at (x, 64, 0) and registers a radius-5 region there with a type name; exists and
 * purge wrap the region lookup and purgeInactive.
 */
package cleanup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.regions.RegionManager;
import autosave.AutoSaver;
import claims4.Region;
import cleanup.preview.CleanupSettings;
import java.io.File;
import java.lang.reflect.Field;
import java.util.UUID;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class InactivityCleanerTest {
    @TempDir
    File directory;

    /**
     * Starts the server in the folder and hands the cleaner these settings (its keys in config.yml are hidden strings),
     * then starts an automatic run with them as the plug-in does at enable.
     */
    static StandInServer start(File folder, CleanupSettings settings) throws ReflectiveOperationException {
        StandInServer server = StandInServer.start(folder);
        InactivityCleaner cleaner = plugin(server).inactivityCleaner();
        // This lookup needs the private field to keep the name "settings"; if it is renamed, every
        // test fails with NoSuchFieldException.
        Field field = InactivityCleaner.class.getDeclaredField("settings");
        field.setAccessible(true);
        field.set(cleaner, settings);
        // The AutoSaver starts after the settings are written, so the automatic run it schedules
        // uses the injected values.
        new AutoSaver(server.plugin(), plugin(server).scheduler(), cleaner).start();
        return server;
    }

    /** fromConfiguration's defaults (automatic run and member check on, preview saved), the rest as given. */
    static CleanupSettings settings(boolean enabled, int days, boolean ownerOnly, boolean unknownInactive) {
        // The arguments, in order: enabled, days, true, true, ownerOnly, unknownInactive, true and
        // the folder "previews".
        return new CleanupSettings(enabled, days, true, true, ownerOnly, unknownInactive, true, "previews");
    }

    static StandInServer start(File folder) throws ReflectiveOperationException {
        // The default start has the automatic run off, 30 days, members counted, and owners never
        // seen treated as inactive.
        return start(folder, settings(false, 30, false, true));
    }

    static AxoProtectionBlock plugin(StandInServer server) {
        return (AxoProtectionBlock) server.plugin();
    }

    static Region claim(StandInServer server, StandInPlayer owner, int x, String type) {
        RegionManager regions = plugin(server).regionManager();
        // The diamond block is placed first so a test can check whether the block is removed along
        // with its region.
        server.getWorld("world").getBlockAt(x, 64, 0).setType(Material.DIAMOND_BLOCK);
        // Claims are made 40 blocks apart on X; with radius 5 they never overlap, so addRegion is
        // expected to succeed.
        Region region = regions.createRegion(owner, server.getWorld("world").getBlockAt(x, 64, 0), 5);
        region.setTypeName(type);
        assertTrue(regions.addRegion(region));
        return region;
    }

    static boolean exists(StandInServer server, Region region) {
        return plugin(server).regionManager().findRegionById(region.getUniqueId()).isPresent();
    }

    static void purge(StandInServer server, int days, String type) {
        plugin(server).inactivityCleaner().purgeInactive(server.getConsoleSender(),
                new InactivityCleaner.PurgeOptions(days, null, type));
    }

    @Test
    void purgeRemovesTheOfflineOwnersRegionsOfTheTypeOrWorldAndMakesThePreviewFolder() throws ReflectiveOperationException {
        StandInServer server = start(directory);
        Region online = claim(server, server.join("Alice"), 0, "");
        Region plain = claim(server, server.join("Bob"), 40, "");
        Region gold = claim(server, server.join("Carol"), 80, "gold");
        server.quit("Bob");
        server.quit("Carol");

        // With 0 days and the pattern "go*", only Carol's "gold" region matches; Bob's region has
        // an empty type and stays.
        purge(server, 0, "go*");
        assertTrue(exists(server, plain));
        assertFalse(exists(server, gold));
        int before = server.getConsoleSender().received().size();
        // Purging world "world" without a type removes Bob's region but keeps online Alice's, and
        // sends the console exactly one message.
        plugin(server).inactivityCleaner().purgeByWorld(server.getConsoleSender(), new InactivityCleaner.PurgeOptions(0, "world", null));

        assertTrue(exists(server, online));
        assertFalse(exists(server, plain));
        // Alice's block stays, while the block of Bob's removed region at x = 40 becomes air.
        assertEquals(Material.DIAMOND_BLOCK, server.getWorld("world").getBlockAt(0, 64, 0).getType());
        assertEquals(Material.AIR, server.getWorld("world").getBlockAt(40, 64, 0).getType());
        assertEquals(before + 1, server.getConsoleSender().received().size());
        // The preview folder name is resolved against the plugin's data folder.
        File previews = new File(server.plugin().getDataFolder(), plugin(server).inactivityCleaner().settings().previewFolder());
        assertTrue(previews.isDirectory());
        server.stop();
    }

    @Test
    void automaticCleanupRunsAfterTheDelayOnlyWhenOn() throws ReflectiveOperationException {
        StandInServer off = start(new File(directory, "off"), settings(false, 0, false, true));
        Region kept = claim(off, off.join("Bob"), 0, "");
        off.quit("Bob");
        // With the automatic run off, even 1300 ticks leave an offline owner's region in place.
        off.tick(1300);
        assertTrue(exists(off, kept));
        off.stop();

        StandInServer on = start(new File(directory, "on"), settings(true, 0, false, true));
        Region removed = claim(on, on.join("Bob"), 0, "");
        on.quit("Bob");
        // The region still exists after 1100 ticks but is gone after 1300, so the first automatic
        // run falls between those two tick counts.
        on.tick(1100);
        assertTrue(exists(on, removed));
        on.tick(200);
        assertFalse(exists(on, removed));
        on.stop();
    }

    @Test
    void firstAutomaticDelayCountsFromTheLastRun() throws ReflectiveOperationException {
        StandInServer server = start(directory, settings(true, 0, false, true));
        // This first server runs long enough for an automatic run, then stops in the same
        // directory. The restarted server still keeps the region after 1300 ticks.
        server.tick(1300);
        server.stop();

        StandInServer restarted = start(directory, settings(true, 0, false, true));
        Region region = claim(restarted, restarted.join("Bob"), 0, "");
        restarted.quit("Bob");
        restarted.tick(1300);
        assertTrue(exists(restarted, region));
        restarted.stop();
    }

    @Test
    void anActiveMemberKeepsTheRegionUnlessOnlyTheOwnerCounts() throws ReflectiveOperationException {
        StandInServer server = start(new File(directory, "members"));
        Region region = claim(server, server.join("Alice"), 0, "");
        // With Alice offline and her accessor Bob online, the purge keeps the region; once Bob
        // leaves too, it is removed.
        region.addAccessor(server.join("Bob").getUniqueId(), "Bob");
        server.quit("Alice");
        purge(server, 0, null);
        assertTrue(exists(server, region));
        server.quit("Bob");
        purge(server, 0, null);
        assertFalse(exists(server, region));
        server.stop();

        // With ownerOnly on, Bob being online no longer protects Alice's region.
        StandInServer ownerOnly = start(new File(directory, "owner"), settings(false, 30, true, true));
        Region alone = claim(ownerOnly, ownerOnly.join("Alice"), 0, "");
        alone.addAccessor(ownerOnly.join("Bob").getUniqueId(), "Bob");
        ownerOnly.quit("Alice");
        purge(ownerOnly, 0, null);
        assertFalse(exists(ownerOnly, alone));
        ownerOnly.stop();
    }

    @Test
    void aNeverSeenOwnerCountsAsTheSettingsSay() throws ReflectiveOperationException {
        for (boolean inactive : new boolean[] {true, false}) {
            StandInServer server = start(new File(directory, "unknown-" + inactive), settings(false, 30, false, inactive));
            Region known = claim(server, server.join("Alice"), 0, "");
            server.quit("Alice");
            Region region = plugin(server).regionManager()
                    .createRegion(server.join("Bob"), server.getWorld("world").getBlockAt(40, 64, 0), 5);
            // Ownership moves to a random id that never joined, so the cleaner has no record of
            // when this owner was last seen.
            region.changeOwner(UUID.randomUUID(), "Ghost");
            assertTrue(plugin(server).regionManager().addRegion(region));

            // At 1000 days, Alice, who was seen recently, keeps her region. The region of the
            // owner never seen survives only when such owners are not counted as inactive.
            purge(server, 1000, null);
            assertTrue(exists(server, known));
            assertEquals(!inactive, exists(server, region));
            server.stop();
        }
    }

    @Test
    void previewFolderIsTrimmedWithForwardSlashesAndBlankIsReplaced() {
        // Surrounding spaces are trimmed and the backslash becomes a forward slash.
        assertEquals("previews/cleanup", settings("  previews\\cleanup ").previewFolder());
        // Blank and null names are both replaced with some non-blank folder; the tests do not fix
        // which one.
        assertFalse(settings("   ").previewFolder().isBlank());
        assertFalse(settings(null).previewFolder().isBlank());
    }

    static CleanupSettings settings(String previewFolder) {
        return new CleanupSettings(true, 30, true, true, false, true, true, previewFolder);
    }
}
