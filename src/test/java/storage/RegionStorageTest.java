/*
 * Round-trips regions and owner data through the RegionStorage the plug-in starts with. That
 * storage is file storage by default, or SQL storage when start first writes a database section
 * into config.yml. A region with every field changed is saved, loaded back, compared and deleted,
 * and owner names, flags and location are saved, loaded and deleted on each backend. A region
 * added on the SQL storage is also found again after a restart.
 */
package storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chunk.ChunkPos;
import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import position.WorldPosition;
import standin.StandInPlayer;
import standin.StandInServer;
import state.FlagState;
import store.RegionStorage;

/** Both storages, through the plug-in as it starts: SQL on the MariaDB server that .ci/mariadb starts. */
class RegionStorageTest {
    @TempDir
    File directory;

    /**
     * The config file is written before StandInServer.start, so the plug-in finds the database
     * section when it starts. Without the file it starts on file storage.
     */
    private StandInServer start(boolean database) throws IOException {
        if (database) {
            File config = new File(directory, "plugins/AxoProtectionBlock/config.yml");
            Files.createDirectories(config.getParentFile().toPath());
            Files.writeString(config.toPath(), """
                    storage:
                      database:
                        enabled: true
                        host: localhost
                        port: 3306
                        name: axoprotectionblock_test
                        user: axoprotectionblock
                        password: axoprotectionblock
                    """);
        }
        return StandInServer.start(directory);
    }

    private static AxoProtectionBlock plugin(StandInServer server) {
        return (AxoProtectionBlock) server.plugin();
    }

    /** A region with every field set away from what a new region has. */
    private static Region fullRegion(StandInServer server) {
        StandInPlayer alice = server.join("Alice");
        UUID bob = UUID.randomUUID();
        UUID carol = UUID.randomUUID();
        // The region is only built here, not added to the manager. roundTrip writes it to the
        // storage directly.
        Region region = plugin(server).regionManager().createRegion(alice, server.getWorld("world").getBlockAt(100, 70, -100), 6);
        region.addAccessor(bob, "Bob");
        region.addBuilder(carol, "Carol");
        region.addContainer(bob, "Bob");
        region.setFlagState(RegionFlag.BLOCK_BREAK, FlagState.ALLOW);
        region.setFlag(RegionFlag.PVP, true);
        region.setPublicFlag(RegionFlag.DOORS, true);
        region.setPlayerFlag(bob, RegionFlag.BUTTONS, true);
        region.setWildcardFlag(RegionFlag.LEVERS, true);
        region.setFullAccess(bob, true);
        region.addExtraFlag(RegionFlag.INVINCIBLE);
        region.setTitle("Alice base");
        region.setSpawn(new WorldPosition("world", 100.5, 71, -99.5, 90f, 10f));
        region.setIcon(Material.EMERALD_BLOCK);
        region.setEnterMessage("welcome");
        region.setExitMessage("goodbye");
        region.setWarningMessage("keep out");
        region.setMessages(false, true);
        region.setPinned(true);
        region.setNote("a note");
        region.setLocked(true);
        region.setSticky(true);
        region.setHidden(true);
        region.setChunks(List.of(new ChunkPos(6, -7), new ChunkPos(7, -7)), server.getWorld("world"));
        region.setTypeName("basic");
        region.setActive(false);
        region.setPriority(3);
        region.setLastModified(region.getCreatedAt() + 5000);
        return region;
    }

    private static void assertSameFields(Region expected, Region actual) {
        // Values are grouped into lists, so one failed assertion shows a whole group side by side.
        assertEquals(List.of(expected.getUniqueId(), expected.getOwnerId(), expected.getOwnerName(), expected.getWorldName()),
                List.of(actual.getUniqueId(), actual.getOwnerId(), actual.getOwnerName(), actual.getWorldName()));
        assertEquals(List.of(expected.getCenterX(), expected.getCenterY(), expected.getCenterZ(), expected.getMinX(), expected.getMinY(),
                        expected.getMinZ(), expected.getMaxX(), expected.getMaxY(), expected.getMaxZ(), expected.getRadiusX(),
                        expected.getRadiusY(), expected.getRadiusZ(), expected.getMaxRadius(), expected.getPriority()),
                List.of(actual.getCenterX(), actual.getCenterY(), actual.getCenterZ(), actual.getMinX(), actual.getMinY(),
                        actual.getMinZ(), actual.getMaxX(), actual.getMaxY(), actual.getMaxZ(), actual.getRadiusX(),
                        actual.getRadiusY(), actual.getRadiusZ(), actual.getMaxRadius(), actual.getPriority()));
        assertEquals(List.of(expected.getCreatedAt(), expected.getLastModified()), List.of(actual.getCreatedAt(), actual.getLastModified()));
        assertEquals(List.of(expected.isLocked(), expected.isHidden(), expected.isSticky(), expected.isPinned(), expected.isActive(),
                        expected.isMessageOnEnter(), expected.isMessageOnExit()),
                List.of(actual.isLocked(), actual.isHidden(), actual.isSticky(), actual.isPinned(), actual.isActive(),
                        actual.isMessageOnEnter(), actual.isMessageOnExit()));
        assertEquals(List.of(expected.getTypeName(), expected.getTitle(), expected.getNote(), expected.getEnterMessage(),
                        expected.getExitMessage(), expected.getWarningMessage(), expected.getIcon()),
                List.of(actual.getTypeName(), actual.getTitle(), actual.getNote(), actual.getEnterMessage(),
                        actual.getExitMessage(), actual.getWarningMessage(), actual.getIcon()));
        // The spawn is compared by its parts (world name, coordinates, yaw and pitch), not as
        // WorldPosition objects.
        WorldPosition home = expected.getSpawn();
        WorldPosition loadedHome = actual.getSpawn();
        assertEquals(List.of(home.getWorldName(), home.getX(), home.getY(), home.getZ(), home.getYaw(), home.getPitch()),
                List.of(loadedHome.getWorldName(), loadedHome.getX(), loadedHome.getY(), loadedHome.getZ(), loadedHome.getYaw(), loadedHome.getPitch()));
        // Member groups, permissions, flag maps, extra flags and chunks are compared with the
        // equals of whatever the getters return.
        assertEquals(List.of(expected.getAccessors(), expected.getBuilders(), expected.getContainers(), expected.getFullAccesses()),
                List.of(actual.getAccessors(), actual.getBuilders(), actual.getContainers(), actual.getFullAccesses()));
        assertEquals(expected.getPermissions(), actual.getPermissions());
        assertEquals(expected.getFlagDefaults(), actual.getFlagDefaults());
        assertEquals(expected.getExplicitFlags(), actual.getExplicitFlags());
        assertEquals(expected.getExtraFlags(), actual.getExtraFlags());
        assertEquals(expected.getChunks(), actual.getChunks());
    }

    private void roundTrip(boolean database) throws IOException {
        StandInServer server = start(database);
        RegionStorage storage = plugin(server).regionManager().getStorage();
        Region region = fullRegion(server);
        storage.saveRegion(region);
        // The region is picked by id among all loaded ones, and orElseThrow fails the test if the
        // save did not keep it.
        Region loaded = storage.loadAllRegions().stream().filter(r -> r.getUniqueId().equals(region.getUniqueId())).findFirst().orElseThrow();
        assertSameFields(region, loaded);
        storage.deleteRegion(region);
        // After deleteRegion, the owner's stored regions must no longer include it.
        assertTrue(storage.regionsOfPlayer(region.getOwnerId()).stream().noneMatch(r -> r.getUniqueId().equals(region.getUniqueId())));
        server.stop();
    }

    @Test
    void fileStorageKeepsEveryRegionField() throws IOException {
        roundTrip(false);
    }

    @Test
    void sqlStorageKeepsEveryRegionField() throws IOException {
        roundTrip(true);
    }

    @Test
    void ownerDataRoundTripsInBothStorages() throws IOException {
        // The file backend has to run first. start(true) leaves its config.yml in the shared temp
        // folder and start(false) writes nothing, so a later file run would start on the database
        // as well.
        for (boolean database : new boolean[] {false, true}) {
            StandInServer server = start(database);
            RegionStorage storage = plugin(server).regionManager().getStorage();
            UUID owner = UUID.randomUUID();
            UUID member = UUID.randomUUID();
            // Names, flags and the location are keyed by the owner's id alone, with no region
            // involved.
            storage.saveNames(owner, Map.of(member, "Bob"));
            storage.saveFlags(owner, Map.of(RegionFlag.PVP, true, RegionFlag.DOORS, false));
            storage.saveLocation(owner, new WorldPosition("world", 1.5, 65, -2.5, 45f, 0f));
            assertEquals(Map.of(member, "Bob"), storage.loadNames(owner));
            assertEquals(Map.of(RegionFlag.PVP, true, RegionFlag.DOORS, false), storage.loadFlags(owner));
            // Only Z is checked from the loaded location, and its value of -2.5 carries a
            // fraction.
            assertEquals(-2.5, storage.loadLocation(owner).getZ());
            assertTrue(storage.loadOwners().contains(owner));
            storage.deletePlayer(owner);
            assertTrue(storage.loadNames(owner).isEmpty());
            // After deletePlayer, the names are empty and the location loads as null.
            assertEquals(null, storage.loadLocation(owner));
            server.stop();
        }
    }

    @Test
    void regionSurvivesRestartInSqlStorage() throws IOException {
        StandInServer server = start(true);
        app.regions.RegionManager regions = plugin(server).regionManager();
        // Every region the manager already lists is removed first. The database is not kept in the
        // temp folder, so rows from earlier runs can remain there.
        regions.listRegions().forEach(regions::removeRegion);
        Region region = regions.createRegion(server.join("Alice"), server.getWorld("world").getBlockAt(-50, 64, 20), 4);
        assertTrue(regions.addRegion(region));
        // The first server stops before the second starts, so the region can only come back from
        // the database.
        server.stop();

        StandInServer restarted = start(true);
        app.regions.RegionManager reloaded = plugin(restarted).regionManager();
        // The restarted plug-in reports its SQL backend as "mariadb", so the region was not read
        // from files.
        assertEquals("mariadb", reloaded.getStorage().getBackendName());
        assertTrue(reloaded.findRegionById(region.getUniqueId()).isPresent());
        assertEquals(region.getUniqueId(),
                reloaded.findRegionAt(new Location(restarted.getWorld("world"), -47, 10, 23)).orElseThrow().getUniqueId());
        restarted.stop();
    }
}
