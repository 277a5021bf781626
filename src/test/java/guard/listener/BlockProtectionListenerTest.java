/*
 * Tests the block-protection rules against a radius-5 region at (0, 64, 0) owned by Alice; a new
 * one is created and added before each test, and the server is stopped after it. Outsiders must be
 * refused breaking, placing and interacting with a chest or a button, while the owner and a
 * builder may act. Making container access public opens chests only. Liquid may not flow into the
 * region until its flag allows it.
 */
package guard.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

class BlockProtectionListenerTest {
    @TempDir
    File directory;
    StandInServer server;
    StandInWorld world;
    Region region;

    @BeforeEach
    void start() {
        server = StandInServer.start(directory);
        world = server.getWorld("world");
        region = ((AxoProtectionBlock) server.plugin()).regionManager().createRegion(server.join("Alice"), world.getBlockAt(0, 64, 0), 5);
        assertTrue(((AxoProtectionBlock) server.plugin()).regionManager().addRegion(region));
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void outsiderIsRefusedUntilTheFlagIsPublicWhileOwnerAndMembersMayAct() {
        StandInPlayer alice = server.getPlayerExact("Alice");
        StandInPlayer bob = server.join("Bob");
        StandInPlayer carol = server.join("Carol");
        world.getBlockAt(1, 64, 1).setType(Material.STONE);
        world.getBlockAt(2, 64, 2).setType(Material.CHEST);
        world.getBlockAt(3, 64, 2).setType(Material.STONE_BUTTON);
        // Bob's break through the command line leaves the stone in place.
        server.execute("Bob break 1 64 1");
        assertEquals(Material.STONE, world.getBlockAt(1, 64, 1).getType());
        // The place, interact and breakBlock calls report false when the action is refused and
        // true when it goes ahead.
        assertFalse(server.place(bob, Material.STONE, world.getBlockAt(1, 65, 1)));
        assertFalse(server.interact(bob, world.getBlockAt(2, 64, 2)));
        assertNull(bob.getOpenInventory());
        assertFalse(server.interact(bob, world.getBlockAt(3, 64, 2)));
        // Refusals send Bob at least one message.
        assertFalse(bob.received().isEmpty());

        assertTrue(server.interact(alice, world.getBlockAt(2, 64, 2)));
        assertNotNull(alice.getOpenInventory());
        // Once added as a builder, Carol may both place and break inside the region.
        region.addBuilder(carol.getUniqueId(), "Carol");
        assertTrue(server.place(carol, Material.STONE, world.getBlockAt(1, 65, 1)));
        assertTrue(server.breakBlock(carol, world.getBlockAt(1, 64, 1)));

        // Public container access lets Bob open the chest, but the button stays refused.
        region.setPublicFlag(RegionFlag.CONTAINER_ACCESS, true);
        assertTrue(server.interact(bob, world.getBlockAt(2, 64, 2)));
        assertFalse(server.interact(bob, world.getBlockAt(3, 64, 2)));
    }

    @Test
    void liquidMayNotFlowIntoTheRegionUnlessItsFlagAllows() {
        world.getBlockAt(7, 64, 0).setType(Material.WATER);
        world.getBlockAt(6, 64, 0).setType(Material.WATER);
        // Water at x = 7 lies outside the radius; flowing south keeps x at 7, so the flow is
        // allowed.
        assertTrue(server.flow(world.getBlockAt(7, 64, 0), BlockFace.SOUTH));
        // Water at x = 6 flowing west would reach x = 5, the region's edge, so the target stays
        // air until LIQUID_FLOW is set.
        server.execute("flow 6 64 0 west");
        assertEquals(Material.AIR, world.getBlockAt(5, 64, 0).getType());
        region.setFlag(RegionFlag.LIQUID_FLOW, true);
        assertTrue(server.flow(world.getBlockAt(6, 64, 0), BlockFace.WEST));
    }
}
