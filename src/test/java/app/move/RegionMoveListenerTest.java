/*
 * Checks the movement rules of a region: denied entry blocks walking and teleporting in and pushes
 * out a player already inside, the region type's enter and leave messages reach a player allowed
 * in, and a combat-tagged player is kept out of a region without PvP, with a RegionDenyEvent
 * fired, until PvP is allowed there.
 */
package app.move;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import event3.RegionDenyEvent;
import flag.RegionFlag;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import plugin.region.RegionTemplate;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

class RegionMoveListenerTest {
    @TempDir
    File directory;
    StandInServer server;
    StandInWorld world;
    StandInPlayer alice;
    StandInPlayer bob;
    Region region;

    /** Alice's region around 0 64 0 (radius 5) on a stone floor; Bob stands outside it. */
    @BeforeEach
    void start() {
        server = StandInServer.start(directory);
        world = server.getWorld("world");
        // Stone floor at y 63 from -12 to 12 in x and z, under every place the tests move players.
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                world.getBlockAt(x, 63, z).setType(Material.STONE);
            }
        }
        alice = server.join("Alice");
        bob = server.join("Bob");
        region = ((AxoProtectionBlock) server.plugin()).regionManager().createRegion(alice, world.getBlockAt(0, 64, 0), 5);
        assertTrue(((AxoProtectionBlock) server.plugin()).regionManager().addRegion(region));
        // Both start outside the region, at x 9.5 and 10.5.
        bob.setLocation(new Location(world, 9.5, 64, 0.5));
        alice.setLocation(new Location(world, 10.5, 64, 0.5));
    }

    /**
     * A point at y 64 and z 0.5 on the x given, so every point lies on one line through the
     * region's centre.
     */
    private Location at(double x) {
        return new Location(world, x, 64, 0.5);
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    @Test
    void deniedEntryKeepsBobOutAndPushesHimOutFromInside() {
        region.setFlag(RegionFlag.ENTRY, false);
        // Walking in is refused and the teleport is undone, leaving Bob at block x 9 with a
        // message.
        assertFalse(server.move(bob, at(4.5)));
        server.execute("Bob teleport 4.5 64 0.5");
        assertEquals(9, bob.getLocation().getBlockX());
        assertFalse(bob.received().isEmpty());

        // setLocation puts Bob inside without the checks; after a move within the region and two
        // ticks, he stands outside it.
        bob.setLocation(at(2.5));
        server.execute("Bob move 3.5 64 0.5");
        server.tick(2);
        assertFalse(region.containsBlock("world", bob.getLocation().getBlockX(), 64, bob.getLocation().getBlockZ()));
    }

    @Test
    void enterAndLeaveMessagesOfTheRegionsTypeReachAPlayerWhoMayEnter() {
        RegionTemplate type = RegionTemplate.createDefault();
        type.enterMessage = "Welcome to the orchard";
        type.leaveMessage = "Mind the gate";
        ((AxoProtectionBlock) server.plugin()).claimItems().applySettings(region, type.toSettings(), world.getBlockAt(0, 64, 0));
        // Bob may enter, so the type's enter message arrives; teleporting out brings the leave
        // message.
        assertTrue(server.move(bob, at(4.5)));
        assertTrue(bob.received().contains("Welcome to the orchard"));
        server.execute("Bob teleport 20 64 20");
        assertEquals(20, bob.getLocation().getBlockX());
        assertTrue(bob.received().contains("Mind the gate"));
    }

    @Test
    void combatTaggedPlayerIsRefusedANoPvpRegionAndTheDenyEventFires() {
        List<RegionDenyEvent> denied = new ArrayList<>();
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onDeny(RegionDenyEvent event) {
                denied.add(event);
            }
        }, server.plugin());
        // Bob hits Alice, which tags him for combat.
        assertTrue(server.attack(bob, alice));
        assertFalse(server.move(bob, at(4.5)));
        // Exactly one deny event fired, naming this region as its first target.
        assertEquals(1, denied.size());
        assertEquals(region.getUniqueId(), denied.get(0).getTargets().get(0).id());
        // With PvP on, the same move succeeds.
        region.setFlag(RegionFlag.PVP, true);
        assertTrue(server.move(bob, at(4.5)));
    }
}
