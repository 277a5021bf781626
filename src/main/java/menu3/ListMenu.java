/*
 * Builds and opens an inventory menu that shows one region's flags to a player, with an optional
 * clear-all button and an optional button bound to context.openRegion. open() looks up the region
 * from ownerId and stops with a message when the region is missing or the player may not manage
 * it. Otherwise it sizes the inventory from the flag count, fills slots through context.nextSlot
 * and registers a click callback on the MenuHolder for each item it places. Each callback hands
 * ownerId, flag, startIndex and clickHandler back to the context, so the next screen gets the same
 * state. Every key and label comes from a textN method, which links a constant String call site
 * once per cell of CallSiteCache.cells through the static bootstrap method a and reuses it
 * afterwards.
 */
package menu3;

import messaging.Messenger;

import state.FlagState;

import flag.RegionFlag;

import gui.MenuHolder;

import core.MenuContext;

import settings.Settings;

import claims4.Region;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Instances hold only final fields set in the constructor, so one instance can be opened
 * repeatedly and captured by click callbacks without its state changing between them.
 */
public final class ListMenu {
    /**
     * Key for context.findRegion, and the value passed to every click callback.
     */
    private final UUID ownerId;
    /**
     * Passed unchanged to every click callback, and used to pick Settings.defaults when no
     * Settings is given.
     */
    private final boolean flag;
    /**
     * Never negative after construction; open() only forwards it to the click callbacks.
     */
    private final int startIndex;
    /**
     * Holds the given Settings, or Settings.defaults(flag) when null was passed; open() only
     * forwards it to the click callbacks.
     */
    private final Settings clickHandler;

    /**
     * Supplies Settings.defaults(flag) explicitly, which leaves the object in the same state as
     * passing null to the four-argument constructor.
     */
    public ListMenu(UUID ownerId, boolean flag, int startIndex) {
        this(ownerId, flag, startIndex, Settings.defaults(flag));
    }

    public ListMenu(UUID ownerId, boolean flag, int startIndex, Settings clickHandler) {
        this.ownerId = ownerId;
        this.flag = flag;
        // Clamps negative values to zero, e.g. -3 becomes 0 while 5 stays 5, so callbacks never
        // receive a negative start index.
        this.startIndex = Math.max(0, startIndex);
        // A null Settings is replaced here rather than rejected, so callers may pass null to get
        // the default for the given flag value.
        this.clickHandler = clickHandler == null ? Settings.defaults(flag) : clickHandler;
    }

    /**
     * Caches nothing between calls: region, permissions, flag list and states are read fresh, so
     * reopening the menu after a click shows the effect of that click.
     */
    public void open(MenuContext context, Player player) {
        Optional<Region> selected = context.findRegion(ownerId);
        // The Optional is unwrapped to null so that one null check covers an absent region.
        Region region = selected.orElse(null);
        // No region for ownerId: the player gets the text0 message, and no inventory is created or
        // opened.
        if (region == null) {
            context.messenger().sendMessage(player, text0());
            return;
        }
        // The permission check comes before any inventory work, so a refused player sees only the
        // text1 message.
        if (!context.canManage(player, region)) {
            context.messenger().sendMessage(player, text1());
            return;
        }

        // Map.of rejects null values, so a null region title throws NullPointerException here
        // before anything is shown; this map is reused for the title and the openRegion button.
        Map<String, String> placeholders = Map.of(text2(), region.getTitle());
        // This list fixes both the requested inventory size and the order in which items ask for
        // slots.
        List<RegionFlag> flags = context.flags(region, text3());
        // The same holder is passed to createInventory and receives every onClick registration
        // below.
        MenuHolder holder = new MenuHolder(text4());
        // The clear button needs both permission from the context and a config that does not hide
        // it; the result also adds one to the requested size.
        boolean hasClearAction = context.canReset(region)
                && !context.menuConfig().resetButtonHidden();
        // The requested size is one per flag plus one for the clear button, e.g. 7 flags plus the
        // clear button gives 8; turning that into a valid inventory size is left to
        // createInventory.
        Inventory inventory = context.createInventory(holder, context.menuConfig().title(player, text5(), text6(), placeholders), flags.size() + (hasClearAction ? 1 : 0));
        // Decoration runs before any item is placed, so the flag items and the buttons set below
        // replace whatever decoration sits in their slots.
        context.decorate(inventory);

        // Passed to every nextSlot call in this open(), the clear button's included; the loop
        // itself never reads or writes it.
        Set<Integer> usedSlots = new HashSet<>();
        // Counts every flag, skipped ones included, so after the loop it equals flags.size() and
        // the clear button asks for the next position.
        int listIndex = 0;
        for (RegionFlag regionFlag : flags) {
            // The post-increment runs before the slot check, so a flag that gets no slot still
            // uses up its index: with three flags and the second skipped, the third still asks for
            // index 2.
            int slot = context.nextSlot(inventory, usedSlots, listIndex++);
            // A negative slot means the flag gets no item and no callback, and the loop moves on
            // to the next flag.
            if (slot < 0) {
                continue;
            }
            // Global flags share the deny presentation with locked ones, and they also get the
            // text27 value in place of describeFlag.
            boolean globalFlag = context.isGlobal(regionFlag);
            // denyMode is tested first in every three-way choice below, so a flag that is both
            // locked and allowed is shown in the deny form.
            boolean denyMode = globalFlag || context.isLocked(region, regionFlag);
            // The stored state is shown only outside deny mode; in deny mode the translation of
            // text21 replaces it.
            FlagState value = region.getFlagState(regionFlag);
            boolean allowMode = context.isAllowed(region, regionFlag);
            // The language key is text7 followed by regionFlag.name(), giving each flag its own
            // translation entry.
            String flagName = context.messenger().languageManager().getMessage(player, text7() + regionFlag.name());
            // Picks by precedence: deny gives GOLD_INGOT, otherwise allow gives LIME_DYE,
            // otherwise GRAY_DYE.
            Material material = denyMode ? Material.GOLD_INGOT : allowMode ? Material.LIME_DYE : Material.GRAY_DYE;
            // The config may replace the icon per flag, and it receives the default chosen just
            // above.
            material = context.menuConfig().iconFor(regionFlag, material);
            // Uses the same three-way order as the material and becomes the item's second
            // argument.
            String status = denyMode ? text8() : allowMode ? text9() : text10();
            // Six placeholder pairs; because Map.of rejects null values, a null title, flag name,
            // state text, flag description or click hint throws here and aborts the whole open().
            inventory.setItem(slot, context.menuConfig().item(player,
                    text11(),
                    status,
                    material,
                    denyMode ? text12() : allowMode ? text13() : text14(),
                    List.of(denyMode ? text15() : allowMode ? text16() : text17()),
                    Map.of(text18(), region.getTitle(), text19(), flagName,
                            text20(), denyMode ? context.messenger().languageManager().getMessage(player, text21()) : context.describeState(player, value, allowMode),
                            text22(), context.messenger().languageManager().getMessage(player, denyMode ? text23() : allowMode ? text24() : text25()),
                            text26(), globalFlag ? text27() : context.describeFlag(regionFlag), text28(), context.clickHint(player))
            ));
            // The lambda captures this iteration's regionFlag, so each slot acts on its own flag
            // even though one holder serves all slots.
            holder.onClick(slot, (clickPlayer, event) -> {
                // Only a shift plus right click resets the flag; any other click, shift-left
                // included, goes to clickFlag.
                if (event.isShiftClick() && event.isRightClick()) {
                    context.resetFlag(clickPlayer, ownerId, regionFlag, flag, startIndex, clickHandler);
                } else {
                    context.clickFlag(clickPlayer, ownerId, regionFlag, flag, startIndex, clickHandler);
                }
            });
        }

        // Skipped entirely when hasClearAction is false, which also kept the extra slot out of the
        // requested size.
        if (hasClearAction) {
            // Uses listIndex as the loop left it, one past the last flag; nothing follows in the
            // list, so it is not incremented.
            int clearSlot = context.nextSlot(inventory, usedSlots, listIndex);
            if (clearSlot >= 0) {
                // Read once, so every overrides-dependent choice for this button agrees on the
                // same state.
                boolean hasOverrides = region.hasOverrides();
                // Unlike the flag items, the icon is fixed to FEATHER with no iconFor lookup, and
                // all placeholder values are translations.
                inventory.setItem(clearSlot, context.menuConfig().item(player,
                        text29(),
                        hasOverrides ? text30() : text31(),
                        Material.FEATHER,
                        hasOverrides ? text32() : text33(),
                        List.of(hasOverrides ? text34() : text35()),
                        Map.of(text36(), region.getTitle(),
                                text37(), context.messenger().languageManager().getMessage(player, text38()),
                                text39(), hasOverrides ? context.messenger().languageManager().getMessage(player, text40())
                                        : context.messenger().languageManager().getMessage(player, text41()),
                                text42(), hasOverrides ? context.messenger().languageManager().getMessage(player, text43())
                            : context.messenger().languageManager().getMessage(player, text44()))
                ));
                // Resets the region's flags whatever the click type, passing the same four values
                // that the flag callbacks pass.
                holder.onClick(clearSlot, (clickPlayer, event) ->
                        context.resetFlags(clickPlayer, ownerId, flag, startIndex, clickHandler));
            }
        }

        // The openRegion button is optional and switched on by config.
        if (context.menuConfig().isEnabled(text45(), text46())) {
            // The default position is the fifth slot of the bottom row, e.g. a bottom row starting
            // at 45 gives 49; config can override it.
            int signSlot = context.menuConfig().slot(text47(), text48(), context.bottomRowStart(inventory) + 4);
            // A negative slot leaves the button out together with its callback.
            if (signSlot >= 0) {
                inventory.setItem(signSlot, context.menuConfig().item(player, text49(), text50(), Material.BARRIER, text51(), List.of(), placeholders));
                // Returns through context.openRegion with the same ownerId, flag, startIndex and
                // clickHandler.
                holder.onClick(signSlot, (clickPlayer, event) -> context.openRegion(clickPlayer, ownerId, flag, startIndex, clickHandler));
            }
        }
        // Opened last, after all items and callbacks are registered.
        context.open(player, inventory);
    }

    // Key mixed into every decoded string; depends on this class's name
    private static int xorKey = (30303 + 896) ^ 0xa524b7ba ^ ListMenu.class.getName().hashCode();

    /**
     * Message sent when no region matches ownerId; uses cell 0. The 16-character literal with mix
     * 7 gives lengthMix 112, so index 9 (mul 8, shift 1) is XORed with xorKey ^ 72 ^ 4 ^ 112.
     */
    private static String text0() {
        // Fast path: once the cell is set, no bootstrap call or character work happens again.
        CallSiteCache cache = CallSiteCache.cells.get(0);
        // Two threads can both see null and both link; keep's compareAndSet stores only the first
        // result, and both return that one.
        if (cache == null) {
            try {
                // Arguments follow the bootstrap layout: lookup, a name, the expected ()String
                // type, then the literal and three ints that become a's encoded, mul, shift and
                // mix.
                cache = CallSiteCache.keep(0, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26c9\u26d6\u26cd\u26cb\u26f6\u26ff\u26a5\u26ee\u2690\u2683\u26c3\u2680\u26b2\u26a0\u26a2\u26a0", 8, 1, 7), null);
            } catch (LinkageError linkageFailure) {
                // A failed link is stored too, so later calls rethrow the same LinkageError from
                // get() instead of linking again.
                cache = CallSiteCache.keep(0, null, linkageFailure);
            }
        }
        try {
            // The (String) cast is required because invokeExact matches the call's static type
            // against the target's type, which site() has checked is ()String.
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // Rethrows any throwable unchanged, checked ones included; the throw keyword satisfies
            // the compiler because pass is declared to return RuntimeException.
            throw CallSiteCache.pass(throwable);
        }
    }

    // Bootstrap: decodes the encoded text into a constant call site
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup lookup, String methodName, java.lang.invoke.MethodType methodType, String encoded, int mul, int shift, int mix) {
        // toCharArray returns a new array, so XORing in place leaves the argument string
        // untouched.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The same value for every index of one string, e.g. a 6-character literal with mix 21
        // XORs 126 into each character.
        int lengthMix = length * mix;
        for (int index = 0; index < length; index++) {
            // The int mask is narrowed to char by ^=, so only its low 16 bits count; with mul 1
            // and shift 3, index 4 adds 4 ^ 0, and from index 8 the shift term becomes 1.
            chars[index] ^= xorKey ^ (index * mul) ^ (index >> shift) ^ lengthMix;
        }
        String decoded = new String(chars);
        // A constant call site returns the same String on every invocation, so each literal is
        // processed once per cell.
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(String.class, decoded));
    }

    // Lazily linked call sites, one cell per text method
    private static final class CallSiteCache {
        /**
         * 53 cells: cell 0 for text0, cell 1 for the bootstrap handle, and cell n+1 for textn from
         * text1 through text51; the atomic array makes entries visible across threads.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteCache> cells = new java.util.concurrent.atomic.AtomicReferenceArray<>(53);
        /**
         * A linked CallSite, the bootstrap MethodHandle, or null when error is set.
         */
        final Object value;
        /**
         * Non-null only after a failed link or lookup; get() then throws it.
         */
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First writer wins: compareAndSet replaces only null, and the entry returned is whatever
         * the cell holds afterwards, which may be another thread's.
         */
        static CallSiteCache keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteCache(value, error));
            return cells.get(cell);
        }

        /**
         * Throws the stored error on every call, so a failure stays for as long as the static
         * array lives.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Resolves a by name and type through a lookup made inside ListMenu, which can reach the
         * private method; the result is cached in cell 1.
         */
        private static java.lang.invoke.MethodHandle bootstrapHandle() {
            CallSiteCache linked = cells.get(1);
            if (linked == null) {
                try {
                    // If a's parameters stop matching bootstrapType, findStatic throws
                    // NoSuchMethodException, which failure turns into NoSuchMethodError.
                    linked = keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(ListMenu.class, "a", bootstrapType()), null);
                } catch (ReflectiveOperationException reflectionFailure) {
                    linked = keep(1, null, failure(reflectionFailure));
                } catch (LinkageError linkageFailure) {
                    linked = keep(1, null, linkageFailure);
                }
            }
            // Throws the cached LinkageError when resolution failed, so every text method then
            // fails in the same way.
            return (java.lang.invoke.MethodHandle) linked.get();
        }

        /**
         * Must match a's parameter list exactly: a CallSite result, then Lookup, String,
         * MethodType, String and three ints.
         */
        private static java.lang.invoke.MethodType bootstrapType() {
            return java.lang.invoke.MethodType.methodType(
                    java.lang.invoke.CallSite.class,
                    java.lang.invoke.MethodHandles.Lookup.class,
                    String.class,
                    java.lang.invoke.MethodType.class,
                    String.class,
                    int.class,
                    int.class,
                    int.class);
        }

        /**
         * The type every textN call site must have; site() compares against it and invokeExact
         * relies on it.
         */
        private static java.lang.invoke.MethodType stringSiteType() {
            return java.lang.invoke.MethodType.methodType(String.class);
        }

        /**
         * arguments[2] is the expected MethodType, because the array holds lookup, name and type
         * before the static arguments.
         */
        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments spreads the array over a's seven parameters, so it must hold
                // exactly seven values.
                Object made = bootstrap.invokeWithArguments(arguments);
                // Guards the CallSite cast the callers make later; an unexpected result becomes a
                // BootstrapMethodError through the Throwable branch.
                if (!(made instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                // Ensures the later invokeExact against ()String cannot fail on a type mismatch.
                if (!((java.lang.invoke.CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return made;
            } catch (Error linkageFailure) {
                throw linkageFailure;
            } catch (Throwable ordinaryFailure) {
                // Any other throwable, including the ClassCastException and
                // WrongMethodTypeException above, is wrapped; BootstrapMethodError is a
                // LinkageError, so the text methods cache it.
                throw new BootstrapMethodError(ordinaryFailure);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object argument = arguments[2];
                return java.lang.invoke.MethodHandles.identity((Class<?>) argument)
                        .invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error linkageFailure) {
                throw linkageFailure;
            } catch (Throwable ordinaryFailure) {
                throw new BootstrapMethodError(ordinaryFailure);
            }
        }

        /**
         * Maps reflection failures onto matching LinkageError subtypes so they can be cached and
         * rethrown like link errors.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            // A cause that already is a LinkageError is returned as it is.
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            // Fallback for any other ReflectiveOperationException, e.g. ClassNotFoundException.
            LinkageError failure = new IncompatibleClassChangeError(exception.getMessage());
            // At most one of the three checks below matches, since these exception classes are
            // separate subclasses of ReflectiveOperationException.
            if (exception instanceof IllegalAccessException) {
                failure = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                failure = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                failure = new NoSuchFieldError(exception.getMessage());
            }
            // Keeps the root: the exception's own cause when it has one, otherwise the exception
            // itself.
            failure.initCause(exception.getCause() == null ? exception : exception.getCause());
            return failure;
        }

        /**
         * The cast to T is erased, so the original throwable is thrown as it is; callers infer T
         * as RuntimeException and need no throws clause.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            // Never returns normally.
            throw (T) throwable;
        }
    }

    /**
     * Message sent when canManage refuses the player; uses cell 2 because cell 1 holds the
     * bootstrap handle. Nine characters with mix 16 give lengthMix 144.
     */
    private static String text1() {
        CallSiteCache cache = CallSiteCache.cells.get(2);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(2, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2635\u263e\u263b\u2668\u261c\u261e\u2609\u2678\u2679", 10, 4, 16), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(2, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Placeholder key for the region title in the shared placeholders map; cell 3. Six characters
     * with mix 21 give lengthMix 126, and shift 3 keeps index>>3 at 0 for all six.
     */
    private static String text2() {
        CallSiteCache cache = CallSiteCache.cells.get(3);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(3, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26c7\u26d1\u26d0\u26df\u26de\u26de", 1, 3, 21), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(3, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Second argument to context.flags; cell 4. Five characters with mix 13 give lengthMix 65, and
     * shift 6 keeps the shift term at 0.
     */
    private static String text3() {
        CallSiteCache cache = CallSiteCache.cells.get(4);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(4, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26ec\u26e3\u26e1\u26e2\u26ed", 5, 6, 13), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(4, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Passed to the MenuHolder constructor; cell 5. With mul 6 the index term runs 0, 6, 12, 18,
     * 24, each XORed with lengthMix 110.
     */
    private static String text4() {
        CallSiteCache cache = CallSiteCache.cells.get(5);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(5, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26c3\u26cf\u26c8\u26d0\u26ce", 6, 3, 22), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(5, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Second argument to menuConfig().title; cell 6. Five characters with mix 22 also give 110,
     * while index 3 adds 24 ^ 1 from mul 8 and shift 1.
     */
    private static String text5() {
        CallSiteCache cache = CallSiteCache.cells.get(6);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(6, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26c3\u26c1\u26d5\u26db\u26f4", 8, 1, 22), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(6, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Third argument to menuConfig().title; cell 7. Its 21 characters with mix 20 give lengthMix
     * 420, and with shift 2 the shift term reaches 5 at index 20.
     */
    private static String text6() {
        CallSiteCache cache = CallSiteCache.cells.get(7);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(7, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2703\u270f\u2703\u270b\u2750\u2706\u270d\u2707\u2710\u274a\u2701\u270a\u2701\u2706\u2711\u274d\u270f\u2713\u270d\u2714\u271b", 1, 2, 20), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(7, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Prefix joined with regionFlag.name() to form each flag's language key; cell 8. Eleven
     * characters with mix 8 give lengthMix 88.
     */
    private static String text7() {
        CallSiteCache cache = CallSiteCache.cells.get(8);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(8, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26f5\u26fe\u26f0\u26f7\u26ba\u26fa\u26f4\u26f6\u26ff\u26f7\u26b6", 1, 3, 8), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(8, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Status argument for a flag item in deny mode; cell 9. Six characters with mix 14 give
     * lengthMix 84.
     */
    private static String text8() {
        CallSiteCache cache = CallSiteCache.cells.get(9);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(9, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26f3\u26f1\u26fe\u26f7\u26fe\u26fe", 1, 6, 14), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(9, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Status argument when the flag is allowed and not denied; cell 10. Seven characters with mix
     * 8 give 56, and index 6 adds 66 from mul 11.
     */
    private static String text9() {
        CallSiteCache cache = CallSiteCache.cells.get(10);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(10, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2696\u2696\u2684\u26b0\u26b3\u26a1\u26d5", 11, 5, 8), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(10, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Status for a flag neither denied nor allowed; cell 11. Eight characters with mix 9 give 72,
     * and index 7 adds 7 ^ 3 with shift 1.
     */
    private static String text10() {
        CallSiteCache cache = CallSiteCache.cells.get(11);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(11, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26e7\u26e8\u26f5\u26e5\u26eb\u26e7\u26e9\u26ea", 2, 1, 9), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(11, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * First item argument for every flag item; cell 12. Five characters with mix 29 give lengthMix
     * 145.
     */
    private static String text11() {
        CallSiteCache cache = CallSiteCache.cells.get(12);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(12, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u263c\u263d\u262d\u261c\u2605", 11, 3, 29), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(12, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Fourth item argument in deny mode; cell 13. 33 characters with mix 18 give lengthMix 594,
     * well inside the 16 bits the char narrowing keeps.
     */
    private static String text12() {
        CallSiteCache cache = CallSiteCache.cells.get(13);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(13, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u24f5\u24f2\u24e3\u24e0\u248a\u24c7\u24c1\u24b0\u24be\u24ef\u2499\u2499\u2483\u247f\u2465\u2422\u2454\u2443\u244c\u244e\u2427\u2460\u242c\u2415\u240c\u240e\u25fe\u25f5\u25a8\u25d2\u25d3\u25c5\u25b4", 10, 2, 18), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(13, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Fourth item argument in allow mode; cell 14. 34 characters with mix 1 give 34, and shift 4
     * makes the shift term step from 0 to 2.
     */
    private static String text13() {
        CallSiteCache cache = CallSiteCache.cells.get(14);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(14, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2685\u2689\u2685\u268d\u26d7\u2681\u268a\u2680\u2694\u26ce\u2685\u268e\u2684\u2683\u2694\u26c8\u2691\u268d\u269f\u2696\u268f\u26d3\u269b\u2691\u2691\u2693\u269e\u2696\u2690\u26db\u2698\u2696\u26a6\u26af", 1, 4, 1), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(14, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Fourth item argument for the remaining case; cell 15. 35 characters with mix 21 give
     * lengthMix 735.
     */
    private static String text14() {
        CallSiteCache cache = CallSiteCache.cells.get(15);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(15, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2478\u2478\u2460\u2454\u241a\u2438\u243f\u2421\u2409\u244f\u24f0\u24f7\u24e9\u24da\u24d1\u24f9\u24ad\u24bd\u249b\u248e\u2563\u252b\u256e\u2556\u255f\u2530\u2524\u2527\u251d\u2509\u25bc\u25e9\u25d5\u25d4\u25cb", 13, 6, 21), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(15, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The single lore line in deny mode; cell 16. 33 characters with mix 26 give lengthMix 858.
     */
    private static String text15() {
        CallSiteCache cache = CallSiteCache.cells.get(16);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(16, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u25fd\u25f6\u25f3\u25e4\u25b3\u25e2\u25d0\u25d5\u25d4\u2589\u25cb\u25bf\u25b8\u25b8\u25b6\u25e5\u2598\u2583\u2598\u258e\u259a\u25c1\u2579\u2574\u2562\u256c\u2568\u2557\u2517\u2553\u254a\u2559\u2534", 6, 6, 26), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(16, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The single lore line in allow mode; cell 17. 34 characters with mix 11 give 374; the last
     * index, 33, adds 297 ^ 2.
     */
    private static String text16() {
        CallSiteCache cache = CallSiteCache.cells.get(17);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(17, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u27d1\u27d5\u27c1\u27c1\u27a3\u27fd\u27ee\u27ec\u2780\u27c2\u2781\u27b2\u27b0\u27af\u27b0\u2714\u2745\u2751\u277b\u277a\u277b\u272f\u271f\u271d\u2705\u273f\u273a\u272a\u2724\u2697\u26de\u26c4\u26ed\u26f3", 9, 4, 11), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(17, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * The single lore line for the remaining case; cell 18. 35 characters with mix 26 give
     * lengthMix 910.
     */
    private static String text17() {
        CallSiteCache cache = CallSiteCache.cells.get(18);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(18, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2529\u2523\u2524\u2536\u2561\u2509\u2509\u2519\u250c\u2550\u2560\u2561\u2576\u257f\u2553\u2505\u2554\u254e\u2557\u25a4\u25b0\u25f2\u25b0\u2586\u2592\u2587\u259c\u2599\u25ea\u25e4\u25b6\u25ff\u25da\u25c0\u25df", 7, 1, 26), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(18, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key paired with the region title in each flag item's map; cell 19. Six characters with mix
     * 19 give 114.
     */
    private static String text18() {
        CallSiteCache cache = CallSiteCache.cells.get(19);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(19, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26cb\u26da\u26d3\u26c3\u26cc\u26cb", 6, 1, 19), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(19, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key paired with the translated flag name; cell 20. Four characters with mix 6 give 24, and
     * index 3 adds 12 ^ 0.
     */
    private static String text19() {
        CallSiteCache cache = CallSiteCache.cells.get(20);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(20, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26b5\u26bb\u26ba\u26b8", 4, 2, 6), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(20, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key paired with the state text, which is text21's translation in deny mode or describeState
     * otherwise; cell 21. Five characters with mix 5 give 25.
     */
    private static String text20() {
        CallSiteCache cache = CallSiteCache.cells.get(21);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(21, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26a4\u26b6\u26b4\u26a8\u26a3", 5, 4, 5), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(21, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key translated in place of the stored state in deny mode; cell 22. 13 characters
     * with mix 22 give 286.
     */
    private static String text21() {
        CallSiteCache cache = CallSiteCache.cells.get(22);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(22, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u27b6\u27b3\u27aa\u27a3\u279e\u2796\u27cd\u2786\u27f2\u27e7\u27e4\u27d3\u27dd", 9, 6, 22), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(22, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key paired with the translated mode text; cell 23. 15 characters with mix 21 give lengthMix
     * 315.
     */
    private static String text22() {
        CallSiteCache cache = CallSiteCache.cells.get(23);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(23, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2795\u279d\u2780\u27b4\u27be\u27b2\u27da\u27ca\u27cf\u27ce\u27ea\u27ea\u271b\u2709\u270c", 11, 2, 21), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(23, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key for the mode text in deny mode; cell 24. 13 characters with mix 9 give 117, and
     * index 12 adds 12 ^ 6.
     */
    private static String text23() {
        CallSiteCache cache = CallSiteCache.cells.get(24);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(24, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26dd\u26d0\u26d0\u26d1\u26d7\u26d7\u2695\u26d6\u26dd\u26d0\u26da\u26d5\u26d0", 1, 1, 9), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(24, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key for the mode text in allow mode; cell 25. 14 characters with mix 20 give 280.
     */
    private static String text24() {
        CallSiteCache cache = CallSiteCache.cells.get(25);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(25, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u27b0\u27b8\u27b6\u27b2\u27ac\u27a9\u27e5\u27aa\u279d\u2796\u2799\u2793\u2786\u2783", 4, 4, 20), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(25, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key for the mode text in the remaining case; cell 26. 15 characters with mix 15
     * give 225.
     */
    private static String text25() {
        CallSiteCache cache = CallSiteCache.cells.get(26);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(26, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2649\u2642\u2648\u2653\u265b\u2665\u262d\u267c\u267f\u2662\u2608\u2600\u2614\u2612\u262b", 7, 1, 15), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(26, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key paired with either text27 or describeFlag; cell 27. Four characters with mix 26 give
     * 104.
     */
    private static String text26() {
        CallSiteCache cache = CallSiteCache.cells.get(27);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(27, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26c0\u26cb\u26de\u26c2", 7, 5, 26), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(27, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Value shown for global flags in place of describeFlag; cell 28. A single character with mix
     * 12 has index 0, so both index terms vanish and the mask is xorKey ^ 12.
     */
    private static String text27() {
        CallSiteCache cache = CallSiteCache.cells.get(28);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(28, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26ea", 10, 4, 12), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(28, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key paired with context.clickHint; cell 29. Seven characters with mix 8 give 56, and shift 6
     * keeps the shift term at 0.
     */
    private static String text28() {
        CallSiteCache cache = CallSiteCache.cells.get(29);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(29, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2691\u2691\u2699\u269b\u2691\u269f\u2684", 3, 6, 8), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(29, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * First item argument for the clear button; cell 30. Five characters with mix 21 give 105.
     */
    private static String text29() {
        CallSiteCache cache = CallSiteCache.cells.get(30);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(30, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26c4\u26c9\u26cd\u26d0\u26cd", 7, 3, 21), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(30, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Clear button status when the region has overrides; cell 31. Seven characters with mix 10
     * give 70.
     */
    private static String text30() {
        CallSiteCache cache = CallSiteCache.cells.get(31);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(31, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26e8\u26ef\u26f4\u26cb\u26d1\u26d4\u26a1", 12, 5, 10), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(31, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Clear button status without overrides; cell 32. Eight characters with mix 5 give 40.
     */
    private static String text31() {
        CallSiteCache cache = CallSiteCache.cells.get(32);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(32, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2687\u2680\u2684\u269c\u26a9\u26bd\u26ba\u26c1", 10, 3, 5), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(32, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Fourth clear button argument with overrides; cell 33. 34 characters with mix 27 give
     * lengthMix 918.
     */
    private static String text32() {
        CallSiteCache cache = CallSiteCache.cells.get(33);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(33, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2531\u253e\u2537\u253c\u256f\u253a\u2534\u253d\u2538\u2561\u252f\u2527\u2524\u2520\u2532\u256d\u2514\u250b\u251c\u2516\u2506\u2559\u2514\u251d\u250c\u250d\u2505\u250e\u2501\u2549\u250f\u2502\u2571\u257b", 2, 5, 27), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(33, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Fourth clear button argument without overrides; cell 34. 35 characters with mix 17 give 595.
     */
    private static String text33() {
        CallSiteCache cache = CallSiteCache.cells.get(34);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(34, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u24f4\u24fa\u24f1\u24f7\u24ac\u24f8\u24ec\u24e0\u24f1\u24a9\u24e5\u24d0\u24db\u24de\u24c6\u249c\u24c9\u24d7\u24c2\u24c5\u24dd\u2483\u24b5\u24bf\u24af\u24be\u24b9\u24a8\u24a7\u24a5\u24e3\u24a4\u2489\u2486\u248a", 3, 1, 17), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(34, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Clear button lore with overrides; cell 35. 34 characters with mix 2 give 68.
     */
    private static String text34() {
        CallSiteCache cache = CallSiteCache.cells.get(35);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(35, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26e3\u26e6\u26f1\u26f0\u2695\u26ca\u26da\u26d9\u26ba\u26e9\u26b9\u26bb\u268e\u2680\u268c\u26d9\u2667\u2672\u267b\u267b\u265d\u2608\u265b\u2658\u262f\u2624\u2632\u2633\u260a\u2648\u2612\u2619\u27ff\u27e0", 8, 4, 2), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(35, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Clear button lore without overrides; cell 36. 35 characters with mix 2 give 70, and with mul
     * 1 and shift 6, index 34 adds 34 ^ 0.
     */
    private static String text35() {
        CallSiteCache cache = CallSiteCache.cells.get(36);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(36, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26e1\u26ed\u26e1\u26e9\u26b3\u26e5\u26ee\u26e4\u26f0\u26aa\u26e1\u26ea\u26e0\u26e7\u26f0\u26ac\u26f4\u26e8\u26fa\u26f3\u26ea\u26b6\u26ff\u26f3\u26e6\u26f5\u26f5\u26fa\u26f4\u26f4\u26bd\u26fe\u26c2\u26de\u26ca", 1, 6, 2), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(36, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key paired with the region title on the clear button; cell 37. Six characters with mix 26
     * give 156.
     */
    private static String text36() {
        CallSiteCache cache = CallSiteCache.cells.get(37);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(37, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2625\u263a\u2620\u2626\u2618\u2611", 8, 5, 26), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(37, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key paired with the translation of text38; cell 38. Four characters with mix 18 give 72.
     */
    private static String text37() {
        CallSiteCache cache = CallSiteCache.cells.get(38);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(38, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26e5\u26e5\u26f6\u26fa", 10, 5, 18), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(38, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key translated for the clear button whatever the overrides state; cell 39. 17
     * characters with mix 14 give 238.
     */
    private static String text38() {
        CallSiteCache cache = CallSiteCache.cells.get(39);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(39, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2643\u2647\u2658\u2668\u2630\u260f\u2610\u2625\u2630\u2637\u2687\u26f9\u26c1\u26da\u26a6\u26bf\u2691", 14, 6, 14), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(39, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key whose value is the translation of text40 or text41; cell 40. Five characters with mix 24
     * give 120.
     */
    private static String text39() {
        CallSiteCache cache = CallSiteCache.cells.get(40);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(40, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26c5\u26de\u26c7\u26e2\u26e6", 12, 4, 24), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(40, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key used when overrides exist; cell 41. 14 characters with mix 2 give 28.
     */
    private static String text40() {
        CallSiteCache cache = CallSiteCache.cells.get(41);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(41, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26b4\u26ba\u26be\u26bc\u26b0\u26b3\u26f5\u26bc\u26a9\u26a4\u26a1\u26ad\u26aa\u26a9", 2, 4, 2), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(41, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key used without overrides; cell 42. 15 characters with mix 14 give 210.
     */
    private static String text41() {
        CallSiteCache cache = CallSiteCache.cells.get(42);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(42, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u267a\u267d\u2662\u2655\u265a\u2640\u2675\u2630\u2628\u2609\u2616\u2602\u26f1\u26f3\u26e7", 11, 5, 14), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(42, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Key whose value is the translation of text43 or text44; cell 43. 15 characters with mix 8
     * give 120.
     */
    private static String text42() {
        CallSiteCache cache = CallSiteCache.cells.get(43);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(43, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26d6\u26d6\u26d3\u26df\u26dc\u26c8\u26c8\u26d0\u26ce\u26f7\u26db\u26f3\u26fb\u26e1\u26fc", 3, 4, 8), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(43, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key used when overrides exist; cell 44. 14 characters with mix 22 give 308.
     */
    private static String text43() {
        CallSiteCache cache = CallSiteCache.cells.get(44);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(44, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u279c\u2795\u2798\u279d\u2784\u2788\u27cf\u27b9\u27b9\u27b3\u27af\u27a4\u27a6\u27da", 5, 6, 22), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(44, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Language key used without overrides; cell 45. 15 characters with mix 17 give 255.
     */
    private static String text44() {
        CallSiteCache cache = CallSiteCache.cells.get(45);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(45, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2657\u2651\u264d\u2647\u2673\u2668\u2626\u2616\u260d\u261d\u2631\u2638\u2620\u26d3\u26dc", 10, 6, 17), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(45, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * First argument to isEnabled for the openRegion button; cell 46. Five characters with mix 28
     * give 140.
     */
    private static String text45() {
        CallSiteCache cache = CallSiteCache.cells.get(46);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(46, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2621\u262d\u262a\u2632\u262c", 6, 6, 28), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(46, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Second argument to isEnabled; cell 47. Four characters with mix 4 give 16.
     */
    private static String text46() {
        CallSiteCache cache = CallSiteCache.cells.get(47);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(47, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26b9\u26be\u26b0\u26bc", 4, 4, 4), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(47, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * First argument to menuConfig().slot; cell 48. Five characters with mix 11 give 55.
     */
    private static String text47() {
        CallSiteCache cache = CallSiteCache.cells.get(48);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(48, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u269a\u269d\u2687\u26bc\u26bb", 13, 4, 11), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(48, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Second argument to menuConfig().slot; cell 49. Four characters with mix 6 give 24, and index
     * 3 adds 42 ^ 0.
     */
    private static String text48() {
        CallSiteCache cache = CallSiteCache.cells.get(49);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(49, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26b1\u26bc\u26ac\u2692", 14, 2, 6), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(49, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * First item argument for the openRegion button; cell 50. Five characters with mix 14 give 70.
     */
    private static String text49() {
        CallSiteCache cache = CallSiteCache.cells.get(50);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(50, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26eb\u26e7\u26e0\u26f8\u26e6", 6, 4, 14), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(50, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Second item argument for the openRegion button; cell 51. Four characters with mix 25 give
     * 100.
     */
    private static String text50() {
        CallSiteCache cache = CallSiteCache.cells.get(51);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(51, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u26cd\u26c2\u26d4\u26e0", 12, 5, 25), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(51, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Fifth item argument for the openRegion button, which gets an empty lore list; cell 52, the
     * last of the 53. 30 characters with mix 6 give lengthMix 180.
     */
    private static String text51() {
        CallSiteCache cache = CallSiteCache.cells.get(52);
        if (cache == null) {
            try {
                cache = CallSiteCache.keep(52, CallSiteCache.site(CallSiteCache.bootstrapHandle(), java.lang.invoke.MethodHandles.lookup(), "_", CallSiteCache.stringSiteType(), "\u2613\u2615\u2607\u2639\u2669\u2625\u2658\u265c\u2652\u2632\u267f\u2667\u268d\u2699\u2682\u26bb\u26bb\u26ad\u26d6\u26c0\u268d\u26fa\u26ec\u26e1\u271c\u2742\u270f\u2737\u2726\u2725", 11, 6, 6), null);
            } catch (LinkageError linkageFailure) {
                cache = CallSiteCache.keep(52, null, linkageFailure);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cache.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }
}
