/*
 * Builds and opens one page of an inventory menu that lists the viewer's regions sorted by title,
 * binds click handlers to each region item, and adds optional previous, close and next controls
 * from the menu config. Every piece of fixed text comes from a textN accessor. Each accessor
 * decodes a stored char string once, through the bootstrap method a reached by a method handle,
 * and caches the resulting constant call site in a shared 37-slot table in LinkageCell. A failed
 * lookup or decode is cached in the same slot as a LinkageError and rethrown on every later call.
 * openPage reads the page number fixed at construction and hands the filled inventory to the
 * context only after every slot and handler is set.
 */
package app.menu3;

import gui.MenuHolder;

import core.MenuContext;

import claims4.Region;

import position.WorldPosition;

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
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;

/**
 * One instance renders one page; moving to another page goes through context.openTeleportMenu with
 * the adjacent page number, not through this object.
 */
public final class PagedMenu {
    /**
     * Zero-based page index, never negative after construction; it is used for paging arithmetic
     * and is passed back to openRegion so the caller can return to the same page.
     */
    private final int page;

    /**
     * Negative input is clamped, so new PagedMenu(-3) shows page 0 and start becomes 0 instead of
     * a negative list index.
     */
    public PagedMenu(int page) {
        this.page = Math.max(0, page);
    }

    /**
     * Builds a fresh holder and inventory on every call, so handlers from an earlier render are
     * never reused. Region slots fill from 0 upward above the bottom row, and the controls go in
     * the bottom row.
     */
    public void openPage(MenuContext context, Player viewer) {
        // The holder collects the per-slot click handlers registered below; it is created first
        // because the inventory is bound to it.
        MenuHolder holder = new MenuHolder(text0());
        // The title is resolved per viewer from the menu config with no placeholders, using the
        // text1 and text2 keys.
        Inventory inventory = context.createInventory(
                holder,
                context.menuConfig().title(viewer, text1(), text2(), Map.of()));
        // Decoration runs before any item is placed, so the region items and buttons set
        // afterwards overwrite any decoration in the same slots.
        context.decorate(inventory);

        // Sorting is case-insensitive by title and the list is immutable, so the page boundaries
        // stay stable between renders as long as the region set is unchanged.
        List<Region> regions = context.regionsOf(viewer).stream()
                .sorted(Comparator.comparing(Region::getTitle, String.CASE_INSENSITIVE_ORDER))
                .toList();
        // The bottom row start is the number of slots above the control row, so it doubles as the
        // page size; with 45 it yields 45 regions per page.
        int pageSize = context.bottomRowStart(inventory);
        // With pageSize 45 and page 2, start is 90; if the viewer has 90 or fewer regions, end is
        // at most start and the loop adds nothing, leaving an empty page that still has its
        // controls.
        int start = page * pageSize;
        // Clamping to regions.size() keeps the last page short instead of indexing past the list;
        // 100 regions on page 2 gives end 100, so 10 items.
        int end = Math.min(start + pageSize, regions.size());

        // Each iteration works on its own effectively final region local, so every click lambda
        // captures the region of its own slot.
        for (int index = start; index < end; index++) {
            Region region = regions.get(index);
            WorldPosition center = region.getSpawn();
            // Translating the list index to a page-relative slot keeps items in 0 to pageSize-1,
            // which is always above the bottom row.
            int slot = index - start;
            // The item uses an ender pearl as the fallback material and one lore line. The four
            // placeholders are the title, the world name, the block coordinates and the note. The
            // world name comes from the spawn when one exists, otherwise from the region itself. A
            // null or blank note is replaced by the text11 fallback.
            inventory.setItem(slot, context.menuConfig().item(viewer, text3(), text4(),
                    Material.ENDER_PEARL, text5(), List.of(text6()), Map.of(
                            text7(), region.getTitle(),
                            text8(), center == null ? region.getWorldName() : center.getWorldName(),
                            text9(), coordinates(center),
                            text10(), region.getNote() == null || region.getNote().isBlank()
                                    ? text11()
                                    : region.getNote())));
            // The handler receives the clicking player, which it uses instead of the viewer
            // captured at render time.
            holder.onClick(slot, (clicker, event) -> {
                // Right and shift-right clicks open the region's own view, keyed by its unique id,
                // with the current page so the caller can return here. Any other click type,
                // including left and middle, falls through to selection.
                if (event.getClick() == ClickType.RIGHT || event.getClick() == ClickType.SHIFT_RIGHT) {
                    context.openRegion(clicker, region.getUniqueId(), false, page);
                } else {
                    context.selectRegion(clicker, region);
                }
            });
        }

        // The previous button exists only past page 0, so page - 1 in its handler can never go
        // below 0.
        if (page > 0 && context.menuConfig().isEnabled(text12(), text13())) {
            // The configured slot defaults to the first slot of the bottom row; a negative
            // configured slot disables the button without an error.
            int slot = context.menuConfig().slot(text14(), text15(), context.bottomRowStart(inventory));
            // The same negative-slot check guards the close and next buttons below.
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(viewer, text16(), text17(),
                        Material.ARROW, text18(), List.of(), Map.of()));
                holder.onClick(slot, (clicker, event) -> context.openTeleportMenu(clicker, page - 1));
            }
        }
        // The close button depends only on its config flag, not on the page or the region count.
        if (context.menuConfig().isEnabled(text19(), text20())) {
            // Its default slot is the fifth one in the bottom row, offset 4 from its start.
            int slot = context.menuConfig().slot(text21(), text22(), context.bottomRowStart(inventory) + 4);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(viewer, text23(), text24(),
                        Material.BARRIER, text25(), List.of(), Map.of()));
                holder.onClick(slot, (clicker, event) -> context.closeMenu(clicker));
            }
        }
        // A next page exists only when regions remain past this page. With pageSize 45 and 90
        // regions, page 0 checks 45 < 90 and shows next, while page 1 checks 90 < 90 and does not.
        if ((page + 1) * pageSize < regions.size() && context.menuConfig().isEnabled(text26(), text27())) {
            // Its default slot is the ninth one in the bottom row, offset 8 from its start.
            int slot = context.menuConfig().slot(text28(), text29(), context.bottomRowStart(inventory) + 8);
            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(viewer, text30(), text31(),
                        Material.ARROW, text32(), List.of(), Map.of()));
                holder.onClick(slot, (clicker, event) -> context.openTeleportMenu(clicker, page + 1));
            }
        }

        // Opening comes last, so the viewer never sees a partly filled inventory or a slot without
        // its handler.
        context.open(viewer, inventory);
    }

    /**
     * Formats a spawn as three block coordinates joined by two separator texts; x and z go through
     * the first and second separators in that order.
     */
    private String coordinates(WorldPosition position) {
        // A region without a spawn shows the text33 fallback instead of coordinates.
        if (position == null) {
            return text33();
        }
        int x = position.getBlockX();
        int y = position.getBlockY();
        int z = position.getBlockZ();
        // Starting with an int and then adding a String turns the whole expression into string
        // concatenation; for a spawn at block 10, 64, -5 the numbers appear in that order between
        // the separators.
        return x + text35() + y + text34() + z;
    }

    // The string table was encoded against the hash of this binary name.
    private static final int key = 19196 + 14643 ^ 0x27879f1a
            ^ "dp.fr_2".hashCode();

    // Decodes an encrypted string constant into a constant call site.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type,
            String encrypted, int indexFactor, int shift, int lengthFactor) {
        // Works on a copy of the encoded chars, so the literal passed in stays unchanged.
        char[] out = encrypted.toCharArray();
        int length = out.length;
        // The offset depends on the string length, so two strings with the same chars but
        // different lengths decode differently; for length 5 and a length factor of 0xf it is 75.
        int offset = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Each char is XORed with a mask built from the key, the index times its factor, the
            // index shifted right, and the offset. The compound assignment narrows the int mask to
            // char, so only its low 16 bits apply. For index 3 with factor 1 and shift 2, the
            // index terms contribute 3 and 0.
            out[index] ^= key ^ index * indexFactor ^ (index >> shift) ^ offset;
        }
        String decoded = new String(out);
        // Wrapping the decoded text as a constant handle gives the call site the target type
        // ()String, which is what site checks against and what invokeExact in each accessor
        // expects.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Per-slot cache of a resolved value or of the linkage error that stopped it, shared by all
     * the accessors of this class.
     */
    @SuppressWarnings("unused")
    private static final class LinkageCell {

        /**
         * Slot 1 holds the bootstrap handle and slots 0 and 2 through 36 hold the text call sites,
         * so all 37 slots are used.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(37);

        /**
         * The cached result, such as a CallSite or a MethodHandle; it is null when error is set.
         */
        final Object value;

        /**
         * Non-null only for a failed resolution; get rethrows this same instance each time.
         */
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {

            this.value = value;

            this.error = error;

        }

        /**
         * Publishes a cell only if the slot is still empty. When threads race, each gets the
         * winner's cell back, so every caller sees one value or one error for the slot.
         */
        static LinkageCell keep(int index, Object value, LinkageError error) {

            cells.compareAndSet(index, null, new LinkageCell(value, error));

            // Reads the slot again instead of returning the new cell, because a losing
            // compareAndSet leaves the earlier cell in place.
            return cells.get(index);

        }

        /**
         * Turns a cached failure back into the thrown error, so a slot that failed once keeps
         * failing the same way without retrying.
         */
        Object get() {

            if (error != null) {

                throw error;

            }

            return value;

        }

        /**
         * Runs a bootstrap method the way the JVM would for a dynamic call site. args[2] must be
         * the expected MethodType, and the result must be a CallSite whose target type matches it
         * exactly.
         */
        static Object site(MethodHandle bootstrap, Object... args) {

            try {

                // invokeWithArguments spreads the array over the bootstrap parameters: lookup,
                // name, type, the encoded string and the three ints.
                Object result = bootstrap.invokeWithArguments(args);

                if (!(result instanceof CallSite site)) {

                    throw new ClassCastException();

                }

                // A site with any other target type would make the later invokeExact fail, so the
                // mismatch is reported here as a WrongMethodTypeException.
                if (!site.getTarget().type().equals(args[2])) {

                    throw new WrongMethodTypeException();

                }

                return result;

            } catch (Error error) {

                // Errors, including LinkageErrors, pass through unchanged so the accessors'
                // LinkageError catch can cache them.
                throw error;

            } catch (Throwable failure) {

                // Checked and runtime failures, including the two exceptions thrown above, become
                // a BootstrapMethodError, which is a LinkageError and is therefore cached by the
                // callers.
                throw new BootstrapMethodError(failure);

            }

        }

        /**
         * Counterpart of site for constant bootstraps: it requires a Lookup first parameter and at
         * least two parameters, invokes the bootstrap, and adapts the result to the Class in
         * args[2].
         */
        static Object constant(MethodHandle bootstrap, Object... args) {

            try {

                // Both conditions of the shape check share this one error.
                if (bootstrap.type().parameterCount() < 2

                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {

                    throw new BootstrapMethodError();

                }

                Object value = bootstrap.invokeWithArguments(args);

                // The identity handle for args[2], called with invoke, converts or casts the value
                // to that type; a value that does not fit throws ClassCastException, which is
                // wrapped below.
                return MethodHandles.identity((Class<?>) args[2]).invoke(value);

            } catch (Error error) {

                throw error;

            } catch (Throwable failure) {

                throw new BootstrapMethodError(failure);

            }

        }

        /**
         * Maps a reflective lookup failure to the matching LinkageError so it can be cached like a
         * bootstrap failure.
         */
        static LinkageError failure(ReflectiveOperationException cause) {

            // A LinkageError that is already the cause, for example one raised while initializing
            // a class during lookup, is returned as is instead of being wrapped.
            if (cause.getCause() instanceof LinkageError linked) {

                return linked;

            }

            // The fallback for any other reflective exception, such as ClassNotFoundException, is
            // IncompatibleClassChangeError; the three checks below replace it for their specific
            // types.
            LinkageError error = new IncompatibleClassChangeError(cause.getMessage());

            if (cause instanceof IllegalAccessException) {

                error = new IllegalAccessError(cause.getMessage());

            }

            if (cause instanceof NoSuchMethodException) {

                error = new NoSuchMethodError(cause.getMessage());

            }

            if (cause instanceof NoSuchFieldException) {

                error = new NoSuchFieldError(cause.getMessage());

            }

            // The new error has no cause yet, so initCause cannot fail here; it links the
            // underlying cause, or the reflective exception itself when there is none.
            error.initCause(cause.getCause() == null ? cause : cause.getCause());

            return error;

        }

        /**
         * Rethrows any Throwable, checked or not, without wrapping: the cast to the type variable
         * is erased, and the RuntimeException return type lets callers write throw pass(...) so
         * the compiler sees the branch end.
         */
        @SuppressWarnings("unchecked")

        static <T extends Throwable> RuntimeException pass(Throwable failure) throws T {

            throw (T) failure;

        }

    }

/**
 * Holder label text, cached in slot 0. Each textN follows this pattern: resolve the call site
 * once, cache it or its error, then invoke the constant target.
 */
private static String text0() {
    // A plain read first, so after the first call the decode and the lookup never run again.
    LinkageCell cell = LinkageCell.cells.get(0);
    if (cell == null) {
        try {
            // The call-site name is only a placeholder; the decoding depends on the encoded chars
            // and the three int parameters.
            cell = LinkageCell.keep(0, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca78\uca7e\uca7f\uca76\uca66", 0x1, 0x2, 0xf), null);
        } catch (LinkageError linkage) {
            // Caching the LinkageError means a failed decode is not retried; every later call
            // rethrows it from cell.get().
            cell = LinkageCell.keep(0, null, linkage);
        }
    }
    try {
        // The String cast gives invokeExact the symbolic type ()String, which matches the constant
        // target exactly.
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        // Any Throwable, including a cached error from get, leaves unchanged through pass.
        throw LinkageCell.pass(failure);
    }
}

/**
 * Resolves the static method a once and caches the handle in slot 1; every text accessor uses it
 * on its first call.
 */
private static MethodHandle bootstrapHandle() {
    LinkageCell cell = LinkageCell.cells.get(1);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(1, MethodHandles.lookup().findStatic(PagedMenu.class,
                    "a", bootstrapType()), null);
        } catch (ReflectiveOperationException failure) {
            // Reflective failures become the matching LinkageError before caching, so later calls
            // throw a LinkageError too.
            cell = LinkageCell.keep(1, null, LinkageCell.failure(failure));
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(1, null, linkage);
        }
    }
    return (MethodHandle) cell.get();
}

private static MethodType bootstrapType() {
    // This parameter list must match the signature of a exactly, or findStatic throws
    // NoSuchMethodException, which is cached as NoSuchMethodError.
    Class[] args = new Class[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class };
    return MethodType.methodType(CallSite.class, args);
}

/**
 * The type every text call site must have, which site compares against the target of the returned
 * call site.
 */
private static MethodType noArgsStringType() {
    Class[] args = new Class[] {};
    return MethodType.methodType(String.class, args);
}

/**
 * Slot 2; passed as the first config key for the inventory title.
 */
private static String text1() {
    LinkageCell cell = LinkageCell.cells.get(2);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(2, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca10\uca10\uca1a\uca09\uca15", 0x7, 0x1, 0x7), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(2, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 3; passed as the second config key for the inventory title.
 */
private static String text2() {
    LinkageCell cell = LinkageCell.cells.get(3);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(3, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\ucb67\ucb67\ucb7f\ucb4b\ucb05\ucb27\ucb20\ucb3e\ucb16\ucb50\ucbe1\ucbeb\ucbfa\ucbc7\ucbce\ucbe6\ucbaf\ucbbf\ucb95\ucb90\uca6a", 0xd, 0x6, 0x10), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(3, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 4; first config key of each region item.
 */
private static String text3() {
    LinkageCell cell = LinkageCell.cells.get(4);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(4, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca63\uca66\uca63\uca69\uca72", 0x2, 0x1, 0x10), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(4, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 5; second config key of each region item.
 */
private static String text4() {
    LinkageCell cell = LinkageCell.cells.get(5);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(5, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca9d\uca8c\uca84\uca94\uca99\uca9e", 0x6, 0x2, 0x1e), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(5, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 6; the fallback name passed with the ender pearl material for region items.
 */
private static String text5() {
    LinkageCell cell = LinkageCell.cells.get(6);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(6, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\ucb1e\ucb12\ucb1e\ucb16\ucb4c\ucb1a\ucb11\ucb1b\ucb0f\ucb55\ucb10\ucb16\ucb13\ucb1a\ucb0f\ucb53\ucb0b\ucb17\ucb05\ucb0c\ucb15\ucb49\ucb16\ucb00\ucb0d\ucb02\ucb07\ucb07\ucb40\ucb01\ucb0d\ucb00\ucb36", 0x1, 0x5, 0x9), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(6, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 7; the single lore line of each region item.
 */
private static String text6() {
    LinkageCell cell = LinkageCell.cells.get(7);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(7, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uc806\uc806\uc81f\uc82b\uc866\uc844\uc842\uc85c\uc873\uc835\uc885\uc88f\uc89d\uc8a0\uc8a8\uc880\uc8db\uc8cb\uc8ec\uc8f9\uc917\uc95f\uc90d\uc92f\uc939\uc94a\uc95a\uc956\uc926\uc971\uc98c\uc984\uc9bf", 0xd, 0x1, 0x11), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(7, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 8; placeholder key for the region title.
 */
private static String text7() {
    LinkageCell cell = LinkageCell.cells.get(8);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(8, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca9d\uca83\uca9a\uca9d\ucaa5\ucaad", 0x9, 0x2, 0x1e), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(8, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 9; placeholder key for the world name.
 */
private static String text8() {
    LinkageCell cell = LinkageCell.cells.get(9);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(9, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca67\uca7e\uca60\uca7f\uca70", 0x1, 0x6, 0xf), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(9, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 10; placeholder key for the coordinates text.
 */
private static String text9() {
    LinkageCell cell = LinkageCell.cells.get(10);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(10, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca0b\uca0b\uca00\uca13", 0x7, 0x4, 0xe), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(10, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 11; placeholder key for the note.
 */
private static String text10() {
    LinkageCell cell = LinkageCell.cells.get(11);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(11, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca4e\uca56\uca53\uca61\uca60\uca09", 0xe, 0x3, 0x11), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(11, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 12; replaces a null or blank note.
 */
private static String text11() {
    LinkageCell cell = LinkageCell.cells.get(12);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(12, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca1f\uca11\uca0a\uca35\uca2b", 0xd, 0x5, 0x8), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(12, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 13; first key of the previous button's enabled flag.
 */
private static String text12() {
    LinkageCell cell = LinkageCell.cells.get(13);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(13, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca4b\uca48\uca46\uca4a\uca40", 0x4, 0x3, 0x18), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(13, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 14; second key of the previous button's enabled flag.
 */
private static String text13() {
    LinkageCell cell = LinkageCell.cells.get(14);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(14, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca5b\uca5a\uca48\uca54\uca4f\uca4a\uca4d\uca4c", 0x3, 0x2, 0xe), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(14, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 15; first key of the previous button's slot lookup.
 */
private static String text14() {
    LinkageCell cell = LinkageCell.cells.get(15);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(15, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca39\uca35\uca2a\uca15\uca0e", 0xb, 0x6, 0x2), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(15, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 16; second key of the previous button's slot lookup.
 */
private static String text15() {
    LinkageCell cell = LinkageCell.cells.get(16);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(16, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\ucabb\ucab8\ucaac\ucabe\ucaa6\ucaa1\ucab8\ucabf", 0x1, 0x3, 0x12), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(16, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 17; first key of the previous button's item.
 */
private static String text16() {
    LinkageCell cell = LinkageCell.cells.get(17);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(17, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca27\uca25\uca28\uca25\uca28", 0x5, 0x3, 0x4), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(17, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 18; second key of the previous button's item.
 */
private static String text17() {
    LinkageCell cell = LinkageCell.cells.get(18);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(18, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\ucaab\ucaa3\ucaab\ucab2\uca98\uca84\uca91\ucaed", 0xa, 0x1, 0x10), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(18, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 19; fallback name for the previous button's arrow item.
 */
private static String text18() {
    LinkageCell cell = LinkageCell.cells.get(19);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(19, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca15\uca1a\uca12\uca19\uca49\uca1c\uca13\uca1a\uca18\uca41\uca06\uca0b\uca11\uca0c\uca05\uca01\uca25\uca3a\uca3b\uca38\uca75\uca29\uca2c\uca39\uca33\uca2e\uca2f\uca37\uca3c\uca63\uca24\uca29\uca44\uca4e", 0x2, 0x1, 0x1), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(19, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 20; first key of the close button's enabled flag.
 */
private static String text19() {
    LinkageCell cell = LinkageCell.cells.get(20);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(20, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca57\uca57\uca5d\uca4e\uca52", 0x7, 0x1, 0x14), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(20, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 21; second key of the close button's enabled flag.
 */
private static String text20() {
    LinkageCell cell = LinkageCell.cells.get(21);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(21, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca75\uca77\uca77\uca7e", 0x1, 0x1, 0x13), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(21, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 22; first key of the close button's slot lookup.
 */
private static String text21() {
    LinkageCell cell = LinkageCell.cells.get(22);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(22, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca6c\uca60\uca7e\uca41\uca59", 0xb, 0x1, 0x13), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(22, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 23; second key of the close button's slot lookup.
 */
private static String text22() {
    LinkageCell cell = LinkageCell.cells.get(23);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(23, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca51\uca5b\uca42\uca43", 0x9, 0x6, 0x1a), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(23, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 24; first key of the close button's barrier item.
 */
private static String text23() {
    LinkageCell cell = LinkageCell.cells.get(24);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(24, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca75\uca7f\uca6a\uca5f\uca5a", 0xd, 0x4, 0xe), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(24, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 25; second key of the close button's item.
 */
private static String text24() {
    LinkageCell cell = LinkageCell.cells.get(25);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(25, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca59\uca53\uca4a\uca4b", 0x9, 0x5, 0x18), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(25, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 26; fallback name for the close button's barrier item.
 */
private static String text25() {
    LinkageCell cell = LinkageCell.cells.get(26);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(26, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\ucb39\ucb32\ucb37\ucb20\ucb76\ucb27\ucb15\ucb10\ucb12\ucb4f\ucb05\ucb74\ucb68\ucb71\ucb65\ucb6d\ucb45\ucb5e\ucb52\ucb4d\ucb06\ucb4c\ucbb5\ucbb9\ucba8\ucbeb\ucba1\ucb90\ucb97\ucb99", 0x6, 0x2, 0x9), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(26, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 27; first key of the next button's enabled flag.
 */
private static String text26() {
    LinkageCell cell = LinkageCell.cells.get(27);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(27, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca57\uca5c\uca4a\uca7e\uca7c", 0xc, 0x4, 0x14), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(27, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 28; second key of the next button's enabled flag.
 */
private static String text27() {
    LinkageCell cell = LinkageCell.cells.get(28);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(28, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca31\uca32\uca37\uca33", 0x8, 0x6, 0x1), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(28, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 29; first key of the next button's slot lookup.
 */
private static String text28() {
    LinkageCell cell = LinkageCell.cells.get(29);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(29, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca4e\uca47\uca56\uca68\uca6f", 0xe, 0x1, 0x19), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(29, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 30; second key of the next button's slot lookup.
 */
private static String text29() {
    LinkageCell cell = LinkageCell.cells.get(30);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(30, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca09\uca0a\uca0e\uca0a", 0x8, 0x1, 0xf), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(30, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 31; first key of the next button's item.
 */
private static String text30() {
    LinkageCell cell = LinkageCell.cells.get(31);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(31, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca27\uca24\uca2a\uca26\uca2c", 0x4, 0x3, 0x4), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(31, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 32; second key of the next button's item.
 */
private static String text31() {
    LinkageCell cell = LinkageCell.cells.get(32);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(32, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca45\uca48\uca5f\uca4d", 0x6, 0x4, 0x1c), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(32, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 33; fallback name for the next button's arrow item.
 */
private static String text32() {
    LinkageCell cell = LinkageCell.cells.get(33);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(33, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uc82b\uc823\uc823\uc82f\uc869\uc833\uc83c\uc80a\uc81a\uc844\uc81b\uc811\uc80d\uc86f\uc866\uc86d\uc863\uc87b\uc872\uc876\uc80d\uc840\uc84c\uc84c\uc84b\uc814\uc8ab\uc8a1\uc8a6\uc8b3", 0x5, 0x5, 0x12), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(33, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 34; returned by coordinates when a region has no spawn.
 */
private static String text33() {
    LinkageCell cell = LinkageCell.cells.get(34);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(34, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca41\uca27\uca40", 0x7, 0x2, 0x1c), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(34, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 35; the separator between y and z in the coordinates text.
 */
private static String text34() {
    LinkageCell cell = LinkageCell.cells.get(35);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(35, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca5b\uca51", 0x6, 0x2, 0x16), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(35, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

/**
 * Slot 36, the last slot of the 37-slot table; the separator between x and y in the coordinates
 * text.
 */
private static String text35() {
    LinkageCell cell = LinkageCell.cells.get(36);
    if (cell == null) {
        try {
            cell = LinkageCell.keep(36, LinkageCell.site(bootstrapHandle(),
                    MethodHandles.lookup(), "_", noArgsStringType(), "\uca45\uca47", 0xe, 0x1, 0x19), null);
        } catch (LinkageError linkage) {
            cell = LinkageCell.keep(36, null, linkage);
        }
    }
    try {
        return (String) ((CallSite) cell.get()).getTarget().invokeExact();
    } catch (Throwable failure) {
        throw LinkageCell.pass(failure);
    }
}

}
