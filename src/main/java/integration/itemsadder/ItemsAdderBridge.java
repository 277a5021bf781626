/*
 * Implements the items.ItemsAdderBridge interface on top of the ItemsAdder API. It resolves ids to
 * item stacks and block materials, checks whether an item or a placed block carries an id, reads
 * an item's id back, and removes placed custom blocks. Every id goes through normalize and
 * idsMatch, so comparisons ignore case and outer spaces, and a bare short id can match a
 * namespaced one. Each API call is wrapped so that a RuntimeException or LinkageError turns into a
 * null, false or empty result. Warnings are printed once per key through two concurrent sets.
 * Texts come from decodedText methods, which build constant call sites through method a and cache
 * them in CallSiteCell.cells.
 */
package integration.itemsadder;

import dev.lone.itemsadder.api.CustomBlock;
import dev.lone.itemsadder.api.CustomStack;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Мост к API ItemsAdder: поиск и сравнение предметов и блоков по namespaced-id.
 */
public final class ItemsAdderBridge implements items.ItemsAdderBridge {

    /**
     * Used only for its logger, in the warning helpers and in canInteract.
     */
    private final JavaPlugin plugin;
    /**
     * Dedup keys for getItemStackById and matchesId warnings. Entries are never removed, so the
     * set grows by one for each distinct prefix and id pair that has been logged.
     */
    private final Set<String> loggedLookups = ConcurrentHashMap.newKeySet();
    /**
     * Dedup keys for getItemId and isBlockOfId warnings. It is kept apart from loggedLookups, so
     * the same id can warn once in each set.
     */
    private final Set<String> loggedPlacements = ConcurrentHashMap.newKeySet();
    // Ключ для расшифровки строк в методе a
    private static int decodeKey = 9045 + 24967 ^ 0x2eddc4f5 ^ ItemsAdderBridge.class.getName().hashCode();

    public ItemsAdderBridge(final JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean isAvailable() {
        // Unconditionally true. When the API is absent, the failure shows up later, as a
        // LinkageError or RuntimeException caught inside each method.
        return true;
    }

    @Override
    public ItemStack getItemStackById(final String id) {
        // A null id normalizes to "" and returns null at once, so no API call is made for null,
        // empty or whitespace ids.
        final String namespacedId = normalize(id);
        if (namespacedId.isBlank()) {
            return null;
        }
        try {
            // Lookup order is item by full id, then block by full id, then both again by the short
            // name. The first non-null stack wins.
            final CustomStack customStack = CustomStack.getInstance(namespacedId);
            if (customStack != null && customStack.getItemStack() != null) {
                // A clone is returned so that callers can change the amount or meta without
                // touching the stack held by the API instance.
                return customStack.getItemStack().clone();
            }
            final CustomBlock customBlock = CustomBlock.getInstance(namespacedId);
            if (customBlock != null && customBlock.getItemStack() != null) {
                return customBlock.getItemStack().clone();
            }
            // The short-name retry runs only when the normalized id contains the marker text from
            // decodedText0.
            if (namespacedId.contains(decodedText0())) {
                // The text after the first ':' is used, so "ns:axe" gives "axe". If there is no
                // colon, indexOf returns -1 and substring(0) gives the whole id.
                final String name = namespacedId.substring(namespacedId.indexOf(':') + 1);
                final CustomStack byName = CustomStack.getInstance(name);
                if (byName != null && byName.getItemStack() != null) {
                    return byName.getItemStack().clone();
                }
                final CustomBlock blockByName = CustomBlock.getInstance(name);
                if (blockByName != null && blockByName.getItemStack() != null) {
                    return blockByName.getItemStack().clone();
                }
            }
            // Each prefix and id pair is warned about only once per instance, so repeated misses
            // for the same id stay quiet.
            logMissing(loggedLookups, decodedText1(), namespacedId);
            return null;
        } catch (final RuntimeException | LinkageError ex) {
            // LinkageError is caught as well, which covers API classes or methods that fail to
            // link at call time.
            logFailure(loggedLookups, decodedText2(), namespacedId, ex);
            return null;
        }
    }

    @Override
    public boolean matchesId(final ItemStack item, final String id) {
        final String namespacedId = normalize(id);
        // A null item, an air item or a blank id gives false without asking the API.
        if (item == null || item.getType().isAir() || namespacedId.isBlank()) {
            return false;
        }
        try {
            // Item matches are tried before block matches. Each compares both the namespaced id
            // and the short id, so "axe" and "ns:axe" both match an item whose id is ns:axe.
            final CustomStack customStack = CustomStack.byItemStack(item);
            // Сравниваем и NamespacedID, и короткий id (без пространства имён).
            if (customStack != null
                    && (idsMatch(customStack.getNamespacedID(), namespacedId)
                    || idsMatch(customStack.getId(), namespacedId))) {
                return true;
            }
            final CustomBlock customBlock = CustomBlock.byItemStack(item);
            // This is reached only when the item is not a matching CustomStack. A non-matching
            // CustomStack that is also a CustomBlock still gets this second check.
            return customBlock != null
                    && (idsMatch(customBlock.getNamespacedID(), namespacedId)
                    || idsMatch(customBlock.getId(), namespacedId));
        } catch (final RuntimeException | LinkageError ex) {
            logFailure(loggedLookups, decodedText3(), namespacedId, ex);
            return false;
        }
    }

    @Override
    public String getItemId(final ItemStack item) {
        // Returns "" rather than null, so callers can test with isBlank, as getMaterialOf does.
        if (item == null || item.getType().isAir()) {
            return "";
        }
        try {
            // Сначала проверяем CustomBlock, затем CustomStack.
            final CustomBlock customBlock = CustomBlock.byItemStack(item);
            // The block id takes priority, so an item known as both block and stack reports the
            // block's namespaced id, normalized.
            if (customBlock != null) {
                return normalize(customBlock.getNamespacedID());
            }
            final CustomStack customStack = CustomStack.byItemStack(item);
            if (customStack != null) {
                return normalize(customStack.getNamespacedID());
            }
        } catch (final RuntimeException | LinkageError ex) {
            // The dedup key is made only from fixed texts, so just the first failure here is
            // logged for the life of the instance, whatever the item.
            logFailure(loggedPlacements, decodedText4(), decodedText5(), ex);
        }
        // Reached both when neither lookup knows the item and after a caught failure.
        return "";
    }

    @Override
    public boolean isBlockOfId(final Block block, final String id) {
        // A null block or a blank id gives false at once.
        final String namespacedId = normalize(id);
        if (block == null || namespacedId.isBlank()) {
            return false;
        }
        try {
            // A placed custom block is matched directly on its namespaced id or short id. If that
            // fails, the id is resolved below.
            final CustomBlock placed = CustomBlock.byAlreadyPlaced(block);
            if (placed != null
                    && (idsMatch(placed.getNamespacedID(), namespacedId)
                    || idsMatch(placed.getId(), namespacedId))) {
                return true;
            }
            // Otherwise the id is resolved through the API, and the block matches only when the
            // placed custom block is the resolved one. Nothing is placed or changed.
            final CustomBlock instance = CustomBlock.getInstance(namespacedId);
            // Once the full id resolves, the result is final and the short-name retry is skipped.
            // It is true only when a custom block is placed here and its namespaced id matches the
            // resolved one.
            if (instance != null) {
                return placed != null && idsMatch(placed.getNamespacedID(), instance.getNamespacedID());
            }
            // As in getItemStackById, the marker from decodedText6 controls whether the text after
            // the first ':' is tried as a block id.
            if (namespacedId.contains(decodedText6())) {
                final CustomBlock blockByName = CustomBlock
                        .getInstance(namespacedId.substring(namespacedId.indexOf(':') + 1));
                if (blockByName != null) {
                    return placed != null && idsMatch(placed.getNamespacedID(), blockByName.getNamespacedID());
                }
            }
            // Reached when nothing resolves, even if a different custom block is placed here.
            return false;
        } catch (final RuntimeException | LinkageError ex) {
            logFailure(loggedPlacements, decodedText7(), namespacedId, ex);
            return false;
        }
    }

    @Override
    public boolean canInteract(final Block block, final boolean requireTool) {
        // The requireTool flag is not read. The outcome depends only on the placed custom block.
        if (block == null) {
            return false;
        }
        // Снимаем установленный CustomBlock нативно.
        try {
            final CustomBlock placed = CustomBlock.byAlreadyPlaced(block);
            // True only when a custom block is placed at this block and its remove call reports
            // success. A plain block gives false and is left untouched.
            return placed != null && placed.remove();
        } catch (final RuntimeException | LinkageError ex) {
            // Unlike logFailure, this warns on every failure, without a dedup set. A null
            // exception message is printed as "null" by string concatenation.
            plugin.getLogger().warning(decodedText8() + ex.getMessage());
            return false;
        }
    }

    @Override
    public Material getMaterialById(final String id) {
        // Returns null for a blank id, for an unknown id and for any failure.
        final String namespacedId = normalize(id);
        if (namespacedId.isBlank()) {
            return null;
        }
        try {
            // The full id is tried first. The text after the first ':' is tried only when that
            // misses and the id contains the decodedText9 marker.
            CustomBlock cb = CustomBlock.getInstance(namespacedId);
            if (cb == null && namespacedId.contains(decodedText9())) {
                cb = CustomBlock.getInstance(namespacedId.substring(namespacedId.indexOf(':') + 1));
            }
            if (cb == null) {
                return null;
            }
            // Three sources are tried in turn: base block data, generated block data, then the
            // block returned by getBlock. Each has its own catch, so a throwing source falls
            // through to the next one.
            try {
                final org.bukkit.block.data.BlockData baseBlockData = cb.getBaseBlockData();
                // A material is accepted only if it is a block and not air, so an air or item-only
                // material moves on to the next source.
                if (baseBlockData != null
                        && baseBlockData.getMaterial().isBlock()
                        && !baseBlockData.getMaterial().isAir()) {
                    return baseBlockData.getMaterial();
                }
            } catch (Throwable ignored) {
            }
            try {
                final org.bukkit.block.data.BlockData generated = cb.generateBlockData();
                if (generated != null
                        && generated.getMaterial().isBlock()
                        && !generated.getMaterial().isAir()) {
                    return generated.getMaterial();
                }
            } catch (Throwable ignored) {
            }
            try {
                final Block placed = cb.getBlock();
                if (placed != null
                        && placed.getType().isBlock()
                        && !placed.getType().isAir()) {
                    return placed.getType();
                }
            } catch (Throwable ignored) {
            }
            // Every source gave nothing usable.
            return null;
        } catch (Throwable ignored) {
            // The outer catch covers errors from getInstance itself, such as a LinkageError.
            return null;
        }
    }

    @Override
    public Material getMaterialOf(final ItemStack item) {
        // A null or air item has no material to report.
        if (item == null || item.getType().isAir()) {
            return null;
        }
        // Ванильный предмет-блок — берём напрямую, без запросов к ItemsAdder.
        if (item.getType().isBlock()) {
            // A vanilla block item is answered from its own type, with no API call.
            return item.getType();
        }
        try {
            // Сначала спрашиваем CustomBlock, затем id предмета.
            final CustomBlock customBlock = CustomBlock.byItemStack(item);
            // A CustomBlock item is resolved through getMaterialById on its namespaced id. If that
            // gives null, the item id path below runs as well.
            if (customBlock != null) {
                final Material fromBlock = getMaterialById(customBlock.getNamespacedID());
                if (fromBlock != null) {
                    return fromBlock;
                }
            }
            // getItemId checks CustomBlock before CustomStack and logs its own failures. A blank
            // result means the API does not know the item.
            final String id = getItemId(item);
            if (id.isBlank()) {
                return null;
            }
            // For a stack-only id, getMaterialById looks for a CustomBlock with that id and
            // returns null if none resolves.
            return getMaterialById(id);
        } catch (Throwable ignored) {
            return null;
        }
    }

    public static String normalize(final String id) {
        // Example: "  NS:Axe " becomes "ns:axe". Locale.ROOT keeps lowercasing the same under any
        // default locale, and null becomes "".
        return id == null ? "" : id.trim().toLowerCase(Locale.ROOT);
    }

    public static boolean idsMatch(final String first, final String second) {
        final String a = normalize(first);
        final String b = normalize(second);
        // A blank side never matches, so two null ids do not count as equal.
        if (a.isBlank() || b.isBlank()) {
            return false;
        }
        if (a.equals(b)) {
            return true;
        }
        // Only the first colon matters. A prefixed id matches a bare one when its text after that
        // colon equals the bare id.
        final int aColon = a.indexOf(':');
        final int bColon = b.indexOf(':');
        // Examples: "ns:axe" and "axe" give true through the first clause. "ns:axe" and
        // "other:axe" give false, since both have colons and they differ.
        return (bColon == -1 && aColon != -1 && a.substring(aColon + 1).equals(b))
                || (aColon == -1 && bColon != -1 && b.substring(bColon + 1).equals(a));
    }

    private void logMissing(final Set<String> guard, final String prefix, final String id) {
        // Set.add returns true only for a key not seen before, and the concurrent set lets only
        // one thread win it, so each key warns once.
        if (guard.add(prefix + decodedText10() + id)) {
            // The warning is built from prefix, id and fixed decoded texts.
            plugin.getLogger().warning(decodedText13() + prefix + decodedText12() + id + decodedText11());
        }
    }

    /**
     * Same dedup pattern as logMissing, with a different key separator and the throwable's message
     * appended.
     */
    private void logFailure(
            final Set<String> guard,
            final String prefix,
            final String id,
            final Throwable error
    ) {
        // The guard key leaves out the error, so a second, different failure for the same prefix
        // and id is not logged.
        if (guard.add(prefix + decodedText14() + id)) {
            plugin.getLogger().warning(decodedText17() + prefix + decodedText16() + id + decodedText15() + error.getMessage());
        }
    }

    /**
     * Bootstrap with the call-site shape (Lookup, name, type, static args), which bootstrapType
     * matches. The name and type arguments are not read, and the result always returns a String.
     */
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int key, int shiftA, int shiftB) {
        char[] text = encoded.toCharArray();
        int length = text.length;
        // checksum depends only on the length, so every character of a given text shares it.
        int checksum = length * shiftB;
        for (int index = 0; index < length; index++) {
            // Since * and >> bind tighter than ^, the mask is decodeKey ^ (index*key) ^
            // (index>>shiftA) ^ checksum. With 9045 + 24967 = 34012 evaluated before the XORs,
            // decodeKey depends on the class name hash, so renaming or moving the class changes
            // every decoded text. For length 4, key 12, shiftA 1 and shiftB 24, index 3 gets
            // decodeKey ^ 36 ^ 1 ^ 96. The compound ^= keeps only the low 16 bits.
            text[index] ^= decodeKey ^ index * key ^ (index >> shiftA) ^ checksum;
        }
        String decoded = new String(text);
        // The constant handle takes no arguments and returns the decoded String, which matches
        // noArgsType.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Returns the text cached in slot 0, building it on first use. This text is the marker tested
     * in getItemStackById.
     */
    private static String decodedText0() {
        CallSiteCell cell = CallSiteCell.cells.get(0);
        if (cell == null) {
            try {
                // If two threads race, both may decode, but keep stores only the first cell and
                // both go on with that stored cell.
                cell = CallSiteCell.keep(0, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubf81", 1, 6, 20), null);
            } catch (LinkageError error) {
                // A linkage failure is cached too, so every later call rethrows the same error and
                // does not retry.
                cell = CallSiteCell.keep(0, null, error);
            }
        }
        try {
            // The (String) cast and the empty argument list give invokeExact the exact type
            // ()String. site has already checked that the target has this type.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the Throwable unchecked. The throw keyword here only tells the
            // compiler the method ends.
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Caches the handle to method a in slot 1, which all decodedText methods share. A lookup
     * failure is stored as a LinkageError and rethrown by every later get.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCell cell = CallSiteCell.cells.get(1);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(ItemsAdderBridge.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cell = CallSiteCell.keep(1, null, CallSiteCell.failure(error));
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(1, null, error);
            }
        }
        return (MethodHandle) cell.get();
    }

    /**
     * Mirrors the signature of a, parameter by parameter. findStatic fails with
     * NoSuchMethodException if the two drift apart.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class[7];
        parameters[0] = MethodHandles.Lookup.class;
        parameters[1] = String.class;
        parameters[2] = MethodType.class;
        parameters[3] = String.class;
        parameters[4] = int.class;
        parameters[5] = int.class;
        parameters[6] = int.class;
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The type ()String, passed as the call-site type and checked against the built target in
     * CallSiteCell.site.
     */
    private static MethodType noArgsType() {
        Class<?>[] parameters = new Class[0];
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Slot 2. It supplies the prefix for missing-id warnings in getItemStackById.
     */
    private static String decodedText1() {
        CallSiteCell cell = CallSiteCell.cells.get(2);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(2, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubfa6\ubfb7\ubfb3\ubf87", 12, 1, 24), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 3. It supplies the prefix for failure warnings in getItemStackById.
     */
    private static String decodedText2() {
        CallSiteCell cell = CallSiteCell.cells.get(3);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(3, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubf86\ubf98\ubf8c\ubf8b", 3, 5, 16), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 4. It supplies the prefix for failure warnings in matchesId.
     */
    private static String decodedText3() {
        CallSiteCell cell = CallSiteCell.cells.get(4);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(4, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubffa\ubfe4\ubff0\ubff7", 3, 2, 15), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 5. It supplies the fixed prefix for getItemId failures.
     */
    private static String decodedText4() {
        CallSiteCell cell = CallSiteCell.cells.get(5);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(5, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubfee\ubfe3\ubfe5\ubfe6\ubfeb", 3, 3, 7), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 6. It supplies the fixed text logged in place of an id by getItemId.
     */
    private static String decodedText5() {
        CallSiteCell cell = CallSiteCell.cells.get(6);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(6, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubef2\ubef7\ubee9\ubef8\ubefd\ubee5\ubef8\ubee7\ubef3\ubea5\ubee7\ubef8\ubee7\ubeed", 2, 3, 22), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 7. It supplies the marker that enables the short-name retry in isBlockOfId.
     */
    private static String decodedText6() {
        CallSiteCell cell = CallSiteCell.cells.get(7);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(7, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubf8d", 12, 3, 24), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 8. It supplies the prefix for failure warnings in isBlockOfId.
     */
    private static String decodedText7() {
        CallSiteCell cell = CallSiteCell.cells.get(8);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(8, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubf4f\ubf48\ubf51\ubf54\ubf60", 9, 1, 26), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 9. It supplies the leading text of the canInteract warning.
     */
    private static String decodedText8() {
        CallSiteCell cell = CallSiteCell.cells.get(9);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(9, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubbad\ubb84\ubbd3\ubb88\ubba6\ubbeb\ubba3\ubbae\ubbc7\ubbc4\ubb93\ubbc9\ubbe6\ubbe6\ubbfc\ubbed\ubb06\ubb19\ubb53\ubb0e\ubb2d\ubb6b\ubb31\ubb37\ubb4c\ubb5a\ubb46\ubb5e\ubb23\ubb6f\ubb76\ubb3b\ubaaa\uba9f\uba96\uba96\ubab0\uba8a\ubab7\ubabf\ubac6\ubad9\uba89\uba9b", 8, 6, 25), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 10. It supplies the marker that enables the short-name retry in getMaterialById.
     */
    private static String decodedText9() {
        CallSiteCell cell = CallSiteCell.cells.get(10);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(10, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubf91", 7, 3, 4), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 11. It supplies the separator between prefix and id in logMissing dedup keys.
     */
    private static String decodedText10() {
        CallSiteCell cell = CallSiteCell.cells.get(11);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(11, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubf9c\ubfce\ubfc5\ubfda\ubfc1\ubfd6\ubfd6\ubfe2\ubfb4", 5, 6, 1), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 12. It supplies the closing text of the missing-id warning.
     */
    private static String decodedText11() {
        CallSiteCell cell = CallSiteCell.cells.get(12);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(12, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubfae\ubfac", 11, 1, 19), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 13. It supplies the text between prefix and id in the missing-id warning.
     */
    private static String decodedText12() {
        CallSiteCell cell = CallSiteCell.cells.get(13);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(13, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubfbf\ubfb4", 12, 4, 24), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 14. It supplies the opening text of the missing-id warning.
     */
    private static String decodedText13() {
        CallSiteCell cell = CallSiteCell.cells.get(14);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(14, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ube32\ube0d\ube1a\ube10\ube01\ube31\ube12\ube10\ube0c\ube19\ube4d\ube01\ube0f\ube42\ube01\ube08\ube3c\ube32\ube35\ube2d\ube24\ubea7\ube72\ube35\ube21\ube6f", 2, 2, 18), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 15. It supplies the separator between prefix and id in logFailure dedup keys.
     */
    private static String decodedText14() {
        CallSiteCell cell = CallSiteCell.cells.get(15);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(15, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubfdd\ubf88\ubf94\ubf95\ubfae\ubfbe\ubfa2\ubfbc\ubf97", 9, 2, 8), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 16. It supplies the text between id and error message in failure warnings.
     */
    private static String decodedText15() {
        CallSiteCell cell = CallSiteCell.cells.get(16);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(16, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubfa9\ubfb3\ubfa0", 7, 5, 11), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 17. It supplies the text between prefix and id in failure warnings.
     */
    private static String decodedText16() {
        CallSiteCell cell = CallSiteCell.cells.get(17);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(17, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ube1f\ube59\ube5e\ube19\ube7e\ube41\ube56\ube5c\ube5d\ube6d\ube4e\ube4c\ube43\ube56\ube02\ube07", 2, 3, 25), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * Slot 18, the last of the 19 slots. It supplies the opening text of failure warnings.
     */
    private static String decodedText17() {
        CallSiteCell cell = CallSiteCell.cells.get(18);
        if (cell == null) {
            try {
                cell = CallSiteCell.keep(18, CallSiteCell.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\ubea2\ube8e\ubed6\ubeb8\ubebd\ube8d\ubed2\ubec2\ubee0\ubef6\ube4e\ube0f\ube15\ube20\ube28\ube0f\ube59\ube5d\ube26", 13, 5, 17), null);
            } catch (LinkageError error) {
                cell = CallSiteCell.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCell.pass(thrown);
        }
    }

    /**
     * An immutable holder for either a resolved value or the LinkageError met while resolving it.
     * Call-site linking failures are likewise cached and rethrown on each use.
     */
    private static final class CallSiteCell {
        /**
         * Slot 0 and slots 2 to 18 hold the texts, and slot 1 holds the bootstrap handle. A new
         * text needs a new slot and a larger size.
         */
        static final AtomicReferenceArray<CallSiteCell> cells = new AtomicReferenceArray<>(19);

        /**
         * Either a CallSite or a MethodHandle, depending on the slot, and null when error is set.
         */
        final Object value;

        /**
         * When non-null, get throws it instead of returning value.
         */
        final LinkageError error;

        CallSiteCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static CallSiteCell keep(int cell, Object value, LinkageError error) {
            // compareAndSet from null means the first stored cell is never replaced. Reading the
            // slot back returns that winner, even when this call lost the race.
            cells.compareAndSet(cell, null, new CallSiteCell(value, error));
            return cells.get(cell);
        }

        Object get() {
            if (error != null) {
                // The same error instance is thrown on every call, so a failed slot stays failed.
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // The argument order is lookup, name, type and then the static arguments, which
                // matches the parameters of a.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // arguments[2] is the requested MethodType. A target of any other type is rejected
                // here rather than at invokeExact.
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                // Errors pass through unchanged. Any other Throwable is wrapped in
                // BootstrapMethodError, which is a LinkageError, so the decodedText methods catch
                // it and cache it.
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Links a dynamic constant. The bootstrap must take a Lookup first and at least two
         * parameters, and the identity handle casts its result to the Class given in arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned unchanged, without wrapping.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // The default is IncompatibleClassChangeError. Access, missing-method and
            // missing-field exceptions swap in their matching Error types.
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
            // The cause chain keeps the original cause, or the reflective exception itself when it
            // has none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at each call site, so a checked Throwable can be
         * thrown without a throws clause. The method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
