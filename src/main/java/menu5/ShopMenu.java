/*
 * Builds a player's main menu inventory from a MenuContext, places up to five configurable buttons
 * with a click action for each, then opens it. Every configuration key, title piece and item text
 * comes from a private textN method. The first time one runs, it decodes a char-encoded literal
 * through method a, wraps the result in a constant call site and caches that site in the 46-slot
 * array shared through CallSiteCell; later calls just invoke the cached site. Slot 1 of that array
 * holds the handle to a itself, fetched lazily by bootstrap. Setup failures are cached too, so
 * later calls for the same text rethrow the same error.
 */
package menu5;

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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class ShopMenu {
    /**
     * XOR key used by every decode in a. Addition binds tighter than ^, so this is 35700 ^
     * 0xdba7a7af ^ the hash of the class's binary name. Moving or renaming the class changes the
     * key, and with it every string the text methods return, even though the encoded literals stay
     * the same.
     */
    private static int key = 28341 + 7359 ^ 0xdba7a7af ^ ShopMenu.class.getName().hashCode();

    /**
     * Each button block has the same shape: an enabled check, a slot lookup, a skip when the slot
     * is negative, then setItem plus a click handler. The handlers act on the clicking player
     * passed to them, not on the captured player argument.
     */
    public void openMenu(MenuContext menuContext, Player player) {
        // The holder is created before the inventory because createInventory takes it, and the
        // click handlers below are registered on this same holder by slot number.
        MenuHolder holder = new MenuHolder(text0());
        // The title is resolved per player from two text keys with an empty placeholder map.
        Inventory inventory = menuContext.createInventory(holder, menuContext.menuConfig().title(player, text1(), text2(), Map.of()));
        // Decoration runs before any button is placed. Inventory.setItem replaces whatever
        // occupies a slot, so a button placed on a decorated slot overwrites that decoration.
        menuContext.decorate(inventory);
        if (menuContext.menuConfig().isEnabled(text3(), text4())) {
            // Each block passes its own fixed number here (10, 12, 14, 16 and 22 for the five
            // buttons); apart from these numbers, the calls differ only in their text keys.
            int slot = menuContext.menuConfig().slot(text5(), text6(), 10);
            // A negative slot hides the button entirely: no item is set and no handler is
            // registered.
            if (slot >= 0) {
                // The list argument has a single element, and no placeholders are supplied.
                inventory.setItem(slot, menuContext.menuConfig().item(player, text7(), text8(), Material.CHEST, text9(), List.of(text10()), Map.of()));
                holder.onClick(slot, (whoClicked, inventoryClickEvent) -> {
                    // Clicking opens page 0 for whoever clicked.
                    menuContext.openPage(whoClicked, 0);
                });
            }
        }
        if (menuContext.menuConfig().isEnabled(text11(), text12())) {
            int slot = menuContext.menuConfig().slot(text13(), text14(), 12);
            if (slot >= 0) {
                // The region is looked up once, at the player's current location. An empty
                // Optional becomes null so that both the label and the handler can branch on it.
                Region region = menuContext.regionManager().findRegionAt(player.getLocation()).orElse(null);
                // With no region, the label comes from the player's language messages under the
                // text15 key; otherwise the region's own title is used.
                String regionName = (region == null ? menuContext.messenger().languageManager().getMessage(player, text15()) : region.getTitle());
                // regionName is the only placeholder, supplied under the text20 key.
                inventory.setItem(slot, menuContext.menuConfig().item(player, text16(), text17(), Material.BEACON, text18(), List.of(text19()), Map.of(text20(), regionName)));
                // Outside any region the beacon still appears but gets no click handler.
                if (region != null) {
                    holder.onClick(slot, (whoClicked, inventoryClickEvent) -> {
                        // The region captured when the menu was built is used, so the click opens
                        // that region even if the clicker has moved since.
                        menuContext.openRegion(whoClicked, region.getUniqueId(), false, 0, Settings.MAIN);
                    });
                }
            }
        }
        if (menuContext.menuConfig().isEnabled(text21(), text22())) {
            int slot = menuContext.menuConfig().slot(text23(), text24(), 14);
            if (slot >= 0) {
                inventory.setItem(slot, menuContext.menuConfig().item(player, text25(), text26(), Material.ENDER_PEARL, text27(), List.of(text28()), Map.of()));
                holder.onClick(slot, (whoClicked, inventoryClickEvent) -> {
                    menuContext.openTeleportMenu(whoClicked, 0);
                });
            }
        }
        if (menuContext.menuConfig().isEnabled(text29(), text30())) {
            int slot = menuContext.menuConfig().slot(text31(), text32(), 16);
            if (slot >= 0) {
                inventory.setItem(slot, menuContext.menuConfig().item(player, text33(), text34(), Material.BOOK, text35(), List.of(text36()), Map.of()));
                holder.onClick(slot, (whoClicked, inventoryClickEvent) -> {
                    // Unlike the other buttons, this one opens its menu without a page argument.
                    menuContext.openBookMenu(whoClicked);
                });
            }
        }
        // Admin access is tested first. Because && short-circuits, the configuration is not
        // queried for other players, and the button is left out for them.
        if (menuContext.hasAdminAccess(player) && menuContext.menuConfig().isEnabled(text37(), text38())) {
            int slot = menuContext.menuConfig().slot(text39(), text40(), 22);
            if (slot >= 0) {
                inventory.setItem(slot, menuContext.menuConfig().item(player, text41(), text42(), Material.REDSTONE_TORCH, text43(), List.of(text44()), Map.of()));
                holder.onClick(slot, (whoClicked, inventoryClickEvent) -> {
                    // The admin menu opens at page 0 with a null third argument.
                    menuContext.openAdminMenu(whoClicked, 0, null);
                });
            }
        }
        // The inventory is shown only after every enabled button is placed and its handler
        // registered.
        menuContext.open(player, inventory);
    }

    // Bootstrap for the constant call sites: decodes the encoded argument into a constant string.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
        // toCharArray returns a fresh array, so the XOR below edits a copy and the encoded
        // argument is not changed. The lookup and name arguments play no part in the result.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The string length folds into every character's mask. For text0's 4-char literal with
        // lengthFactor 17 this is 68, so changing a literal's length changes every decoded
        // character.
        int lengthKey = length * lengthFactor;
        for (int i = 0; i < length; i++) {
            // By operator precedence the mask is key ^ (i * multiplier) ^ (i >> shift) ^
            // lengthKey, and the compound ^= on a char keeps only the low 16 bits of that int. For
            // text0 at i = 3 (multiplier 14, shift 1), the index terms are 42 and 1. Applying the
            // same mask twice restores the input.
            chars[i] ^= key ^ i * multiplier ^ i >> shift ^ lengthKey;
        }
        String decoded = new String(chars);
        // The constant target takes no arguments and returns the decoded string. That gives it
        // exactly the ()String type that site checks and that invokeExact in the text methods
        // requires.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Lazy per-index cache shared by bootstrap and all text methods. Each cell holds either a
     * result or the LinkageError raised while producing it. Index 0 belongs to text0, 1 to the
     * bootstrap handle, and 2 to 45 to text1 through text44.
     */
    private static final class CallSiteCell {
        /**
         * The length of 46 must cover the highest index used, 45; a larger index would make get
         * throw IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<CallSiteCell> cells =
                new AtomicReferenceArray<>(46);
        /**
         * Callers of keep store either a value with a null error, or a null value with an error.
         */
        final Object value;
        final LinkageError error;

        CallSiteCell(Object v, LinkageError e) {
            value = v;
            error = e;
        }

        /**
         * Stores a new cell only if index i is still empty, then returns whatever the slot holds.
         * When threads race, all of them use the first cell stored and the rest is discarded. A
         * cached error is therefore permanent for that index.
         */
        static CallSiteCell keep(int i, Object v, LinkageError e) {
            cells.compareAndSet(i, null, new CallSiteCell(v, e));
            return cells.get(i);
        }

        /**
         * Rethrows the stored error on every call, so a failed setup fails the same way each time
         * instead of being retried.
         */
        Object get() {
            if (error != null)
                throw error;
            return value;
        }

        /**
         * Runs a bootstrap handle on args laid out as lookup, name, MethodType, then the extra
         * arguments, and returns the resulting call site. It rejects a result that is not a
         * CallSite, or whose target type differs from args[2], the requested MethodType.
         */
        static Object site(MethodHandle bsm, Object... args) {
            try {
                Object result = bsm.invokeWithArguments(args);
                if (!(result instanceof CallSite))
                    throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(args[2]))
                    throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        static Object constant(MethodHandle bsm, Object... args) {
            try {
                if (bsm.type().parameterCount() >= 2 && bsm.type().parameterType(0) == MethodHandles.Lookup.class)
                    return MethodHandles.identity((Class<?>) args[2]).invoke(bsm.invokeWithArguments(args));
                throw new BootstrapMethodError();
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError, so that bootstrap can
         * cache it like any other linkage failure.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            // A cause that is already a LinkageError is returned unchanged.
            if (e.getCause() instanceof LinkageError)
                return (LinkageError) e.getCause();
            // IncompatibleClassChangeError is the fallback. The checks below replace it for three
            // specific exception types, each keeping the message.
            LinkageError err = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException)
                err = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException)
                err = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException)
                err = new NoSuchFieldError(e.getMessage());
            // The cause points at the original cause when there is one, otherwise at the
            // reflective exception itself.
            err.initCause(e.getCause() == null ? e : e.getCause());
            return err;
        }

        /**
         * Rethrows any throwable without wrapping it and without a throws clause at the call site,
         * because X is inferred as an unchecked type. It never returns; the RuntimeException
         * return type only lets callers write throw pass(t), so the compiler treats that path as
         * ending.
         */
        @SuppressWarnings("unchecked")
        static <X extends Throwable> RuntimeException pass(Throwable e) throws X {
            throw (X) e;
        }
    }

    /**
     * Supplies the holder's text; cell 0 caches its call site.
     */
    private static String text0() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(0);
        // Only the first call, or calls racing to be first, builds the site; later calls go
        // straight to invoking it.
        if (cell == null)
            try {
                // The arguments after stringType are the literal followed by the multiplier, shift
                // and lengthFactor for a.
                cell = CallSiteCell.keep(0, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96dc\u96de\u96c5\u96f4", 14, 1, 17), null);
            } catch (LinkageError e) {
                // A setup failure is stored in the cell, so get below rethrows it now and on every
                // later call.
                cell = CallSiteCell.keep(0, null, e);
            }
        try {
            // invokeExact needs the call's symbolic type to be exactly ()String. The (String) cast
            // supplies that; without it the call fails with WrongMethodTypeException.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // Whatever the target or a cached error throws propagates unchanged, checked or not.
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Returns the handle to a, looked up once and cached in cell 1. Every text method calls this
     * before building its own site.
     */
    private static MethodHandle bootstrap() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(1);
        if (cell == null)
            try {
                // findStatic needs bootstrapType to match a's parameter list exactly. If the two
                // drift apart, this throws NoSuchMethodException, which failure turns into
                // NoSuchMethodError.
                cell = CallSiteCell.keep(1, MethodHandles.lookup().findStatic(ShopMenu.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                cell = CallSiteCell.keep(1, null, CallSiteCell.failure(e));
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(1, null, e);
            }
        // A cached lookup failure is rethrown here, caught by the calling text method's
        // LinkageError handler and stored in that text's cell as well.
        return (MethodHandle) cell.get();
    }

    /**
     * Mirrors a's signature: lookup, name, MethodType, the encoded String and three ints,
     * returning CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] argumentTypes = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, argumentTypes);
    }

    /**
     * The ()String type every text site must have; site compares each returned target's type
     * against it.
     */
    private static MethodType stringType() {
        Class<?>[] argumentTypes = new Class<?>[]{};
        return MethodType.methodType(String.class, argumentTypes);
    }

    /**
     * Cell 2: the first text key passed to the menu title. Its 4-char literal with lengthFactor 23
     * gives lengthKey 92.
     */
    private static String text1() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(2);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(2, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96c4\u96ca\u96c4\u96c1", 2, 5, 23), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(2, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 3: the second title key. A 20-char literal with lengthFactor 11 gives lengthKey 220.
     */
    private static String text2() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(3);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(3, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9645\u964d\u964d\u9641\u9607\u965d\u9652\u9664\u9674\u962a\u9676\u967f\u967c\u9606\u9641\u9616\u9611\u9609\u961e\u9612", 5, 4, 11), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(3, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 4: first argument of the CHEST button's enabled check. lengthKey is 4 × 2 = 8.
     */
    private static String text3() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(4);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(4, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9690\u9696\u9680\u968d", 10, 6, 2), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(4, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 5: second argument of the CHEST enabled check. 11 characters × 21 gives lengthKey 231.
     */
    private static String text4() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(5);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(5, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9662\u9664\u9675\u966a\u9666\u9664\u967f\u9666\u965f\u965a\u964b", 4, 2, 21), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(5, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 6: first key of the CHEST slot lookup. With multiplier 1, the term i * multiplier is
     * just i.
     */
    private static String text5() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(6);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(6, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96e8\u96e5\u96ee\u96e8", 1, 5, 28), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(6, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 7: second key of the CHEST slot lookup. With shift 3, the i >> shift term stays 0 for
     * the first eight of its eleven characters.
     */
    private static String text6() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(7);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(7, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96fc\u96f6\u96f3\u96e0\u96c9\u96c7\u96c8\u96dd\u96a2\u96ab\u96ae", 8, 3, 11), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(7, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 8: first key passed to item for the CHEST button. 4 × 27 gives lengthKey 108.
     */
    private static String text7() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(8);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(8, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96f4\u96fe\u96fc\u96e5", 6, 3, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(8, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 9: second item key for the CHEST button. Shift 1 makes i >> 1 change every second
     * character; for example, 5 >> 1 = 2.
     */
    private static String text8() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(9);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(9, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u979b\u9792\u9793\u97bf\u97a0\u97bd\u97de\u97cc\u97d8\u97e2\u97f3", 11, 1, 26), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(9, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 10: the String argument after Material.CHEST. It is a 37-char literal, so lengthKey is
     * 37 × 26 = 962.
     */
    private static String text9() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(10);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(10, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u955b\u955c\u954d\u954e\u9525\u9568\u956e\u951f\u9513\u9542\u953f\u9539\u9527\u95da\u9594\u95c9\u95e1\u95fa\u95ec\u95f8\u95d3\u9597\u959b\u95bc\u95b0\u95ab\u9453\u944e\u9445\u9479\u9476\u9471\u945d\u9417\u9406\u9400\u943e", 10, 3, 26), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(10, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 11: the single list element passed to item for CHEST. 37 × 25 gives lengthKey 925.
     */
    private static String text10() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(11);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(11, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9504\u9500\u9514\u9514\u9576\u9528\u953b\u9539\u9555\u9517\u955f\u956a\u956d\u9573\u9538\u9586\u958c\u9594\u95a7\u95b0\u95f2\u95a5\u95dc\u95c8\u95c4\u95ec\u95e1\u95ef\u95fd\u9402\u9408\u940c\u9467\u942c\u9434\u9420\u9448", 9, 5, 25), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(11, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 12: first argument of the BEACON button's enabled check. lengthKey is 4 × 9 = 36.
     */
    private static String text11() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(12);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(12, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96bc\u96be\u96a4\u9695", 14, 5, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(12, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 13: second argument of that enabled check. 7 × 19 gives lengthKey 133.
     */
    private static String text12() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(13);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(13, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9613\u960d\u9612\u961a\u9635\u9636\u9634", 8, 3, 19), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(13, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 14: first key of the BEACON slot lookup, decoded with multiplier 3 and shift 1.
     */
    private static String text13() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(14);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(14, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9680\u968f\u9683\u968b", 3, 1, 6), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(14, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 15: second key of the BEACON slot lookup. With shift 6, the i >> shift term is 0 for
     * all seven characters.
     */
    private static String text14() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(15);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(15, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96cd\u96d9\u96d8\u96da\u96c3\u96ca\u96d6", 2, 6, 13), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(15, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 16: the message key read through the language manager when the player is in no region.
     * 35 × 20 = 700.
     */
    private static String text15() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(16);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(16, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9424\u9426\u9432\u9423\u944d\u9414\u9417\u9465\u9473\u9439\u9441\u9456\u9452\u94a0\u94b1\u94f6\u9482\u949e\u9486\u948c\u94ee\u94ff\u94ea\u948a\u94c6\u94cb\u9521\u953e\u952a\u9516\u9544\u951e\u9576\u957d\u9569", 10, 1, 20), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(16, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 17: first item key for the BEACON button. lengthFactor 2 gives lengthKey 8.
     */
    private static String text16() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(17);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(17, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9690\u969f\u9692\u969a", 3, 3, 2), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(17, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 18: second item key for the BEACON button. 7 × 10 = 70.
     */
    private static String text17() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(18);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(18, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96d0\u96c2\u96c8\u96cc\u96c4\u96cb\u96dc", 4, 1, 10), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(18, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 19: the String argument after Material.BEACON. 33 characters with lengthFactor 6 give
     * 198.
     */
    private static String text18() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(19);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(19, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u965f\u9654\u9651\u9646\u9611\u9640\u9672\u9677\u9676\u962b\u9662\u9610\u9612\u9613\u9649\u9600\u9627\u9630\u9632\u9632\u9665\u962e\u96c2\u96cb\u96d1\u96c0\u96c1\u96e5\u96b5\u96f3\u96e6\u96e4\u9696", 6, 6, 6), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(19, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 20: the single list element for the BEACON item. 33 × 12 = 396.
     */
    private static String text19() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(20);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(20, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9715\u971e\u971b\u970c\u975b\u970a\u9738\u973d\u973c\u9761\u9728\u975a\u9758\u9759\u9703\u974a\u976c\u977b\u9779\u9779\u972e\u9765\u9789\u9780\u979a\u978b\u978a\u97ae\u97fe\u97ba\u97a3\u97b0\u97de", 6, 4, 12), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(20, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 21: the placeholder name under which regionName is supplied. With multiplier 1 and
     * shift 1, character 4 gets index terms 4 and 2.
     */
    private static String text20() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(21);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(21, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96c4\u96c2\u96d5\u96c1\u96c4\u96c3", 1, 1, 11), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(21, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 22: first argument of the ENDER_PEARL button's enabled check. 4 × 7 = 28.
     */
    private static String text21() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(22);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(22, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9684\u968a\u9684\u9681", 2, 4, 7), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(22, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 23: second argument of that check. 5 × 19 = 95.
     */
    private static String text22() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(23);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(23, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96c2\u96cd\u96d7\u96d7\u96f9", 8, 4, 19), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(23, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 24: first key of the ENDER_PEARL slot lookup. 4 × 13 = 52.
     */
    private static String text23() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(24);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(24, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96ac\u96ab\u96be\u968e", 11, 4, 13), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(24, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 25: second key of that slot lookup. 5 × 28 = 140.
     */
    private static String text24() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(25);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(25, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9611\u9615\u9612\u9615\u9606", 3, 5, 28), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(25, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 26: first item key for ENDER_PEARL. Multiplier 8 makes the index term for character 3
     * equal to 24.
     */
    private static String text25() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(26);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(26, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u968c\u9688\u9698\u9697", 8, 3, 5), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(26, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 27: second item key for ENDER_PEARL. lengthFactor 2 on 5 characters gives 10.
     */
    private static String text26() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(27);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(27, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9697\u969c\u968a\u96be\u96bc", 12, 3, 2), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(27, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 28: the String argument after Material.ENDER_PEARL, 31 characters. 31 × 6 = 186.
     */
    private static String text27() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(28);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(28, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9623\u962b\u962b\u9627\u9660\u963a\u9635\u9603\u9610\u964e\u9612\u961b\u9619\u9663\u9624\u966e\u966f\u967b\u967c\u9667\u9600\u964b\u964b\u9654\u9654\u9647\u96e5\u96a0\u96a5\u96b4\u96bb", 5, 2, 6), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(28, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 29: the single list element for the ENDER_PEARL item. 31 × 27 = 837.
     */
    private static String text28() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(29);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(29, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u95dc\u95d4\u95d4\u95d8\u959e\u95c4\u95cb\u95fd\u95ec\u95b2\u95ee\u95e7\u95e4\u959e\u95d9\u9593\u9596\u9582\u9585\u959e\u95f8\u95b3\u95b3\u95ac\u95ae\u95bd\u951f\u9558\u9550\u9550\u9540", 5, 3, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(29, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 30: first argument of the BOOK button's enabled check. 4 × 6 = 24.
     */
    private static String text29() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(30);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(30, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9680\u968f\u9682\u968a", 3, 2, 6), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(30, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 31: second argument of that check. 4 × 27 = 108, the same lengthKey as text7, but its
     * index terms differ through multiplier 11 and shift 5.
     */
    private static String text30() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(31);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(31, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96f1\u96f7\u96e3\u96c8", 11, 5, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(31, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 32: first key of the BOOK slot lookup. 4 × 19 = 76.
     */
    private static String text31() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(32);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(32, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96d4\u96de\u96dc\u96c5", 6, 2, 19), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(32, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 33: second key of that slot lookup. 4 × 9 = 36.
     */
    private static String text32() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(33);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(33, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96b9\u96bc\u96ad\u96b9", 8, 4, 9), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(33, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 34: first item key for BOOK. 4 × 28 = 112.
     */
    private static String text33() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(34);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(34, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96e8\u96e6\u96e8\u96ed", 2, 2, 28), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(34, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 35: second item key for BOOK. All three parameters are 1, so lengthKey is 4 and
     * character 2 gets index terms 2 and 1.
     */
    private static String text34() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(35);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(35, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9699\u9695\u969e\u9683", 1, 1, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(35, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 36: the String argument after Material.BOOK. 30 × 15 = 450.
     */
    private static String text35() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(36);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(36, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u975b\u9751\u9757\u9745\u9711\u9779\u9778\u9768\u977a\u9726\u971c\u971b\u970a\u9702\u977b\u9737\u9733\u9725\u9724\u97c1\u9795\u97cc\u97c8\u97fa\u97ef\u97b6\u97ef\u97eb\u979e\u9799", 7, 6, 15), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(36, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 37: the single list element for the BOOK item. 30 × 10 = 300.
     */
    private static String text36() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(37);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(37, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u97b5\u97bf\u97b9\u97ab\u97ff\u9797\u9796\u9786\u9795\u97c9\u97f3\u97f4\u97e5\u97ed\u9794\u97d8\u97df\u97c9\u97c8\u972d\u9779\u9720\u9724\u9716\u9702\u975b\u9700\u9708\u976c\u9774", 7, 3, 10), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(37, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 38: first argument of the REDSTONE_TORCH enabled check, reached only after
     * hasAdminAccess passes, so the cell can stay empty for a long time. 4 × 11 = 44.
     */
    private static String text37() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(38);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(38, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96b4\u96bb\u96b7\u96bf", 3, 1, 11), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(38, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 39: second argument of that check. lengthFactor 1 makes lengthKey equal to the length,
     * 5.
     */
    private static String text38() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(39);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(39, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9691\u969a\u9681\u96b3\u96a6", 14, 6, 1), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(39, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 40: first key of the REDSTONE_TORCH slot lookup. 4 × 4 = 16.
     */
    private static String text39() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(40);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(40, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9688\u9682\u9681\u9698", 6, 1, 4), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(40, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 41: second key of that slot lookup. 5 × 20 = 100.
     */
    private static String text40() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(41);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(41, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96f0\u96f9\u96e4\u96dc\u96cf", 12, 3, 20), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(41, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 42: first item key for REDSTONE_TORCH. 4 × 7 = 28.
     */
    private static String text41() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(42);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(42, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u9684\u968d\u968a\u9688", 5, 6, 7), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(42, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 43: second item key for REDSTONE_TORCH. 5 × 11 = 55.
     */
    private static String text42() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(43);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(43, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96a3\u96a1\u96a1\u96be\u96b1", 7, 2, 11), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(43, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 44: the String argument after Material.REDSTONE_TORCH. 31 × 27 = 837.
     */
    private static String text43() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(44);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(44, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u95dc\u95dd\u95c6\u95f3\u95ba\u95e1\u959d\u958a\u95a5\u95f2\u95a5\u9555\u9549\u9542\u9536\u956d\u9504\u9519\u9505\u9527\u956e\u952d\u94dc\u94c9\u94f9\u94f2\u94a6\u949a\u9481\u9481\u94bd", 12, 6, 27), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(44, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }

    /**
     * Cell 45, the last slot of the 46-cell array: the single list element for the REDSTONE_TORCH
     * item. 31 × 2 = 62.
     */
    private static String text44() {
        CallSiteCell cell;
        cell = CallSiteCell.cells.get(45);
        if (cell == null)
            try {
                cell = CallSiteCell.keep(45, CallSiteCell.site(bootstrap(), MethodHandles.lookup(), "_", stringType(), "\u96a7\u96a2\u96b5\u96b4\u96d1\u968e\u969e\u969d\u96fe\u96ad\u96f6\u96f2\u96c2\u96cd\u9695\u96da\u963f\u9626\u9636\u9620\u9645\u9602\u961f\u961e\u9662\u966d\u9635\u967f\u9644\u9651\u965e", 8, 5, 2), null);
            } catch (LinkageError e) {
                cell = CallSiteCell.keep(45, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw CallSiteCell.pass(t);
        }
    }
}
