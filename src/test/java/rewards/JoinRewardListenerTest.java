/*
 * Checks that a first join gives the configured claim item in the main hand only after the
 * configured delay in ticks, and that a later join gives nothing.
 */
package rewards;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class JoinRewardListenerTest {
    @TempDir
    File directory;

    @Test
    void firstJoinGivesTheConfiguredProtectionItemAfterTheDelay() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        plugin.getConfig().set("join-item.enabled", true);
        // Takes the name of the first loaded claim item type, so at least one type must exist or
        // next() throws.
        plugin.getConfig().set("join-item.type", plugin.claimItems().getAll().iterator().next().getName());
        plugin.getConfig().set("join-item.delay", 40);

        server.execute("join Alice");
        StandInPlayer alice = server.getPlayerExact("Alice");
        // After 39 of the 40 ticks the hand is still empty, and the 40th tick brings the item.
        server.execute("tick 39");
        assertNull(alice.getInventory().getItemInMainHand());
        server.execute("tick 1");
        assertTrue(plugin.claimItems().isClaimItem(alice.getInventory().getItemInMainHand()));

        server.execute("quit Alice");
        // Clearing the inventory means an empty hand after the rejoin can only show that no new
        // item came.
        alice.getInventory().clear();
        server.execute("join Alice");
        server.execute("tick 40");
        assertNull(alice.getInventory().getItemInMainHand(), "first join only");
        server.stop();
    }
}
