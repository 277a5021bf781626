/*
 * Integration tests boot a server in a temporary folder and drive it with text commands to check
 * claim blocks: placing one creates a region, and the tests cover breaking, right-clicking,
 * overlap, disabled worlds and restarts. Each test first calls start, which writes config.yml,
 * boots the server, takes the first claim-item type, and joins Alice as an op. It then has an op
 * named Admin give her two claim items. The helpers place, block and regionAt all work in world
 * "world". claimItems counts Alice's claim items, so a test can see one used up or given back.
 */
package claims2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import protection2.ProtectionConfig;
import standin.StandInPlayer;
import standin.StandInServer;

class BlockClaimListenerTest {
    @TempDir
    File directory;
    /**
     * Replaced, not reused, when a test restarts the server from the same directory; stop then
     * shuts down whichever instance is current.
     */
    StandInServer server;
    AxoProtectionBlock plugin;
    /**
     * Every test places blocks of this type and reads its limits, so at least one claim-item type
     * must exist.
     */
    ProtectionConfig type;

    @AfterEach
    void stop() {
        server.stop();
    }

    /** Starts the server with these config.yml lines, an op and Alice, a claimer with two claim items. */
    StandInPlayer start(String... configLines) throws IOException {
        File folder = new File(directory, "plugins/AxoProtectionBlock");
        folder.mkdirs();
        // The lines are joined with newlines, so start() with no arguments writes an empty
        // config.yml.
        Files.writeString(new File(folder, "config.yml").toPath(), String.join("\n", configLines));
        server = StandInServer.start(directory);
        plugin = (AxoProtectionBlock) server.plugin();
        // Takes whichever type the iterator yields first; with no types, next() throws
        // NoSuchElementException and every test fails here.
        type = plugin.claimItems().getAll().iterator().next();
        // Alice joins before the give command runs, so the command names a player who is online.
        StandInPlayer alice = claimer("Alice");
        server.execute("join Admin");
        server.execute("op Admin");
        // Give arguments are the type name, the target and the count; the first test checks for
        // the resulting 2.
        server.execute("Admin /apb give " + type.getName() + " Alice 2");
        return alice;
    }

    /** The claim and removal nodes are hidden strings, so a claimer is an op (an op holds every node). */
    StandInPlayer claimer(String name) {
        StandInPlayer player = server.join(name);
        player.setOp(true);
        return player;
    }

    Block block(int x, int y, int z) {
        return server.getWorld("world").getBlockAt(x, y, z);
    }

    Optional<Region> regionAt(int x, int y, int z) {
        return plugin.regionManager().findRegionOccupying(block(x, y, z));
    }

    void place(String player, int x, int y, int z) {
        // The block placed is the type's own material, so the placement is itself the claim.
        server.execute(player + " place " + type.getMaterial().name() + " " + x + " " + y + " " + z);
    }

    long claimItems(StandInPlayer player) {
        // Empty slots are null and are dropped before isClaimItem is asked. Stack amounts are then
        // summed: two items in one stack give 2, and one placement leaves 1.
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull)
                .filter(plugin.claimItems()::isClaimItem).mapToInt(item -> item.getAmount()).sum();
    }

    @Test
    void placingAClaimItemClaimsTheTypesRadiiLedgerAndBackup() throws IOException {
        // Backups on claim are switched on here so the final assertion can find backup metadata
        // for the new region.
        StandInPlayer alice = start("backups:", "  create-on-claim: true");
        assertEquals(2, claimItems(alice));
        place("Alice", 10, 64, 10);

        Region region = regionAt(10, 64, 10).orElseThrow();
        assertTrue(region.isOwner(alice.getUniqueId()));
        // The radii are compared as one list: X must equal the base limit, Y the extra limit and Z
        // the upper limit.
        assertEquals(List.of(type.getBaseLimit(), type.getExtraLimit(), type.getUpperLimit()),
                List.of(region.getRadiusX(), region.getRadiusY(), region.getRadiusZ()));
        assertEquals(1, claimItems(alice));
        // The ledger file in the data folder must mention the new region's id.
        assertTrue(Files.readString(new File(plugin.getDataFolder(), "region-ledger.log").toPath()).contains(region.getUniqueId().toString()));
        List<String> logged = new java.util.ArrayList<>();
        // The callback adds each entry's action name to logged. The loop below runs 60 ticks and
        // waits for async tasks after each one, so results delivered later are in the list before
        // it is checked.
        plugin.actionReporter().queryLogsWithFilter(alice, region.getUniqueId(), auditquery.SortOrder.empty(), 0, 10,
                entries -> entries.forEach(entry -> logged.add(entry.action().name())));
        for (int i = 0; i < 60; i++) {
            server.tick(1);
            server.getScheduler().awaitAsync();
        }
        assertEquals(List.of("REGION_CREATE"), logged);
        assertFalse(plugin.backupManager().listMetadata(region.getUniqueId()).isEmpty());
    }

    @Test
    void giveCompletesTheTypesAndAnswersAnUnknownType() throws IOException {
        start();
        StandInPlayer admin = server.getPlayerExact("Admin");
        // Completing "give" with an empty second argument must offer the type's name; the command
        // argument is passed as null.
        assertTrue(plugin.command().onTabComplete(admin, null, "apb", new String[] {"give", ""}).contains(type.getName()));
        int before = admin.received().size();
        server.execute("Admin /apb give no-such-type Alice");
        // An unknown type must produce exactly one more message to Admin.
        assertEquals(before + 1, admin.received().size());
    }

    @Test
    void rightClickOpensTheRegionMenuForTheOwnerOnly() throws IOException {
        StandInPlayer alice = start();
        StandInPlayer bob = server.join("Bob");
        place("Alice", 10, 64, 10);
        // Bob is neither owner nor op, so the interaction opens no menu for him, while Alice's
        // does.
        server.execute("Bob interact 10 64 10");
        assertNull(bob.getOpenInventory());
        server.execute("Alice interact 10 64 10");
        assertNotNull(alice.getOpenInventory());
    }

    @Test
    void aPlayerWithoutTheRemovalNodeCantBreakItAndTheOwnerGetsTheItemBackAlsoAfterARestart() throws IOException {
        StandInPlayer alice = start();
        server.join("Bob");
        place("Alice", 10, 64, 10);
        // Bob is not an op, so he lacks the removal node: both the region and the claim block
        // stay.
        server.execute("Bob break 10 64 10");
        assertTrue(regionAt(10, 64, 10).isPresent());
        assertEquals(type.getMaterial(), block(10, 64, 10).getType());

        server.stop();
        server = StandInServer.start(directory);
        plugin = (AxoProtectionBlock) server.plugin();
        // The player has to rejoin the new server and is made op again, because claimer sets op on
        // each join.
        alice = claimer("Alice");
        server.execute("Alice break 10 64 10");
        assertTrue(regionAt(10, 64, 10).isEmpty());
        // After Alice's break the region is gone, and her inventory must hold exactly one claim
        // item.
        assertEquals(1, claimItems(alice), "the item is given back");

        server.stop();
        server = StandInServer.start(directory);
        plugin = (AxoProtectionBlock) server.plugin();
        // A second restart must load no regions, so the removal was written to storage, not only
        // held in memory.
        assertTrue(plugin.regionManager().listRegions().isEmpty());
    }

    @Test
    void anOverlappingClaimIsRefused() throws IOException {
        StandInPlayer alice = start();
        place("Alice", 10, 64, 10);
        // The second block sits base-limit blocks along X, which is within the first region's X
        // radius. The claim is refused, the block stays air, Alice keeps one region and her item
        // is not used.
        place("Alice", 10 + type.getBaseLimit(), 64, 10);
        assertTrue(regionAt(10 + type.getBaseLimit(), 64, 10).isEmpty());
        assertEquals(Material.AIR, block(10 + type.getBaseLimit(), 64, 10).getType());
        assertEquals(1, plugin.regionManager().countRegions(alice.getUniqueId()));
        assertEquals(1, claimItems(alice));
    }

    @Test
    void nothingIsClaimedInADisabledWorld() throws IOException {
        // The disabled list names "world", the world every placement here uses, so both items stay
        // in the inventory.
        StandInPlayer alice = start("regions:", "  disabled-worlds: [world]");
        place("Alice", 10, 64, 10);
        assertTrue(plugin.regionManager().listRegions().isEmpty());
        assertEquals(2, claimItems(alice));
    }

    @Test
    void aBlockBrokenWithin4SecondsOfARemovalDropsNothing() throws IOException {
        StandInPlayer alice = start();
        place("Alice", 10, 64, 10);
        server.execute("Alice break 10 64 10");
        block(10, 64, 10).setType(Material.STONE);
        // The event is fired straight through the plugin manager at the spot of the removed claim.
        // No ticks pass between the removal and this break, which is well inside the four-second
        // window.
        BlockBreakEvent again = new BlockBreakEvent(block(10, 64, 10), alice);
        Bukkit.getPluginManager().callEvent(again);
        assertFalse(again.isDropItems());

        // A block at a spot where no claim was removed must still drop its items, so the
        // suppression is tied to that location.
        block(30, 64, 30).setType(Material.STONE);
        BlockBreakEvent elsewhere = new BlockBreakEvent(block(30, 64, 30), alice);
        Bukkit.getPluginManager().callEvent(elsewhere);
        assertTrue(elsewhere.isDropItems());
    }
}
