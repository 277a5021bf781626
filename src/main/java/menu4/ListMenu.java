/*
 * Builds and opens an inventory menu that lists one region's flags as clickable buttons, and can
 * add a public-access toggle and a back button. openMenu is the only entry point: it finds the
 * region by UUID, checks that the player may manage it, builds a shared placeholder map and the
 * inventory, and then has addEntryButton and addToggleButton fill slots and register click
 * handlers on the same MenuHolder. Each handler passes this menu's uuid, editable, page, perPage
 * and settings back to MenuContext, so the follow-up view can be built with the same state. Every
 * literal string comes from a textN method, which decodes its value through bootstrap on first use
 * and caches the result or the failure in one LinkageCache cell.
 */
package menu4;

import messaging.Messenger;

import state.FlagState;

import flag.RegionFlag;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class ListMenu {
    private static final String EMPTY = "";
    /**
     * Region identifier, resolved again through MenuContext.findRegion on every openMenu call
     * rather than holding a Region reference.
     */
    private final UUID uuid;
    private final boolean editable;
    /**
     * Clamped to zero or more by the constructor; only forwarded to click handlers and never used
     * for layout here.
     */
    private final int perPage;
    private final int page;
    private final Settings settings;

    /**
     * Negative page or perPage values are raised to 0 (page -3 becomes 0), and a null settings is
     * replaced by Settings.defaults(editable), so later code never sees a null settings value.
     */
    public ListMenu(UUID uuid, boolean editable, int page, int perPage, Settings settings) {
        this.uuid = uuid;
        this.editable = editable;
        this.page = Math.max(0, page);
        this.perPage = Math.max(0, perPage);
        this.settings = settings == null ? Settings.defaults(editable) : settings;
    }

    /**
     * Both early returns send a message and leave the player without any inventory, so no holder
     * or handlers exist for those cases.
     */
    public void openMenu(final MenuContext context, final Player player) {
        // An empty Optional is turned into null so that a single null check covers a missing
        // region.
        final Region region = context.findRegion(this.uuid).orElse(null);
        if (region == null) {
            context.messenger().sendMessage(player, text0());
            return;
        }

        // Runs after the region lookup because canManage needs the resolved Region.
        if (!context.canManage(player, region)) {
            context.messenger().sendMessage(player, text1());
            return;
        }

        // One base placeholder map for the whole menu: the region title is stored under two
        // strings, and the third value is a message localized for this player; buttons copy it
        // rather than change it.
        final Map<String, String> replacement = MenuConfig.placeholders(text2(), region.getTitle(), text3(), region.getTitle(), text4(), context.messenger().languageManager().getMessage(player, text5()));

        // The flag list fixes both the button order and, through its size, the inventory size.
        final List<RegionFlag> all = context.flags(region, text6());
        // The toggle is shown only when the region supports it and the menu config does not
        // disable it under text7.
        final boolean hasImplicityFlag = context.hasToggle(region) && !context.menuConfig().isDisabled(text7());
        // Create Inventory and Holder
        final MenuHolder holder = new MenuHolder(text8());
        // The requested size is the flag count plus one when the toggle is shown, for example 7
        // flags plus the toggle gives 8; the title is resolved for this player with the same
        // placeholders.
        final Inventory inv = context.createInventory(holder, context.menuConfig().title(player, text9(), text10(), replacement), all.size() + (hasImplicityFlag ? 1 : 0));
        // Decoration runs before any button is placed, so a later setItem replaces whatever
        // decoration occupies that slot.
        context.decorate(inv);

        // The same set goes to every nextSlot call in this method, so whatever nextSlot records in
        // it carries over from one flag to the next and into the toggle.
        final Set<Integer> deny = new HashSet<>();

        // Running index that gives each button its default slot, which the config may override per
        // name.
        int i = 0;
        for (final RegionFlag flag : all) {
            // The post-increment runs even when the flag ends up skipped, so with 3 flags the
            // defaults are 0, 1 and 2, and i is 3 after the loop.
            final int slot = context.nextSlot(inv, deny, context.menuConfig().slot(text11(), flag.name(), i++));
            // A negative slot means no place was found, so that flag gets no button and no
            // handler.
            if (slot < 0) continue;

            addEntryButton(context, player, inv, holder, region, slot, flag, replacement);
        }

        if (hasImplicityFlag) {
            /* BUILD IMPLICITY */
            final int slot = context.nextSlot(inv, deny, context.menuConfig().slot(text12(), text13(), i));
            if (slot >= 0) {
                addToggleButton(context, player, inv, holder, region, slot, replacement);
            }
        }

        // The back button is optional and controlled by config under text14 and text15.
        if (context.menuConfig().isEnabled(text14(), text15())) {
            // Defaults to context.lastSlot(inv), so an unconfigured back button goes wherever
            // lastSlot points; a negative result leaves it out.
            final int slot = context.menuConfig().slot(text16(), text17(), context.lastSlot(inv));
            if (slot >= 0) {
                final List<String> lores = List.of();

                // BARRIER is the material handed to the config item builder together with the
                // strings text18, text19 and text20 and an empty lore list.
                inv.setItem(slot, context.menuConfig().item(player, text18(), text19(), Material.BARRIER, text20(), lores, replacement));
                // The handler ignores the event and reopens the region view with this menu's uuid,
                // editable flag, page and settings.
                holder.onClick(slot, (clicker, event) -> {
                    context.openRegion(clicker, this.uuid, this.editable, this.page, this.settings);
                });
            }
        }

        // Open Inventory
        context.open(player, inv);
    }

    /**
     * The button's look depends on hasPublicFullAccess at the moment the menu is built; the click
     * handler does not use that value and leaves the change to context.toggle.
     */
    private void addToggleButton(MenuContext context, Player player, Inventory inventory, MenuHolder holder, Region region, int slot, Map<String, String> replacement) {
        final boolean status = region.hasPublicFullAccess();
        // A private copy lets this button add its own status placeholders without changing the map
        // other buttons use.
        final Map<String, String> replacements = copyWithStatus(context, player, replacement, status);
        replacements.put(text21(), context.messenger().languageManager().getMessage(player, text22()));

        // The status picks between two display strings, two description strings and two lore
        // lines, so the on and off looks are set in pairs.
        final String display = status ? text24() : text25();
        final String description = status ? text26() : text27();

        // FEATHER is the material handed to the item builder along with this button's
        // placeholders.
        final ItemStack item = context.menuConfig().item(player, text23(), display, Material.FEATHER, description, List.of((status ? text28() : text29())), replacements);
        inventory.setItem(slot, item);

        // The clicker, not the player who opened the menu, is passed on, along with the full menu
        // state including perPage.
        holder.onClick(slot, (clicker, event) -> {
            context.toggle(clicker, this.uuid, this.editable, this.page, this.perPage, this.settings);
        });

    }

    /**
     * Builds one flag's button. Extra flags (hasExtraFlag true) and ordinary flags use different
     * display strings, while "deniable" flags get their own look and state text.
     */
    private void addEntryButton(MenuContext context, Player player, Inventory inventory, MenuHolder holder, Region region, int slot, RegionFlag flag, Map<String, String> replacement) {
        final boolean flagType = region.hasExtraFlag(flag);
        // A flag is deniable when it is global, or when it is an ordinary flag that is locked on
        // this region; for extra flags only the global check applies.
        final boolean deniable = (context.isGlobal(flag) || (!flagType && context.isLocked(region, flag)));

        // For ordinary flags the on/off status comes from context.isAllowed.
        final boolean status = flagType ? region.hasExtraFlag(flag) : context.isAllowed(region, flag);

        final Map<String, String> replacements = copyWithStatus(context, player, replacement, status);
        final FlagState state = flagType ? region.getFlagState(flag) : region.getFlagState(flag);

        // Deniable flags show a fixed localized message in the state placeholder; the others show
        // context.describeState for the flag's FlagState and status.
        replacements.put(text30(), deniable ? context.messenger().languageManager().getMessage(player, text31()) : context.describeState(player, state, status));

        // This placeholder is added only for deniable flags, so templates that use it elsewhere
        // receive no value from this method.
        if (deniable) {
            replacements.put(text32(), context.messenger().languageManager().getMessage(player, text33()));
        }

        // The flag's description message is looked up under text35 joined directly with the flag
        // name, so each flag needs its own message entry.
        replacements.put(text34(), context.messenger().languageManager().getMessage(player, text35() + flag.name()));

        // Six display strings: for extra flags text36 when deniable, else text37 on or text38 off;
        // for ordinary flags text39, text40 or text41 under the same rules.
        final String display = flagType ? (deniable ? text36() : (status ? text37() : text38())) : (deniable ? text39() : (status ? text40() : text41()));
        // The material chosen from the state (GOLD_INGOT when deniable, else LIME_DYE on or
        // GRAY_DYE off) goes to iconFor together with the flag.
        final Material material = context.menuConfig().iconFor(flag, (deniable ? Material.GOLD_INGOT : (status ? Material.LIME_DYE : Material.GRAY_DYE)));

        // The description and the single lore line are built by wrapping the chosen display string
        // in fixed strings, so they change with the same six cases.
        final ItemStack item = context.menuConfig().item(player, text42(), display, material, text44() + display + text43(), List.of(text46() + display + text45()), replacements);
        inventory.setItem(slot, item);

        // Shift plus right click resets the flag, and any other click goes to clickFlag; both
        // branches of flagType send the same calls.
        holder.onClick(slot, (clicker, event) -> {
            if (!flagType) {
                if (event.isShiftClick() && event.isRightClick()) {
                    context.resetFlag(clicker, this.uuid, flag, this.editable, this.page, this.perPage, this.settings);
                } else {
                    context.clickFlag(clicker, this.uuid, flag, this.editable, this.page, this.perPage, this.settings);
                }
            } else {
                if (event.isShiftClick() && event.isRightClick()) {
                    context.resetFlag(clicker, this.uuid, flag, this.editable, this.page, this.perPage, this.settings);
                } else {
                    context.clickFlag(clicker, this.uuid, flag, this.editable, this.page, this.perPage, this.settings);
                }
            }
        });
    }

    /**
     * Returns a new map each time, with two status placeholders set from localized messages picked
     * by status; the input map is left unchanged, so a base map can be reused for every button.
     */
    private Map<String, String> copyWithStatus(MenuContext context, Player player, Map<String, String> map, boolean status) {
        final Map<String, String> tempo = new HashMap<>(map);
        tempo.put(text47(), context.messenger().languageManager().getMessage(player, status ? text48() : text49()));
        tempo.put(text50(), context.messenger().languageManager().getMessage(player, status ? text51() : text52()));
        return tempo;
    }

    // Decodes an encoded string constant and binds it to a constant call site
    private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
        // bootstrap ignores lookup, name and type and works only on the encoded text and the three
        // int parameters.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The salt grows with the string's length, so with lengthFactor 25 a string of 8
        // characters gives salt 200, and the same character at the same index gives a different
        // result in strings of different lengths.
        int salt = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // Multiplication and shift bind tighter than XOR, so each character is XORed with
            // cipherKey, index*multiplier, index>>shift and salt; for index 3, multiplier 2 and
            // shift 4 those middle terms are 6 and 0. The compound assignment keeps only the low
            // 16 bits for the char.
            chars[index] ^= cipherKey ^ index * multiplier ^ index >> shift ^ salt;
        }
        String decoded = new String(chars);
        // The constant call site always returns the same decoded String, and its type is ()String,
        // which site checks against the requested type.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    // Lazily links each call site once and caches either the result or the linkage failure
    private static final class LinkageCache {
        /**
         * One cell per cached link: index 0 is text0, 1 is bootstrapHandle, and 2 to 53 are text1
         * to text52, so each of the 54 cells belongs to exactly one method.
         */
        static final AtomicReferenceArray<LinkageCache> cells = new AtomicReferenceArray<>(54);
        /**
         * Every keep call in this class passes null for either the value or the error, so an entry
         * is either a success or a failure.
         */
        final Object value;
        final LinkageError error;

        LinkageCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only succeeds on an empty cell, so if two threads link the same entry at
         * once, both return whichever entry was stored first and all callers see one outcome.
         */
        static LinkageCache keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new LinkageCache(value, error));
            return cells.get(index);
        }

        /**
         * A cached failure is thrown again on every call, so a link that failed once is never
         * retried.
         */
        Object get() {
            if (this.error != null) throw this.error;
            return this.value;
        }

        /**
         * args[2] must be the requested MethodType; a bootstrap result that is not a CallSite, or
         * whose target type differs, is rejected before it can be cached.
         */
        static Object site(MethodHandle bootstrapper, Object... args) {
            try {
                Object callsite = bootstrapper.invokeWithArguments(args);

                if (!(callsite instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) callsite).getTarget().type().equals(args[2]))
                    throw new WrongMethodTypeException();

                // Errors pass through unchanged, and any other Throwable is wrapped in
                // BootstrapMethodError, which is a LinkageError, so the callers' catch blocks
                // record it.
                return callsite;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        static Object constant(MethodHandle bootstrapper, Object... args) {
            try {
                if (bootstrapper.type().parameterCount() < 2 || bootstrapper.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();

                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrapper.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Reuses a LinkageError cause as it is; otherwise it maps the reflective exception to the
         * matching error, with IncompatibleClassChangeError when none of the three subtypes
         * matches.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();

            LinkageError LinkageError = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) LinkageError = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) LinkageError = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) LinkageError = new NoSuchFieldError(e.getMessage());

            // The cause chain keeps the deepest available exception: the original cause if there
            // is one, otherwise the reflective exception itself.
            LinkageError.initCause(e.getCause() == null ? e : e.getCause());
            return LinkageError;
        }

        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }




    /**
     * Value sent by openMenu when no region matches; cached in cell 0, decoded with multiplier 2,
     * shift 4 and length factor 25, so index 5 mixes in 10 and 0.
     */
    private static String text0() {
        LinkageCache cached = LinkageCache.cells.get(0);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(0, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 4, 25), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call type to match exactly; the (String) cast and the empty
            // argument list give ()String, which site has already checked.
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Resolves the static bootstrap method once and caches it in cell 1; every textN reaches
     * bootstrap through this handle.
     */
    private static MethodHandle bootstrapHandle() {
        LinkageCache cached = LinkageCache.cells.get(1);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(1, MethodHandles.lookup().findStatic(ListMenu.class, "bootstrap", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Reflective lookup failures are turned into LinkageErrors so they can be cached
                // and thrown again like any other link failure.
                cached = LinkageCache.keep(1, null, LinkageCache.failure(e));
            } catch (LinkageError error) {
                cached = LinkageCache.keep(1, null, error);
            }
        }
        return (MethodHandle) cached.get();
    }

    /**
     * Must match bootstrap's parameter list exactly, or findStatic throws NoSuchMethodException
     * and every textN fails.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The type every decoded constant must have: no arguments, String result.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = { };
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Value sent when the player cannot manage the region; cell 2, multiplier 12, shift 6, length
     * factor 14, so index 70 mixes in 840 and 1.
     */
    private static String text1() {
        LinkageCache cached = LinkageCache.cells.get(2);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(2, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 6, 14), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First argument to MenuConfig.placeholders; cell 3, multiplier 9, shift 4, length factor 21,
     * so index 16 mixes in 144 and 1.
     */
    private static String text2() {
        LinkageCache cached = LinkageCache.cells.get(3);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(3, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 4, 21), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Third argument to MenuConfig.placeholders; cell 4, multiplier 3, shift 2, length factor 21,
     * so index 9 mixes in 27 and 2.
     */
    private static String text3() {
        LinkageCache cached = LinkageCache.cells.get(4);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(4, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 2, 21), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Fifth argument to MenuConfig.placeholders; cell 5, multiplier 6, shift 6, length factor 13,
     * so a 4-character string gets salt 52.
     */
    private static String text4() {
        LinkageCache cached = LinkageCache.cells.get(5);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(5, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 6, 13), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Message looked up for the sixth placeholders argument; cell 6, multiplier 1, shift 2, length
     * factor 3, so index 7 mixes in 7 and 1.
     */
    private static String text5() {
        LinkageCache cached = LinkageCache.cells.get(6);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(6, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 2, 3), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Passed to context.flags to select the region's flags; cell 7, multiplier 13, shift 4, length
     * factor 8, so index 2 mixes in 26 and 0.
     */
    private static String text6() {
        LinkageCache cached = LinkageCache.cells.get(7);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(7, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 13, 4, 8), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Name checked by isDisabled for the toggle; cell 8, multiplier 8, shift 4, length factor 29,
     * so index 32 mixes in 256 and 2.
     */
    private static String text7() {
        LinkageCache cached = LinkageCache.cells.get(8);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(8, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 4, 29), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Passed to the MenuHolder constructor; cell 9, multiplier 5, shift 1 and length factor 1, so
     * the salt equals the length and index 6 mixes in 30 and 3.
     */
    private static String text8() {
        LinkageCache cached = LinkageCache.cells.get(9);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(9, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 5, 1, 1), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First string for the inventory title lookup; cell 10, multiplier 3, shift 1, length factor
     * 19, so index 4 mixes in 12 and 2.
     */
    private static String text9() {
        LinkageCache cached = LinkageCache.cells.get(10);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(10, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 1, 19), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Second string for the inventory title lookup; cell 11, multiplier 4, shift 5, length factor
     * 24, so index 33 mixes in 132 and 1.
     */
    private static String text10() {
        LinkageCache cached = LinkageCache.cells.get(11);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(11, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 4, 5, 24), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Section used with each flag name for slot lookup; cell 12, multiplier 6, shift 6, length
     * factor 22, so index 10 mixes in 60 and 0.
     */
    private static String text11() {
        LinkageCache cached = LinkageCache.cells.get(12);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(12, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 6, 22), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First string for the toggle's slot lookup; cell 13, multiplier 1, shift 1, length factor 10,
     * so index 8 mixes in 8 and 4.
     */
    private static String text12() {
        LinkageCache cached = LinkageCache.cells.get(13);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(13, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 1, 10), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Second string for the toggle's slot lookup; cell 14, multiplier 1, shift 6, length factor
     * 23, so index 128 mixes in 128 and 2.
     */
    private static String text13() {
        LinkageCache cached = LinkageCache.cells.get(14);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(14, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 6, 23), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First string of the back-button enable check; cell 15, multiplier 14, shift 4, length factor
     * 3, so index 3 mixes in 42 and 0.
     */
    private static String text14() {
        LinkageCache cached = LinkageCache.cells.get(15);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(15, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 4, 3), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Second string of the back-button enable check; cell 16, multiplier 2, shift 4, length factor
     * 15, so index 48 mixes in 96 and 3.
     */
    private static String text15() {
        LinkageCache cached = LinkageCache.cells.get(16);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(16, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 4, 15), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First string for the back-button slot; cell 17, multiplier 12, shift 4, length factor 11, so
     * index 20 mixes in 240 and 1.
     */
    private static String text16() {
        LinkageCache cached = LinkageCache.cells.get(17);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(17, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 4, 11), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Second string for the back-button slot; cell 18, multiplier 13, shift 5, length factor 2, so
     * index 64 mixes in 832 and 2.
     */
    private static String text17() {
        LinkageCache cached = LinkageCache.cells.get(18);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(18, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 13, 5, 2), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First string for the back-button item; cell 19, multiplier 2, shift 3, length factor 28, so
     * index 9 mixes in 18 and 1.
     */
    private static String text18() {
        LinkageCache cached = LinkageCache.cells.get(19);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(19, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 3, 28), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Second string for the back-button item; cell 20, multiplier 2, shift 6, length factor 25, so
     * a 12-character string gets salt 300.
     */
    private static String text19() {
        LinkageCache cached = LinkageCache.cells.get(20);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(20, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 6, 25), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Description string for the back-button item; cell 21, multiplier 4, shift 1, length factor
     * 13, so index 5 mixes in 20 and 2.
     */
    private static String text20() {
        LinkageCache cached = LinkageCache.cells.get(21);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(21, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 4, 1, 13), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Extra placeholder name added by the toggle button; cell 22, multiplier 12, shift 6, length
     * factor 5, so a 10-character string gets salt 50.
     */
    private static String text21() {
        LinkageCache cached = LinkageCache.cells.get(22);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(22, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 6, 5), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Message stored under the toggle placeholder; cell 23 shares multiplier 12 and shift 6 with
     * text21 but uses length factor 17, so a 10-character string gets salt 170 instead of 50.
     */
    private static String text22() {
        LinkageCache cached = LinkageCache.cells.get(23);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(23, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 6, 17), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First string for the toggle item; cell 24, multiplier 11, shift 5, length factor 19, so
     * index 40 mixes in 440 and 1.
     */
    private static String text23() {
        LinkageCache cached = LinkageCache.cells.get(24);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(24, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 5, 19), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Toggle display string when public access is on; cell 25, multiplier 9, shift 6, length
     * factor 29, so index 7 mixes in 63 and 0.
     */
    private static String text24() {
        LinkageCache cached = LinkageCache.cells.get(25);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(25, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 9, 6, 29), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Toggle display string when public access is off; cell 26, multiplier 10, shift 4, length
     * factor 29, so index 17 mixes in 170 and 1.
     */
    private static String text25() {
        LinkageCache cached = LinkageCache.cells.get(26);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(26, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 4, 29), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Toggle description when on; cell 27, multiplier 14, shift 4, with the same length factor 29
     * as text24 and text25, so index 2 mixes in 28 and 0.
     */
    private static String text26() {
        LinkageCache cached = LinkageCache.cells.get(27);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(27, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 4, 29), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Toggle description when off; cell 28, multiplier 2, shift 1, length factor 15, so index 11
     * mixes in 22 and 5.
     */
    private static String text27() {
        LinkageCache cached = LinkageCache.cells.get(28);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(28, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 1, 15), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Toggle lore line when on; cell 29, multiplier 5, shift 6, length factor 19, so index 100
     * mixes in 500 and 1.
     */
    private static String text28() {
        LinkageCache cached = LinkageCache.cells.get(29);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(29, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 5, 6, 19), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Toggle lore line when off; cell 30, multiplier 10, shift 4, length factor 16, so index 6
     * mixes in 60 and 0.
     */
    private static String text29() {
        LinkageCache cached = LinkageCache.cells.get(30);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(30, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 10, 4, 16), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Placeholder name for a flag's state text; cell 31, multiplier 7, shift 2, length factor 9,
     * so index 13 mixes in 91 and 3.
     */
    private static String text30() {
        LinkageCache cached = LinkageCache.cells.get(31);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(31, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 2, 9), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Message used as the state text of deniable flags; cell 32, multiplier 6, shift 2, length
     * factor 22, so index 4 mixes in 24 and 1.
     */
    private static String text31() {
        LinkageCache cached = LinkageCache.cells.get(32);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(32, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 2, 22), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Placeholder name set only for deniable flags; cell 33, multiplier 2, shift 5, length factor
     * 10, so index 31 mixes in 62 and 0, while index 32 mixes in 64 and 1.
     */
    private static String text32() {
        LinkageCache cached = LinkageCache.cells.get(33);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(33, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 2, 5, 10), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Message stored under text32; cell 34, multiplier 8, shift 3, length factor 21, so index 15
     * mixes in 120 and 1.
     */
    private static String text33() {
        LinkageCache cached = LinkageCache.cells.get(34);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(34, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 8, 3, 21), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Placeholder name for the flag description; cell 35, multiplier 13, shift 3, length factor 3,
     * so index 8 mixes in 104 and 1.
     */
    private static String text34() {
        LinkageCache cached = LinkageCache.cells.get(35);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(35, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 13, 3, 3), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Prefix joined with flag.name() before the message lookup; cell 36, multiplier 5, shift 6,
     * length factor 18, so index 3 mixes in 15 and 0.
     */
    private static String text35() {
        LinkageCache cached = LinkageCache.cells.get(36);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(36, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 5, 6, 18), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Display string for deniable extra flags; cell 37, multiplier 5, shift 1, length factor 23,
     * so index 10 mixes in 50 and 5.
     */
    private static String text36() {
        LinkageCache cached = LinkageCache.cells.get(37);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(37, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 5, 1, 23), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Display string for extra flags that are on; cell 38, multiplier 1, shift 4, length factor
     * 17, so index 16 mixes in 16 and 1.
     */
    private static String text37() {
        LinkageCache cached = LinkageCache.cells.get(38);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(38, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 4, 17), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Display string for extra flags that are off; cell 39, multiplier 13, shift 2, length factor
     * 29, so index 6 mixes in 78 and 1.
     */
    private static String text38() {
        LinkageCache cached = LinkageCache.cells.get(39);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(39, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 13, 2, 29), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Display string for deniable ordinary flags; cell 40, multiplier 13, shift 3, length factor
     * 6, so index 8 mixes in 104 and 1.
     */
    private static String text39() {
        LinkageCache cached = LinkageCache.cells.get(40);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(40, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 13, 3, 6), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Display string for allowed ordinary flags; cell 41 shares multiplier 13 and shift 3 with
     * text39 but uses length factor 8, so a 5-character string gets salt 40 instead of 30.
     */
    private static String text40() {
        LinkageCache cached = LinkageCache.cells.get(41);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(41, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 13, 3, 8), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Display string for ordinary flags that are not allowed; cell 42, multiplier 7, shift 2,
     * length factor 19, so index 9 mixes in 63 and 2.
     */
    private static String text41() {
        LinkageCache cached = LinkageCache.cells.get(42);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(42, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 7, 2, 19), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First string for every flag item; cell 43, multiplier 3, shift 1, length factor 3, so index
     * 7 mixes in 21 and 3.
     */
    private static String text42() {
        LinkageCache cached = LinkageCache.cells.get(43);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(43, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 1, 3), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Suffix placed after the display string in the flag description; cell 44, multiplier 4, shift
     * 4, length factor 2, so index 16 mixes in 64 and 1.
     */
    private static String text43() {
        LinkageCache cached = LinkageCache.cells.get(44);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(44, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 4, 4, 2), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Prefix placed before the display string in the flag description; cell 45, multiplier 6,
     * shift 4, length factor 16, so index 5 mixes in 30 and 0.
     */
    private static String text44() {
        LinkageCache cached = LinkageCache.cells.get(45);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(45, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 4, 16), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Suffix placed after the display string in the flag lore line; cell 46, multiplier 12, shift
     * 6, length factor 19, so index 64 mixes in 768 and 1.
     */
    private static String text45() {
        LinkageCache cached = LinkageCache.cells.get(46);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(46, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 12, 6, 19), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Prefix placed before the display string in the flag lore line; cell 47, multiplier 1, shift
     * 4, length factor 25, so index 20 mixes in 20 and 1.
     */
    private static String text46() {
        LinkageCache cached = LinkageCache.cells.get(47);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(47, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 4, 25), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * First status placeholder name set by copyWithStatus; cell 48, multiplier 1, shift 5, length
     * factor 26, so index 32 mixes in 32 and 1.
     */
    private static String text47() {
        LinkageCache cached = LinkageCache.cells.get(48);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(48, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 1, 5, 26), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Message for the first status placeholder when status is true; cell 49, multiplier 5, shift
     * 1, length factor 22, so index 9 mixes in 45 and 4.
     */
    private static String text48() {
        LinkageCache cached = LinkageCache.cells.get(49);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(49, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 5, 1, 22), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Message for the first status placeholder when status is false; cell 50, multiplier 3, shift
     * 2, length factor 16, so index 12 mixes in 36 and 3.
     */
    private static String text49() {
        LinkageCache cached = LinkageCache.cells.get(50);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(50, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 3, 2, 16), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Second status placeholder name set by copyWithStatus; cell 51, multiplier 6, shift 2, length
     * factor 27, so index 5 mixes in 30 and 1.
     */
    private static String text50() {
        LinkageCache cached = LinkageCache.cells.get(51);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(51, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 6, 2, 27), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Message for the second status placeholder when status is true; cell 52, multiplier 14, shift
     * 4, length factor 22, so index 16 mixes in 224 and 1.
     */
    private static String text51() {
        LinkageCache cached = LinkageCache.cells.get(52);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(52, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 14, 4, 22), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Message for the second status placeholder when status is false; it uses cell 53, the last of
     * the 54, with multiplier 11, shift 6 and length factor 3, so index 65 mixes in 715 and 1.
     */
    private static String text52() {
        LinkageCache cached = LinkageCache.cells.get(53);
        if (cached == null) {
            try {
                cached = LinkageCache.keep(53, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), "", stringType(), "", 11, 6, 3), null);
            } catch (LinkageError error) {
                cached = LinkageCache.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCache.pass(e);
        }
    }

    /**
     * Addition binds tighter than XOR, so 4182 + 9252 = 13434 is computed first. Because the key
     * includes the hash of the fully qualified class name, renaming the class or moving it to
     * another package changes every decoded string. It is set during ListMenu's class
     * initialization, which finishes before any instance method can call a textN method.
     */
    private static int cipherKey = 4182 + 9252 ^ 0x992eb071 ^ ListMenu.class.getName().hashCode();

}
