/*
 * Copies single blocks into ProtectionBackupBlock records and writes them back later, including
 * the extra data that container, furnace, sign, spawner and skull blocks hold. capture stores the
 * coordinates, the material name and the block-data string, and adds a ProtectionTileSnapshot only
 * for materials that requiresTileSnapshot accepts. restore writes the block data first and then
 * the tile values, each step gated by ProtectionBackupConfig, and shouldSkipRestore lets a caller
 * pass over blocks that already match. Every tile-value key and every block-name pattern is a
 * String built at run time by the static bootstrap method a, linked once per value and kept in the
 * shared Linkage.cells array. The serializer has no instance state; the optional BlockData cache
 * given to restore belongs to the caller.
 */
package org.bralevan.axoprotectionblock.backup;

import item.ItemSerializer;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Nameable;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Container;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Furnace;
import org.bukkit.block.Lockable;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * The unchecked suppression covers the generic cast inside Linkage.pass.
 */
@SuppressWarnings("unchecked")
public final class ProtectionBlockSnapshotSerializer {
    /**
     * Reads block.getType() once and uses that same Material for the stored name and for the tile
     * decision, so the two always agree for one capture.
     */
    public ProtectionBackupBlock capture(Block block) {
        Material material = block.getType();
        // Tile data is captured only for materials that requiresTileSnapshot accepts, and even
        // then captureTile may return null, so the last component of the record is often null.
        return new ProtectionBackupBlock(
            block.getX(),
            block.getY(),
            block.getZ(),
            material.name(),
            block.getBlockData().getAsString(),
            this.requiresTileSnapshot(material) ? this.captureTile(block.getState()) : null
        );
    }

    /**
     * Returns true when restoring this block would change nothing under the given config. The
     * checks run in a fixed order: a stored tile with container restore on always forces a
     * restore, because tile contents are not compared here; with block restore off nothing else
     * would be written, so it skips; a material mismatch forces a restore; block data decides the
     * rest. Example: block restore on, container restore off, stored material parses to STONE and
     * the block is DIRT, so the method returns false at the material check.
     */
    public boolean shouldSkipRestore(Block block, ProtectionBackupBlock backupBlock, ProtectionBackupConfig config) {
        // A tile with container restore on means "do not skip", even when the block type and data
        // already match.
        if (config.restoreContainers() && backupBlock.tile() != null) {
            return false;
        }
        // Reached only when no tile restore is pending, so with block restore off restore would
        // write nothing at all.
        if (!config.restoreBlocks()) {
            return true;
        }
        // An unknown stored name gives null here, and the mismatch test below is then passed over
        // rather than treated as a difference.
        Material expectedMaterial = Material.matchMaterial(backupBlock.material());
        if (expectedMaterial != null && block.getType() != expectedMaterial) {
            return false;
        }
        String expectedBlockData = backupBlock.blockData();
        // With no stored block data the material alone decides: the block is skipped only when the
        // stored name parsed and matches, and an unparsable name returns false so restore still
        // runs and its AIR fallback applies.
        if (expectedBlockData == null || expectedBlockData.isBlank()) {
            return expectedMaterial != null && block.getType() == expectedMaterial;
        }
        // Compares the full block-data strings, so a difference in any single property means the
        // block is not skipped.
        return block.getBlockData().getAsString().equals(expectedBlockData);
    }

    /**
     * Overload with no cache: each call parses its block-data string again.
     */
    public void restore(Block block, ProtectionBackupBlock backupBlock, ProtectionBackupConfig config) {
        this.restore(block, backupBlock, config, null);
    }

    /**
     * Block data goes first because restoreTile reads block.getState() afresh and only applies the
     * branches whose type checks (Container, Furnace, Sign and the others) pass against the block
     * as it now stands. With block restore off, tile values go onto whatever block is already
     * there. The cache, when given, maps block-data strings to parsed BlockData and is filled
     * through computeIfAbsent, so the caller decides how long it lives and whether threads share
     * it.
     */
    public void restore(Block block, ProtectionBackupBlock backupBlock, ProtectionBackupConfig config, Map<String, BlockData> blockDataCache) {
        if (config.restoreBlocks()) {
            this.restoreBlockData(block, backupBlock, blockDataCache);
        }
        // A record with no tile skips this step even when container restore is on.
        if (config.restoreContainers() && backupBlock.tile() != null) {
            this.restoreTile(block, backupBlock.tile());
        }
    }

    /**
     * Gathers tile data into three parts: string values under fixed keys, sign lines, and the
     * occupied inventory slots. A state can pass more than one type check, and each passing branch
     * adds its own keys, so the checks are independent ifs rather than an else chain. The
     * LinkedHashMap iterates in the order the branches ran.
     */
    private ProtectionTileSnapshot captureTile(BlockState state) {
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        ArrayList<String> lines = new ArrayList<String>();
        ArrayList<ProtectionTileSnapshot.InventoryItemSnapshot> inventory = new ArrayList<ProtectionTileSnapshot.InventoryItemSnapshot>();
        // Name and lock come first because any Nameable or Lockable state may have them, whatever
        // else it is.
        this.captureNameAndLock(state, values);
        if (state instanceof Container container) {
            // For a chest this is only the chest's own block inventory, so each half of a double
            // chest is saved on its own block.
            Inventory shown = this.containerInventory(state, container);
            values.put(containerFlagKey(), containerFlagValue());
            // The size is written even when the inventory is null, as 0, so the key is present for
            // every container.
            values.put(inventorySizeKey(), Integer.toString(shown == null ? 0 : shown.getSize()));
            this.captureInventory(shown, inventory);
        }
        if (state instanceof Furnace furnace) {
            // Burn and cook times are shorts in the API and are written with Short.toString;
            // restoreFurnace parses them back with parseShort and the total with parseInt.
            values.put(burnTimeKey(), Short.toString(furnace.getBurnTime()));
            values.put(cookTimeKey(), Short.toString(furnace.getCookTime()));
            values.put(cookTimeTotalKey(), Integer.toString(furnace.getCookTimeTotal()));
        }
        if (state instanceof Sign sign) {
            // Always four entries, one for each sign line index 0 to 3, even when the lines are
            // empty.
            for (int index = 0; index < 4; ++index) {
                lines.add(sign.getLine(index));
            }
        }
        if (state instanceof CreatureSpawner spawner) {
            EntityType type = spawner.getSpawnedType();
            // A spawner with no type stores an empty string; restoreSpawner treats a blank value
            // as absent and keeps the spawner's current type.
            values.put(spawnedTypeKey(), type == null ? "" : type.name());
            values.put(spawnDelayKey(), Integer.toString(spawner.getDelay()));
            values.put(minSpawnDelayKey(), Integer.toString(spawner.getMinSpawnDelay()));
            values.put(maxSpawnDelayKey(), Integer.toString(spawner.getMaxSpawnDelay()));
            values.put(spawnCountKey(), Integer.toString(spawner.getSpawnCount()));
            values.put(spawnRangeKey(), Integer.toString(spawner.getSpawnRange()));
            values.put(requiredPlayerRangeKey(), Integer.toString(spawner.getRequiredPlayerRange()));
            values.put(maxNearbyEntitiesKey(), Integer.toString(spawner.getMaxNearbyEntities()));
        }
        if (state instanceof Skull skull) {
            OfflinePlayer owner = skull.getOwningPlayer();
            // The owner id is written whenever an owner exists; the name only when it is
            // non-blank, so restoreSkull can fall back to it only when one was saved.
            if (owner != null) {
                values.put(skullOwnerIdKey(), owner.getUniqueId().toString());
                if (owner.getName() != null && !owner.getName().isBlank()) {
                    values.put(skullOwnerNameKey(), owner.getName());
                }
            }
        }
        // The snapshot records the state's own material name, and the last component is an empty
        // List.of().
        ProtectionTileSnapshot snapshot = new ProtectionTileSnapshot(state.getType().name(), values, lines, inventory, List.of());
        // A null return makes capture store no tile for this block, which also keeps restore from
        // calling restoreTile for it.
        return snapshot.empty() ? null : snapshot;
    }

    /**
     * Decides whether a material carries tile data worth saving: null and air never do; a name
     * ending in any of nine suffixes does; otherwise the name must equal one of 29 exact names.
     */
    private boolean requiresTileSnapshot(Material material) {
        if (material == null || material.isAir()) {
            return false;
        }
        String name = material.name();
        // Suffix tests come first and return at the first hit, so the exact-name switch only sees
        // names that end in none of them.
        if (name.endsWith(tileBlockSuffix0()) || name.endsWith(tileBlockSuffix1()) || name.endsWith(tileBlockSuffix2())
            || name.endsWith(tileBlockSuffix3()) || name.endsWith(tileBlockSuffix4()) || name.endsWith(tileBlockSuffix5())
            || name.endsWith(tileBlockSuffix6()) || name.endsWith(tileBlockSuffix7()) || name.endsWith(tileBlockSuffix8())) {
            return true;
        }
        // exact block names, pre-filtered by their hash codes
        int index = -1;
        // The switch on hashCode only narrows the search; each case still compares with equals, so
        // two names sharing a hash cannot be confused. A name is found only when its hashCode
        // equals the label of the case that tests it, so changing the string a tileBlockName
        // getter returns without changing its case label makes that name unreachable.
        switch (name.hashCode()) {
            case -2106796063:
                if (name.equals(tileBlockName16())) {
                    index = 16;
                }
                break;
            case -1987017078:
                if (name.equals(tileBlockName13())) {
                    index = 13;
                }
                break;
            case -1845208861:
                if (name.equals(tileBlockName23())) {
                    index = 23;
                }
                break;
            case -1651248210:
                if (name.equals(tileBlockName12())) {
                    index = 12;
                }
                break;
            case -1629786261:
                if (name.equals(tileBlockName9())) {
                    index = 9;
                }
                break;
            case -1534227735:
                if (name.equals(tileBlockName19())) {
                    index = 19;
                }
                break;
            case -1432029655:
                if (name.equals(tileBlockName26())) {
                    index = 26;
                }
                break;
            case -1390657193:
                if (name.equals(tileBlockName5())) {
                    index = 5;
                }
                break;
            case -1293575864:
                if (name.equals(tileBlockName24())) {
                    index = 24;
                }
                break;
            case -1266861419:
                if (name.equals(tileBlockName11())) {
                    index = 11;
                }
                break;
            case -1163158490:
                if (name.equals(tileBlockName27())) {
                    index = 27;
                }
                break;
            case -1147477375:
                if (name.equals(tileBlockName25())) {
                    index = 25;
                }
                break;
            case -539340890:
                if (name.equals(tileBlockName17())) {
                    index = 17;
                }
                break;
            case -418140412:
                if (name.equals(tileBlockName28())) {
                    index = 28;
                }
                break;
            case -359581482:
                if (name.equals(tileBlockName7())) {
                    index = 7;
                }
                break;
            case 64089825:
                if (name.equals(tileBlockName4())) {
                    index = 4;
                }
                break;
            case 135397841:
                if (name.equals(tileBlockName2())) {
                    index = 2;
                }
                break;
            case 212343096:
                if (name.equals(tileBlockName14())) {
                    index = 14;
                }
                break;
            case 235097689:
                if (name.equals(tileBlockName6())) {
                    index = 6;
                }
                break;
            case 517091002:
                if (name.equals(tileBlockName22())) {
                    index = 22;
                }
                break;
            case 770661719:
                if (name.equals(tileBlockName18())) {
                    index = 18;
                }
                break;
            case 829430804:
                if (name.equals(tileBlockName20())) {
                    index = 20;
                }
                break;
            case 958551061:
                if (name.equals(tileBlockName21())) {
                    index = 21;
                }
                break;
            case 1545025079:
                if (name.equals(tileBlockName3())) {
                    index = 3;
                }
                break;
            case 1742992045:
                if (name.equals(tileBlockName8())) {
                    index = 8;
                }
                break;
            case 1952076710:
                if (name.equals(tileBlockName0())) {
                    index = 0;
                }
                break;
            case 1955250244:
                if (name.equals(tileBlockName1())) {
                    index = 1;
                }
                break;
            case 2072013005:
                if (name.equals(tileBlockName10())) {
                    index = 10;
                }
                break;
            case 2136719412:
                if (name.equals(tileBlockName15())) {
                    index = 15;
                }
                break;
            // A hash with no case leaves index at -1.
            default:
                break;
        }
        // Any index from 0 to 28 is an exact match and gives true; -1 gives false. Example: a name
        // whose hash hits a case but whose equals test fails keeps -1 and returns false.
        return switch (index) {
            case 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
                27, 28 -> true;
            default -> false;
        };
    }

    /**
     * Name and lock are saved only when non-blank, so a blank value produces no key at all and the
     * map stays smaller for plain blocks.
     */
    private void captureNameAndLock(BlockState state, Map<String, String> values) {
        if (state instanceof Nameable nameable) {
            String customName = nameable.getCustomName();
            if (customName != null && !customName.isBlank()) {
                values.put(customNameKey(), customName);
            }
        }
        if (state instanceof Lockable lockable) {
            String lock = lockable.getLock();
            if (lock != null && !lock.isBlank()) {
                values.put(lockKey(), lock);
            }
        }
    }

    /**
     * Stores each occupied slot together with its index, skipping null and air, so
     * restoreInventory can put items back at the same positions; a null inventory adds nothing.
     */
    private void captureInventory(Inventory inventory, List<ProtectionTileSnapshot.InventoryItemSnapshot> target) {
        if (inventory == null) {
            return;
        }
        ItemStack[] contents = inventory.getContents();
        for (int slot = 0; slot < contents.length; ++slot) {
            ItemStack item = contents[slot];
            if (item == null || item.getType().isAir()) continue;
            // The slot number is the position in getContents(); the item itself goes through
            // ItemSerializer.serialize.
            target.add(new ProtectionTileSnapshot.InventoryItemSnapshot(slot, ItemSerializer.serialize(item)));
        }
    }

    /**
     * Prefers the full block-data string and falls back to the bare material. Example: a stored
     * string that Bukkit.createBlockData rejects throws IllegalArgumentException, which is caught,
     * and the block is then set from the material name instead; if that name is unknown too, the
     * block becomes AIR.
     */
    private void restoreBlockData(Block block, ProtectionBackupBlock backupBlock, Map<String, BlockData> blockDataCache) {
        String blockDataString = backupBlock.blockData();
        try {
            if (blockDataString != null && !blockDataString.isBlank()) {
                // With a cache, each distinct string is parsed once and its BlockData reused for
                // every later block with the same string; a parse that throws inside
                // computeIfAbsent stores nothing, so the same bad string is tried again next time.
                BlockData blockData = blockDataCache == null ? Bukkit.createBlockData(blockDataString) : blockDataCache.computeIfAbsent(blockDataString, Bukkit::createBlockData);
                // The false argument turns off physics, so neighbouring blocks are not updated
                // while a region is written block by block.
                block.setBlockData(blockData, false);
                // Returning here skips the material fallback once the block data has been applied.
                return;
            }
        }
        catch (IllegalArgumentException legacyMaterial) {
            // unparsable block data: fall back to the material below
        }
        // Reached for null or blank block data and for block data that failed to parse.
        Material material = Material.matchMaterial(backupBlock.material());
        block.setType(material == null ? Material.AIR : material, false);
    }

    /**
     * Applies saved tile values to the block's current state. All setters act on one state object
     * and only the final update writes them to the world; changed records whether any branch
     * touched the state, so an untouched block is not written again.
     */
    private void restoreTile(Block block, ProtectionTileSnapshot snapshot) {
        BlockState state = block.getState();
        boolean changed = false;
        // The custom name is applied only when the key from customNamePresenceKey() is in the map;
        // the value then comes from customNameLookupKey(), and is null when that key is absent.
        if (state instanceof Nameable nameable && snapshot.values().containsKey(customNamePresenceKey())) {
            nameable.setCustomName(snapshot.values().get(customNameLookupKey()));
            changed = true;
        }
        // The lock follows the same presence-then-lookup pattern, with its own two keys.
        if (state instanceof Lockable lockable && snapshot.values().containsKey(lockPresenceKey())) {
            lockable.setLock(snapshot.values().get(lockLookupKey()));
            changed = true;
        }
        // The inventory is restored when the snapshot marks one or carries items;
        // containerInventory picks the same per-block chest inventory that captureTile read.
        if (state instanceof Container container && this.shouldRestoreInventory(snapshot)) {
            this.restoreInventory(this.containerInventory(state, container), snapshot.inventory());
            changed = true;
        }
        if (state instanceof Furnace furnace) {
            // The |= keeps an earlier true from being lost when the furnace helper reports no
            // change.
            changed |= this.restoreFurnace(furnace, snapshot.values());
        }
        if (state instanceof Sign sign && !snapshot.lines().isEmpty()) {
            // Writes at most four lines; a shorter list leaves the remaining lines as they were.
            for (int index = 0; index < Math.min(4, snapshot.lines().size()); ++index) {
                sign.setLine(index, snapshot.lines().get(index));
            }
            changed = true;
        }
        if (state instanceof CreatureSpawner spawner) {
            changed |= this.restoreSpawner(spawner, snapshot.values());
        }
        if (state instanceof Skull skull) {
            changed |= this.restoreSkull(skull, snapshot.values());
        }
        if (changed) {
            // update(true, false) forces the write even if the block's type no longer matches the
            // state, and again applies no physics.
            state.update(true, false);
        }
    }

    /**
     * Each field is written only when its presence key is in the map; the looked-up value is
     * parsed with the current value as fallback, so a present but malformed value still counts as
     * a change while leaving the field unchanged. Example: a burn time of 70000 does not fit a
     * short, parseShort throws, and the current burn time is simply set again.
     */
    private boolean restoreFurnace(Furnace furnace, Map<String, String> values) {
        boolean changed = false;
        if (values.containsKey(burnTimePresenceKey())) {
            furnace.setBurnTime(this.parseShort(values.get(burnTimeLookupKey()), furnace.getBurnTime()));
            changed = true;
        }
        if (values.containsKey(cookTimePresenceKey())) {
            furnace.setCookTime(this.parseShort(values.get(cookTimeLookupKey()), furnace.getCookTime()));
            changed = true;
        }
        if (values.containsKey(cookTimeTotalPresenceKey())) {
            furnace.setCookTimeTotal(this.parseInt(values.get(cookTimeTotalLookupKey()), furnace.getCookTimeTotal()));
            changed = true;
        }
        return changed;
    }

    /**
     * Applies each saved spawner field that is present and reports whether any was set. The type
     * is matched by EntityType.valueOf, which needs the exact enum constant name that captureTile
     * wrote with name(); an unknown name keeps the type and does not count as a change.
     */
    private boolean restoreSpawner(CreatureSpawner spawner, Map<String, String> values) {
        boolean changed = false;
        String spawnedType = values.get(spawnedTypeLookupKey());
        if (spawnedType != null && !spawnedType.isBlank()) {
            try {
                spawner.setSpawnedType(EntityType.valueOf(spawnedType));
                changed = true;
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // unknown entity type: keep the current one
            }
        }
        // Delay and the fields below share one rule: the presence key gates the write, the lookup
        // key supplies the text, and the spawner's current value is the fallback for bad text.
        if (values.containsKey(spawnDelayPresenceKey())) {
            spawner.setDelay(this.parseInt(values.get(spawnDelayLookupKey()), spawner.getDelay()));
            changed = true;
        }
        if (values.containsKey(minSpawnDelayPresenceKey())) {
            int minSpawnDelay = this.parseInt(values.get(minSpawnDelayLookupKey()), spawner.getMinSpawnDelay());
            // The maximum is raised first when needed, since a minimum above it is rejected; the
            // stored maximum is applied below.
            if (minSpawnDelay > spawner.getMaxSpawnDelay()) {
                // Example: a stored minimum of 300 while the spawner's maximum is 200 makes the
                // maximum 300 here, then the minimum 300, and the maximum block below then sets
                // the stored value.
                spawner.setMaxSpawnDelay(minSpawnDelay);
            }
            spawner.setMinSpawnDelay(minSpawnDelay);
            changed = true;
        }
        // Runs after the minimum so that the stored maximum replaces the temporary raise above.
        if (values.containsKey(maxSpawnDelayPresenceKey())) {
            spawner.setMaxSpawnDelay(this.parseInt(values.get(maxSpawnDelayLookupKey()), spawner.getMaxSpawnDelay()));
            changed = true;
        }
        // Count, spawn range, player range and nearby-entity limit are independent of each other,
        // so their order does not matter.
        if (values.containsKey(spawnCountPresenceKey())) {
            spawner.setSpawnCount(this.parseInt(values.get(spawnCountLookupKey()), spawner.getSpawnCount()));
            changed = true;
        }
        if (values.containsKey(spawnRangePresenceKey())) {
            spawner.setSpawnRange(this.parseInt(values.get(spawnRangeLookupKey()), spawner.getSpawnRange()));
            changed = true;
        }
        if (values.containsKey(requiredPlayerRangePresenceKey())) {
            spawner.setRequiredPlayerRange(this.parseInt(values.get(requiredPlayerRangeLookupKey()), spawner.getRequiredPlayerRange()));
            changed = true;
        }
        if (values.containsKey(maxNearbyEntitiesPresenceKey())) {
            spawner.setMaxNearbyEntities(this.parseInt(values.get(maxNearbyEntitiesLookupKey()), spawner.getMaxNearbyEntities()));
            changed = true;
        }
        return changed;
    }

    /**
     * Tries the stored UUID first and the stored name second; returns true as soon as an owner is
     * set, and false when neither value is usable.
     */
    private boolean restoreSkull(Skull skull, Map<String, String> values) {
        String ownerUuid = values.get(skullOwnerIdLookupKey());
        if (ownerUuid != null && !ownerUuid.isBlank()) {
            try {
                // UUID.fromString throws IllegalArgumentException for text that is not a UUID,
                // which sends control on to the name fallback.
                skull.setOwningPlayer(Bukkit.getOfflinePlayer(UUID.fromString(ownerUuid)));
                return true;
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // not a valid UUID: try the owner name instead
            }
        }
        String ownerName = values.get(skullOwnerNameLookupKey());
        if (ownerName != null && !ownerName.isBlank()) {
            skull.setOwningPlayer(Bukkit.getOfflinePlayer(ownerName));
            return true;
        }
        return false;
    }

    /**
     * Either condition is enough: the flag lets an empty container be restored as empty, since
     * restoreInventory clears before it fills, and saved items alone also suffice.
     * equalsIgnoreCase is called on the getter's value, so a missing flag compares false instead
     * of throwing.
     */
    private boolean shouldRestoreInventory(ProtectionTileSnapshot snapshot) {
        String inventoryFlag = snapshot.values().get(inventoryFlagKey());
        return inventoryFlagValue().equalsIgnoreCase(inventoryFlag) || !snapshot.inventory().isEmpty();
    }

    /**
     * A chest yields only its own block inventory rather than the combined double-chest view;
     * every other container uses getInventory.
     */
    private Inventory containerInventory(BlockState state, Container container) {
        if (state instanceof Chest chest) {
            return chest.getBlockInventory();
        }
        return container.getInventory();
    }

    /**
     * Clears first so that slots missing from the snapshot end up empty, then puts each item back
     * at its slot. Slots outside 0 to size-1 are skipped, e.g. slot 30 in a 27-slot inventory; a
     * null inventory is left alone.
     */
    private void restoreInventory(Inventory inventory, List<ProtectionTileSnapshot.InventoryItemSnapshot> itemSnapshots) {
        if (inventory == null) {
            return;
        }
        inventory.clear();
        int size = inventory.getSize();
        for (ProtectionTileSnapshot.InventoryItemSnapshot itemSnapshot : itemSnapshots) {
            if (itemSnapshot.slot() < 0 || itemSnapshot.slot() >= size) continue;
            try {
                // An IllegalStateException from deserializing skips only that item and the loop
                // goes on; a null or air result is not placed.
                ItemStack item = ItemSerializer.deserialize(itemSnapshot.item());
                if (item == null || item.getType().isAir()) continue;
                inventory.setItem(itemSnapshot.slot(), item);
            }
            catch (IllegalStateException illegalStateException) {
                // skip items that cannot be deserialized
            }
        }
    }

    /**
     * Returns the fallback for null or non-numeric text, both of which make Integer.parseInt throw
     * NumberFormatException: "abc" or a missing value gives the fallback, "40" gives 40.
     */
    private int parseInt(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        }
        catch (NumberFormatException numberFormatException) {
            return fallback;
        }
    }

    /**
     * Same as parseInt for shorts, and text outside -32768 to 32767, such as "40000", also falls
     * back because Short.parseShort rejects it.
     */
    private short parseShort(String text, short fallback) {
        try {
            return Short.parseShort(text);
        }
        catch (NumberFormatException numberFormatException) {
            return fallback;
        }
    }

    private static int startNanos;
    /**
     * The seed starts from 21875 + 17276, which is 39151 because + binds tighter than ^, and mixes
     * in a fixed int and the hash of the class's full name; renaming or moving the class changes
     * the seed and with it every string that a builds.
     */
    private static int keySeed = 21875 + 17276 ^ 0xf9108e8e ^ ProtectionBlockSnapshotSerializer.class.getName().hashCode();

    static {
        startNanos = (int) System.nanoTime();
    }

    // Bootstrap that decodes an encoded string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step, int shift,
            int lengthFactor) {
        // Works on a fresh char array, so the constant passed in is not altered.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The salt depends only on length and lengthFactor: 9 chars with factor 11 give 99.
        int salt = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Each char is XORed with keySeed, index*step, index>>shift and the salt; * and >>
            // bind tighter than ^, and the compound ^= narrows the int back to a char, so only the
            // low 16 bits count. Example for index 3, step 8 and shift 5: the middle terms are 24
            // and 0.
            chars[index] ^= keySeed ^ index * step ^ index >> shift ^ salt;
        }
        String decoded = new String(chars);
        // MethodHandles.constant(String.class, decoded) has type ()String, which is the type
        // Linkage.site checks and the type each getter's invokeExact expects; the same String
        // comes back on every call.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * The getters below all follow one pattern: read their own cell, and on first use link a call
     * site through bootstrapHandle and Linkage.site with a char constant and three ints, storing
     * either the site or the LinkageError. This one uses cell 0, and captureTile writes its string
     * as the key of the container flag.
     */
    private static String containerFlagKey() {
        // No lock is taken: two threads may both link the value, but keep's compareAndSet lets
        // only the first result in and both go on with it.
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                // The arguments reach a in this order: lookup, the name "_", the type ()String,
                // the chars, then step, shift and lengthFactor, here 8, 5 and 11.
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b07\u7b03\u7b1a\u7b08\u7b25\u7b25\u7b3a\u7b39\u7b56", 8, 5, 11), null);
            } catch (LinkageError error) {
                // A link failure is stored too, so every later call rethrows the same error rather
                // than linking again.
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's type to be exactly ()String; the cast to String gives
            // that type, and any other cast would throw WrongMethodTypeException.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the Throwable unchanged; writing throw in front lets the compiler see
            // that the method ends here.
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Resolves the static method a once, in cell 1, and shares the handle with every getter. A
     * ReflectiveOperationException is turned into a LinkageError by failure, so a failed lookup is
     * stored and rethrown like a failed link.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1,
                        MethodHandles.lookup().findStatic(ProtectionBlockSnapshotSerializer.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // A stored lookup error is rethrown here; since bootstrapHandle() runs while a getter
        // builds its arguments inside its try, that getter also stores the error in its own cell.
        return (MethodHandle) linked.get();
    }

    /**
     * Must list the parameter types of a exactly and in order, or findStatic fails with
     * NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The type every getter's call site must have: no parameters and a String result.
     */
    private static MethodType stringGetterType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 2; captureTile stores this string under the container flag key for each container.
     */
    private static String containerFlagValue() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(), "\u7b2b\u7b2f\u7b2e\u7b3c", 2,
                        4, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 3; captureTile writes the inventory size under this key as a decimal string.
     */
    private static String inventorySizeKey() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a50\u7a52\u7a41\u7a6d\u7a6a\u7a1c\u7a09\u7a34\u7a31\u7a60\u7acc\u7ac0\u7ae1\u7ae0", 14, 5,
                        22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 4; key for the furnace burn time in captureTile; restoreFurnace reads through
     * burnTimePresenceKey and burnTimeLookupKey.
     */
    private static String burnTimeKey() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b34\u7b26\u7b22\u7b3f\u7b37\u7b34\u7b31\u7b78\u7b38\u7b2e\u7b2a\u7b37\u7b73\u7b2b\u7b35\u7b30\u7b26",
                        1, 4, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 5; key for the furnace cook time in captureTile.
     */
    private static String cookTimeKey() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b9e\u7b81\u7b92\u7bb2\u7ba8\u7ba6\u7bd4\u7b80\u7bf9\u7bf9\u7bed\u7b15\u7b46\u7b13\u7b3a\u7b22\u7b59",
                        12, 2, 15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 6; key for the total cook time, written with Integer.toString.
     */
    private static String cookTimeTotalKey() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a82\u7a9f\u7a8a\u7aa0\u7abd\u7ac1\u7ad5\u7aab\u7af7\u7af5\u7a07\u7a15\u7a61\u7a26\u7a49\u7a5b\u7a61\u7a27\u7a6c\u7b81\u7b88\u7ba3\u7bbc",
                        14, 5, 21), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 7; key for the spawner's entity type name, or an empty string when the spawner has
     * none.
     */
    private static String spawnedTypeKey() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bb4\u7bb5\u7ba2\u7bb6\u7ba1\u7ba8\u7bb9\u7be4\u7ba3\u7bac\u7ba3\u7bb4", 2, 6, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 8; key for the spawner's current delay.
     */
    private static String spawnDelayKey() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b2f\u7b21\u7b27\u7b0c\u7b06\u7b78\u7b60\u7b2a\u7b51\u7b4d\u7bb3\u7bb3\u7bb8", 13, 3, 7),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 9; key for the spawner's minimum delay.
     */
    private static String minSpawnDelayKey() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a64\u7a62\u7a7c\u7a6f\u7a6c\u7a6a\u7a7a\u7a18\u7a50\u7a51\u7a49\u7a0f\u7a4c\u7a30\u7a3e\u7a3e\u7a3a",
                        5, 2, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 10; key for the spawner's maximum delay.
     */
    private static String maxSpawnDelayKey() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bde\u7bdc\u7bce\u7bd9\u7bc7\u7bcd\u7bd9\u7b87\u7bc8\u7bc5\u7bdf\u7b8b\u7bc5\u7bc5\u7bcf\u7bc3\u7bc4",
                        1, 6, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 11; key for the spawner's spawn count.
     */
    private static String spawnCountKey() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a6a\u7a63\u7a6c\u7a70\u7a5f\u7a4e\u7a57\u7a72\u7a2a\u7a2c\u7a08\u7a19\u7a15", 10, 4, 22),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 12; key for the spawner's spawn range.
     */
    private static String spawnRangeKey() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a6a\u7a64\u7a62\u7a49\u7a43\u7a3d\u7a25\u7a6f\u7a03\u7a0d\u7af5\u7af1\u7ae0", 13, 5, 22),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 13; key for the spawner's required player range.
     */
    private static String requiredPlayerRangeKey() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7ba8\u7ba5\u7ba6\u7b86\u7b8d\u7bf8\u7bfd\u7b94\u7bd8\u7bc1\u7b27\u7b35\u7b1b\u7b1e\u7b7b\u7b6c\u7b14\u7b45\u7b44\u7abd\u7aa6\u7a9a",
                        14, 3, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 14; key for the spawner's limit on nearby entities.
     */
    private static String maxNearbyEntitiesKey() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b9e\u7b94\u7b9e\u7b81\u7ba6\u7ba4\u7ba8\u7bfe\u7bca\u7bdf\u7bcd\u7ba1\u7bec\u7bfe\u7bf1\u7b1b\u7b1b\u7b09",
                        9, 2, 13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 15; key for the skull owner's UUID, written whenever the skull has an owner.
     */
    private static String skullOwnerIdKey() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7ae4\u7af7\u7af4\u7ada\u7ad7\u7a8d\u7aba\u7aad\u7aa1\u7a91\u7a8b\u7ac3\u7a66\u7a6d\u7a64\u7a56",
                        11, 5, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 16; key for the skull owner's name, written only when that name is non-blank.
     */
    private static String skullOwnerNameKey() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a14\u7a00\u7a0a\u7a2f\u7a3b\u7a76\u7a40\u7a44\u7a69\u7a6e\u7a6d\u7ace\u7a99\u7a9a\u7aa2\u7ab6",
                        12, 6, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 17; the first of nine suffixes that requiresTileSnapshot tests with endsWith, where any
     * one hit means a tile snapshot is taken.
     */
    private static String tileBlockSuffix0() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b5f\u7b45\u7b5b\u7b43\u7b43\u7b4c\u7b58\u7b54\u7b46\u7b4a\u7b5e", 1, 5, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 18; second suffix in the endsWith chain.
     */
    private static String tileBlockSuffix1() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bd4\u7bd0\u7bd2\u7bd4\u7be5", 8, 5, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 19; third suffix in the endsWith chain.
     */
    private static String tileBlockSuffix2() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b02\u7b09\u7b1a\u7b18\u7b1d\u7b0d\u7b1c\u7b01\u7b03\u7b09", 3, 3, 9), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 20; fourth suffix in the endsWith chain.
     */
    private static String tileBlockSuffix3() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a46\u7a5b\u7a4d\u7a48\u7a74\u7a60\u7a68\u7a1b\u7a12\u7a14\u7a31\u7a35\u7a29", 10, 1, 22),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 21; fifth suffix in the endsWith chain.
     */
    private static String tileBlockSuffix4() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7abe\u7ab5\u7aa7\u7aa5\u7aa3\u7ab3\u7ab8\u7ab6\u7ab3\u7ab9\u7ab3\u7a8b\u7a84\u7a9f\u7a9f\u7a82\u7a9e\u7a94",
                        3, 1, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 22; sixth suffix in the endsWith chain.
     */
    private static String tileBlockSuffix5() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b07\u7b12\u7b19\u7b1f\u7b14", 2, 4, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 23; seventh suffix in the endsWith chain.
     */
    private static String tileBlockSuffix6() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b8a\u7b80\u7b90\u7b9f\u7b91\u7b80\u7b91\u7b9e\u7b84\u7b83", 2, 6, 21), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 24; eighth suffix in the endsWith chain.
     */
    private static String tileBlockSuffix7() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b5e\u7b55\u7b44\u7b41\u7b51\u7b6e", 7, 6, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 25; ninth and last suffix, tested before the exact-name switch.
     */
    private static String tileBlockSuffix8() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b84\u7b8b\u7b94\u7b82\u7b8a\u7ba6\u7ba3\u7ba0\u7bb4\u7baa\u7bd3", 7, 2, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 26; exact name tested under case -2106796063, giving index 16.
     */
    private static String tileBlockName16() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b21\u7b28\u7b38\u7b26\u7b02\u7b0e", 10, 6, 18), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 27; exact name tested under case -1987017078, giving index 13.
     */
    private static String tileBlockName13() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b84\u7b83\u7b9d\u7ba0\u7ba3\u7ba2\u7bca\u7bdd\u7be4\u7bfe\u7bed", 12, 6, 18), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 28; exact name tested under case -1845208861, giving index 23.
     */
    private static String tileBlockName23() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bf6\u7beb\u7bec\u7be7\u7bec\u7bf8", 3, 4, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 29; exact name tested under case -1651248210, giving index 12.
     */
    private static String tileBlockName12() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b60\u7b78\u7b77\u7b5e\u7b4c\u7b27\u7b22", 14, 3, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 30; exact name tested under case -1629786261, giving index 9.
     */
    private static String tileBlockName9() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7adb\u7ad6\u7ad6\u7acb\u7af6\u7af0\u7ae7\u7af3\u7a81\u7a92\u7a8b\u7a92\u7abb\u7ab5\u7aba\u7aa9\u7a4f",
                        8, 3, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 31; exact name tested under case -1534227735, giving index 19.
     */
    private static String tileBlockName19() {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a59\u7a53\u7a46\u7a53\u7a67\u7a6c\u7a65\u7a7b\u7a1a\u7a19\u7a16", 8, 4, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 32; exact name tested under case -1432029655, giving index 26.
     */
    private static String tileBlockName26() {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b23\u7b28\u7b39\u7b07\u7b0c\u7b73\u7b76\u7b65\u7b4f\u7b54\u7baf\u7bba\u7bbd\u7b9b\u7b93\u7bf5\u7be8",
                        13, 2, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 33; exact name tested under case -1390657193, giving index 5.
     */
    private static String tileBlockName5() {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a3e\u7a38\u7a2e\u7a09\u7a0c\u7a70\u7a76\u7a62\u7a4a\u7a4a\u7ab0\u7abd\u7aaa\u7a87\u7a83\u7afb\u7ae1\u7ae6",
                        13, 6, 21), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 34; exact name tested under case -1293575864, giving index 24.
     */
    private static String tileBlockName24() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b41\u7b4c\u7b4f\u7b6f\u7b64\u7b11\u7b14", 14, 6, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 35; exact name tested under case -1266861419, giving index 11.
     */
    private static String tileBlockName11() {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b51\u7b5d\u7b44\u7b46\u7b54\u7b5e\u7b40\u7b57\u7b4f", 1, 6, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 36; exact name tested under case -1163158490, giving index 27.
     */
    private static String tileBlockName27() {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b4a\u7b4e\u7b4e\u7b4f\u7b58\u7b50\u7b5c\u7b58\u7b5c\u7b58\u7b52\u7b5c\u7b40\u7b4d\u7b41", 2,
                        5, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 37; exact name tested under case -1147477375, giving index 25.
     */
    private static String tileBlockName25() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7ad2\u7adf\u7ac6\u7acb\u7ae8\u7ae5\u7aeb\u7a96\u7a90\u7a80\u7aa2\u7aa6\u7ab0\u7a46\u7a41",
                        10, 1, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 38; exact name tested under case -539340890, giving index 17.
     */
    private static String tileBlockName17() {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b7c\u7b65\u7b70\u7b60\u7b6e\u7b65\u7b49", 6, 1, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 39; exact name tested under case -418140412, giving index 28.
     */
    private static String tileBlockName28() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a57\u7a5b\u7a57\u7a4c\u7a79\u7a76\u7a78\u7a19\u7a14\u7a15\u7a27\u7a3b\u7a29", 10, 1, 20),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 40; exact name tested under case -359581482, giving index 7.
     */
    private static String tileBlockName7() {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bf0\u7bff\u7bf8\u7bea\u7bff\u7bef\u7be1\u7bf3\u7be6\u7bf8", 3, 2, 18), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 41; exact name tested under case 64089825, giving index 4.
     */
    private static String tileBlockName4() {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b11\u7b12\u7b07\u7b19\u7b26", 8, 3, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 42; exact name tested under case 135397841, giving index 2.
     */
    private static String tileBlockName2() {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bec\u7be3\u7bec\u7bff\u7bfc\u7bf6\u7bed\u7bff\u7bf0\u7bed\u7be0\u7be3\u7be1", 1, 1, 13),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 43; exact name tested under case 212343096, giving index 14.
     */
    private static String tileBlockName14() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b0c\u7b1d\u7b1c\u7b02\u7b03\u7b03\u7b03", 2, 3, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 44; exact name tested under case 235097689, giving index 6.
     */
    private static String tileBlockName6() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bd8\u7bde\u7bc2\u7bc8\u7bf2\u7be7\u7be3\u7b82\u7b89\u7b8d\u7bb0\u7bb6\u7ba8", 10, 4, 12),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 45; exact name tested under case 517091002, giving index 22.
     */
    private static String tileBlockName22() {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b7e\u7b66\u7b69\u7b78\u7b44\u7b58\u7b4d\u7b5e\u7b3b\u7b28\u7b3d\u7b3b\u7b0e\u7b11", 8, 1, 3),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 46; exact name tested under case 770661719, giving index 18.
     */
    private static String tileBlockName18() {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b06\u7b04\u7b1f\u7b3f\u7b22\u7b2e\u7b47", 11, 2, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 47; exact name tested under case 829430804, giving index 20.
     */
    private static String tileBlockName20() {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b6c\u7b70\u7b72\u7b57\u7b44\u7b5c\u7b34\u7b2a\u7b0b\u7b12\u7b0b\u7be2\u7bfc\u7bf7", 12, 4,
                        4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 48; exact name tested under case 958551061, giving index 21.
     */
    private static String tileBlockName21() {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage.keep(48,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b00\u7b16\u7b0a\u7b0d\u7b01\u7b13\u7b25\u7b3d\u7b2f\u7b34\u7b22\u7b41", 6, 2, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 49; exact name tested under case 1545025079, giving index 3.
     */
    private static String tileBlockName3() {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage.keep(49,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a00\u7a11\u7a05\u7a16\u7a0f\u7a09\u7a03\u7a1a\u7a19\u7a1f\u7a09\u7a07\u7a0a", 1, 5, 25),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 50; exact name tested under case 1742992045, giving index 8.
     */
    private static String tileBlockName8() {
        Linkage linked = Linkage.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage.keep(50,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b09\u7b1e\u7b06\u7b1f\u7b04\u7b13\u7b3f", 6, 1, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 51; exact name tested under case 1952076710, giving index 0.
     */
    private static String tileBlockName0() {
        Linkage linked = Linkage.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage.keep(51,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b0b\u7b0a\u7b1f\u7b1d\u7b04\u7b0f", 2, 4, 13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 52; exact name tested under case 1955250244, giving index 1.
     */
    private static String tileBlockName1() {
        Linkage linked = Linkage.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage.keep(52,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bc1\u7bcc\u7bd6\u7bde\u7be5\u7bfe", 10, 2, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 53; exact name tested under case 2072013005, giving index 10.
     */
    private static String tileBlockName10() {
        Linkage linked = Linkage.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage.keep(53,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bc1\u7bcc\u7bde\u7bee\u7be7\u7bf8\u7b99\u7b94\u7ba1\u7bb6\u7bad\u7b4e\u7b41", 12, 4, 10),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 54; exact name tested under case 2136719412, giving index 15.
     */
    private static String tileBlockName15() {
        Linkage linked = Linkage.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage.keep(54,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bed\u7be0\u7be0\u7bea\u7bca\u7bc7", 10, 1, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 55; captureNameAndLock writes a non-blank custom name under this key.
     */
    private static String customNameKey() {
        Linkage linked = Linkage.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage.keep(55,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b48\u7b57\u7b4a\u7b44\u7b60\u7b6b\u7b30\u7b7a\u7b03\u7b16\u7b15", 9, 3, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 56; captureNameAndLock writes a non-blank lock under this key.
     */
    private static String lockKey() {
        Linkage linked = Linkage.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage.keep(56,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(), "\u7b0b\u7b0c\u7b0c\u7b00", 4,
                        5, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 57; restoreTile applies the custom name only when the map contains this key.
     */
    private static String customNamePresenceKey() {
        Linkage linked = Linkage.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage.keep(57,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bb8\u7ba2\u7bb0\u7b8b\u7b84\u7b8a\u7bbe\u7be1\u7bda\u7bda\u7bc6", 12, 6, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 58; restoreTile reads the custom name to apply under this key.
     */
    private static String customNameLookupKey() {
        Linkage linked = Linkage.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage.keep(58,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b0a\u7b18\u7b12\u7b11\u7b16\u7b10\u7b5c\u7b1b\u7b28\u7b20\u7b24", 4, 6, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 59; restoreTile applies the lock only when the map contains this key.
     */
    private static String lockPresenceKey() {
        Linkage linked = Linkage.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage.keep(59,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(), "\u7b27\u7b2e\u7b3c\u7b3e", 10,
                        6, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 60; restoreTile reads the lock to apply under this key.
     */
    private static String lockLookupKey() {
        Linkage linked = Linkage.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage.keep(60,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(), "\u7b2b\u7b21\u7b37\u7b36", 9,
                        1, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 61; its presence gates the burn-time write in restoreFurnace.
     */
    private static String burnTimePresenceKey() {
        Linkage linked = Linkage.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage.keep(61,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bad\u7bb8\u7bb5\u7bb7\u7bb2\u7bb6\u7b8a\u7bcc\u7b99\u7b88\u7b85\u7be7\u7bae\u7bf1\u7bf6\u7bfc\u7bce",
                        6, 5, 12), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 62; restoreFurnace parses the burn time from the value under this key.
     */
    private static String burnTimeLookupKey() {
        Linkage linked = Linkage.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage.keep(62,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7be9\u7bfe\u7bf5\u7bed\u7bfe\u7bf8\u7bf2\u7bbe\u7bcd\u7bde\u7bd5\u7bcd\u7b92\u7bcf\u7bde\u7bde\u7bab",
                        4, 4, 8), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 63; its presence gates the cook-time write.
     */
    private static String cookTimePresenceKey() {
        Linkage linked = Linkage.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage.keep(63,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bad\u7bb5\u7baf\u7b84\u7b87\u7b9e\u7bed\u7baa\u7bf2\u7bc5\u7bc8\u7bdb\u7b61\u7b33\u7b3b\u7b00\u7b1a",
                        11, 2, 12), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 64; the cook time is parsed from the value under this key.
     */
    private static String cookTimeLookupKey() {
        Linkage linked = Linkage.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage.keep(64,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bda\u7bc8\u7bcc\u7bd1\u7bd9\u7bda\u7bdf\u7b96\u7bd7\u7bda\u7bd9\u7bdc\u7b9d\u7bc5\u7bdb\u7bde\u7bc9",
                        1, 6, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(64, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 65; its presence gates the total cook-time write.
     */
    private static String cookTimeTotalPresenceKey() {
        Linkage linked = Linkage.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage.keep(65,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b9c\u7b81\u7b94\u7bbe\u7ba3\u7bdf\u7bcb\u7bb5\u7be9\u7beb\u7b19\u7b0b\u7b7f\u7b38\u7b57\u7b45\u7b7f\u7b39\u7b72\u7a9f\u7a96\u7abd\u7aa2",
                        14, 6, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 66; the total cook time is parsed with parseInt from the value under this key.
     */
    private static String cookTimeTotalLookupKey() {
        Linkage linked = Linkage.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage.keep(66,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u795e\u794e\u794c\u795f\u7955\u7954\u794f\u7900\u7943\u794c\u7949\u7972\u7931\u796b\u797b\u7978\u796d\u7926\u797a\u796e\u7970\u7966\u7916",
                        3, 6, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(66, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 67; restoreSpawner reads the entity type name under this key and has no separate
     * presence key for it, relying on a blank check instead.
     */
    private static String spawnedTypeLookupKey() {
        Linkage linked = Linkage.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage.keep(67,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bc0\u7bcd\u7bce\u7bee\u7be5\u7b90\u7b95\u7bfc\u7bb7\u7bb4\u7b4f\u7b4c", 14, 4, 15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(67, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 68; its presence gates the spawn-delay write.
     */
    private static String spawnDelayPresenceKey() {
        Linkage linked = Linkage.cells.get(68);
        if (linked == null) {
            try {
                linked = Linkage.keep(68,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bb7\u7bb3\u7bab\u7ba6\u7bb6\u7b82\u7b9c\u7bd8\u7b98\u7b9e\u7bee\u7be8\u7be9", 7, 6, 15),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(68, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 69; the spawn delay is parsed from the value under this key.
     */
    private static String spawnDelayLookupKey() {
        Linkage linked = Linkage.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage.keep(69,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bc2\u7bc4\u7bda\u7bc9\u7bcb\u7bcd\u7bdd\u7bbf\u7bfc\u7bf8\u7bee\u7be6\u7bf5", 5, 3, 14),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(69, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 70; its presence gates the minimum-delay write and the maximum raise that may precede
     * it.
     */
    private static String minSpawnDelayPresenceKey() {
        Linkage linked = Linkage.cells.get(70);
        if (linked == null) {
            try {
                linked = Linkage.keep(70,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bb8\u7bb0\u7bbd\u7b9c\u7b8b\u7b9b\u7bf8\u7ba8\u7bfa\u7bc5\u7bce\u7b9a\u7b2d\u7b27\u7b3a\u7b08\u7b0a",
                        11, 1, 12), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(70, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 71; the minimum delay is parsed from the value under this key.
     */
    private static String minSpawnDelayLookupKey() {
        Linkage linked = Linkage.cells.get(71);
        if (linked == null) {
            try {
                linked = Linkage.keep(71,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7aec\u7aee\u7afc\u7aeb\u7af5\u7aff\u7aeb\u7ab5\u7afb\u7afe\u7afa\u7ab8\u7af6\u7af6\u7afc\u7af0\u7af4",
                        1, 3, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(71, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 72; its presence gates the maximum-delay write, which runs after the minimum.
     */
    private static String maxSpawnDelayPresenceKey() {
        Linkage linked = Linkage.cells.get(72);
        if (linked == null) {
            try {
                linked = Linkage.keep(72,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b65\u7b61\u7b79\u7b74\u7b64\u7b50\u7b4e\u7b0a\u7b42\u7b49\u7b29\u7b77\u7b27\u7b29\u7b19\u7b1f\u7b1d",
                        7, 3, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(72, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 73; the maximum delay is parsed from the value under this key.
     */
    private static String maxSpawnDelayLookupKey() {
        Linkage linked = Linkage.cells.get(73);
        if (linked == null) {
            try {
                linked = Linkage.keep(73,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b30\u7b30\u7b24\u7b3d\u7b21\u7b29\u7b23\u7b7b\u7b36\u7b39\u7b25\u7b4f\u7b03\u7b01\u7b05\u7b0f\u7b0b",
                        3, 4, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(73, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 74; its presence gates the spawn-count write.
     */
    private static String spawnCountPresenceKey() {
        Linkage linked = Linkage.cells.get(74);
        if (linked == null) {
            try {
                linked = Linkage.keep(74,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bc2\u7bc3\u7bd4\u7bc0\u7bd7\u7bde\u7bcf\u7b92\u7bc2\u7bcc\u7bd0\u7bc9\u7bdd", 2, 6, 14),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(74, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 75; the spawn count is parsed from the value under this key.
     */
    private static String spawnCountLookupKey() {
        Linkage linked = Linkage.cells.get(75);
        if (linked == null) {
            try {
                linked = Linkage.keep(75,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a31\u7a30\u7a27\u7a33\u7a24\u7a2d\u7a3c\u7a61\u7a31\u7a3f\u7a23\u7a3a\u7a2e", 2, 6, 25),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(75, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 76; its presence gates the spawn-range write.
     */
    private static String spawnRangePresenceKey() {
        Linkage linked = Linkage.cells.get(76);
        if (linked == null) {
            try {
                linked = Linkage.keep(76,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bfb\u7bf9\u7beb\u7bfc\u7be2\u7be8\u7bfc\u7ba2\u7bf3\u7be1\u7bed\u7be5\u7be0", 1, 3, 11),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(76, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 77; the spawn range is parsed from the value under this key.
     */
    private static String spawnRangeLookupKey() {
        Linkage linked = Linkage.cells.get(77);
        if (linked == null) {
            try {
                linked = Linkage.keep(77,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7ba4\u7ba5\u7bb2\u7ba6\u7bb1\u7bb8\u7ba9\u7bf4\u7bb5\u7ba4\u7bad\u7ba6\u7baa", 2, 5, 16),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(77, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 78; its presence gates the required-player-range write.
     */
    private static String requiredPlayerRangePresenceKey() {
        Linkage linked = Linkage.cells.get(78);
        if (linked == null) {
            try {
                linked = Linkage.keep(78,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u79e0\u79e6\u79f9\u79ea\u79eb\u79ed\u79fc\u799e\u79cd\u79df\u79d5\u79d4\u79c0\u79a6\u79b7\u79bb\u79e6\u79bc\u79a1\u79ab\u799a\u7995",
                        5, 1, 30), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(78, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 79; the required player range is parsed from the value under this key.
     */
    private static String requiredPlayerRangeLookupKey() {
        Linkage linked = Linkage.cells.get(79);
        if (linked == null) {
            try {
                linked = Linkage.keep(79,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7926\u7928\u792f\u7904\u790d\u7973\u796a\u7920\u794b\u7941\u79a3\u79aa\u79a6\u7988\u7981\u79f5\u79a0\u79f2\u79d7\u79c5\u783c\u782b",
                        13, 1, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(79, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 80; its presence gates the nearby-entity-limit write.
     */
    private static String maxNearbyEntitiesPresenceKey() {
        Linkage linked = Linkage.cells.get(80);
        if (linked == null) {
            try {
                linked = Linkage.keep(80,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7bb2\u7bb4\u7bab\u7bb8\u7bb9\u7bbf\u7bae\u7bcc\u7b80\u7b89\u7b8e\u7bde\u7b95\u7be3\u7be1\u7bff\u7bfb\u7be5",
                        5, 1, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(80, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 81; the nearby-entity limit is parsed from the value under this key.
     */
    private static String maxNearbyEntitiesLookupKey() {
        Linkage linked = Linkage.cells.get(81);
        if (linked == null) {
            try {
                linked = Linkage.keep(81,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7aa0\u7aaf\u7aaa\u7a80\u7a8d\u7a8a\u7ae9\u7aaa\u7ade\u7ade\u7ad3\u7a7a\u7a2d\u7a2a\u7a1a\u7a15\u7a71\u7a66",
                        12, 5, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(81, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 82; restoreSkull reads the owner UUID text under this key and tries it before the name.
     */
    private static String skullOwnerIdLookupKey() {
        Linkage linked = Linkage.cells.get(82);
        if (linked == null) {
            try {
                linked = Linkage.keep(82,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7aa4\u7ab9\u7aa9\u7ab5\u7aad\u7ae1\u7aa5\u7a80\u7a95\u7a9b\u7a92\u7ac8\u7a98\u7ae5\u7aff\u7aff",
                        5, 1, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(82, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 83; restoreSkull reads the owner name under this key when the UUID is absent or
     * invalid.
     */
    private static String skullOwnerNameLookupKey() {
        Linkage linked = Linkage.cells.get(83);
        if (linked == null) {
            try {
                linked = Linkage.keep(83,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7a64\u7a7a\u7a6e\u7a69\u7a63\u7a24\u7a5c\u7a4a\u7a49\u7a44\u7a59\u7a78\u7a31\u7a38\u7a2e\u7a28",
                        6, 4, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(83, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 84; shouldRestoreInventory reads the inventory flag under this key.
     */
    private static String inventoryFlagKey() {
        Linkage linked = Linkage.cells.get(84);
        if (linked == null) {
            try {
                linked = Linkage.keep(84,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(),
                        "\u7b8e\u7b8c\u7b9f\u7bb3\u7bb4\u7bc2\u7bd7\u7bea\u7bef", 14, 4, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(84, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Cell 85, the last index of the array; shouldRestoreInventory compares the flag with this
     * string ignoring case.
     */
    private static String inventoryFlagValue() {
        Linkage linked = Linkage.cells.get(85);
        if (linked == null) {
            try {
                linked = Linkage.keep(85,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringGetterType(), "\u7b7b\u7b77\u7b6e\u7b74", 10,
                        4, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(85, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // Lazily linked call sites, one cell per decoded constant; a failed link is remembered and rethrown.
    private static final class Linkage {
        /**
         * 86 cells, indexes 0 to 85, each claimed by exactly one getter or by bootstrapHandle; a
         * new constant needs an unused index and a larger array, and two getters sharing an index
         * would return each other's value.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(86);
        /**
         * Holds the linked CallSite or MethodHandle; it is null when error is set.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null lets only the first Linkage stored for a cell win; reading the
         * cell back returns the winner, which may be another thread's, so all callers use one
         * result.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is thrown again on every call, always the same error object.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with the argument list, then checks that it produced a CallSite
         * whose target type equals arguments[2], the expected MethodType. An Error passes through
         * unchanged; any other Throwable, including the ClassCastException and
         * WrongMethodTypeException raised here, becomes a BootstrapMethodError, which is a
         * LinkageError that the getters store.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Turns a reflective lookup failure into a LinkageError: a LinkageError cause is returned
         * as it is; otherwise IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException map to the error of the matching name, and any other kind gives
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // initCause works once here because each error was built with a message only; the
            // cause is the original cause, or the exception itself when it has none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at each call site and the cast is erased, so any
         * Throwable, checked or not, leaves unchanged and unwrapped. The method never returns; its
         * RuntimeException return type only lets callers write throw pass(thrown).
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
