/*
 * Exercises ActionReporter's audit log: logPlayerAction records actions for a region, /apb log
 * shows the log of the region the player stands in page by page, and keys under audit.log switch
 * categories of actions off. Saves and queries run asynchronously with callbacks on later ticks,
 * so settle is called after every log write, command and query before anything is checked. text
 * renders a message key through the plugin's own messages so expected lines match what the player
 * received.
 */
package auditing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import actions.RegionAction;
import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Location;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import services.ServiceLocator;
import standin.StandInPlayer;
import standin.StandInServer;

class ActionReporterTest {
    @TempDir
    File directory;

    /** Runs ticks and waits for the async work they start, so that saves, queries and their callbacks finish. */
    static void settle(StandInServer server) {
        // Three rounds of one tick and awaitAsync, so that work started by one round's callbacks
        // can finish in the next.
        for (int i = 0; i < 3; i++) {
            server.tick(1);
            server.getScheduler().awaitAsync();
        }
    }

    static String text(AxoProtectionBlock plugin, StandInPlayer player, String key, Map<String, String> placeholders) {
        return PlainTextComponentSerializer.plainText().serialize(plugin.messages().getComponent(player, key, placeholders));
    }

    @Test
    void loggedActionShowsInTheLogOfTheRegionThePlayerStandsIn() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        StandInPlayer alice = server.join("Alice");
        server.execute("op Alice");
        Region region = plugin.regionManager().createRegion(alice, server.getWorld("world").getBlockAt(0, 64, 0), 5);
        plugin.regionManager().addRegion(region);
        plugin.actionReporter().logPlayerAction(alice, region, RegionAction.BLOCK_BREAK,
                new Location(server.getWorld("world"), 2, 64, 2), Material.STONE, 1, "");
        settle(server);

        server.execute("Alice /apb log");
        settle(server);
        // One logged break gives two messages: the header first and one line for the entry.
        assertEquals(2, alice.received().size());
        assertEquals(text(plugin, alice, "audit.header", Map.of("region", region.getTitle(), "page", "1")), alice.received().getFirst());

        // With a single entry there is no page 2.
        server.execute("Alice /apb log 2");
        settle(server);
        assertEquals(text(plugin, alice, "audit.no-page", Map.of("page", "2")), alice.received().getLast());

        // Alice moves first and a new, empty region is then claimed at (40, 64, 40), so the log
        // shown is that region's and is empty.
        server.execute("Alice move 40 64 40");
        plugin.regionManager().addRegion(plugin.regionManager().createRegion(alice, server.getWorld("world").getBlockAt(40, 64, 40), 5));
        server.execute("Alice /apb log");
        settle(server);
        assertEquals(text(plugin, alice, "audit.empty", Map.of("page", "1")), alice.received().getLast());
        server.stop();
    }

    @Test
    void flagChangesInTheFlagsMenuAndThroughTheApiAreLoggedUnlessSwitchedOff() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        StandInPlayer alice = server.join("Alice");
        server.execute("op Alice");
        Region region = plugin.regionManager().createRegion(alice, server.getWorld("world").getBlockAt(0, 64, 0), 5);
        plugin.regionManager().addRegion(region);
        server.execute("Alice /apb menu");
        // The test relies on the first two clicks reaching the flags menu and on the third slot
        // matching PVP's enum ordinal.
        server.execute("Alice click 12");
        server.execute("Alice click 11");
        server.execute("Alice click " + RegionFlag.PVP.ordinal());
        ServiceLocator.getClaimManager().setFlag(region.getUniqueId(), RegionFlag.EXPLOSIONS, true, alice);
        settle(server);
        List<String> details = new ArrayList<>();
        // Reads page 0 with up to ten entries; the callback runs after the async query, hence the
        // second settle.
        plugin.actionReporter().queryLogs(alice, region.getUniqueId(), 0, 10, entries -> entries.forEach(entry -> details.add(entry.details())));
        settle(server);
        // PVP was changed first and EXPLOSIONS second, so entries come back newest first, with the
        // flag name as details.
        assertEquals(List.of("EXPLOSIONS", "PVP"), details);

        // Set at runtime, after start; the check is expected to read the setting when each change
        // is logged.
        plugin.getConfig().set("audit.log.flag-changes", false);
        server.execute("Alice click " + RegionFlag.FIRE_SPREAD.ordinal());
        ServiceLocator.getClaimManager().setFlag(region.getUniqueId(), RegionFlag.ENTRY, false, alice);
        settle(server);
        server.execute("Alice /apb log");
        settle(server);
        // Had either later flag change been logged, the page would hold more lines than this count
        // allows.
        assertEquals(3, alice.received().size());
        server.stop();
    }

    @Test
    void actionsSwitchedOffInTheSettingsAreNotLogged() {
        StandInServer server = StandInServer.start(directory);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        // Switched off before any action is logged.
        plugin.getConfig().set("audit.log.block-place", false);
        StandInPlayer alice = server.join("Alice");
        server.execute("op Alice");
        Region region = plugin.regionManager().createRegion(alice, server.getWorld("world").getBlockAt(0, 64, 0), 5);
        plugin.regionManager().addRegion(region);
        Location at = new Location(server.getWorld("world"), 2, 64, 2);
        plugin.actionReporter().logPlayerAction(alice, region, RegionAction.BLOCK_PLACE, at, Material.STONE, 1, "");
        plugin.actionReporter().logPlayerAction(alice, region, null, at, Material.STONE, 1, "");
        plugin.actionReporter().logPlayerAction(alice, region, RegionAction.REGION_CREATE, at, Material.STONE, 1, "");
        plugin.actionReporter().logPlayerAction(alice, region, RegionAction.REGION_CREATE, at, Material.STONE, 1, "");
        settle(server);

        server.execute("Alice /apb log");
        settle(server);
        // Header plus one line: the place action and the null action add nothing, and the two
        // identical REGION_CREATE calls show as one line.
        assertEquals(2, alice.received().size());
        server.stop();
    }
}
