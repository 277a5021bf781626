/*
 * Builds and opens an inventory menu that shows one member's flag settings in a region looked up
 * by owner id, and hands each click back to MenuContext as an action. openPermissionsMenu runs
 * three checks in order: the region exists, the viewer may manage it, and the target is one of its
 * builders. It then places one button per configured flag, an optional full-access toggle, a back
 * button and, outside embedded mode, a revoke button. Every click handler passes the same owner,
 * target, paging and settings values back into the context, so the next view opens in the same
 * state. Keys, labels and permission strings come from no-argument accessors, each of which builds
 * its value once and caches it in a shared atomic array.
 */
package app.team.menu;

import state.FlagState;

import flag.RegionFlag;

import gui.MenuHolder;

import core.MenuContext;

import settings.Settings;

import claims4.Region;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Displays member-specific flag overrides.
 */
public final class MemberPermissionsMenu {

    private static final String MEMBER_PERMISSIONS = "member-permissions";

    /**
     * Region lookup uses ownerId through findRegion. targetId is the member whose entry in
     * getBuilders gives the displayed name and whose per-member values are read.
     */
    private final UUID ownerId;
    private final UUID targetId;
    /**
     * Apart from picking default settings, allowChanges is not used for display. Like offset,
     * limit and settings, it is only forwarded unchanged into each click callback.
     */
    private final boolean allowChanges;
    /**
     * Offset and limit are stored clamped to zero or more, so callbacks never forward a negative
     * paging value.
     */
    private final int offset;
    private final int limit;
    private final Settings settings;
    /**
     * When true, the revoke button is left out, and the flag is forwarded to the toggle, flag
     * reset and flag click callbacks.
     */
    private final boolean embedded;

    /**
     * Creates a new member permissions menu view.
     */
    public MemberPermissionsMenu(UUID ownerId, UUID targetId, boolean allowChanges, int offset, int limit, Settings settings) {
        // Delegates with embedded set to false, so this form can show the revoke button when the
        // menu config enables it.
        this(ownerId, targetId, allowChanges, offset, limit, settings, false);
    }

    /**
     * Creates a new member permissions menu view.
     */
    public MemberPermissionsMenu(UUID ownerId, UUID targetId, boolean allowChanges, int offset, int limit, Settings settings, boolean embedded) {
        this.ownerId = ownerId;
        this.targetId = targetId;
        this.allowChanges = allowChanges;
        // A negative offset such as -3 is stored as 0. A non-negative value is kept as given.
        this.offset = Math.max(0, offset);
        this.limit = Math.max(0, limit);
        // A null settings argument is replaced with Settings.defaults keyed on the same
        // allowChanges flag that is forwarded to callbacks.
        this.settings = settings == null ? Settings.defaults(allowChanges) : settings;
        this.embedded = embedded;
    }

    /**
     * Opens the menu for the viewer.
     */
    public void openPermissionsMenu(MenuContext context, Player viewer) {
        // A missing region becomes null through orElse. The viewer only gets a message, and no
        // inventory is created or opened.
        Region region = context.findRegion(ownerId).orElse(null);
        if (region == null) {
            context.messenger().sendMessage(viewer, noRegionMessage());
            return;
        }
        // The region must be known first because canManage needs it. A refused viewer gets a
        // message and no menu.
        if (!context.canManage(viewer, region)) {
            context.messenger().sendMessage(viewer, noAccessMessage());
            return;
        }

        // getBuilders is read as a map from member id to display name. A null result means the
        // target has no entry in this region.
        String memberName = region.getBuilders().get(targetId);
        if (memberName == null) {
            // Unlike the two earlier checks, this one also sends the viewer back to the parent
            // menu, with the target id filled into the message under its placeholder key.
            context.messenger().sendMessage(viewer, notMemberMessage(), Map.of(targetIdKey(), targetId.toString()));
            returnToMenu(context, viewer);
            return;
        }

        // Map.of builds an immutable map and rejects null values, so a null title or owner name
        // throws NullPointerException here. Button code copies this map before adding entries to
        // it.
        Map<String, String> placeholders = Map.of(
                placeholderRegionName(), region.getTitle(),
                placeholderOwner(), region.getOwnerName(),
                placeholderMember(), memberName
        );

        // The list order of these flags decides each flag's fallback slot number in the loop
        // below.
        List<RegionFlag> configured = context.flags(region, flagListKey());
        // The toggle button is offered only when canReset holds for the region and the isDisabled
        // check on the bypass permission is false.
        boolean includeToggle = context.canReset(region) && !context.menuConfig().isDisabled(bypassPermission());
        // The holder is created first because createInventory takes it, and every click handler
        // below is registered on this same holder.
        MenuHolder holder = new MenuHolder(menuTitle());
        // The size argument counts only the flag buttons plus the optional toggle. For example, 7
        // flags with the toggle gives 8. The back and revoke buttons are not counted.
        Inventory inventory = context.createInventory(holder, context.menuConfig().title(viewer, menuItemKey(), menuItemLore(), placeholders), configured.size() + (includeToggle ? 1 : 0));
        // Decoration runs before any button is placed, so any item decorate puts in a slot is
        // replaced when a button is set there later.
        context.decorate(inventory);

        // The same set is handed to every nextSlot call for flags and the toggle. The back and
        // revoke buttons never consult it.
        var usedSlots = new HashSet<Integer>();
        // The flag at list position i gets i as its default slot before config and nextSlot adjust
        // it.
        int fallbackSlot = 0;
        for (RegionFlag flag : configured) {
            // The config is asked for a slot under the flag's name, with fallbackSlot as the
            // default, and the answer is then passed through nextSlot together with the used set.
            int resolved = context.nextSlot(inventory, usedSlots, context.menuConfig().slot(flagSlotKey(), flag.name(), fallbackSlot));
            // The counter goes up whether or not the flag was placed, so a skipped flag still uses
            // up its default index. With three flags where the second resolves to -1, the third
            // still defaults to 2.
            fallbackSlot++;
            // A negative resolved slot means there is no place for this flag, and it is left out
            // of the menu without a message.
            if (resolved >= 0) {
                addMemberButton(context, viewer, inventory, holder, region, resolved, flag, placeholders);
            }
        }
        if (includeToggle) {
            // After the loop, fallbackSlot equals configured.size(), so the toggle defaults to the
            // index right after the last flag. With 5 flags, its default is 5.
            int resolved = context.nextSlot(inventory, usedSlots, context.menuConfig().slot(toggleKey(), toggleName(), fallbackSlot));
            if (resolved >= 0) {
                addToggleButton(context, viewer, inventory, holder, region, resolved, placeholders);
            }
        }
        // The back button is shown only if isEnabled accepts both its key and its permission
        // string.
        if (context.menuConfig().isEnabled(backButtonKey(), backButtonPermission())) {
            // The back button's default slot comes from bottomRowStart for this inventory. The
            // revoke button's default sits 4 slots after it.
            int backSlot = context.menuConfig().slot(backSlotKey(), backSlotLabel(), context.bottomRowStart(inventory));
            // A negative configured slot hides the back button. Its slot is not added to
            // usedSlots, so if it equals a flag's slot, setItem replaces that flag's item.
            if (backSlot >= 0) {
                inventory.setItem(backSlot, context.menuConfig().item(viewer, backItemKey(), backItemNameKey(), Material.BARRIER, backItemName(), List.of(), placeholders));
                // The menu is reopened for whoever clicked (clicker), using the context captured
                // when the menu was built.
                holder.onClick(backSlot, (clicker, event) -> returnToMenu(context, clicker));
            }
        }
        // Embedded views never get a revoke button, whatever the config says.
        if (!embedded && context.menuConfig().isEnabled(revokeButtonKey(), revokePermission())) {
            // The default slot is four past bottomRowStart. If bottomRowStart returned 18, the
            // default would be 22, unless the config overrides it.
            int revokeSlot = context.menuConfig().slot(revokeSlotKey(), revokeSlotLabel(), context.bottomRowStart(inventory) + 4);
            if (revokeSlot >= 0) {
                inventory.setItem(revokeSlot, context.menuConfig().item(viewer, revokeItemKey(), revokeItemNameKey(), Material.REDSTONE_BLOCK, revokeItemName(), List.of(revokeItemLore()), placeholders));
                // removeMember receives the paging and settings values but not embedded, unlike
                // the toggle and flag callbacks.
                holder.onClick(revokeSlot, (clicker, event) -> context.removeMember(clicker, ownerId, targetId, allowChanges, offset, limit, settings));
            }
        }
        // Opening happens last, so the viewer sees every item and handler already in place.
        context.open(viewer, inventory);
    }

    /**
     * This picks the parent menu to return to. Embedded and standalone views both go through
     * openOptionsMenu, with the same paging and settings.
     */
    private void returnToMenu(MenuContext context, Player viewer) {
        if (embedded) {
            context.openOptionsMenu(viewer, ownerId, allowChanges, offset, limit, settings);
            return;
        }
        context.openOptionsMenu(viewer, ownerId, allowChanges, offset, limit, settings);
    }

    /**
     * Places the full-access toggle for the target member at the given slot. It picks the on or
     * off name key, title and lore from the member's explicit full-access value, and registers a
     * click handler that calls toggleMember.
     */
    private void addToggleButton(MenuContext context,
                                 Player viewer,
                                 Inventory inventory,
                                 MenuHolder holder,
                                 Region region,
                                 int slot,
                                 Map<String, String> placeholders) {
        // When no explicit value is stored, orElse(true) counts the member as enabled, so they see
        // the on variant.
        boolean enabled = region.getExplicitFullAccess(targetId).orElse(true);
        // The flag and status entries follow the same enabled value as the button variant.
        Map<String, String> statusPlaceholders = withStatusPlaceholders(context, viewer, placeholders, enabled);
        // The statusKey entry gets the same localized text for both states. Only the name key,
        // title and lore change with enabled.
        statusPlaceholders.put(statusKey(), context.messenger().languageManager().getMessage(viewer, statusText()));
        // FEATHER is the default material passed to item, and the three state-dependent arguments
        // all switch together on enabled.
        ItemStack item = context.menuConfig().item(
                viewer,
                toggleButtonKey(),
                enabled ? toggleOnName() : toggleOffName(),
                Material.FEATHER,
                enabled ? toggleOnTitle() : toggleOffTitle(),
                List.of(enabled ? toggleOnLore() : toggleOffLore()),
                statusPlaceholders
        );
        inventory.setItem(slot, item);
        // The click is forwarded with embedded as well as the paging values, and the state is read
        // again only when the menu is rebuilt.
        holder.onClick(slot, (clicker, event) -> context.toggleMember(clicker, ownerId, targetId, allowChanges, offset, limit, settings, embedded));
    }

    /**
     * Builds one flag button for the target member. RegionFlag.isPlayerFlag decides whether the
     * allowed value and FlagState come from per-member data for targetId or from region-wide data.
     * Pending status takes priority over allowed and denied when the label, icon and status text
     * are chosen. A shift-right click resets the flag, and any other click goes to
     * clickMemberFlag.
     */
    private void addMemberButton(MenuContext context,
                                 Player viewer,
                                 Inventory inventory,
                                 MenuHolder holder,
                                 Region region,
                                 int slot,
                                 RegionFlag flag,
                                 Map<String, String> placeholders) {
        // The result splits every later choice into two data sources: per-member values keyed by
        // targetId, or region-wide values where targetId plays no part.
        boolean worldFlag = RegionFlag.isPlayerFlag(flag);
        // The && binds tighter than ||. isGlobal alone marks the flag pending, while isLocked
        // counts only for non-world flags.
        boolean pending = context.isGlobal(flag)
                || !worldFlag && context.isLocked(region, flag);
        // For player flags, a missing explicit per-member value counts as allowed. Other flags ask
        // context.isAllowed for the whole region.
        boolean allowed = worldFlag
                ? region.getExplicitPlayerFlag(targetId, flag).orElse(true)
                : context.isAllowed(region, flag);
        // The flag and status entries reflect allowed even when the button is shown as pending.
        Map<String, String> statusPlaceholders = withStatusPlaceholders(context, viewer, placeholders, allowed);
        // The state source follows the same split as allowed, so describeState is given a matching
        // pair.
        FlagState state = worldFlag
                ? region.getPlayerFlagState(targetId, flag)
                : region.getFlagState(flag);
        // When pending, the pending text replaces whatever describeState would have produced.
        statusPlaceholders.put(memberStatusKey(), pending
                ? context.messenger().languageManager().getMessage(viewer, pendingStatusText())
                : context.describeState(viewer, state, allowed));
        // The member type entry exists only on pending buttons. Non-pending buttons have no entry
        // under that key.
        if (pending) {
            statusPlaceholders.put(memberTypeKey(), context.messenger().languageManager().getMessage(viewer, memberTypeText()));
        }
        // The localized lookup key is the prefix joined directly to flag.name(). A flag named X is
        // looked up under the prefix followed by X.
        statusPlaceholders.put(memberNameKey(), context.messenger().languageManager().getMessage(viewer, memberNamePrefix() + flag.name()));
        // Player flags and other flags use separate label sets, each checked in the order pending,
        // then allowed, then denied. For example, a non-player flag with isGlobal false and
        // isLocked true is pending and gets pendingLabelAlt.
        String baseLabel = worldFlag
                ? (pending ? pendingLabel() : allowed ? allowedLabel() : deniedLabel())
                : (pending ? pendingLabelAlt() : allowed ? allowedLabelAlt() : deniedLabelAlt());
        // baseLabel is used three ways: as the name key, wrapped in prefix and suffix for the
        // title, and wrapped again for the single lore line.
        ItemStack item = context.menuConfig().item(
                viewer,
                memberButtonKey(),
                baseLabel,
                context.menuConfig().iconFor(flag, pending ? Material.GOLD_INGOT : allowed ? Material.LIME_DYE : Material.GRAY_DYE),
                memberButtonNamePrefix() + baseLabel + memberButtonNameSuffix(),
                List.of(memberLorePrefix() + baseLabel + memberLoreSuffix()),
                statusPlaceholders
        );
        inventory.setItem(slot, item);
        // Pending buttons also get this handler, so clicks on them are still passed on to the
        // context.
        holder.onClick(slot, (clicker, event) -> {
            if (!worldFlag) {
                // A reset needs shift and right-click together. A shift-left click or a plain
                // right click goes to clickMemberFlag.
                if (event.isShiftClick() && event.isRightClick()) {
                    context.resetMemberFlag(clicker, ownerId, targetId, flag, allowChanges, offset, limit, settings, embedded);
                } else {
                    context.clickMemberFlag(clicker, ownerId, targetId, flag, allowChanges, offset, limit, settings, embedded);
                }
                return;
            }
            // Player flags use the same shift-right rule, with the same arguments passed to the
            // context.
            if (event.isShiftClick() && event.isRightClick()) {
                context.resetMemberFlag(clicker, ownerId, targetId, flag, allowChanges, offset, limit, settings, embedded);
            } else {
                context.clickMemberFlag(clicker, ownerId, targetId, flag, allowChanges, offset, limit, settings, embedded);
            }
        });
    }

    /**
     * Returns a new map holding the shared placeholders plus a flag entry and a status entry, both
     * localized for the viewer and chosen by allowed.
     */
    private Map<String, String> withStatusPlaceholders(MenuContext context,
                                                       Player viewer,
                                                       Map<String, String> placeholders,
                                                       boolean allowed) {
        // The shared map comes from Map.of and is immutable, so put on it would throw
        // UnsupportedOperationException. A fresh copy per button also keeps one button's entries
        // from reaching another.
        Map<String, String> statusPlaceholders = new HashMap<>(placeholders);
        // The allowed flag picks between the on and off message keys, and the text is localized
        // for this viewer.
        statusPlaceholders.put(flagPlaceholderKey(), context.messenger().languageManager().getMessage(viewer, allowed ? flagOnValue() : flagOffValue()));
        statusPlaceholders.put(statusPlaceholderKey(), context.messenger().languageManager().getMessage(viewer, allowed ? statusOnValue() : statusOffValue()));
        return statusPlaceholders;
    }
    static {
        // string decoding key; 1922673441 is the class-name hash the strings were encoded with
        key = 20978 + 9371 ^ 0x8420B36A ^ 1922673441;
    }
    /**
     * This blank final is assigned in the static block above. Assigning a field before its
     * declaration is legal Java, and every run of a reads it, so changing that expression changes
     * every string the accessors produce.
     */
    private static final int key;

    // Decodes an encoded string constant into a constant call site; looked up by name.
    private static java.lang.invoke.CallSite a(java.lang.invoke.MethodHandles.Lookup lookup, String name, java.lang.invoke.MethodType type, String payload, int mutator, int seedShift, int payloadMask) {
        // toCharArray gives a separate array, so the XOR loop below changes that array in place
        // and leaves the payload argument as it was.
        char[] chars = payload.toCharArray();
        // The key is copied to a local once, and every index in the loop uses the same value.
        int localKey = key;
        int length = chars.length;
        // The mask is the same for every character: the payload length times payloadMask. A
        // 4-character payload with payloadMask 10 gives 40.
        int mask = length * payloadMask;
        for (int i = 0; i < chars.length; i++) {
            // Each index gets its own mix from the key, the index times mutator, and the index
            // shifted right by seedShift. For i = 5, mutator 2 and seedShift 3, this is key ^ 10 ^
            // 0.
            int mix = (localKey ^ (i * mutator)) ^ (i >> seedShift);
            // The int result is cast to char, so only its low 16 bits are kept as the new
            // character.
            chars[i] = (char) (chars[i] ^ (mix ^ (mask)));
        }
        String decoded = new String(chars);
        // The call site always returns the built string through a handle of type ()String.
        // CallSiteCache.site checks that type, and the accessors' invokeExact calls depend on it.
        return new java.lang.invoke.ConstantCallSite(java.lang.invoke.MethodHandles.constant(String.class, decoded));
    }

    /**
     * Holds one cached outcome per accessor, either a value or the LinkageError it failed with.
     * The static cells array is shared by all accessors: cell 1 holds the bootstrap handle, and
     * cells 0 and 2 through 62 each hold one string's call site.
     */
    private static final class CallSiteCache {
        /**
         * Indices 0 to 62 are all in use. An accessor with a higher cell index would make get and
         * compareAndSet throw IndexOutOfBoundsException unless this length grows.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<CallSiteCache> cells =
                new java.util.concurrent.atomic.AtomicReferenceArray<>(63);
        /**
         * In this class, callers build an entry either with a value and a null error, or with a
         * null value and an error.
         */
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet installs the new entry only into an empty cell, so the first writer wins.
         * A thread that loses the race drops its own entry and returns the winner's, so every
         * caller ends up with the same cached outcome.
         */
        static CallSiteCache keep(int cell, Object value, LinkageError error) {
            // Cells are only ever filled from null and never cleared, so an entry, once stored,
            // stays for the life of the class.
            cells.compareAndSet(cell, null, new CallSiteCache(value, error));
            return cells.get(cell);
        }

        /**
         * A cached error is thrown again on every call, so a failed build is not retried once it
         * has been stored.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Runs a bootstrap handle with the spread argument array. args[2] must be the expected
         * MethodType, and the returned object must be a CallSite whose target has exactly that
         * type.
         */
        static Object site(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                // invokeWithArguments spreads the array over the handle's parameters, so the order
                // must match bootstrapType: lookup, name, type, payload, then the three ints.
                Object result = bootstrap.invokeWithArguments(args);
                if (!(result instanceof java.lang.invoke.CallSite)) {
                    throw new ClassCastException();
                }
                // For the string accessors, args[2] is noArgStringType(), so the target must be
                // ()String. A mismatch throws WrongMethodTypeException, which is not a
                // LinkageError.
                if (!((java.lang.invoke.CallSite) result).getTarget().type().equals(args[2])) {
                    throw new java.lang.invoke.WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrownError) {
                throw new BootstrapMethodError(thrownError);
            }
        }

        static Object constant(java.lang.invoke.MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != java.lang.invoke.MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object value = bootstrap.invokeWithArguments(args);
                return java.lang.invoke.MethodHandles.identity((Class<?>) args[2]).invoke(value);
            } catch (Error error) {
                throw error;
            } catch (Throwable thrownError) {
                throw new BootstrapMethodError(thrownError);
            }
        }

        /**
         * Converts a reflective lookup failure into a LinkageError so it can be cached and thrown
         * again. A cause that is already a LinkageError is returned as it is.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError) error.getCause();
            }
            // IncompatibleClassChangeError is the default. The checks below replace it with the
            // matching error kind, and since the three exception types are distinct, at most one
            // of them matches.
            LinkageError linkage = new IncompatibleClassChangeError(error.getMessage());
            if (error instanceof IllegalAccessException) linkage = new IllegalAccessError(error.getMessage());
            if (error instanceof NoSuchMethodException) linkage = new NoSuchMethodError(error.getMessage());
            if (error instanceof NoSuchFieldException) linkage = new NoSuchFieldError(error.getMessage());
            // The new error's cause is the underlying cause when there is one, and otherwise the
            // reflective exception itself, so the original stack stays reachable.
            linkage.initCause(error.getCause() == null ? error : error.getCause());
            return linkage;
        }

        /**
         * Rethrows any Throwable without wrapping. At the accessors' throw sites, T is inferred as
         * RuntimeException, so checked exceptions also pass out of methods that declare none. The
         * return type only lets callers write throw in front of the call; the method never
         * returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Looks up the static method a once and caches the handle, or the failure, in cell 1. Every
     * string accessor calls this before building its own call site.
     */
    private static java.lang.invoke.MethodHandle bootstrapHandle() {
        CallSiteCache cached = CallSiteCache.cells.get(1);
        if (cached == null) {
            try {
                // findStatic needs the exact signature. If a's parameter list changes without
                // bootstrapType changing, this fails with NoSuchMethodException, which is cached
                // as NoSuchMethodError in cell 1. Every accessor whose cell is still empty then
                // fails the same way.
                cached = CallSiteCache.keep(1, java.lang.invoke.MethodHandles.lookup().findStatic(MemberPermissionsMenu.class,
                        "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                cached = CallSiteCache.keep(1, null, CallSiteCache.failure(error));
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(1, null, error);
            }
        }
        // A cached error is rethrown here. Otherwise the stored value is cast back to the handle
        // that was stored.
        return (java.lang.invoke.MethodHandle) cached.get();
    }

    /**
     * The parameter list must match a exactly, in order: Lookup, name, MethodType, payload, then
     * the three int arguments a calls mutator, seedShift and payloadMask.
     */
    private static java.lang.invoke.MethodType bootstrapType() {
        Class<?>[] types = {java.lang.invoke.MethodHandles.Lookup.class, String.class,
                java.lang.invoke.MethodType.class, String.class, int.class, int.class, int.class};
        return java.lang.invoke.MethodType.methodType(java.lang.invoke.CallSite.class, types);
    }

    /**
     * The call-site type every accessor passes to site, which must equal the ConstantCallSite
     * target type that a produces.
     */
    private static java.lang.invoke.MethodType noArgStringType() {
        Class<?>[] types = {};
        return java.lang.invoke.MethodType.methodType(String.class, types);
    }

    /**
     * Cell 0, the message sent when no region is found for the owner id. The pattern shared by the
     * accessors: read the cell, build the call site through site if it is empty, store the result
     * or error with keep, then invoke the cached target.
     */
    private static String noRegionMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(0);
        if (cached == null) {
            try {
                // The three trailing ints are passed to a as mutator, seedShift and payloadMask,
                // and the payload string goes with them.
                cached = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u669b\u668e\u668a\u6686\u668e\u668d\u66c8\u6689\u6697\u668e\u66d1\u6698\u669f\u6687\u669a\u6692", 2, 3, 30), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // The String cast together with the empty argument list gives the call the exact type
            // ()String that invokeExact needs. Without the cast, it would throw
            // WrongMethodTypeException.
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // Any throwable from the cached error or the invocation is rethrown as it is through
            // pass.
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 2, the message sent when canManage refuses the viewer. Index 1 is skipped because it
     * holds the bootstrap handle.
     */
    private static String noAccessMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(2);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6704\u6701\u6716\u674b\u6715\u6709\u671c\u6713\u6738", 4, 6, 11), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 3, the message sent when the target is missing from the region's builders, before the
     * viewer is sent back to the parent menu.
     */
    private static String notMemberMessage() {
        CallSiteCache cached = CallSiteCache.cells.get(3);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6784\u6787\u6792\u67aa\u67a0\u67ac\u6786\u67ca\u67de\u67fe\u67aa\u67f6\u6702\u6713\u671d\u6728", 11, 5, 14), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 4, the placeholder key under which the target id string goes into the not-member
     * message.
     */
    private static String targetIdKey() {
        CallSiteCache cached = CallSiteCache.cells.get(4);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6745\u6758\u6756\u674f\u6754\u6742", 1, 6, 10), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(4, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 5, the placeholder key mapped to the region's title in the shared placeholder map.
     */
    private static String placeholderRegionName() {
        CallSiteCache cached = CallSiteCache.cells.get(5);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6735\u6729\u6736\u670f\u6704\u671e", 11, 3, 13), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(5, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 6, the placeholder key mapped to the region owner's name.
     */
    private static String placeholderOwner() {
        CallSiteCache cached = CallSiteCache.cells.get(6);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6733\u6727\u672a\u671d\u671e", 12, 4, 17), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 7, the placeholder key mapped to the member name taken from getBuilders.
     */
    private static String placeholderMember() {
        CallSiteCache cached = CallSiteCache.cells.get(7);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6715\u6700\u6716\u6707\u6724\u673a", 9, 6, 18), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 8, the key given to context.flags to pick which flags get buttons and in what order.
     */
    private static String flagListKey() {
        CallSiteCache cached = CallSiteCache.cells.get(8);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6620\u662f\u662f\u663b\u6636\u661e\u6649\u660f\u6614\u6604\u6663\u666c\u666c\u6663\u6641\u664c\u665b\u6641", 7, 1, 18), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(8, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 9, the permission string whose isDisabled result, together with canReset, decides
     * whether the toggle is offered.
     */
    private static String bypassPermission() {
        CallSiteCache cached = CallSiteCache.cells.get(9);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u66d4\u66de\u66d0\u66dd\u66d4\u66c1\u6698\u66c7\u66cc\u66d9\u66c0\u66c6\u66d2\u66d0\u66cc\u66c8\u66f6\u66e9", 2, 4, 24), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 10, the title handed to the MenuHolder that owns every click handler in the menu.
     */
    private static String menuTitle() {
        CallSiteCache cached = CallSiteCache.cells.get(10);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67f4\u67f6\u67e0\u67e5\u67d4\u67d9\u6788\u67af\u67ac\u67b1\u6790\u679e\u6792\u6768\u677c\u6760\u6757\u6740", 10, 6, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(10, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 11, the first of two keys passed to the menu config's title lookup for the inventory
     * title.
     */
    private static String menuItemKey() {
        CallSiteCache cached = CallSiteCache.cells.get(11);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(11, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67f4\u67fb\u67fa\u67ee\u67e0\u67c8\u679e\u67d8\u67c5\u67d5\u67b3\u67bc\u67bf\u67b0\u6793\u679e\u6785\u679f", 7, 3, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(11, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 12, the second key passed with cell 11 to the title lookup, resolved against the shared
     * placeholders.
     */
    private static String menuItemLore() {
        CallSiteCache cached = CallSiteCache.cells.get(12);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6527\u6522\u6535\u6534\u6550\u650f\u651f\u651c\u657c\u652f\u6574\u6574\u6545\u6542\u655d\u6542\u65e2\u65b7\u65ba\u65a5\u6583\u658f\u658d\u6585\u65e4\u65ea\u65f3\u65e6\u6582\u65d0\u65d5\u65c0\u642f\u642e", 8, 2, 17), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 13, the config section in which each flag's slot is looked up by flag.name().
     */
    private static String flagSlotKey() {
        CallSiteCache cached = CallSiteCache.cells.get(13);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u669c\u669a\u6680\u66b9\u66ac\u66c5\u6688\u66e3\u66e4\u66fd\u6610\u6602\u662a\u6634\u665c\u664c\u667f\u666c", 14, 5, 28), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 14, the config section for the toggle's slot, read only when the toggle is offered.
     */
    private static String toggleKey() {
        CallSiteCache cached = CallSiteCache.cells.get(14);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u660c\u6608\u6614\u6627\u6634\u662f\u6604\u6645\u6664\u667f\u6674\u668c\u6682\u668e\u66a0\u66ba\u66ce\u66df", 12, 4, 20), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 15, the entry name within cell 14's section, looked up with the slot after the last
     * flag as default.
     */
    private static String toggleName() {
        CallSiteCache cached = CallSiteCache.cells.get(15);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6751\u6759\u675a\u6756\u6757\u6749", 2, 5, 5), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 16, the key checked by isEnabled to decide whether the back button appears.
     */
    private static String backButtonKey() {
        CallSiteCache cached = CallSiteCache.cells.get(16);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67c6\u67c6\u67d6\u67d1\u67ef\u67f0\u67b7\u67e2\u678c\u6793\u6794\u6798\u67bb\u67b3\u67b1\u67bf\u6741\u6754", 8, 2, 9), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(16, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 17, the permission string checked together with cell 16.
     */
    private static String backButtonPermission() {
        CallSiteCache cached = CallSiteCache.cells.get(17);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6723\u6721\u6720\u6729", 1, 4, 18), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(17, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 18, the config section for the back button's slot.
     */
    private static String backSlotKey() {
        CallSiteCache cached = CallSiteCache.cells.get(18);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u66b0\u66b4\u66a8\u669b\u6688\u6693\u66b8\u66f9\u66d9\u66c2\u66c9\u6631\u663f\u6633\u661d\u6607\u6671\u6660", 12, 3, 26), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(18, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 19, the entry name under which the back slot is read, defaulting to bottomRowStart.
     */
    private static String backSlotLabel() {
        CallSiteCache cached = CallSiteCache.cells.get(19);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6757\u6753\u6758\u674b", 7, 5, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(19, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 20, the item key for the back button passed to the menu config's item lookup.
     */
    private static String backItemKey() {
        CallSiteCache cached = CallSiteCache.cells.get(20);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6776\u677f\u6774\u677a\u677b\u676d\u6731\u676d\u6774\u6762\u677e\u677b\u6767\u6766\u677f\u6778\u6761\u677d", 1, 2, 1), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(20, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 21, the name key for the back button item, paired with the BARRIER default material.
     */
    private static String backItemNameKey() {
        CallSiteCache cached = CallSiteCache.cells.get(21);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(21, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u670b\u670b\u670c\u670b", 3, 2, 24), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(21, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 22, the default display name for the back button item, used with an empty lore list.
     */
    private static String backItemName() {
        CallSiteCache cached = CallSiteCache.cells.get(22);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6795\u679b\u6791\u6797\u67cf\u679b\u678e\u6782\u6795\u67cd\u6788\u67b8\u67aa\u67b6\u67b5\u67b4\u67bf\u67a1\u67a2\u67ac\u67e9\u67a6\u67d8\u67dd\u67d9\u679f\u67da\u67ca\u67c3\u67c8", 3, 3, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(22, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 23, the key checked by isEnabled for the revoke button, consulted only in standalone
     * views.
     */
    private static String revokeButtonKey() {
        CallSiteCache cached = CallSiteCache.cells.get(23);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67c6\u67c3\u67dc\u67ee\u67fb\u6799\u67c9\u6781\u67a4\u67ae\u6746\u674f\u6747\u6772\u6777\u6704\u6711\u6701", 13, 2, 9), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(23, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 24, the permission string checked together with cell 23.
     */
    private static String revokePermission() {
        CallSiteCache cached = CallSiteCache.cells.get(24);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(24, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67cd\u67d1\u67c4\u67f1\u67e4\u67ec\u67d1\u679e\u6780\u67b3\u67b1\u67a1\u674a", 11, 2, 14), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(24, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 25, the config section for the revoke button's slot.
     */
    private static String revokeSlotKey() {
        CallSiteCache cached = CallSiteCache.cells.get(25);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(25, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u66a6\u66a6\u66b6\u66b1\u668f\u6690\u66d7\u6682\u66ec\u66f3\u66f4\u66f8\u66db\u66d3\u66d1\u66df\u6621\u6634", 8, 2, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(25, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 26, the entry name under which the revoke slot is read, defaulting to four past
     * bottomRowStart.
     */
    private static String revokeSlotLabel() {
        CallSiteCache cached = CallSiteCache.cells.get(26);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(26, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6665\u667e\u6662\u665c\u6650\u664f\u6673\u662f\u6610\u6614\u660f\u66f4\u66f6", 12, 2, 22), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(26, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 27, the item key for the revoke button.
     */
    private static String revokeItemKey() {
        CallSiteCache cached = CallSiteCache.cells.get(27);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(27, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67f4\u67f4\u67e4\u67e3\u67dc\u67c3\u6784\u67d1\u67bc\u67a3\u67a4\u67a8\u678a\u6782\u6780\u678e\u6777\u6762", 8, 6, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 28, the name key for the revoke button item, paired with the REDSTONE_BLOCK default
     * material.
     */
    private static String revokeItemNameKey() {
        CallSiteCache cached = CallSiteCache.cells.get(28);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(28, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u66fd\u66e9\u66e4\u66e9\u66f4\u66e4\u66b1\u66f6\u66f0\u66fb\u66f1\u66c9\u66da", 3, 2, 30), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(28, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 29, the default display name for the revoke button item.
     */
    private static String revokeItemName() {
        CallSiteCache cached = CallSiteCache.cells.get(29);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(29, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u65d4\u65da\u65d1\u65d7\u658c\u65d8\u65cc\u65c0\u65d1\u6589\u65ce\u65f9\u65f7\u65fb\u65f0\u65e0\u65ad\u65f3\u65e2\u65fa\u65e3\u65e4\u6582\u6585\u6595\u6590\u6595\u6597\u65cc\u6588\u6599\u658f\u65a5\u65b8\u65e1\u65b2\u65a3\u65a8\u65b6\u65a8\u65b1\u65fa\u65be\u6549\u6547\u654b\u6540\u6550\u651e\u655d\u6556\u6555\u655b", 3, 1, 13), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(29, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 30, the single lore line for the revoke button item, resolved against the shared
     * placeholders.
     */
    private static String revokeItemLore() {
        CallSiteCache cached = CallSiteCache.cells.get(30);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(30, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6248\u6241\u6242\u624f\u620e\u625d\u6259\u6256\u6271\u622e\u6261\u626d\u6279\u6272\u6279\u626a\u6248\u6211\u6208\u621b\u6218\u6218\u620e\u620a\u622c\u622e\u6223\u623a\u627b\u6238\u6229\u623c\u62cb\u62d1\u6280\u62d8\u62d3\u62df\u62d1\u62cc\u62e3\u62af\u62e3\u62ef\u62fb\u62f0\u62fb\u62e8\u62c9\u628f\u6280\u6299\u6292", 4, 4, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(30, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 31, the placeholder key the toggle button fills with the localized cell 32 text.
     */
    private static String statusKey() {
        CallSiteCache cached = CallSiteCache.cells.get(31);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(31, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u674f\u674f\u675c\u6750", 10, 5, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(31, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 32, the message key localized for the viewer into the toggle's status entry, the same
     * for both states.
     */
    private static String statusText() {
        CallSiteCache cached = CallSiteCache.cells.get(32);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(32, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67e7\u67e1\u67f8\u67c2\u679c\u67d1\u67a8\u67b7\u6784\u6781\u67d7\u6743\u675d\u6754\u676e\u677d\u6715", 12, 6, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(32, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 33, the item key for the full-access toggle button.
     */
    private static String toggleButtonKey() {
        CallSiteCache cached = CallSiteCache.cells.get(33);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(33, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6656\u665d\u6651\u6651\u6650\u6644\u6607\u665d\u6642\u6656\u664d\u6676\u666a\u6669\u667f\u667e\u666d\u6673", 3, 1, 17), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(33, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 34, the toggle's name key when full access is enabled, which includes the default case
     * with no explicit value.
     */
    private static String toggleOnName() {
        CallSiteCache cached = CallSiteCache.cells.get(34);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(34, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6779\u677b\u676f\u6765\u6754\u6754\u674e", 9, 5, 3), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 35, the toggle's name key when full access is explicitly off.
     */
    private static String toggleOffName() {
        CallSiteCache cached = CallSiteCache.cells.get(35);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(35, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67cd\u67c9\u67c8\u67d3\u67ef\u67e8\u67fa\u67f2", 9, 4, 20), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 36, the default title for the toggle when enabled.
     */
    private static String toggleOnTitle() {
        CallSiteCache cached = CallSiteCache.cells.get(36);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(36, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6236\u6233\u6224\u6225\u6240\u621f\u620f\u620c\u626f\u623c\u6267\u6267\u6257\u6250\u624f\u6250\u62f7\u62a2\u62af\u62b0\u6297\u629b\u6299\u6291\u62f3\u62fd\u62e4\u62f1\u6294\u62db\u62de\u62c7\u6337\u6321\u6364\u6327\u6314\u6313\u6308\u630e\u637f\u6376\u6324\u636c\u635b\u635f\u634f", 8, 6, 29), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 37, the default title for the toggle when disabled.
     */
    private static String toggleOffTitle() {
        CallSiteCache cached = CallSiteCache.cells.get(37);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(37, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u62c5\u62cf\u62c9\u62db\u628f\u62e7\u62e6\u62f6\u62e5\u62b9\u6283\u6280\u6291\u6291\u62af\u62b3\u62f6\u62ac\u62b0\u625c\u624a\u6251\u6242\u6279\u626b\u626a\u6272\u6264\u6240\u6208\u620c\u6216\u6220\u6239\u626d\u623c\u6238\u63dd\u63c6\u63de\u63d8\u63d6\u63ee\u63af\u63f6\u63f6\u6383\u6380", 7, 3, 30), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(37, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 38, the single lore line for the enabled toggle.
     */
    private static String toggleOnLore() {
        CallSiteCache cached = CallSiteCache.cells.get(38);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(38, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6551\u6550\u654a\u657f\u6535\u656e\u6513\u6504\u652c\u657b\u652d\u65d9\u65c6\u65c5\u65f7\u65fc\u65d8\u6589\u6589\u65a2\u65aa\u65a2\u644d\u6451\u6478\u6472\u6466\u6407\u644d\u6406\u642e\u6423\u64c0\u64d2\u649a\u64ed\u64f1\u64f2\u6484\u6496\u64ac\u64a1\u64fe\u6740\u6754\u6745\u6767", 12, 1, 12), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(38, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 39, the single lore line for the disabled toggle.
     */
    private static String toggleOffLore() {
        CallSiteCache cached = CallSiteCache.cells.get(39);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(39, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6465\u6460\u6477\u6476\u6413\u644c\u645c\u645f\u643c\u646f\u6434\u6434\u6404\u6403\u641c\u6403\u64a5\u64f0\u64fd\u64e2\u64c5\u64c9\u64cb\u64c3\u64a1\u64af\u64b6\u64a3\u64c6\u6489\u648c\u6495\u6566\u6570\u6535\u6577\u6542\u6550\u655a\u6551\u6527\u6526\u653f\u657d\u6507\u650c\u6509\u6516", 8, 4, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(39, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 40, the placeholder key each flag button fills with either the pending text or
     * describeState's result.
     */
    private static String memberStatusKey() {
        CallSiteCache cached = CallSiteCache.cells.get(40);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(40, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67f8\u67e2\u67f8\u67dc\u67df", 13, 5, 27), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 41, the message key localized into the status entry when a flag button is pending.
     */
    private static String pendingStatusText() {
        CallSiteCache cached = CallSiteCache.cells.get(41);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(41, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u671f\u671b\u6701\u6709\u6732\u673b\u6763\u6729\u6751\u6755\u6745\u6743\u677b", 8, 2, 9), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(41, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 42, the placeholder key added only to pending flag buttons.
     */
    private static String memberTypeKey() {
        CallSiteCache cached = CallSiteCache.cells.get(42);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(42, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6772\u6779\u6761\u676a\u6754\u674b\u674e\u6759\u6732\u6700\u6731\u672e\u671b\u670a\u6702", 8, 4, 2), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(42, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 43, the message key localized into cell 42's entry on pending buttons.
     */
    private static String memberTypeText() {
        CallSiteCache cached = CallSiteCache.cells.get(43);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(43, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u66ec\u66e3\u66e4\u66eb\u66ec\u66ee\u66b3\u66f6\u66f8\u66f7\u66fa\u66cb\u66cf", 3, 5, 30), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(43, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 44, the placeholder key for each flag button's localized flag text.
     */
    private static String memberNameKey() {
        CallSiteCache cached = CallSiteCache.cells.get(44);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(44, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u672f\u672f\u673c\u6730", 10, 5, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(44, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 45, the prefix joined directly to flag.name() to form the message key looked up for
     * cell 44's entry.
     */
    private static String memberNamePrefix() {
        CallSiteCache cached = CallSiteCache.cells.get(45);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(45, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6646\u6649\u664b\u6648\u6619\u6655\u665f\u6661\u666d\u6661\u663c", 5, 5, 27), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(45, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 46, the label for a pending player flag. It is also used as that button's name key and
     * inside its title and lore.
     */
    private static String pendingLabel() {
        CallSiteCache cached = CallSiteCache.cells.get(46);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(46, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67cb\u67ca\u67c0\u67ca\u67ca\u67c9", 2, 4, 29), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(46, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 47, the label for a player flag that is allowed and not pending.
     */
    private static String allowedLabel() {
        CallSiteCache cached = CallSiteCache.cells.get(47);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(47, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67e0\u67ee\u67ee\u67e8\u67fd\u67f9\u67ff", 5, 4, 20), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(47, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 48, the label for a player flag that is neither pending nor allowed.
     */
    private static String deniedLabel() {
        CallSiteCache cached = CallSiteCache.cells.get(48);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(48, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67ed\u67ea\u67ee\u67f6\u67c3\u67d7\u67d0\u67ab", 10, 4, 16), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(48, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 49, the pending label for flags that are not player flags.
     */
    private static String pendingLabelAlt() {
        CallSiteCache cached = CallSiteCache.cells.get(49);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(49, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6630\u6633\u663b\u6631\u6621\u6633\u663d\u667d\u6632\u6630\u663f\u6636\u663f\u663f", 1, 3, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(49, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 50, the allowed label for flags that are not player flags.
     */
    private static String allowedLabelAlt() {
        CallSiteCache cached = CallSiteCache.cells.get(50);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(50, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6734\u6738\u6721\u671c\u6719\u6774\u676b\u671c\u6746\u6743\u67be\u67ab\u6797\u6780\u67f3", 14, 5, 6), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(50, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 51, the denied label for flags that are not player flags.
     */
    private static String deniedLabelAlt() {
        CallSiteCache cached = CallSiteCache.cells.get(51);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(51, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u66fe\u66f5\u66e5\u66e7\u66cf\u66d5\u66c3\u668b\u66b4\u66a0\u66b1\u669a\u6696\u6681\u6683\u667b", 9, 3, 25), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(51, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 52, the item key shared by every flag button. The buttons differ by label, icon and
     * placeholders.
     */
    private static String memberButtonKey() {
        CallSiteCache cached = CallSiteCache.cells.get(52);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(52, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u678e\u678b\u6794\u67a6\u67b2\u67d0\u6780\u67c8\u67ee\u67e4\u670c\u6705\u670c\u6739\u673c\u674f\u675d\u674d", 13, 6, 13), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(52, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 53, appended after the chosen label to form the flag button's default title.
     */
    private static String memberButtonNameSuffix() {
        CallSiteCache cached = CallSiteCache.cells.get(53);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(53, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u670f\u6744\u6756\u676d\u6768", 11, 5, 8), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(53, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 54, placed before the chosen label in the flag button's default title.
     */
    private static String memberButtonNamePrefix() {
        CallSiteCache cached = CallSiteCache.cells.get(54);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(54, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6568\u6563\u6566\u6571\u6526\u6577\u6545\u6540\u6541\u651c\u6555\u6523\u6521\u6528\u6535\u652c\u6549\u6512\u650d\u6504\u6511\u6513\u65f3\u65fd\u65fd\u65fd\u65f6\u65d5\u6582\u65c3\u65c4\u65db\u65a8\u65b0\u65e7", 6, 5, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(54, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 55, appended after the chosen label in the flag button's single lore line.
     */
    private static String memberLoreSuffix() {
        CallSiteCache cached = CallSiteCache.cells.get(55);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(55, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67b6\u67f5\u67f5\u67e9\u67f8", 1, 2, 29), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(55, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 56, placed before the chosen label in the flag button's lore line.
     */
    private static String memberLorePrefix() {
        CallSiteCache cached = CallSiteCache.cells.get(56);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(56, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u642d\u642b\u6439\u6407\u6457\u641b\u6466\u6462\u646d\u640d\u6443\u645c\u64a9\u64ad\u64bf\u6497\u64de\u6488\u64e0\u64e0\u64f2\u64cd\u64c2\u64cd\u6523\u653e\u6532\u6518\u6558\u6514\u657c\u6572\u6548\u655d\u651d", 11, 3, 24), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(56, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 57, the placeholder key that withStatusPlaceholders fills with the localized on or off
     * value for every toggle and flag button.
     */
    private static String flagPlaceholderKey() {
        CallSiteCache cached = CallSiteCache.cells.get(57);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(57, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6748\u6753\u674a\u676f\u676b", 12, 6, 11), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(57, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 58, the message key localized into cell 57's entry when allowed or enabled is true.
     */
    private static String flagOnValue() {
        CallSiteCache cached = CallSiteCache.cells.get(58);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(58, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67b8\u67bf\u67a0\u6797\u6798\u6782\u67b7\u67f3\u67ed\u67d9\u67d7\u67ce\u673a\u6730", 11, 4, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(58, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 59, the message key localized into cell 57's entry when allowed or enabled is false.
     */
    private static String flagOffValue() {
        CallSiteCache cached = CallSiteCache.cells.get(59);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(59, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u67de\u67d7\u67da\u67df\u67c7\u67cb\u678c\u67fb\u67fe\u67e1\u67ec\u67ea\u67ee\u679a\u679c", 5, 2, 12), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(59, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 60, the second placeholder key added by withStatusPlaceholders.
     */
    private static String statusPlaceholderKey() {
        CallSiteCache cached = CallSiteCache.cells.get(60);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(60, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u678d\u6789\u6780\u6798\u6797\u67bf\u67ab\u67af\u67b5\u6788\u67d8\u67c4\u67d0\u67c6\u67ef", 7, 4, 15), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(60, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 61, the message key localized into cell 60's entry when the state is on.
     */
    private static String statusOnValue() {
        CallSiteCache cached = CallSiteCache.cells.get(61);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(61, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u6628\u662f\u6630\u6607\u6608\u6612\u6627\u6663\u667d\u6649\u6647\u665e\u66aa\u66a0", 11, 4, 23), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(61, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 62, the last cell in the 63-entry array, localized into cell 60's entry when the state
     * is off.
     */
    private static String statusOffValue() {
        CallSiteCache cached = CallSiteCache.cells.get(62);
        if (cached == null) {
            try {
                cached = CallSiteCache.keep(62, CallSiteCache.site(bootstrapHandle(),
                        java.lang.invoke.MethodHandles.lookup(), "_", noArgStringType(), "\u66ff\u66f0\u66f7\u66f8\u66ff\u66fd\u66a0\u66ed\u66ec\u66f5\u66e2\u66de\u66d5\u66df\u66d3", 3, 3, 27), null);
            } catch (LinkageError error) {
                cached = CallSiteCache.keep(62, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

}
