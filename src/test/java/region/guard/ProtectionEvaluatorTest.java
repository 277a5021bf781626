/*
 * Checks how ProtectionEvaluator decides a flag for a region and a player. It covers the layers
 * from the built-in default up to global flags, owner and builder rights, per-player and public
 * flags, locked flags, and a player added through addContainer. Each player check looks at (2, 64,
 * 2), inside Alice's region around (0, 64, 0).
 */
package region.guard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import java.util.List;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import plugin.region.RegionTemplate;
import services.ServiceLocator;
import standin.StandInPlayer;
import standin.StandInServer;

class ProtectionEvaluatorTest {
    @TempDir
    File directory;
    StandInServer server;
    AxoProtectionBlock plugin;
    StandInPlayer alice;
    StandInPlayer bob;
    Region region;
    Location inside;

    @BeforeEach
    void start() {
        server = StandInServer.start(directory);
        plugin = (AxoProtectionBlock) server.plugin();
        alice = server.join("Alice");
        bob = server.join("Bob");
        region = plugin.regionManager().createRegion(alice, server.getWorld("world").getBlockAt(0, 64, 0), 5);
        assertTrue(plugin.regionManager().addRegion(region));
        inside = new Location(server.getWorld("world"), 2, 64, 2);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * Only the allowed part of the checkLocation result is read.
     */
    private boolean may(ProtectionEvaluator evaluator, StandInPlayer player, RegionFlag flag) {
        return evaluator.checkLocation(player, inside, flag).allowed();
    }

    @Test
    void flagLayersApplyInOrderDefaultServerTypeRegionGlobal() {
        ProtectionEvaluator evaluator = plugin.protectionEvaluator();
        assertTrue(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        // The server setting under regions.flags overrides the built-in default, which allowed mob
        // damage.
        plugin.getConfig().set("regions.flags.mob-damage", false);
        assertFalse(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        // The default type marks no flag as its own, so the server's value still decides in a region of that type.
        region.setTypeName(RegionTemplate.createDefault().toSettings().getName());
        assertFalse(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        // A flag set on the region overrides the server's false.
        region.setFlag(RegionFlag.MOB_DAMAGE, true);
        assertTrue(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        region.setFlag(RegionFlag.MOB_DAMAGE, false);
        plugin.getConfig().set("regions.flags.mob-damage", true);
        // The region says false and the server true. Listing mob-damage in regions.global-flags
        // makes the server's value win and marks the flag as locked.
        plugin.getConfig().set("regions.global-flags", List.of("mob-damage"));
        assertTrue(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        assertTrue(evaluator.resolveFlag(region, RegionFlag.MOB_DAMAGE).locked());
    }

    @Test
    void membersOutsidersAndGuests() {
        ProtectionEvaluator evaluator = plugin.protectionEvaluator();
        StandInPlayer carol = server.join("Carol");
        region.addBuilder(carol.getUniqueId(), "Carol");
        // Bob, an outsider, may enter until the region sets entry to false, while the owner Alice
        // and the builder Carol still may.
        assertTrue(may(evaluator, bob, RegionFlag.ENTRY));
        region.setFlag(RegionFlag.ENTRY, false);
        assertFalse(may(evaluator, bob, RegionFlag.ENTRY));
        assertTrue(may(evaluator, alice, RegionFlag.ENTRY));
        assertTrue(may(evaluator, carol, RegionFlag.ENTRY));
        // Setting BLOCK_BREAK to true on the region still denies Bob breaking, placing and
        // container use, while the builder and the owner keep all three.
        region.setFlag(RegionFlag.BLOCK_BREAK, true);
        for (RegionFlag flag : List.of(RegionFlag.BLOCK_BREAK, RegionFlag.BLOCK_PLACE, RegionFlag.CONTAINER_ACCESS)) {
            assertFalse(may(evaluator, bob, flag));
            assertTrue(may(evaluator, carol, flag));
            assertTrue(may(evaluator, alice, flag));
        }
        // Being a builder does not give Carol PvP.
        assertFalse(may(evaluator, carol, RegionFlag.PVP));
        // A per-player false overrides Carol's builder right to break.
        region.setPlayerFlag(carol.getUniqueId(), RegionFlag.BLOCK_BREAK, false);
        assertFalse(may(evaluator, carol, RegionFlag.BLOCK_BREAK));
        // Public flags open entry and placing to Bob, but not breaking, which the region's own
        // true did not open to him either.
        region.setPublicFlag(RegionFlag.ENTRY, true);
        region.setPublicFlag(RegionFlag.BLOCK_PLACE, true);
        assertTrue(may(evaluator, bob, RegionFlag.ENTRY));
        assertTrue(may(evaluator, bob, RegionFlag.BLOCK_PLACE));
        assertFalse(may(evaluator, bob, RegionFlag.BLOCK_BREAK));
    }

    @Test
    void lockedFlagKeepsItsStateAlsoAfterTheApiSetsIt() {
        ProtectionEvaluator evaluator = plugin.protectionEvaluator();
        // addExtraFlag locks BLOCK_BREAK, so the claim manager's setFlag fails and even the owner
        // is denied. Entry, which is not locked, stays allowed.
        region.addExtraFlag(RegionFlag.BLOCK_BREAK);
        assertFalse(ServiceLocator.getClaimManager().setFlag(region.getUniqueId(), RegionFlag.BLOCK_BREAK, true, null).success());
        assertTrue(evaluator.resolveFlag(region, RegionFlag.BLOCK_BREAK).locked());
        assertFalse(may(evaluator, alice, RegionFlag.BLOCK_BREAK));
        assertFalse(may(evaluator, bob, RegionFlag.BLOCK_BREAK));
        assertTrue(may(evaluator, bob, RegionFlag.ENTRY));
    }

    @Test
    void bannedPlayerIsRefusedEntryUnlessBypassing() {
        assertTrue(may(plugin.protectionEvaluator(), bob, RegionFlag.ENTRY));
        // After addContainer, the region is listed as blocking Bob's entry and denies him placing.
        region.addContainer(bob.getUniqueId(), "Bob");
        assertEquals(List.of(region), plugin.protectionEvaluator().checkLocation(bob, inside, RegionFlag.ENTRY).blockingRegions());
        assertFalse(may(plugin.protectionEvaluator(), bob, RegionFlag.BLOCK_PLACE));
        // As an op, Bob gets both entry and placing despite the addContainer entry.
        bob.setOp(true);
        assertTrue(may(plugin.protectionEvaluator(), bob, RegionFlag.ENTRY));
        assertTrue(may(plugin.protectionEvaluator(), bob, RegionFlag.BLOCK_PLACE));
    }
}
