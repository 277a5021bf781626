/*
 * Places, opens and breaks an ItemsAdder custom block through server commands, checking that the
 * claim follows the block. Placing a claim item as the custom block creates a region, and
 * interacting with it opens an inventory. A second listener registered later can cancel the break
 * event, in which case the region survives. Only a break that is not cancelled removes both the
 * region and the block, and the player keeps a claim item in hand.
 */
package listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lone.itemsadder.api.Events.CustomBlockBreakEvent;
import java.io.File;
import java.nio.file.Files;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import protection2.ProtectionConfig;
import standin.StandInPlayer;
import standin.StandInServer;

class CustomBlockListenerTest {
    @TempDir
    File directory;

    /** Another plug-in that denies custom block breaks while deny is set. */
    public static final class BreakDenier implements Listener {
        /**
         * Read on every event, so the test can switch from cancelling to allowing between two
         * breaks.
         */
        boolean deny = true;

        @EventHandler
        public void onBreak(CustomBlockBreakEvent event) {
            event.setCancelled(deny);
        }
    }

    @Test
    void placingAClaimItemAsACustomBlockClaimsAndBreakingItUnclaims() throws Exception {
        File itemsAdder = new File(directory, "plugins/ItemsAdder");
        itemsAdder.mkdirs();
        // Registers the custom id apb:protector backed by BEACON, so the plug-in has a claim type
        // to offer.
        Files.writeString(new File(itemsAdder, "items.yml").toPath(), "apb:protector: BEACON\n");
        // Starting with "ItemsAdder" makes that plug-in present, which is what routes custom block
        // events.
        StandInServer server = StandInServer.start(directory, "ItemsAdder");
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        ProtectionConfig type = plugin.claimItems().getAll().iterator().next();
        StandInPlayer alice = server.join("Alice");
        alice.setOp(true); // the claim and removal nodes are hidden strings; an op holds every node
        alice.getInventory().setItemInMainHand(plugin.claimItems().createItem("Alice", type));

        // Command words are player, action, custom id, then block x, y and z.
        server.execute("Alice custom place apb:protector 10 64 10");
        var block = server.getWorld("world").getBlockAt(10, 64, 10);
        assertTrue(plugin.regionManager().findRegionOccupying(block).isPresent());
        // ItemsAdderLoader names the plug-in by a hidden string and hands out the no-op bridge,
        // so the bridge is built here as the loader would build it.
        var bridge = new integration.itemsadder.ItemsAdderBridge(plugin);
        var beside = server.getWorld("world").getBlockAt(11, 64, 10);
        assertTrue(bridge.isBlockOfId(block, "apb:protector"));
        // isBlockOfId only inspects the block, so the neighbour stays AIR afterwards.
        assertFalse(bridge.isBlockOfId(beside, "apb:protector")); // a check, not a placement
        assertEquals(Material.AIR, beside.getType());
        server.execute("Alice custom interact apb:protector 10 64 10");
        assertNotNull(alice.getOpenInventory());

        BreakDenier denier = new BreakDenier();
        server.getPluginManager().registerEvents(denier, plugin);
        server.execute("Alice custom break apb:protector 10 64 10");
        // The cancelled break leaves the claim in place.
        assertTrue(plugin.regionManager().findRegionOccupying(block).isPresent());
        denier.deny = false;
        server.execute("Alice custom break apb:protector 10 64 10");
        // With deny off the break goes through, removing the region and clearing the block to AIR.
        assertTrue(plugin.regionManager().findRegionOccupying(block).isEmpty());
        assertEquals(Material.AIR, block.getType());
        assertTrue(plugin.claimItems().isClaimItem(alice.getInventory().getItemInMainHand()));
        server.stop();
    }
}
