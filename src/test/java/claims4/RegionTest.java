/*
 * Tests the geometry, flag resolution and renter copying of Region. Block containment and overlap
 * are checked first for square full-height claims, then for claims with a limited height band,
 * then for claims made of a chunk list. Flag reads are checked against config defaults, explicit
 * ALLOW, DENY and INHERIT states, and public flags. A copied region is checked to carry the
 * renter, so clearing it on the copy makes the copy rentable again.
 */
package claims4;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import chunk.ChunkPos;
import flag.RegionFlag;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;
import state.FlagState;

class RegionTest {
    @TempDir
    File directory;

    @Test
    void boundsAndOverlap() {
        StandInServer server = new StandInServer(directory, System.out);
        StandInWorld world = server.getWorld("world");
        StandInPlayer alice = server.join("Alice");
        Region region = Region.create(alice, world.getBlockAt(0, 64, 0), 5, Map.of());
        // Radius 5 around x=0, z=0 spans -5..5 on both axes, and a region built with create spans
        // y -64..319, so both corners pass while x=6 and y=320 each fall one block outside.
        assertTrue(region.containsBlock("world", 5, -64, -5));
        assertTrue(region.containsBlock("world", -5, 319, 5));
        assertFalse(region.containsBlock("world", 6, 64, 0));
        assertFalse(region.containsBlock("world", 0, 320, 0));
        // Containment also matches on world name, so the same coordinates in "nether" are outside.
        assertFalse(region.containsBlock("nether", 0, 64, 0));

        // Centres at x=0 and x=10 with radius 5 both reach x=5, so touching edges count as
        // overlap; moving the centre to x=11 starts it at x=6 and leaves a one-block gap.
        assertTrue(region.overlaps(Region.create(alice, world.getBlockAt(10, 64, 0), 5, Map.of())));
        assertFalse(region.overlaps(Region.create(alice, world.getBlockAt(11, 64, 0), 5, Map.of())));
        Region low = Region.createWithHeight(alice, world.getBlockAt(0, 10, 0), 5, 3, 5, Map.of());
        Region high = Region.createWithHeight(alice, world.getBlockAt(0, 17, 0), 5, 3, 5, Map.of());
        // From centre y=10 the band comes out as 7..13; high uses the same offsets from y=17,
        // giving 14..20, which starts just above low.
        assertEquals(List.of(7, 13), List.of(low.getMinY(), low.getMaxY()));
        assertFalse(low.overlaps(high));
        // The full-height region covers low's 7..13 band and shares its columns, so they overlap.
        assertTrue(low.overlaps(region));

        Region chunks = Region.create(alice, world.getBlockAt(40, 64, 40), 0, Map.of());
        // Each chunk covers 16 blocks per axis, so chunk (2,2) holds x and z 32..47 and chunk
        // (3,3) holds 48..63.
        chunks.setChunks(List.of(new ChunkPos(2, 2), new ChunkPos(3, 3)), world);
        assertTrue(chunks.containsBlock("world", 32, 0, 47));
        // x=48, z=32 lies in chunk (3,2), which is not in the list.
        assertFalse(chunks.containsBlock("world", 48, 0, 32));
        assertTrue(chunks.overlaps(Region.create(alice, world.getBlockAt(60, 64, 60), 2, Map.of())));
        // Radius 2 at x=60, z=40 spans chunk (3,2) only, so it misses both listed chunks even
        // though it lies between them diagonally.
        assertFalse(chunks.overlaps(Region.create(alice, world.getBlockAt(60, 64, 40), 2, Map.of())));
    }

    @Test
    void flagDefaultsAndStates() throws IOException {
        File config = new File(directory, "plugins/AxoProtectionBlock/config.yml");
        Files.createDirectories(config.getParentFile().toPath());
        // Turns explosions on as the default for regions, which the first asserts then read back.
        Files.writeString(config.toPath(), "regions:\n  flags:\n    explosions: true\n");
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        Region region = plugin.regionManager().createRegion(server.join("Alice"), server.getWorld("world").getBlockAt(0, 64, 0), 3);

        // The configured default shows through getFlag while the stored state stays INHERIT and
        // nothing is recorded as explicit.
        assertTrue(region.getFlag(RegionFlag.EXPLOSIONS));
        assertEquals(RegionFlag.PVP.defaultValue(), region.getFlag(RegionFlag.PVP));
        assertEquals(FlagState.INHERIT, region.getFlagState(RegionFlag.EXPLOSIONS));
        assertTrue(region.getExplicitFlags().isEmpty());

        region.setFlagState(RegionFlag.PVP, FlagState.ALLOW);
        assertEquals(FlagState.ALLOW, region.getFlagState(RegionFlag.PVP));
        assertTrue(region.getFlag(RegionFlag.PVP));
        region.setFlag(RegionFlag.EXPLOSIONS, false);
        // A boolean setFlag is stored as a state: false becomes DENY.
        assertEquals(FlagState.DENY, region.getFlagState(RegionFlag.EXPLOSIONS));
        region.setFlagState(RegionFlag.PVP, FlagState.INHERIT);
        // Setting INHERIT removes PVP from the explicit map, leaving only the EXPLOSIONS entry.
        assertEquals(Map.of(RegionFlag.EXPLOSIONS, false), region.getExplicitFlags());
        assertEquals(RegionFlag.PVP.defaultValue(), region.getFlag(RegionFlag.PVP));

        // ENTRY defaults to allowed for the public while DOORS defaults to denied.
        assertTrue(region.getPublicFlag(RegionFlag.ENTRY));
        assertFalse(region.getPublicFlag(RegionFlag.DOORS));
        region.setPublicFlag(RegionFlag.DOORS, true);
        assertEquals(FlagState.ALLOW, region.getPublicFlagState(RegionFlag.DOORS));
        // A player flag for a random UUID is refused, and public flags stay unchanged.
        assertFalse(region.setPlayerFlag(java.util.UUID.randomUUID(), RegionFlag.PVP, true));
        assertFalse(region.getPublicFlags().containsKey(RegionFlag.PVP));
        server.stop();
    }

    @Test
    void copyKeepsTheRenter() {
        StandInServer server = new StandInServer(directory, System.out);
        StandInPlayer bob = server.join("Bob");
        Region region = Region.create(server.join("Alice"), server.getWorld("world").getBlockAt(0, 64, 0), 3, Map.of());
        region.setRenter(bob.getUniqueId(), "Bob");
        Region copy = region.copy();
        assertFalse(copy.isForRent());
        // Clearing the renter on the copy puts it back up for rent and takes away Bob's access.
        copy.clearRenter(bob.getUniqueId());
        assertTrue(copy.isForRent());
        assertFalse(copy.isAccessor(bob.getUniqueId()));
    }
}
