/*
 * Exercises RegionManager through a plugin started on a JUnit temporary directory, checking that
 * regions are found by id and by position, that overlapping claims are refused, and that adds and
 * removals survive a stop and restart on the same directory. The helper regions looks the manager
 * up again on every call, so after a restart it returns the new server's manager. The helper claim
 * builds a region with createRegion and then registers it with addRegion, failing the test if the
 * add is refused.
 */
package app.regions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import java.io.File;
import java.util.UUID;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

class RegionManagerTest {
    /**
     * A fresh directory for each test; both servers in one test share it, so the second server
     * reads what the first one wrote.
     */
    @TempDir
    File directory;

    static RegionManager regions(StandInServer server) {
        return ((AxoProtectionBlock) server.plugin()).regionManager();
    }

    static Region claim(StandInServer server, StandInPlayer owner, int x, int y, int z, int radius) {
        StandInWorld world = server.getWorld("world");
        Region region = regions(server).createRegion(owner, world.getBlockAt(x, y, z), radius);
        assertTrue(regions(server).addRegion(region));
        return region;
    }

    @Test
    void regionSurvivesRestartInFileStorage() {
        StandInServer server = StandInServer.start(directory);
        UUID id = claim(server, server.join("Alice"), 10, 64, 10, 5).getUniqueId();
        server.stop();

        StandInServer restarted = StandInServer.start(directory);
        assertTrue(regions(restarted).findRegionById(id).isPresent());
        // The centre is (10, 64, 10) with radius 5: this point is 4 off on x and z and 6 off on y
        // and is expected inside, while the next point, 6 off on x alone, is expected outside.
        Region found = regions(restarted).findRegionAt(new Location(restarted.getWorld("world"), 14, 70, 6)).orElseThrow();
        assertEquals(id, found.getUniqueId());
        assertTrue(regions(restarted).findRegionAt(new Location(restarted.getWorld("world"), 16, 64, 10)).isEmpty());
        restarted.stop();
    }

    @Test
    void overlappingRegionIsRefused() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        claim(server, alice, 0, 64, 0, 5);
        // Centred at (8, 64, 8) against (0, 64, 0), both with radius 5: the centres are 8 apart on
        // each axis, which is less than the summed radii of 10, so the claims meet.
        Region overlapping = regions(server).createRegion(server.join("Bob"), server.getWorld("world").getBlockAt(8, 64, 8), 5);
        assertTrue(regions(server).isOverlapping(overlapping));
        assertFalse(regions(server).addRegion(overlapping));
        // At (40, 64, 40) the centres are 40 apart, far beyond 10, so the same owner may add it.
        Region apart = regions(server).createRegion(alice, server.getWorld("world").getBlockAt(40, 64, 40), 5);
        assertTrue(regions(server).addRegion(apart));
        server.stop();
    }

    @Test
    void removedRegionStaysRemovedAfterRestart() {
        StandInServer server = StandInServer.start(directory);
        Region region = claim(server, server.join("Alice"), 0, 64, 0, 3);
        assertTrue(regions(server).removeRegion(region));
        // removeRegion reports whether anything was removed, so a second call on the same region
        // gives false.
        assertFalse(regions(server).removeRegion(region));
        server.stop();

        StandInServer restarted = StandInServer.start(directory);
        // The removal has to be written to storage as well, or the restarted server would load the
        // region again.
        assertTrue(regions(restarted).findRegionById(region.getUniqueId()).isEmpty());
        assertTrue(regions(restarted).listRegions().isEmpty());
        restarted.stop();
    }
}
