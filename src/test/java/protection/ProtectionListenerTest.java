/*
 * Sends hits, arrows and explosions through the StandInServer near a region owned by Alice around
 * (0, 64, 0), and checks that the PvP, mob damage and explosion flags decide the outcome. Each
 * test starts a new server with both players placed inside the region and stops it afterwards.
 */
package protection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInMob;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

class ProtectionListenerTest {
    @TempDir
    File directory;
    StandInServer server;
    StandInWorld world;
    StandInPlayer alice;
    StandInPlayer bob;
    Region region;

    @BeforeEach
    void start() {
        server = StandInServer.start(directory);
        world = server.getWorld("world");
        alice = server.join("Alice");
        bob = server.join("Bob");
        region = ((AxoProtectionBlock) server.plugin()).regionManager().createRegion(alice, world.getBlockAt(0, 64, 0), 5);
        assertTrue(((AxoProtectionBlock) server.plugin()).regionManager().addRegion(region));
        alice.setLocation(new Location(world, 1, 64, 1));
        bob.setLocation(new Location(world, 2, 64, 2));
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void pvpDeniedInTheRegionStopsHitsAndArrows() {
        server.execute("Bob attack Alice");
        // With PvP not set, the region denies it, so the hit and the arrow both report false and
        // Bob receives a message.
        assertFalse(server.attack(bob, alice));
        assertFalse(server.shoot(bob, alice));
        assertFalse(bob.received().isEmpty());
        region.setFlag(RegionFlag.PVP, true);
        assertTrue(server.attack(bob, alice));
        assertTrue(server.shoot(bob, alice));
    }

    @Test
    void mobDamageAndExplosionsFollowTheFlags() {
        // Mob damage is allowed until the flag is set to false.
        assertTrue(server.attack(new StandInMob(EntityType.ZOMBIE, alice.getLocation()), alice));
        region.setFlag(RegionFlag.MOB_DAMAGE, false);
        assertFalse(server.attack(new StandInMob(EntityType.ZOMBIE, alice.getLocation()), alice));

        world.getBlockAt(2, 64, 0).setType(Material.STONE);
        // The stone at x=2 lies in the region, and explosions are off there, so the blast from x=3
        // yields 0.
        assertEquals(0, server.explode(world.getBlockAt(3, 64, 0)));
        world.getBlockAt(7, 64, 0).setType(Material.STONE);
        // x=7 lies outside the region, so the blast from x=6 counts that one stone.
        assertEquals(1, server.explode(world.getBlockAt(6, 64, 0)));
        world.getBlockAt(5, 64, 0).setType(Material.STONE);
        server.execute("explode 6 64 0");
        // The stone at x=5 is inside the region and survives a blast set off outside it at x=6.
        assertEquals(Material.STONE, world.getBlockAt(5, 64, 0).getType());
        region.setFlag(RegionFlag.EXPLOSIONS, true);
        // With explosions allowed, the same blast from x=3 now counts two blocks.
        assertEquals(2, server.explode(world.getBlockAt(3, 64, 0)));
    }
}
