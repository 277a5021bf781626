/*
 * Runs /apb border as a player standing inside a reach-5 region around 0,64,0. It ticks once so
 * the outline is sent, then checks the particle strings she received.
 */
package ui.border;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class BorderParticleServiceTest {
    @TempDir
    File directory;

    @Test
    void borderCommandShowsTheRegionOutlineToThePlayer() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        assertTrue(plugin.regionManager().addRegion(plugin.regionManager().createRegion(alice, server.getWorld("world").getBlockAt(0, 64, 0), 5)));
        alice.setLocation(new Location(server.getWorld("world"), 2, 64, 2));
        server.execute("Alice /apb border");
        server.tick(1);
        // Edge block x=5 is drawn at its centre 5.5, just above y 64; no particle at 6.5 shows the
        // outline stops at the edge.
        assertTrue(alice.particles().contains("HAPPY_VILLAGER 5.5 64.15 5.5"));
        assertFalse(alice.particles().stream().anyMatch(particle -> particle.contains(" 6.5 ")));
        server.stop();
    }
}
