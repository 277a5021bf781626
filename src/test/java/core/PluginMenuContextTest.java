/*
 * Drives the plugin's inventory menus with "/apb menu" and "click <slot>" commands, and checks the
 * material in given slots as the sign of what each menu shows. Each test boots a fresh server in a
 * temporary folder, claims radius-3 regions through the region manager, and stops the server at
 * the end. at reads a slot of the player's open inventory, and openFlags walks the main menu to
 * the flag list of the region the player stands in. Tests cover navigation, flag toggles that
 * survive a restart, member flags, reset confirmation, paging, refusal, locked flags and backup
 * restore. settle advances ticks and waits for async work so that background results reach the
 * menu.
 */
package core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.regions.RegionManager;
import claims4.Region;
import flag.RegionFlag;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Optional;
import java.util.stream.IntStream;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;

class PluginMenuContextTest {
    @TempDir
    File directory;

    static RegionManager regions(StandInServer server) {
        return ((AxoProtectionBlock) server.plugin()).regionManager();
    }

    static Region claim(StandInServer server, StandInPlayer owner, int x, int z) {
        // Creating the region does not register it; addRegion must succeed as well, or the menus
        // would not list it.
        Region region = regions(server).createRegion(owner, server.getWorld("world").getBlockAt(x, 64, z), 3);
        assertTrue(regions(server).addRegion(region));
        return region;
    }

    static Material at(StandInPlayer player, int slot) {
        ItemStack item = player.getOpenInventory().getItem(slot);
        // An empty slot gives null, so assertNull checks that a slot holds nothing.
        return item == null ? null : item.getType();
    }

    /** The flag list of the region the player stands in: main menu, the region's entry, then its flags. */
    static void openFlags(StandInServer server, String player) {
        server.execute(player + " /apb menu");
        // Slot 12 of the main menu opens the region entry, and slot 11 there opens its flags.
        server.execute(player + " click 12");
        server.execute(player + " click 11");
    }

    @Test
    void mainMenuEntriesOpenTheProtectionsTheRegionTheTeleportListAndForAnOpTheAdminList() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        Region region = claim(server, alice, 0, 0);
        StandInPlayer admin = server.join("Admin");
        server.execute("op Admin");
        server.execute("Admin /apb menu");
        // The redstone torch at slot 22 appears for the op; Alice's own main menu later has
        // nothing there.
        assertEquals(Material.REDSTONE_TORCH, at(admin, 22));
        server.execute("Admin click 22");
        assertEquals(Material.MAP, at(admin, 0));
        assertNull(at(admin, 24));
        // Slot 20 asks for text, and the chat line is text that matches no region. One tick later
        // slot 0 is empty and slot 24 holds a milk bucket.
        server.execute("Admin click 20");
        server.execute("Admin chat nothing-like-it");
        server.tick(1);
        assertNull(at(admin, 0));
        assertEquals(Material.MILK_BUCKET, at(admin, 24));

        server.execute("Alice /apb menu");
        // The main menu entries used here: slot 10 opens the protections list (emerald block at
        // 0), 12 the region (player head at 11) and 14 the teleport list (ender pearl at 0).
        assertEquals(Material.CHEST, at(alice, 10));
        assertNull(at(alice, 22));
        server.execute("Alice click 10");
        assertEquals(Material.EMERALD_BLOCK, at(alice, 0));
        server.execute("Alice /apb menu");
        server.execute("Alice click 12");
        assertEquals(Material.PLAYER_HEAD, at(alice, 11));
        server.execute("Alice /apb menu");
        server.execute("Alice click 14");
        assertEquals(Material.ENDER_PEARL, at(alice, 0));
        // Alice is moved away first, so the teleport can be seen. The click closes the menu and
        // puts her one block above the region's center.
        alice.setLocation(new org.bukkit.Location(server.getWorld("world"), 50, 70, 50));
        server.execute("Alice click 0");
        assertNull(alice.getOpenInventory());
        assertEquals(region.getCenterY() + 1, alice.getLocation().getY());
        server.stop();
    }

    @Test
    void flagToggledInTheRegionsMenuIsShownAndKeptAfterRestart() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        Region region = claim(server, alice, 0, 0);
        openFlags(server, "Alice");
        // Flag slots follow the enum's ordinal order: gray dye means off and lime dye means on.
        int pvp = RegionFlag.PVP.ordinal();
        assertEquals(Material.GRAY_DYE, at(alice, pvp));
        server.execute("Alice click " + pvp);
        assertEquals(Material.LIME_DYE, at(alice, pvp));
        server.execute("Alice /apb menu");
        server.execute("Alice click 12");
        // Reopening the flags through slot 15 of the region menu shows PVP still on.
        server.execute("Alice click 15");
        assertEquals(Material.LIME_DYE, at(alice, pvp));
        server.stop();

        StandInServer restarted = StandInServer.start(directory);
        // The restarted server must load the region with PVP on, so the menu change was written to
        // storage.
        assertTrue(regions(restarted).findRegionById(region.getUniqueId()).orElseThrow().getFlag(RegionFlag.PVP));
        restarted.stop();
    }

    @Test
    void membersFlagIsSetInTheMembersMenu() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        StandInPlayer bob = server.join("Bob");
        Region region = claim(server, alice, 0, 0);
        region.addBuilder(bob.getUniqueId(), "Bob");
        // The member menu is opened by name. Clicking slot 0 stores an explicit false for Bob's
        // BLOCK_BREAK and turns the slot gray.
        server.execute("Alice /apb menu member Bob");
        assertEquals(Material.LIME_DYE, at(alice, 0));
        server.execute("Alice click 0");
        assertEquals(Optional.of(false), region.getExplicitPlayerFlag(bob.getUniqueId(), RegionFlag.BLOCK_BREAK));
        assertEquals(Material.GRAY_DYE, at(alice, 0));
        server.stop();
    }

    @Test
    void resetAsksForConfirmationAndResetsOnlyOnConfirm() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        Region region = claim(server, alice, 0, 0);
        region.setFlag(RegionFlag.PVP, true);
        openFlags(server, "Alice");
        // The reset button, a feather, sits in the slot right after the last flag.
        int reset = RegionFlag.values().length;
        assertEquals(Material.FEATHER, at(alice, reset));
        server.execute("Alice click " + reset);
        // In the confirm menu, slot 14 cancels and keeps the overrides, while slot 12 confirms and
        // clears them, turning PVP off.
        assertEquals(Material.RED_CONCRETE, at(alice, 14));
        server.execute("Alice click 14");
        assertTrue(region.hasOverrides());
        assertEquals(Material.FEATHER, at(alice, reset));
        server.execute("Alice click " + reset);
        server.execute("Alice click 12");
        assertFalse(region.hasOverrides());
        assertFalse(region.getFlag(RegionFlag.PVP));
        assertEquals(Material.GRAY_DYE, at(alice, RegionFlag.PVP.ordinal()));
        server.stop();
    }

    @Test
    void pagingShowsTheRestOnTheNextPageAndNoButtonPastEitherEnd() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        // Twenty regions are claimed 20 blocks apart. Page one fills slots 0 to 17 with the next
        // arrow at 26, page two holds the other 2 in slots 0 and 1 with the back arrow at 18, and
        // 18 + 2 = 20.
        for (int i = 0; i < 20; i++) {
            claim(server, alice, i * 20, 0);
        }
        server.execute("Alice /apb menu");
        server.execute("Alice click 10");
        assertEquals(Material.EMERALD_BLOCK, at(alice, 17));
        assertNull(at(alice, 18));
        assertEquals(Material.ARROW, at(alice, 26));
        server.execute("Alice click 26");
        assertEquals(Material.EMERALD_BLOCK, at(alice, 1));
        assertNull(at(alice, 2));
        assertNull(at(alice, 26));
        assertEquals(Material.ARROW, at(alice, 18));
        server.execute("Alice click 18");
        assertEquals(Material.EMERALD_BLOCK, at(alice, 17));
        server.stop();
    }

    @Test
    void playerWhoMayNotManageTheRegionIsRefusedAndMenuClicksAreCancelled() {
        StandInServer server = StandInServer.start(directory);
        claim(server, server.join("Alice"), 0, 0);
        StandInPlayer bob = server.join("Bob");
        server.execute("Bob /apb menu");
        // Bob does not own the region. The click is cancelled, he gets exactly one message, and
        // the beacon stays in slot 12.
        assertFalse(server.click(bob, 12, ClickType.LEFT));
        assertEquals(1, bob.received().size());
        assertEquals(Material.BEACON, at(bob, 12));
        server.stop();
    }

    @Test
    void flagsShowGlobalAndLockedAsLockedAndLockedFlagsDoNotChange() throws Exception {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        Region region = claim(server, alice, 0, 0);
        AxoProtectionBlock plugin = (AxoProtectionBlock) server.plugin();
        // menus.yml is written into the data folder and reloaded, so PVP becomes locked.
        // EXPLOSIONS, added to the region, also shows a gold ingot, while unlocked flags show lime
        // or gray.
        Files.writeString(new File(plugin.getDataFolder(), "menus.yml").toPath(), "locked-flags:\n  pvp: true\n");
        plugin.menuContext().menuConfig().reload();
        region.addExtraFlag(RegionFlag.EXPLOSIONS);
        openFlags(server, "Alice");
        assertEquals(Material.GOLD_INGOT, at(alice, RegionFlag.PVP.ordinal()));
        assertEquals(Material.GOLD_INGOT, at(alice, RegionFlag.EXPLOSIONS.ordinal()));
        assertEquals(Material.LIME_DYE, at(alice, RegionFlag.ENTRY.ordinal()));
        assertEquals(Material.GRAY_DYE, at(alice, RegionFlag.FIRE_SPREAD.ordinal()));
        server.execute("Alice click " + RegionFlag.PVP.ordinal());
        server.execute("Alice click " + RegionFlag.EXPLOSIONS.ordinal());
        // Clicking the two locked flags changes nothing and sends one message each, two in all.
        assertFalse(region.hasOverrides());
        assertEquals(2, alice.received().size());

        // resetting all flags leaves the locked ones as they are
        region.setFlag(RegionFlag.PVP, true);
        region.setFlag(RegionFlag.EXPLOSIONS, true);
        region.setFlag(RegionFlag.FIRE_SPREAD, true);
        openFlags(server, "Alice");
        // The feather's slot is found by scanning the open inventory; slot 12 then confirms the
        // reset.
        server.execute("Alice click " + IntStream.range(0, alice.getOpenInventory().getSize()).filter(slot -> at(alice, slot) == Material.FEATHER).findFirst().orElseThrow());
        server.execute("Alice click 12");
        // After the reset only the locked flags keep their explicit values; FIRE_SPREAD is
        // cleared.
        assertEquals(Map.of(RegionFlag.PVP, true, RegionFlag.EXPLOSIONS, true), region.getExplicitFlags());
        server.stop();
    }

    @Test
    void backupMenuListsTheRegionsBackupsAndRestoresOneThroughTheConfirmMenu() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        server.execute("op Alice");
        claim(server, alice, 0, 0);
        // Stone is placed inside the region before the backup. The writable book at slot 4 creates
        // a backup, which appears at slot 9 once settled. The stone is then broken, that backup is
        // chosen and confirmed, and the stone returns.
        server.execute("Alice place stone 1 64 1");
        server.execute("Alice /apb menu backups");
        assertEquals(Material.WRITABLE_BOOK, at(alice, 4));
        assertNull(at(alice, 9));
        server.execute("Alice click 4");
        settle(server);
        assertNotNull(at(alice, 9));
        server.execute("Alice break 1 64 1");
        server.execute("Alice click 9");
        server.execute("Alice click 12");
        settle(server);
        assertEquals(Material.STONE, server.getWorld("world").getBlockAt(1, 64, 1).getType());
        server.stop();
    }

    static void settle(StandInServer server) {
        // Each of the 40 ticks is followed by waiting for async tasks, so work finished on another
        // thread reaches the main thread before the assertions.
        for (int i = 0; i < 40; i++) {
            server.tick(1);
            server.getScheduler().awaitAsync();
        }
    }
}
