/*
 * Checks that Claim.fromInternal turns a Region into a Claim, first as a box region and then after
 * the region is switched to one chunk. Along the way it checks the id, name, managers, flags,
 * inclusive bounds, chunk membership, and that a Claim does not change with later edits to its
 * region.
 */
package claims3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.chunk.ChunkPos;
import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class ClaimTest {
    @TempDir
    File directory;

    @Test
    void fromInternalCopiesTheRegionAndTestsChunkClaimsByChunk() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        Region region = ((AxoProtectionBlock) server.plugin()).regionManager()
                .createRegion(alice, server.getWorld("world").getBlockAt(8, 64, 8), 3);
        region.addAccessor(bob.getUniqueId(), "Bob");
        region.setFlag(RegionFlag.PVP, true);

        Claim box = Claim.fromInternal(region);
        assertEquals(region.getUniqueId(), box.id());
        assertEquals(region.getTitle(), box.name());
        // Managers are listed owner first, then the accessor.
        assertEquals(List.of(alice.getUniqueId(), bob.getUniqueId()), box.managerIds());
        assertEquals(true, box.configuredFlags().get(RegionFlag.PVP));
        // maxX is inside and maxX + 1 is outside, so the upper bound is inclusive.
        assertTrue(box.containsPosition("world", region.getMaxX(), 64, region.getMinZ()));
        assertFalse(box.containsPosition("world", region.getMaxX() + 1, 64, region.getMinZ()));

        // setChunks takes chunk.ChunkPos, while claimedChunks returns app.chunk.ChunkPos; both are
        // built from (-1, 0).
        region.setChunks(Set.of(new chunk.ChunkPos(-1, 0)), server.getWorld("world"));
        region.removeAccessor(bob.getUniqueId());
        Claim chunks = Claim.fromInternal(region);
        assertEquals(Set.of(new ChunkPos(-1, 0)), chunks.claimedChunks());
        // Chunk -1 covers x from -16 to -1, so x = -16 is inside and x = 0, in chunk 0, is
        // outside; z = 15 is still in chunk 0.
        assertTrue(chunks.containsPosition("world", -16, 64, 15));
        assertFalse(chunks.containsPosition("world", 0, 64, 15));
        // box was taken before Bob was removed and still lists him, so the Claim holds a copy of
        // the region's data.
        assertEquals(Map.of(bob.getUniqueId(), "Bob"), box.coOwners());
        server.stop();
    }
}
