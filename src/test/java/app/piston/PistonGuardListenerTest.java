/*
 * Checks that pistons cannot move blocks across a region's edge, by pushing or pulling, until its
 * PISTONS flag is on, and that even then the block at the region's centre cannot be pushed.
 */
package app.piston;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;
import standin.StandInWorld;

class PistonGuardListenerTest {
    @TempDir
    File directory;

    @Test
    void pistonMayNotPushAcrossTheRegionEdge() {
        StandInServer server = StandInServer.start(directory);
        StandInWorld world = server.getWorld("world");
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        Region region = plugin.regionManager().createRegion(server.join("Alice"), world.getBlockAt(0, 64, 0), 5);
        assertTrue(plugin.regionManager().addRegion(region));
        world.getBlockAt(8, 64, 0).setType(Material.STONE);
        // A console piston at x 9 facing west moves the stone from 8 to 7.
        server.execute("piston 9 64 0 west");
        assertEquals(Material.STONE, world.getBlockAt(7, 64, 0).getType());
        assertTrue(server.piston(world.getBlockAt(8, 64, 0), BlockFace.WEST));
        // The next push, of the stone at 6 toward the region, is refused and the stone stays at 6.
        assertFalse(server.piston(world.getBlockAt(7, 64, 0), BlockFace.WEST));
        assertEquals(Material.STONE, world.getBlockAt(6, 64, 0).getType());
        world.getBlockAt(6, 64, 2).setType(Material.STONE);
        // Pulling the stone at x 6 with a piston at 4 facing east is refused too.
        assertFalse(server.pull(world.getBlockAt(4, 64, 2), BlockFace.EAST));
        assertEquals(Material.STONE, world.getBlockAt(6, 64, 2).getType());
        region.setFlag(RegionFlag.PISTONS, true);
        assertTrue(server.piston(world.getBlockAt(7, 64, 0), BlockFace.WEST));
        world.getBlockAt(0, 64, 0).setType(Material.BEACON);
        // The beacon at the region's centre stays put even with pistons allowed.
        assertFalse(server.piston(world.getBlockAt(0, 64, 1), BlockFace.NORTH));
        server.stop();
    }
}
