package region.guard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import extra.ExtraFlagSource;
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

    private boolean may(ProtectionEvaluator evaluator, StandInPlayer player, RegionFlag flag) {
        return evaluator.checkLocation(player, inside, flag).allowed();
    }

    @Test
    void flagLayersApplyInOrderDefaultServerTypeRegionGlobal() {
        ProtectionEvaluator evaluator = plugin.protectionEvaluator();
        assertTrue(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        plugin.getConfig().set("regions.flags.mob-damage", false);
        assertFalse(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        region.setTypeName(RegionTemplate.createDefault().toSettings().getName());
        assertTrue(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        region.setFlag(RegionFlag.MOB_DAMAGE, false);
        assertFalse(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        plugin.getConfig().set("regions.flags.mob-damage", true);
        plugin.getConfig().set("regions.global-flags", List.of("mob-damage"));
        assertTrue(evaluator.isAllowedIn(region, RegionFlag.MOB_DAMAGE));
        assertTrue(evaluator.resolveFlag(region, RegionFlag.MOB_DAMAGE).locked());
    }

    @Test
    void membersPublicFlagsOverridesAndLocks() {
        ProtectionEvaluator evaluator = plugin.protectionEvaluator();
        assertTrue(may(evaluator, alice, RegionFlag.BLOCK_BREAK));
        assertFalse(may(evaluator, bob, RegionFlag.BLOCK_BREAK));
        region.setFlag(RegionFlag.BLOCK_BREAK, true);
        assertFalse(may(evaluator, bob, RegionFlag.BLOCK_BREAK));
        region.addBuilder(bob.getUniqueId(), "Bob");
        assertTrue(may(evaluator, bob, RegionFlag.BLOCK_BREAK));
        region.setPlayerFlag(bob.getUniqueId(), RegionFlag.BLOCK_BREAK, false);
        assertFalse(may(evaluator, bob, RegionFlag.BLOCK_BREAK));
        region.removeBuilder(bob.getUniqueId());
        region.setPublicFlag(RegionFlag.BLOCK_BREAK, true);
        assertTrue(may(evaluator, bob, RegionFlag.BLOCK_BREAK));

        ProtectionEvaluator locked = new ProtectionEvaluator(plugin, plugin.pluginConfig(), plugin.regionManager(), plugin.claimItems(),
                new ExtraFlagSource() {
                    @Override
                    public boolean isLocked(Region locked, RegionFlag flag) {
                        return flag == RegionFlag.BLOCK_BREAK;
                    }

                    @Override
                    public boolean lockedState(Region locked, RegionFlag flag) {
                        return false;
                    }
                });
        assertFalse(may(locked, bob, RegionFlag.BLOCK_BREAK));
        assertFalse(may(locked, alice, RegionFlag.BLOCK_BREAK));
        assertTrue(may(locked, bob, RegionFlag.ENTRY));
    }

    @Test
    void bannedPlayerIsRefusedEntryUnlessBypassing() {
        assertTrue(may(plugin.protectionEvaluator(), bob, RegionFlag.ENTRY));
        region.addContainer(bob.getUniqueId(), "Bob");
        assertEquals(List.of(region), plugin.protectionEvaluator().checkLocation(bob, inside, RegionFlag.ENTRY).blockingRegions());
        assertFalse(may(plugin.protectionEvaluator(), bob, RegionFlag.BLOCK_PLACE));
        bob.setOp(true);
        assertTrue(may(plugin.protectionEvaluator(), bob, RegionFlag.ENTRY));
        assertTrue(may(plugin.protectionEvaluator(), bob, RegionFlag.BLOCK_PLACE));
    }
}
