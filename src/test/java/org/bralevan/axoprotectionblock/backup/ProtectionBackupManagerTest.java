/*
 * Captures, lists and restores region backups through the /apb backup commands and the backup
 * manager, and restores a backup written by hand through the storage. Block and entity work runs
 * across ticks and async tasks, so each command is followed by settle before its outcome is
 * checked.
 */
package org.bralevan.axoprotectionblock.backup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import claims4.Region;
import item.ItemSerializer;
import java.io.File;
import java.util.List;
import java.util.Map;
import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

class ProtectionBackupManagerTest {
    @TempDir
    File directory;

    static AxoProtectionBlock plugin(StandInServer server) {
        return (AxoProtectionBlock) server.plugin();
    }

    /** Runs ticks and waits for the async work they hand out, until the backup work is through. */
    static void settle(StandInServer server) {
        // Runs forty rounds of one tick followed by awaitAsync. The tests rely on that number
        // being enough for capture and restore to finish.
        for (int i = 0; i < 40; i++) {
            server.tick(1);
            server.getScheduler().awaitAsync();
        }
    }

    @Test
    void playerBacksUpBreaksAndRestoresTheRegionHeStandsIn() {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        StandInWorld world = server.getWorld("world");
        Region region = plugin(server).regionManager().createRegion(alice, world.getBlockAt(0, 64, 0), 2);
        assertTrue(plugin(server).regionManager().addRegion(region));
        server.execute("Alice place stone 1 64 1");
        server.execute("Alice place oak_planks 2 65 -2");
        world.spawnEntity(new Location(world, 1.5, 64, -1.5), EntityType.ARMOR_STAND).setCustomName("Guard");

        server.execute("Alice /apb backup create");
        settle(server);
        // One create, once settled, gives exactly one stored backup for the region.
        List<ProtectionBackupMetadata> backups = plugin(server).backupManager().listMetadata(region.getUniqueId());
        assertEquals(1, backups.size());

        server.execute("Alice break 1 64 1");
        server.execute("Alice break 2 65 -2");
        // With every entity removed, only the restore can bring back the armor stand named Guard.
        world.getEntities().forEach(Entity::remove);
        server.execute("Alice /apb backup list");
        // Tab completion for "backup restore " offers exactly the one backup's id, and that id is
        // then passed to the restore command.
        List<String> offered = server.getPluginCommand("apb").tabComplete(alice, "apb", new String[]{"backup", "restore", ""});
        assertEquals(List.of(backups.get(0).id()), offered);
        // Restore and confirm run as two commands, each settled, before the blocks are checked.
        server.execute("Alice /apb backup restore " + offered.get(0));
        settle(server);
        server.execute("Alice /apb backup confirm");
        settle(server);
        assertEquals(Material.STONE, world.getBlockAt(1, 64, 1).getType());
        assertEquals(Material.OAK_PLANKS, world.getBlockAt(2, 65, -2).getType());
        // The world then holds exactly the one entity saved in the backup.
        assertEquals(List.of("Guard"), world.getEntities().stream().map(Entity::getCustomName).toList());

        int before = alice.received().size();
        server.execute("Alice /apb backup create");
        settle(server);
        // The region matches the stored backup after the restore, so this capture is not stored
        // and the count stays at 1, yet Alice still receives a message.
        assertEquals(1, plugin(server).backupManager().listMetadata(region.getUniqueId()).size());
        assertTrue(alice.received().size() > before);

        // Far outside the region at (100, 64, 100), the create command's last message to Alice is
        // "not-in-region".
        server.move(alice, new Location(world, 100, 64, 100));
        server.execute("Alice /apb backup create");
        settle(server);
        assertEquals("not-in-region", alice.received().getLast());
        server.stop();
    }

    /**
     * The tile fields come from a stored backup: capture takes no tile snapshot in this build, because the material
     * names that pick tile blocks are hidden strings (README).
     */
    @Test
    void restorePutsBackBlockDataTileStateAndEntities() throws Exception {
        StandInServer server = StandInServer.start(directory);
        StandInPlayer alice = server.join("Alice");
        StandInWorld world = server.getWorld("world");
        Region region = plugin(server).regionManager().createRegion(alice, world.getBlockAt(0, 64, 0), 2);
        assertTrue(plugin(server).regionManager().addRegion(region));
        // The chest's tile snapshot holds five diamonds at inventory slot 3.
        ProtectionTileSnapshot chestTile = new ProtectionTileSnapshot("CHEST", Map.of(), List.of(),
                List.of(new ProtectionTileSnapshot.InventoryItemSnapshot(3, ItemSerializer.serialize(new ItemStack(Material.DIAMOND, 5)))), List.of());
        // The sign's tile snapshot has "Keep out" as its second line, which getLine(1) reads back
        // below.
        ProtectionTileSnapshot signTile = new ProtectionTileSnapshot("OAK_SIGN", Map.of(), List.of("", "Keep out", "", ""), List.of(), List.of());
        ProtectionBackupMetadata metadata = new ProtectionBackupMetadata("b1", region.getUniqueId(), "home", "Alice", "world", 1L, "manual", 2, 2L,
                -1, 64, 1, 1, 64, 1);
        // Written through ProtectionBackupStorage with a maximum of 5, so restoreBackup finds it
        // under the id "b1".
        new ProtectionBackupStorage(server.plugin()).save(new ProtectionBackup(metadata, List.of(
                new ProtectionBackupBlock(1, 64, 1, "CHEST", "minecraft:chest[facing=east]", chestTile),
                new ProtectionBackupBlock(-1, 64, 1, "OAK_SIGN", "minecraft:oak_sign[rotation=4]", signTile)),
                List.of(new ProtectionEntitySnapshot("ARMOR_STAND", 0.5, 64, 1.5, 0F, 0F, "Guard", true, false, false, false, true, ""),
                        new ProtectionEntitySnapshot("ITEM", 1.5, 64, 1.5, 0F, 0F, "Loot", false, false, false, false, true,
                                ItemSerializer.serialize(new ItemStack(Material.DIAMOND, 2)))), true), 5);
        Block chestBlock = world.getBlockAt(1, 64, 1);
        Block signBlock = world.getBlockAt(-1, 64, 1);
        // The sign starts at rotation 9, so the restore has to rewrite its block data to rotation
        // 4.
        signBlock.setBlockData(Bukkit.createBlockData("minecraft:oak_sign[rotation=9]"), false);
        // An unnamed armor stand stands where Guard belongs. The name list below holds only Guard
        // and Loot, so the restore has to remove it.
        world.spawnEntity(new Location(world, 0.5, 64, 1.5), EntityType.ARMOR_STAND);

        plugin(server).backupManager().restoreBackup(alice, region, "b1");
        settle(server);
        assertEquals("minecraft:chest[facing=east]", chestBlock.getBlockData().getAsString());
        ItemStack restored = ((Chest) chestBlock.getState()).getBlockInventory().getItem(3);
        assertEquals(Material.DIAMOND, restored.getType());
        assertEquals(5, restored.getAmount());
        assertEquals("minecraft:oak_sign[rotation=4]", signBlock.getBlockData().getAsString());
        assertEquals("Keep out", ((Sign) signBlock.getState()).getLine(1));
        assertEquals(List.of("Guard", "Loot"), world.getEntities().stream().map(Entity::getCustomName).toList());
        // Index 1 matches Loot in the name list above, and its stack holds the two diamonds from
        // the snapshot.
        assertEquals(2, ((Item) world.getEntities().get(1)).getItemStack().getAmount());
        server.stop();
    }
}
