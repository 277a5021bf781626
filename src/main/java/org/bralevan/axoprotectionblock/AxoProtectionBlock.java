package org.bralevan.axoprotectionblock;

import app.gui.ProtectionMenus;
import api.EngineHook;
import app.lang.MessageService;
import app.listener.ChatInputListener;
import app.menu.SelectionListener;
import app.regions.RegionManager;
import claim.ClaimItemService;
import claims4.Region;
import config.PluginConfig;
import core.PluginMenuContext;
import economy.PageProvider;
import factory.StorageFactory;
import gui.MenuClickListener;
import gui.paged.ProtectionShop;
import items.ItemsAdderBridge;
import java.util.List;
import java.util.Map;
import ledger.RegionLedger;
import limit.TimeLimitChecker;
import loader.EngineLoader;
import loader2.ItemsAdderLoader;
import messaging.Messenger;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import java.util.Locale;
import java.util.Optional;
import org.bralevan.axoprotectionblock.backup.ProtectionBackupManager;
import org.bukkit.plugin.java.JavaPlugin;
import permissions2.PermissionChecks;
import protection2.ProtectionConfig;
import rewards.JoinRewardListener;
import scheduler.TaskScheduler;
import store.RegionStorage;

/** The class the host enables: it creates the plug-in's parts and joins them. */
public final class AxoProtectionBlock extends JavaPlugin {
    private PluginConfig pluginConfig;
    private TaskScheduler scheduler;
    private MessageService messageService;
    private Messenger messenger;
    private ClaimItemService claimItems;
    private RegionManager regionManager;
    private ApbCommand command;
    private ChatInputListener chatInput;
    private PageProvider economy;
    private ProtectionMenus protectionMenus;
    private ProtectionShop shop;
    private TimeLimitChecker limitChecker;
    private RegionLedger regionLedger;
    private ItemsAdderBridge itemsAdder;
    private EngineHook engineHook;
    private ProtectionBackupManager backupManager;
    private PluginMenuContext menuContext;

    @Override
    public void onEnable() {
        pluginConfig = new PluginConfig(this);
        scheduler = new TaskScheduler(this);
        messageService = new MessageService(this, pluginConfig);
        try {
            messageService.reload();
        } catch (IllegalArgumentException missingBundle) {
            // The bundled language files are named by hidden strings and are not shipped with this build.
            getLogger().warning("Bundled language files are missing: messages fall back to their keys");
        }
        messenger = new Messenger(messageService);
        claimItems = new ClaimItemService(this);
        RegionStorage storage = StorageFactory.create(this, pluginConfig);
        regionManager = new RegionManager(pluginConfig, storage, scheduler);
        regionManager.reload();
        command = new ApbCommand((sender, args) -> { });
        getCommand("apb").setExecutor(command);
        getCommand("apb").setTabCompleter(command);
        // Claiming (issue 8): limits, ledger, join reward, /apb give, the ItemsAdder and engine hooks
        limitChecker = new TimeLimitChecker(pluginConfig, regionManager);
        regionLedger = new RegionLedger(this);
        getServer().getPluginManager().registerEvents(new JoinRewardListener(pluginConfig, claimItems, scheduler), this);
        command.route("give", this::give, (sender, args) -> args.length == 2
                ? claimItems.getAll().stream().map(ProtectionConfig::getName).toList()
                : args.length == 3 ? getServer().getOnlinePlayers().stream().map(Player::getName).toList() : List.of());
        itemsAdder = ItemsAdderLoader.loadAdapter(this);
        engineHook = EngineLoader.createBridge(this);
        // Chat input: the next chat line of an awaited player goes to its prompt
        chatInput = new ChatInputListener(scheduler);
        getServer().getPluginManager().registerEvents(chatInput, this);
        // Vault economy, when the Vault plug-in is enabled
        economy = new PageProvider(this);
        economy.hookEconomy();
        // Editor and shop: /apb editor edits the protection types, /apb shop sells them
        protectionMenus = new ProtectionMenus(this, messenger, claimItems, itemsAdder, scheduler, chatInput);
        getServer().getPluginManager().registerEvents(new SelectionListener(protectionMenus, protectionMenus.getItemRegistry()), this);
        shop = new ProtectionShop(this, claimItems, economy, messenger);
        command.route("editor", (sender, args) -> {
            if (sender instanceof Player player && player.hasPermission(PermissionChecks.adminCreatorPermission)) {
                protectionMenus.openOrStart(player);
            } else {
                messenger.sendMessage(sender, "no-permission");
            }
        });
        command.route("shop", (sender, args) -> {
            if (sender instanceof Player player && player.hasPermission(PermissionChecks.shopOpenPermission)) {
                shop.open(player, 0);
            } else {
                messenger.sendMessage(sender, "no-permission");
            }
        });
        // Backups: captures, restores and the automatic timer
        backupManager = new ProtectionBackupManager(this, pluginConfig, messenger, regionManager, scheduler);
        backupManager.start();
        command.route("backup", this::backupRoute, this::backupCompletion);
        // Menus: the menu context, the click listener and /apb menu [member <name>|backups]
        menuContext = new PluginMenuContext(this);
        getServer().getPluginManager().registerEvents(new MenuClickListener(), this);
        command.route("menu", (sender, args) -> {
            if (!(sender instanceof Player player)) {
                messenger.sendMessage(sender, "menus.players-only");
            } else if (args.length > 2 && args[1].equalsIgnoreCase("member")) {
                menuContext.openMemberMenu(player, args[2]);
            } else if (args.length > 1 && args[1].equalsIgnoreCase("backups")) {
                menuContext.openBackupMenu(player);
            } else {
                menuContext.openMainMenu(player);
            }
        }, (sender, args) -> args.length == 2 ? List.of("member", "backups") : List.of());
        getLogger().info("AxoProtectionBlock " + getDescription().getVersion() + " enabled: "
                + regionManager.listRegions().size() + " regions, " + storage.getBackendName() + " storage");
    }

    @Override
    public void onDisable() {
        // Backups: stop the automatic timer
        if (backupManager != null) {
            backupManager.shutdown();
        }
        if (regionManager != null) {
            regionManager.saveRegions();
            regionManager.shutdown();
        }
        getLogger().info("AxoProtectionBlock disabled");
    }

    /** /apb give <type> [player] [amount]: the claim item of the type into the player's inventory (the sender's own without a player). */
    private void give(CommandSender sender, String[] args) {
        if (!sender.hasPermission(PermissionChecks.givePermission)) {
            messenger.sendMessage(sender, "no-permission");
            return;
        }
        ProtectionConfig type = args.length < 2 ? null : claimItems.findSettings(args[1]).orElse(null);
        if (type == null) {
            messenger.sendMessage(sender, "give-unknown-type", Map.of("type", args.length < 2 ? "" : args[1]));
            return;
        }
        Player target = args.length > 2 ? getServer().getPlayerExact(args[2]) : sender instanceof Player self ? self : null;
        if (target == null) {
            messenger.sendMessage(sender, "give-unknown-player", Map.of("player", args.length > 2 ? args[2] : ""));
            return;
        }
        int amount;
        try {
            amount = args.length > 3 ? Math.max(1, Integer.parseInt(args[3])) : 1;
        } catch (NumberFormatException notANumber) {
            messenger.sendMessage(sender, "give-invalid-amount", Map.of("amount", args[3]));
            return;
        }
        ItemStack item = claimItems.createItem(target.getName(), type);
        item.setAmount(amount);
        target.getInventory().addItem(item).values().forEach(left -> target.getWorld().dropItemNaturally(target.getLocation(), left));
        messenger.sendMessage(sender, "give-done", Map.of("type", type.getName(), "player", target.getName(), "amount", Integer.toString(amount)));
    }

    public PluginConfig pluginConfig() {
        return pluginConfig;
    }

    public TaskScheduler scheduler() {
        return scheduler;
    }

    public MessageService messages() {
        return messageService;
    }

    public Messenger messenger() {
        return messenger;
    }

    public ClaimItemService claimItems() {
        return claimItems;
    }

    public RegionManager regionManager() {
        return regionManager;
    }

    public ApbCommand command() {
        return command;
    }

    public ChatInputListener chatInput() {
        return chatInput;
    }

    public PageProvider economy() {
        return economy;
    }

    public ProtectionMenus protectionMenus() {
        return protectionMenus;
    }

    public TimeLimitChecker limitChecker() {
        return limitChecker;
    }

    public RegionLedger regionLedger() {
        return regionLedger;
    }

    public ItemsAdderBridge itemsAdder() {
        return itemsAdder;
    }

    public EngineHook engineHook() {
        return engineHook;
    }

    public ProtectionBackupManager backupManager() {
        return backupManager;
    }

    /** The message a backup command gets when no region is named and the sender stands in none. */
    static final String NOT_IN_REGION_KEY = "not-in-region";
    private static final List<String> BACKUP_WORDS = List.of("create", "list", "restore", "confirm", "restoreall");

    /** /apb backup create|list [region], restore <id> [region], confirm, restoreall. */
    private void backupRoute(CommandSender sender, String[] args) {
        String word = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";
        switch (word) {
            case "confirm" -> backupManager.confirmRestore(sender);
            case "restoreall" -> backupManager.restoreAll(sender);
            case "create", "list" -> backupRegion(sender, args.length > 2 ? args[2] : null).ifPresent(region -> {
                if (word.equals("create")) {
                    backupManager.createManualBackup(sender, region);
                } else {
                    backupManager.listBackups(sender, region);
                }
            });
            case "restore" -> {
                if (args.length < 3) {
                    command.onCommand(sender, null, "apb", new String[0]);
                    return;
                }
                backupRegion(sender, args.length > 3 ? args[3] : null)
                        .ifPresent(region -> backupManager.prepareRestore(sender, region, args[2]));
            }
            default -> command.onCommand(sender, null, "apb", new String[0]);
        }
    }

    /** The region named, or else the one the player stands in; without one the sender is told. */
    private Optional<Region> backupRegion(CommandSender sender, String name) {
        Optional<Region> region = name != null ? regionManager.findRegionByName(name)
                : sender instanceof Player player ? regionManager.findRegionAt(player.getLocation()) : Optional.empty();
        if (region.isEmpty()) {
            messenger.sendMessage(sender, NOT_IN_REGION_KEY);
        }
        return region;
    }

    private List<String> backupCompletion(CommandSender sender, String[] args) {
        if (args.length == 2) {
            return BACKUP_WORDS;
        }
        if (args.length == 3 && args[1].equalsIgnoreCase("restore") && sender instanceof Player player) {
            return regionManager.findRegionAt(player.getLocation())
                    .map(region -> backupManager.listMetadata(region.getUniqueId()).stream().map(metadata -> metadata.id()).toList())
                    .orElse(List.of());
        }
        return List.of();
    }

    public PluginMenuContext menuContext() {
        return menuContext;
    }
}
