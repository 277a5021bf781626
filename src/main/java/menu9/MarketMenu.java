/*
 * Builds paged inventory menus that list tax and rental regions for a player, and turns clicks on
 * them into menu actions or commands. Each public open method checks a permission, collects
 * MenuEntry items from TaxManager, RentalManager and RegionManager, and passes them to
 * openListMenu. openListMenu places them on the slots MenuConfig defines and binds a click handler
 * to each slot. A click reaches runAction, which fills placeholders into the configured action,
 * then either reopens a menu, calls a rental or tax operation, or dispatches the text as a
 * command. Every string constant comes from a textN method that decodes a char array once through
 * a constant call site and caches the result in Linkage.cells.
 */
package menu9;

import messaging.Messenger;

import app.lang.MessageService;

import app.listener.ChatInputListener;

import gui.MenuHolder;

import claims4.Region;

import app.regions.RegionManager;

import app.rental.RentalManager;

import session.SessionData;

import scheduler.TaskScheduler;

import config.MenuConfig;

import tax.TaxManager;

import data.Entry;

import text.color.ChatFormatter;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Every field is final and set in the constructor, so no per-player state lives here; the current
 * page, menu name and placeholders of an open menu live only in the click closures that
 * openListMenu registers on its MenuHolder.
 */
public final class MarketMenu {
    private final JavaPlugin plugin;
    private final Messenger messages;
    private final RegionManager regions;
    private final TaxManager taxes;
    private final RentalManager rents;
    private final TaskScheduler scheduler;
    private final ChatInputListener prompts;
    /**
     * Built by the constructor rather than passed in, so reloads, the enabled flag, slot lists,
     * item templates, actions and buttons all come from this single instance.
     */
    private final MenuConfig menuConfig;
    private static int nanoSalt;
    // the strings of this class are encoded with a fixed hash of the class name they were built under
    private static int salt = 27696 + 21803 ^ 0x816ba340 ^ 97464172;

    static {
        nanoSalt = (int) System.nanoTime();
    }

    /**
     * The MessageService is used only to build the MenuConfig and is not kept; every other
     * collaborator is stored as is for later menu and action calls.
     */
    public MarketMenu(
        JavaPlugin plugin,
        Messenger messages,
        RegionManager regions,
        TaxManager taxes,
        RentalManager rents,
        TaskScheduler scheduler,
        ChatInputListener prompts,
        MessageService messageService
    ) {
        this.plugin = plugin;
        this.messages = messages;
        this.regions = regions;
        this.taxes = taxes;
        this.rents = rents;
        this.scheduler = scheduler;
        this.prompts = prompts;
        this.menuConfig = new MenuConfig(plugin, messageService);
    }

    /**
     * Only menus opened after the reload read the new settings; an inventory already open keeps
     * the action strings and button settings its click closures captured.
     */
    public void reloadConfig() {
        menuConfig.reload();
    }

    /**
     * Does the same thing as reloadConfig: it delegates to MenuConfig.reload, and already-open
     * inventories keep their old handlers.
     */
    public void reloadMenus() {
        menuConfig.reload();
    }

    public boolean isEnabled() {
        return menuConfig.isEnabled();
    }

    /**
     * A player without either access permission gets the command from text0 run as themselves
     * instead of a menu. With access, the main menu receives an empty entry list, so pageCount is
     * 0 and only the configured buttons are drawn.
     */
    public void openMainMenu(Player player) {
        if (!hasMenuAccess(player)) {
            plugin.getServer().dispatchCommand(player, text0());
            return;
        }
        openListMenu(player, text1(), List.of(), 0);
    }

    /**
     * A tax whose id resolves to no region maps to null and is filtered out, so it simply does not
     * appear. The page argument is not checked here because openListMenu clamps it into range.
     */
    public void openOwnedList(Player player, int page) {
        if (!canUse(player, text2())) {
            sendNoPermission(player);
            return;
        }
        List<MenuEntry> entries = taxes.getOwnedTaxes(player.getUniqueId()).stream()
            .map(tax -> regions.findRegionById(tax.id())
                .map(region -> MenuEntry.forTaxRegion(region, tax))
                .orElse(null))
            .filter(entry -> entry != null)
            .toList();
        openListMenu(player, text3(), entries, page);
    }

    /**
     * Works like openOwnedList but starts from the taxes the player rents. Entries without a known
     * region are dropped the same way, and the page is clamped later.
     */
    public void openRentedList(Player player, int page) {
        if (!canUse(player, text4())) {
            sendNoPermission(player);
            return;
        }
        List<MenuEntry> entries = taxes.getRentedTaxes(player.getUniqueId()).stream()
            .map(tax -> regions.findRegionById(tax.id())
                .map(region -> MenuEntry.forTaxRegion(region, tax))
                .orElse(null))
            .filter(entry -> entry != null)
            .toList();
        openListMenu(player, text5(), entries, page);
    }

    /**
     * The player's own rentals are added first and the regions available to them second, so on
     * paged screens the rentals always come before the available regions. Available regions carry
     * a null rent, which sends them to the default placeholder map in buildPlaceholders. Rentals
     * whose region id is unknown are skipped.
     */
    public void openRentalMenu(Player player, int page) {
        if (!canUse(player, text6())) {
            sendNoPermission(player);
            return;
        }
        List<MenuEntry> entries = new ArrayList<>();
        for (SessionData rental : rents.getRentalsFor(player)) {
            regions.findRegionById(rental.getRegionId())
                .ifPresent(region -> entries.add(MenuEntry.forRentRegion(region, rental)));
        }
        for (Region region : rents.getAvailableRegionsFor(player)) {
            entries.add(MenuEntry.forRentRegion(region, null));
        }
        openListMenu(player, text7(), entries, page);
    }

    /**
     * Lists every listed rental returned by RentalManager, not just the player's own. Rentals with
     * no matching region are filtered out as null.
     */
    public void openForSaleMenu(Player player, int page) {
        if (!canUse(player, text8())) {
            sendNoPermission(player);
            return;
        }
        List<MenuEntry> entries = rents.getListedRentals().stream()
            .map(rental -> regions.findRegionById(rental.getRegionId())
                .map(region -> MenuEntry.forRentRegion(region, rental))
                .orElse(null))
            .filter(entry -> entry != null)
            .toList();
        openListMenu(player, text9(), entries, page);
    }

    /**
     * Uses the forTaxItem and forRentItem factories, so these entries carry different item ids
     * than the other lists and get different item templates from MenuConfig. All taxes come before
     * all rentals.
     */
    public void openAllMenu(Player player, int page) {
        if (!canUse(player, text10())) {
            sendNoPermission(player);
            return;
        }
        List<MenuEntry> entries = new ArrayList<>();
        for (Entry tax : taxes.getAllTaxes()) {
            regions.findRegionById(tax.id())
                .ifPresent(region -> entries.add(MenuEntry.forTaxItem(region, tax)));
        }
        for (SessionData rental : rents.getAllRentals()) {
            regions.findRegionById(rental.getRegionId())
                .ifPresent(region -> entries.add(MenuEntry.forRentItem(region, rental)));
        }
        openListMenu(player, text11(), entries, page);
    }

    /**
     * When MenuConfig is disabled, this dispatches the command from text12 instead of drawing a
     * menu. Otherwise the order is: filler in every slot, then entries on the menu's slots, then
     * buttons. Each later step overwrites items placed by the earlier ones in the same slot, and
     * the inventory is opened only after all of them.
     */
    private void openListMenu(Player player, String menuName, List<MenuEntry> entries, int requestedPage) {
        if (!menuConfig.isEnabled()) {
            plugin.getServer().dispatchCommand(player, text12());
            return;
        }
        List<Integer> slots = menuConfig.getSlots(menuName);
        int size = slots.size();
        // With an empty slot list, perPage is forced to 1 so the division below never divides by
        // zero.
        int perPage = Math.max(1, size);
        // pageCount is the index of the last page, not a count. With 10 entries and 4 slots,
        // ceilDiv gives 3 and minus one gives 2, so pages 0 to 2 exist. With 8 entries it gives 2
        // and then 1. With no entries it is 0, so one empty page still shows.
        int pageCount = entries.isEmpty() ? 0 : Math.max(0, Math.ceilDiv(entries.size(), perPage) - 1);
        // Clamps any requested page into 0..pageCount. This lets prev and next actions pass page -
        // 1 or page + 1 without bounds checks: a request of -1 becomes 0, and 7 with pageCount 2
        // becomes 2.
        int page = Math.max(0, Math.min(requestedPage, pageCount));
        // Both numbers shown to players are 1-based. With page 2 and pageCount 2, the title and
        // buttons see 3 under the text13 key and 3 under the text14 key.
        Map<String, String> basePlaceholders = Map.of(text13(), Integer.toString(page + 1), text14(), Integer.toString(pageCount + 1));
        // The holder name is the text15 prefix followed by the menu name, which ties the inventory
        // to this menu.
        MenuHolder holder = new MenuHolder(text15() + menuName);
        Inventory inventory = Bukkit.createInventory(
            holder,
            menuConfig.getSize(menuName),
            ChatFormatter.toComponent(menuConfig.getTitle(player, menuName, basePlaceholders))
        );
        // The holder gets its inventory only after createInventory returns, because the inventory
        // itself is built with the holder.
        holder.setInventory(inventory);
        if (menuConfig.hasFiller()) {
            ItemStack filler = menuConfig.getFiller(player);
            // A null or air filler leaves the inventory empty apart from entries and buttons.
            if (filler != null && !filler.getType().isAir()) {
                for (int i = 0; i < inventory.getSize(); i++) {
                    inventory.setItem(i, filler);
                }
            }
        }
        // Entries for page p start at p * perPage. With 4 slots and page 2, indexes 8 and 9 of a
        // 10-entry list go to slots.get(0) and slots.get(1), and the loop stops at the list end.
        int start = page * perPage;
        for (int i = 0; i < perPage && start + i < entries.size(); i++) {
            MenuEntry entry = entries.get(start + i);
            int slot = slots.get(i);
            String itemKey = entry.itemId();
            // Placeholders are built per entry, used to render its item, and then kept by the
            // click closure so the action sees the same values.
            Map<String, String> placeholders = buildPlaceholders(entry);
            inventory.setItem(slot, menuConfig.buildItem(player, menuName, itemKey, placeholders));
            // The action string is read from config now, at open time, so a config reload does not
            // change the action of an inventory already open.
            String action = menuConfig.getAction(menuName, itemKey);
            // The closure captures the clamped page, so navigation and reopen actions from this
            // slot start from the page actually shown.
            holder.onClick(slot, (clicker, e) -> runAction(clicker, menuName, action, placeholders, page));
        }
        // Buttons are placed after the entries, so a button configured on an entry slot replaces
        // that entry's item in the inventory.
        for (Map.Entry<String, MenuConfig.Button> entry : menuConfig.getButtons(menuName).entrySet()) {
            String itemKey = entry.getKey();
            MenuConfig.Button settings = entry.getValue();
            // Each button gets its own mutable copy of the page placeholders; the base map from
            // Map.of cannot be changed.
            Map<String, String> placeholders = new LinkedHashMap<>(basePlaceholders);
            inventory.setItem(settings.slot(), menuConfig.buildItem(player, menuName, itemKey, placeholders));
            holder.onClick(settings.slot(), (clicker, e) -> {
                // The button permission is checked at click time, not while drawing. A blank
                // permission skips the check, and anyone without it gets the no-permission message
                // instead of the action.
                if (!settings.permission().isBlank() && !canUse(clicker, settings.permission())) {
                    sendNoPermission(clicker);
                    return;
                }
                runAction(clicker, menuName, settings.action(), placeholders, page);
            });
        }
        player.openInventory(inventory);
    }

    /**
     * Resolves a clicked action against a fixed set of verbs from the text methods. Every branch
     * that reopens a list passes either page 0 or the captured page, so the reopened list lands on
     * a valid page via openListMenu's clamp.
     */
    private void runAction(Player player, String menuName, String action, Map<String, String> placeholders, int page) {
        // A null action becomes an empty string, and an action that is blank after substitution
        // and trimming does nothing.
        String command = applyPlaceholders(action == null ? "" : action, placeholders).trim();
        if (command.isBlank()) {
            return;
        }
        // The text16 string is passed to String.split, so it is read as a regular expression.
        String[] parts = command.split(text16());
        // Lower-casing uses the default locale. Only the second token becomes the argument; any
        // further tokens are ignored by the built-in verbs but stay in command for the fallback
        // dispatch.
        String verb = parts[0].toLowerCase();
        String arg = parts.length >= 2 ? parts[1] : "";
        // built-in menu actions; anything else is treated as a command
        if (verb.equals(text31())) {
            player.closeInventory();
        } else if (verb.equals(text27()) || verb.equals(text28())) {
            openMainMenu(player);
        } else if (verb.equals(text26())) {
            openOwnedList(player, 0);
        } else if (verb.equals(text34())) {
            openRentedList(player, 0);
        } else if (verb.equals(text17())) {
            openRentalMenu(player, 0);
        } else if (verb.equals(text23())) {
            openForSaleMenu(player, 0);
        } else if (verb.equals(text33())) {
            openAllMenu(player, 0);
        } else if (verb.equals(text20())) {
            // From page 0 this asks for page -1, which openListMenu clamps back to 0.
            openPageMenu(player, menuName, page - 1);
        } else if (verb.equals(text29())) {
            // Asking past the last page is safe because openListMenu clamps the request to
            // pageCount.
            openPageMenu(player, menuName, page + 1);
        } else if (verb.equals(text19())) {
            // The owned list is reopened only when payTax reports success; on failure the current
            // inventory stays as it is.
            if (taxes.payTax(player, arg)) {
                openOwnedList(player, page);
            }
        } else if (verb.equals(text24())) {
            // After a successful rent the player returns to the listed-rentals menu on the same
            // page.
            if (rents.rentRegion(player, arg)) {
                openForSaleMenu(player, page);
            }
        } else if (verb.equals(text18())) {
            if (rents.extendRental(player, arg)) {
                openRentalMenu(player, page);
            }
        } else if (verb.equals(text21())) {
            if (rents.cancelRental(player, arg)) {
                openRentalMenu(player, page);
            }
        } else if (verb.equals(text30())) {
            // Both helpers do their own region lookup and report errors themselves; runAction
            // ignores what they return.
            toggleRentable(player, arg, page);
        } else if (verb.equals(text25())) {
            promptPrice(player, arg, page);
        } else if (verb.equals(text22())) {
            if (rents.unlistRental(player, arg)) {
                openRentalMenu(player, page);
            }
        } else if (verb.equals(text32())) {
            handleRegionClick(player, arg, page);
        } else if (plugin.getConfig().getBoolean(text35(), true)) {
            // The whole substituted command is dispatched, not just the verb and argument.
            plugin.getServer().dispatchCommand(player, command);
        } else {
            sendError(player);
        }
    }

    /**
     * Maps a menu name back to the method that rebuilds that list at the given page. Any name not
     * matched, including the main menu's, falls back to openMainMenu, which ignores the page.
     */
    private void openPageMenu(Player player, String menuName, int page) {
        if (menuName.equals(text38())) {
            openOwnedList(player, page);
        } else if (menuName.equals(text37())) {
            openRentedList(player, page);
        } else if (menuName.equals(text36())) {
            openRentalMenu(player, page);
        } else if (menuName.equals(text40())) {
            openForSaleMenu(player, page);
        } else if (menuName.equals(text39())) {
            openAllMenu(player, page);
        } else {
            openMainMenu(player);
        }
    }

    /**
     * Chooses an action from the region's rental state and the clicker's role. With no rental, the
     * owner flow prompts for a price. On a vacant rental the owner unlists it and anyone else
     * rents it. On an occupied rental the holder extends it and the region owner cancels it.
     * Everyone else gets an error.
     */
    private void handleRegionClick(Player player, String regionName, int page) {
        Optional<Region> regionOptional = regions.findRegionByName(regionName);
        if (regionOptional.isEmpty()) {
            sendError(player);
            return;
        }
        Region region = regionOptional.get();
        // The rental is looked up by the region's UUID, not by the name that was clicked.
        SessionData rental = rents.getRental(region.getUniqueId());
        if (rental == null) {
            // The region UUID is passed as the name, so promptPrice resolves it again through
            // findOwnedRegion with that string.
            promptPrice(player, region.getUniqueId().toString(), page);
            return;
        }
        // In the vacant case the outcome of unlistRental or rentRegion is not checked; the
        // matching menu is reopened either way.
        if (rental.isVacant()) {
            if (region.getOwnerId().equals(player.getUniqueId())) {
                rents.unlistRental(player, region.getUniqueId().toString());
                openRentalMenu(player, page);
            } else {
                rents.rentRegion(player, region.getUniqueId().toString());
                openForSaleMenu(player, page);
            }
            return;
        }
        // The holder check comes before the owner check, so an owner who also holds the rental
        // extends it rather than cancelling it.
        if (player.getUniqueId().equals(rental.getHolderId())) {
            rents.extendRental(player, region.getUniqueId().toString());
            openRentalMenu(player, page);
            return;
        }
        if (region.getOwnerId().equals(player.getUniqueId())) {
            rents.cancelRental(player, region.getUniqueId().toString());
            openRentalMenu(player, page);
            return;
        }
        sendError(player);
    }

    /**
     * Validates that the player owns the region before prompting. The region found here is
     * captured by the chat callback, so the rental is created for it even if the player's input
     * arrives later.
     */
    private void promptPrice(Player player, String regionName, int page) {
        Optional<Region> regionOptional = regions.findOwnedRegion(player, regionName);
        if (regionOptional.isEmpty()) {
            sendError(player);
            return;
        }
        // The inventory is closed before the chat prompt; it is reopened only by the scheduled
        // task after a successful parse.
        player.closeInventory();
        rents.sendPriceLimits(player);
        // expects "<price> <duration>" in chat
        prompts.awaitInput(player, (inputPlayer, input) -> {
            // The input is split with text41 as a regex; at least two parts are required and any
            // beyond the second are ignored.
            String[] parts = input.split(text41());
            if (parts.length < 2) {
                sendError(inputPlayer);
                return;
            }
            try {
                // A value such as 12.5 parses to 12.5, while non-numeric text throws
                // NumberFormatException, which the catch below turns into the error message.
                double price = Double.parseDouble(parts[0]);
                // An empty Optional from parseDuration means the second part was not a valid
                // duration; no rental is created and no menu reopens.
                Optional<Long> durationOptional = RentalManager.parseDuration(parts[1]);
                if (durationOptional.isEmpty()) {
                    sendError(inputPlayer);
                    return;
                }
                // The boolean from createRental is not checked; the rental menu is scheduled to
                // reopen either way.
                rents.createRental(inputPlayer, regionOptional.get().getUniqueId().toString(), price, durationOptional.get());
                // The menu is reopened through the scheduler for that player instead of being
                // opened directly inside the chat callback.
                scheduler.runForPlayer(inputPlayer, () -> openRentalMenu(inputPlayer, page));
            } catch (NumberFormatException ex) {
                sendError(inputPlayer);
            }
        });
    }

    /**
     * Flips auto-renew to the opposite of the rental's current active flag: an active rental sends
     * false, an inactive one sends true. The rental menu is reopened only when setAutoRenew
     * succeeds; an unknown region or a missing rental gives the error message.
     */
    private void toggleRentable(Player player, String regionName, int page) {
        Optional<Region> regionOptional = regions.findRegionByName(regionName);
        if (regionOptional.isEmpty()) {
            sendError(player);
            return;
        }
        SessionData rental = rents.getRental(regionOptional.get().getUniqueId());
        if (rental == null) {
            sendError(player);
            return;
        }
        boolean enable = !rental.isActive();
        if (rents.setAutoRenew(player, regionOptional.get().getUniqueId().toString(), enable)) {
            openRentalMenu(player, page);
        }
    }

    /**
     * Either of the two permission strings grants access. Because canUse also accepts the text44
     * permission, a holder of that permission passes here too.
     */
    private boolean hasMenuAccess(Player player) {
        return canUse(player, text42())
            || canUse(player, text43());
    }

    /**
     * A null or blank permission always passes. Otherwise the player needs that exact permission
     * or the text44 permission, which passes every check made through this method.
     */
    private boolean canUse(Player player, String permission) {
        return permission == null
            || permission.isBlank()
            || player.hasPermission(permission)
            || player.hasPermission(text44());
    }

    /**
     * Every denied list, button or menu access uses this single message from text45.
     */
    private void sendNoPermission(Player player) {
        messages.sendMessage(player, text45());
    }

    /**
     * Shared by every failed lookup, parse or unknown-verb case, so the player gets the same
     * text46 message for all of them.
     */
    private void sendError(Player player) {
        messages.sendMessage(player, text46());
    }

    /**
     * Each key k is matched as text48() + k + text47(), and String.replace swaps every occurrence
     * literally, with no regex. Keys are applied in the map's iteration order, so if one value
     * contains another key's token, that token is replaced too only when its key comes later.
     */
    private String applyPlaceholders(String input, Map<String, String> placeholders) {
        String result = input;
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            result = result.replace(text48() + entry.getKey() + text47(), entry.getValue());
        }
        return result;
    }

    /**
     * Tax data wins over rent data when both are present. In the shown code each factory sets at
     * most one of them, and only forRentRegion with a null rent, as built by openRentalMenu,
     * reaches the fallback. The fallback fills four keys from the region and eight more with fixed
     * strings from the text methods.
     */
    private Map<String, String> buildPlaceholders(MenuEntry entry) {
        if (entry.tax() != null) {
            return taxes.buildPlaceholders(entry.region(), entry.tax());
        }
        if (entry.rent() != null) {
            return rents.buildPlaceholders(entry.region(), entry.rent());
        }
        // A LinkedHashMap keeps these twelve keys in insertion order, and applyPlaceholders
        // replaces them in that order.
        Map<String, String> placeholders = new LinkedHashMap<>();
        placeholders.put(text49(), entry.region().getTitle());
        placeholders.put(text50(), entry.region().getUniqueId().toString());
        placeholders.put(text51(), entry.region().getWorldName());
        placeholders.put(text52(), entry.region().getOwnerName());
        placeholders.put(text53(), text54());
        placeholders.put(text55(), text56());
        placeholders.put(text57(), text58());
        placeholders.put(text59(), text60());
        placeholders.put(text61(), text62());
        placeholders.put(text63(), text64());
        placeholders.put(text65(), text66());
        placeholders.put(text67(), text68());
        return placeholders;
    }

    /**
     * One row of a list menu. itemId chooses the item template and action in MenuConfig, region is
     * always set, and at most one of tax and rent is non-null.
     */
    private record MenuEntry(String itemId, Region region, Entry tax, SessionData rent) {
        private static int nanoSalt;
        // fixed hash of the class name the strings were encoded with
        private static int salt = 30452 + 15464 ^ 0x74dceacc ^ 157293947;

        static {
            nanoSalt = (int) System.nanoTime();
        }

        /**
         * The explicit canonical constructor only assigns the components; null tax and rent are
         * allowed and read by buildPlaceholders.
         */
        private MenuEntry(String itemId, Region region, Entry tax, SessionData rent) {
            this.itemId = itemId;
            this.region = region;
            this.tax = tax;
            this.rent = rent;
        }

        /**
         * Used by the owned and rented tax lists; it shares its data shape with forTaxItem but
         * uses the item id from text69.
         */
        public static MenuEntry forTaxRegion(Region region, Entry tax) {
            return new MenuEntry(text69(), region, tax, null);
        }

        /**
         * Used by the rental and for-sale lists; rent may be null for regions that are only
         * available, which buildPlaceholders handles with its default map.
         */
        public static MenuEntry forRentRegion(Region region, SessionData rent) {
            return new MenuEntry(text70(), region, null, rent);
        }

        /**
         * Used only by openAllMenu; its text71 item id lets the combined list use a different item
         * template than the tax lists.
         */
        public static MenuEntry forTaxItem(Region region, Entry tax) {
            return new MenuEntry(text71(), region, tax, null);
        }

        /**
         * Used only by openAllMenu; its text72 item id sets combined-list rental items apart from
         * forRentRegion ones.
         */
        public static MenuEntry forRentItem(Region region, SessionData rent) {
            return new MenuEntry(text72(), region, null, rent);
        }

        public String itemId() {
            return itemId;
        }

        public Region region() {
            return region;
        }

        public Entry tax() {
            return tax;
        }

        public SessionData rent() {
            return rent;
        }

        // decodes an obfuscated string constant into a constant call site
        private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded,
                int multiplier, int shift, int lengthFactor) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // lengthKey ties each mask to the string length. For text69 that is 5 * 29 = 145,
            // mixed into every char.
            int lengthKey = length * lengthFactor;
            for (int index = 0; index < length; index++) {
                // The mask is salt ^ (index*multiplier) ^ (index>>shift) ^ lengthKey. For text69,
                // index 3 gives salt ^ 12 ^ 0 ^ 145, since 3 * 4 = 12 and 3 >> 2 = 0.
                chars[index] ^= salt ^ index * multiplier ^ index >> shift ^ lengthKey;
            }
            String decoded = new String(chars);
            // lookup, name and type are never read, but findStatic in bootstrapHandle needs
            // exactly this signature to find the method.
            return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
        }

        /**
         * Item id for forTaxRegion, stored in Linkage cell 70. MenuEntry's cells start at 70
         * because the outer class uses 0 to 69 of the same array.
         */
        private static String text69() {
            Linkage linked = Linkage.cells.get(70);
            if (linked == null) {
                try {
                    linked = Linkage.keep(70,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                            "\u760f\u7600\u7616\u7614\u7602", 4, 2, 29), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(70, null, error);
                }
            }
            try {
                // invokeExact needs the call type ()String to match the target exactly, and the
                // (String) cast sets that return type.
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                // Any throwable from invocation, checked or not, leaves through Linkage.pass
                // unchanged.
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Resolves MenuEntry.a, not the outer a, so MenuEntry's strings decode with
         * MenuEntry.salt. The handle is cached in cell 71, and a failed lookup is stored as a
         * LinkageError that every later call rethrows.
         */
        private static MethodHandle bootstrapHandle() {
            Linkage linked = Linkage.cells.get(71);
            if (linked == null) {
                try {
                    linked = Linkage.keep(71, MethodHandles.lookup().findStatic(MenuEntry.class, "a", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(71, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(71, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        /**
         * Must list exactly the seven parameter types of MenuEntry.a, or findStatic fails with
         * NoSuchMethodException.
         */
        private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class,
                    int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        /**
         * Describes a no-argument method returning String; Linkage.site checks the built call
         * site's target against it.
         */
        private static MethodType stringType() {
            Class<?>[] parameters = {};
            return MethodType.methodType(String.class, parameters);
        }

        /**
         * Item id for forRentRegion, in cell 72. Its 5 chars decode with multiplier 7, shift 2 and
         * lengthKey 5 * 6 = 30.
         */
        private static String text70() {
            Linkage linked = Linkage.cells.get(72);
            if (linked == null) {
                try {
                    linked = Linkage.keep(72,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                            "\u7680\u768c\u769f\u7682\u7681", 7, 2, 6), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(72, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Item id for forTaxItem, in cell 73. Its 9 chars give lengthKey 9 * 2 = 18, and the shift
         * of 3 adds 1 to the mask from index 8.
         */
        private static String text71() {
            Linkage linked = Linkage.cells.get(73);
            if (linked == null) {
                try {
                    linked = Linkage.keep(73,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                            "\u769d\u7686\u768d\u76ee\u76b4\u76c1\u76c9\u76f9\u76e1", 14, 3, 2), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(73, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        /**
         * Item id for forRentItem, in cell 74, the last of the 75 cells. Its 10 chars give
         * lengthKey 10 * 14 = 140, and the shift of 1 makes index>>shift grow every two chars.
         */
        private static String text72() {
            Linkage linked = Linkage.cells.get(74);
            if (linked == null) {
                try {
                    linked = Linkage.keep(74,
                            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                            "\u7605\u7615\u7616\u7617\u7644\u7633\u7630\u7631\u7639\u7635", 7, 1, 14), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(74, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact();
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }
    }

    // decodes an obfuscated string constant into a constant call site
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier,
            int shift, int lengthFactor) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // Because lengthKey is length * lengthFactor, the same encoded chars decode differently if
        // the string's length changes, so each encoded string stays tied to its own parameters.
        int lengthKey = length * lengthFactor;
        for (int index = 0; index < length; index++) {
            // * and >> bind tighter than ^. For text16 (3 chars, multiplier 8, shift 3, factor
            // 15), index 2 gives salt ^ 16 ^ 0 ^ 45. The compound ^= on a char keeps only the low
            // 16 bits of the int mask.
            chars[index] ^= salt ^ index * multiplier ^ index >> shift ^ lengthKey;
        }
        String decoded = new String(chars);
        // The ConstantCallSite's target returns the same String on every call, so later calls skip
        // decoding.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Command dispatched when hasMenuAccess fails. Like every textN method, it reads its Linkage
     * cell, links and stores the call site on the first call, then invokes the constant target. A
     * stored LinkageError is rethrown on each later call rather than retried. This one uses cell
     * 0, and its 8 chars decode with lengthKey 8 * 29 = 232.
     */
    private static String text0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4dfe\u4de1\u4de1\u4d95\u4dca\u4dbc\u4da5\u4d88", 14, 6, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            // The (String) cast sets the symbolic return type so that invokeExact matches the
            // ()String target exactly.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Looks up this class's a in cell 1 and shares the cached handle with all outer textN methods,
     * so one lookup failure makes every outer string fail the same way.
     */
    private static MethodHandle bootstrapHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                // findStatic through this class's own lookup can reach the private method a.
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(MarketMenu.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException error) {
                // ReflectiveOperationException is not a LinkageError, so Linkage.failure converts
                // it into one that keep can store.
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        // get rethrows a stored error here, which surfaces inside Linkage.site and propagates out
        // of the caller's textN method.
        return (MethodHandle) linked.get();
    }

    /**
     * The parameter list must match a exactly: Lookup, String, MethodType, the encoded String, and
     * three ints.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * Return type String with no parameters; Linkage.site compares the call site's target type
     * with this.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Name of the main menu, passed to openListMenu by openMainMenu; cell 2, 9 chars, lengthKey 9
     * * 16 = 144.
     */
    private static String text1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d8a\u4d85\u4d88\u4d80\u4dc6\u4d85\u4d90\u4d9c\u4d8b", 3, 3, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Permission checked by openOwnedList; cell 3. Its 27 chars give lengthKey 27 * 25 = 675, and
     * the shift of 5 first adds 1 to the mask at index 32, which this string never reaches.
     */
    private static String text2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4fb5\u4fa1\u4fa1\u4f83\u4f92\u4ffa\u4fee\u4fea\u4fdf\u4fd5\u4f3f\u4f34\u4f26\u4f1f\u4f0e\u4f78\u4f67\u4f62\u4f10\u4f57\u4eb1\u4ebd\u4ee4\u4e92\u4e89\u4eff\u4ef3",
                        13, 5, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name for the owned list, used for config lookups and the holder title; cell 4, 8 chars,
     * lengthKey 80.
     */
    private static String text3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d53\u4d4a\u4d47\u4d2e\u4d7b\u4d7f\u4d00\u4d07", 12, 2, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Permission checked by openRentedList; cell 5, 27 chars, lengthKey 27 * 20 = 540, shift 1.
     */
    private static String text4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4f0a\u4f1a\u4f17\u4f01\u4f3f\u4f2b\u4f2a\u4f32\u4f44\u4f4a\u4f5d\u4f62\u4f6f\u4f7a\u4f7e\u4f84\u4f90\u4f91\u4fee\u4fbd\u4fb4\u4fa4\u4f88\u4fc6\u4fd1\u4fe0\u4fe3",
                        9, 1, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name for the rented list; cell 6, 13 chars, multiplier 1 and lengthKey 13 * 13 = 169.
     */
    private static String text5() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4daa\u4dbe\u4da4\u4df0\u4dbe\u4dbe\u4dba\u4dad\u4dfb\u4dba\u4db1\u4dbb\u4da7", 1, 4, 13),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Permission checked by openRentalMenu; cell 7, 28 chars, lengthKey 28 * 9 = 252.
     */
    private static String text6() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4dea\u4dfd\u4df8\u4dd1\u4dc1\u4da2\u4dab\u4d8c\u4d99\u4d80\u4d6f\u4d7f\u4d4c\u4d5e\u4d22\u4d37\u4d0a\u4d0c\u4d5b\u4cf1\u4cf4\u4cc1\u4cc9\u4ce5\u4cb5\u4cb3\u4c8a\u4c87",
                        14, 3, 9), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name for the rental list; cell 8, 9 chars, lengthKey 9 * 3 = 27.
     */
    private static String text7() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d1e\u4d00\u4d10\u4d03\u4d65\u4d2c\u4d3f\u4d3d\u4d51", 9, 5, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Permission checked by openForSaleMenu; cell 9, 27 chars, lengthKey 27 * 21 = 567.
     */
    private static String text8() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4f21\u4f34\u4f37\u4f14\u4f02\u4f13\u4f7c\u4f71\u4f43\u4f58\u4f51\u4fab\u4fbe\u4fbe\u4f84\u4f9b\u4fe2\u4fe6\u4fb7\u4fd7\u4fd4\u4fd3\u4e3d\u4e7b\u4e03\u4e18\u4e00",
                        12, 4, 21), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name for the for-sale list; cell 10, 19 chars, lengthKey 19 * 7 = 133.
     */
    private static String text9() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d80\u4d96\u4d9e\u4d85\u4ddb\u4d96\u4d82\u4d94\u4d92\u4d96\u4d98\u4d9a\u4d93\u4d9b\u4dd0\u4d91\u4d85\u4d8f\u4d97",
                        1, 3, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Permission checked by openAllMenu; cell 11, 29 chars, lengthKey 29 * 14 = 406.
     */
    private static String text10() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4c80\u4c98\u4c8c\u4c92\u4c97\u4c8b\u4c93\u4c83\u4c8a\u4c9c\u4c82\u4c85\u4c83\u4c8e\u4c83\u4c81\u4c92\u4c9b\u4cdd\u4c9f\u4c90\u4c9a\u4c82\u4cd8\u4c98\u4c9c\u4c96\u4c93\u4c93",
                        1, 5, 14), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name for the combined list; cell 12, 10 chars, lengthKey 160.
     */
    private static String text11() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4db6\u4db4\u4db4\u4dab\u4da5\u4dd9\u4d90\u4d83\u4d80\u4d9c", 7, 3, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Command dispatched instead of a menu when MenuConfig is disabled; cell 13, 8 chars,
     * lengthKey 8 * 20 = 160.
     */
    private static String text12() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4db6\u4daa\u4dae\u4dd1\u4d8c\u4df1\u4df4\u4dfa", 13, 1, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Key under which openListMenu stores the 1-based current page; cell 14, 4 chars, lengthKey 4
     * * 15 = 60.
     */
    private static String text13() {
        Linkage linked = Linkage.cells.get(14);
        if (linked == null) {
            try {
                linked = Linkage.keep(14,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d3b\u4d27\u4d37\u4d08", 13,
                        1, 15), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Key under which openListMenu stores pageCount + 1; cell 15, 5 chars, lengthKey 5 * 3 = 15.
     */
    private static String text14() {
        Linkage linked = Linkage.cells.get(15);
        if (linked == null) {
            try {
                linked = Linkage.keep(15,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d08\u4d1c\u4d14\u4d13\u4d1d", 5, 1, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Prefix placed before the menu name in each MenuHolder's name; cell 16, 8 chars, lengthKey
     * 176.
     */
    private static String text15() {
        Linkage linked = Linkage.cells.get(16);
        if (linked == null) {
            try {
                linked = Linkage.keep(16,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4db4\u4db2\u4dac\u4d97\u4d92\u4d96\u4dfc\u4da9", 12, 5, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Regex that splits an action into verb and argument in runAction; cell 17, 3 chars, lengthKey
     * 45.
     */
    private static String text16() {
        Linkage linked = Linkage.cells.get(17);
        if (linked == null) {
            try {
                linked = Linkage.keep(17,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d06\u4d21\u4d61", 8, 3, 15),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that opens the rental menu at page 0; cell 18, 9 chars, lengthKey 18.
     */
    private static String text17() {
        Linkage linked = Linkage.cells.get(18);
        if (linked == null) {
            try {
                linked = Linkage.keep(18,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d17\u4d0e\u4d17\u4d3b\u4d02\u4d4e\u4d54\u4d69\u4d60", 14, 6, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that calls extendRental with the argument; cell 19, 10 chars, lengthKey 20.
     */
    private static String text18() {
        Linkage linked = Linkage.cells.get(19);
        if (linked == null) {
            try {
                linked = Linkage.keep(19,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d11\u4d0b\u4d17\u4d30\u4d08\u4d50\u4d48\u4d56\u4d6e\u4d61", 13, 5, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that calls payTax and reopens the owned list on success; cell 20, 7 chars, lengthKey
     * 189.
     */
    private static String text19() {
        Linkage linked = Linkage.cells.get(20);
        if (linked == null) {
            try {
                linked = Linkage.keep(20,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4dbe\u4daa\u4db0\u4d96\u4dbe\u4dae\u4db5", 1, 4, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that moves to the previous page through openPageMenu; cell 21, 8 chars, lengthKey 80.
     */
    private static String text20() {
        Linkage linked = Linkage.cells.get(21);
        if (linked == null) {
            try {
                linked = Linkage.keep(21,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d57\u4d59\u4d5a\u4d75\u4d7e\u4d74\u4d1a\u4d00", 12, 3, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(21, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that calls cancelRental; cell 22, 11 chars, lengthKey 11 * 23 = 253.
     */
    private static String text21() {
        Linkage linked = Linkage.cells.get(22);
        if (linked == null) {
            try {
                linked = Linkage.keep(22,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4df8\u4de7\u4df4\u4de6\u4df4\u4dc0\u4dda\u4ddd\u4dab\u4da5\u4db4", 8, 2, 23), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(22, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that calls unlistRental; cell 23, 11 chars, lengthKey 11 * 5 = 55.
     */
    private static String text22() {
        Linkage linked = Linkage.cells.get(23);
        if (linked == null) {
            try {
                linked = Linkage.keep(23,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d32\u4d2b\u4d32\u4d1e\u4d26\u4d75\u4d70\u4d4e\u4d5d\u4d4a\u4dab", 14, 2, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(23, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that opens the for-sale menu at page 0; cell 24, 19 chars, lengthKey 532.
     */
    private static String text23() {
        Linkage linked = Linkage.cells.get(24);
        if (linked == null) {
            try {
                linked = Linkage.keep(24,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4f11\u4f08\u4f11\u4f3d\u4f04\u4f44\u4f41\u4f60\u4f7a\u4f71\u4f8e\u4f9b\u4fa7\u4fb0\u4ff8\u4fdc\u4fe6\u4fe3\u4fea",
                        14, 5, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(24, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that calls rentRegion and returns to the for-sale menu; cell 25, 8 chars, lengthKey
     * 160.
     */
    private static String text24() {
        Linkage linked = Linkage.cells.get(25);
        if (linked == null) {
            try {
                linked = Linkage.keep(25,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4da5\u4dbb\u4dab\u4db8\u4dac\u4d98\u4d94\u4d91", 9, 4, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(25, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that starts the chat price prompt through promptPrice; cell 26, 8 chars, lengthKey 96.
     */
    private static String text25() {
        Linkage linked = Linkage.cells.get(26);
        if (linked == null) {
            try {
                linked = Linkage.keep(26,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d65\u4d7c\u4d65\u4d49\u4d70\u4d22\u4d26\u4d01", 14, 4, 12), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(26, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that opens the owned list at page 0; cell 27, 8 chars, lengthKey 176.
     */
    private static String text26() {
        Linkage linked = Linkage.cells.get(27);
        if (linked == null) {
            try {
                linked = Linkage.keep(27,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4db3\u4da0\u4db3\u4d8a\u4db2\u4dbc\u4d8d\u4d98", 6, 4, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(27, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * One of two verbs that open the main menu; cell 28, 9 chars, lengthKey 144.
     */
    private static String text27() {
        Linkage linked = Linkage.cells.get(28);
        if (linked == null) {
            try {
                linked = Linkage.keep(28,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d8a\u4d8a\u4d96\u4dad\u4d88\u4db6\u4dca\u4ddd\u4df2", 12, 4, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(28, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The other verb that opens the main menu; cell 29, 4 chars, lengthKey 4 * 30 = 120.
     */
    private static String text28() {
        Linkage linked = Linkage.cells.get(29);
        if (linked == null) {
            try {
                linked = Linkage.keep(29,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d6d\u4d6f\u4d6e\u4d67", 1,
                        5, 30), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(29, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that moves to the next page through openPageMenu; cell 30, 4 chars, lengthKey 68.
     */
    private static String text29() {
        Linkage linked = Linkage.cells.get(30);
        if (linked == null) {
            try {
                linked = Linkage.keep(30,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d5d\u4d58\u4d56\u4d6c", 14,
                        1, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(30, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that flips auto-renew through toggleRentable; cell 31, 21 chars, lengthKey 21 * 26 =
     * 546.
     */
    private static String text30() {
        Linkage linked = Linkage.cells.get(31);
        if (linked == null) {
            try {
                linked = Linkage.keep(31,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4f27\u4f3e\u4f26\u4f0a\u4f30\u4f70\u4f77\u4f40\u4f4e\u4f5d\u4fb9\u4fa4\u4f9e\u4f92\u4fc9\u4ff4\u4fd2\u4fd4\u4fc7\u4e3a\u4e22",
                        14, 1, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(31, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb checked first in runAction, which only closes the inventory; cell 32, 5 chars,
     * lengthKey 85.
     */
    private static String text31() {
        Linkage linked = Linkage.cells.get(32);
        if (linked == null) {
            try {
                linked = Linkage.keep(32,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d41\u4d47\u4d5f\u4d4a\u4d63", 9, 6, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(32, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that hands the argument to handleRegionClick; cell 33, 12 chars, lengthKey 84.
     */
    private static String text32() {
        Linkage linked = Linkage.cells.get(33);
        if (linked == null) {
            try {
                linked = Linkage.keep(33,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d51\u4d48\u4d51\u4d7d\u4d44\u4d06\u4d18\u4d2f\u4d26\u4d39\u4dd6\u4dcc", 14, 3, 7), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(33, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that opens the combined list at page 0; cell 34, 10 chars, lengthKey 230.
     */
    private static String text33() {
        Linkage linked = Linkage.cells.get(34);
        if (linked == null) {
            try {
                linked = Linkage.keep(34,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4df0\u4df9\u4de4\u4ddc\u4dce\u4df3\u4db5\u4da1\u4d9d\u4d8a", 12, 2, 23), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(34, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Verb that opens the rented list at page 0; cell 35, 13 chars, lengthKey 169.
     */
    private static String text34() {
        Linkage linked = Linkage.cells.get(35);
        if (linked == null) {
            try {
                linked = Linkage.keep(35,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4daa\u4dba\u4dac\u4d8e\u4daf\u4da3\u4da3\u4d88\u4dab\u4d9c\u4d8b\u4d85\u4d94", 5, 2, 13),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(35, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Config path of the boolean that allows unknown verbs to run as commands; cell 36. It is the
     * longest string here at 35 chars, with lengthKey 35 * 29 = 1015.
     */
    private static String text35() {
        Linkage linked = Linkage.cells.get(36);
        if (linked == null) {
            try {
                linked = Linkage.keep(36,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4eed\u4ee3\u4ee2\u4ee7\u4eb5\u4eed\u4edd\u4ed9\u4ec5\u4ed2\u4ed0\u4eed\u4ebc\u4ebc\u4eb0\u4ef6\u4e81\u4e8b\u4e83\u4e9d\u4e9b\u4e92\u4e62\u4e7b\u4e3e\u4e74\u4e6c\u4e0c\u4e4a\u4e4e\u4e43\u4e50\u4e2b\u4e2c\u4e3b",
                        6, 3, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(36, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name that openPageMenu maps to openRentalMenu; cell 37, 9 chars, lengthKey 36.
     */
    private static String text36() {
        Linkage linked = Linkage.cells.get(37);
        if (linked == null) {
            try {
                linked = Linkage.keep(37,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d21\u4d34\u4d39\u4d21\u4d76\u4d34\u4d3a\u4d33\u4d36", 2, 5, 4), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(37, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name that openPageMenu maps to openRentedList; cell 38, 13 chars, lengthKey 78.
     */
    private static String text37() {
        Linkage linked = Linkage.cells.get(38);
        if (linked == null) {
            try {
                linked = Linkage.keep(38,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d4d\u4d52\u4d54\u4d0b\u4d77\u4d6c\u4d64\u4d08\u4d40\u4d0a\u4d3d\u4d3c\u4d32", 10, 1, 6),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(38, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name that openPageMenu checks first, mapping to openOwnedList; cell 39, 8 chars,
     * lengthKey 112.
     */
    private static String text38() {
        Linkage linked = Linkage.cells.get(39);
        if (linked == null) {
            try {
                linked = Linkage.keep(39,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d73\u4d6e\u4d6f\u4d32\u4d4a\u4d4a\u4d59\u4d4a", 8, 3, 14), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(39, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name that openPageMenu maps to openAllMenu; cell 40, 10 chars, lengthKey 220.
     */
    private static String text39() {
        Linkage linked = Linkage.cells.get(40);
        if (linked == null) {
            try {
                linked = Linkage.keep(40,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4dca\u4dc4\u4dd1\u4de2\u4deb\u4db3\u4d87\u4d80\u4d99\u4db9", 11, 1, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(40, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Menu name that openPageMenu maps to openForSaleMenu; cell 41, 19 chars, lengthKey 323.
     */
    private static String text40() {
        Linkage linked = Linkage.cells.get(41);
        if (linked == null) {
            try {
                linked = Linkage.keep(41,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4c46\u4c59\u4c4a\u4c58\u4c39\u4c7d\u4c72\u4c6d\u4c1c\u4c11\u4c04\u4c0f\u4c39\u4c38\u4c68\u4c20\u4cd3\u4cd0\u4cd3",
                        8, 3, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(41, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Regex that splits the chat input in promptPrice; cell 42, 3 chars, lengthKey 75.
     */
    private static String text41() {
        Linkage linked = Linkage.cells.get(42);
        if (linked == null) {
            try {
                linked = Linkage.keep(42,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d60\u4d46\u4d05", 9, 3, 25),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(42, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * First of the two permissions hasMenuAccess accepts; cell 43, 27 chars, lengthKey 162.
     */
    private static String text42() {
        Linkage linked = Linkage.cells.get(43);
        if (linked == null) {
            try {
                linked = Linkage.keep(43,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4db4\u4da8\u4db0\u4daa\u4db3\u4da3\u4dbf\u4d93\u4d9e\u4d8c\u4d8e\u4d8d\u4d87\u4df6\u4dff\u4df1\u4de6\u4deb\u4da1\u4de7\u4dd4\u4dd2\u4dce\u4d88\u4dd8\u4ddb\u4d32",
                        5, 5, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(43, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Second permission hasMenuAccess accepts; cell 44, 23 chars, lengthKey 276.
     */
    private static String text43() {
        Linkage linked = Linkage.cells.get(44);
        if (linked == null) {
            try {
                linked = Linkage.keep(44,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4c02\u4c13\u4c1c\u4c0b\u4c31\u4c24\u4c27\u4c3e\u4c40\u4c5f\u4c5a\u4c54\u4c6d\u4c69\u4c7f\u4c74\u4c80\u4c80\u4cdd\u4c96\u4ca6\u4ca5\u4ca6",
                        8, 5, 12), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(44, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Permission that makes canUse return true for any non-blank permission; cell 45, 24 chars,
     * lengthKey 672.
     */
    private static String text44() {
        Linkage linked = Linkage.cells.get(45);
        if (linked == null) {
            try {
                linked = Linkage.keep(45,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4fb6\u4faa\u4fb2\u4fa8\u4fb1\u4fa1\u4fbd\u4f91\u4f9c\u4f8e\u4f8c\u4f8f\u4f85\u4ff4\u4ffd\u4ff3\u4fe4\u4fe9\u4fa3\u4fe9\u4fd7\u4fd3\u4fd0\u4fca",
                        5, 5, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(45, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Text passed to the Messenger by sendNoPermission; cell 46, 13 chars, lengthKey 39.
     */
    private static String text45() {
        Linkage linked = Linkage.cells.get(46);
        if (linked == null) {
            try {
                linked = Linkage.keep(46,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d3e\u4d32\u4d67\u4d07\u4d00\u4d62\u4d72\u4d63\u4d49\u4d54\u4db9\u4db2\u4da1", 13, 2, 3),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(46, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Text passed to the Messenger by sendError; cell 47, 24 chars, lengthKey 504.
     */
    private static String text46() {
        Linkage linked = Linkage.cells.get(47);
        if (linked == null) {
            try {
                linked = Linkage.keep(47,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4cfc\u4cfa\u4ce4\u4cdf\u4cda\u4cde\u4cea\u4cb6\u4c8a\u4c8d\u4c82\u4c26\u4c7e\u4c70\u4c53\u4c52\u4c20\u4c2d\u4c7a\u4c0e\u4c0d\u4c01\u4de8\u4de9",
                        12, 5, 21), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(47, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Suffix placed after each key by applyPlaceholders; cell 48. With one char the mask is just
     * salt ^ 26.
     */
    private static String text47() {
        Linkage linked = Linkage.cells.get(48);
        if (linked == null) {
            try {
                linked = Linkage.keep(48,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d48", 10, 4, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(48, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Prefix placed before each key by applyPlaceholders; cell 49. With one char the mask is salt
     * ^ 16.
     */
    private static String text48() {
        Linkage linked = Linkage.cells.get(49);
        if (linked == null) {
            try {
                linked = Linkage.keep(49,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d42", 9, 4, 16), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(49, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fallback key for the region title; cell 50, 13 chars, lengthKey 299.
     */
    private static String text49() {
        Linkage linked = Linkage.cells.get(50);
        if (linked == null) {
            try {
                linked = Linkage.keep(50,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4c2c\u4c2a\u4c3a\u4c25\u4c2b\u4c29\u4c33\u4c2a\u4c17\u4c12\u4c2e\u4c1c\u4c0e", 4, 1, 23),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(50, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fallback key for the region UUID string; cell 51, 15 chars, lengthKey 90.
     */
    private static String text50() {
        Linkage linked = Linkage.cells.get(51);
        if (linked == null) {
            try {
                linked = Linkage.keep(51,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d5d\u4d59\u4d4e\u4d4b\u4d50\u4d50\u4d7d\u4d6e\u4d72\u4d75\u4d4e\u4d1a\u4d10\u4d0a\u4d1d", 6,
                        6, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(51, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fallback key for the region's world name; cell 52, 6 chars, lengthKey 132.
     */
    private static String text51() {
        Linkage linked = Linkage.cells.get(52);
        if (linked == null) {
            try {
                linked = Linkage.keep(52,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d81\u4d9b\u4d8e\u4dbd\u4da8\u4ddc", 13, 5, 22), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(52, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fallback key for the region owner's name; cell 53, 5 chars, lengthKey 125.
     */
    private static String text52() {
        Linkage linked = Linkage.cells.get(53);
        if (linked == null) {
            try {
                linked = Linkage.keep(53,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d65\u4d73\u4d78\u4d45\u4d40", 14, 6, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(53, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * First fixed fallback key, paired with the value from text54; cell 54, 6 chars, lengthKey 12.
     */
    private static String text53() {
        Linkage linked = Linkage.cells.get(54);
        if (linked == null) {
            try {
                linked = Linkage.keep(54,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d09\u4d1f\u4d17\u4d0c\u4d1a\u4d0c", 1, 4, 2), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(54, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed value for the text53 key; cell 55, one char, so the mask is salt ^ 17.
     */
    private static String text54() {
        Linkage linked = Linkage.cells.get(55);
        if (linked == null) {
            try {
                linked = Linkage.keep(55,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d4b", 7, 1, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(55, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed fallback key paired with text56; cell 56, 10 chars, lengthKey 280.
     */
    private static String text55() {
        Linkage linked = Linkage.cells.get(56);
        if (linked == null) {
            try {
                linked = Linkage.keep(56,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4c1b\u4c0a\u4c1f\u4c3c\u4c1e\u4c16\u4c18\u4c06\u4c21\u4c3f", 4, 5, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(56, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed value for the text55 key; cell 57, one char with mask salt ^ 20.
     */
    private static String text56() {
        Linkage linked = Linkage.cells.get(57);
        if (linked == null) {
            try {
                linked = Linkage.keep(57,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d53", 10, 6, 20), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(57, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed fallback key paired with text58; cell 58, 11 chars, lengthKey 187.
     */
    private static String text57() {
        Linkage linked = Linkage.cells.get(58);
        if (linked == null) {
            try {
                linked = Linkage.keep(58,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4da8\u4da8\u4dad\u4dba\u4d95\u4daa\u4da4\u4da7\u4db5\u4daf\u4db7", 1, 1, 17), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(58, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed value for the text57 key; cell 59, one char with mask salt ^ 14.
     */
    private static String text58() {
        Linkage linked = Linkage.cells.get(59);
        if (linked == null) {
            try {
                linked = Linkage.keep(59,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d49", 13, 4, 14), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(59, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed fallback key paired with text60; cell 60, 10 chars, lengthKey 250.
     */
    private static String text59() {
        Linkage linked = Linkage.cells.get(60);
        if (linked == null) {
            try {
                linked = Linkage.keep(60,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4dff\u4dee\u4dee\u4dea\u4dc8\u4de1\u4dd8\u4dcd\u4dda\u4dda", 6, 1, 25), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(60, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed value for the text59 key; cell 61, one char with mask salt ^ 29.
     */
    private static String text60() {
        Linkage linked = Linkage.cells.get(61);
        if (linked == null) {
            try {
                linked = Linkage.keep(61,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d5a", 12, 4, 29), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(61, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed fallback key paired with text62; cell 62, 14 chars, lengthKey 42.
     */
    private static String text61() {
        Linkage linked = Linkage.cells.get(62);
        if (linked == null) {
            try {
                linked = Linkage.keep(62,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d2f\u4d39\u4d31\u4d2a\u4d06\u4d2c\u4d32\u4d37\u4d30\u4d0b\u4d3b\u4d33\u4d37\u4d24", 1, 4, 3),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(62, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed value for the text61 key; cell 63, one char with mask salt ^ 1.
     */
    private static String text62() {
        Linkage linked = Linkage.cells.get(63);
        if (linked == null) {
            try {
                linked = Linkage.keep(63,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d5b", 2, 2, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(63, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed fallback key paired with text64; cell 64, 10 chars, lengthKey 280.
     */
    private static String text63() {
        Linkage linked = Linkage.cells.get(64);
        if (linked == null) {
            try {
                linked = Linkage.keep(64,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4c0e\u4c1f\u4c11\u4c0f\u4c24\u4c04\u4c14\u4c22\u4c22\u4c35", 5, 6, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(64, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed value for the text63 key; cell 65, one char with mask salt ^ 23.
     */
    private static String text64() {
        Linkage linked = Linkage.cells.get(65);
        if (linked == null) {
            try {
                linked = Linkage.keep(65,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d4d", 7, 2, 23), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(65, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed fallback key paired with text66; cell 66, 6 chars, lengthKey 6.
     */
    private static String text65() {
        Linkage linked = Linkage.cells.get(66);
        if (linked == null) {
            try {
                linked = Linkage.keep(66,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4d02\u4d04\u4d12\u4d06\u4d00\u4d07", 1, 4, 1), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(66, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed value for the text65 key; cell 67, 10 chars, lengthKey 240.
     */
    private static String text66() {
        Linkage linked = Linkage.cells.get(67);
        if (linked == null) {
            try {
                linked = Linkage.keep(67,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4dc9\u4dc2\u4dc7\u4dc6\u4de2\u4dfd\u4de9\u4d94\u4d90\u4d9b", 10, 2, 24), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(67, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Last fixed fallback key, paired with text68; cell 68, 8 chars, lengthKey 78.
     */
    private static String text67() {
        Linkage linked = Linkage.cells.get(68);
        if (linked == null) {
            try {
                linked = Linkage.keep(68,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u4dc3\u4dd1\u4dd2\u4dce\u4ddd\u4dc3\u4dd9\u4ddf", 3, 1, 26), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(68, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Fixed value for the text67 key and the outer class's last string; cell 69, one char with
     * mask salt ^ 39.
     */
    private static String text68() {
        Linkage linked = Linkage.cells.get(69);
        if (linked == null) {
            try {
                linked = Linkage.keep(69,
                        Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u4d59", 13, 4, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(69, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    // lazily links and caches the string call sites, remembering link failures
    private static final class Linkage {
        /**
         * 75 cells hold the outer class's entries in 0 to 69 (cell 1 is its bootstrap handle) and
         * MenuEntry's in 70 to 74 (cell 71 is its handle), so a new string needs an unused index
         * and a larger array.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(75);
        final Object value;
        final LinkageError error;

        /**
         * Exactly one of value and error is meant to be set; keep is always called with either a
         * value and null, or null and an error.
         */
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet from null means the first writer wins. A thread that loses the race throws
         * away its own Linkage and returns the stored one, so concurrent first calls all end up
         * with the same value or error.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A stored error is thrown again on every call, so a failed link is never retried for that
         * cell.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments[2] is the MethodType, since the order is lookup, name, type, then the encoded
         * data. The ClassCastException and WrongMethodTypeException thrown inside the try reach
         * the Throwable branch and come out as BootstrapMethodError. That is a LinkageError, so
         * the textN catch stores it in the cell.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Converts a reflective failure into a LinkageError so keep can store it. A
         * NoSuchMethodException with no cause becomes a NoSuchMethodError with the same message
         * and that exception as its cause, and a LinkageError cause is returned directly.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // The default IncompatibleClassChangeError stays only when none of the three checks
            // below matches.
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
            // The new error was created without a cause, so initCause runs once here; it links the
            // original cause when there is one, else the exception itself.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        // rethrows any throwable without wrapping it
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            // Declared to return RuntimeException so callers can write throw Linkage.pass(x). The
            // cast to T is erased, so a checked throwable leaves unchanged, and the method never
            // returns normally.
            throw (T) thrown;
        }
    }
}
