/*
 * Shows one page of regions, filtered by a title substring and sorted by title then owner, in a
 * Bukkit inventory for players with admin access. The page can carry previous, search, create,
 * close, clear-filter and next buttons, and each button's click calls back into MenuContext. page
 * and filter are fixed at construction, so paging or dropping the filter calls
 * context.openAdminMenu with new values instead of changing this object. Every message, config key
 * and placeholder name comes from a textN method. On first use it links a constant call site
 * through decodeStringBootstrap and caches it, or its linkage error, in a LinkageCell slot.
 */
package gui.paging;

import config.MenuConfig;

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
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class PagedItemMenu {
    /**
     * Zero-based page index, never negative once the constructor has clamped it.
     */
    private final int page;
    /**
     * Trimmed search text, or null when no filter applies; it is never blank, so each null check
     * in openPage simply means no filter is active.
     */
    private final String filter;

    /**
     * Normalizes both inputs: a negative page becomes 0, a null or whitespace-only filter becomes
     * null, and any other filter is trimmed, so new PagedItemMenu(-3, "  spawn ") stores page 0
     * and filter "spawn".
     */
    public PagedItemMenu(int page, String filter) {
        this.page = Math.max(0, page);
        this.filter = filter == null || filter.isBlank() ? null : filter.trim();
    }

    /**
     * Builds the whole menu before showing it: access check, holder and inventory, filtered and
     * sorted list, one page of region items, then each optional control, and context.open last.
     * Each item placed here has its click handler registered on the holder right after setItem, so
     * the handler is in place before the inventory opens.
     */
    public void openPage(MenuContext context, Player player) {
        // Players without admin access get the text0 message, and the method returns before any
        // holder or inventory is created, so nothing opens for them.
        if (!context.hasAdminAccess(player)) {
            context.messenger().sendMessage(player, text0());
            return;
        }

        // One holder collects every click handler registered below and is handed to
        // createInventory; text1 is its only constructor argument.
        MenuHolder holder = new MenuHolder(text1());
        // The title is resolved for this player from config keys text2 and text3 with an empty
        // placeholder map.
        Inventory inventory = context.createInventory(
                holder,
                context.menuConfig().title(player, text2(), text3(), Map.of())
        );
        // Decoration runs before any item is placed, so a later setItem on a slot that decorate
        // filled replaces what was there.
        context.decorate(inventory);

        // Both title and filter are lower-cased under Locale.ROOT, so the match is a
        // case-insensitive substring test that does not depend on the server's default locale;
        // with filter "ark", titles "Park" and "ARKADIA" both match. Sorting ignores case on the
        // title, and the owner name breaks ties, so the same regions come out in the same order on
        // each opening. toList returns an unmodifiable list.
        List<Region> filtered = context.regions().stream()
                .filter(item -> filter == null || item.getTitle().toLowerCase(Locale.ROOT).contains(filter.toLowerCase(Locale.ROOT)))
                .sorted(Comparator.comparing(Region::getTitle, String.CASE_INSENSITIVE_ORDER)
                        .thenComparing(Region::getOwnerName, String.CASE_INSENSITIVE_ORDER))
                .toList();

        // A page holds as many regions as there are slots before the bottom row, which stays free
        // for the controls. If bottomRowStart returns 45, page 2 starts at list index 90 and would
        // run through index 134 before end clamps it to the list size.
        int pageSize = context.bottomRowStart(inventory);
        int offset = page * pageSize;
        // When offset is at or past the list size, end is not greater than offset and the loop
        // places nothing, so a page number beyond the last page shows an empty grid with only the
        // controls.
        int end = Math.min(offset + pageSize, filtered.size());

        for (int index = offset; index < end; index++) {
            Region record = filtered.get(index);
            // Slots count from the start of the page: with offset 45, list index 47 lands in slot
            // 2.
            int slot = index - offset;
            // Each region item is built for this player from config keys text4 and text5, with
            // Material.MAP, the text6 argument and the one-element text7 list passed along. The
            // placeholder map from describeItem fills in this region's values.
            inventory.setItem(slot, context.menuConfig().item(player,
                    text4(), text5(),
                    Material.MAP,
                    text6(),
                    List.of(text7()),
                    describeItem(record)
            ));
            // record is a fresh local on each iteration, so each lambda captures its own region. A
            // click opens that region by unique id and passes true, the current page and
            // Settings.ADMIN on to openRegion.
            holder.onClick(slot, (clicker, event) -> context.openRegion(clicker, record.getUniqueId(), true, page, Settings.ADMIN));
        }

        // Previous-page button: built only from page 1 onward and only when config enables it
        // under text8 and text9. The slot lookup uses text10 and text11, with the first bottom-row
        // slot as its third argument.
        if (page > 0 && context.menuConfig().isEnabled(text8(), text9())) {
            int slot = context.menuConfig().slot(text10(), text11(), context.bottomRowStart(inventory));
            // A negative slot from config leaves the button out entirely, with neither item nor
            // click handler; the same test guards each control below.
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(player,
                        text12(), text13(),
                        Material.ARROW,
                        text14(),
                        List.of(),
                        Map.of()
                ));
                // Steps back one page and keeps the current filter; page is at least 1 here, so
                // page - 1 is never negative.
                holder.onClick(slot, (clicker, event) -> context.openAdminMenu(clicker, page - 1, filter));
            }
        }

        // Search button, enabled under text15 and text16, with 20 as the slot lookup's third
        // argument. The controls are placed after the region loop, so a control slot that falls
        // inside the region grid replaces the region item already set there.
        if (context.menuConfig().isEnabled(text15(), text16())) {
            int slot = context.menuConfig().slot(text17(), text18(), 20);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(player,
                        text19(), text20(),
                        Material.OAK_SIGN,
                        text21(),
                        List.of(),
                        Map.of()
                ));
                // The click only calls context.promptSearch; this menu's page and filter stay as
                // they are.
                holder.onClick(slot, (clicker, event) -> context.promptSearch(clicker));
            }
        }

        // Create button: && short-circuits, so config is only consulted when context.canCreate
        // allows this player; 21 is the slot lookup's third argument and the item carries the
        // one-element text29 list.
        if (context.canCreate(player) && context.menuConfig().isEnabled(text22(), text23())) {
            int slot = context.menuConfig().slot(text24(), text25(), 21);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(player,
                        text26(), text27(),
                        Material.CRAFTING_TABLE,
                        text28(),
                        List.of(text29()),
                        Map.of()
                ));
                // Passes 0 as openCreator's second argument whatever page this menu shows.
                holder.onClick(slot, (clicker, event) -> context.openCreator(clicker, 0));
            }
        }

        // Close button: with a bottomRowStart of 45, the slot lookup's third argument is 49, the
        // middle of a nine-slot bottom row.
        if (context.menuConfig().isEnabled(text30(), text31())) {
            int slot = context.menuConfig().slot(text32(), text33(), context.bottomRowStart(inventory) + 4);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(player,
                        text34(), text35(),
                        Material.BARRIER,
                        text36(),
                        List.of(),
                        Map.of()
                ));
                holder.onClick(slot, (clicker, event) -> context.closeMenu(clicker));
            }
        }

        // Clear-filter button, built only while a filter is active, with 24 as the slot lookup's
        // third argument.
        if (filter != null && context.menuConfig().isEnabled(text37(), text38())) {
            int slot = context.menuConfig().slot(text39(), text40(), 24);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(player,
                        text41(), text42(),
                        Material.MILK_BUCKET,
                        text43(),
                        List.of(),
                        Map.of()
                ));
                // Drops the filter and restarts the listing from page 0.
                holder.onClick(slot, (clicker, event) -> context.openAdminMenu(clicker, 0, null));
            }
        }

        // Next-page button, shown only when matches remain past this page. With pageSize 45 and 90
        // matches, page 0 gives 45 < 90 and shows it, while page 1 gives 90 < 90 and hides it. If
        // pageSize were 0, the test reduces to whether there are any matches at all.
        if ((page + 1) * pageSize < filtered.size() && context.menuConfig().isEnabled(text44(), text45())) {
            // The slot lookup's third argument is the last slot of a nine-slot bottom row,
            // bottomRowStart + 8.
            int slot = context.menuConfig().slot(text46(), text47(), context.bottomRowStart(inventory) + 8);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(player,
                        text48(), text49(),
                        Material.ARROW,
                        text50(),
                        List.of(),
                        Map.of()
                ));
                // Carries the filter forward so the next page continues through the same matches.
                holder.onClick(slot, (clicker, event) -> context.openAdminMenu(clicker, page + 1, filter));
            }
        }

        // Opening comes last, after every item and click handler is in place.
        context.open(player, inventory);
    }

    /**
     * Builds the placeholder map for one region item from twelve key and value pairs. The keys
     * come from text51 through text62, and the values are the region's owner name, world name,
     * unique id, title, note, minimum and maximum X, Y and Z bounds, and priority. Numbers go
     * through Integer.toString, so a minimum X of -120 becomes the text "-120".
     */
    private java.util.Map<String, String> describeItem(Region record) {
        return MenuConfig.placeholders(
                text51(), record.getOwnerName(),
                text52(), record.getWorldName(),
                text53(), record.getUniqueId().toString(),
                text54(), record.getTitle(),
                text55(), record.getNote(),
                text56(), Integer.toString(record.getMinX()),
                text57(), Integer.toString(record.getMinY()),
                text58(), Integer.toString(record.getMinZ()),
                text59(), Integer.toString(record.getMaxX()),
                text60(), Integer.toString(record.getMaxY()),
                text61(), Integer.toString(record.getMaxZ()),
                text62(), Integer.toString(record.getPriority())
        );
    }

    /**
     * Mixing key shared by every decode, computed once during class initialization. Java binds +
     * before ^, so the two decimal literals are added first, and the sum is XORed with the hex
     * literal and with the hash of this class's fully qualified name. Renaming the class or moving
     * its package changes that hash and can change every string decodeStringBootstrap produces.
     */
    private static int decodeKey = 9426 + 23917 ^ 0xB00C05A ^ PagedItemMenu.class.getName().hashCode();

    // XOR-decodes an obfuscated string constant into a constant call site
    private static CallSite decodeStringBootstrap(MethodHandles.Lookup caller,
                                        String name,
                                            MethodType type,
                                            String value,
                                            int blockKey,
                                            int shift,
                                            int terminalNoise) {
        // toCharArray returns a new array, so the XOR below edits a copy and leaves value
        // unchanged.
        char[] block = value.toCharArray();
        // offset grows with the string's length and is the same for every character: a 6-character
        // value with terminalNoise 15 gives 90.
        int offset = block.length * terminalNoise;
        for (int i = 0; i < block.length; i++) {
            // Because * binds tighter than ^, the mask for index i is decodeKey ^ (i * blockKey) ^
            // (i >> shift) ^ offset, cut to its low 16 bits by the char cast. For i = 5, blockKey
            // 2 and shift 4, the two index terms are 10 and 0. XOR undoes itself, so running the
            // output through the same arguments restores the input.
            block[i] ^= (char) (decodeKey ^ i * blockKey ^ (i >> shift) ^ offset);
        }
        String decoded = new String(block);
        // The ConstantCallSite's target takes no arguments and returns this one string, so the
        // decode runs once per link. Its type is ()String, which link compares with the requested
        // type.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Returns the message shown to players refused by openPage's admin check, using cell slot 0
     * with blockKey 2, shift 4 and terminalNoise 15. Those three numbers follow a lookup for this
     * class, a name, the ()String type and the encoded value in the bootstrap's argument list.
     * text1 to text62 repeat this body with their own slot and numbers.
     */
    private static String text0() {
        // A null slot means no link has been stored yet. Two threads can both see null and both
        // link, but store keeps only the first cell, so both return the same string.
        LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null) {
            try {
                // bootstrapHandle() is evaluated before link runs, so a failure cached in slot 1
                // throws its LinkageError here. The catch below then records that error in slot 0
                // too.
                cell = LinkageCell.store(
                        0,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                2,
                                4,
                                15
                        ),
                        null
                );
            } catch (LinkageError error) {
                // A cached LinkageError makes later calls rethrow that same error rather than
                // retry the link; an Error that is not a LinkageError escapes without being
                // cached.
                cell = LinkageCell.store(0, null, error);
            }
        }
        try {
            // get either throws the cached error or yields the CallSite. invokeExact needs the
            // call shape ()String, which the String cast supplies and which link has already
            // checked against the target's type.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            // rethrow passes any Throwable on unchanged, even a checked one, and the throw keyword
            // tells the compiler this path ends here.
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Finds decodeStringBootstrap once and caches the handle in slot 1, which all 63 text methods
     * share. MethodHandles.lookup() has private access to this class, so the private method is
     * reachable. A failure is cached, so each text that still has to link fails with the same
     * error.
     */
    private static MethodHandle bootstrapHandle() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        1,
                        MethodHandles.lookup().findStatic(PagedItemMenu.class, "decodeStringBootstrap", bootstrapType()),
                        null
                );
            } catch (ReflectiveOperationException error) {
                // A missing or inaccessible method arrives as a ReflectiveOperationException, and
                // toError turns it into its LinkageError counterpart before caching.
                cell = LinkageCell.store(1, null, LinkageCell.toError(error));
            } catch (LinkageError error) {
                cell = LinkageCell.store(1, null, error);
            }
        }
        // Throws the cached slot 1 error if finding the method failed; otherwise returns the
        // handle.
        return (MethodHandle) cell.get();
    }

    /**
     * Parameter types in the exact order of decodeStringBootstrap's signature, returning CallSite.
     * Any mismatch makes findStatic throw NoSuchMethodException, which ends up cached in slot 1 as
     * a NoSuchMethodError.
     */
    private static MethodType bootstrapType() {
        Class<?>[] inputs = new Class<?>[] {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        };
        return MethodType.methodType(CallSite.class, inputs);
    }

    /**
     * The no-argument, String-returning type passed to the bootstrap as its type argument. link
     * checks each call site's target against it, and every invokeExact call in the text methods
     * uses this shape.
     */
    private static MethodType stringSupplierType() {
        Class<?>[] inputs = new Class<?>[] {};
        return MethodType.methodType(String.class, inputs);
    }


    /**
     * Links once through the same path as text0, using slot 2 with blockKey 13, shift 3 and
     * terminalNoise 18; openPage passes the result to the MenuHolder constructor.
     */
    private static String text1() {
        LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        2,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                3,
                                18
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 3 with blockKey 14, shift 4, terminalNoise 16; first key argument to menuConfig().title
     * for the inventory title.
     */
    private static String text2() {
        LinkageCell cell = LinkageCell.cells.get(3);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        3,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                4,
                                16
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 4 with blockKey 8, shift 6, terminalNoise 27; second key argument to
     * menuConfig().title. A shift of 6 keeps the i >> shift term at 0 for the first 64 characters.
     */
    private static String text3() {
        LinkageCell cell = LinkageCell.cells.get(4);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        4,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                8,
                                6,
                                27
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 5 with blockKey 3, shift 3, terminalNoise 11; first key argument when each region item
     * is built.
     */
    private static String text4() {
        LinkageCell cell = LinkageCell.cells.get(5);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        5,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                3,
                                3,
                                11
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 6 with blockKey 11, shift 4, terminalNoise 8; second key argument for each region item.
     */
    private static String text5() {
        LinkageCell cell = LinkageCell.cells.get(6);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        6,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                11,
                                4,
                                8
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 7 with blockKey 1, shift 6, terminalNoise 2; the argument after Material.MAP for each
     * region item. With blockKey 1, the i * blockKey term is just the character index.
     */
    private static String text6() {
        LinkageCell cell = LinkageCell.cells.get(7);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        7,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                1,
                                6,
                                2
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 8 with blockKey 14, shift 2, terminalNoise 25; the only element of the list passed with
     * each region item. With shift 2, characters 4 to 7 get an i >> shift term of 1.
     */
    private static String text7() {
        LinkageCell cell = LinkageCell.cells.get(8);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        8,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                2,
                                25
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 9 with blockKey 7, shift 3, terminalNoise 18; first argument of the previous-page
     * isEnabled check, which only runs when page is above 0.
     */
    private static String text8() {
        LinkageCell cell = LinkageCell.cells.get(9);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        9,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                7,
                                3,
                                18
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 10 with blockKey 11, shift 5, terminalNoise 7; second argument of the previous-page
     * isEnabled check.
     */
    private static String text9() {
        LinkageCell cell = LinkageCell.cells.get(10);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        10,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                11,
                                5,
                                7
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 11 with blockKey 14, shift 6, terminalNoise 1; first argument of the previous-page slot
     * lookup. With terminalNoise 1, the offset equals the string's length.
     */
    private static String text10() {
        LinkageCell cell = LinkageCell.cells.get(11);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        11,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                6,
                                1
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 12 with blockKey 4, shift 4, terminalNoise 27; second argument of the previous-page
     * slot lookup.
     */
    private static String text11() {
        LinkageCell cell = LinkageCell.cells.get(12);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        12,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                4,
                                4,
                                27
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 13 with blockKey 13, shift 1, terminalNoise 3; first key argument for the previous-page
     * item. Shift 1 halves the index, so character 9 adds 4.
     */
    private static String text12() {
        LinkageCell cell = LinkageCell.cells.get(13);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        13,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                1,
                                3
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 14 with blockKey 1, shift 1, terminalNoise 17; second key argument for the
     * previous-page item.
     */
    private static String text13() {
        LinkageCell cell = LinkageCell.cells.get(14);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        14,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                1,
                                1,
                                17
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 15 with blockKey 3, shift 6, terminalNoise 28; the argument after Material.ARROW in the
     * previous-page item.
     */
    private static String text14() {
        LinkageCell cell = LinkageCell.cells.get(15);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        15,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                3,
                                6,
                                28
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 16 with blockKey 7, shift 6, terminalNoise 19; first argument of the search button's
     * isEnabled check.
     */
    private static String text15() {
        LinkageCell cell = LinkageCell.cells.get(16);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        16,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                7,
                                6,
                                19
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 17 with blockKey 4, shift 4, terminalNoise 2; second argument of the search button's
     * isEnabled check.
     */
    private static String text16() {
        LinkageCell cell = LinkageCell.cells.get(17);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        17,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                4,
                                4,
                                2
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 18 with blockKey 13, shift 3, terminalNoise 14; first argument of the search button's
     * slot lookup, which also receives 20.
     */
    private static String text17() {
        LinkageCell cell = LinkageCell.cells.get(18);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        18,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                3,
                                14
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 19 with blockKey 3, shift 5, terminalNoise 27; second argument of the search button's
     * slot lookup.
     */
    private static String text18() {
        LinkageCell cell = LinkageCell.cells.get(19);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        19,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                3,
                                5,
                                27
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 20 with blockKey 7, shift 4, terminalNoise 24; first key argument for the search item.
     */
    private static String text19() {
        LinkageCell cell = LinkageCell.cells.get(20);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        20,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                7,
                                4,
                                24
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 21 with blockKey 10, shift 5, terminalNoise 12; second key argument for the search
     * item.
     */
    private static String text20() {
        LinkageCell cell = LinkageCell.cells.get(21);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        21,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                10,
                                5,
                                12
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 22 with blockKey 8, shift 3, terminalNoise 20; the argument after Material.OAK_SIGN in
     * the search item.
     */
    private static String text21() {
        LinkageCell cell = LinkageCell.cells.get(22);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        22,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                8,
                                3,
                                20
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 23 with blockKey 8, shift 6, terminalNoise 24; first argument of the create button's
     * isEnabled check, reached only after canCreate passes.
     */
    private static String text22() {
        LinkageCell cell = LinkageCell.cells.get(23);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        23,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                8,
                                6,
                                24
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 24 with blockKey 14, shift 1, terminalNoise 16; second argument of the create button's
     * isEnabled check.
     */
    private static String text23() {
        LinkageCell cell = LinkageCell.cells.get(24);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        24,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                1,
                                16
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 25 with blockKey 14, shift 4, terminalNoise 16; first argument of the create button's
     * slot lookup, which also receives 21.
     */
    private static String text24() {
        LinkageCell cell = LinkageCell.cells.get(25);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        25,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                4,
                                16
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 26 with blockKey 4, shift 5, terminalNoise 15; second argument of the create button's
     * slot lookup.
     */
    private static String text25() {
        LinkageCell cell = LinkageCell.cells.get(26);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        26,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                4,
                                5,
                                15
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 27 with blockKey 7, shift 3, terminalNoise 23; first key argument for the create item.
     */
    private static String text26() {
        LinkageCell cell = LinkageCell.cells.get(27);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        27,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                7,
                                3,
                                23
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 28 with blockKey 6, shift 4, terminalNoise 2; second key argument for the create item.
     */
    private static String text27() {
        LinkageCell cell = LinkageCell.cells.get(28);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        28,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                6,
                                4,
                                2
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 29 with blockKey 14, shift 6, terminalNoise 14; the argument after
     * Material.CRAFTING_TABLE in the create item.
     */
    private static String text28() {
        LinkageCell cell = LinkageCell.cells.get(29);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        29,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                6,
                                14
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 30 with blockKey 5, shift 4, terminalNoise 7; sole element of the list passed with the
     * create item.
     */
    private static String text29() {
        LinkageCell cell = LinkageCell.cells.get(30);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        30,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                5,
                                4,
                                7
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 31 with blockKey 13, shift 1, terminalNoise 26; first argument of the close button's
     * isEnabled check.
     */
    private static String text30() {
        LinkageCell cell = LinkageCell.cells.get(31);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        31,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                1,
                                26
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 32 with blockKey 14, shift 6, terminalNoise 5; second argument of the close button's
     * isEnabled check.
     */
    private static String text31() {
        LinkageCell cell = LinkageCell.cells.get(32);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        32,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                6,
                                5
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 33 with blockKey 14, shift 6, terminalNoise 2; first argument of the close button's
     * slot lookup. It shares blockKey and shift with text31, so for two strings of equal length
     * only the offset term differs.
     */
    private static String text32() {
        LinkageCell cell = LinkageCell.cells.get(33);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        33,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                6,
                                2
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 34 with blockKey 14, shift 4, terminalNoise 1; second argument of the close button's
     * slot lookup.
     */
    private static String text33() {
        LinkageCell cell = LinkageCell.cells.get(34);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        34,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                4,
                                1
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 35 with blockKey 3, shift 6, terminalNoise 18; first key argument for the close item.
     */
    private static String text34() {
        LinkageCell cell = LinkageCell.cells.get(35);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        35,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                3,
                                6,
                                18
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 36 with blockKey 13, shift 3, terminalNoise 20; second key argument for the close item.
     */
    private static String text35() {
        LinkageCell cell = LinkageCell.cells.get(36);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        36,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                3,
                                20
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 37 with blockKey 5, shift 4, terminalNoise 16; the argument after Material.BARRIER in
     * the close item.
     */
    private static String text36() {
        LinkageCell cell = LinkageCell.cells.get(37);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        37,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                5,
                                4,
                                16
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 38 with blockKey 2, shift 5, terminalNoise 5; first argument of the clear-filter
     * isEnabled check, evaluated only while a filter is set.
     */
    private static String text37() {
        LinkageCell cell = LinkageCell.cells.get(38);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        38,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                2,
                                5,
                                5
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 39 with blockKey 6, shift 2, terminalNoise 5; second argument of the clear-filter
     * isEnabled check.
     */
    private static String text38() {
        LinkageCell cell = LinkageCell.cells.get(39);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        39,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                6,
                                2,
                                5
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 40 with blockKey 10, shift 6, terminalNoise 6; first argument of the clear-filter slot
     * lookup, which also receives 24.
     */
    private static String text39() {
        LinkageCell cell = LinkageCell.cells.get(40);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        40,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                10,
                                6,
                                6
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 41 with blockKey 14, shift 4, terminalNoise 5; second argument of the clear-filter slot
     * lookup.
     */
    private static String text40() {
        LinkageCell cell = LinkageCell.cells.get(41);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        41,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                4,
                                5
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 42 with blockKey 7, shift 5, terminalNoise 25; first key argument for the clear-filter
     * item.
     */
    private static String text41() {
        LinkageCell cell = LinkageCell.cells.get(42);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        42,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                7,
                                5,
                                25
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 43 with blockKey 5, shift 5, terminalNoise 18; second key argument for the clear-filter
     * item.
     */
    private static String text42() {
        LinkageCell cell = LinkageCell.cells.get(43);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        43,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                5,
                                5,
                                18
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 44 with blockKey 14, shift 2, terminalNoise 10; the argument after Material.MILK_BUCKET
     * in the clear-filter item.
     */
    private static String text43() {
        LinkageCell cell = LinkageCell.cells.get(44);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        44,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                2,
                                10
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 45 with blockKey 11, shift 2, terminalNoise 9; first argument of the next-page
     * isEnabled check, evaluated only when matches remain past this page.
     */
    private static String text44() {
        LinkageCell cell = LinkageCell.cells.get(45);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        45,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                11,
                                2,
                                9
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 46 with blockKey 13, shift 1, terminalNoise 2; second argument of the next-page
     * isEnabled check.
     */
    private static String text45() {
        LinkageCell cell = LinkageCell.cells.get(46);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        46,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                1,
                                2
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 47 with blockKey 2, shift 6, terminalNoise 17; first argument of the next-page slot
     * lookup.
     */
    private static String text46() {
        LinkageCell cell = LinkageCell.cells.get(47);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        47,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                2,
                                6,
                                17
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 48 with blockKey 5, shift 6, terminalNoise 27; second argument of the next-page slot
     * lookup.
     */
    private static String text47() {
        LinkageCell cell = LinkageCell.cells.get(48);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        48,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                5,
                                6,
                                27
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 49 with blockKey 8, shift 5, terminalNoise 21; first key argument for the next-page
     * item.
     */
    private static String text48() {
        LinkageCell cell = LinkageCell.cells.get(49);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        49,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                8,
                                5,
                                21
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 50 with blockKey 3, shift 2, terminalNoise 11; second key argument for the next-page
     * item.
     */
    private static String text49() {
        LinkageCell cell = LinkageCell.cells.get(50);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        50,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                3,
                                2,
                                11
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 51 with blockKey 13, shift 1, terminalNoise 12; the argument after Material.ARROW in
     * the next-page item, held apart from text14, which the previous-page arrow uses.
     */
    private static String text50() {
        LinkageCell cell = LinkageCell.cells.get(51);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        51,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                1,
                                12
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 52 with blockKey 14, shift 3, terminalNoise 7; the placeholder key that describeItem
     * pairs with the region's owner name.
     */
    private static String text51() {
        LinkageCell cell = LinkageCell.cells.get(52);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        52,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                3,
                                7
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 53 with blockKey 7, shift 5, terminalNoise 15; the placeholder key paired with the
     * world name.
     */
    private static String text52() {
        LinkageCell cell = LinkageCell.cells.get(53);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        53,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                7,
                                5,
                                15
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 54 with blockKey 9, shift 5, terminalNoise 4; the placeholder key paired with the
     * region's unique id in text form.
     */
    private static String text53() {
        LinkageCell cell = LinkageCell.cells.get(54);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        54,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                9,
                                5,
                                4
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 55 with blockKey 9, shift 2, terminalNoise 16; the placeholder key paired with the
     * region title.
     */
    private static String text54() {
        LinkageCell cell = LinkageCell.cells.get(55);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        55,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                9,
                                2,
                                16
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 56 with blockKey 8, shift 6, terminalNoise 18; the placeholder key paired with the
     * region note.
     */
    private static String text55() {
        LinkageCell cell = LinkageCell.cells.get(56);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        56,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                8,
                                6,
                                18
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 57 with blockKey 14, shift 1, terminalNoise 26; the placeholder key paired with the
     * minimum X bound.
     */
    private static String text56() {
        LinkageCell cell = LinkageCell.cells.get(57);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        57,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                14,
                                1,
                                26
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 58 with blockKey 13, shift 2, terminalNoise 22; the placeholder key paired with the
     * minimum Y bound.
     */
    private static String text57() {
        LinkageCell cell = LinkageCell.cells.get(58);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        58,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                2,
                                22
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 59 with blockKey 4, shift 5, terminalNoise 2; the placeholder key paired with the
     * minimum Z bound.
     */
    private static String text58() {
        LinkageCell cell = LinkageCell.cells.get(59);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        59,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                4,
                                5,
                                2
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 60 with blockKey 4, shift 4, terminalNoise 8; the placeholder key paired with the
     * maximum X bound.
     */
    private static String text59() {
        LinkageCell cell = LinkageCell.cells.get(60);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        60,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                4,
                                4,
                                8
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 61 with blockKey 6, shift 3, terminalNoise 20; the placeholder key paired with the
     * maximum Y bound.
     */
    private static String text60() {
        LinkageCell cell = LinkageCell.cells.get(61);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        61,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                6,
                                3,
                                20
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 62 with blockKey 3, shift 4, terminalNoise 7; the placeholder key paired with the
     * maximum Z bound.
     */
    private static String text61() {
        LinkageCell cell = LinkageCell.cells.get(62);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        62,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                3,
                                4,
                                7
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    /**
     * Slot 63, the last index the 64-slot cell array holds, with blockKey 13, shift 1,
     * terminalNoise 15; the placeholder key paired with the region's priority.
     */
    private static String text62() {
        LinkageCell cell = LinkageCell.cells.get(63);
        if (cell == null) {
            try {
                cell = LinkageCell.store(
                        63,
                        LinkageCell.link(
                                bootstrapHandle(),
                                MethodHandles.lookup(),
                                "",
                                stringSupplierType(),
                                "",
                                13,
                                1,
                                15
                        ),
                        null
                );
            } catch (LinkageError error) {
                cell = LinkageCell.store(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable error) {
            throw LinkageCell.<RuntimeException>rethrow(error);
        }
    }

    // Caches each linked call site, or the linkage error it failed with, by slot index
    private static final class LinkageCell {
        /**
         * Sixty-four slots: 0 for text0, 1 for the bootstrap handle, and 2 to 63 for text1 to
         * text62. Each slot is written at most once and read through the atomic array, so a cell
         * stored by one thread is fully visible to the others. Another text method would need a
         * larger array, because index 64 throws IndexOutOfBoundsException.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<LinkageCell> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(64);

        /**
         * A CallSite in the text slots or a MethodHandle in slot 1; every shown store that sets an
         * error passes null here.
         */
        final Object value;
        /**
         * Non-null only for a failed link, and get checks it before returning value.
         */
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new cell only into an empty slot, and the read afterwards
         * returns whatever the slot now holds. A thread that loses a race therefore returns the
         * winner's cell, and a cached error is never replaced by a later success.
         */
        static LinkageCell store(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new LinkageCell(value, error));
            return cells.get(index);
        }

        /**
         * A failed cell rethrows the same error instance on every call, so each caller of that
         * text sees one consistent failure.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with args spread over its parameters. For the text methods, args
         * holds the lookup, name, type, value and three ints in decodeStringBootstrap's order, so
         * args[2] is the requested MethodType.
         */
        static Object link(MethodHandle bootstrap, Object... args) {
            try {
                Object linked = bootstrap.invokeWithArguments(args);
                // A bootstrap result that is not a CallSite fails here; the exception is thrown
                // inside the try, so the final catch wraps it.
                if (!(linked instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // The target must have exactly the requested type, which is what lets the text
                // methods call invokeExact with the ()String shape.
                if (!((CallSite) linked).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return linked;
            } catch (Error error) {
                // Errors pass through unchanged, so a LinkageError reaches the callers' catch and
                // is cached there.
                throw error;
            } catch (Throwable error) {
                // Any other Throwable, including the two exceptions thrown above, becomes a
                // BootstrapMethodError, which is a LinkageError, so the text methods cache it too.
                throw new BootstrapMethodError(error);
            }
        }

        /**
         * Runs a bootstrap that returns a plain value instead of a call site. The bootstrap must
         * take at least two parameters with a Lookup first, and the result is passed through an
         * identity handle for the Class found in args[2].
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    // This Error is thrown inside the try, but the Error catch below rethrows it
                    // unchanged rather than wrapping it.
                    throw new BootstrapMethodError();
                }
                // identity for a class C has type (C)C, so invoke adapts the bootstrap's result to
                // C. An incompatible value raises ClassCastException, which the last catch wraps
                // in BootstrapMethodError.
                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable error) {
                throw new BootstrapMethodError(error);
            }
        }

        /**
         * Turns a reflective failure into a LinkageError. A cause that is already a LinkageError
         * is returned as is. Otherwise IllegalAccessException becomes IllegalAccessError,
         * NoSuchMethodException becomes NoSuchMethodError, NoSuchFieldException becomes
         * NoSuchFieldError, and anything else becomes IncompatibleClassChangeError, each keeping
         * the exception's message.
         */
        static LinkageError toError(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }
            LinkageError converted = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) {
                converted = new IllegalAccessError(error.getMessage());
            }
            if (error instanceof NoSuchMethodException) {
                converted = new NoSuchMethodError(error.getMessage());
            }
            if (error instanceof NoSuchFieldException) {
                converted = new NoSuchFieldError(error.getMessage());
            }
            // Chains the new error to the original cause when there is one, or else to the
            // exception itself. initCause is allowed because the message-only constructors leave
            // the cause unset.
            converted.initCause(error.getCause() == null ? error : error.getCause());
            return converted;
        }

        /**
         * Throws error without wrapping it: the cast to T is erased and unchecked, so even a
         * checked exception leaves a method that declares none. It never returns; the
         * RuntimeException return type only lets callers write throw rethrow(e) so the compiler
         * treats that path as ended.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
            throw (T) error;
        }
    }
}
