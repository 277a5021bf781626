/*
 * Runs the in-game editor for protection templates. Each player's working RegionTemplate is kept
 * in a UUID-keyed session map, which the menu classes read and change through this object. Saving,
 * deleting and reloading go through a file store and the claim item service. The file work runs on
 * the scheduler's async path, the service reload on its global path, and then feedback and menu
 * reopening on the player's own path, in that order. The same object builds translated
 * inventories, items and chat prompts for those menus. Its message keys, placeholders, suffixes
 * and name pattern come from encoded string constants that are resolved once per cell through a
 * method-handle bootstrap and then cached.
 */
package app.gui;

import messaging.Messenger;

import confirm.ConfirmMenuHelper;

import menu.ShopMenu;

import app.selection.SelectionManager;

import ui.panel.SettingsMenu;

import plugin.region.RegionTemplate;

import config.text.SettingsDumper;

import backup.ConfigFileStore;

import items.ItemsAdderBridge;

import app.lang.MessageService;

import app.listener.ChatInputListener;

import gui.MenuHolder;

import item.ItemBuilder;

import scheduler.TaskScheduler;

import text.color.ChatFormatter;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

import claim.ClaimItemService;

import protection2.ProtectionConfig;

/**
 * Final and handed to ShopMenu, ConfirmMenuHelper and SettingsMenu as their back-reference, so its
 * public methods are the surface those menus use for sessions, items and prompts.
 */
public final class ProtectionMenus {

    /**
     * Divisor used by pageOf to turn a position in the sorted protection list into a zero-based
     * page number.
     */
    private static final int PAGE_SIZE = 21;

    private final JavaPlugin plugin;
    private final Messenger messages;
    /**
     * Service that owns the loaded protection settings; lookups, reloads and item creation for
     * protections all go through it.
     */
    private final ClaimItemService protectionBlocks;
    private final ItemsAdderBridge itemsAdderHook;
    private final TaskScheduler scheduler;
    private final ChatInputListener chatInput;
    /**
     * File-backed store that load, exists, save and delete go through; built here from the plugin
     * and the same claim item service, so both views describe one set of protections.
     */
    private final ConfigFileStore protectionStore;
    private final SelectionManager itemRegistry;

    private final ShopMenu mainMenu;

    private final ConfirmMenuHelper confirmMenu;
    private final SettingsMenu settingsMenu;

    /**
     * One working template per player UUID. It is a concurrent map because entries are read,
     * replaced and removed from scheduler callbacks as well as from direct calls. A missing entry
     * means the player has no open edit session.
     */
    private final ConcurrentMap<UUID, RegionTemplate> sessions = new ConcurrentHashMap<>();

    public ProtectionMenus(
            JavaPlugin plugin,
            Messenger messages,
            ClaimItemService protectionBlocks,
            ItemsAdderBridge itemsAdderHook,
            TaskScheduler scheduler,
            ChatInputListener chatInput
    ) {
        this.plugin = plugin;
        this.messages = messages;
        this.protectionBlocks = protectionBlocks;
        // A null bridge is replaced with a no-op bridge before anything else uses it. This is why
        // itemRegistry below is built from this.itemsAdderHook and not from the raw parameter.
        this.itemsAdderHook = itemsAdderHook == null ? ItemsAdderBridge.noOp() : itemsAdderHook;
        this.scheduler = scheduler;
        this.chatInput = chatInput;
        // The store receives the same protectionBlocks service that reloads read from, so a file
        // written here becomes visible after protectionBlocks.reload().
        this.protectionStore = new ConfigFileStore(plugin, protectionBlocks, new SettingsDumper());
        this.itemRegistry = new SelectionManager(messages, this.itemsAdderHook);
        // The three menus are created last and get this instance. By then every other field is
        // assigned, so any callback they make into getters such as getItemRegistry sees non-null
        // collaborators.
        this.mainMenu = new ShopMenu(this);
        this.confirmMenu = new ConfirmMenuHelper(this);
        this.settingsMenu = new SettingsMenu(this);
    }


    public SelectionManager getItemRegistry() {
        return itemRegistry;
    }

    public ItemsAdderBridge itemsAdderHook() {
        return itemsAdderHook;
    }

    /**
     * Opens the protection list menu at the given page; pageOf supplies the page number after a
     * save.
     */
    public void openPage(Player player, int page) {
        mainMenu.openListPage(player, page);
    }

    /**
     * Discards any session the player already has and starts again from
     * RegionTemplate.createDefault(). The session is put before the editor opens so the editor
     * finds it.
     */
    public void startSession(Player player) {
        sessions.put(player.getUniqueId(), RegionTemplate.createDefault());
        messages.sendMessage(player, newSessionMessage());
        mainMenu.openItemEditor(player);
    }

    /**
     * Loads the named protection into the player's session for editing in place. It is not copied,
     * so a later rename treats it as having a parent.
     */
    public void selectProtection(Player player, String name) {
        // The file store is tried first. Settings known only to the service are the fallback and
        // are converted with RegionTemplate.fromSettings, so a name present in both resolves to
        // the file version.
        RegionTemplate template = protectionStore.load(name);
        if (template == null) {
            ProtectionConfig settings = protectionBlocks.findSettings(name).orElse(null);
            template = settings == null ? null : RegionTemplate.fromSettings(settings);
        }
        // Reached when neither source knows the name. The session is left untouched and the name
        // is echoed through the placeholder; Map.of rejects null values, so name must not be null
        // here.
        if (template == null) {
            messages.sendMessage(player, selectMissingMessage(), Map.of(selectMissingPlaceholder(), name));
            return;
        }
        sessions.put(player.getUniqueId(), template);
        messages.sendMessage(player, selectLoadedMessage());
        mainMenu.openItemEditor(player);
    }

    /**
     * Same two-source lookup as selectProtection, but the session receives a renamed copy, so
     * edits never touch the source protection. No confirmation message is sent on success.
     */
    public void copyProtection(Player player, String name) {
        RegionTemplate template = protectionStore.load(name);
        if (template == null) {
            ProtectionConfig settings = protectionBlocks.findSettings(name).orElse(null);
            template = settings == null ? null : RegionTemplate.fromSettings(settings);
        }
        if (template == null) {
            messages.sendMessage(player, copyMissingMessage(), Map.of(copyMissingPlaceholder(), name));
            return;
        }
        // uniqueName searches both the file store and the service, so the copy's name is free in
        // both at the moment of the call.
        RegionTemplate copy = template.copyWithName(uniqueName(template.getId()));
        sessions.put(player.getUniqueId(), copy);
        mainMenu.openItemEditor(player);
    }

    /**
     * Duplicates the current session under a fresh name and makes the duplicate the session.
     * Without a session it falls back to starting a default one.
     */
    public void cycleProtection(Player player) {
        RegionTemplate current = findSession(player);
        if (current == null) {
            startSession(player);
            return;
        }
        RegionTemplate copy = current.copyWithName(uniqueName(current.getId()));
        sessions.put(player.getUniqueId(), copy);
        mainMenu.openItemEditor(player);
    }

    /**
     * Decides what the back action does from the session state. With no session it only reopens
     * the list. If the session has no parent, it drops the session and reopens the list. Otherwise
     * it hands off to deleteProtection.
     */
    public void handleBack(Player player, int currentPage) {
        RegionTemplate current = findSession(player);
        if (current == null) {
            openPage(player, currentPage);
            return;
        }
        if (!current.hasParent()) {
            endSession(player);
            openPage(player, currentPage);
            return;
        }
        // Uses parentName when it holds text, otherwise the template's own id. deleteProtection
        // then ends the session and reopens currentPage on success.
        deleteProtection(current.parentName != null && !current.parentName.isBlank() ? current.parentName : current.getId(), player, currentPage);
    }

    /**
     * Deletes a stored protection off the main thread and reports back to the player. Only
     * IOException is caught here; the no-such-entry case is signalled by delete returning false,
     * not by an exception.
     */
    public void deleteProtection(String name, Player player, int currentPage) {
        // The file delete runs async so disk access does not block. Each follow-up hops back
        // through the scheduler before touching the service, the session or the player's menus.
        scheduler.runAsync(() -> {
            try {
                boolean deleted = protectionStore.delete(name);
                if (!deleted) {
                    scheduler.runForPlayer(player, () -> messages.sendMessage(player, deleteMissingMessage(), Map.of(deleteMissingPlaceholder(), name)));
                    return;
                }
                // The reload runs on the global path first, and only then does the player-side
                // step end the session and reopen the list. Reopening earlier would show the
                // deleted entry.
                scheduler.runGlobal(() -> {
                    protectionBlocks.reload();
                    scheduler.runForPlayer(player, () -> {
                        endSession(player);
                        messages.sendMessage(player, deleteDoneMessage(), Map.of(deleteDonePlaceholder(), name));
                        openPage(player, currentPage);
                    });
                });
            } catch (IOException exception) {
                // The log line is built as prefix, protection name, separator, then the exception
                // message, all strings from cached cells.
                plugin.getLogger().warning(deleteLogPrefix() + name + deleteLogSeparator() + exception.getMessage());
                scheduler.runForPlayer(player, () -> messages.sendMessage(player, deleteFailedMessage(), Map.of(deleteFailedPlaceholder(), name)));
            }
        });
    }

    /**
     * Validates and saves the session template under the name its contents compute to. It then
     * reloads the service and reopens either the list or the editor. Without a session it starts
     * one instead of saving.
     */
    public void renameProtection(Player player) {
        RegionTemplate current = findSession(player);
        if (current == null) {
            startSession(player);
            return;
        }
        // Runs before computeId so the id is computed from the refreshed item ids and material.
        refreshMaterials(current);
        String newName = current.computeId();
        // The pattern check is applied to newName before it is stored on current.name below.
        if (!isValidName(newName)) {
            messages.sendMessage(player, invalidNameMessage());
            return;
        }
        // A template whose parent has the same name, ignoring case, is being saved over itself. It
        // skips the clash check; otherwise the protection it came from would always count as
        // taken.
        boolean sameParent = current.hasParent() && newName.equalsIgnoreCase(current.parentName);
        // A name counts as taken if either the loaded service settings or the file store has it.
        // Checking only one would miss protections that are saved but not loaded, or loaded but
        // not filed.
        if (!sameParent && (protectionBlocks.findSettings(newName).isPresent() || protectionStore.exists(newName))) {
            messages.sendMessage(player, nameTakenMessage(), Map.of(nameTakenPlaceholder(), newName));
            return;
        }
        // The name is set on the shared session object before the async save, so the store
        // serialises the new name.
        current.name = newName;
        // Captured before the async work, so later changes to current made by the callbacks below
        // cannot change which menu opens at the end.
        boolean openList = !current.hasParent();
        scheduler.runAsync(() -> {
            try {
                protectionStore.save(current);
                scheduler.runGlobal(() -> {
                    protectionBlocks.reload();
                    // The file was written, but the service does not list the name after
                    // reloading. The player is told and kept in the editor instead of being sent
                    // to a list page that would not contain it.
                    if (protectionBlocks.findSettings(newName).isEmpty()) {
                        // parentName is set in both outcomes. A second save under the same name
                        // then passes the sameParent check instead of reporting the name as taken.
                        current.parentName = newName;
                        scheduler.runForPlayer(player, () -> {
                            messages.sendMessage(player, savedNotLoadedMessage(), Map.of(savedNotLoadedPlaceholder(), newName));
                            mainMenu.openItemEditor(player);
                        });
                        return;
                    }
                    current.parentName = newName;
                    scheduler.runForPlayer(player, () -> {
                        messages.sendMessage(player, savedMessage(), Map.of(savedPlaceholder(), newName));
                        // A template that had no parent when the save was requested lands on the
                        // list page holding the new entry; one that already had a parent returns
                        // to the editor.
                        if (openList) {
                            openPage(player, pageOf(newName));
                        } else {
                            mainMenu.openItemEditor(player);
                        }
                    });
                });
            } catch (IOException exception) {
                // Same log layout as the delete path: prefix, the attempted new name, separator,
                // exception message.
                plugin.getLogger().warning(saveLogPrefix() + newName + saveLogSeparator() + exception.getMessage());
                scheduler.runForPlayer(player, () -> messages.sendMessage(player, saveFailedMessage(), Map.of(saveFailedPlaceholder(), newName)));
            }
        });
    }

    /**
     * Syncs the template's secondary ids and block material from its item template before the id
     * is computed and saved.
     */
    private void refreshMaterials(RegionTemplate current) {
        ItemStack template = current.itemTemplate;
        // An item template that is present and not air is asked for its bridge id. A non-blank id
        // overwrites both secondaryItemId and secondaryBlockId.
        if (template != null && !template.getType().isAir()) {
            String itemId = itemsAdderHook.getItemId(template);
            if (!itemId.isBlank()) {
                current.secondaryItemId = itemId;
                current.secondaryBlockId = itemId;
            }
        }
        // Without a secondary block id there is nothing to resolve a material from, so the current
        // material is left as it is, even null.
        if (current.secondaryBlockId == null || current.secondaryBlockId.isBlank()) {
            return;
        }
        // An existing material that is a non-air block is kept, so the bridge lookup only happens
        // when the material is missing or unusable as a block.
        if (current.material != null && current.material.isBlock() && !current.material.isAir()) {
            return;
        }
        Material resolved = itemsAdderHook.getMaterialById(current.secondaryBlockId);
        // Any lookup result that is null, not a block, or air becomes NOTE_BLOCK. For example, a
        // template whose material is Material.DIAMOND (not a block) and whose id the bridge cannot
        // map ends with NOTE_BLOCK.
        current.material = resolved != null && resolved.isBlock() && !resolved.isAir() ? resolved : Material.NOTE_BLOCK;
    }

    /**
     * Reloads on the global path first, then confirms on the sender's own path, so the message is
     * only sent after the reload has run.
     */
    public void reloadProtections(CommandSender sender) {
        scheduler.runGlobal(() -> {
            protectionBlocks.reload();
            scheduler.runForSender(sender, () -> messages.sendMessage(sender, reloadedMessage()));
        });
    }

    public void openConfirmMenu(Player player) {
        confirmMenu.openMenu(player);
    }

    public void openSettingsMenu(Player player) {
        settingsMenu.openMenu(player);
    }

    /**
     * Reopens the item editor without changing the session; refreshMainMenuAgain below does
     * exactly the same call.
     */
    public void refreshMainMenu(Player player) {
        mainMenu.openItemEditor(player);
    }

    /**
     * Opens the detail editor of the shared main menu, not the item editor used by the other
     * refresh methods.
     */
    public void refreshMenu(Player player) {
        mainMenu.openDetailEditor(player);
    }

    public void refreshMainMenuAgain(Player player) {
        mainMenu.openItemEditor(player);
    }

    /**
     * Null-safe; a player with no session is a no-op, because ConcurrentMap.remove of an absent
     * key does nothing.
     */
    public void endSession(Player player) {
        if (player != null) {
            sessions.remove(player.getUniqueId());
        }
    }

    /**
     * Returns null both for a null player and for a player without a session; callers such as
     * renameProtection and handleBack treat null as "no session".
     */
    public RegionTemplate findSession(Player player) {
        return player == null ? null : sessions.get(player.getUniqueId());
    }

    /**
     * Sorts case-insensitively by name and returns an unmodifiable list. pageOf counts positions
     * in this same order.
     */
    public List<ProtectionConfig> listProtections() {
        return protectionBlocks.getAll().stream().sorted(Comparator.comparing(ProtectionConfig::getName, String.CASE_INSENSITIVE_ORDER)).toList();
    }

    public MessageService getLanguageManager() {
        return messages.languageManager();
    }

    public Messenger getMessages() {
        return messages;
    }

    public ClaimItemService protectionBlockManager() {
        return protectionBlocks;
    }

    /**
     * The holder is created first so the inventory can be built against it, and then linked back
     * with setInventory. Menu code can then recognise its own inventories by the holder's menu id.
     * Bukkit requires size to be a multiple of 9.
     */
    public Inventory createInventory(Player player, String menuId, String title, Map<String, String> placeholders, int size) {
        MenuHolder holder = new MenuHolder(menuId);
        // The title is treated as a translation key: translateName prefixes it, resolves it for
        // the player with placeholders, and ChatFormatter turns the text into a component.
        Inventory inventory = Bukkit.createInventory(holder, size, ChatFormatter.toComponent(translateName(player, title, placeholders)));
        holder.setInventory(inventory);
        return inventory;
    }

    public ItemStack createItem(Player player, Material material, String name, List<String> lore, Map<String, String> placeholders) {
        return createItemWithGlint(player, material, name, lore, placeholders, false);
    }

    /**
     * A null material falls back to STONE. Name and lore go through the same prefix-and-resolve
     * path as inventory titles.
     */
    public ItemStack createItemWithGlint(Player player, Material material, String name, List<String> lore, Map<String, String> placeholders, boolean glow) {
        ItemStack stack = ItemBuilder.of(material == null ? Material.STONE : material)
                .name(translateName(player, name, placeholders))
                .lore(translateLore(player, lore, placeholders))
                .build();
        // Air stacks have no item meta, so glow is only applied when meta exists. Bukkit's
        // getItemMeta returns a copy, which is why the changed meta is written back with
        // setItemMeta.
        if (glow && stack.getItemMeta() != null) {
            ItemMeta meta = stack.getItemMeta();
            meta.setEnchantmentGlintOverride(true);
            stack.setItemMeta(meta);
        }
        return stack;
    }

    /**
     * Resolves nameKeyPrefix() + key through the language manager for this player, substituting
     * the placeholders.
     */
    public String translateName(Player player, String key, Map<String, String> placeholders) {
        return getLanguageManager().resolveMessage(player, nameKeyPrefix() + key, placeholders);
    }

    /**
     * Each lore key is prefixed with loreKeyPrefix() and resolved as a list, and the lists are
     * joined in key order. If key a resolves to two lines and key b to one, the lore has three
     * lines. An empty keys list gives empty lore.
     */
    public List<String> translateLore(Player player, List<String> keys, Map<String, String> placeholders) {
        java.util.ArrayList<String> result = new java.util.ArrayList<>();
        for (String key : keys) {
            result.addAll(getLanguageManager().resolveMessages(player, List.of(loreKeyPrefix() + key), placeholders));
        }
        return result;
    }

    /**
     * Closes the inventory so chat input is possible, prompts, then waits for one chat line. The
     * callback passes the raw text to onInput before reopen, so the reopened menu already shows
     * the new value.
     */
    public void promptText(Player player, Consumer<String> onInput, Runnable reopen) {
        player.closeInventory();
        messages.sendMessage(player, textPromptMessage());
        chatInput.awaitInput(player, (answered, input) -> {
            onInput.accept(input);
            reopen.run();
        });
    }

    public void promptInteger(Player player, Consumer<Integer> onInput, Runnable reopen) {
        player.closeInventory();
        messages.sendMessage(player, integerPromptMessage());
        chatInput.awaitInput(player, (answered, input) -> {
            try {
                // Integer.parseInt does not trim, so " 5" or "1.5" are rejected. On rejection
                // onInput is skipped, but reopen still runs, returning the player to the menu with
                // the value unchanged.
                onInput.accept(Integer.parseInt(input));
            } catch (NumberFormatException exception) {
                messages.sendMessage(answered, invalidIntegerMessage());
            }
            reopen.run();
        });
    }

    public void promptDouble(Player player, Consumer<Double> onInput, Runnable reopen) {
        player.closeInventory();
        messages.sendMessage(player, decimalPromptMessage());
        chatInput.awaitInput(player, (answered, input) -> {
            try {
                // Double.parseDouble accepts surrounding whitespace and forms such as "1e3"
                // (1000.0); text that fails to parse sends the invalid-decimal message, and reopen
                // still runs.
                onInput.accept(Double.parseDouble(input));
            } catch (NumberFormatException exception) {
                messages.sendMessage(answered, invalidDecimalMessage());
            }
            reopen.run();
        });
    }

    public void promptList(Player player, Consumer<List<String>> onInput, Runnable reopen) {
        player.closeInventory();
        messages.sendMessage(player, listPromptMessage());
        chatInput.awaitInput(player, (answered, input) -> {
            // listSeparator() is used as a regex by String.split. Pieces are trimmed and blanks
            // dropped, so two adjacent separators do not produce an empty entry. An empty input
            // gives an empty, unmodifiable list.
            onInput.accept(java.util.Arrays.stream(input.split(listSeparator())).map(String::trim).filter(value -> !value.isEmpty()).toList());
            reopen.run();
        });
    }

    /**
     * Converts the template to settings and lets the claim item service build the item, tagged
     * with the player's name.
     */
    public ItemStack createProtectionItem(Player player, RegionTemplate template) {
        return protectionBlocks.createItem(player.getName(), template.toSettings());
    }

    /**
     * Picks the enabled or disabled key from cells 36 and 37 and resolves it for the player.
     */
    public String getStatusText(Player player, boolean state) {
        return messages.getMessage(player, state ? enabledStatusKey() : disabledStatusKey());
    }

    /**
     * Reuses an existing session by reopening the editor; only a player without one gets a fresh
     * default template.
     */
    public void openOrStart(Player player) {
        if (findSession(player) == null) startSession(player);
        else refreshMainMenu(player);
    }

    /**
     * Treated as a drop action: SHIFT_RIGHT, DROP and CONTROL_DROP.
     */
    public boolean isDropClick(ClickType clickType) {
        return clickType == ClickType.SHIFT_RIGHT || clickType == ClickType.DROP || clickType == ClickType.CONTROL_DROP;
    }

    /**
     * Treated as a right click: RIGHT and SHIFT_LEFT.
     */
    public boolean isRightClick(ClickType clickType) {
        return clickType == ClickType.RIGHT || clickType == ClickType.SHIFT_LEFT;
    }

    /**
     * Finds a name not used by the file store or the loaded service settings. The first candidate
     * is prefix + copySuffix(); after that come prefix + numberedCopySuffix() + 2, then + 3, and
     * so on. For base "x" with the first two candidates taken, the result ends in
     * numberedCopySuffix() followed by 3.
     */
    private String uniqueName(String base) {
        // A null or blank base would give a name made only of the suffix, so defaultBaseName() is
        // used as the prefix instead.
        String prefix = base == null || base.isBlank() ? defaultBaseName() : base;
        String name = prefix + copySuffix();
        int index = 2;
        // The loop has no upper bound and stops at the first free candidate; both lookups run
        // again for each candidate.
        while (protectionStore.exists(name) || protectionBlocks.findSettings(name).isPresent()) {
            name = prefix + numberedCopySuffix() + index;
            index++;
        }
        return name;
    }

    /**
     * String.matches needs the whole name to match namePattern(), not just a part. A null name is
     * rejected without evaluating the pattern.
     */
    private boolean isValidName(String name) {
        return name != null && name.matches(namePattern());
    }

    private int pageOf(String name) {
        List<ProtectionConfig> all = listProtections();
        for (int index = 0; index < all.size(); index++) {
            // Matching ignores case and the position is divided by PAGE_SIZE: an entry at index 45
            // is on page 2 (45 / 21). A name not in the list yields page 0.
            if (all.get(index).getName().equalsIgnoreCase(name)) return index / PAGE_SIZE;
        }
        return 0;
    }

    // Key for decoding the string constants; depends on this class's name.
    private static int HILL = 3188 + 30508 ^ 0xfa38737b ^ ProtectionMenus.class.getName().hashCode();

    /**
     * Builds (Lookup, String, MethodType, String, int, int, int) returning CallSite. findStatic
     * needs this exact shape to locate the bootstrap method a, so it must stay in step with a's
     * parameter list.
     */
    private static MethodType bootstrapType() {
        Class<?>[] parameters = new Class<?>[7];
        parameters[0] = MethodHandles.Lookup.class;
        parameters[1] = String.class;
        parameters[2] = MethodType.class;
        parameters[3] = String.class;
        parameters[4] = int.class;
        parameters[5] = int.class;
        parameters[6] = int.class;
        return MethodType.methodType(CallSite.class, parameters);
    }

    // Bootstrap that decodes an encoded string into a constant call site; looked up by name.
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encrypted, int keyA, int keyB, int keyC) {
        // The encoded string is copied into a char array, so the constant passed in is never
        // changed.
        char[] chars = encrypted.toCharArray();
        int size = chars.length;
        // The salt depends on the string's length. The same keys on inputs of different lengths
        // therefore give different masks.
        int salt = size * keyC;
        // Each char is XORed with HILL, index * keyA, index >> keyB and the salt; multiplication
        // binds before XOR. Example for a 14-char input with keyA 7, keyB 4, keyC 20: the salt is
        // 280, and index 9 is XORed with HILL, 63, 0 and 280. The cast keeps the low 16 bits. XOR
        // undoes itself, so the same formula turns text into the stored form and back.
        for (int index = 0; index < size; index++) chars[index] = (char) (chars[index] ^ HILL ^ index * keyA ^ (index >> keyB) ^ salt);
        // The constant handle has type ()String, which equals noArgsType(), so the type check in
        // CallSiteCache.site passes and invokeExact in the accessors matches.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(chars)));
    }

    /**
     * Holds one resolved value or linkage failure per accessor. A cell is filled once and then
     * reused, so each bootstrap runs at most once in the normal case.
     */
    private static final class CallSiteCache {
        /**
         * Indexes 0 through 41 are each used by exactly one accessor; cell 1 holds the bootstrap
         * MethodHandle and every other cell a CallSite.
         */
        static final AtomicReferenceArray<CallSiteCache> cells = new AtomicReferenceArray<>(42);
        final Object value;
        final LinkageError error;

        CallSiteCache(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty cell, and the cell's content is then read back. If two
         * threads race, both use whichever entry was stored first, and a stored failure is kept
         * permanently.
         */
        static CallSiteCache keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new CallSiteCache(value, error));
            return cells.get(cell);
        }

        /**
         * A cached failure is rethrown on every later access instead of retrying the link, so each
         * call after a failed first attempt throws the same LinkageError.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap with the arguments (lookup, name, type, encoded string, three
         * keys) and checks the result. The result must be a CallSite whose target type equals
         * arguments[2], the requested MethodType.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // invokeWithArguments adapts the Object array to the bootstrap's declared
                // parameter types, boxing and unboxing the three int keys.
                Object result = bootstrap.invokeWithArguments(arguments);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) result).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Invokes a bootstrap whose first parameter is Lookup and returns its result passed
         * through an identity handle for the class in arguments[2]. That invocation converts the
         * result to that class, and a mismatch is reported as a BootstrapMethodError.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2 || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable throwable) {
                throw new BootstrapMethodError(throwable);
            }
        }

        /**
         * Turns a reflective lookup failure into the matching LinkageError. A LinkageError cause
         * is returned directly. Otherwise IllegalAccessException, NoSuchMethodException and
         * NoSuchFieldException map to their Error forms, and any other exception becomes
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException exception) {
            if (exception.getCause() instanceof LinkageError) {
                return (LinkageError) exception.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
                error = new IllegalAccessError(exception.getMessage());
            }
            if (exception instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(exception.getMessage());
            }
            if (exception instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(exception.getMessage());
            }
            // The cause chain keeps the underlying cause when there is one, otherwise the
            // reflective exception itself, so the original stack trace survives in the log.
            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
        }

        /**
         * The unchecked cast to T lets any throwable, checked or not, be rethrown without a throws
         * clause. Callers write throw pass(t) so the compiler sees a throw; the method itself
         * never returns.
         */
        static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
            throw (T) throwable;
        }
    }

    /**
     * Cell 0; startSession sends this string as the player's message key.
     */
    private static String newSessionMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(0);
        // The first call links the site. Later calls skip straight to invocation using the cached
        // cell.
        if (linked == null) {
            try {
                // The name argument "_" is passed to the bootstrap but not used in the decoding;
                // the ints 7, 4, 20 are keyA, keyB and keyC for this string.
                linked = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8200\u8216\u8208\u8217\u820b\u822f\u823b\u827f\u8234\u822c\u8240\u8240\u8252\u825c", 7, 4, 20), null);
            } catch (LinkageError error) {
                // A link failure is cached like a success, so this accessor keeps throwing the
                // same error instead of retrying.
                linked = CallSiteCache.keep(0, null, error);
            }
        }
        try {
            // invokeExact needs the call's type to be exactly ()String; the (String) cast supplies
            // that return type and matches the constant handle's type.
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            // Rethrows whatever the lookup or invocation threw, unchanged, through the unchecked
            // helper.
            throw CallSiteCache.pass(throwable);
        }
    }


    /**
     * Cell 1; locates the static bootstrap a once and caches the handle. Every string accessor
     * calls this first, so a failure here makes every accessor fail with the cached error.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteCache linked = CallSiteCache.cells.get(1);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(ProtectionMenus.class, "a", bootstrapType()), null);
            } catch (ReflectiveOperationException exception) {
                // Reflective lookup failures are mapped through failure into a LinkageError before
                // caching, so get() always rethrows an Error.
                linked = CallSiteCache.keep(1, null, CallSiteCache.failure(exception));
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }


    /**
     * Type ()String, the type both passed to the bootstrap and required of the returned CallSite's
     * target.
     */
    private static MethodType noArgsType() {
        Class<?>[] parameters = new Class<?>[0];
        return MethodType.methodType(String.class, parameters);
    }


    /**
     * Cell 2; message key selectProtection sends when neither the file store nor the service knows
     * the requested name.
     */
    private static String selectMissingMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(2);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8239\u822b\u8238\u8233\u8220\u8238\u8239\u8261\u8228\u822a\u8235\u8253\u821e\u8214\u8202\u821e\u8206", 3, 1, 17), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(2, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 3; placeholder key that selectProtection maps to the missing name.
     */
    private static String selectMissingPlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(3);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8389\u838c\u8398\u8398\u8380\u83b9\u83a7\u83a1\u83af\u83a9\u83e1\u83dc\u83c8", 7, 3, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(3, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 4; message key sent after selectProtection loads a template into the session.
     */
    private static String selectLoadedMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(4);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u834c\u8357\u835e\u8350\u8373\u8372\u8361\u8344\u8310\u8305\u832e\u832f\u8332\u83c9", 10, 6, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(4, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 5; message key copyProtection sends when the source protection cannot be found.
     */
    private static String copyMissingMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(5);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u82e6\u82f4\u82e6\u82ed\u82fd\u82e5\u82e5\u82bd\u82f3\u82f1\u82ef\u8289\u82c7\u82cd\u82da\u82c6\u82d0", 3, 4, 30), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(5, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 6; placeholder key copyProtection maps to the unfound name.
     */
    private static String copyMissingPlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(6);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8311\u8316\u8304\u831a\u8310\u831b\u830b\u832b\u8326\u8322\u830c\u833f\u8339", 5, 5, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(6, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 7; message key sent when protectionStore.delete reports false.
     */
    private static String deleteMissingMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(7);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u82b1\u82a4\u82bf\u82bf\u82b6\u82a9\u82b8\u82e3\u829c\u8299\u828e\u82d3\u8284\u8289\u829f\u8280\u82f7", 4, 4, 25), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(7, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 8; placeholder key paired with cell 7, filled with the name that could not be deleted.
     */
    private static String deleteMissingPlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(8);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8384\u8381\u8394\u8394\u838f\u83b6\u83a9\u83af\u83a7\u83a1\u83e8\u83d5\u83c2", 7, 1, 11), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(8, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 9; message key sent after a successful delete and reload, before the list reopens.
     */
    private static String deleteDoneMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(9);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8342\u8359\u8350\u835e\u837d\u837c\u836f\u834a\u8315\u831e\u8329\u832a\u832d\u83c6\u83c9", 10, 4, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(9, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 10; placeholder key paired with cell 9 for the deleted name.
     */
    private static String deleteDonePlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(10);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8389\u8386\u838c\u83aa\u83a8\u83db\u83c3\u83cb\u83ff\u83e3\u8325\u831e\u8300", 13, 3, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(10, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 11; text placed between the name and the exception message in the delete warning.
     */
    private static String deleteLogSeparator() {
        CallSiteCache linked = CallSiteCache.cells.get(11);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(11, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u836f\u837d", 8, 2, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(11, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 12; text that begins the delete warning logged on IOException.
     */
    private static String deleteLogPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(12);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8309\u832c\u836f\u8338\u8332\u8373\u832f\u832e\u8303\u830c\u834f\u830e\u831b\u831a\u8312\u8312\u8369\u8362\u837d\u832b", 4, 6, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(12, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 13; message key sent to the player when deletion throws IOException.
     */
    private static String deleteFailedMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(13);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8248\u8257\u8252\u8260\u8266\u8203\u820c\u8265\u823d\u8232\u82c9\u82d6\u82f4\u82fb\u82c1\u829c\u82ae\u82a8\u82bf\u8340\u8352", 14, 2, 16), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(13, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 14; placeholder key paired with cell 13 for the name that failed.
     */
    private static String deleteFailedPlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(14);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8306\u8309\u8303\u8325\u8327\u8354\u834c\u8344\u8371\u836d\u83ab\u8390\u838e", 13, 6, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(14, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 15; message key renameProtection sends when the computed id fails namePattern().
     */
    private static String invalidNameMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(15);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u832e\u833e\u832a\u832f\u833c\u8326\u8338\u8366\u832e\u8328\u8333\u8325\u832e\u832a\u8324\u836c\u8330\u833c", 1, 2, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(15, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 16; message key for a save that succeeded on disk but is not listed by the service
     * after reload.
     */
    private static String savedNotLoadedMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(16);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8297\u828b\u828b\u82b2\u82b4\u82da\u82c8\u8282\u82ef\u82e0\u8200\u821e\u8245\u823b\u8223\u825e\u8249\u824d\u827b", 13, 4, 21), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(16, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 17; placeholder key paired with cell 16 for the new name.
     */
    private static String savedNotLoadedPlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(17);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8220\u8221\u8239\u822d\u8239\u823c\u8236\u822c\u8227\u8225\u8211\u8218\u8210", 3, 5, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(17, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 18; message key sent after a save that the reloaded service lists.
     */
    private static String savedMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(18);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8302\u8314\u830a\u8315\u8309\u832d\u8339\u837d\u832a\u833f\u8351\u8349\u8351", 7, 4, 2), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(18, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 19; placeholder key paired with cell 18 for the saved name.
     */
    private static String savedPlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(19);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u837e\u8377\u8376\u835a\u8345\u8358\u833b\u8329\u833d\u8307\u833a\u831b\u83e8", 11, 1, 9), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(19, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 20; text between the name and the exception message in the save warning.
     */
    private static String saveLogSeparator() {
        CallSiteCache linked = CallSiteCache.cells.get(20);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u837d\u836c", 11, 5, 30), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(20, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 21; text that begins the save warning logged on IOException.
     */
    private static String saveLogPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(21);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(21, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u83b0\u839c\u83c4\u83aa\u83af\u839f\u83c0\u83d0\u83f2\u83e4\u835c\u8316\u8317\u8336\u833a\u8359\u834e\u8350\u8335", 13, 4, 7), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(21, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 22; message key sent to the player when saving throws IOException.
     */
    private static String saveFailedMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(22);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8321\u8336\u832a\u8330\u832c\u8331\u8317\u8346\u8305\u8311\u830d\u8360\u8321\u836c\u8370\u8376\u8346\u8349\u8343", 6, 1, 3), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(22, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 23; placeholder key paired with cell 22 for the name that failed to save.
     */
    private static String saveFailedPlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(23);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u83db\u83da\u83c2\u83d6\u83c2\u83c7\u83cd\u83d7\u83dd\u83df\u83eb\u83e2\u83ea", 3, 3, 16), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(23, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 24; message key sent when the computed name already exists in the service or the file
     * store.
     */
    private static String nameTakenMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(24);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(24, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8309\u8310\u831f\u8313\u833e\u832d\u8328\u837f\u8343\u8346\u8317\u8357\u8372\u836b\u8369\u8366\u8399", 8, 5, 1), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(24, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 25; placeholder key paired with cell 24 for the clashing name.
     */
    private static String nameTakenPlaceholder() {
        CallSiteCache linked = CallSiteCache.cells.get(25);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(25, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u834a\u834e\u8359\u835c\u8347\u8347\u836a\u8379\u8365\u8362\u8359\u8311\u8316", 6, 4, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(25, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 26; message key sent to the command sender once reloadProtections has run the reload.
     */
    private static String reloadedMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(26);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(26, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u83f6\u83e3\u83f9\u83f9\u83f3\u83ec\u83fc\u83a7\u83c3\u83d0\u83d4\u83d3\u83c2\u83c3", 4, 1, 17), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(26, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 27; prefix translateName puts before every title and item-name key.
     */
    private static String nameKeyPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(27);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(27, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8325\u8326\u833b\u8304\u834b", 14, 6, 10), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(27, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 28; prefix translateLore puts before every lore key.
     */
    private static String loreKeyPrefix() {
        CallSiteCache linked = CallSiteCache.cells.get(28);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(28, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8309\u8308\u8313\u8326\u836f", 12, 5, 6), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(28, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 29; message key sent by promptText before waiting for chat input.
     */
    private static String textPromptMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(29);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(29, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8380\u8399\u8396\u839a\u83b7\u83a4\u83a1\u83f6\u83c6\u83cf\u83da\u83cf\u83ae\u83fb\u83e1\u83f4\u830e\u831b\u8307", 8, 6, 8), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(29, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 30; message key sent by promptInteger before waiting for chat input.
     */
    private static String integerPromptMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(30);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(30, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u824e\u8256\u825b\u8256\u827f\u826d\u826a\u823c\u8204\u821c\u821b\u823f\u826a\u822e\u8226\u82c2\u82d8\u82cc\u82f2", 9, 1, 18), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(30, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 31; message key sent when Integer.parseInt rejects the typed text.
     */
    private static String invalidIntegerMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(31);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(31, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u822a\u8224\u8226\u8238\u8209\u8205\u8212\u8252\u8279\u8277\u8270\u8250\u824c", 9, 1, 24), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(31, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 32; message key sent by promptDouble before waiting for chat input.
     */
    private static String decimalPromptMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(32);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(32, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u83c9\u83d2\u83db\u83d5\u83f6\u83f7\u83e4\u83c1\u839e\u8395\u83a6\u83b1\u83fe\u8359\u8355\u8352\u8365\u8372\u8368", 10, 3, 11), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(32, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 33; message key sent when Double.parseDouble rejects the typed text.
     */
    private static String invalidDecimalMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(33);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(33, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8353\u8357\u834a\u8352\u835b\u835d\u834d\u8303\u8356\u8342\u834a\u836c\u8378", 3, 2, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(33, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 34; message key sent by promptList before waiting for chat input.
     */
    private static String listPromptMessage() {
        CallSiteCache linked = CallSiteCache.cells.get(34);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(34, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8205\u8213\u820d\u8212\u820f\u822b\u823f\u827b\u8239\u823f\u824b\u825d\u821c\u824e\u8275\u8263\u827f\u8265\u8268", 7, 2, 15), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(34, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 35; regex passed to String.split in promptList, so regex metacharacters in it keep
     * their special meaning.
     */
    private static String listSeparator() {
        CallSiteCache linked = CallSiteCache.cells.get(35);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(35, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u832d\u8309", 4, 6, 5), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(35, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 36; message key getStatusText resolves when the state is true.
     */
    private static String enabledStatusKey() {
        CallSiteCache linked = CallSiteCache.cells.get(36);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(36, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u83f6\u83f7\u83e3\u83de\u83cc\u83b8\u83f6\u83a8\u8397\u8385\u8370\u8373\u836a\u835e", 13, 1, 17), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(36, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 37; message key getStatusText resolves when the state is false.
     */
    private static String disabledStatusKey() {
        CallSiteCache linked = CallSiteCache.cells.get(37);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(37, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u83f9\u83fb\u83eb\u83dd\u83cd\u83b2\u83e0\u839c\u8383\u8397\u8377\u8362\u835e\u8349\u833a", 14, 6, 15), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(37, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 38; prefix uniqueName uses when the base id is null or blank.
     */
    private static String defaultBaseName() {
        CallSiteCache linked = CallSiteCache.cells.get(38);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(38, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8387\u8384\u839b\u8381\u8394\u8393\u8386\u839a\u8394\u8394", 1, 1, 14), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(38, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 39; suffix for the first name candidate in uniqueName.
     */
    private static String copySuffix() {
        CallSiteCache linked = CallSiteCache.cells.get(39);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(39, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8357\u836f\u836f\u8374\u8361", 4, 3, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(39, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 40; suffix placed before the counter, starting at 2, in later uniqueName candidates.
     */
    private static String numberedCopySuffix() {
        CallSiteCache linked = CallSiteCache.cells.get(40);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(40, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u838a\u83bf\u83a8\u83be\u8389\u83a6", 9, 2, 29), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(40, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }

    /**
     * Cell 41; regex isValidName requires the whole computed name to match.
     */
    private static String namePattern() {
        CallSiteCache linked = CallSiteCache.cells.get(41);
        if (linked == null) {
            try {
                linked = CallSiteCache.keep(41, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "_", noArgsType(), "\u8262\u8271\u8206\u8278\u827d\u8238\u8274\u8237\u825e\u8253\u823e\u8275\u820b\u8264", 9, 2, 23), null);
            } catch (LinkageError error) {
                linked = CallSiteCache.keep(41, null, error);
            }
        }
        try {
            return (String) ((java.lang.invoke.CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable throwable) {
            throw CallSiteCache.pass(throwable);
        }
    }
}
