/*
 * Builds and opens a paged inventory menu of one protection's stored backups for a player. The
 * menu holds a summary item, one clickable item per backup, an empty-state item, and previous,
 * back and next buttons whose clicks reopen menus through the MenuContext. openMenu first checks
 * that the region exists, that access is allowed and that backups are enabled. It then lays out
 * items using config sections, keys, default texts and placeholder names returned by the private
 * static String accessors. Each accessor decodes its text on first use through the method a,
 * reached via a MethodHandle, and caches the resulting CallSite, or the LinkageError from building
 * it, in its own slot of LinkageCache.cells. Static setup has an order: decodeKey is set first,
 * then timeFormatter, whose pattern already goes through this decoding path.
 */
package backupmenu;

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
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bralevan.axoprotectionblock.backup.ProtectionBackupMetadata;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Paged inventory menu listing the stored backups of a protection.
 */
public final class BackupMenu {
    /**
     * Shared by every instance. It is built once in the static block from datePattern() and reused
     * by buildBackupInfo to render each backup's creation time.
     */
    private static final DateTimeFormatter timeFormatter;
    /**
     * Identifies the protection whose backups are listed. It is passed to findRegion, listMetadata
     * and every click handler, so navigation stays on the same protection.
     */
    private final UUID protectionId;
    /**
     * Must be true for openMenu to get past its access check. It is also forwarded unchanged to
     * the menus opened by clicks, and to Settings.defaults when no filter is given.
     */
    private final boolean ownerOnly;
    /**
     * Clamped to zero or more in the constructor. This class only forwards it to the region,
     * details and list menus; the shown code does not reorder the backup list by it.
     */
    private final int sortOrder;
    /**
     * Never null after construction, because the constructor substitutes defaults. It is forwarded
     * unchanged to every menu opened from a click.
     */
    private final Settings backupFilter;
    /**
     * Zero-based page index, clamped to zero or more. Together with the per-page slot count it
     * picks which slice of the backup list is drawn, and the navigation handlers reopen the list
     * at page - 1 or page + 1.
     */
    private final int page;
    /**
     * Holds the low 32 bits of System.nanoTime() from class load. Nothing in this class reads it
     * after that.
     */
    // mixes in the class name the embedded strings were encoded with
    private static int decodeKey = 31990 + 29479 ^ 0x9b7804c9 ^ "eb.gi".hashCode();

    static {
        // Runs after decodeKey's initializer because static initializers execute in source order.
        // datePattern() decodes through a, which reads decodeKey, so moving this block above that
        // field would decode before the key holds its value. An Error thrown here fails class
        // initialization, and later uses of BackupMenu then fail with NoClassDefFoundError.
        timeFormatter = DateTimeFormatter.ofPattern(datePattern());
    }

    /**
     * Normalizes inputs so the rest of the class can rely on them. A negative sortOrder or page
     * becomes 0, so page -3 opens page 0, and a null filter is replaced by
     * Settings.defaults(ownerOnly). protectionId is stored as given.
     */
    public BackupMenu(UUID protectionId, boolean ownerOnly, int sortOrder, Settings filter, int page) {
        this.protectionId = protectionId;
        this.ownerOnly = ownerOnly;
        this.sortOrder = Math.max(0, sortOrder);
        this.backupFilter = filter == null ? Settings.defaults(ownerOnly) : filter;
        this.page = Math.max(0, page);
    }

    /**
     * Builds a fresh MenuHolder and inventory on each call and ends by opening it for the player,
     * so nothing is stored on the instance and one BackupMenu can be opened repeatedly. It returns
     * early with a message when the region is missing or access is refused. It sends the player
     * back to the region menu when backups are disabled.
     */
    public void openMenu(MenuContext context, Player player) {
        // orElse(null) turns the Optional into a plain null check, so a missing region ends the
        // method before any inventory is built.
        Region region = context.findRegion(protectionId).orElse(null);
        if (region == null) {
            context.messenger().sendMessage(player, missingRegionKey());
            return;
        }
        // Passes only when ownerOnly is true and canViewBackups accepts the player. With ownerOnly
        // false the player always receives the no-access message and nothing opens.
        if (!ownerOnly || !context.canViewBackups(player)) {
            context.messenger().sendMessage(player, noAccessKey());
            return;
        }
        // When the backup service reports disabled, the player is told and reopened on the region
        // menu with the same sort order and filter, instead of seeing an empty list.
        if (!context.backups().enabled()) {
            context.messenger().sendMessage(player, backupsDisabledKey());
            context.openRegion(player, protectionId, ownerOnly, sortOrder, backupFilter);
            return;
        }
        // The order returned by listMetadata is the display order. Entry i lands in slot 9 + (i -
        // start) on its page.
        List<ProtectionBackupMetadata> backups = context.backups().listMetadata(protectionId);
        // Computed once and reused as placeholders for the title, summary, empty-state and
        // navigation items. Each backup entry gets its own richer map instead.
        Map<String, String> protectionInfo = buildProtectionInfo(region, backups.size(), context.backups().maxBackupsPerProtection());

        // The holder collects the slot click handlers registered below. Its id comes from
        // menuId().
        MenuHolder holder = new MenuHolder(menuId());
        // Requests at least 18 slots, or the backup count + 9 when that is larger: 5 backups ask
        // for 18, and 20 backups ask for 29. Whatever size createInventory actually produces is
        // what bottomRowStart measures later.
        Inventory inventory = context.createInventory(holder, context.menuConfig().title(player, titleSection(), titleKey(), protectionInfo), Math.max(18, backups.size() + 9));
        // Decoration is applied before any item is placed, so the items set below replace
        // decoration that sits in the same slots.
        context.decorate(inventory);

        // Each optional element passes two gates: isEnabled must return true, and its configured
        // slot must not be negative. The summary's fallback slot is 4, the middle of the top row.
        if (context.menuConfig().isEnabled(summarySection(), summaryKey())) {
            int summarySlot = context.menuConfig().slot(summarySlotSection(), summarySlotKey(), 4);
            // Only negative slot values are filtered here; a configured negative slot hides the
            // summary even while it is enabled.
            if (summarySlot >= 0) {
                ItemStack summary = context.menuConfig().item(player, summaryItemSection(), summaryItemKey(), Material.WRITABLE_BOOK, summaryDefaultName(), List.of(summaryDefaultLore()), protectionInfo);
                inventory.setItem(summarySlot, summary);
                // A summary click hands the current protection, view settings and page to
                // handleSummaryClick, so the caller can return to this exact page.
                holder.onClick(summarySlot, (p, event) -> context.handleSummaryClick(p, protectionId, ownerOnly, sortOrder, backupFilter, page));
            }
        }

        // Row zero, slots 0 to 8, is left for the summary, so backup entries always start at the
        // second row.
        int slotStart = 9;
        int bottomRow = context.bottomRowStart(inventory);
        // Entry slots per page run from slot 9 up to the bottom row; a bottomRowStart of 45 gives
        // 36 per page. The clamp to at least 1 keeps start and the next-page test from multiplying
        // by zero or a negative number, which would pin every page to the first entries.
        int usableSlots = Math.max(1, bottomRow - slotStart);
        // With 36 slots per page, page 2 covers indexes 72 to 107, and end caps at the list size,
        // so 80 backups give end 80 and eight entries. A page past the last leaves start at or
        // beyond end and draws no entries.
        int start = page * usableSlots;
        int end = Math.min(start + usableSlots, backups.size());

        // The empty-state item appears only when there are no backups at all. An out-of-range page
        // on a non-empty list shows neither entries nor this item.
        if (backups.isEmpty()) {
            if (context.menuConfig().isEnabled(emptySection(), emptyKey())) {
                // The fallback slot 22 is the middle of the third row.
                int empty = context.menuConfig().slot(emptySlotSection(), emptySlotKey(), 22);
                if (empty >= 0) {
                    inventory.setItem(empty, context.menuConfig().item(player, emptyItemSection(), emptyItemKey(), Material.BARRIER, emptyDefaultName(), List.of(emptyDefaultLore()), protectionInfo));
                }
            }
        } else {
            // Iterates only this page's slice; the slot offset restarts at 9 on every page.
            for (int i = start; i < end; i++) {
                ProtectionBackupMetadata meta = backups.get(i);
                int slot = slotStart + (i - start);
                // Placeholders are rebuilt for each entry because they carry that backup's id,
                // time, source and sizes alongside the region data.
                Map<String, String> placeholders = buildBackupInfo(meta, region, backups.size(), context.backups().maxBackupsPerProtection());
                // The fallback material comes from materialForSource, so entries of different
                // sources get different default icons.
                ItemStack item = context.menuConfig().item(
                        player,
                        entryItemSection(),
                        entryItemKey(),
                        materialForSource(meta),
                        entryDefaultName(),
                        List.of(entryDefaultLore()),
                        placeholders
                );
                inventory.setItem(slot, item);
                // The lambda captures this iteration's meta, so a click opens the details of the
                // backup drawn in that slot and passes the current page along for the return trip.
                holder.onClick(slot, (p, event) -> context.openBackupDetails(p, protectionId, meta.id(), ownerOnly, sortOrder, backupFilter, page));
            }
        }

        // The previous button only exists from page 1 on, because the page check runs first and
        // short-circuits. Its fallback slot is the first slot of the bottom row.
        if (page > 0 && context.menuConfig().isEnabled(previousSection(), previousKey())) {
            int prev = context.menuConfig().slot(previousSlotSection(), previousSlotKey(), context.bottomRowStart(inventory));
            if (prev >= 0) {
                ItemStack prevItem = context.menuConfig().item(player, previousItemSection(), previousItemKey(), Material.ARROW, previousDefaultName(), List.of(), protectionInfo);
                inventory.setItem(prev, prevItem);
                // page - 1 is at least 0 here, since this handler is only registered when page >
                // 0.
                holder.onClick(prev, (p, event) -> context.openBackupList(p, protectionId, ownerOnly, sortOrder, backupFilter, page - 1));
            }
        }

        // The back button does not depend on paging and is placed on every page when enabled. Its
        // fallback slot is bottom row + 4.
        if (context.menuConfig().isEnabled(backSection(), backKey())) {
            int back = context.menuConfig().slot(backSlotSection(), backSlotKey(), context.bottomRowStart(inventory) + 4);
            if (back >= 0) {
                ItemStack backItem = context.menuConfig().item(player, backItemSection(), backItemKey(), Material.BARRIER, backDefaultName(), List.of(), protectionInfo);
                inventory.setItem(back, backItem);
                // Back returns to the region menu with the same sort order and filter; the page
                // index is not carried over.
                holder.onClick(back, (p, event) -> context.openRegion(p, protectionId, ownerOnly, sortOrder, backupFilter));
            }
        }

        // The next button is shown only when entries remain after this page. With 36 per page and
        // 40 backups, page 0 tests 36 < 40 and shows it, while page 1 tests 72 < 40 and does not.
        // Its fallback slot is bottom row + 8.
        if ((page + 1) * usableSlots < backups.size() && context.menuConfig().isEnabled(nextSection(), nextKey())) {
            int next = context.menuConfig().slot(nextSlotSection(), nextSlotKey(), context.bottomRowStart(inventory) + 8);
            if (next >= 0) {
                ItemStack nextItem = context.menuConfig().item(player, nextItemSection(), nextItemKey(), Material.ARROW, nextDefaultName(), List.of(), protectionInfo);
                inventory.setItem(next, nextItem);
                holder.onClick(next, (p, event) -> context.openBackupList(p, protectionId, ownerOnly, sortOrder, backupFilter, page + 1));
            }
        }

        // Opening comes last, so the player sees the finished layout with every handler already
        // registered. When two elements resolve to the same slot, the later setItem call decides
        // which item is shown.
        context.open(player, inventory);
    }

    /**
     * Map.of throws NullPointerException on a null key or value and IllegalArgumentException on
     * duplicate keys. Every region getter must therefore return non-null, and the five token
     * accessors must return distinct strings. The location value joins the world name and the
     * center x, y and z with single spaces, for example a world name followed by 10 64 -20.
     */
    private Map<String, String> buildProtectionInfo(Region region, int count, int max) {
        return Map.of(regionNameToken(), region.getTitle(), regionOwnerToken(), region.getOwnerName(), regionLocationToken(), region.getWorldName() + " " + region.getCenterX() + " " + region.getCenterY() + " " + region.getCenterZ(), backupCountToken(), Integer.toString(count), backupLimitToken(), Integer.toString(max));
    }

    /**
     * Map.entry and Map.ofEntries also reject nulls and duplicate keys, so all twelve keys must
     * differ and every metadata value must be non-null. createdAt is read as epoch milliseconds
     * and converted in the JVM's default time zone before formatting, so the shown time follows
     * the host's zone.
     */
    private Map<String, String> buildBackupInfo(ProtectionBackupMetadata meta, Region region, int total, int max) {
        return Map.ofEntries(
                Map.entry(entryRegionNameToken(), region.getTitle()),
                Map.entry(entryRegionOwnerToken(), region.getOwnerName()),
                Map.entry(backupOwnerToken(), meta.ownerName()),
                Map.entry(entryBackupCountToken(), Integer.toString(total)),
                Map.entry(entryBackupLimitToken(), Integer.toString(max)),
                Map.entry(backupIdToken(), meta.id()),
                Map.entry(shortIdToken(), shortenId(meta.id())),
                Map.entry(createdAtToken(),
                        timeFormatter.format(Instant.ofEpochMilli(meta.createdAt()).atZone(ZoneId.systemDefault()))),
                Map.entry(sourceToken(), meta.source()),
                Map.entry(blockCountToken(), Integer.toString(meta.blockCount())),
                Map.entry(volumeToken(), Long.toString(meta.volume())),
                Map.entry(worldToken(), meta.worldName()));
    }

    /**
     * Returns an empty string for null and otherwise keeps at most 17 characters: a 36-character
     * id yields its first 17, and a 10-character id is returned whole.
     */
    private String shortenId(String id) {
        if (id == null) {
            return "";
        }
        return id.length() > 17 ? id.substring(0, 17) : id;
    }

    /**
     * Picks the entry's fallback icon from the backup source. Lowercasing with Locale.ROOT makes
     * the match ignore case the same way under any server locale, and any unmatched source gets
     * BOOK.
     */
    private Material materialForSource(ProtectionBackupMetadata meta) {
        String source = meta.source().toLowerCase(Locale.ROOT);
        int kind = -1;
        // The hash code only selects a candidate case; equals then confirms the match. A different
        // string that happens to share the hash still ends up with kind -1.
        switch (source.hashCode()) {
            case 3005871:
                if (source.equals(clockSourceName())) {
                    kind = 0;
                }
                break;
            case 94742588:
                if (source.equals(beaconSourceName())) {
                    kind = 1;
                }
                break;
            default:
                break;
        }
        // Maps the kind index to a material: 0 gives CLOCK, 1 gives BEACON, and anything else
        // gives BOOK.
        Material material;
        switch (kind) {
            case 0:
                material = Material.CLOCK;
                break;
            case 1:
                material = Material.BEACON;
                break;
            default:
                material = Material.BOOK;
                break;
        }
        return material;
    }

    // Decodes an embedded string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int salt, int shift, int fold) {
        // toCharArray returns a new array, so the loop rewrites a copy and the argument string
        // itself is untouched.
        char[] chars = encoded.toCharArray();
        final int length = chars.length;
        // This mask depends only on length and fold, so every character of one string gets the
        // same value; for example, length 7 with fold 4 gives 28.
        final int terminal = length * fold;
        // Each character is XORed with four masks in turn. Because these are compound assignments
        // to a char, each result is narrowed to 16 bits, so only the low 16 bits of decodeKey and
        // of the other masks affect the output. The order of the XORs does not matter, but each
        // mask must stay for the output to stay the same.
        for (int index = 0; index < length; index++) {
            char current = chars[index];
            current ^= decodeKey;
            // This mask grows with the position: with salt 3, index 5 contributes 15, while index
            // 0 contributes nothing.
            current ^= index * salt;
            // The shifted index changes only every 2 to the power shift positions: with shift 2,
            // indexes 0 to 3 contribute 0 and indexes 4 to 7 contribute 1.
            current ^= index >> shift;
            current ^= terminal;
            chars[index] = current;
        }
        // The constant handle has type ()String, which matches the noArgsType() that
        // LinkageCache.site checks. A ConstantCallSite's target can never be replaced, so the
        // decoded value is fixed once built.
        String value = new String(chars);
        return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }

    /**
     * Supplies the pattern for timeFormatter through cell 0. Every String accessor below follows
     * the same path. The first call builds the call site through bootstrapHandle() and stores it
     * with keep; a LinkageError raised while building is stored instead, so later calls rethrow
     * that same error. The cached target is then invoked.
     */
    private static String datePattern() {
        // Reads the current entry without locking; null means no thread has stored a result for
        // this index yet.
        LinkageCache linked = LinkageCache.cells.get(0);
        if (linked == null) {
            try {
                // If two threads get here at once, both may decode, but keep's compareAndSet
                // stores only the first result and both threads continue with that one.
                linked = LinkageCache.keep(0,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f5e\u7f5f\u7f5c\u7f5d\u7f0e\u7f6f\u7f6c\u7f0d\u7f4a\u7f4b\u7f0c\u7f65\u7f62\u7f11\u7f45\u7f44",
                        1, 3, 2), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(0, null, error);
            }
        }
        try {
            // The (String) cast gives this invokeExact call the type ()String, exactly the
            // target's type; without the cast, invokeExact throws WrongMethodTypeException.
            // Anything thrown, including a cached LinkageError from get(), is rethrown unchanged
            // through pass.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Resolves a once through cell 1 and returns the same handle to every accessor. Renaming a or
     * changing its parameters makes findStatic fail, and the resulting NoSuchMethodError is
     * cached, so every later accessor fails the same way.
     */
    private static MethodHandle bootstrapHandle() {
        LinkageCache linked = LinkageCache.cells.get(1);
        if (linked == null) {
            try {
                // findStatic can reach the private method a because this lookup is created inside
                // BackupMenu itself.
                linked = LinkageCache.keep(1, MethodHandles.lookup().findStatic(BackupMenu.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // Reflective failures are converted by failure into the matching LinkageError, so
                // this cell, like the others, only ever stores errors of that type.
                linked = LinkageCache.keep(1, null, LinkageCache.failure(error));
            } catch (LinkageError error) {
                linked = LinkageCache.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Must list a's parameters exactly: Lookup, String, MethodType, String and three ints,
     * returning CallSite. findStatic matches on this full type.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The ()String type that every decoded call site must have. LinkageCache.site compares each
     * target against it, and the (String) casts at each invokeExact depend on it.
     */
    private static MethodType noArgsType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Supplies the message key sent when findRegion returns empty; its result is cached in cell 2
     * after the first use.
     */
    private static String missingRegionKey() {
        LinkageCache linked = LinkageCache.cells.get(2);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(2,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f55\u7f48\u7f54\u7f50\u7f61\u7f7a\u7f37\u7f0e\u7f1a\u7f0b\u7f6c\u7f2d\u7f33\u7fd3\u7fc6\u7fd6",
                        10, 2, 2), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the message sent just before the player is returned to the region menu because the
     * backup service reports disabled; cached in cell 3.
     */
    private static String backupsDisabledKey() {
        LinkageCache linked = LinkageCache.cells.get(3);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(3,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7e85\u7e87\u7e86\u7e8f\u7e96\u7e92\u7e92\u7ecd\u7e8b\u7e87\u7e9e\u7e8d\u7e89\u7e86\u7e8c\u7e8c",
                        1, 5, 30), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the identifier given to each new MenuHolder; cell 4 is first filled by the first
     * openMenu call that passes all three early checks.
     */
    private static String menuId() {
        LinkageCache linked = LinkageCache.cells.get(4);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(4,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fb7\u7fb5\u7fb4\u7fbd\u7fa4\u7fa0\u7fa0", 1, 4, 30), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the config section for the inventory title, read together with titleKey() and the
     * protection placeholders; cell 5.
     */
    private static String titleSection() {
        LinkageCache linked = LinkageCache.cells.get(5);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(5,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fa1\u7fa3\u7fa2\u7fab\u7fb2\u7fb6\u7fb6", 1, 4, 28), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key inside titleSection() for the menu title; cell 6.
     */
    private static String titleKey() {
        LinkageCache linked = LinkageCache.cells.get(6);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(6,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7d7a\u7d71\u7d74\u7d63\u7d35\u7d64\u7d56\u7d53\u7d51\u7d0c\u7d4a\u7d37\u7d3e\u7d30\u7d34\u7d3f\u7d01\u7d5a\u7d0a\u7d09\u7d1f\u7d01\u7df2",
                        6, 2, 23), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section that isEnabled checks, together with summaryKey(), before any summary
     * slot is looked up; cell 7.
     */
    private static String summarySection() {
        LinkageCache linked = LinkageCache.cells.get(7);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(7,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fd8\u7fd3\u7fc9\u7fc9\u7fef\u7fe2\u7ff9", 8, 5, 27), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the enable key for the summary item, used only together with summarySection(); cell
     * 8.
     */
    private static String summaryKey() {
        LinkageCache linked = LinkageCache.cells.get(8);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(8,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fcc\u7fd0\u7fd1\u7fe8\u7fed\u7f89", 13, 1, 28), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section holding the summary's slot, whose fallback is slot 4; cell 9.
     */
    private static String summarySlotSection() {
        LinkageCache linked = LinkageCache.cells.get(9);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(9,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fe9\u7fe4\u7ff5\u7fcb\u7fc4\u7fbf\u7faf", 14, 1, 20), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the slot key paired with summarySlotSection(); a configured negative value hides
     * the summary; cell 10.
     */
    private static String summarySlotKey() {
        LinkageCache linked = LinkageCache.cells.get(10);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(10,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7ff2\u7fe8\u7fe2\u7fd1\u7fc9\u7fc3", 11, 3, 25), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section from which the summary item is built, with WRITABLE_BOOK as the
     * fallback material; cell 11.
     */
    private static String summaryItemSection() {
        LinkageCache linked = LinkageCache.cells.get(11);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(11,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fca\u7fc3\u7fde\u7fdc\u7ff7\u7fe8\u7fe4", 10, 1, 25), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the item key paired with summaryItemSection(); cell 12.
     */
    private static String summaryItemKey() {
        LinkageCache linked = LinkageCache.cells.get(12);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(12,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f7c\u7f68\u7f70\u7f71\u7f7f\u7f63", 5, 4, 4), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the default name passed to menuConfig().item for the summary, rendered with the
     * protection placeholders; cell 13.
     */
    private static String summaryDefaultName() {
        LinkageCache linked = LinkageCache.cells.get(13);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(13,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7e35\u7e3e\u7e3b\u7e2c\u7e7a\u7e2b\u7e19\u7e1c\u7e1e\u7e43\u7e05\u7e78\u7e71\u7e7f\u7e7b\u7e70\u7e4e\u7e15\u7e58\u7e5b\u7e41\u7e4f\u7eab\u7ef8\u7eac\u7ebb\u7ea6\u7e9c\u7e82\u7e95\u7ec4\u7e8a\u7ef0\u7efa\u7ef8",
                        6, 2, 10), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the summary's default lore. It is wrapped by List.of as a single line, and List.of
     * would reject a null value; cell 14.
     */
    private static String summaryDefaultLore() {
        LinkageCache linked = LinkageCache.cells.get(14);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(14,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7c23\u7c2c\u7c24\u7c2f\u7c7f\u7c2a\u7c25\u7c2c\u7c2e\u7c77\u7c3c\u7c3d\u7c32\u7c38\u7c21\u7c26\u7c14\u7c4b\u7c0b\u7c14\u7c08\u7c02\u7c1b\u7c44\u7c10\u7c03\u7c13\u7c15\u7c0d\u7c1e\u7c52\u7c12\u7c70\u7c6f\u7c7f",
                        2, 1, 24), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the empty-state enable check, which is consulted only when the
     * backup list is empty; cell 15.
     */
    private static String emptySection() {
        LinkageCache linked = LinkageCache.cells.get(15);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(15,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fca\u7fc1\u7fdb\u7fdb\u7ffd\u7ff0\u7feb", 8, 4, 25), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the enable key paired with emptySection(); cell 16.
     */
    private static String emptyKey() {
        LinkageCache linked = LinkageCache.cells.get(16);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(16,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f6d\u7f6d\u7f68\u7f64\u7f51", 8, 3, 3), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section holding the empty-state slot, whose fallback is 22; cell 17.
     */
    private static String emptySlotSection() {
        LinkageCache linked = LinkageCache.cells.get(17);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(17,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fc4\u7fc4\u7fc3\u7fc4\u7fdf\u7fd9\u7fc7", 3, 3, 23), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the slot key paired with emptySlotSection(); cell 18.
     */
    private static String emptySlotKey() {
        LinkageCache linked = LinkageCache.cells.get(18);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(18,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f55\u7f54\u7f53\u7f5e\u7f6f", 9, 1, 11), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the empty-state item, which falls back to BARRIER; cell 19.
     */
    private static String emptyItemSection() {
        LinkageCache linked = LinkageCache.cells.get(19);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(19,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fff\u7ff8\u7ff6\u7ffa\u7ff8\u7ff9\u7ff6", 4, 5, 22), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the item key paired with emptyItemSection(); cell 20.
     */
    private static String emptyItemKey() {
        LinkageCache linked = LinkageCache.cells.get(20);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(20,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f67\u7f6d\u7f76\u7f70\u7f73", 2, 3, 1), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the default name of the empty-state item, rendered with the protection
     * placeholders; cell 21.
     */
    private static String emptyDefaultName() {
        LinkageCache linked = LinkageCache.cells.get(21);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(21,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fc1\u7fc5\u7fd1\u7fd1\u7fb3\u7fed\u7ffe\u7ffc\u7f91\u7fd3\u7f94\u7fae\u7fa3\u7fb2\u7fa7\u7f5b\u7f4c\u7f18\u7f64\u7f70\u7f7e\u7f7f\u7f1a\u7f4e\u7f13\u7f22\u7f34\u7f29\u7f2b\u7e85\u7ece\u7ed8\u7ee4\u7ee5",
                        9, 3, 5), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the single default lore line of the empty-state item; cell 22.
     */
    private static String emptyDefaultLore() {
        LinkageCache linked = LinkageCache.cells.get(22);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(22,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7d29\u7d2c\u7d3b\u7d3a\u7d5f\u7d00\u7d10\u7d13\u7d70\u7d23\u7d77\u7d7c\u7d46\u7d46\u7d40\u7d4d\u7db6\u7de3\u7dbc\u7da9\u7d80\u7d80\u7d86\u7dd3\u7de0\u7de0\u7de5\u7de9\u7ddc\u7d83\u7dd9\u7dd2\u7c36\u7c29",
                        8, 5, 17), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section used for every backup entry item. Entries have no enable check or slot
     * setting; their slots come from the page arithmetic in openMenu; cell 23.
     */
    private static String entryItemSection() {
        LinkageCache linked = LinkageCache.cells.get(23);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(23,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f07\u7f02\u7f0a\u7f1c\u7f08\u7f0b\u7f32", 6, 3, 14), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the item key for backup entries, paired with entryItemSection(); cell 24.
     */
    private static String entryItemKey() {
        LinkageCache linked = LinkageCache.cells.get(24);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(24,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f05\u7f04\u7f00\u7f0a\u7f1b\u7f1c", 2, 2, 16), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the default name of each backup entry, rendered with that entry's buildBackupInfo
     * placeholders rather than the protection map; cell 25.
     */
    private static String entryDefaultName() {
        LinkageCache linked = LinkageCache.cells.get(25);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(25,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7e81\u7e8b\u7e8d\u7e9f\u7ecb\u7ea3\u7ea2\u7eb2\u7ea0\u7efc\u7ec9\u7ec1\u7eda\u7edd\u7efa\u7ef4\u7eef\u7eb5\u7efb\u7e1d\u7e05\u7e12\u7e05\u7e63\u7e26\u7e22\u7e39\u7e3a\u7e5d\u7e57\u7e10\u7e5b\u7e6e\u7e65\u7e64",
                        7, 4, 14), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the default lore line of backup entries, also rendered with the entry's own
     * placeholders; cell 26.
     */
    private static String entryDefaultLore() {
        LinkageCache linked = LinkageCache.cells.get(26);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(26,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7c00\u7c0e\u7c04\u7c02\u7c5a\u7c0e\u7c1b\u7c17\u7c01\u7c59\u7c10\u7c2c\u7c2b\u7c20\u7c33\u7c31\u7c2f\u7c71\u7c33\u7c21\u7c35\u7c3e\u7c5d\u7c07\u7c46\u7c46\u7c41\u7c56\u7c4d\u7c4b\u7c18\u7c5d\u7c63\u7c7d\u7c6f",
                        3, 6, 25), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the previous-button enable check, which is reached only when page >
     * 0; cell 27.
     */
    private static String previousSection() {
        LinkageCache linked = LinkageCache.cells.get(27);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(27,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fd3\u7fd4\u7fda\u7fd6\u7fd4\u7fd5\u7fda", 4, 6, 26), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the enable key paired with previousSection(); cell 28.
     */
    private static String previousKey() {
        LinkageCache linked = LinkageCache.cells.get(28);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(28,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f5f\u7f59\u7f42\u7f55\u7f57\u7f55\u7f43\u7f41", 4, 2, 5), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the previous button's slot, whose fallback is the first slot of the
     * bottom row; cell 29.
     */
    private static String previousSlotSection() {
        LinkageCache linked = LinkageCache.cells.get(29);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(29,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f70\u7f7f\u7f69\u7f5d\u7f57\u7f5e\u7f29", 12, 4, 3), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the slot key paired with previousSlotSection(); cell 30.
     */
    private static String previousSlotKey() {
        LinkageCache linked = LinkageCache.cells.get(30);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(30,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f1f\u7f10\u7f10\u7f3e\u7f33\u7f40\u7f55\u7f46", 13, 2, 13), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the previous button item, which falls back to ARROW; cell 31.
     */
    private static String previousItemSection() {
        LinkageCache linked = LinkageCache.cells.get(31);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(31,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f28\u7f28\u7f2f\u7f28\u7f33\u7f35\u7f2b", 3, 6, 11), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the item key paired with previousItemSection(); cell 32.
     */
    private static String previousItemKey() {
        LinkageCache linked = LinkageCache.cells.get(32);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(32,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fdf\u7fde\u7fcc\u7fd0\u7fca\u7fcf\u7fc8\u7fc9", 3, 3, 21), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the default name of the previous button, which is given an empty lore list; cell
     * 33.
     */
    private static String previousDefaultName() {
        LinkageCache linked = LinkageCache.cells.get(33);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(33,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7e7b\u7e7c\u7e6d\u7e6e\u7e04\u7e49\u7e4f\u7e3e\u7e30\u7e61\u7e1f\u7e1a\u7e1a\u7eff\u7eff\u7ee3\u7ec7\u7ed0\u7ec8\u7ec3\u7ef4\u7eb0\u7ebc\u7e91\u7e97\u7e82\u7f7a\u7f6a\u7f7b\u7f1c\u7f52\u7f47\u7f32\u7f30",
                        10, 2, 8), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the back button's enable check, which is evaluated on every page;
     * cell 34.
     */
    private static String backSection() {
        LinkageCache linked = LinkageCache.cells.get(34);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(34,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f6b\u7f69\u7f68\u7f61\u7f78\u7f7c\u7f7c", 1, 3, 2), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the enable key paired with backSection(); cell 35.
     */
    private static String backKey() {
        LinkageCache linked = LinkageCache.cells.get(35);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(35,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f35\u7f35\u7f32\u7f35", 3,
                        5, 20), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the back button's slot, whose fallback is bottom row + 4; cell 36.
     */
    private static String backSlotSection() {
        LinkageCache linked = LinkageCache.cells.get(36);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(36,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7ff6\u7ff6\u7ff0\u7ff7\u7fef\u7fe9\u7ff6", 3, 1, 21), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the slot key paired with backSlotSection(); cell 37.
     */
    private static String backSlotKey() {
        LinkageCache linked = LinkageCache.cells.get(37);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(37,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f3d\u7f3b\u7f36\u7f3b", 5,
                        2, 22), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the back button item, which falls back to BARRIER, the same
     * fallback material as the empty-state item; cell 38.
     */
    private static String backItemSection() {
        LinkageCache linked = LinkageCache.cells.get(38);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(38,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fcd\u7fc4\u7fd8\u7fda\u7ff2\u7fed\u7fe0", 10, 3, 24), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the item key paired with backItemSection(); cell 39.
     */
    private static String backItemKey() {
        LinkageCache linked = LinkageCache.cells.get(39);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(39,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f75\u7f73\u7f7e\u7f73", 5,
                        5, 4), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the default name of the back button, which is shown with no lore; cell 40.
     */
    private static String backDefaultName() {
        LinkageCache linked = LinkageCache.cells.get(40);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(40,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7eed\u7ee5\u7ee5\u7ee9\u7eaf\u7ef5\u7efa\u7ecc\u7edc\u7e82\u7edd\u7ed7\u7ecb\u7ea9\u7ea0\u7eab\u7ea5\u7ebd\u7eb4\u7eb0\u7ecb\u7e8a\u7e8e\u7e91\u7e92\u7ed2\u7e6d\u7e67\u7e60\u7e75",
                        5, 5, 13), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the next-button enable check, which is evaluated only after the
     * remaining-entries test passes; cell 41.
     */
    private static String nextSection() {
        LinkageCache linked = LinkageCache.cells.get(41);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(41,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7ff6\u7ffc\u7fe5\u7fe4\u7fc5\u7fc9\u7fd1", 9, 4, 21), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the enable key paired with nextSection(); cell 42.
     */
    private static String nextKey() {
        LinkageCache linked = LinkageCache.cells.get(42);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(42,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f49\u7f44\u7f53\u7f41", 6,
                        2, 8), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the next button's slot, whose fallback is bottom row + 8, the ninth
     * slot of that row; cell 43.
     */
    private static String nextSlotSection() {
        LinkageCache linked = LinkageCache.cells.get(43);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(43,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fca\u7fc5\u7fd3\u7fe7\u7fed\u7fe4\u7f93", 12, 6, 25), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the slot key paired with nextSlotSection(); cell 44.
     */
    private static String nextSlotKey() {
        LinkageCache linked = LinkageCache.cells.get(44);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(44,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f11\u7f14\u7f1b\u7f21", 14,
                        4, 30), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the section for the next button item, which falls back to ARROW; cell 45.
     */
    private static String nextItemSection() {
        LinkageCache linked = LinkageCache.cells.get(45);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(45,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7ff6\u7ffc\u7fe5\u7fe4\u7fc5\u7fc9\u7fd1", 9, 3, 21), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the item key paired with nextItemSection(); cell 46.
     */
    private static String nextItemKey() {
        LinkageCache linked = LinkageCache.cells.get(46);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(46,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f01\u7f06\u7f0f\u7f3f", 12,
                        2, 26), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the default name of the next button, which is shown with no lore; cell 47.
     */
    private static String nextDefaultName() {
        LinkageCache linked = LinkageCache.cells.get(47);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(47,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7e95\u7e9e\u7e9b\u7e8c\u7edb\u7e8a\u7eb8\u7ebd\u7ebc\u7ee1\u7eab\u7eda\u7ec7\u7ede\u7eca\u7ec2\u7eed\u7ef6\u7efa\u7ee5\u7eaf\u7ee9\u7e18\u7e0b\u7e1d\u7e41\u7e0b\u7e3a\u7e3c\u7e32",
                        6, 6, 17), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the message sent when openMenu's access check fails, which includes every call with
     * ownerOnly false; cell 48.
     */
    private static String noAccessKey() {
        LinkageCache linked = LinkageCache.cells.get(48);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(48,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f32\u7f31\u7f75\u7f2a\u7f31\u7f24\u7f3d\u7f3b\u7f3f\u7f3d\u7f21\u7f25\u7f2a", 2, 6, 7),
                        null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the placeholder key mapped to region.getTitle() in the protection map. It must
     * differ from that map's other four keys or Map.of throws; cell 49.
     */
    private static String regionNameToken() {
        LinkageCache linked = LinkageCache.cells.get(49);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(49,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fe9\u7ff3\u7fe6\u7fd5\u7fc0\u7fb4", 13, 4, 26), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the placeholder key for the region owner's name in the protection map; cell 50.
     */
    private static String regionOwnerToken() {
        LinkageCache linked = LinkageCache.cells.get(50);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(50,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f74\u7f77", 14, 2, 13),
                        null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the placeholder key for the joined world name and center coordinates; cell 51.
     */
    private static String regionLocationToken() {
        LinkageCache linked = LinkageCache.cells.get(51);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(51,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7ff9\u7fec\u7fe2\u7fd4\u7fd1", 13, 2, 29), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the placeholder key for the number of listed backups, as a decimal string; cell 52.
     */
    private static String backupCountToken() {
        LinkageCache linked = LinkageCache.cells.get(52);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(52,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f70\u7f79\u7f6c\u7f72\u7f72", 5, 2, 4), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the placeholder key for maxBackupsPerProtection in the protection map; cell 53.
     */
    private static String backupLimitToken() {
        LinkageCache linked = LinkageCache.cells.get(53);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(53,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f3d\u7f37\u7f24", 6, 4, 29),
                        null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the region-title key in each entry's map. It must be distinct among the twelve
     * entry keys, because Map.ofEntries rejects duplicates; cell 54.
     */
    private static String entryRegionNameToken() {
        LinkageCache linked = LinkageCache.cells.get(54);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(54,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f0b\u7f19\u7f14\u7f1f\u7f02\u7f0e", 5, 5, 21), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the region-owner key in each entry's map; cell 55.
     */
    private static String entryRegionOwnerToken() {
        LinkageCache linked = LinkageCache.cells.get(55);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(55,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f42\u7f4d", 2, 5, 22),
                        null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key for meta.ownerName(), the name stored with the backup rather than the
     * region's owner; cell 56.
     */
    private static String backupOwnerToken() {
        LinkageCache linked = LinkageCache.cells.get(56);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(56,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7ff9\u7feb\u7fec\u7fed\u7fcc", 10, 6, 29), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the entry-map key for the total backup count; cell 57.
     */
    private static String entryBackupCountToken() {
        LinkageCache linked = LinkageCache.cells.get(57);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(57,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f25\u7f2a\u7f35\u7f21\u7f3e", 3, 4, 13), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the entry-map key for the per-protection limit; cell 58.
     */
    private static String entryBackupLimitToken() {
        LinkageCache linked = LinkageCache.cells.get(58);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(58,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f65\u7f62\u7f67", 11, 1, 5),
                        null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key for the full backup id; cell 59.
     */
    private static String backupIdToken() {
        LinkageCache linked = LinkageCache.cells.get(59);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(59,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fe1\u7fe3\u7fe2\u7feb\u7ff2\u7ff6", 1, 3, 22), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key for the id cut to 17 characters by shortenId; cell 60.
     */
    private static String shortIdToken() {
        LinkageCache linked = LinkageCache.cells.get(60);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(60,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7e21\u7e23\u7e22\u7e2b\u7e32\u7e36\u7e1a\u7e37\u7e22\u7e24\u7e3a\u7e3d", 1, 3, 27), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key for the creation time formatted by timeFormatter; cell 61.
     */
    private static String createdAtToken() {
        LinkageCache linked = LinkageCache.cells.get(61);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(61,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f17\u7f17\u7f0d\u7f19", 5,
                        2, 29), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key for the source string exactly as stored, not lowercased; cell 62.
     */
    private static String sourceToken() {
        LinkageCache linked = LinkageCache.cells.get(62);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(62,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f6a\u7f73\u7f66\u7f64\u7f6e\u7f65", 5, 6, 5), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key for blockCount as a decimal string; cell 63.
     */
    private static String blockCountToken() {
        LinkageCache linked = LinkageCache.cells.get(63);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(63,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f09\u7f0e\u7f16\u7f13\u7f24\u7f35", 9, 4, 18), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key for volume, a long, as a decimal string; cell 64.
     */
    private static String volumeToken() {
        LinkageCache linked = LinkageCache.cells.get(64);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(64,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7fe7\u7ff4\u7fe9\u7ffa\u7fd4\u7fc6", 10, 3, 25), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(64, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the key for the world name read from the backup's metadata rather than from the
     * region; cell 65.
     */
    private static String worldToken() {
        LinkageCache linked = LinkageCache.cells.get(65);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(65,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7f75\u7f6b\u7f7c\u7f7c\u7f7e", 6, 5, 1), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the source name that materialForSource compares with the lowercased source; a match
     * yields CLOCK. Because equals is exact and runs only inside the first hash case, this value
     * matches only if it is lowercase and has that hash; cell 66.
     */
    private static String clockSourceName() {
        LinkageCache linked = LinkageCache.cells.get(66);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(66,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u7f4e\u7f51\u7f4d\u7f61", 11,
                        2, 10), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(66, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Supplies the second source name; a match yields BEACON under the same lowercase and hash
     * conditions; cell 67.
     */
    private static String beaconSourceName() {
        LinkageCache linked = LinkageCache.cells.get(67);
        if (linked == null) {
            try {
                linked = LinkageCache.keep(67,
                        LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(),
                        "\u7ff2\u7ffc\u7ff3\u7ffa\u7ffa", 1, 1, 30), null);
            } catch (LinkageError error) {
                linked = LinkageCache.keep(67, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw LinkageCache.pass(thrown);
        }
    }

    /**
     * Holds either one resolved value or one LinkageError per index. Each accessor therefore
     * resolves successfully at most once, and a failure is remembered instead of retried. Entries
     * never change after construction, so the array of cells is the only mutable state.
     */
    private static final class LinkageCache {
        /**
         * The 68 slots cover indexes 0 to 67 as used above. An index outside that range throws
         * IndexOutOfBoundsException, and two accessors sharing an index would both get whichever
         * entry was stored first.
         */
        static final AtomicReferenceArray<LinkageCache> cells = new AtomicReferenceArray<>(68);
        final Object value;
        final LinkageError error;

        /**
         * The callers in this class set exactly one of the two: either a value with a null error,
         * or a null value with an error.
         */
        LinkageCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * The first writer wins. compareAndSet stores the candidate only if the cell is still
         * empty, and the method returns whatever the cell holds afterwards, so racing threads all
         * continue with the same entry even if each built its own.
         */
        static LinkageCache keep(int index, Object value, LinkageError error) {
            LinkageCache candidate = new LinkageCache(value, error);
            cells.compareAndSet(index, null, candidate);
            return cells.get(index);
        }

        /**
         * Rethrows the stored LinkageError on every call, so a failed resolution keeps failing
         * with the same error object instead of retrying.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs the bootstrap with args as given, where args[2] must be the expected MethodType;
         * the accessors pass the lookup, "_", noArgsType(), the encoded text and three ints. A
         * result that is not a CallSite raises ClassCastException, and a target of another type
         * raises WrongMethodTypeException; both are wrapped in BootstrapMethodError, while Errors
         * pass through unchanged.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) {
                    throw new ClassCastException();
                }
                Object expected = args[2];
                if (!((CallSite)site).getTarget().type().equals(expected)) {
                    throw new WrongMethodTypeException();
                }
                return site;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires the bootstrap to take at least two parameters with Lookup first. It then
         * invokes the bootstrap and passes the result through an identity handle for the class in
         * args[2], which casts the result to that class. Any failure that is not an Error,
         * including a failed cast, becomes BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>)args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Converts a reflective lookup failure into a LinkageError. A LinkageError cause is
         * returned as is; otherwise IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException map to their Error counterparts, and anything else maps to
         * IncompatibleClassChangeError, keeping the message.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError)thrown.getCause();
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
            // The cause is set to the original cause when there is one, and otherwise to the
            // exception itself, so stack traces still show where the lookup failed.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Throws its argument unchanged, whether checked or not. At each call site T is inferred
         * as RuntimeException, so no throws clause is needed. The return type only lets callers
         * write throw pass(x) so the compiler treats the branch as ending; the method never
         * returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
