/*
 * Builds and opens a 54-slot chest menu where a player edits the settings of their current region
 * template session. Each item is tied to a click handler that changes one session field and then
 * rebuilds the whole menu. openMenu gets the session from ProtectionMenus and places toggle,
 * number, text and list items, partly through addToggleItem and addNumberItem. Free-text input
 * goes to the service's prompt methods, each given a callback that calls openMenu again. Every
 * label, message key and placeholder comes from a private static getter that lazily links a
 * constant call site through the XOR routine `a`, keeping the result or its linkage error in a
 * shared 41-cell array.
 */
package ui.panel;

import app.gui.ProtectionMenus;

import plugin.region.RegionTemplate;

import gui.MenuHolder;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/**
 * Holds no per-player state of its own: the edited values live on the session object from the
 * service, and every click handler closes over that object, so one instance can serve any number
 * of players.
 */
public final class SettingsMenu {
    /**
     * Shared by every handler for session lookup, item and inventory creation, localized messages
     * and the integer, double, text and list prompts.
     */
    private final ProtectionMenus service;

    /**
     * Stores the service with no null check, so a null service only fails later, at the first
     * openMenu call.
     */
    public SettingsMenu(ProtectionMenus service) {
        this.service = service;
    }

    /**
     * Rebuilds the menu from scratch on every call. Each handler below ends by calling it again,
     * so reopening is the only way the shown values catch up with the session.
     */
    public void openMenu(Player player) {
        RegionTemplate session = this.service.findSession(player);
        // Without a session there is nothing to edit. The method starts one through the service
        // and returns without opening this menu.
        if (session == null) {
            this.service.startSession(player);
            return;
        }
        // 54 slots is six rows of nine, which fits the layout below: rows of items at slots 10 to
        // 16 and 19 to 22, and the back item at 49. The map binds the id placeholder to the
        // session id for the title.
        Inventory menu = this.service.createInventory(player, menuKey(), menuTitle(), Map.of(idPlaceholder(), session.getId()), 54);
        // The cast relies on createInventory giving the inventory a MenuHolder; any other holder
        // type throws ClassCastException here, before any item is placed.
        MenuHolder holder = ((MenuHolder) menu.getHolder());

        // A null slot means the slot feature is off. The status text is picked from one of two
        // message keys, both looked up in the player's own messages.
        String slotText = session.slot == null ? this.service.getMessages().getMessage(player, slotOffKey()) : this.service.getMessages().getMessage(player, slotOnKey());
        // Despite the variable name, this text shows the slot number, for example slot 3 gives
        // "3". A null slot shows the "unset" message instead.
        String priorityText = session.slot == null ? this.service.getMessages().getMessage(player, slotUnsetKey()) : Integer.toString(session.slot.intValue());
        // Slot 10 toggles shopEnabled. The setter receives the new Boolean and unboxes it straight
        // into the session field.
        this.addToggleItem(player, menu, holder, 10, shopEnabledLabel(), session.shopEnabled, value -> session.shopEnabled = value.booleanValue());
        // Slot 11 toggles autoRegister in the same way; addToggleItem flips the value captured
        // here, not a value read at click time.
        this.addToggleItem(player, menu, holder, 11, autoRegisterLabel(), session.autoRegister, value -> session.autoRegister = value.booleanValue());
        // Slot 12 edits the shop price. Negative input is clamped, so -5.0 is stored as 0.0 and
        // 2.5 stays 2.5. Math.max passes NaN through unchanged.
        this.addNumberItem(player, menu, holder, 12, Material.SUNFLOWER, shopPriceLabel(), Double.toString(session.shopPrice), value -> session.shopPrice = Math.max(0.0, value.doubleValue()));
        // A chest icon marks the slot feature as off and a hopper marks it as on. The lore shows
        // slotText through its placeholder.
        menu.setItem(13, this.service.createItem(player, session.slot == null ? Material.CHEST : Material.HOPPER, slotToggleName(), List.of(slotToggleLore()), Map.of(slotTogglePlaceholder(), slotText)));
        holder.onClick(13, (click, event) -> {
            // Turning the feature on always starts at slot 0, and turning it off drops the old
            // number. So on, set to 7, off, then on again gives 0, not 7.
            session.slot = session.slot == null ? Integer.valueOf(0) : null;
            this.openMenu(click);
        });
        // Slot 14 always shows a hopper whatever the state; its lore carries priorityText, which
        // is the slot number or the unset message.
        menu.setItem(14, this.service.createItem(player, Material.HOPPER, slotValueName(), List.of(slotValueLore()), Map.of(slotValuePlaceholder(), priorityText)));
        // Any integer entered is clamped at zero, so -4 becomes 0. Setting a value here while the
        // feature is off also turns it on, because slot stops being null.
        holder.onClick(14, (click, event) -> this.service.promptInteger(click, value -> session.slot = Math.max(0, value.intValue()), () -> this.openMenu(click)));
        // Slot 15 shows the priority as a plain integer string; unlike the slot, the priority
        // field is never null.
        menu.setItem(15, this.service.createItem(player, Material.COMPARATOR, priorityName(), List.of(priorityLore()), Map.of(priorityPlaceholder(), Integer.toString(session.priority))));
        // The priority is clamped at zero just like the slot value. The reopen callback is handed
        // to the prompt as the action that brings this menu back.
        holder.onClick(15, (click, event) -> this.service.promptInteger(click, value -> session.priority = Math.max(0, value.intValue()), () -> this.openMenu(click)));
        // The icon is the configured shop material itself, and its enum name fills the
        // placeholder, so shopMaterial must not be null when the menu is built.
        menu.setItem(16, this.service.createItem(player, session.shopMaterial, materialName(), List.of(materialLore()), Map.of(materialPlaceholder(), session.shopMaterial.name())));
        // The typed text becomes the shop material only if it names a real, non-air material.
        // Otherwise the field keeps its old value and the menu reopens unchanged.
        holder.onClick(16, (click, event) -> this.service.promptText(click, type -> {
            // Material.matchMaterial does the lookup by name and returns null when the text
            // matches no material.
            Material material = Material.matchMaterial(type);
            if (material != null && !material.isAir()) {
                session.shopMaterial = material;
            }
        }, () -> this.openMenu(click)));
        // Slot 19 toggles glow. It starts the second row of items, which runs from slot 19 to slot
        // 22.
        this.addToggleItem(player, menu, holder, 19, glowLabel(), session.glow, value -> session.glow = value.booleanValue());
        // Slot 20 shows the custom model data number as it stands, including zero or a negative
        // value.
        menu.setItem(20, this.service.createItem(player, Material.REPEATER, modelDataName(), List.of(modelDataLore()), Map.of(modelDataPlaceholder(), Integer.toString(session.shopModelData))));
        // Unlike slot and priority, the model data value is stored unclamped, so a negative number
        // entered at the prompt is kept.
        holder.onClick(20, (click, event) -> this.service.promptInteger(click, value -> session.shopModelData = value, () -> this.openMenu(click)));
        // The shop name goes through valueOrDefault, so an unset or blank name shows the "none"
        // message instead of an empty placeholder.
        menu.setItem(21, this.service.createItem(player, Material.NAME_TAG, shopNameItemName(), List.of(shopNameItemLore()), Map.of(shopNamePlaceholder(), this.valueOrDefault(player, session.shopName))));
        // The text is stored exactly as entered. A blank entry is kept and later shown as the
        // "none" message.
        holder.onClick(21, (click, event) -> this.service.promptText(click, value -> session.shopName = value, () -> this.openMenu(click)));
        // Only the number of lore lines is shown, not their text, so shopLore must not be null
        // here. An empty list shows "0".
        menu.setItem(22, this.service.createItem(player, Material.BOOK, shopLoreItemName(), List.of(shopLoreItemLore()), Map.of(shopLorePlaceholder(), Integer.toString(session.shopLore.size()))));
        // The prompt's result replaces the whole lore list; nothing is appended to the old lines.
        holder.onClick(22, (click, event) -> this.service.promptList(click, lore -> session.shopLore = lore, () -> this.openMenu(click)));
        // Slot 49 is the middle of the bottom row. Its placeholder map is empty because the back
        // item has no values to fill in.
        menu.setItem(49, this.service.createItem(player, Material.BARRIER, backName(), List.of(backLore()), Map.of()));
        // Back goes to the service's openOrStart instead of reopening this menu, so the session is
        // left as the handlers last changed it.
        holder.onClick(49, (click, event) -> this.service.openOrStart(click));
        // Opening comes last so every item and click handler is already in place when the player
        // first sees the inventory.
        player.openInventory(menu);
    }

    /**
     * Places a dye item showing the current on/off state and registers a click that writes the
     * opposite value through the setter.
     */
    private void addToggleItem(Player player, Inventory menu, MenuHolder holder, int slot, String display, boolean current,
                               Consumer<Boolean> setter) {
        // Lime dye means on and gray dye means off. Name and lore are the given label followed by
        // fixed suffixes, and the status placeholder comes from the service's status text.
        menu.setItem(slot, this.service.createItem(player, current ? Material.LIME_DYE : Material.GRAY_DYE, display + toggleNameSuffix(), List.of(display + toggleLoreSuffix()), Map.of(togglePlaceholder(), this.service.getStatusText(player, current))));
        holder.onClick(slot, (click, event) -> {
            // The flip uses the value captured when the item was built. This stays correct only
            // because every click rebuilds the menu and so captures a fresh value.
            setter.accept(Boolean.valueOf(!current));
            // Reopens for the player who clicked, which re-reads the session and redraws the
            // toggle with its new color.
            this.openMenu(click);
        });
    }

    /**
     * Builds a number item whose value is shown as a ready-made string. The typed value reaches
     * the setter only through promptDouble.
     */
    private void addNumberItem(Player player, Inventory menu, MenuHolder holder, int slot, Material material, String display,
                               String current, Consumer<Double> setter) {
        // The caller formats the current value, so the item shows exactly that string, for example
        // "2.5" for the price.
        menu.setItem(slot, this.service.createItem(player, material, display + numberNameSuffix(), List.of(display + numberLoreSuffix()), Map.of(numberPlaceholder(), current)));
        // The setter is passed to promptDouble unchanged, so any clamping, such as the price floor
        // of zero, must live in the caller's lambda.
        holder.onClick(slot, (click, event) -> this.service.promptDouble(click, setter, () -> this.openMenu(click)));
    }

    /**
     * Gives the text to show for an optional string field, falling back to a localized "none"
     * message.
     */
    private String valueOrDefault(Player player, String value) {
        // Both null and whitespace-only text, such as "  ", count as unset. Any other value is
        // returned as given, with its surrounding spaces kept.
        return value == null || value.isBlank() ? this.service.getMessages().getMessage(player, noneKey()) : value;
    }

    /**
     * Binary + binds tighter than ^, so this is (9316 + 29528) = 38844, XORed with the hex
     * constant and then with the hash of the class's full name. Renaming or moving the class
     * changes the key and so changes every string that `a` produces.
     */
    private static int key = 9316 + 29528 ^ 0xefabe8b9 ^ SettingsMenu.class.getName().hashCode();

    // Decodes an XOR-encoded string constant; found by its name "a" in bootstrapHandle().
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int k1, int k2, int k3) {
        // Works on a copy of the characters from toCharArray, so the string passed in is never
        // changed.
        char[] source = encoded.toCharArray();
        // cursor is the same for every character of one string. For menuKey, 12 characters times
        // k3 = 23 gives 276.
        int cursor = source.length * k3;
        // * and >> bind tighter than ^, so each character is XORed with key, i*k1, i>>k2 and
        // cursor. The (char) cast keeps only the low 16 bits of the result, so the upper bits of
        // key have no effect.
        for (int i = 0; i < source.length; i++) { source[i] = (char) (source[i] ^ key ^ i * k1 ^ (i >> k2) ^ cursor); }
        // The transformed characters form the plain string that the call site will return.
        String plain = new String(source);
        // A constant handle of type ()String always returns the same string, which matches the
        // stringType() check that CallSiteCache.site makes, and the invokeExact calls that read
        // it.
        return new ConstantCallSite(MethodHandles.constant(String.class, plain));
    }
    // Caches each linked call site (or its linkage error) by cell index.
    private static final class CallSiteCache { static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(41); final Object value; final LinkageError error; CallSiteCache(Object value, LinkageError error) { this.value = value; this.error = error; } static CallSiteCache keep(int cell, Object value, LinkageError error) { cells.compareAndSet(cell, null, new CallSiteCache(value, error)); return cells.get(cell); } Object get() { if (this.error != null) { throw this.error; } return this.value; } static Object site(MethodHandle bootstrap, Object... arguments) { try { Object made = bootstrap.invokeWithArguments(arguments); if (!(made instanceof CallSite)) { throw new ClassCastException(); } if (!((CallSite) made).getTarget().type().equals(arguments[2])) { throw new WrongMethodTypeException(); } return made; } catch (Error error) { throw error; } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); } } static Object constant(MethodHandle bootstrap, Object... arguments) { try { if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) { throw new BootstrapMethodError(); } return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments)); } catch (Error error) { throw error; } catch (Throwable thrown) { throw new BootstrapMethodError(thrown); } } static LinkageError failure(ReflectiveOperationException thrown) { if (thrown.getCause() instanceof LinkageError) { return (LinkageError)thrown.getCause(); } LinkageError le = new IncompatibleClassChangeError(thrown.getMessage()); if (thrown instanceof IllegalAccessException) { le = new IllegalAccessError(thrown.getMessage()); } if (thrown instanceof NoSuchMethodException) { le = new NoSuchMethodError(thrown.getMessage()); } if (thrown instanceof NoSuchFieldException) { le = new NoSuchFieldError(thrown.getMessage()); } le.initCause(thrown.getCause() == null ? thrown : thrown.getCause()); return le; } static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T { throw (T) thrown; } }

    /**
     * Cell 0 holds the call site for the menu key passed to createInventory. This method is the
     * full pattern that every string getter below repeats with its own cell and arguments.
     */
    private static String menuKey() {
        CallSiteCache box = CallSiteCache.cells.get(0);
        // Only an empty cell triggers linking. Once a value or an error is stored, later calls
        // skip straight to box.get().
        if (box == null) {
            try {
                // The lookup and the name "_" reach `a` but it does not use them. stringType() is
                // the third argument, which site compares against the resulting call site's type.
                box = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9672\u9666\u967e\u967f\u9671\u9667\u967d\u961f\u964a\u9654\u964c\u9656", 5, 6, 23), null);
            } catch (LinkageError error) {
                // A failed link is cached as well, so every later call rethrows the same
                // LinkageError instead of trying to link again.
                box = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the exact type ()String, so the (String) cast on the result is
            // required; without it the call would throw WrongMethodTypeException.
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // pass rethrows the original throwable unchanged, checked or not. The leading throw
            // only satisfies the compiler, because pass never returns normally.
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Resolves the handle for `a` and keeps it in cell 1. Every getter calls this before linking,
     * so a failure here makes every string unavailable.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache box = CallSiteCache.cells.get(1);
        if (box == null) {
            try {
                // findStatic needs bootstrapType() to match the signature of `a` exactly. Changing
                // a parameter of `a` without changing bootstrapType makes this lookup fail.
                box = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(SettingsMenu.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // failure turns the reflective exception into the matching linkage error, for
                // example NoSuchMethodException into NoSuchMethodError, keeping the original
                // cause.
                box = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                // Errors thrown directly by the lookup are cached as they are. Either way cell 1
                // is filled, so a failed lookup is not retried.
                box = CallSiteCache.keep(1, null, error);
            }
        }
        // Rethrows the cached error, if there is one, on every call. The cast is safe because only
        // a MethodHandle or null is ever stored in this cell.
        return (MethodHandle) box.get();
    }

    /**
     * The type must list `a`'s parameters in order: lookup, name, type, encoded text and the three
     * int factors, returning CallSite.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        // The class array is passed as the varargs parameter list, giving (Lookup, String,
        // MethodType, String, int, int, int)CallSite.
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The no-argument, String-returning type shared by every string getter. It is checked against
     * each linked call site and matches the invokeExact call shape.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Cell 2: the title passed to createInventory, whose placeholders the id map fills. Its 23
     * characters times k3 = 19 give cursor 437, and k2 = 3 raises the i>>k2 term every 8
     * characters.
     */
    private static String menuTitle() {
        CallSiteCache box = CallSiteCache.cells.get(2);
        if (box == null) {
            try {
                box = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u96d3\u96c4\u96d9\u96c3\u96dc\u96c1\u96e6\u96b4\u96ec\u96e2\u96e3\u9686\u96d7\u968c\u968d\u9684\u96a2\u96fa\u96aa\u96a9\u96be\u96a0\u9653",
                        6, 3, 19), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 3: the placeholder bound to the session id. With only 2 characters and k2 = 4, i>>4
     * stays 0, so only i*k1 = 11 differs between the two characters.
     */
    private static String idPlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(3);
        if (box == null) {
            try {
                box = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9766\u9760", 11, 4, 5), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 4: the message key shown when the slot feature is off. 11 characters times k3 = 13 give
     * cursor 143.
     */
    private static String slotOffKey() {
        CallSiteCache box = CallSiteCache.cells.get(4);
        if (box == null) {
            try {
                box = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u97e9\u97ed\u97f7\u97ff\u97c5\u97cc\u9794\u97d3\u97bf\u97b6\u97b5", 8, 5, 13), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 5: the message key shown when the slot feature is on. 13 characters times k3 = 27 give
     * cursor 351.
     */
    private static String slotOnKey() {
        CallSiteCache box = CallSiteCache.cells.get(5);
        if (box == null) {
            try {
                box = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9639\u963c\u9625\u962c\u9610\u9618\u9643\u9609\u9671\u9667\u9677\u965a\u9659", 9, 2, 27), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 6: the message key shown in place of a slot number when none is set. 11 characters
     * times k3 = 2 give cursor 22.
     */
    private static String slotUnsetKey() {
        CallSiteCache box = CallSiteCache.cells.get(6);
        if (box == null) {
            try {
                box = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9770\u9771\u9764\u9759\u9748\u973c\u9773\u9729\u970f\u9713\u97ff", 13, 3, 2), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 7: the label for the slot-10 toggle. addToggleItem appends its suffixes to this label,
     * so it is never shown on its own. 25 characters times 9 give cursor 225.
     */
    private static String shopEnabledLabel() {
        CallSiteCache box = CallSiteCache.cells.get(7);
        if (box == null) {
            try {
                box = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9787\u9794\u9785\u9783\u9798\u9781\u979a\u97c4\u9799\u9793\u979e\u9787\u97d2\u978d\u9790\u9795\u97b4\u97e8\u97a5\u97ac\u97ad\u97ac\u97a4\u97af\u97b0",
                        2, 5, 9), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 8: the label for the slot-11 toggle. 21 characters times k3 = 20 give cursor 420.
     */
    private static String autoRegisterLabel() {
        CallSiteCache box = CallSiteCache.cells.get(8);
        if (box == null) {
            try {
                box = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u96c2\u96df\u96dc\u96e4\u96e5\u96f2\u969b\u96db\u96ad\u96a9\u96b6\u9651\u961e\u964f\u9660\u967b\u9613\u9641\u960d\u962e\u9623",
                        12, 3, 20), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 9: the label for the price item at slot 12. k2 = 6 makes i>>6 zero for all 23
     * characters, and cursor is 23 times 3, which is 69.
     */
    private static String shopPriceLabel() {
        CallSiteCache box = CallSiteCache.cells.get(9);
        if (box == null) {
            try {
                box = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9723\u973a\u9735\u9739\u9714\u9707\u9702\u9756\u976d\u976d\u977e\u976d\u970e\u975b\u9758\u9757\u97b0\u97e6\u97a0\u97aa\u9789\u978b\u9795",
                        8, 6, 3), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 10: the name of the slot on/off item at slot 13. With 32 characters and k2 = 5, i>>5 is
     * zero for every index from 0 to 31.
     */
    private static String slotToggleName() {
        CallSiteCache box = CallSiteCache.cells.get(10);
        if (box == null) {
            try {
                box = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u95e6\u95f0\u95ee\u95f1\u95ed\u95c9\u95dd\u959a\u95d0\u95df\u95ad\u95bd\u95ff\u95ad\u958f\u9583\u9585\u95dc\u9588\u956c\u9566\u9562\u9532\u9549\u9542\u954e\u9556\u9516\u952f\u952f\u953a\u9539",
                        7, 5, 20), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 11: the lore line for slot 13, which holds the status placeholder filled from slotText.
     * k1 = 1 makes the index term equal to i itself.
     */
    private static String slotToggleLore() {
        CallSiteCache box = CallSiteCache.cells.get(11);
        if (box == null) {
            try {
                box = CallSiteCache.keep(11, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9646\u9656\u9642\u9647\u9655\u964f\u9651\u960c\u9641\u9648\u9640\u965a\u9606\u965a\u9642\u9644\u9647\u9618\u9646\u9658\u965c\u9646\u961c\u965d\u9651\u965b\u9659\u9613\u9656\u9654\u964a\u965c",
                        1, 3, 9), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 12: the placeholder that slot 13's lore uses for the on/off text. 5 characters times 19
     * give cursor 95.
     */
    private static String slotTogglePlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(12);
        if (box == null) {
            try {
                box = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u972c\u9739\u9732\u9729\u9737", 2, 5, 19), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 13: the name of the slot value item at slot 14. It has 34 characters, so i>>5 becomes 1
     * only for indexes 32 and 33.
     */
    private static String slotValueName() {
        CallSiteCache box = CallSiteCache.cells.get(13);
        if (box == null) {
            try {
                box = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9632\u962d\u9628\u961a\u961d\u9678\u9677\u961d\u964c\u964a\u96b3\u96be\u96d7\u9694\u96fd\u96ec\u96c1\u9691\u96de\u9737\u9726\u9703\u9748\u977d\u9774\u9762\u975f\u974e\u97ab\u97e9\u979b\u9782\u97fd\u97fb",
                        14, 5, 10), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 14: the lore line for slot 14. 34 characters times k3 = 24 give cursor 816.
     */
    private static String slotValueLore() {
        CallSiteCache box = CallSiteCache.cells.get(14);
        if (box == null) {
            try {
                box = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9456\u9446\u9452\u9457\u9444\u945e\u9440\u941d\u9452\u945b\u9453\u9449\u9414\u9448\u9450\u9456\u9451\u940e\u9450\u944e\u944b\u9451\u940b\u9449\u945e\u9447\u944b\u944d\u945c\u9401\u9440\u9442\u946f\u9479",
                        1, 2, 24), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 15: the placeholder that slot 14 fills with the slot number or the unset message. 5
     * characters times 29 give cursor 145.
     */
    private static String slotValuePlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(15);
        if (box == null) {
            try {
                box = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u97e2\u97f3\u97f4\u97f3\u97e8", 6, 2, 29), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 16: the name of the priority item at slot 15. k2 = 1 makes the shift term i>>1 rise
     * every two characters.
     */
    private static String priorityName() {
        CallSiteCache box = CallSiteCache.cells.get(16);
        if (box == null) {
            try {
                box = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9671\u966b\u9660\u9653\u9648\u9648\u9621\u9672\u9623\u9610\u9617\u961b\u96be\u96e8\u96e7\u96df\u96da\u968f\u96ad\u96b8\u96ad\u9690\u9699\u968d\u9762\u9774\u972f\u9758\u9749\u974e\u9732",
                        11, 1, 9), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 17: the lore line for slot 15. 31 characters times 18 give cursor 558.
     */
    private static String priorityLore() {
        CallSiteCache box = CallSiteCache.cells.get(17);
        if (box == null) {
            try {
                box = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9548\u9558\u954c\u9549\u955a\u9540\u955e\u9503\u954c\u9545\u954d\u9557\u950a\u9556\u954e\u9548\u954f\u9510\u954d\u954e\u9553\u9554\u954a\u9550\u9541\u954d\u9519\u955a\u955f\u9543\u9557",
                        1, 2, 18), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 18: the placeholder filled with Integer.toString of the priority. 5 characters times 7
     * give cursor 35.
     */
    private static String priorityPlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(18);
        if (box == null) {
            try {
                box = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9750\u9741\u9746\u9741\u975a", 6, 2, 7), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 19: the name of the material item at slot 16, whose icon is the material itself. 31
     * characters times 20 give cursor 620.
     */
    private static String materialName() {
        CallSiteCache box = CallSiteCache.cells.get(19);
        if (box == null) {
            try {
                box = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u950a\u9518\u950a\u9501\u9511\u9509\u9509\u9552\u951d\u9516\u9518\u953c\u9562\u953c\u952a\u952a\u952b\u9576\u9530\u9533\u9523\u9531\u955b\u9547\u9543\u954d\u950a\u9555\u955f\u9550\u9555",
                        3, 3, 20), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 20: the lore line for slot 16. 31 characters times 14 give cursor 434.
     */
    private static String materialLore() {
        CallSiteCache box = CallSiteCache.cells.get(20);
        if (box == null) {
            try {
                box = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u96d4\u96c0\u96d8\u96d9\u96d6\u96c0\u96da\u96bb\u96f0\u96fd\u96e9\u96f7\u96a6\u9686\u969a\u9690\u9693\u96c8\u9684\u968d\u96a2\u96be\u96ae\u96a8\u96a8\u96a0\u961d\u965a\u9653\u9653\u9643",
                        5, 2, 14), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 21: the placeholder filled with the material's enum name. With k2 = 1 the shift term
     * runs 0, 0, 1, 1, 2 over its 5 characters.
     */
    private static String materialPlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(21);
        if (box == null) {
            try {
                box = CallSiteCache.keep(21, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9723\u973e\u972c\u973f\u971a", 10, 1, 16), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 22: the label for the glow toggle at slot 19. 22 characters times 16 give cursor 352.
     */
    private static String glowLabel() {
        CallSiteCache box = CallSiteCache.cells.get(22);
        if (box == null) {
            try {
                box = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9606\u9614\u9606\u960d\u961d\u9605\u9605\u965e\u9610\u961b\u9615\u9631\u966f\u9631\u9627\u9627\u9625\u9678\u9634\u9630\u9636\u962d",
                        3, 5, 16), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 23: the name of the model data item at slot 20. It shares k1 = 13 and k2 = 4 with the
     * lore getter below but uses k3 = 20, so cursor is 560.
     */
    private static String modelDataName() {
        CallSiteCache box = CallSiteCache.cells.get(23);
        if (box == null) {
            try {
                box = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9556\u954a\u954a\u9573\u9575\u951b\u9509\u9540\u9530\u9525\u95d9\u95cf\u9587\u95ef\u95eb\u9599\u9594\u95c7\u95b3\u95ac\u9454\u9440\u9446\u9431\u9462\u9410\u940b\u940e",
                        13, 4, 20), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 24: the lore line for slot 20. Same factors as the name except k3 = 11, giving cursor
     * 308 for its 28 characters.
     */
    private static String modelDataLore() {
        CallSiteCache box = CallSiteCache.cells.get(24);
        if (box == null) {
            try {
                box = CallSiteCache.keep(24, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9652\u964e\u964e\u9677\u9671\u961f\u960d\u9644\u9634\u9621\u96dd\u96cb\u9683\u96eb\u96ef\u969d\u9690\u96c3\u96b7\u96a8\u9750\u9744\u9742\u9735\u9764\u971a\u9710\u970a",
                        13, 4, 11), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 25: the placeholder filled with the model data integer. 5 characters times 16 give
     * cursor 80.
     */
    private static String modelDataPlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(25);
        if (box == null) {
            try {
                box = CallSiteCache.keep(25, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9723\u9736\u973d\u9726\u9738", 2, 5, 16), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 26: the name of the shop name item at slot 21. 27 characters times 8 give cursor 216.
     */
    private static String shopNameItemName() {
        CallSiteCache box = CallSiteCache.cells.get(26);
        if (box == null) {
            try {
                box = CallSiteCache.keep(26, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u97be\u97ab\u97b0\u97b0\u97b8\u97a7\u97b6\u97ee\u9792\u979e\u9799\u9786\u97c0\u9799\u978e\u978d\u97e9\u97b3\u97ff\u97f4\u97e5\u97e9\u97ae\u97ea\u97da\u97d2\u97d6",
                        4, 2, 8), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 27: the lore line for slot 21. 27 characters times 15 give cursor 405.
     */
    private static String shopNameItemLore() {
        CallSiteCache box = CallSiteCache.cells.get(27);
        if (box == null) {
            try {
                box = CallSiteCache.keep(27, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u96f3\u96ea\u96e5\u96e9\u96c5\u96d6\u96d3\u9687\u96bf\u96bf\u96ac\u96bf\u96dd\u9688\u968b\u9684\u9664\u9632\u966a\u966d\u9658\u9658\u960b\u9641\u9639\u962c\u9623",
                        8, 2, 15), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 28: the placeholder filled by valueOrDefault with the name or the "none" message. 5
     * characters times 27 give cursor 135.
     */
    private static String shopNamePlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(28);
        if (box == null) {
            try {
                box = CallSiteCache.keep(28, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u97f4\u97e8\u97f8\u97d6\u97cb", 11, 4, 27), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 29: the name of the lore item at slot 22. 27 characters times 18 give cursor 486.
     */
    private static String shopLoreItemName() {
        CallSiteCache box = CallSiteCache.cells.get(29);
        if (box == null) {
            try {
                box = CallSiteCache.keep(29, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9680\u9695\u968e\u968e\u9687\u9698\u9689\u96d1\u96ae\u96a2\u96a5\u96ba\u96fd\u96a4\u96b3\u96b0\u96d2\u9688\u96c6\u96c1\u96c0\u96d3\u9694\u96d0\u96e3\u96eb\u96ef",
                        4, 4, 18), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 30: the lore line for slot 22. 27 characters times 13 give cursor 351.
     */
    private static String shopLoreItemLore() {
        CallSiteCache box = CallSiteCache.cells.get(30);
        if (box == null) {
            try {
                box = CallSiteCache.keep(30, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9639\u9624\u9627\u961f\u961f\u9608\u9661\u9621\u9655\u9651\u964e\u96a9\u96e7\u96b6\u9699\u9682\u96ee\u96bc\u96ea\u96d5\u96dd\u96c6\u9779\u9727\u9713\u9702\u9701",
                        12, 2, 13), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 31: the placeholder filled with the number of lore lines. 5 characters times 13 give
     * cursor 65.
     */
    private static String shopLorePlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(31);
        if (box == null) {
            try {
                box = CallSiteCache.keep(31, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9732\u9722\u9727\u9725\u973f", 7, 1, 13), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 32: the name of the back item at slot 49. 27 characters times 24 give cursor 648.
     */
    private static String backName() {
        CallSiteCache box = CallSiteCache.cells.get(32);
        if (box == null) {
            try {
                box = CallSiteCache.keep(32, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u95ee\u95f8\u95e6\u95f9\u95e5\u95c1\u95d5\u9592\u95d8\u95d7\u95a5\u95b5\u95f7\u95a5\u9587\u958b\u958c\u95d5\u9590\u9568\u9563\u9574\u9538\u9543\u9545\u954e\u955f",
                        7, 4, 24), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 33: the lore line for the back item. Its cursor is also 648, so its output differs from
     * backName's only through k1 = 3 and k2 = 6.
     */
    private static String backLore() {
        CallSiteCache box = CallSiteCache.cells.get(33);
        if (box == null) {
            try {
                box = CallSiteCache.keep(33, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u95ee\u95fc\u95ee\u95e5\u95f5\u95ed\u95ed\u95b6\u95f8\u95f3\u95fd\u95d9\u9587\u95d9\u95cf\u95cf\u95cd\u9590\u95d9\u95d5\u95d2\u95d9\u95e1\u95a4\u95aa\u95b4\u95a6",
                        3, 6, 24), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 34: the suffix that addToggleItem appends to each toggle label to form the item name. 5
     * characters times 23 give cursor 115.
     */
    private static String toggleNameSuffix() {
        CallSiteCache box = CallSiteCache.cells.get(34);
        if (box == null) {
            try {
                box = CallSiteCache.keep(34, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9758\u9710\u9706\u9702\u9731", 8, 1, 23), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 35: the suffix appended to each toggle label to form its single lore line. 5 characters
     * times 28 give cursor 140.
     */
    private static String toggleLoreSuffix() {
        CallSiteCache box = CallSiteCache.cells.get(35);
        if (box == null) {
            try {
                box = CallSiteCache.keep(35, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u97a7\u97e6\u97e0\u97f2\u97e0", 3, 4, 28), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 36: the placeholder filled with the service's status text for a toggle. 5 characters
     * times 9 give cursor 45.
     */
    private static String togglePlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(36);
        if (box == null) {
            try {
                box = CallSiteCache.keep(36, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u975e\u9741\u9754\u9745\u976d", 8, 4, 9), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 37: the suffix that addNumberItem appends to the label for the item name. 5 characters
     * times 3 give cursor 15.
     */
    private static String numberNameSuffix() {
        CallSiteCache box = CallSiteCache.cells.get(37);
        if (box == null) {
            try {
                box = CallSiteCache.keep(37, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9724\u976e\u977f\u9779\u9747", 10, 5, 3), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 38: the suffix appended to the label for the number item's lore line. 5 characters
     * times 20 give cursor 100.
     */
    private static String numberLoreSuffix() {
        CallSiteCache box = CallSiteCache.cells.get(38);
        if (box == null) {
            try {
                box = CallSiteCache.keep(38, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u974f\u9709\u9706\u971f\u9715", 4, 2, 20), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 39: the placeholder filled with the preformatted number string. 5 characters times 4
     * give cursor 20.
     */
    private static String numberPlaceholder() {
        CallSiteCache box = CallSiteCache.cells.get(39);
        if (box == null) {
            try {
                box = CallSiteCache.keep(39, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u9767\u9778\u976d\u977c\u9755", 8, 2, 4), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }

    /**
     * Cell 40 is the last index of the 41-cell array, so one more getter needs a larger array.
     * This is the message key used by valueOrDefault for unset text; 14 characters times 14 give
     * cursor 196.
     */
    private static String noneKey() {
        CallSiteCache box = CallSiteCache.cells.get(40);
        if (box == null) {
            try {
                box = CallSiteCache.keep(40, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u97a2\u97a5\u97bb\u978c\u9780\u979a\u97ae\u97e1\u97f2\u97d2\u9787\u97ce\u9726\u973c", 11, 1,
                        14), null);
            } catch (LinkageError error) {
                box = CallSiteCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) box.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.pass(thrown);
        }
    }
}
