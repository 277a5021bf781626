/*
 * Builds three 54-slot chest menus for one player: a paged list of the manager's protections, an
 * item editor and a detail editor for the player's current RegionTemplate session. Every button is
 * placed with inventory.setItem and wired through MenuHolder.onClick. Each edit handler writes
 * into the shared session template and then reopens the same menu, so the view is rebuilt from the
 * new values. The detail editor returns to the item editor through its slot-49 button. All menu
 * text comes from the textN accessors, which link a constant call site through decodeSite on first
 * use and cache it per index in CallSiteCache.cells.
 */
package menu;

import app.gui.ProtectionMenus;

import plugin.region.RegionTemplate;

import gui.MenuHolder;

import config.MenuConfig;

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
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;

import protection2.ProtectionConfig;

/**
 * Holds no state apart from the manager: every menu is rebuilt from scratch on each open, and the
 * click handlers registered on that inventory's MenuHolder capture the values they need, so
 * reopening is how any change becomes visible.
 */
public final class ShopMenu {
    /**
     * The 21 content slots of a 54-slot chest, using slot = row * 9 + column: columns 1 to 7 of
     * rows 1 to 3, so 10 is row 1 column 1 and 34 is row 3 column 7. This leaves a border and the
     * bottom row free for navigation buttons. Its size sets the page size in openListPage.
     */
    private static final List<Integer> listSlots = List.of(10, 11, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 28, 29, 30, 31, 32, 33, 34);
    /**
     * Supplies the inventories, items, prompts, sessions and every action a button triggers; this
     * class only lays those out and routes clicks to it.
     */
    private final ProtectionMenus manager;

    /**
     * Only stores the shared manager, so the menus can be opened as soon as this returns.
     */
    public ShopMenu(ProtectionMenus manager) {
        this.manager = manager;
    }

    /**
     * Shows one page of listProtections() in the 21 listSlots, plus previous, create, close,
     * reload and next buttons on the bottom row; any page number is accepted and clamped into
     * range.
     */
    public void openListPage(Player player, int page) {
        // Fetched fresh on every open, so a delete, copy or reload done through a click shows up
        // the next time a page is built.
        List<ProtectionConfig> list = this.manager.listProtections();
        // Clamps page to 0..lastPage, where lastPage = ceil(max(1, size) / 21) - 1: with 45
        // entries lastPage is ceil(45 / 21) - 1 = 2, so page 5 becomes 2 and -1 becomes 0. An
        // empty list counts as one entry, giving lastPage 0 instead of -1.
        int current = Math.max(0, Math.min(page, Math.max(0, (int) Math.ceil((double) Math.max(1, list.size()) / (double) listSlots.size()) - 1)));
        // First list index on this page: page 2 starts at 2 * 21 = 42.
        int start = current * listSlots.size();
        // Exclusive end, capped at the list size: for 45 entries page 2 ends at min(63, 45) = 45,
        // so only three items are placed; an empty list gives start = end = 0 and an empty grid.
        int end = Math.min(start + listSlots.size(), list.size());
        // The page number shown to the player is 1-based, so internal page 0 is rendered as 1.
        Inventory inventory = this.manager.createInventory(player, text1(), text2(), Map.of(text3(), Integer.toString(current + 1)), 54);
        // Relies on createInventory returning an inventory whose holder is a MenuHolder; any other
        // holder makes this cast throw before the menu is filled.
        MenuHolder holder = (MenuHolder) inventory.getHolder();
        // Walks only the entries of the current page, so the loop runs end - start times, at most
        // 21.
        for (int index = start; index < end; index++) {
            final ProtectionConfig config = list.get(index);
            // Maps the list index to a grid slot by its offset within the page: index 43 on page 2
            // is offset 1, which is slot 11.
            int slot = listSlots.get(index - start);
            // The listing shows the config's own material and fills the placeholders with its
            // name, display name, max limit, material name and shop price, each turned into a
            // string here.
            inventory.setItem(slot, this.manager.createItem(player, config.getMaterial(), text4(), List.of(text5()), MenuConfig.placeholders(text6(), config.getName(), text7(), config.getDisplayName(), text8(), Integer.toString(config.getMaxLimit()), text9(), config.getMaterial().name(), text10(), Double.toString(config.getShopOption().price()))));
            // config.getName() is read when the click happens, and the current page is passed
            // along so a delete can bring the player back to the same page.
            holder.onClick(slot, (p, e) -> handleListingClick(p, config.getName(), current, e.getClick()));
        }
        // The previous arrow appears only past the first page, so slot 45 stays empty and unbound
        // on page 0.
        if (current > 0) {
            inventory.setItem(45, this.manager.createItem(player, Material.ARROW, text11(), List.of(text12()), Map.of()));
            // Goes one page back; openListPage clamps again, so even a list that shrank meanwhile
            // lands on a valid page.
            holder.onClick(45, (p, e) -> openListPage(p, Math.max(0, current - 1)));
        }
        // The anvil button starts a new editing session for the clicker, the same call the editors
        // fall back to when no session exists.
        inventory.setItem(47, this.manager.createItem(player, Material.ANVIL, text13(), List.of(text14()), Map.of()));
        holder.onClick(47, (p, e) -> this.manager.startSession(p));
        // Slot 49, the bottom-row centre, closes the menu without any other action.
        inventory.setItem(49, this.manager.createItem(player, Material.BARRIER, text15(), List.of(text16()), Map.of()));
        holder.onClick(49, (p, e) -> p.closeInventory());
        // Slot 51 asks the manager to reload protections; this page is not rebuilt here, so the
        // grid reflects the reload only when a page is opened again.
        inventory.setItem(51, this.manager.createItem(player, Material.REDSTONE_TORCH, text17(), List.of(text18()), Map.of()));
        holder.onClick(51, (p, e) -> this.manager.reloadProtections(p));
        // The next arrow appears only while entries remain after this page: with 45 entries page 1
        // ends at 42 < 45 and gets one, while page 2 ends at 45 and does not.
        if (end < list.size()) {
            inventory.setItem(53, this.manager.createItem(player, Material.ARROW, text19(), List.of(text20()), Map.of()));
            // current + 1 cannot pass the last page here, because this branch only runs when
            // entries remain after the current one.
            holder.onClick(53, (p, e) -> openListPage(p, current + 1));
        }
        // The inventory is shown only after every item and handler is registered, so the player
        // never sees a half-built menu.
        player.openInventory(inventory);
    }

    /**
     * Edits the item-level fields of the player's session RegionTemplate; each prompt comes back
     * here through its continuation and each toggle reopens this method directly, so the view
     * always reflects the session after the change.
     */
    public void openItemEditor(final Player player) {
        // The session is looked up on every call rather than stored, so each rebuild works on
        // whatever template the manager currently holds for this player.
        RegionTemplate config = this.manager.findSession(player);
        // Without a session there is nothing to edit, so a new session is started instead and no
        // menu is built by this call.
        if (config == null) {
            this.manager.startSession(player);
            return;
        }
        // The template id is passed as a placeholder for the inventory's texts, so editors for
        // different templates can be told apart on screen.
        final Inventory inventory = this.manager.createInventory(player, text21(), text22(), Map.of(text23(), config.getId()), 54);
        MenuHolder holder = (MenuHolder) inventory.getHolder();
        // Slot 4, the top-row centre, holds the manager's rendering of the template itself, which
        // picks up every edit on the next rebuild.
        inventory.setItem(4, this.manager.createProtectionItem(player, config));
        inventory.setItem(10, this.manager.createItem(player, Material.PAPER, text24(), List.of(text25()), Map.of(text26(), config.getId())));
        // promptText takes a setter and a continuation: the setter stores the typed value into the
        // session template and the continuation reopens this editor, which is how the edit becomes
        // visible.
        holder.onClick(10, (p, e) -> this.manager.promptText(p, value -> config.name = value, () -> openItemEditor(p)));
        inventory.setItem(11, this.manager.createItem(player, Material.NAME_TAG, text27(), List.of(text28()), Map.of(text29(), config.getTitle())));
        holder.onClick(11, (p, e) -> this.manager.promptText(p, value -> config.title = value, () -> openItemEditor(p)));
        // textOrDefault swaps a null or blank description for a fallback message, so this
        // placeholder is never rendered empty.
        inventory.setItem(12, this.manager.createItem(player, Material.WRITABLE_BOOK, text30(), List.of(text31()), Map.of(text32(), textOrDefault(player, config.description))));
        holder.onClick(12, (p, e) -> this.manager.promptText(p, value -> config.description = value, () -> openItemEditor(p)));
        inventory.setItem(13, this.manager.createItem(player, Material.COMPASS, text33(), List.of(text34()), Map.of(text35(), Integer.toString(config.minLevel))));
        // One typed integer drives three fields at once.
        holder.onClick(13, (p, e) -> this.manager.promptInteger(p, v -> {
            // Negative input is raised to 0: entering -5 stores 0, entering 12 stores 12.
            config.minLevel = Math.max(0, v);
            // maxSize and maxY copy the clamped value, so after entering 12 all three fields read
            // 12 and whatever they held before is replaced.
            config.maxSize = config.minLevel;
            config.maxY = config.minLevel;
        }, () -> openItemEditor(p)));
        // The button shows the template's current material, so the player sees what a new pick
        // will replace.
        inventory.setItem(14, this.manager.createItem(player, config.material, text36(), List.of(text37()), Map.of(text38(), config.material.name())));
        // Opens the item registry's picker; the callback receives the chosen item stack and
        // derives ids and materials from it, and it does not reopen this editor itself.
        holder.onClick(14, (p, e) -> this.manager.getItemRegistry().startSelection(p, template -> {
            // The picked stack is kept whole as itemTemplate before any derived field is set.
            config.itemTemplate = template;
            // Asks the hook for a custom item id; a blank answer means the stack is treated as a
            // plain vanilla item in the else branch.
            String str = this.manager.itemsAdderHook().getItemId(template);
            // Whitespace-only ids count as blank, the same as an empty one.
            if (!str.isBlank()) {
                // The same custom id is stored for both the item form and the block form.
                config.secondaryItemId = str;
                config.secondaryBlockId = str;
                // The hook's material for the custom item is preferred when it is a real, non-air
                // block.
                Material resolved = this.manager.itemsAdderHook().getMaterialOf(template);
                // Falls back when the hook gives no material, a non-block material or air: the
                // stack's own type is used if it is a non-air block, otherwise NOTE_BLOCK, so a
                // custom pick always ends with a placeable block.
                if (resolved == null || !resolved.isBlock() || resolved.isAir()) {
                    config.material = template.getType().isBlock() && !template.getType().isAir() ? template.getType() : Material.NOTE_BLOCK;
                } else {
                    config.material = resolved;
                }
            } else {
                // Plain picks clear both custom ids, so a previous custom pick does not linger in
                // the template.
                config.secondaryItemId = "";
                config.secondaryBlockId = "";
                // Vanilla picks keep their own type when it is a block and use STONE otherwise; a
                // sword, for example, yields STONE.
                config.material = template.getType().isBlock() ? template.getType() : Material.STONE;
            }
            // shopMaterial is only filled when unset or air, so a shop material chosen earlier
            // survives later picks.
            if (config.shopMaterial == null || config.shopMaterial.isAir()) {
                // Uses the stack's own type, falling back to the block material just derived when
                // that type is air.
                config.shopMaterial = template.getType().isAir() ? config.material : template.getType();
            }
        }));
        inventory.setItem(15, this.manager.createItem(player, Material.ITEM_FRAME, text39(), List.of(text40()), Map.of(text41(), textOrDefault(player, config.displayName))));
        holder.onClick(15, (p, e) -> this.manager.promptText(p, value -> config.displayName = value, () -> openItemEditor(p)));
        // The button shows how many lore lines there are, not their text.
        inventory.setItem(16, this.manager.createItem(player, Material.BOOK, text42(), List.of(text43()), Map.of(text44(), Integer.toString(config.lore.size()))));
        holder.onClick(16, (p, e) -> this.manager.promptList(p, value -> config.lore = value, () -> openItemEditor(p)));
        inventory.setItem(19, this.manager.createItem(player, Material.TRIPWIRE_HOOK, text45(), List.of(text46()), Map.of(text47(), textOrDefault(player, config.permission))));
        // The permission prompt has one special input, compared case-insensitively with text48().
        holder.onClick(19, (p, e) -> this.manager.promptText(p, value -> {
            // Entering that keyword stores an empty permission; any other text is stored exactly
            // as typed.
            config.permission = text48().equalsIgnoreCase(value) ? "" : value;
        }, () -> openItemEditor(p)));
        // Toggle buttons show lime dye when on and gray dye when off, with the manager's status
        // text in the placeholder.
        inventory.setItem(20, this.manager.createItem(player, config.allowBreak ? Material.LIME_DYE : Material.GRAY_DYE, text49(), List.of(text50()), Map.of(text51(), this.manager.getStatusText(player, config.allowBreak))));
        holder.onClick(20, (p, e) -> {
            // Flips the flag and rebuilds at once, so the dye colour and status text follow the
            // click without any prompt.
            config.allowBreak = !config.allowBreak;
            openItemEditor(p);
        });
        inventory.setItem(21, this.manager.createItem(player, config.allowInteract ? Material.LIME_DYE : Material.GRAY_DYE, text52(), List.of(text53()), Map.of(text54(), this.manager.getStatusText(player, config.allowInteract))));
        holder.onClick(21, (p, e) -> {
            config.allowInteract = !config.allowInteract;
            openItemEditor(p);
        });
        inventory.setItem(22, this.manager.createItem(player, config.allowPlace ? Material.LIME_DYE : Material.GRAY_DYE, text55(), List.of(text56()), Map.of(text57(), this.manager.getStatusText(player, config.allowPlace))));
        holder.onClick(22, (p, e) -> {
            config.allowPlace = !config.allowPlace;
            openItemEditor(p);
        });
        // Same toggle pattern, but built with createItemWithGlint, switching between
        // ENCHANTED_BOOK and BOOK and passing the flag itself as the last argument.
        inventory.setItem(23, this.manager.createItemWithGlint(player, config.enchantedEffect ? Material.ENCHANTED_BOOK : Material.BOOK, text58(), List.of(text59()), Map.of(text60(), this.manager.getStatusText(player, config.enchantedEffect)), config.enchantedEffect));
        holder.onClick(23, (p, e) -> {
            config.enchantedEffect = !config.enchantedEffect;
            openItemEditor(p);
        });
        inventory.setItem(24, this.manager.createItem(player, Material.REPEATER, text61(), List.of(text62()), Map.of(text63(), Integer.toString(config.customModelData))));
        // Custom model data is stored as typed, with no clamp, unlike price and minLevel.
        holder.onClick(24, (p, e) -> this.manager.promptInteger(p, v -> config.customModelData = v, () -> openItemEditor(p)));
        inventory.setItem(25, this.manager.createItem(player, Material.SUNFLOWER, text64(), List.of(text65()), Map.of(text66(), Double.toString(config.price))));
        // Price is clamped to at least 0.0: entering -3.5 stores 0.0, entering 12.5 stores 12.5.
        holder.onClick(25, (p, e) -> this.manager.promptDouble(p, v -> config.price = Math.max(0.0d, v), () -> openItemEditor(p)));
        inventory.setItem(28, this.manager.createItem(player, Material.LEVER, text67(), List.of(text68()), Map.of()));
        // Slots 28 to 33 hand the clicker to manager actions and do not reopen this editor
        // themselves.
        holder.onClick(28, (p, e) -> this.manager.openConfirmMenu(p));
        inventory.setItem(29, this.manager.createItem(player, Material.CHEST, text69(), List.of(text70()), Map.of()));
        holder.onClick(29, (p, e) -> this.manager.openSettingsMenu(p));
        inventory.setItem(30, this.manager.createItem(player, Material.COMPARATOR, text71(), List.of(text72()), Map.of()));
        holder.onClick(30, (p, e) -> this.manager.refreshMenu(p));
        inventory.setItem(32, this.manager.createItem(player, Material.EMERALD_BLOCK, text73(), List.of(text74()), Map.of()));
        holder.onClick(32, (p, e) -> this.manager.renameProtection(p));
        inventory.setItem(33, this.manager.createItem(player, Material.CARTOGRAPHY_TABLE, text75(), List.of(text76()), Map.of()));
        holder.onClick(33, (p, e) -> this.manager.cycleProtection(p));
        // The TNT button's placeholder carries the template id, and a click calls the manager's
        // handleBack with 0 for the clicker.
        inventory.setItem(34, this.manager.createItem(player, Material.TNT, text77(), List.of(text78()), Map.of(text79(), config.getId())));
        holder.onClick(34, (p, e) -> this.manager.handleBack(p, 0));
        inventory.setItem(40, this.manager.createItem(player, Material.REDSTONE_TORCH, text80(), List.of(text81()), Map.of()));
        // Same reload action as the list menu's slot 51.
        holder.onClick(40, (p, e) -> this.manager.reloadProtections(p));
        inventory.setItem(49, this.manager.createItem(player, Material.BARRIER, text82(), List.of(text83()), Map.of()));
        // Slot 49 leaves the editor by opening the manager's page 0.
        holder.onClick(49, (p, e) -> this.manager.openPage(p, 0));
        // The editor is shown only after every button and handler is in place.
        player.openInventory(inventory);
    }

    /**
     * Edits the detail fields of the same session template through the setXButton helpers, each of
     * which reopens this method after a change; slot 49 returns to openItemEditor.
     */
    public void openDetailEditor(final Player player) {
        RegionTemplate config = this.manager.findSession(player);
        // As in the item editor, a missing session starts a new one and nothing is built.
        if (config == null) {
            this.manager.startSession(player);
            return;
        }
        final Inventory inventory = this.manager.createInventory(player, text84(), text85(), Map.of(text86(), config.getId()), 54);
        MenuHolder holder = (MenuHolder) inventory.getHolder();
        // Enter and leave messages use textOrDefault, so an unset message shows the fallback text
        // instead of nothing.
        inventory.setItem(10, this.manager.createItem(player, Material.OAK_SIGN, text87(), List.of(text88()), Map.of(text89(), textOrDefault(player, config.enterMessage))));
        // The continuation reopens the detail editor, not the item editor, keeping the player on
        // this page.
        holder.onClick(10, (p, e) -> this.manager.promptText(p, value -> config.enterMessage = value, () -> openDetailEditor(p)));
        inventory.setItem(11, this.manager.createItem(player, Material.SPRUCE_SIGN, text90(), List.of(text91()), Map.of(text92(), textOrDefault(player, config.leaveMessage))));
        holder.onClick(11, (p, e) -> this.manager.promptText(p, value -> config.leaveMessage = value, () -> openDetailEditor(p)));
        // Spawn coordinates are shown with Double.toString, for example 12.5 or 0.0, and written
        // back without any clamp.
        setDoubleButton(player, inventory, holder, 12, Material.MAP, text93(), Double.toString(config.spawnX), value -> config.spawnX = value);
        setDoubleButton(player, inventory, holder, 13, Material.MAP, text94(), Double.toString(config.spawnY), value -> config.spawnY = value);
        setDoubleButton(player, inventory, holder, 14, Material.MAP, text95(), Double.toString(config.spawnZ), value -> config.spawnZ = value);
        // Yaw and pitch are floats, so the prompted double is narrowed with floatValue before it
        // is stored.
        setDoubleButton(player, inventory, holder, 15, Material.CLOCK, text96(), Float.toString(config.spawnYaw), value -> config.spawnYaw = value.floatValue());
        setDoubleButton(player, inventory, holder, 16, Material.CLOCK, text97(), Float.toString(config.spawnPitch), value -> config.spawnPitch = value.floatValue());
        // Each toggle captures the flag's current value and writes its negation when clicked.
        setToggleButton(player, inventory, holder, 19, text98(), config.noDrop, value -> config.noDrop = value);
        setToggleButton(player, inventory, holder, 20, text99(), config.preventPistonPush, value -> config.preventPistonPush = value);
        setToggleButton(player, inventory, holder, 21, text100(), config.preventExplode, value -> config.preventExplode = value);
        setToggleButton(player, inventory, holder, 22, text101(), config.destroyRegionWhenExplode, value -> config.destroyRegionWhenExplode = value);
        setToggleButton(player, inventory, holder, 23, text102(), config.preventSilkTouch, value -> config.preventSilkTouch = value);
        // The place cost goes through the double prompt and, unlike the item price, is not
        // clamped.
        setDoubleButton(player, inventory, holder, 24, Material.GOLD_NUGGET, text103(), Double.toString(config.costToPlace), value -> config.costToPlace = value);
        setToggleButton(player, inventory, holder, 25, text104(), config.allowSmeltItem, value -> config.allowSmeltItem = value);
        setToggleButton(player, inventory, holder, 28, text105(), config.allowUseInCrafting, value -> config.allowUseInCrafting = value);
        setToggleButton(player, inventory, holder, 29, text106(), config.allowShiftRightBreak, value -> config.allowShiftRightBreak = value);
        setToggleButton(player, inventory, holder, 30, text107(), config.preventTeleportIn, value -> config.preventTeleportIn = value);
        setToggleButton(player, inventory, holder, 31, text108(), config.noMovingWhenTpWaiting, value -> config.noMovingWhenTpWaiting = value);
        // Integer counters are clamped to at least 0; entering -3 seconds stores 0.
        setIntButton(player, inventory, holder, 32, Material.CLOCK, text109(), Integer.toString(config.tpWaitingSeconds), value -> config.tpWaitingSeconds = Math.max(0, value.intValue()));
        setToggleButton(player, inventory, holder, 33, text110(), config.preventProtectionGet, value -> config.preventProtectionGet = value);
        setToggleButton(player, inventory, holder, 34, text111(), config.preventProtectionHome, value -> config.preventProtectionHome = value);
        setToggleButton(player, inventory, holder, 35, text112(), config.allowFlight, value -> config.allowFlight = value);
        setToggleButton(player, inventory, holder, 37, text113(), config.regionEnabled, value -> config.regionEnabled = value);
        // List fields open promptList, and the button shows only the line count, which reads 0
        // when the list is null.
        setListButton(player, inventory, holder, 38, Material.COMMAND_BLOCK, text114(), config.onRegionCreate, value -> config.onRegionCreate = value);
        setListButton(player, inventory, holder, 39, Material.CHAIN_COMMAND_BLOCK, text115(), config.onRegionDestroy, value -> config.onRegionDestroy = value);
        setToggleButton(player, inventory, holder, 40, text116(), config.locked, value -> config.locked = value);
        setListButton(player, inventory, holder, 41, Material.ARMOR_STAND, text117(), config.members, value -> config.members = value);
        setToggleButton(player, inventory, holder, 42, text118(), config.hidden, value -> config.hidden = value);
        // The tag is the one free-text field on this page that goes through the generic text
        // helper.
        setTextButton(player, inventory, holder, 43, Material.BLAZE_POWDER, text119(), config.tag, value -> config.tag = value);
        setToggleButton(player, inventory, holder, 44, text120(), config.pendingFlag, value -> config.pendingFlag = value);
        setListButton(player, inventory, holder, 45, Material.POTION, text121(), config.extraCommands, value -> config.extraCommands = value);
        setListButton(player, inventory, holder, 46, Material.SPLASH_POTION, text122(), config.extraLines, value -> config.extraLines = value);
        // useCount and maxUseCount are clamped independently; nothing here keeps useCount at or
        // below maxUseCount.
        setIntButton(player, inventory, holder, 47, Material.PLAYER_HEAD, text123(), Integer.toString(config.useCount), value -> config.useCount = Math.max(0, value.intValue()));
        setIntButton(player, inventory, holder, 48, Material.ENDER_PEARL, text124(), Integer.toString(config.maxUseCount), value -> config.maxUseCount = Math.max(0, value.intValue()));
        // Slot 49 is the way back from this page and leads to the item editor, not to the list.
        inventory.setItem(49, this.manager.createItem(player, Material.BARRIER, text125(), List.of(text126()), Map.of()));
        holder.onClick(49, (p, e) -> openItemEditor(p));
        player.openInventory(inventory);
    }

    /**
     * Routes a listing click by type: a drop click deletes, a right click copies and any other
     * click selects.
     */
    private void handleListingClick(Player player, String key, int page, ClickType click) {
        // The drop check comes first, so a click the manager counts as both drop and right click
        // deletes rather than copies.
        if (this.manager.isDropClick(click)) {
            // The page is passed so the manager can return the player to the page the entry was
            // on.
            this.manager.deleteProtection(key, player, page);
        } else if (this.manager.isRightClick(click)) {
            this.manager.copyProtection(player, key);
        } else {
            // Plain left clicks and any type not matched above select the entry.
            this.manager.selectProtection(player, key);
        }
    }

    /**
     * Builds a lime or gray dye toggle whose name and list entry are the label plus fixed
     * suffixes.
     */
    private void setToggleButton(Player player, Inventory inventory, MenuHolder holder, int slot, final String label, final boolean value, final Consumer<Boolean> action) {
        inventory.setItem(slot, this.manager.createItem(player, value ? Material.LIME_DYE : Material.GRAY_DYE, label + text127(), List.of(label + text128()), Map.of(text129(), this.manager.getStatusText(player, value))));
        holder.onClick(slot, (p, e) -> {
            // Writes the negation of the value captured when the button was built; this matches
            // the stored flag because each toggle click rebuilds the editor, refreshing every
            // captured value before the next click.
            action.accept(!value);
            // Rebuilding right after the write is what keeps the captured values current for the
            // next click.
            openDetailEditor(p);
        });
    }

    /**
     * Shows the current text or the fallback message and opens a text prompt that hands the input
     * straight to the setter.
     */
    private void setTextButton(final Player player, Inventory inventory, MenuHolder holder, int slot, Material material, final String label, final String value, final Consumer<String> action) {
        inventory.setItem(slot, this.manager.createItem(player, material, label + text130(), List.of(label + text131()), Map.of(text132(), textOrDefault(player, value))));
        holder.onClick(slot, (p, e) -> this.manager.promptText(p, action, () -> openDetailEditor(p)));
    }

    /**
     * value may be null; the count placeholder then reads 0, and the list is not read any further
     * here.
     */
    private void setListButton(final Player player, Inventory inventory, MenuHolder holder, int slot, Material material, final String label, List<String> value, final Consumer<List<String>> action) {
        inventory.setItem(slot, this.manager.createItem(player, material, label + text133(), List.of(label + text134()), Map.of(text135(), Integer.toString(value == null ? 0 : value.size()))));
        holder.onClick(slot, (p, e) -> this.manager.promptList(p, action, () -> openDetailEditor(p)));
    }

    /**
     * Takes the value already formatted as a string; the setter receives the prompted Integer and
     * applies any clamp itself.
     */
    private void setIntButton(final Player player, Inventory inventory, MenuHolder holder, int slot, Material material, final String label, final String value, final Consumer<Integer> action) {
        inventory.setItem(slot, this.manager.createItem(player, material, label + text136(), List.of(label + text137()), Map.of(text138(), value)));
        holder.onClick(slot, (p, e) -> this.manager.promptInteger(p, action, () -> openDetailEditor(p)));
    }

    /**
     * Same as setIntButton but with promptDouble; callers decide whether to narrow the result to
     * float.
     */
    private void setDoubleButton(final Player player, Inventory inventory, MenuHolder holder, int slot, Material material, final String label, final String value, final Consumer<Double> action) {
        inventory.setItem(slot, this.manager.createItem(player, material, label + text139(), List.of(label + text140()), Map.of(text141(), value)));
        holder.onClick(slot, (p, e) -> this.manager.promptDouble(p, action, () -> openDetailEditor(p)));
    }

    /**
     * Returns the value unless it is null or blank, in which case the player's message for key
     * text142() is returned instead.
     */
    private String textOrDefault(Player player, String value) {
        // isBlank treats whitespace-only text as unset: "   " yields the fallback message, while "
        // a " is returned unchanged.
        return (value == null || value.isBlank()) ? this.manager.getMessages().getMessage(player, text142()) : value;
    }

    /**
     * Addition binds tighter than XOR, so this is (5420 + 20103) = 25523, XOR the constant, XOR
     * the hash of the fully qualified class name; renaming or moving the class changes the seed
     * and with it every string decodeSite produces. Static initializers run in source order, so
     * this is set before the static block further down.
     */
    private static int seed = 5420 + 20103 ^ 0x752c6763 ^ ShopMenu.class.getName().hashCode();

    // Bootstrap that XOR-decodes a masked string constant into a constant call site.
    private static CallSite decodeSite(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
        // Works on a copy of the encoded characters; the argument string itself is left as it is.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // One key shared by every position: length times lengthFactor, so 5 characters with factor
        // 29 give 145.
        int lengthKey = length * lengthFactor;
        for (int i = 0; i < length; i++) {
            // Multiplication and shift bind tighter than XOR, so each char is XORed with seed, i *
            // multiplier, i >> shift and lengthKey; for i = 3, multiplier 6 and shift 4 the middle
            // terms are 18 and 0. The compound assignment keeps only the low 16 bits, so only the
            // low half of seed affects the result.
            chars[i] ^= seed ^ i * multiplier ^ i >> shift ^ lengthKey;
        }
        String decoded = new String(chars);
        // The ConstantCallSite's target takes no arguments and returns the string, which matches
        // stringSupplierType and so passes the type check in CallSiteCache.link.
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Cell 0; supplies the static initializer's exception message, with multiplier 8, shift 2 and
     * length factor 10.
     */
    private static String text0() {
        CallSiteCache cached = CallSiteCache.cells.get(0);
        if (cached == null) try {
            cached = CallSiteCache.store(0, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 2, 10), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(0, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Looks up decodeSite once and caches the handle in cell 1, which every accessor shares.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache handle = CallSiteCache.cells.get(1);
        // Only the first caller, or threads racing it, attempt the lookup; store keeps whichever
        // finishes first.
        if (handle == null) try {
            handle = CallSiteCache.store(1, MethodHandles.lookup().findStatic(ShopMenu.class, "decodeSite", bootstrapType()), null);
        } catch (ReflectiveOperationException exception) {
            handle = CallSiteCache.store(1, null, CallSiteCache.toLinkageError(exception));
        } catch (LinkageError error) {
            handle = CallSiteCache.store(1, null, error);
        }
        // Throws the cached error, if any, on every call, so a failed lookup makes every accessor
        // fail the same way.
        return (MethodHandle) handle.get();
    }

    /**
     * Must match decodeSite's parameter list exactly: Lookup, String, MethodType, String and three
     * ints, returning CallSite; otherwise findStatic fails.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE});
    }

    /**
     * The no-argument String type every linked site must have; link compares each site's target
     * against it.
     */
    private static MethodType stringSupplierType() {
        return MethodType.methodType(String.class, new Class<?>[0]);
    }

    /**
     * Cell 2; second argument to createInventory in openListPage, with multiplier 6, shift 4 and
     * length factor 29.
     */
    private static String text1() {
        // textN uses cell N + 1 for N of 1 or more, cell 0 belongs to text0 and cell 1 holds the
        // bootstrap handle, so the 144 cells cover text0 to text142.
        CallSiteCache cached = CallSiteCache.cells.get(2);
        // Links only on first use; later calls reuse the cached site or cached error.
        if (cached == null) try {
            // Passes the lookup, a name decodeSite ignores, the ()String type, the encoded text
            // and the three key numbers, in decodeSite's parameter order.
            cached = CallSiteCache.store(2, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 4, 29), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(2, null, error);
        }
        try {
            // invokeExact needs the call to match ()String exactly, which the String cast and the
            // empty argument list provide.
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            // Any throwable from the cache or the call escapes unchecked through rethrow; a cached
            // LinkageError surfaces here from get().
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 3; third argument to createInventory in openListPage, with multiplier 3, shift 4 and
     * length factor 9.
     */
    private static String text2() {
        CallSiteCache cached = CallSiteCache.cells.get(3);
        if (cached == null) try {
            cached = CallSiteCache.store(3, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 4, 9), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(3, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 4; placeholder key paired with the 1-based page number in openListPage, with multiplier
     * 13, shift 2 and length factor 2.
     */
    private static String text3() {
        CallSiteCache cached = CallSiteCache.cells.get(4);
        if (cached == null) try {
            cached = CallSiteCache.store(4, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 2, 2), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(4, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 5; name argument of every listing item, with multiplier 9, shift 1 and length factor
     * 23.
     */
    private static String text4() {
        CallSiteCache cached = CallSiteCache.cells.get(5);
        if (cached == null) try {
            cached = CallSiteCache.store(5, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 9, 1, 23), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(5, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 6; single list entry of every listing item, with multiplier 5, shift 3 and length
     * factor 26.
     */
    private static String text5() {
        CallSiteCache cached = CallSiteCache.cells.get(6);
        if (cached == null) try {
            cached = CallSiteCache.store(6, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 3, 26), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(6, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 7; placeholder key paired with config.getName(), with multiplier 10, shift 2 and length
     * factor 23.
     */
    private static String text6() {
        CallSiteCache cached = CallSiteCache.cells.get(7);
        if (cached == null) try {
            cached = CallSiteCache.store(7, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 10, 2, 23), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(7, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 8; placeholder key paired with the display name, with multiplier 12, shift 3 and length
     * factor 9.
     */
    private static String text7() {
        CallSiteCache cached = CallSiteCache.cells.get(8);
        if (cached == null) try {
            cached = CallSiteCache.store(8, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 3, 9), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(8, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 9; placeholder key paired with the max limit, with multiplier 7, shift 5 and length
     * factor 26.
     */
    private static String text8() {
        CallSiteCache cached = CallSiteCache.cells.get(9);
        if (cached == null) try {
            cached = CallSiteCache.store(9, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 5, 26), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(9, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 10; placeholder key paired with the material name, with multiplier 11, shift 3 and
     * length factor 28.
     */
    private static String text9() {
        CallSiteCache cached = CallSiteCache.cells.get(10);
        if (cached == null) try {
            cached = CallSiteCache.store(10, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 3, 28), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(10, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 11; placeholder key paired with the shop price, with multiplier 4, shift 5 and length
     * factor 26.
     */
    private static String text10() {
        CallSiteCache cached = CallSiteCache.cells.get(11);
        if (cached == null) try {
            cached = CallSiteCache.store(11, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 4, 5, 26), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(11, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 12; name of the previous-page arrow in slot 45, with multiplier 3, shift 6 and length
     * factor 27; shift 6 leaves i >> 6 at 0 for the first 64 characters.
     */
    private static String text11() {
        CallSiteCache cached = CallSiteCache.cells.get(12);
        if (cached == null) try {
            cached = CallSiteCache.store(12, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 6, 27), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(12, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 13; list entry of the previous-page arrow, with multiplier 10, shift 6 and length
     * factor 16.
     */
    private static String text12() {
        CallSiteCache cached = CallSiteCache.cells.get(13);
        if (cached == null) try {
            cached = CallSiteCache.store(13, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 10, 6, 16), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(13, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 14; name of the anvil button in slot 47, with multiplier 7, shift 6 and length factor
     * 11.
     */
    private static String text13() {
        CallSiteCache cached = CallSiteCache.cells.get(14);
        if (cached == null) try {
            cached = CallSiteCache.store(14, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 6, 11), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(14, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 15; list entry of the anvil button, with multiplier 3, shift 4 and length factor 22.
     */
    private static String text14() {
        CallSiteCache cached = CallSiteCache.cells.get(15);
        if (cached == null) try {
            cached = CallSiteCache.store(15, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 4, 22), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(15, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 16; name of the close button in slot 49, with multiplier 13, shift 1 and length factor
     * 25.
     */
    private static String text15() {
        CallSiteCache cached = CallSiteCache.cells.get(16);
        if (cached == null) try {
            cached = CallSiteCache.store(16, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 1, 25), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(16, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 17; list entry of the close button, with multiplier 5, shift 2 and length factor 29.
     */
    private static String text16() {
        CallSiteCache cached = CallSiteCache.cells.get(17);
        if (cached == null) try {
            cached = CallSiteCache.store(17, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 2, 29), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(17, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 18; name of the reload button in slot 51, with multiplier 4, shift 1 and length factor
     * 27.
     */
    private static String text17() {
        CallSiteCache cached = CallSiteCache.cells.get(18);
        if (cached == null) try {
            cached = CallSiteCache.store(18, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 4, 1, 27), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(18, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 19; list entry of the reload button, with multiplier 12, shift 3 and length factor 6.
     */
    private static String text18() {
        CallSiteCache cached = CallSiteCache.cells.get(19);
        if (cached == null) try {
            cached = CallSiteCache.store(19, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 3, 6), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(19, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 20; name of the next-page arrow in slot 53, with multiplier 12, shift 6 and length
     * factor 23.
     */
    private static String text19() {
        CallSiteCache cached = CallSiteCache.cells.get(20);
        if (cached == null) try {
            cached = CallSiteCache.store(20, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 6, 23), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(20, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 21; list entry of the next-page arrow, with multiplier 3, shift 3 and length factor 29.
     */
    private static String text20() {
        CallSiteCache cached = CallSiteCache.cells.get(21);
        if (cached == null) try {
            cached = CallSiteCache.store(21, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 3, 29), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(21, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 22; second argument to createInventory in openItemEditor, with multiplier 12, shift 6
     * and length factor 26.
     */
    private static String text21() {
        CallSiteCache cached = CallSiteCache.cells.get(22);
        if (cached == null) try {
            cached = CallSiteCache.store(22, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 6, 26), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(22, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 23; third argument to createInventory in openItemEditor, with multiplier 8, shift 2 and
     * length factor 28.
     */
    private static String text22() {
        CallSiteCache cached = CallSiteCache.cells.get(23);
        if (cached == null) try {
            cached = CallSiteCache.store(23, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 2, 28), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(23, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 24; placeholder key paired with the template id in the item editor's inventory, with
     * multiplier 9, shift 6 and length factor 11.
     */
    private static String text23() {
        CallSiteCache cached = CallSiteCache.cells.get(24);
        if (cached == null) try {
            cached = CallSiteCache.store(24, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 9, 6, 11), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(24, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 25; name of the paper button in slot 10, with multiplier 6, shift 5 and length factor
     * 2.
     */
    private static String text24() {
        CallSiteCache cached = CallSiteCache.cells.get(25);
        if (cached == null) try {
            cached = CallSiteCache.store(25, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 5, 2), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(25, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 26; list entry of the paper button, with multiplier 7, shift 4 and length factor 4.
     */
    private static String text25() {
        CallSiteCache cached = CallSiteCache.cells.get(26);
        if (cached == null) try {
            cached = CallSiteCache.store(26, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 4, 4), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(26, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 27; placeholder key paired with the id on the paper button, with multiplier 6, shift 3
     * and length factor 15.
     */
    private static String text26() {
        CallSiteCache cached = CallSiteCache.cells.get(27);
        if (cached == null) try {
            cached = CallSiteCache.store(27, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 3, 15), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(27, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 28; name of the title button in slot 11, with multiplier 10, shift 2 and length factor
     * 17.
     */
    private static String text27() {
        CallSiteCache cached = CallSiteCache.cells.get(28);
        if (cached == null) try {
            cached = CallSiteCache.store(28, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 10, 2, 17), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(28, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 29; list entry of the title button, with multiplier 2, shift 3 and length factor 20.
     */
    private static String text28() {
        CallSiteCache cached = CallSiteCache.cells.get(29);
        if (cached == null) try {
            cached = CallSiteCache.store(29, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 3, 20), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(29, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 30; placeholder key paired with getTitle(), with multiplier 2, shift 6 and length
     * factor 26.
     */
    private static String text29() {
        CallSiteCache cached = CallSiteCache.cells.get(30);
        if (cached == null) try {
            cached = CallSiteCache.store(30, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 6, 26), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(30, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 31; name of the description button in slot 12, with multiplier 13, shift 1 and length
     * factor 25.
     */
    private static String text30() {
        CallSiteCache cached = CallSiteCache.cells.get(31);
        if (cached == null) try {
            cached = CallSiteCache.store(31, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 1, 25), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(31, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 32; list entry of the description button, with multiplier 5, shift 5 and length factor
     * 25.
     */
    private static String text31() {
        CallSiteCache cached = CallSiteCache.cells.get(32);
        if (cached == null) try {
            cached = CallSiteCache.store(32, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 5, 25), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(32, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 33; placeholder key paired with the description or its fallback, with multiplier 11,
     * shift 3 and length factor 22.
     */
    private static String text32() {
        CallSiteCache cached = CallSiteCache.cells.get(33);
        if (cached == null) try {
            cached = CallSiteCache.store(33, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 3, 22), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(33, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 34; name of the minLevel button in slot 13, with multiplier 11, shift 2 and length
     * factor 27.
     */
    private static String text33() {
        CallSiteCache cached = CallSiteCache.cells.get(34);
        if (cached == null) try {
            cached = CallSiteCache.store(34, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 2, 27), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(34, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 35; list entry of the minLevel button, with multiplier 1, shift 2 and length factor 15.
     */
    private static String text34() {
        CallSiteCache cached = CallSiteCache.cells.get(35);
        if (cached == null) try {
            cached = CallSiteCache.store(35, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 2, 15), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(35, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 36; placeholder key paired with minLevel, with multiplier 10, shift 2 and length factor
     * 18.
     */
    private static String text35() {
        CallSiteCache cached = CallSiteCache.cells.get(36);
        if (cached == null) try {
            cached = CallSiteCache.store(36, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 10, 2, 18), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(36, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 37; name of the material picker in slot 14, with multiplier 10, shift 3 and length
     * factor 8.
     */
    private static String text36() {
        CallSiteCache cached = CallSiteCache.cells.get(37);
        if (cached == null) try {
            cached = CallSiteCache.store(37, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 10, 3, 8), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(37, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 38; list entry of the material picker, with multiplier 11, shift 1 and length factor
     * 14.
     */
    private static String text37() {
        CallSiteCache cached = CallSiteCache.cells.get(38);
        if (cached == null) try {
            cached = CallSiteCache.store(38, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 1, 14), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(38, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 39; placeholder key paired with the material name, with multiplier 9, shift 6 and
     * length factor 24.
     */
    private static String text38() {
        CallSiteCache cached = CallSiteCache.cells.get(39);
        if (cached == null) try {
            cached = CallSiteCache.store(39, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 9, 6, 24), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(39, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 40; name of the display-name button in slot 15, with multiplier 14, shift 4 and length
     * factor 4.
     */
    private static String text39() {
        CallSiteCache cached = CallSiteCache.cells.get(40);
        if (cached == null) try {
            cached = CallSiteCache.store(40, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 14, 4, 4), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(40, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 41; list entry of the display-name button, with multiplier 3, shift 1 and length factor
     * 21.
     */
    private static String text40() {
        CallSiteCache cached = CallSiteCache.cells.get(41);
        if (cached == null) try {
            cached = CallSiteCache.store(41, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 1, 21), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(41, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 42; placeholder key paired with the display name or its fallback, with multiplier 5,
     * shift 5 and length factor 3.
     */
    private static String text41() {
        CallSiteCache cached = CallSiteCache.cells.get(42);
        if (cached == null) try {
            cached = CallSiteCache.store(42, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 5, 3), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(42, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 43; name of the lore button in slot 16, with multiplier 13, shift 6 and length factor
     * 17.
     */
    private static String text42() {
        CallSiteCache cached = CallSiteCache.cells.get(43);
        if (cached == null) try {
            cached = CallSiteCache.store(43, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 6, 17), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(43, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 44; list entry of the lore button, with multiplier 12, shift 2 and length factor 15.
     */
    private static String text43() {
        CallSiteCache cached = CallSiteCache.cells.get(44);
        if (cached == null) try {
            cached = CallSiteCache.store(44, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 2, 15), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(44, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 45; placeholder key paired with the lore line count, with multiplier 7, shift 5 and
     * length factor 2.
     */
    private static String text44() {
        CallSiteCache cached = CallSiteCache.cells.get(45);
        if (cached == null) try {
            cached = CallSiteCache.store(45, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 5, 2), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(45, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 46; name of the permission button in slot 19, with multiplier 3, shift 3 and length
     * factor 12.
     */
    private static String text45() {
        CallSiteCache cached = CallSiteCache.cells.get(46);
        if (cached == null) try {
            cached = CallSiteCache.store(46, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 3, 12), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(46, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 47; list entry of the permission button, with multiplier 7, shift 2 and length factor
     * 1, so lengthKey equals the length itself.
     */
    private static String text46() {
        CallSiteCache cached = CallSiteCache.cells.get(47);
        if (cached == null) try {
            cached = CallSiteCache.store(47, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 2, 1), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(47, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 48; placeholder key paired with the permission or its fallback, with multiplier 13,
     * shift 2 and length factor 20.
     */
    private static String text47() {
        CallSiteCache cached = CallSiteCache.cells.get(48);
        if (cached == null) try {
            cached = CallSiteCache.store(48, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 2, 20), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(48, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 49; the keyword that, typed at the permission prompt in any case, clears the
     * permission; multiplier 4, shift 5 and length factor 30.
     */
    private static String text48() {
        CallSiteCache cached = CallSiteCache.cells.get(49);
        if (cached == null) try {
            cached = CallSiteCache.store(49, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 4, 5, 30), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(49, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 50; name of the allowBreak toggle in slot 20, with multiplier 7, shift 1 and length
     * factor 17.
     */
    private static String text49() {
        CallSiteCache cached = CallSiteCache.cells.get(50);
        if (cached == null) try {
            cached = CallSiteCache.store(50, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 1, 17), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(50, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 51; list entry of the allowBreak toggle, with multiplier 9, shift 2 and length factor
     * 22.
     */
    private static String text50() {
        CallSiteCache cached = CallSiteCache.cells.get(51);
        if (cached == null) try {
            cached = CallSiteCache.store(51, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 9, 2, 22), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(51, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 52; placeholder key paired with the allowBreak status, with multiplier 13, shift 4 and
     * length factor 1.
     */
    private static String text51() {
        CallSiteCache cached = CallSiteCache.cells.get(52);
        if (cached == null) try {
            cached = CallSiteCache.store(52, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 4, 1), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(52, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 53; name of the allowInteract toggle in slot 21, with multiplier 13, shift 1 and length
     * factor 6.
     */
    private static String text52() {
        CallSiteCache cached = CallSiteCache.cells.get(53);
        if (cached == null) try {
            cached = CallSiteCache.store(53, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 1, 6), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(53, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 54; list entry of the allowInteract toggle, with multiplier 7, shift 3 and length
     * factor 2.
     */
    private static String text53() {
        CallSiteCache cached = CallSiteCache.cells.get(54);
        if (cached == null) try {
            cached = CallSiteCache.store(54, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 3, 2), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(54, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 55; placeholder key paired with the allowInteract status, with multiplier 9, shift 1
     * and length factor 29.
     */
    private static String text54() {
        CallSiteCache cached = CallSiteCache.cells.get(55);
        if (cached == null) try {
            cached = CallSiteCache.store(55, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 9, 1, 29), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(55, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 56; name of the allowPlace toggle in slot 22, with multiplier 5, shift 1 and length
     * factor 11.
     */
    private static String text55() {
        CallSiteCache cached = CallSiteCache.cells.get(56);
        if (cached == null) try {
            cached = CallSiteCache.store(56, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 1, 11), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(56, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 57; list entry of the allowPlace toggle, with multiplier 1, shift 3 and length factor
     * 2.
     */
    private static String text56() {
        CallSiteCache cached = CallSiteCache.cells.get(57);
        if (cached == null) try {
            cached = CallSiteCache.store(57, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 3, 2), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(57, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 58; placeholder key paired with the allowPlace status, with multiplier 2, shift 2 and
     * length factor 2.
     */
    private static String text57() {
        CallSiteCache cached = CallSiteCache.cells.get(58);
        if (cached == null) try {
            cached = CallSiteCache.store(58, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 2, 2), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(58, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 59; name of the glint toggle in slot 23, with multiplier 1, shift 2 and length factor
     * 11.
     */
    private static String text58() {
        CallSiteCache cached = CallSiteCache.cells.get(59);
        if (cached == null) try {
            cached = CallSiteCache.store(59, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 2, 11), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(59, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 60; list entry of the glint toggle, with multiplier 1, shift 4 and length factor 30.
     */
    private static String text59() {
        CallSiteCache cached = CallSiteCache.cells.get(60);
        if (cached == null) try {
            cached = CallSiteCache.store(60, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 4, 30), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(60, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 61; placeholder key paired with the enchantedEffect status, with multiplier 1, shift 1
     * and length factor 27.
     */
    private static String text60() {
        CallSiteCache cached = CallSiteCache.cells.get(61);
        if (cached == null) try {
            cached = CallSiteCache.store(61, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 1, 27), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(61, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 62; name of the custom model data button in slot 24, with multiplier 1, shift 6 and
     * length factor 14.
     */
    private static String text61() {
        CallSiteCache cached = CallSiteCache.cells.get(62);
        if (cached == null) try {
            cached = CallSiteCache.store(62, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 6, 14), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(62, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 63; list entry of the custom model data button, with multiplier 4, shift 3 and length
     * factor 12.
     */
    private static String text62() {
        CallSiteCache cached = CallSiteCache.cells.get(63);
        if (cached == null) try {
            cached = CallSiteCache.store(63, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 4, 3, 12), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(63, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 64; placeholder key paired with customModelData, with multiplier 5, shift 3 and length
     * factor 19.
     */
    private static String text63() {
        CallSiteCache cached = CallSiteCache.cells.get(64);
        if (cached == null) try {
            cached = CallSiteCache.store(64, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 3, 19), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(64, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 65; name of the price button in slot 25, with multiplier 9, shift 3 and length factor
     * 30.
     */
    private static String text64() {
        CallSiteCache cached = CallSiteCache.cells.get(65);
        if (cached == null) try {
            cached = CallSiteCache.store(65, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 9, 3, 30), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(65, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 66; list entry of the price button, with multiplier 9, shift 2 and length factor 28.
     */
    private static String text65() {
        CallSiteCache cached = CallSiteCache.cells.get(66);
        if (cached == null) try {
            cached = CallSiteCache.store(66, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 9, 2, 28), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(66, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 67; placeholder key paired with the price, with multiplier 1, shift 4 and length factor
     * 21.
     */
    private static String text66() {
        CallSiteCache cached = CallSiteCache.cells.get(67);
        if (cached == null) try {
            cached = CallSiteCache.store(67, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 4, 21), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(67, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 68; name of the lever button in slot 28 that opens the confirm menu, with multiplier
     * 13, shift 1 and length factor 3.
     */
    private static String text67() {
        CallSiteCache cached = CallSiteCache.cells.get(68);
        if (cached == null) try {
            cached = CallSiteCache.store(68, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 1, 3), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(68, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 69; list entry of the lever button, with multiplier 8, shift 1 and length factor 22.
     */
    private static String text68() {
        CallSiteCache cached = CallSiteCache.cells.get(69);
        if (cached == null) try {
            cached = CallSiteCache.store(69, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 1, 22), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(69, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 70; name of the chest button in slot 29 that opens the settings menu, with multiplier
     * 6, shift 5 and length factor 22.
     */
    private static String text69() {
        CallSiteCache cached = CallSiteCache.cells.get(70);
        if (cached == null) try {
            cached = CallSiteCache.store(70, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 5, 22), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(70, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 71; list entry of the chest button, with multiplier 7, shift 1 and length factor 22.
     */
    private static String text70() {
        CallSiteCache cached = CallSiteCache.cells.get(71);
        if (cached == null) try {
            cached = CallSiteCache.store(71, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 1, 22), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(71, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 72; name of the comparator button in slot 30, with multiplier 13, shift 2 and length
     * factor 27.
     */
    private static String text71() {
        CallSiteCache cached = CallSiteCache.cells.get(72);
        if (cached == null) try {
            cached = CallSiteCache.store(72, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 2, 27), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(72, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 73; list entry of the comparator button, with multiplier 6, shift 4 and length factor
     * 3.
     */
    private static String text72() {
        CallSiteCache cached = CallSiteCache.cells.get(73);
        if (cached == null) try {
            cached = CallSiteCache.store(73, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 4, 3), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(73, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 74; name of the emerald block button in slot 32, with multiplier 13, shift 5 and length
     * factor 13.
     */
    private static String text73() {
        CallSiteCache cached = CallSiteCache.cells.get(74);
        if (cached == null) try {
            cached = CallSiteCache.store(74, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 5, 13), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(74, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 75; list entry of the emerald block button, with multiplier 2, shift 1 and length
     * factor 12.
     */
    private static String text74() {
        CallSiteCache cached = CallSiteCache.cells.get(75);
        if (cached == null) try {
            cached = CallSiteCache.store(75, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 1, 12), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(75, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 76; name of the cartography table button in slot 33, with multiplier 13, shift 5 and
     * length factor 14.
     */
    private static String text75() {
        CallSiteCache cached = CallSiteCache.cells.get(76);
        if (cached == null) try {
            cached = CallSiteCache.store(76, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 5, 14), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(76, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 77; list entry of the cartography table button, with multiplier 7, shift 1 and length
     * factor 22.
     */
    private static String text76() {
        CallSiteCache cached = CallSiteCache.cells.get(77);
        if (cached == null) try {
            cached = CallSiteCache.store(77, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 1, 22), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(77, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 78; name of the TNT button in slot 34, with multiplier 2, shift 3 and length factor 28.
     */
    private static String text77() {
        CallSiteCache cached = CallSiteCache.cells.get(78);
        if (cached == null) try {
            cached = CallSiteCache.store(78, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 3, 28), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(78, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 79; list entry of the TNT button, with multiplier 12, shift 5 and length factor 2.
     */
    private static String text78() {
        CallSiteCache cached = CallSiteCache.cells.get(79);
        if (cached == null) try {
            cached = CallSiteCache.store(79, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 5, 2), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(79, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 80; placeholder key paired with the id on the TNT button, with multiplier 1, shift 2
     * and length factor 9.
     */
    private static String text79() {
        CallSiteCache cached = CallSiteCache.cells.get(80);
        if (cached == null) try {
            cached = CallSiteCache.store(80, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 2, 9), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(80, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 81; name of the item editor's reload button in slot 40, with multiplier 5, shift 1 and
     * length factor 8.
     */
    private static String text80() {
        CallSiteCache cached = CallSiteCache.cells.get(81);
        if (cached == null) try {
            cached = CallSiteCache.store(81, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 1, 8), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(81, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 82; list entry of that reload button, with multiplier 12, shift 3 and length factor 3.
     */
    private static String text81() {
        CallSiteCache cached = CallSiteCache.cells.get(82);
        if (cached == null) try {
            cached = CallSiteCache.store(82, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 3, 3), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(82, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 83; name of the item editor's slot-49 button, with multiplier 2, shift 6 and length
     * factor 26.
     */
    private static String text82() {
        CallSiteCache cached = CallSiteCache.cells.get(83);
        if (cached == null) try {
            cached = CallSiteCache.store(83, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 6, 26), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(83, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 84; list entry of that slot-49 button, with multiplier 8, shift 4 and length factor 9.
     */
    private static String text83() {
        CallSiteCache cached = CallSiteCache.cells.get(84);
        if (cached == null) try {
            cached = CallSiteCache.store(84, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 4, 9), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(84, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 85; second argument to createInventory in openDetailEditor, with multiplier 13, shift 1
     * and length factor 11.
     */
    private static String text84() {
        CallSiteCache cached = CallSiteCache.cells.get(85);
        if (cached == null) try {
            cached = CallSiteCache.store(85, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 1, 11), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(85, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 86; third argument to createInventory in openDetailEditor, with multiplier 10, shift 6
     * and length factor 9.
     */
    private static String text85() {
        CallSiteCache cached = CallSiteCache.cells.get(86);
        if (cached == null) try {
            cached = CallSiteCache.store(86, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 10, 6, 9), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(86, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 87; placeholder key paired with the template id in the detail editor's inventory, with
     * multiplier 10, shift 5 and length factor 23.
     */
    private static String text86() {
        CallSiteCache cached = CallSiteCache.cells.get(87);
        if (cached == null) try {
            cached = CallSiteCache.store(87, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 10, 5, 23), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(87, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 88; name of the enter-message button in slot 10, with multiplier 8, shift 6 and length
     * factor 5.
     */
    private static String text87() {
        CallSiteCache cached = CallSiteCache.cells.get(88);
        if (cached == null) try {
            cached = CallSiteCache.store(88, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 6, 5), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(88, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 89; list entry of the enter-message button, with multiplier 7, shift 4 and length
     * factor 7.
     */
    private static String text88() {
        CallSiteCache cached = CallSiteCache.cells.get(89);
        if (cached == null) try {
            cached = CallSiteCache.store(89, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 4, 7), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(89, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 90; placeholder key paired with the enter message or its fallback, with multiplier 12,
     * shift 2 and length factor 6.
     */
    private static String text89() {
        CallSiteCache cached = CallSiteCache.cells.get(90);
        if (cached == null) try {
            cached = CallSiteCache.store(90, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 2, 6), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(90, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 91; name of the leave-message button in slot 11, with multiplier 4, shift 5 and length
     * factor 28.
     */
    private static String text90() {
        CallSiteCache cached = CallSiteCache.cells.get(91);
        if (cached == null) try {
            cached = CallSiteCache.store(91, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 4, 5, 28), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(91, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 92; list entry of the leave-message button, with multiplier 11, shift 6 and length
     * factor 5.
     */
    private static String text91() {
        CallSiteCache cached = CallSiteCache.cells.get(92);
        if (cached == null) try {
            cached = CallSiteCache.store(92, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 6, 5), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(92, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 93; placeholder key paired with the leave message or its fallback, with multiplier 3,
     * shift 1 and length factor 13.
     */
    private static String text92() {
        CallSiteCache cached = CallSiteCache.cells.get(93);
        if (cached == null) try {
            cached = CallSiteCache.store(93, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 1, 13), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(93, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 94; label for spawnX in slot 12, prefixed to the double-button suffixes, with
     * multiplier 5, shift 6 and length factor 26.
     */
    private static String text93() {
        CallSiteCache cached = CallSiteCache.cells.get(94);
        if (cached == null) try {
            cached = CallSiteCache.store(94, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 6, 26), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(94, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 95; label for spawnY in slot 13, with multiplier 2, shift 5 and length factor 15.
     */
    private static String text94() {
        CallSiteCache cached = CallSiteCache.cells.get(95);
        if (cached == null) try {
            cached = CallSiteCache.store(95, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 5, 15), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(95, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 96; label for spawnZ in slot 14, with multiplier 6, shift 1 and length factor 7.
     */
    private static String text95() {
        CallSiteCache cached = CallSiteCache.cells.get(96);
        if (cached == null) try {
            cached = CallSiteCache.store(96, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 1, 7), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(96, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 97; label for spawnYaw in slot 15, with multiplier 11, shift 4 and length factor 22.
     */
    private static String text96() {
        CallSiteCache cached = CallSiteCache.cells.get(97);
        if (cached == null) try {
            cached = CallSiteCache.store(97, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 4, 22), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(97, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 98; label for spawnPitch in slot 16, with multiplier 3, shift 5 and length factor 7.
     */
    private static String text97() {
        CallSiteCache cached = CallSiteCache.cells.get(98);
        if (cached == null) try {
            cached = CallSiteCache.store(98, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 5, 7), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(98, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 99; label for the noDrop toggle in slot 19, prefixed to the toggle suffixes, with
     * multiplier 12, shift 5 and length factor 25.
     */
    private static String text98() {
        CallSiteCache cached = CallSiteCache.cells.get(99);
        if (cached == null) try {
            cached = CallSiteCache.store(99, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 5, 25), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(99, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 100; label for preventPistonPush in slot 20, with multiplier 6, shift 3 and length
     * factor 24.
     */
    private static String text99() {
        CallSiteCache cached = CallSiteCache.cells.get(100);
        if (cached == null) try {
            cached = CallSiteCache.store(100, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 3, 24), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(100, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 101; label for preventExplode in slot 21, with multiplier 12, shift 4 and length factor
     * 29.
     */
    private static String text100() {
        CallSiteCache cached = CallSiteCache.cells.get(101);
        if (cached == null) try {
            cached = CallSiteCache.store(101, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 4, 29), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(101, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 102; label for destroyRegionWhenExplode in slot 22, with multiplier 6, shift 4 and
     * length factor 14.
     */
    private static String text101() {
        CallSiteCache cached = CallSiteCache.cells.get(102);
        if (cached == null) try {
            cached = CallSiteCache.store(102, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 6, 4, 14), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(102, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 103; label for preventSilkTouch in slot 23, with multiplier 11, shift 5 and length
     * factor 10.
     */
    private static String text102() {
        CallSiteCache cached = CallSiteCache.cells.get(103);
        if (cached == null) try {
            cached = CallSiteCache.store(103, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 5, 10), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(103, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 104; label for costToPlace in slot 24, with multiplier 13, shift 3 and length factor
     * 13.
     */
    private static String text103() {
        CallSiteCache cached = CallSiteCache.cells.get(104);
        if (cached == null) try {
            cached = CallSiteCache.store(104, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 3, 13), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(104, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 105; label for allowSmeltItem in slot 25, with multiplier 1, shift 4 and length factor
     * 15.
     */
    private static String text104() {
        CallSiteCache cached = CallSiteCache.cells.get(105);
        if (cached == null) try {
            cached = CallSiteCache.store(105, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 4, 15), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(105, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 106; label for allowUseInCrafting in slot 28, with multiplier 7, shift 1 and length
     * factor 10.
     */
    private static String text105() {
        CallSiteCache cached = CallSiteCache.cells.get(106);
        if (cached == null) try {
            cached = CallSiteCache.store(106, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 1, 10), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(106, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 107; label for allowShiftRightBreak in slot 29, with multiplier 14, shift 4 and length
     * factor 5.
     */
    private static String text106() {
        CallSiteCache cached = CallSiteCache.cells.get(107);
        if (cached == null) try {
            cached = CallSiteCache.store(107, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 14, 4, 5), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(107, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 108; label for preventTeleportIn in slot 30, with multiplier 2, shift 3 and length
     * factor 1.
     */
    private static String text107() {
        CallSiteCache cached = CallSiteCache.cells.get(108);
        if (cached == null) try {
            cached = CallSiteCache.store(108, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 3, 1), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(108, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 109; label for noMovingWhenTpWaiting in slot 31, with multiplier 1, shift 6 and length
     * factor 28.
     */
    private static String text108() {
        CallSiteCache cached = CallSiteCache.cells.get(109);
        if (cached == null) try {
            cached = CallSiteCache.store(109, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 6, 28), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(109, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 110; label for tpWaitingSeconds in slot 32, with multiplier 5, shift 5 and length
     * factor 3.
     */
    private static String text109() {
        CallSiteCache cached = CallSiteCache.cells.get(110);
        if (cached == null) try {
            cached = CallSiteCache.store(110, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 5, 3), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(110, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 111; label for preventProtectionGet in slot 33, with multiplier 7, shift 6 and length
     * factor 3.
     */
    private static String text110() {
        CallSiteCache cached = CallSiteCache.cells.get(111);
        if (cached == null) try {
            cached = CallSiteCache.store(111, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 6, 3), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(111, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 112; label for preventProtectionHome in slot 34, with multiplier 9, shift 1 and length
     * factor 1.
     */
    private static String text111() {
        CallSiteCache cached = CallSiteCache.cells.get(112);
        if (cached == null) try {
            cached = CallSiteCache.store(112, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 9, 1, 1), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(112, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 113; label for allowFlight in slot 35, with multiplier 1, shift 1 and length factor 8.
     */
    private static String text112() {
        CallSiteCache cached = CallSiteCache.cells.get(113);
        if (cached == null) try {
            cached = CallSiteCache.store(113, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 1, 8), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(113, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 114; label for regionEnabled in slot 37, with multiplier 10, shift 5 and length factor
     * 13.
     */
    private static String text113() {
        CallSiteCache cached = CallSiteCache.cells.get(114);
        if (cached == null) try {
            cached = CallSiteCache.store(114, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 10, 5, 13), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(114, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 115; label for the onRegionCreate list in slot 38, with multiplier 11, shift 1 and
     * length factor 2.
     */
    private static String text114() {
        CallSiteCache cached = CallSiteCache.cells.get(115);
        if (cached == null) try {
            cached = CallSiteCache.store(115, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 1, 2), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(115, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 116; label for the onRegionDestroy list in slot 39, with multiplier 3, shift 2 and
     * length factor 7.
     */
    private static String text115() {
        CallSiteCache cached = CallSiteCache.cells.get(116);
        if (cached == null) try {
            cached = CallSiteCache.store(116, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 2, 7), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(116, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 117; label for the locked toggle in slot 40, with multiplier 1, shift 6 and length
     * factor 18.
     */
    private static String text116() {
        CallSiteCache cached = CallSiteCache.cells.get(117);
        if (cached == null) try {
            cached = CallSiteCache.store(117, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 6, 18), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(117, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 118; label for the members list in slot 41, with multiplier 1, shift 6 and length
     * factor 16.
     */
    private static String text117() {
        CallSiteCache cached = CallSiteCache.cells.get(118);
        if (cached == null) try {
            cached = CallSiteCache.store(118, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 6, 16), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(118, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 119; label for the hidden toggle in slot 42, with multiplier 11, shift 4 and length
     * factor 25.
     */
    private static String text118() {
        CallSiteCache cached = CallSiteCache.cells.get(119);
        if (cached == null) try {
            cached = CallSiteCache.store(119, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 4, 25), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(119, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 120; label for the tag text button in slot 43, with multiplier 12, shift 2 and length
     * factor 12.
     */
    private static String text119() {
        CallSiteCache cached = CallSiteCache.cells.get(120);
        if (cached == null) try {
            cached = CallSiteCache.store(120, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 2, 12), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(120, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 121; label for the pendingFlag toggle in slot 44, with multiplier 2, shift 6 and length
     * factor 21.
     */
    private static String text120() {
        CallSiteCache cached = CallSiteCache.cells.get(121);
        if (cached == null) try {
            cached = CallSiteCache.store(121, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 2, 6, 21), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(121, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 122; label for the extraCommands list in slot 45, with multiplier 1, shift 6 and length
     * factor 15.
     */
    private static String text121() {
        CallSiteCache cached = CallSiteCache.cells.get(122);
        if (cached == null) try {
            cached = CallSiteCache.store(122, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 6, 15), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(122, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 123; label for the extraLines list in slot 46, with multiplier 1, shift 1 and length
     * factor 25.
     */
    private static String text122() {
        CallSiteCache cached = CallSiteCache.cells.get(123);
        if (cached == null) try {
            cached = CallSiteCache.store(123, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 1, 25), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(123, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 124; label for useCount in slot 47, with multiplier 1, shift 3 and length factor 8.
     */
    private static String text123() {
        CallSiteCache cached = CallSiteCache.cells.get(124);
        if (cached == null) try {
            cached = CallSiteCache.store(124, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 3, 8), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(124, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 125; label for maxUseCount in slot 48, with multiplier 11, shift 3 and length factor
     * 25.
     */
    private static String text124() {
        CallSiteCache cached = CallSiteCache.cells.get(125);
        if (cached == null) try {
            cached = CallSiteCache.store(125, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 11, 3, 25), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(125, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 126; name of the detail editor's back button in slot 49, with multiplier 5, shift 2 and
     * length factor 9.
     */
    private static String text125() {
        CallSiteCache cached = CallSiteCache.cells.get(126);
        if (cached == null) try {
            cached = CallSiteCache.store(126, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 2, 9), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(126, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 127; list entry of that back button, with multiplier 3, shift 6 and length factor 13.
     */
    private static String text126() {
        CallSiteCache cached = CallSiteCache.cells.get(127);
        if (cached == null) try {
            cached = CallSiteCache.store(127, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 6, 13), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(127, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 128; suffix appended to each toggle label for its name, with multiplier 4, shift 2 and
     * length factor 30.
     */
    private static String text127() {
        CallSiteCache cached = CallSiteCache.cells.get(128);
        if (cached == null) try {
            cached = CallSiteCache.store(128, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 4, 2, 30), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(128, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 129; suffix appended to each toggle label for its list entry, with multiplier 12, shift
     * 4 and length factor 10.
     */
    private static String text128() {
        CallSiteCache cached = CallSiteCache.cells.get(129);
        if (cached == null) try {
            cached = CallSiteCache.store(129, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 4, 10), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(129, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 130; placeholder key paired with each toggle's status text, with multiplier 13, shift 1
     * and length factor 26.
     */
    private static String text129() {
        CallSiteCache cached = CallSiteCache.cells.get(130);
        if (cached == null) try {
            cached = CallSiteCache.store(130, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 1, 26), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(130, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 131; suffix for the text button's name, with multiplier 13, shift 2 and length factor
     * 8.
     */
    private static String text130() {
        CallSiteCache cached = CallSiteCache.cells.get(131);
        if (cached == null) try {
            cached = CallSiteCache.store(131, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 2, 8), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(131, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 132; suffix for the text button's list entry, with multiplier 12, shift 4 and length
     * factor 17.
     */
    private static String text131() {
        CallSiteCache cached = CallSiteCache.cells.get(132);
        if (cached == null) try {
            cached = CallSiteCache.store(132, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 4, 17), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(132, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 133; placeholder key paired with the text value or its fallback, with multiplier 3,
     * shift 6 and length factor 14.
     */
    private static String text132() {
        CallSiteCache cached = CallSiteCache.cells.get(133);
        if (cached == null) try {
            cached = CallSiteCache.store(133, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 6, 14), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(133, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 134; suffix for each list button's name, with multiplier 7, shift 4 and length factor
     * 4.
     */
    private static String text133() {
        CallSiteCache cached = CallSiteCache.cells.get(134);
        if (cached == null) try {
            cached = CallSiteCache.store(134, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 4, 4), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(134, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 135; suffix for each list button's list entry, with multiplier 1, shift 6 and length
     * factor 13.
     */
    private static String text134() {
        CallSiteCache cached = CallSiteCache.cells.get(135);
        if (cached == null) try {
            cached = CallSiteCache.store(135, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 1, 6, 13), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(135, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 136; placeholder key paired with each list's line count, with multiplier 8, shift 4 and
     * length factor 25.
     */
    private static String text135() {
        CallSiteCache cached = CallSiteCache.cells.get(136);
        if (cached == null) try {
            cached = CallSiteCache.store(136, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 4, 25), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(136, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 137; suffix for each integer button's name, with multiplier 7, shift 5 and length
     * factor 8.
     */
    private static String text136() {
        CallSiteCache cached = CallSiteCache.cells.get(137);
        if (cached == null) try {
            cached = CallSiteCache.store(137, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 7, 5, 8), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(137, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 138; suffix for each integer button's list entry, with multiplier 8, shift 4 and length
     * factor 6.
     */
    private static String text137() {
        CallSiteCache cached = CallSiteCache.cells.get(138);
        if (cached == null) try {
            cached = CallSiteCache.store(138, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 8, 4, 6), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(138, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 139; placeholder key paired with each integer value, with multiplier 12, shift 5 and
     * length factor 7.
     */
    private static String text138() {
        CallSiteCache cached = CallSiteCache.cells.get(139);
        if (cached == null) try {
            cached = CallSiteCache.store(139, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 12, 5, 7), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(139, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 140; suffix for each double button's name, with multiplier 13, shift 4 and length
     * factor 7.
     */
    private static String text139() {
        CallSiteCache cached = CallSiteCache.cells.get(140);
        if (cached == null) try {
            cached = CallSiteCache.store(140, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 13, 4, 7), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(140, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 141; suffix for each double button's list entry, with multiplier 5, shift 6 and length
     * factor 3.
     */
    private static String text140() {
        CallSiteCache cached = CallSiteCache.cells.get(141);
        if (cached == null) try {
            cached = CallSiteCache.store(141, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 5, 6, 3), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(141, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 142; placeholder key paired with each double value, with multiplier 3, shift 3 and
     * length factor 18.
     */
    private static String text141() {
        CallSiteCache cached = CallSiteCache.cells.get(142);
        if (cached == null) try {
            cached = CallSiteCache.store(142, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 3, 3, 18), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(142, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    /**
     * Cell 143, the last of the 144; message key that textOrDefault looks up for null or blank
     * values, with multiplier 4, shift 4 and length factor 17.
     */
    private static String text142() {
        CallSiteCache cached = CallSiteCache.cells.get(143);
        if (cached == null) try {
            cached = CallSiteCache.store(143, CallSiteCache.link(bootstrapHandle(), MethodHandles.lookup(), "", stringSupplierType(), "", 4, 4, 17), null);
        } catch (LinkageError error) {
            cached = CallSiteCache.store(143, null, error);
        }
        try {
            return (String) ((CallSite) cached.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw CallSiteCache.rethrow(thrown);
        }
    }

    static {
        // Never true; forces the string call sites to be linked at class load.
        if (Integer.bitCount(0) != 0) {
            throw new RuntimeException(text0());
        }
    }

    // Per-index cache of linked call sites or the linkage error that occurred.
    private static final class CallSiteCache {
        /**
         * One slot per accessor index 0 to 143; a slot stays null until its first link attempt
         * finishes, whether it succeeds or fails.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(144);
        /**
         * The linked CallSite, or for cell 1 the bootstrap MethodHandle; null when error is set.
         */
        final Object value;
        /**
         * Non-null when linking failed; get() then throws it instead of returning value.
         */
        final LinkageError error;

        /**
         * Exactly one of the two arguments is meant to be set by each caller: a value on success
         * or an error on failure.
         */
        CallSiteCache(Object obj, LinkageError linkageError) {
            this.value = obj;
            this.error = linkageError;
        }

        /**
         * compareAndSet writes only into an empty slot, so the first finished attempt wins, and
         * the entry read back may be another thread's rather than the one just built.
         */
        static CallSiteCache store(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteCache(value, error));
            return cells.get(index);
        }

        /**
         * Either returns the stored value or throws the stored error, and the outcome repeats
         * identically on every call.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Calls the bootstrap with the given arguments and accepts only a CallSite whose target
         * type equals objArr[2], the requested type.
         */
        static Object link(MethodHandle method, Object... objArr) {
            try {
                Object invokeWithArguments = method.invokeWithArguments(objArr);
                if (invokeWithArguments instanceof CallSite) {
                    CallSite callSite = (CallSite) invokeWithArguments;
                    // objArr[2] is the MethodType argument, since the lookup is objArr[0] and the
                    // name objArr[1].
                    if (callSite.getTarget().type().equals(objArr[2])) {
                        return invokeWithArguments;
                    }
                    // A site of the wrong type is rejected; the exception is wrapped by the catch
                    // below.
                    throw new WrongMethodTypeException();
                }
                // A result that is not a CallSite is rejected in the same way.
                throw new ClassCastException();
            } catch (Error e) {
                // Errors, including linkage errors raised inside the bootstrap, pass through
                // unchanged.
                throw e;
            } catch (Throwable th) {
                // Every other throwable, including the two thrown above, becomes a
                // BootstrapMethodError, which is a LinkageError the accessors cache.
                throw new BootstrapMethodError(th);
            }
        }

        static Object linkConstant(MethodHandle method, Object... objArr) {
            try {
                if (method.type().parameterCount() < 2 || method.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) objArr[2]).invoke(method.invokeWithArguments(objArr));
            } catch (Error e) {
                throw e;
            } catch (Throwable th) {
                throw new BootstrapMethodError(th);
            }
        }

        /**
         * Turns a reflection failure into the matching LinkageError subtype, for caching in place
         * of a handle.
         */
        static LinkageError toLinkageError(ReflectiveOperationException reflectiveOperationException) {
            LinkageError incompatibleClassChangeError;
            // A cause that is already a LinkageError is returned as it is.
            if (reflectiveOperationException.getCause() instanceof LinkageError) {
                return (LinkageError) reflectiveOperationException.getCause();
            }
            // IncompatibleClassChangeError is the result for any reflective failure not matched by
            // the checks below.
            LinkageError incompatibleClassChangeError2 = new IncompatibleClassChangeError(reflectiveOperationException.getMessage());
            // IllegalAccessException, which findStatic throws for an inaccessible method, maps to
            // IllegalAccessError.
            if (reflectiveOperationException instanceof IllegalAccessException) {
                incompatibleClassChangeError = new IllegalAccessError(reflectiveOperationException.getMessage());
            } else {
                incompatibleClassChangeError = incompatibleClassChangeError2;
            }
            // NoSuchMethodException, which findStatic throws when decodeSite's type does not
            // match, maps to NoSuchMethodError; these exception classes are distinct, so at most
            // one specific branch applies.
            if (reflectiveOperationException instanceof NoSuchMethodException) {
                incompatibleClassChangeError = new NoSuchMethodError(reflectiveOperationException.getMessage());
            }
            // NoSuchFieldException maps to NoSuchFieldError.
            if (reflectiveOperationException instanceof NoSuchFieldException) {
                incompatibleClassChangeError = new NoSuchFieldError(reflectiveOperationException.getMessage());
            }
            // The error's cause is the original cause when there is one, otherwise the reflective
            // exception itself, so the stack trace still leads back to the failure.
            incompatibleClassChangeError.initCause(reflectiveOperationException.getCause() == null ? reflectiveOperationException : reflectiveOperationException.getCause());
            return incompatibleClassChangeError;
        }

        /**
         * Throws any throwable without declaring it: T is inferred as RuntimeException at each
         * call site, so checked exceptions need no throws clause. The RuntimeException return type
         * only lets callers write throw, and nothing is ever returned.
         */
        static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
