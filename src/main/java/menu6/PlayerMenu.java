/*
 * Builds and opens a chest-style menu that lets a player view and change the flags of the region
 * found for a stored owner id. openMenu checks the region and the player's rights, requests an
 * inventory sized from the flag list, and places one button per flag, an optional toggle button
 * and an optional close button; each button gets a click handler on the shared MenuHolder that
 * calls back into MenuContext with this menu's state. Every label, config key and message key
 * comes from a textN method, which decodes its string once through a static bootstrap and caches
 * the result or the failure in a shared atomic slot array.
 */
package menu6;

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

/**
 * Immutable menu state: every click handler passes these same values back to the context, so the
 * next menu it opens keeps the same owner, paging and settings.
 */
public final class PlayerMenu {
    /**
     * Passed as the name argument to every bootstrap call; bootstrap never reads it.
     */
    private static final String EMPTY = "";

    /**
     * Region owner id used both to look up the region on open and as the target of every click
     * action.
     */
    private final UUID owner;
    private final boolean enabled;
    private final int offset;
    private final int limit;
    private final Settings settings;

    /**
     * Negative paging values are clamped: an offset of -3 or a limit of -1 is stored as 0. A null
     * settings object is replaced by Settings.defaults(enabled), so the handlers never receive
     * null settings.
     */
    public PlayerMenu(UUID owner, boolean enabled, int offset, int limit, Settings settings) {
        this.owner = owner;
        this.enabled = enabled;
        this.offset = Math.max(0, offset);
        this.limit = Math.max(0, limit);
        this.settings = settings == null ? Settings.defaults(enabled) : settings;
    }

    /**
     * Sends a message and stops on either failure, before any inventory is made or opened.
     * Otherwise it builds the placeholders, the inventory and all buttons, and only then opens the
     * inventory, so the player never sees a half-filled menu.
     */
    public void openMenu(MenuContext context, Player player) {
        // orElse(null) turns an empty lookup into the null check below; a region deleted between
        // menu opens takes this path.
        Region r = context.findRegion(owner).orElse(null);

        if (r == null) {
            context.messenger().sendMessage(player, text0());
            return;
        }

        // The permission check runs on every open, so a player who lost management rights since
        // the last menu is stopped here.
        if (!context.canManage(player, r)) {
            context.messenger().sendMessage(player, text1());
            return;
        }

        // Base placeholders shared by every button; the button helpers copy this map before adding
        // their own entries, so it stays unchanged for the title and the close button.
        Map<String, String> params = MenuConfig.placeholders(
                text2(), r.getOwnerName(),
                text3(), r.getTitle()
        );

        List<RegionFlag> flags = context.flags(r, text4());
        // The extra toggle button is shown only when the region supports a toggle and the config
        // does not disable it; both conditions must hold.
        boolean paginated = context.hasToggle(r) && !context.menuConfig().isDisabled(text5());
        MenuHolder holder = new MenuHolder(text6());
        // The size requested is one slot per flag plus one for the toggle button; for example 5
        // flags with the toggle gives 6. How that count becomes a real inventory size is up to
        // createInventory.
        Inventory inventory = context.createInventory(holder, context.menuConfig().title(player, text7(), text8(), params),
                flags.size() + (paginated ? 1 : 0));

        // Decoration is applied first, so the setItem calls below replace decoration at the slots
        // the buttons use.
        context.decorate(inventory);

        // The same set is passed to every nextSlot call in this method, so all buttons placed
        // through nextSlot share one record of the slots in use.
        Set<Integer> used = new HashSet<>();
        int index = 0;

        for (RegionFlag flag : flags) {
            // index++ runs while the arguments are evaluated, before the skip check, so a skipped
            // flag still uses up its default position; after the loop index equals flags.size().
            // With 4 flags the defaults are 0 to 3 and the toggle's default below is 4.
            int slot = context.nextSlot(inventory, used, context.menuConfig().slot(text9(), flag.name(), index++));

            // A negative slot from nextSlot means no position was found for this flag, so its
            // button is left out and the loop moves on.
            if (slot < 0) {
                continue;
            }

            addEntryButton(context, player, inventory, holder, r, slot, flag, params);
        }

        if (paginated) {
            // Uses the final index as the default position, which puts the toggle after the last
            // flag unless the config gives it another slot.
            int slot = context.nextSlot(inventory, used, context.menuConfig().slot(text10(), text11(), index));

            if (slot >= 0) {
                addNavigationButton(context, player, inventory, holder, r, slot, params);
            }
        }

        // The close button is optional and controlled by its own config entry.
        if (context.menuConfig().isEnabled(text12(), text13())) {
            // The default slot is the fifth position of the bottom row; if that row starts at 45
            // the default is 49. This slot is not passed through nextSlot or the used set, so
            // setItem puts the button there regardless of what that slot already holds.
            int slot = context.menuConfig().slot(text14(), text15(), context.bottomRowStart(inventory) + 4);

            if (slot >= 0) {
                inventory.setItem(slot, context.menuConfig().item(player, text16(), text17(), Material.BARRIER, text18(),
                        List.of(), params));
                // The click opens the region view for the same owner, carrying this menu's
                // enabled, offset and settings values.
                holder.onClick(slot, (click, event) -> context.openRegion(click, owner, enabled, offset, settings));
            }
        }

        context.open(player, inventory);
    }

    /**
     * Places the toggle button whose look depends on whether the region has public full access,
     * and wires its click to context.toggle with this menu's full state.
     */
    private void addNavigationButton(
            MenuContext context,
            Player player,
            Inventory inventory,
            MenuHolder holder,
            Region r,
            int slot,
            Map<String, String> params
    ) {
        // One boolean picks the status placeholders, the item key, the name key and the single
        // lore key, so all of them always describe the same state.
        boolean flying = r.hasPublicFullAccess();
        Map<String, String> placeholders = withStatusPlaceholders(context, player, params, flying);
        // The localized message is added to this button's private copy of the placeholders, not to
        // the shared params map.
        placeholders.put(text19(), context.messenger().languageManager().getMessage(player, text20()));

        // Material.FEATHER is the default material handed to the config, which may supply a
        // different item for this key.
        inventory.setItem(slot, context.menuConfig().item(
                player,
                text21(),
                flying ? text22() : text23(),
                Material.FEATHER,
                flying ? text24() : text25(),
                List.of(flying ? text26() : text27()),
                placeholders
        ));

        // The click passes limit as well as offset and settings, so the menu the context opens
        // next can keep the same paging.
        holder.onClick(slot, (click, event) -> context.toggle(
                click,
                owner,
                enabled,
                offset,
                limit,
                settings
        ));
    }

    /**
     * Places one flag button whose key, material, lore and placeholders depend on three derived
     * values: special, blocked and enabled. The click handler resets the flag on shift plus right
     * click and otherwise calls clickFlag.
     */
    private void addEntryButton(
            MenuContext context,
            Player player,
            Inventory inventory,
            MenuHolder holder,
            Region r,
            int slot,
            RegionFlag flag,
            Map<String, String> params
    ) {
        boolean special = r.hasExtraFlag(flag);
        // After removing the double negation, blocked is true when the flag is global, or when the
        // flag is not special and the context reports it locked for this region. A special flag
        // that is not global is never blocked.
        boolean blocked = !(!context.isGlobal(flag) && (special || !context.isLocked(r, flag)));
        // This local shadows the field of the same name. It describes this one flag's state, while
        // the click handler below uses this.enabled to pass the menu's own field.
        boolean enabled = special ? r.hasExtraFlag(flag) : context.isAllowed(r, flag);
        FlagState state = special ? r.getFlagState(flag) : r.getFlagState(flag);
        // Chooses one of six name keys from two choices: special or not, then blocked, enabled or
        // disabled, with blocked checked before enabled.
        String button = special
                ? blocked ? text28() : enabled ? text29() : text30()
                : blocked ? text31() : enabled ? text32() : text33();
        // Blocked wins over enabled for the fallback material: blocked gives GOLD_INGOT, otherwise
        // LIME_DYE when enabled and GRAY_DYE when not. The config's iconFor may replace it for a
        // given flag.
        Material material = blocked
                ? Material.GOLD_INGOT
                : enabled ? Material.LIME_DYE : Material.GRAY_DYE;
        // The status placeholders follow this flag's enabled value, not the menu's field.
        Map<String, String> placeholders = withStatusPlaceholders(context, player, params, enabled);
        // The message key is a fixed prefix joined with the flag's name, so each flag needs its
        // own entry in the language file.
        placeholders.put(text34(), context.messenger().languageManager().getMessage(player, text35() + flag.name()));
        // A blocked flag shows a fixed locked message in place of its state description, so
        // describeState is called only for flags that can be changed.
        placeholders.put(text36(), blocked
                ? context.messenger().languageManager().getMessage(player, text37())
                : context.describeState(player, state, enabled));

        // This extra placeholder exists only on blocked buttons; templates that use it on other
        // buttons get no value from this map.
        if (blocked) {
            placeholders.put(text38(), context.messenger().languageManager().getMessage(player, text39()));
        }

        inventory.setItem(slot, context.menuConfig().item(
                player,
                text40(),
                button,
                context.menuConfig().iconFor(flag, material),
                blocked
                        ? text44()
                                + (special ? text41() : text42())
                                + text43()
                        : text50()
                                + (special
                                        ? enabled ? text45() : text46()
                                        : enabled ? text47() : text48())
                                + text49(),
                List.of(text52() + button + text51()),
                placeholders
        ));

        // The handler is registered on the holder for this slot; it captures the flag and this
        // menu's fields, not the flag state computed above.
        holder.onClick(slot, (click, event) -> {
            if (!special) {
                // For non-special flags, shift plus right click resets the flag; any other click
                // calls clickFlag. Both calls carry the full menu state.
                if (event.isShiftClick() && event.isRightClick()) {
                    context.resetFlag(click, owner, flag, this.enabled, offset, limit, settings);
                    return;
                }

                context.clickFlag(click, owner, flag, this.enabled, offset, limit, settings);
                return;
            }

            // Special flags use the same rule: shift plus right click resets, any other click
            // calls clickFlag.
            if (event.isShiftClick() && event.isRightClick()) {
                context.resetFlag(click, owner, flag, this.enabled, offset, limit, settings);
                return;
            }

            context.clickFlag(click, owner, flag, this.enabled, offset, limit, settings);
        });
    }

    /**
     * Returns a new map, never the one passed in, holding the base entries plus two status entries
     * localized for this player.
     */
    private Map<String, String> withStatusPlaceholders(
            MenuContext context,
            Player player,
            Map<String, String> base,
            boolean enabled
    ) {
        // The copy keeps per-button entries added by callers from leaking into the shared params
        // map or into other buttons.
        Map<String, String> placeholders = new HashMap<>(base);
        // Both status values are message lookups picked by the same boolean, so they always agree.
        placeholders.put(text53(), context.messenger().languageManager().getMessage(player, enabled ? text54() : text55()));
        placeholders.put(text56(), context.messenger().languageManager().getMessage(player, enabled ? text57() : text58()));
        return placeholders;
    }

    /**
     * Binary + binds tighter than ^, so the sum 28393 is computed first and then combined with the
     * constant and the class-name hash. Because the class's fully qualified name feeds in,
     * renaming or moving the class changes the key and every string that bootstrap decodes. The
     * field is not final.
     */
    private static int key = 10445 + 17948 ^ 0x44cca692 ^ PlayerMenu.class.getName().hashCode();

    // Decodes the payload once and binds it as a constant string call site.
    private static CallSite bootstrap(
            MethodHandles.Lookup caller,
            String name,
            MethodType type,
            String payload,
            int multiplier,
            int shift,
            int length
    ) {
        // Works on a copy of the payload's characters, so the payload string itself is not
        // changed.
        char[] value = payload.toCharArray();
        // base is the same for every character: payload length times the length argument. For
        // example, a 3-character payload with length 20 gives 60.
        int base = value.length * length;

        // Each character is combined by XOR with the key, i times multiplier, i shifted right by
        // shift, and base. For i = 2 with multiplier 8 and shift 6 the per-position parts are 16
        // and 0. The (char) cast keeps only the low 16 bits, so only the low 16 bits of key affect
        // the result.
        for (int i = 0; i < value.length; i++) {
            value[i] = (char) (value[i] ^ key ^ (i * multiplier) ^ (i >> shift) ^ base);
        }

        // A ConstantCallSite's target can never change, so the decoded string is fixed for the
        // life of the call site. The caller, name and type arguments are not read here.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(value)));
    }

    /**
     * Uses cache slot 0. Slot 1 belongs to bootstrapHandle, so text1 onward use slot N plus 1, up
     * to text58 in slot 59.
     */
    private static String text0() {
        LinkageCache cached = LinkageCache.cells.get(0);

        // On first use the call site is built and stored. If that fails, the LinkageError is
        // stored instead, so later calls rethrow the same error and do not retry.
        if (cached == null) {
            try {
                // The bootstrap arguments are the lookup, the unused name, the ()String type, the
                // payload, then multiplier 8, shift 6 and length 20. The three numbers differ per
                // textN method and must stay with their payload.
                cached = LinkageCache.keep(0, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 8, 6, 20), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(0, null, e);
            }
        }

        try {
            // invokeExact needs the call's type to match exactly. The (String) cast together with
            // no arguments gives ()String, which is the target type site checked; removing the
            // cast would make the call fail at run time with WrongMethodTypeException.
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // pass rethrows any Throwable unchanged, including checked ones. The throw keyword is
            // there only so the compiler treats this line as ending the method.
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    /**
     * Resolves the static bootstrap method once and caches it in slot 1, shared by every textN
     * method.
     */
    private static MethodHandle bootstrapHandle() {
        LinkageCache cached = LinkageCache.cells.get(1);

        if (cached == null) {
            try {
                // The lookup is by name and exact type, so renaming bootstrap or changing its
                // parameters makes this fail. The NoSuchMethodException becomes a
                // NoSuchMethodError that is cached and thrown on every later call.
                cached = LinkageCache.keep(1,
                        MethodHandles.lookup().findStatic(PlayerMenu.class, "bootstrap", bootstrapType()),
                        null);
            } catch (ReflectiveOperationException e) {
                // Reflective failures are turned into LinkageErrors because a cell can hold only a
                // LinkageError; they then surface in the textN methods as linkage failures.
                cached = LinkageCache.keep(1, null, LinkageCache.failure(e));
            } catch (LinkageError e) {
                cached = LinkageCache.keep(1, null, e);
            }
        }

        // get rethrows a cached error, so a failed resolution makes each textN call fail. The
        // textN methods catch that LinkageError and cache it in their own slot as well.
        return (MethodHandle) cached.get();
    }

    /**
     * Must match bootstrap's declared signature exactly, parameter by parameter: Lookup, String,
     * MethodType, String and three ints, returning CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] types = new Class<?>[] {
                MethodHandles.Lookup.class,
                String.class,
                MethodType.class,
                String.class,
                int.class,
                int.class,
                int.class
        };
        return MethodType.methodType(CallSite.class, types);
    }

    /**
     * The ()String type is passed to bootstrap and also used by site to check the returned target,
     * so both must agree.
     */
    private static MethodType stringType() {
        Class<?>[] types = new Class<?>[] {};
        return MethodType.methodType(String.class, types);
    }

    /**
     * Same pattern as text0, with slot 2 and its own multiplier, shift and length.
     */
    private static String text1() {
        LinkageCache cached = LinkageCache.cells.get(2);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(2, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 5, 5, 8), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(2, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    /**
     * Each textN method follows text0's pattern; only the slot index and the three numeric
     * arguments change.
     */
    private static String text2() {
        LinkageCache cached = LinkageCache.cells.get(3);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(3, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 2, 5, 20), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(3, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text3() {
        LinkageCache cached = LinkageCache.cells.get(4);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(4, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 7, 2, 24), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(4, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text4() {
        LinkageCache cached = LinkageCache.cells.get(5);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(5, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 6, 2, 13), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(5, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text5() {
        LinkageCache cached = LinkageCache.cells.get(6);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(6, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 9, 1, 22), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(6, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text6() {
        LinkageCache cached = LinkageCache.cells.get(7);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(7, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 7, 6, 23), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(7, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text7() {
        LinkageCache cached = LinkageCache.cells.get(8);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(8, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 10, 5, 27), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(8, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text8() {
        LinkageCache cached = LinkageCache.cells.get(9);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(9, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 8, 6, 22), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(9, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text9() {
        LinkageCache cached = LinkageCache.cells.get(10);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(10, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 3, 6, 14), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(10, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text10() {
        LinkageCache cached = LinkageCache.cells.get(11);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(11, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 14, 1, 2), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(11, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text11() {
        LinkageCache cached = LinkageCache.cells.get(12);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(12, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 14, 5, 9), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(12, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text12() {
        LinkageCache cached = LinkageCache.cells.get(13);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(13, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 2, 2, 16), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(13, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text13() {
        LinkageCache cached = LinkageCache.cells.get(14);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(14, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 2, 4, 16), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(14, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text14() {
        LinkageCache cached = LinkageCache.cells.get(15);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(15, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 13, 3, 24), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(15, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text15() {
        LinkageCache cached = LinkageCache.cells.get(16);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(16, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 6, 4, 4), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(16, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text16() {
        LinkageCache cached = LinkageCache.cells.get(17);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(17, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 14, 6, 1), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(17, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text17() {
        LinkageCache cached = LinkageCache.cells.get(18);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(18, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 3, 1, 15), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(18, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text18() {
        LinkageCache cached = LinkageCache.cells.get(19);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(19, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 5, 1, 13), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(19, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text19() {
        LinkageCache cached = LinkageCache.cells.get(20);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(20, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 14, 4, 26), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(20, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text20() {
        LinkageCache cached = LinkageCache.cells.get(21);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(21, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 12, 3, 21), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(21, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text21() {
        LinkageCache cached = LinkageCache.cells.get(22);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(22, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 5, 4, 25), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(22, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text22() {
        LinkageCache cached = LinkageCache.cells.get(23);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(23, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 2, 4, 26), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(23, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text23() {
        LinkageCache cached = LinkageCache.cells.get(24);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(24, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 10, 5, 26), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(24, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text24() {
        LinkageCache cached = LinkageCache.cells.get(25);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(25, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 14, 1, 20), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(25, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text25() {
        LinkageCache cached = LinkageCache.cells.get(26);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(26, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 12, 4, 10), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(26, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text26() {
        LinkageCache cached = LinkageCache.cells.get(27);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(27, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 12, 2, 25), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(27, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text27() {
        LinkageCache cached = LinkageCache.cells.get(28);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(28, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 10, 5, 1), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(28, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text28() {
        LinkageCache cached = LinkageCache.cells.get(29);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(29, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 9, 1, 29), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(29, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text29() {
        LinkageCache cached = LinkageCache.cells.get(30);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(30, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 10, 3, 7), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(30, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text30() {
        LinkageCache cached = LinkageCache.cells.get(31);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(31, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 8, 6, 1), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(31, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text31() {
        LinkageCache cached = LinkageCache.cells.get(32);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(32, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 3, 4, 17), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(32, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text32() {
        LinkageCache cached = LinkageCache.cells.get(33);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(33, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 9, 6, 18), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(33, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text33() {
        LinkageCache cached = LinkageCache.cells.get(34);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(34, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 4, 3, 18), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(34, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text34() {
        LinkageCache cached = LinkageCache.cells.get(35);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(35, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 2, 6, 13), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(35, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text35() {
        LinkageCache cached = LinkageCache.cells.get(36);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(36, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 13, 4, 21), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(36, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text36() {
        LinkageCache cached = LinkageCache.cells.get(37);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(37, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 6, 5, 2), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(37, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text37() {
        LinkageCache cached = LinkageCache.cells.get(38);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(38, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 2, 1, 8), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(38, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text38() {
        LinkageCache cached = LinkageCache.cells.get(39);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(39, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 8, 3, 12), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(39, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text39() {
        LinkageCache cached = LinkageCache.cells.get(40);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(40, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 9, 5, 13), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(40, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text40() {
        LinkageCache cached = LinkageCache.cells.get(41);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(41, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 9, 4, 11), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(41, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text41() {
        LinkageCache cached = LinkageCache.cells.get(42);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(42, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 11, 2, 4), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(42, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text42() {
        LinkageCache cached = LinkageCache.cells.get(43);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(43, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 4, 3, 23), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(43, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text43() {
        LinkageCache cached = LinkageCache.cells.get(44);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(44, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 2, 6, 2), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(44, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text44() {
        LinkageCache cached = LinkageCache.cells.get(45);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(45, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 9, 3, 5), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(45, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text45() {
        LinkageCache cached = LinkageCache.cells.get(46);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(46, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 5, 4, 18), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(46, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text46() {
        LinkageCache cached = LinkageCache.cells.get(47);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(47, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 8, 3, 27), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(47, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text47() {
        LinkageCache cached = LinkageCache.cells.get(48);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(48, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 6, 6, 23), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(48, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text48() {
        LinkageCache cached = LinkageCache.cells.get(49);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(49, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 9, 3, 17), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(49, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text49() {
        LinkageCache cached = LinkageCache.cells.get(50);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(50, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 10, 6, 18), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(50, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text50() {
        LinkageCache cached = LinkageCache.cells.get(51);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(51, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 3, 6, 27), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(51, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text51() {
        LinkageCache cached = LinkageCache.cells.get(52);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(52, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 5, 4, 16), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(52, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text52() {
        LinkageCache cached = LinkageCache.cells.get(53);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(53, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 9, 1, 14), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(53, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text53() {
        LinkageCache cached = LinkageCache.cells.get(54);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(54, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 2, 3, 15), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(54, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text54() {
        LinkageCache cached = LinkageCache.cells.get(55);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(55, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 10, 6, 24), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(55, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text55() {
        LinkageCache cached = LinkageCache.cells.get(56);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(56, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 6, 5, 27), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(56, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text56() {
        LinkageCache cached = LinkageCache.cells.get(57);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(57, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 3, 2, 8), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(57, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    private static String text57() {
        LinkageCache cached = LinkageCache.cells.get(58);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(58, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 14, 5, 26), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(58, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    /**
     * Uses slot 59, the last cell of the 60-slot array. A new textN method would need the array
     * size raised.
     */
    private static String text58() {
        LinkageCache cached = LinkageCache.cells.get(59);

        if (cached == null) {
            try {
                cached = LinkageCache.keep(59, LinkageCache.site(bootstrapHandle(), MethodHandles.lookup(), EMPTY, stringType(), "", 11, 3, 19), null);
            } catch (LinkageError e) {
                cached = LinkageCache.keep(59, null, e);
            }
        }

        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCache.<RuntimeException>pass(t);
        }
    }

    /**
     * One cached linkage outcome: either the resolved value or the LinkageError that resolution
     * produced, never replaced once stored.
     */
    private static final class LinkageCache {
        /**
         * Sixty slots indexed by the fixed numbers used in this class: slot 1 for the bootstrap
         * handle and the rest for the textN methods. Slots start null, meaning not yet resolved.
         */
        static final AtomicReferenceArray<LinkageCache> cells = new AtomicReferenceArray<LinkageCache>(60);
        final Object value;
        final LinkageError error;

        LinkageCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores a new entry only if the slot is still null, so when threads race
         * the first stored entry wins. Returning the slot's current content, not the new object,
         * makes every thread use that same entry.
         */
        static LinkageCache keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new LinkageCache(value, error));
            return (LinkageCache) cells.get(index);
        }

        /**
         * A stored error is thrown again on each call, so a failed resolution fails the same way
         * every time instead of retrying.
         */
        Object get() {
            if (this.error != null) {
                throw this.error;
            }

            return this.value;
        }

        /**
         * Invokes the bootstrap with the given arguments in order. args[2] must be the expected
         * MethodType, because the returned call site's target type is compared with it.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object value = bootstrap.invokeWithArguments(args);

                // A result that is not a CallSite is rejected, and the ClassCastException is then
                // wrapped below.
                if (!(value instanceof CallSite)) {
                    throw new ClassCastException();
                }

                // The target type must equal the requested type exactly; any difference fails here
                // instead of at the later invokeExact.
                if (!((CallSite) value).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }

                return value;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Requires a bootstrap with at least two parameters whose first is a Lookup, then invokes
         * it and passes the result through an identity handle for the class in args[2], which
         * casts the value to that class.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }

                return MethodHandles.identity((Class<?>) args[2]).invoke(bootstrap.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * If the reflective exception wraps a LinkageError, that error is returned as it is.
         * Otherwise the exception is mapped to the matching error type: illegal access, missing
         * method or missing field, with IncompatibleClassChangeError as the fallback.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) {
                return (LinkageError) e.getCause();
            }

            // Each candidate keeps only the message, so the cause is set once below; the later
            // checks replace the fallback when a more specific type matches.
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());

            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }

            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }

            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }

            // The cause is the original exception's own cause when it has one, otherwise the
            // exception itself, so the underlying failure stays in the stack trace.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is
         * thrown without wrapping. The method never returns; its RuntimeException return type only
         * lets callers write throw in front of the call.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

}
