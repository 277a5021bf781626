/*
 * Builds and opens a paged inventory menu that lists a player's regions sorted by title, one
 * region per slot above the bottom row, with optional previous, close and next controls in that
 * bottom row. populate creates the holder and inventory, decorates it, fills the entries, hands
 * off to addNavigation and opens the inventory last; each placed item gets a click handler on the
 * same holder slot. Config paths, keys, item names and placeholder names come from static
 * accessors. Each accessor decodes an encoded literal once through a method-handle bootstrap and
 * caches the resulting call site in a shared atomic array, one index per accessor. That array and
 * the static xorKey are the only state shared between instances.
 */
package menu7;

import gui.MenuHolder;

import core.MenuContext;

import settings.Settings;

import claims4.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Holds only the page index, which is fixed at construction. Navigation never changes it; it asks
 * context.openPage for the neighbouring index instead.
 */
public final class PagedItemMenu {

    /**
     * Zero-based page number, never negative once the constructor has run.
     */
    private final int page;

    public PagedItemMenu(int page) {
        // Clamps negative requests, so -3 becomes page 0 and the start offset computed in populate
        // is never negative.
        this.page = Math.max(0, page);
    }

    public void populate(MenuContext context, Player user) {
        // The holder must exist before the inventory because createInventory takes it. Click
        // handlers are registered on it later by slot number, matching the slots written with
        // setItem.
        MenuHolder holder = new MenuHolder(holderName());
        // The title is resolved per user from the configured path and key, with an empty
        // placeholder map.
        Inventory inventory = context.createInventory(holder, context.menuConfig().title(user, titlePath(), titleKey(), Map.of()));
        // Decoration runs before entries and navigation, so any slot it fills that is later
        // written by setItem shows the entry or control instead.
        context.decorate(inventory);
        // The case-insensitive sort keeps the page layout independent of letter case, so "alpha"
        // comes before "Beta". The list is materialised so entries can be addressed by absolute
        // index.
        List<Region> regions = context.regionsOf(user).stream().sorted(Comparator.comparing(Region::getTitle, String.CASE_INSENSITIVE_ORDER)).toList();
        // Page size equals the first bottom-row slot, so entries fill every slot above it and the
        // bottom row stays free for navigation; with bottomRowStart 45, each page holds 45
        // regions.
        int pageSize = context.bottomRowStart(inventory);
        // Absolute index of this page's first region, for example page 2 with size 45 starts at
        // 90.
        int start = page * pageSize;
        // With 100 regions on page 2, end is min(135, 100) = 100, giving ten entries. For a page
        // past the end, such as page 3 (start 135), end stays 100, the loop never runs and the
        // page is empty.
        int end = Math.min(start + pageSize, regions.size());
        for (int index = start; index < end; index++) {
            Region region = regions.get(index);
            // Converts the absolute index to a page-relative slot, so index 92 on page 2 lands in
            // slot 2.
            int slot = index - start;
            // Builds the base icon before configuration is applied on top of it.
            ItemStack stack = toItemStack(context, region);
            // The configured look from entryPath and entryKey is applied over the base stack.
            // entryName and a one-line lore list are the same for every region; only the
            // placeholder map from describeItem differs per region.
            inventory.setItem(slot, context.menuConfig().decorateItem(user, entryPath(), entryKey(), stack, entryName(), List.of(entryLore()), describeItem(region)));
            // The handler captures this region's id and the current page when the menu is built,
            // so a click always targets the region drawn in that slot; false and
            // Settings.PROTECTIONS are passed to openRegion unchanged.
            holder.onClick(slot, (clicker, event) -> context.openRegion(clicker, region.getUniqueId(), false, page, Settings.PROTECTIONS));
        }
        // Passes the full region count, not the entries on this page, so the next control can tell
        // whether any later page has content.
        addNavigation(context, user, holder, inventory, regions.size(), pageSize);
        // Opening happens last, so every item and click handler is in place before the player can
        // interact.
        context.open(user, inventory);
    }

    /**
     * Places up to three bottom-row controls, each gated by its own config toggle. Default slots
     * are offsets from bottomRowStart: previous at +0, close at +4, next at +8. A negative
     * configured slot skips the control entirely, with no item and no handler.
     */
    private void addNavigation(MenuContext context, Player user, MenuHolder holder, Inventory inventory, int totalItems, int pageSize) {
        // Page 0 never offers a previous control, so the handler below never requests page -1.
        if (page > 0 && context.menuConfig().isEnabled(previousTogglePath(), previousToggleKey())) {
            // The fallback slot is bottomRowStart itself, the leftmost bottom slot, for example
            // 45.
            int slot = context.menuConfig().slot(previousSlotPath(), previousSlotKey(), context.bottomRowStart(inventory));
            // A configured slot below zero disables placement of this control.
            if (slot >= 0) {
                // ARROW and previousItemName are passed as the default material and name, with no
                // lore and no placeholders.
                inventory.setItem(slot, context.menuConfig().item(user, previousItemPath(), previousItemKey(), Material.ARROW, previousItemName(), List.of(), Map.of()));
                // The guard above ensures page is at least 1 here, so page - 1 is at least 0.
                holder.onClick(slot, (clicker, event) -> context.openPage(clicker, page - 1));
            }
        }
        // Close has no page condition and appears on every page whenever its toggle is enabled.
        if (context.menuConfig().isEnabled(closeTogglePath(), closeToggleKey())) {
            // With bottomRowStart 45, the default close slot is 49.
            int slot = context.menuConfig().slot(closeSlotPath(), closeSlotKey(), context.bottomRowStart(inventory) + 4);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(user, closeItemPath(), closeItemKey(), Material.BARRIER, closeItemName(), List.of(), Map.of()));
                // The close handler depends only on the clicker, not on the page or any region.
                holder.onClick(slot, (clicker, event) -> context.closeMenu(clicker));
            }
        }
        // A next control appears only if regions remain past this page. With size 45 and 100
        // regions, page 1 gives 90 < 100, so it is shown; page 2 gives 135 < 100, so it is hidden.
        if ((page + 1) * pageSize < totalItems && context.menuConfig().isEnabled(nextTogglePath(), nextToggleKey())) {
            // With bottomRowStart 45, the default next slot is 53.
            int slot = context.menuConfig().slot(nextSlotPath(), nextSlotKey(), context.bottomRowStart(inventory) + 8);
            // As with the other controls, a negative configured slot leaves the next control out.
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(user, nextItemPath(), nextItemKey(), Material.ARROW, nextItemName(), List.of(), Map.of()));
                // Requests the following page index; the check above ensures it holds at least one
                // region.
                holder.onClick(slot, (clicker, event) -> context.openPage(clicker, page + 1));
            }
        }
    }

    /**
     * Maps each placeholder name to its text for one region, with numbers rendered by
     * Integer.toString. Map.ofEntries throws on a null value or a duplicate key, so every getter
     * used here must return non-null and all placeholder strings must differ; otherwise populate
     * fails for the whole menu. A null or blank note is replaced by defaultAlias.
     */
    private Map<String, String> describeItem(Region region) {
        return Map.ofEntries(
                Map.entry(namePlaceholder(), region.getTitle()),
                Map.entry(ownerPlaceholder(), region.getOwnerName()),
                Map.entry(idPlaceholder(), region.getUniqueId().toString()),
                Map.entry(worldPlaceholder(), region.getWorldName()),
                Map.entry(typePlaceholder(), region.getTypeName()),
                Map.entry(xPlaceholder(), Integer.toString(region.getCenterX())),
                Map.entry(yPlaceholder(), Integer.toString(region.getCenterY())),
                Map.entry(zPlaceholder(), Integer.toString(region.getCenterZ())),
                Map.entry(radiusXPlaceholder(), Integer.toString(region.getRadiusX())),
                Map.entry(radiusYPlaceholder(), Integer.toString(region.getRadiusY())),
                Map.entry(radiusZPlaceholder(), Integer.toString(region.getRadiusZ())),
                Map.entry(priorityPlaceholder(), Integer.toString(region.getPriority())),
                Map.entry(aliasPlaceholder(), region.getNote() == null || region.getNote().isBlank() ? defaultAlias() : region.getNote())
        );
    }

    /**
     * Chooses the base icon for a region from one of two sources.
     */
    private ItemStack toItemStack(MenuContext context, Region region) {
        // When the context supplies a protection block manager, its itemFor result is used as is
        // and the region's own icon is ignored.
        if (context != null && context.protectionBlockManager() != null) {
            return context.protectionBlockManager().itemFor(region);
        }
        // Fallback path: the region's stored icon material.
        Material material = region.getIcon();
        // The wall-mounted head is not an item form, so without this mapping the check below would
        // turn it into an emerald block; the standing head keeps the intended look.
        if (material == Material.PLAYER_WALL_HEAD) {
            return new ItemStack(Material.PLAYER_HEAD);
        }
        // Null, air and block-only materials cannot serve as an inventory item, so an emerald
        // block is used for them.
        if (material == null || material.isAir() || !material.isItem()) {
            return new ItemStack(Material.EMERALD_BLOCK);
        }
        return new ItemStack(material);
    }

    /**
     * Because + binds tighter than ^, the two numbers are added first and the sum is then XORed
     * with the hex constant and the hash of the fully qualified class name. Renaming or moving the
     * class therefore changes the key, and every encoded literal decodes to different text. Only
     * the low 16 bits matter after the char cast in a().
     */
    private static int xorKey = 12379 + 9937 ^ 0xa8a86d9c ^ PagedItemMenu.class.getName().hashCode();

    // Bootstrap that decodes an obfuscated string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int salt, int shift, int seed) {
        // toCharArray returns a fresh array, so the encoded argument is left untouched while
        // characters are rewritten in place.
        char[] chars = encoded.toCharArray();
        // One mask shared by every character, computed as length times seed; a 3-character input
        // with seed 2 gets 6.
        int lengthMask = chars.length * seed;
        for (int index = 0; index < chars.length; index++) {
            // XOR is its own inverse, so the same formula maps encoded text back to plain text.
            // For a generic index 2 with salt 5 and shift 1, the extra terms are 10 and 1. The
            // shift term stays zero for indices below 2 to the power of shift.
            chars[index] = (char) (chars[index] ^ xorKey ^ (index * salt) ^ (index >> shift) ^ lengthMask);
        }
        String value = new String(chars);
        // The constant handle has type ()String and the call site's target never changes, so once
        // it is cached, later calls return this string without decoding again.
        return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }
    /**
     * Every string accessor below follows this pattern with its own cell index; this one uses
     * index 0. The first call links and caches a call site, and later calls only read the cell and
     * invoke its target.
     */
    private static String holderName() {
            // The cell is read without locking; null means this accessor has not been linked yet.
            CallSiteLink cached = CallSiteLink.cells.get(0);
            if (cached == null) {
                try {
                    // The arguments after bootstrapHandle reach a() in order: lookup, the name
                    // "_", the expected ()String type, the encoded text, then salt, shift and
                    // seed.
                    cached = CallSiteLink.keep(0, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3ae5\u3ae0\u3af4\u3af4\u3aec\u3ad5\u3acb\u3acd\u3ac2\u3ac4\u3aa0", 7, 4, 2), null);
                } catch (LinkageError failure) {
                    // A linkage failure is stored instead of thrown here; get() below rethrows it,
                    // so this and all later calls fail with the same error and linking is never
                    // retried.
                    cached = CallSiteLink.keep(0, null, failure);
                }
            }
            // get() either returns the cached call site or throws the stored error, which the
            // catch below passes on unchanged.
            try {
                // The (String) cast makes the invokeExact call type exactly ()String, matching the
                // constant target. Without it, the call would be typed as returning Object and
                // invokeExact would throw WrongMethodTypeException.
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                // pass rethrows the original Throwable without wrapping; the throw keyword only
                // tells the compiler the method ends here.
                throw CallSiteLink.pass(thrown);
            }
        }
    // Resolves the decoding bootstrap method by its name, caching the handle.
    private static MethodHandle bootstrapHandle() {
            // Index 1 caches the handle to a(), shared by all 42 string accessors. Each accessor
            // asks for it only while its own cell is still empty.
            CallSiteLink cached = CallSiteLink.cells.get(1);
            if (cached == null) {
                try {
                    // The lookup is by the name "a" and the exact bootstrapType, so renaming a()
                    // or changing its parameter list makes every string accessor fail.
                    cached = CallSiteLink.keep(1, MethodHandles.lookup().findStatic(PagedItemMenu.class, "a",
                        bootstrapType()), null);
                } catch (ReflectiveOperationException failure) {
                    // A checked reflection failure, for example NoSuchMethodException, is turned
                    // into the matching LinkageError so it can be cached and caught like any other
                    // linkage failure.
                    cached = CallSiteLink.keep(1, null, CallSiteLink.failure(failure));
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(1, null, failure);
                }
            }
            // If this throws a cached error inside a string accessor's try block, that accessor
            // caches the same error in its own cell.
            return (MethodHandle) cached.get();
        }

    /**
     * Must match a()'s declared signature exactly: Lookup, String, MethodType, String and three
     * ints, returning CallSite; otherwise findStatic cannot locate it.
     */
    private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

    /**
     * The no-argument String type passed as the call-site type; site() checks the linked target
     * against it, and MethodHandles.constant(String.class, ...) produces exactly this type.
     */
    private static MethodType stringType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }
    private static String titlePath() {
            // Index 2; supplies the path argument for the menu title lookup in populate.
            CallSiteLink cached = CallSiteLink.cells.get(2);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(2, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a35\u3a3c\u3a3c\u3a10\u3a0c\u3a11\u3a73\u3a61\u3a72\u3a48\u3a58", 11, 6, 18), null);
                } catch (LinkageError failure) {
                    // Like every catch of this form, this turns a BootstrapMethodError from site()
                    // or a cached bootstrap failure into a permanent failure for this cell.
                    cached = CallSiteLink.keep(2, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String titleKey() {
            // Index 3; supplies the key passed together with titlePath when resolving the title.
            CallSiteLink cached = CallSiteLink.cells.get(3);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(3, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3b7a\u3b7e\u3b6b\u3b6b\u3b0a\u3b54\u3b46\u3b44\u3b2f\u3b6d\u3b39\u3b02\u3b13\u3b11\u3b0a\u3bf5\u3bfa\u3bee\u3bd2\u3bda\u3bdb\u3b8f\u3baf\u3bbb\u3bb6\u3b97\u3b94", 9, 1, 15), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(3, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String entryPath() {
            // Index 4; supplies the config path used by decorateItem for every region entry.
            CallSiteLink cached = CallSiteLink.cells.get(4);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(4, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a2f\u3a2a\u3a3e\u3a3e\u3a26\u3a1f\u3a01\u3a07\u3a08\u3a0e\u3a6a", 7, 6, 20), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(4, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String entryKey() {
            // Index 5; supplies the key paired with entryPath for each entry.
            CallSiteLink cached = CallSiteLink.cells.get(5);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(5, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3aa5\u3ab3\u3ab2\u3abd\u3abd\u3abd", 1, 2, 14), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(5, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String entryName() {
            // Index 6; supplies the name argument given to decorateItem, identical for every
            // region on every page.
            CallSiteLink cached = CallSiteLink.cells.get(6);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(6, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a9a\u3a9c\u3a8f\u3ab1\u3ae2\u3aae\u3ad2\u3ad6\u3adf\u3abf\u3aed\u3af8\u3a1b\u3a0b\u3a0e\u3a37\u3a3a\u3a2c\u3a56\u3a40\u3a53\u3a35\u3a66\u3a74\u3b97\u3b84\u3b96\u3bfc\u3bbe\u3ba2\u3bd4\u3bc5\u3be9\u3be3\u3bbf\u3b08\u3b09\u3b1e\u3b22", 11, 1, 3), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(6, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String entryLore() {
            // Index 7; its value becomes the only element of the lore list for each entry.
            CallSiteLink cached = CallSiteLink.cells.get(7);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(7, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a73\u3a77\u3a63\u3a63\u3a01\u3a5f\u3a4c\u3a4e\u3a22\u3a60\u3a35\u3a0e\u3a1c\u3a1e\u3a04\u3afb\u3afb\u3aef\u3ad2\u3ada\u3ad8\u3a8c\u3ab0\u3aa4\u3aa2\u3a93\u3a86\u3ac2\u3a91\u3b7f\u3b76\u3b61\u3b50\u3b58\u3b03\u3b48\u3b34\u3b20\u3b2c", 9, 6, 4), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(7, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String previousTogglePath() {
            // Index 8; supplies the path of the toggle that enables the previous-page control.
            CallSiteLink cached = CallSiteLink.cells.get(8);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(8, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a69\u3a62\u3a65\u3a77\u3a5a\u3a55\u3a58\u3a4c\u3a3a\u3a22\u3a35", 9, 1, 14), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(8, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String previousToggleKey() {
            // Index 9; supplies the key checked alongside previousTogglePath.
            CallSiteLink cached = CallSiteLink.cells.get(9);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(9, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a73\u3a7b\u3a72\u3a6b\u3a43\u3a5f\u3a4b\u3a37", 10, 2, 16), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(9, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String previousSlotPath() {
            // Index 10; supplies the path for the previous control's slot, which falls back to
            // bottomRowStart.
            CallSiteLink cached = CallSiteLink.cells.get(10);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(10, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a35\u3a3a\u3a31\u3a17\u3a16\u3a65\u3a7c\u3a74\u3a46\u3a5a\u3ab1", 13, 1, 18), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(10, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String previousSlotKey() {
            // Index 11; supplies the key paired with previousSlotPath.
            CallSiteLink cached = CallSiteLink.cells.get(11);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(11, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a93\u3a9b\u3a92\u3a8b\u3aa2\u3abe\u3aaa\u3ad6", 10, 3, 12), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(11, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String previousItemPath() {
            // Index 12; supplies the path for the previous control's item, built with ARROW as the
            // default material.
            CallSiteLink cached = CallSiteLink.cells.get(12);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(12, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a77\u3a73\u3a64\u3a61\u3a7a\u3a7a\u3a57\u3a44\u3a58\u3a5f\u3a48", 6, 5, 12), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(12, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String previousItemKey() {
            // Index 13; supplies the key paired with previousItemPath.
            CallSiteLink cached = CallSiteLink.cells.get(13);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(13, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3aa3\u3aaf\u3aaa\u3a8f\u3a82\u3afa\u3af2\u3ac2", 14, 4, 10), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(13, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String previousItemName() {
            // Index 14; supplies the display name passed when building the previous control's
            // item.
            CallSiteLink cached = CallSiteLink.cells.get(14);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(14, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3957\u395e\u395d\u3950\u3911\u3942\u3946\u3949\u396f\u3930\u397c\u3977\u397c\u3967\u3965\u3967\u390d\u3914\u391e\u391b\u3947\u391d\u3913\u3900\u392e\u3935\u393f\u3921\u393b\u3962\u392e\u3925\u39d2\u39de", 4, 3, 28), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(14, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String closeTogglePath() {
            // Index 15; supplies the path of the toggle for the close control, which is checked on
            // every page.
            CallSiteLink cached = CallSiteLink.cells.get(15);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(15, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a01\u3a0d\u3a02\u3a2f\u3a2c\u3a54\u3a51\u3a7a\u3a6e\u3a61\u3a8e", 14, 5, 22), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(15, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String closeToggleKey() {
            // Index 16; supplies the key checked alongside closeTogglePath.
            CallSiteLink cached = CallSiteLink.cells.get(16);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(16, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3abd\u3aba\u3ab4\u3ab8", 4, 5, 23), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(16, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String closeSlotPath() {
            // Index 17; supplies the path for the close control's slot, defaulting to
            // bottomRowStart + 4.
            CallSiteLink cached = CallSiteLink.cells.get(17);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(17, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3ad2\u3add\u3ad7\u3af1\u3af2\u3a81\u3a99\u3a91\u3aa7\u3abb\u3a51", 13, 2, 3), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(17, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String closeSlotKey() {
            // Index 18; supplies the key paired with closeSlotPath.
            CallSiteLink cached = CallSiteLink.cells.get(18);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(18, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3af1\u3af6\u3af8\u3af4", 4, 3, 4), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(18, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String closeItemPath() {
            // Index 19; supplies the path for the close control's item, built with BARRIER as the
            // default material.
            CallSiteLink cached = CallSiteLink.cells.get(19);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(19, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a35\u3a34\u3a2c\u3a38\u3a2c\u3a29\u3a23\u3a39\u3a32\u3a30\u3a28", 3, 6, 18), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(19, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String closeItemKey() {
            // Index 20; supplies the key paired with closeItemPath.
            CallSiteLink cached = CallSiteLink.cells.get(20);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(20, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a89\u3a81\u3a9e\u3aa1", 11, 4, 26), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(20, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String closeItemName() {
            // Index 21; supplies the display name for the close control's item.
            CallSiteLink cached = CallSiteLink.cells.get(21);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(21, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u38d5\u38dd\u38dd\u38d1\u3896\u38cc\u38c3\u38f5\u38e6\u38b8\u38e7\u38ed\u38f0\u3892\u389b\u3890\u3899\u3881\u3888\u388c\u38f6\u38b7\u38b3\u38ac\u38ac\u38ec\u3853\u3859\u385f\u384a", 5, 2, 19), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(21, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String nextTogglePath() {
            // Index 22; supplies the path of the toggle for the next-page control, consulted only
            // when a later page has regions.
            CallSiteLink cached = CallSiteLink.cells.get(22);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(22, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a56\u3a53\u3a47\u3a47\u3a5f\u3a66\u3a78\u3a7e\u3a71\u3a77\u3a13", 7, 4, 15), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(22, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String nextToggleKey() {
            // Index 23; supplies the key checked alongside nextTogglePath.
            CallSiteLink cached = CallSiteLink.cells.get(23);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(23, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3af5\u3af6\u3af3\u3af7", 8, 4, 6), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(23, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String nextSlotPath() {
            // Index 24; supplies the path for the next control's slot, defaulting to
            // bottomRowStart + 8.
            CallSiteLink cached = CallSiteLink.cells.get(24);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(24, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a35\u3a31\u3a26\u3a23\u3a38\u3a38\u3a15\u3a06\u3a1a\u3a1d\u3a0a", 6, 5, 18), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(24, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String nextSlotKey() {
            // Index 25; supplies the key paired with nextSlotPath.
            CallSiteLink cached = CallSiteLink.cells.get(25);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(25, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3ab1\u3ab6\u3abf\u3a8f", 12, 4, 23), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(25, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String nextItemPath() {
            // Index 26; supplies the path for the next control's item, built with ARROW as the
            // default material.
            CallSiteLink cached = CallSiteLink.cells.get(26);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(26, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3ae5\u3aeb\u3ae2\u3ac5\u3ac0\u3aca\u3aa9\u3aa8\u3a9a\u3a97\u3a9e", 12, 6, 2), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(26, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String nextItemKey() {
            // Index 27; supplies the key paired with nextItemPath.
            CallSiteLink cached = CallSiteLink.cells.get(27);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(27, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a8d\u3a8a\u3a83\u3ab3", 12, 2, 24), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(27, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String nextItemName() {
            // Index 28; supplies the display name for the next control's item.
            CallSiteLink cached = CallSiteLink.cells.get(28);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(28, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u39c5\u39c2\u39d3\u39d0\u39bb\u39f6\u39f0\u3981\u398d\u39dc\u39a2\u39a7\u39a6\u3943\u3943\u395f\u397f\u3968\u3970\u397b\u394d\u3917\u3912\u3935\u392e\u397e\u38c0\u38c5\u38df\u38ed", 10, 3, 27), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(28, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String namePlaceholder() {
            // Index 29; supplies the placeholder key mapped to the region title in describeItem.
            // All placeholder keys from index 29 to 41 must be distinct, or Map.ofEntries throws.
            CallSiteLink cached = CallSiteLink.cells.get(29);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(29, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3aef\u3af5\u3ae0\u3ad3\u3ac6\u3ab2", 13, 4, 5), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(29, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String ownerPlaceholder() {
            // Index 30; supplies the placeholder key mapped to the owner name.
            CallSiteLink cached = CallSiteLink.cells.get(30);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(30, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3afc\u3af0", 1, 2, 11), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(30, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String idPlaceholder() {
            // Index 31; supplies the placeholder key mapped to the region id's string form.
            CallSiteLink cached = CallSiteLink.cells.get(31);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(31, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a9b\u3a83\u3a87\u3ab0\u3a8f\u3aa2\u3ada", 11, 2, 18), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(31, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String worldPlaceholder() {
            // Index 32; supplies the placeholder key mapped to the world name.
            CallSiteLink cached = CallSiteLink.cells.get(32);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(32, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3ae3\u3afc\u3aec\u3afc\u3ae2", 7, 6, 3), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(32, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String typePlaceholder() {
            // Index 33; supplies the placeholder key mapped to the type name.
            CallSiteLink cached = CallSiteLink.cells.get(33);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(33, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3ac3\u3ad2\u3ad4\u3ac3\u3af4", 9, 4, 11), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(33, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String xPlaceholder() {
            // Index 34; supplies the placeholder key mapped to the centre X coordinate.
            CallSiteLink cached = CallSiteLink.cells.get(34);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(34, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3aee", 12, 2, 21), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(34, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String yPlaceholder() {
            // Index 35; supplies the placeholder key mapped to the centre Y coordinate.
            CallSiteLink cached = CallSiteLink.cells.get(35);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(35, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3ae7", 11, 3, 29), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(35, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String zPlaceholder() {
            // Index 36; supplies the placeholder key mapped to the centre Z coordinate.
            CallSiteLink cached = CallSiteLink.cells.get(36);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(36, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3aea", 14, 5, 19), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(36, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String radiusXPlaceholder() {
            // Index 37; supplies the placeholder key mapped to the X radius.
            CallSiteLink cached = CallSiteLink.cells.get(37);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(37, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3afd\u3aef\u3ae9\u3ae5\u3afe\u3af9", 1, 4, 2), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(37, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String radiusYPlaceholder() {
            // Index 38; supplies the placeholder key mapped to the Y radius.
            CallSiteLink cached = CallSiteLink.cells.get(38);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(38, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a5b\u3a7a\u3a5c\u3a51\u3a5d\u3a56\u3a71\u3a79", 6, 1, 20), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(38, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String radiusZPlaceholder() {
            // Index 39; supplies the placeholder key mapped to the Z radius.
            CallSiteLink cached = CallSiteLink.cells.get(39);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(39, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a32\u3a11\u3a33\u3a25\u3a3b\u3a3b\u3a20\u3a1b", 5, 6, 25), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(39, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String priorityPlaceholder() {
            // Index 40; supplies the placeholder key mapped to the priority.
            CallSiteLink cached = CallSiteLink.cells.get(40);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(40, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3a11\u3a3a\u3a05\u3a20\u3a36\u3a45\u3a4b\u3a7b", 14, 2, 29), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(40, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String aliasPlaceholder() {
            // Index 41; supplies the placeholder key mapped to the note, or to defaultAlias when
            // the note is null or blank.
            CallSiteLink cached = CallSiteLink.cells.get(41);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(41, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3abe\u3aa1\u3aad\u3aa0\u3a8c\u3a92", 9, 5, 13), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(41, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }
    private static String defaultAlias() {
            // Index 42, the last cell of the array; supplies the text used for the alias
            // placeholder when a region has no usable note.
            CallSiteLink cached = CallSiteLink.cells.get(42);
            if (cached == null) {
                try {
                    cached = CallSiteLink.keep(42, CallSiteLink.site(bootstrapHandle(),
                        MethodHandles.lookup(),
                        "_", stringType(),
                        "\u3acc\u3ac2\u3ad9\u3ae6\u3af8", 13, 3, 7), null);
                } catch (LinkageError failure) {
                    cached = CallSiteLink.keep(42, null, failure);
                }
            }
            try {
                return (String) ((CallSite) cached.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw CallSiteLink.pass(thrown);
            }
        }

    // Caches each linked call site (or its linkage failure) once per slot.
    private static final class CallSiteLink {
        /**
         * Holds 43 cells, indices 0 to 42, each owned by exactly one accessor. Adding an accessor
         * needs a fresh index and a larger length, or get and compareAndSet throw
         * IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteLink> cells = new AtomicReferenceArray<>(43);
        /**
         * In every shown use, exactly one of value and error is non-null: a linked result with a
         * null error, or a null value with the failure.
         */
        final Object value;
        final LinkageError error;

        CallSiteLink(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs a link only while the cell is still null. If two threads link at
         * once, the first stored result wins and both return that stored object; a later,
         * different outcome is dropped, so each cell's result, failure included, is fixed for the
         * life of the class.
         */
        static CallSiteLink keep(int slot, Object value, LinkageError error) {
            cells.compareAndSet(slot, null, new CallSiteLink(value, error));
            return cells.get(slot);
        }

        Object get() {
            // Rethrows the same stored error instance, so every caller sees the stack trace of the
            // first failure.
            if (this.error != null) {
                throw this.error;
            }
            return this.value;
        }

        /**
         * Runs the bootstrap and accepts its result only if it is a CallSite whose target type
         * equals the requested type.
         */
        static Object site(MethodHandle bootstrap, Object... parameters) {
            try {
                // invokeWithArguments spreads the array across the bootstrap's seven parameters,
                // unboxing the three trailing Integers to int.
                Object result = bootstrap.invokeWithArguments(parameters);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // parameters[2] is the MethodType the accessor passed, stringType(); a()'s
                // constant handle has that exact type, so the check passes.
                if (((CallSite) result).getTarget().type().equals(parameters[2])) {
                    return result;
                }
                throw new WrongMethodTypeException();
            } catch (Error failure) {
                throw failure;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... parameters) {
            try {
                if (bootstrap.type().parameterCount() >= 2
                        && bootstrap.type().parameterType(0) == MethodHandles.Lookup.class) {
                    return MethodHandles.identity((Class<?>) parameters[2])
                            .invoke(bootstrap.invokeWithArguments(parameters));
                }
            } catch (Error failure) {
                throw failure;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
            throw new BootstrapMethodError();
        }

        /**
         * Converts a reflective lookup failure into the LinkageError that the same failure would
         * raise during JVM linkage.
         */
        static LinkageError failure(ReflectiveOperationException failure) {
            // If reflection already wrapped a LinkageError as the cause, that error is returned
            // directly.
            if (failure.getCause() instanceof LinkageError) {
                return (LinkageError) failure.getCause();
            }
            // The fallback type is IncompatibleClassChangeError. The three exception types are
            // unrelated classes, so at most one of the checks below replaces it.
            LinkageError error = new IncompatibleClassChangeError(failure.getMessage());
            if (failure instanceof IllegalAccessException) {
                error = new IllegalAccessError(failure.getMessage());
            }
            if (failure instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(failure.getMessage());
            }
            if (failure instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(failure.getMessage());
            }
            // The new error has no cause yet, so initCause succeeds; it records the inner cause
            // when one exists, otherwise the reflection exception itself.
            error.initCause(failure.getCause() == null ? failure : failure.getCause());
            return error;
        }

        /**
         * T is inferred as RuntimeException at each call site, so any Throwable, checked ones
         * included, is rethrown unchanged without being declared. The erased cast never fails, and
         * the RuntimeException return type lets callers write throw pass(...) so the compiler
         * treats the path as ending.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

}
