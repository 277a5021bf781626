package cleanup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.regions.RegionManager;
import claims4.Region;
import cleanup.preview.CleanupSettings;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class InactivityCleanerTest {
    static final int ENABLED = 0, DAYS = 1, OWNER_ONLY = 4, UNKNOWN_INACTIVE = 5;

    @TempDir
    File directory;

    /**
     * The config paths CleanupSettings reads, in its order (enabled, days, automatic, members, owner only, unknown
     * players, preview file, preview folder). The keys are hidden strings: they are only handed back, never read.
     */
    static List<String> cleanupKeys() {
        List<String> keys = new ArrayList<>();
        CleanupSettings.fromConfiguration(new YamlConfiguration() {
            @Override
            public boolean getBoolean(String path, boolean def) {
                keys.add(path);
                return def;
            }

            @Override
            public int getInt(String path, int def) {
                keys.add(path);
                return def;
            }

            @Override
            public String getString(String path, String def) {
                keys.add(path);
                return def;
            }
        });
        return keys;
    }

    /** Starts the server in the folder with the cleanup settings given as pairs of key index and value. */
    static StandInServer start(File folder, Object... settings) throws IOException {
        YamlConfiguration config = new YamlConfiguration();
        List<String> keys = cleanupKeys();
        for (int i = 0; i < settings.length; i += 2) {
            config.set(keys.get((Integer) settings[i]), settings[i + 1]);
        }
        config.save(new File(folder, "plugins/AxoProtectionBlock/config.yml"));
        return StandInServer.start(folder);
    }

    static AxoProtectionBlock plugin(StandInServer server) {
        return (AxoProtectionBlock) server.plugin();
    }

    static Region claim(StandInServer server, StandInPlayer owner, int x, String type) {
        RegionManager regions = plugin(server).regionManager();
        server.getWorld("world").getBlockAt(x, 64, 0).setType(Material.DIAMOND_BLOCK);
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
    void purgeRemovesTheOfflineOwnersRegionsOfTheTypeOrWorldAndMakesThePreviewFolder() throws IOException {
        StandInServer server = start(directory);
        Region online = claim(server, server.join("Alice"), 0, "");
        Region plain = claim(server, server.join("Bob"), 40, "");
        Region gold = claim(server, server.join("Carol"), 80, "gold");
        server.quit("Bob");
        server.quit("Carol");

        purge(server, 0, "go*");
        assertTrue(exists(server, plain));
        assertFalse(exists(server, gold));
        int before = server.getConsoleSender().received().size();
        plugin(server).inactivityCleaner().purgeByWorld(server.getConsoleSender(), new InactivityCleaner.PurgeOptions(0, "world", null));

        assertTrue(exists(server, online));
        assertFalse(exists(server, plain));
        assertEquals(Material.DIAMOND_BLOCK, server.getWorld("world").getBlockAt(0, 64, 0).getType());
        assertEquals(Material.AIR, server.getWorld("world").getBlockAt(40, 64, 0).getType());
        assertEquals(before + 1, server.getConsoleSender().received().size());
        File previews = new File(server.plugin().getDataFolder(), plugin(server).inactivityCleaner().settings().previewFolder());
        assertTrue(previews.isDirectory());
        server.stop();
    }

    @Test
    void automaticCleanupRunsAfterTheDelayOnlyWhenOn() throws IOException {
        StandInServer off = start(new File(directory, "off"), DAYS, 0);
        Region kept = claim(off, off.join("Bob"), 0, "");
        off.quit("Bob");
        off.tick(1300);
        assertTrue(exists(off, kept));
        off.stop();

        StandInServer on = start(new File(directory, "on"), ENABLED, true, DAYS, 0);
        Region removed = claim(on, on.join("Bob"), 0, "");
        on.quit("Bob");
        on.tick(1100);
        assertTrue(exists(on, removed));
        on.tick(200);
        assertFalse(exists(on, removed));
        on.stop();
    }

    @Test
    void firstAutomaticDelayCountsFromTheLastRun() throws IOException {
        StandInServer server = start(directory, ENABLED, true, DAYS, 0);
        server.tick(1300);
        server.stop();

        StandInServer restarted = start(directory, ENABLED, true, DAYS, 0);
        Region region = claim(restarted, restarted.join("Bob"), 0, "");
        restarted.quit("Bob");
        restarted.tick(1300);
        assertTrue(exists(restarted, region));
        restarted.stop();
    }

    @Test
    void anActiveMemberKeepsTheRegionUnlessOnlyTheOwnerCounts() throws IOException {
        StandInServer server = start(new File(directory, "members"));
        Region region = claim(server, server.join("Alice"), 0, "");
        region.addAccessor(server.join("Bob").getUniqueId(), "Bob");
        server.quit("Alice");
        purge(server, 0, null);
        assertTrue(exists(server, region));
        server.quit("Bob");
        purge(server, 0, null);
        assertFalse(exists(server, region));
        server.stop();

        StandInServer ownerOnly = start(new File(directory, "owner"), OWNER_ONLY, true);
        Region alone = claim(ownerOnly, ownerOnly.join("Alice"), 0, "");
        alone.addAccessor(ownerOnly.join("Bob").getUniqueId(), "Bob");
        ownerOnly.quit("Alice");
        purge(ownerOnly, 0, null);
        assertFalse(exists(ownerOnly, alone));
        ownerOnly.stop();
    }

    @Test
    void aNeverSeenOwnerCountsAsTheSettingsSay() throws IOException {
        for (boolean inactive : new boolean[] {true, false}) {
            StandInServer server = start(new File(directory, "unknown-" + inactive), UNKNOWN_INACTIVE, inactive);
            Region known = claim(server, server.join("Alice"), 0, "");
            server.quit("Alice");
            Region region = plugin(server).regionManager()
                    .createRegion(server.join("Bob"), server.getWorld("world").getBlockAt(40, 64, 0), 5);
            region.changeOwner(UUID.randomUUID(), "Ghost");
            assertTrue(plugin(server).regionManager().addRegion(region));

            purge(server, 1000, null);
            assertTrue(exists(server, known));
            assertEquals(!inactive, exists(server, region));
            server.stop();
        }
    }

    @Test
    void previewFolderIsTrimmedWithForwardSlashesAndBlankIsReplaced() {
        assertEquals("previews/cleanup", settings("  previews\\cleanup ").previewFolder());
        assertFalse(settings("   ").previewFolder().isBlank());
        assertFalse(settings(null).previewFolder().isBlank());
    }

    static CleanupSettings settings(String previewFolder) {
        return new CleanupSettings(true, 30, true, true, false, true, true, previewFolder);
    }
}
