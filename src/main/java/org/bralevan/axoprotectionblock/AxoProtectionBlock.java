/*
 * Starts and stops the plug-in. onEnable creates its parts in dependency order: settings,
 * scheduler and messages first, then region storage and the region manager, then the protection
 * listeners, claiming, economy, market, editor, shop, backups and cleanup, each handed parts made
 * before it. The single ApbCommand is built early and gains a route as each feature is set up.
 * onDisable stops timers and flushes work before the region manager and audit log shut down. The
 * route handlers and accessors at the end serve the command and the parts given the plug-in.
 */
package org.bralevan.axoprotectionblock;

import app.cache.YamlPageStore;
import app.combat.CombatTagger;
import app.gui.ProtectionMenus;
import app.lang.MessageService;
import app.move.RegionMoveListener;
import app.permission.HelpListBuilder;
import app.piston.PistonGuardListener;
import app.listener.ChatInputListener;
import app.command.CommandRouter;
import app.menu.SelectionListener;
import app.regions.RegionManager;
import app.sync.TeleportSync;
import app.rental.RentalManager;
import auditing.ActionReporter;
import auditlog.StoredPage;
import auditquery.SortOrder;
import autosave.AutoSaver;
import claim.ClaimItemService;
import claims2.BlockClaimListener;
import claims.ClaimManager;
import claims.PluginClaimManager;
import claims4.Region;
import cleanup.InactivityCleaner;
import commands.SubcommandRouter;
import config.PluginConfig;
import core.PluginMenuContext;
import economy.PageProvider;
import factory.StorageFactory;
import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import menu9.MarketMenu;
import messaging.Messenger;
import gui.MenuClickListener;
import gui.paged.ProtectionShop;
import items.ItemsAdderBridge;
import java.util.List;
import java.util.Locale;
import guard.listener.BlockProtectionListener;
import ledger.RegionLedger;
import listener.CustomBlockListener;
import limit.TimeLimitChecker;
import loader.EngineLoader;
import loader2.ItemsAdderLoader;
import org.bralevan.axoprotectionblock.backup.ProtectionBackupManager;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;
import permissions2.PermissionChecks;
import placeholder.RegionPlaceholderExpansion;
import protection.ProtectionListener;
import region.guard.ProtectionEvaluator;
import protection2.ProtectionConfig;
import rewards.JoinRewardListener;
import scheduler.TaskScheduler;
import store.RegionStorage;
import ui.border.BorderParticleService;
import target.TargetActions;
import tax.TaxManager;

/** The class the host enables: it creates the plug-in's parts and joins them. */
public final class AxoProtectionBlock extends JavaPlugin {
    /**
     * Entries per /apb log page. The page a player types is 1-based and is passed on as a 0-based
     * index, so page 3 asks for index 2 with 10 entries.
     */
    private static final int LOG_PAGE_SIZE = 10;
    private PluginConfig pluginConfig;
    private TaskScheduler scheduler;
    private MessageService messageService;
    private Messenger messenger;
    private ClaimItemService claimItems;
    private RegionManager regionManager;
    private ApbCommand command;
    private ProtectionEvaluator protectionEvaluator;
    private CombatTagger combatTagger;
    private BorderParticleService borderParticles;
    private ActionReporter actionReporter;
    private TeleportSync teleportSync;
    private ChatInputListener chatInput;
    private PageProvider economy;
    private RentalManager rentalManager;
    private TaxManager taxManager;
    private MarketMenu marketMenu;
    private ProtectionMenus protectionMenus;
    private ProtectionShop shop;
    private TimeLimitChecker limitChecker;
    private RegionLedger regionLedger;
    private ItemsAdderBridge itemsAdder;
    private ProtectionBackupManager backupManager;
    private InactivityCleaner inactivityCleaner;
    private AutoSaver autoSaver;
    private app.cache.scan.CommandRouter cleanupCommands;
    private PluginMenuContext menuContext;

    @Override
    public void onEnable() {
        pluginConfig = new PluginConfig(this);
        scheduler = new TaskScheduler(this);
        messageService = new MessageService(this, pluginConfig);
        // A failed message load is caught, so enabling carries on past it.
        try {
            messageService.reload();
        } catch (IllegalArgumentException missingBundle) {
            // The bundled language files are named by hidden strings and are not shipped with this build.
            getLogger().warning("Bundled language files are missing: messages fall back to their keys");
        }
        messenger = new Messenger(messageService);
        claimItems = new ClaimItemService(this);
        // The storage backend is picked from the settings; its name appears in the startup log
        // line.
        RegionStorage storage = StorageFactory.create(this, pluginConfig);
        regionManager = new RegionManager(pluginConfig, storage, scheduler);
        // Regions are reloaded before any listener or route is registered, and the startup line
        // counts what listRegions holds afterwards.
        regionManager.reload();
        // Audit log: entries kept in audit.yml
        actionReporter = new ActionReporter(this, pluginConfig, new YamlPageStore(this), scheduler);
        // Help is both the default route and the route named help, so "/apb" and "/apb xyz" both
        // list the commands.
        command = new ApbCommand((sender, args) -> HelpListBuilder.listCommands(sender, pluginConfig, messenger));
        // The apb command has to be declared in the plug-in's description file, or getCommand
        // returns null here.
        getCommand("apb").setExecutor(command);
        getCommand("apb").setTabCompleter(command);
        // Protection: flags decided in layers (the menu context's flag locks last) and enforced by the listeners
        menuContext = new PluginMenuContext(this);
        protectionEvaluator = new ProtectionEvaluator(this, pluginConfig, regionManager, claimItems, menuContext);
        combatTagger = new CombatTagger(this, pluginConfig);
        borderParticles = new BorderParticleService(pluginConfig, scheduler);
        // One CombatTagger is registered as a listener and shared with the protection and move
        // listeners, so all three work on the same tags.
        getServer().getPluginManager().registerEvents(combatTagger, this);
        getServer().getPluginManager().registerEvents(
                new ProtectionListener(messenger, regionManager, claimItems, protectionEvaluator, combatTagger), this);
        getServer().getPluginManager().registerEvents(new PistonGuardListener(protectionEvaluator), this);
        getServer().getPluginManager().registerEvents(new BlockProtectionListener(messenger, protectionEvaluator, actionReporter), this);
        getServer().getPluginManager().registerEvents(
                new RegionMoveListener(pluginConfig, messenger, protectionEvaluator, combatTagger, borderParticles, scheduler), this);
        // /apb border: the console gets players-only, a player outside every region gets
        // NOT_IN_REGION_KEY, and otherwise showRegion is called for the region at the player's
        // position. The constant is static, so it is set before this lambda runs.
        command.route("border", (sender, args) -> {
            if (!(sender instanceof Player player)) {
                messenger.sendMessage(sender, "command.players-only");
            } else {
                regionManager.findRegionAt(player.getLocation()).ifPresentOrElse(region -> borderParticles.showRegion(player, region),
                        () -> messenger.sendMessage(player, NOT_IN_REGION_KEY));
            }
        });
        // Audit log and reload routes: /apb log [page], /apb reload
        command.route("log", this::showLog);
        // The reload route ignores its arguments; reload checks the permission itself.
        command.route("reload", (sender, args) -> reload(sender));
        // Cross-server teleports: the sync channels, when config.yml's sync section enables them
        teleportSync = new TeleportSync(this, pluginConfig, messenger, scheduler);
        // The channels registered here are unregistered in onDisable.
        teleportSync.registerChannels();
        // PlaceholderAPI: the region placeholders, when PlaceholderAPI is enabled
        if (Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
            // Registered only when PlaceholderAPI is enabled at this moment; the expansion is
            // given the plug-in itself.
            new RegionPlaceholderExpansion(this).register();
        }
        // Claiming: limits, ledger, join reward, /apb give, the ItemsAdder and engine hooks
        limitChecker = new TimeLimitChecker(pluginConfig, regionManager);
        regionLedger = new RegionLedger(this);
        getServer().getPluginManager().registerEvents(new JoinRewardListener(pluginConfig, claimItems, scheduler), this);
        // Completion offers type names for the second word, online player names for the third and
        // nothing after; ApbCommand then keeps only those starting with what was typed.
        command.route("give", this::give, (sender, args) -> args.length == 2
                ? claimItems.getAll().stream().map(ProtectionConfig::getName).toList()
                : args.length == 3 ? getServer().getOnlinePlayers().stream().map(Player::getName).toList() : List.of());
        // The adapter is kept for the protection editor menus created below.
        itemsAdder = ItemsAdderLoader.loadAdapter(this);
        EngineLoader.createBridge(this);
        // Chat input: the next chat line of an awaited player goes to its prompt
        chatInput = new ChatInputListener(scheduler);
        getServer().getPluginManager().registerEvents(chatInput, this);
        // Vault economy, when the Vault plug-in is enabled
        economy = new PageProvider(this);
        // Hooked before the tax manager and the shop are built, since both take this provider.
        economy.hookEconomy();
        // Market: renting regions out and region tax, their menus, /apb rent and /apb tax
        rentalManager = new RentalManager(this, messenger, regionManager, scheduler);
        rentalManager.reload();
        rentalManager.startRefresh();
        getServer().getPluginManager().registerEvents(rentalManager, this);
        taxManager = new TaxManager(this, messenger, regionManager, rentalManager, economy, scheduler);
        taxManager.reload();
        taxManager.start();
        getServer().getPluginManager().registerEvents(taxManager, this);
        marketMenu = new MarketMenu(this, messenger, regionManager, taxManager, rentalManager, scheduler, chatInput, messageService);
        // The rent router receives all arguments with rent still at args[0]; only the cleanup
        // route below strips the route word.
        command.route("rent", new SubcommandRouter(messenger, rentalManager, marketMenu)::dispatch);
        command.route("tax", new CommandRouter(messenger, new TargetActions(messenger, taxManager, regionManager), marketMenu)::dispatch);
        // Editor and shop: /apb editor edits the protection types, /apb shop sells them
        protectionMenus = new ProtectionMenus(this, messenger, claimItems, itemsAdder, scheduler, chatInput);
        // SelectionListener is given the editor menus and their item registry.
        getServer().getPluginManager().registerEvents(new SelectionListener(protectionMenus, protectionMenus.getItemRegistry()), this);
        // The shop reads shop.yml once here; reload below does not touch the shop.
        shop = new ProtectionShop(this, claimItems, economy, messenger);
        // The console never passes the Player check, so it always gets no-permission here, as does
        // a player without the admin creator permission.
        command.route("editor", (sender, args) -> {
            if (sender instanceof Player player && player.hasPermission(PermissionChecks.adminCreatorPermission)) {
                protectionMenus.openOrStart(player);
            } else {
                messenger.sendMessage(sender, "command.no-permission");
            }
        });
        command.route("shop", (sender, args) -> {
            if (sender instanceof Player player && player.hasPermission(PermissionChecks.shopOpenPermission)) {
                // The shop always opens at page 0.
                shop.open(player, 0);
            } else {
                messenger.sendMessage(sender, "command.no-permission");
            }
        });
        // Backups: captures, restores and the automatic timer
        backupManager = new ProtectionBackupManager(this, pluginConfig, messenger, regionManager, scheduler);
        // The backup timer started here is shut down in onDisable.
        backupManager.start();
        command.route("backup", this::backupRoute, this::backupCompletion);
        // Inactivity cleanup: the cleaner, its daily automatic run and /apb cleanup
        inactivityCleaner = new InactivityCleaner(this, regionManager, claimItems, messenger);
        // AutoSaver is handed the cleaner, started here, restarted by /apb reload and stopped in
        // onDisable.
        autoSaver = new AutoSaver(this, scheduler, inactivityCleaner);
        autoSaver.start();
        cleanupCommands = new app.cache.scan.CommandRouter(messenger, inactivityCleaner, claimItems);
        // The cleanup router gets the arguments without the route word, so "/apb cleanup a b"
        // reaches dispatch as [a, b]; its completion still receives the full array.
        command.route("cleanup", (sender, args) -> cleanupCommands.dispatch(sender, Arrays.copyOfRange(args, 1, args.length)),
                cleanupCommands::tabComplete);
        // Menus: the click listener and /apb menu [member <name>|backups]
        getServer().getPluginManager().registerEvents(new MenuClickListener(), this);
        // "/apb menu member <name>" needs three words to open the member menu; "/apb menu member"
        // alone has two and falls through to the main menu.
        command.route("menu", (sender, args) -> {
            if (!(sender instanceof Player player)) {
                messenger.sendMessage(sender, "command.players-only");
            } else if (args.length > 2 && args[1].equalsIgnoreCase("member")) {
                menuContext.openMemberMenu(player, args[2]);
            } else if (args.length > 1 && args[1].equalsIgnoreCase("backups")) {
                menuContext.openBackupMenu(player);
            } else {
                menuContext.openMainMenu(player);
            }
        }, (sender, args) -> args.length == 2 ? List.of("member", "backups") : List.of());
        // Claiming: protection blocks placed, opened and broken, also as ItemsAdder custom blocks
        BlockClaimListener claimListener = new BlockClaimListener(pluginConfig, messenger, regionManager, limitChecker, claimItems,
                regionLedger, menuContext, actionReporter, backupManager, null);
        getServer().getPluginManager().registerEvents(claimListener, this);
        // With ItemsAdder enabled, custom blocks are handed to the same claim listener instance as
        // ordinary protection blocks.
        if (getServer().getPluginManager().isPluginEnabled("ItemsAdder")) {
            getServer().getPluginManager().registerEvents(new CustomBlockListener(claimListener, regionManager), this);
        }
        // API: the ClaimManager other plug-ins find through ServiceLocator
        getServer().getServicesManager().register(ClaimManager.class, new PluginClaimManager(this), this, ServicePriority.Normal);
        getLogger().info("AxoProtectionBlock " + getDescription().getVersion() + " enabled: "
                + regionManager.listRegions().size() + " regions, " + storage.getBackendName() + " storage");
    }

    /**
     * The null checks let disabling run after an enable that stopped before those parts existed.
     * Channels, timers and the cleanup flush come first, and the audit reporter closes last.
     */
    @Override
    public void onDisable() {
        // API: the ClaimManager is no longer offered
        getServer().getServicesManager().unregisterAll(this);
        // Cross-server teleports
        if (teleportSync != null) {
            teleportSync.unregisterChannels();
        }
        // Market: rentals and tax accounts are saved
        if (rentalManager != null) {
            rentalManager.stopRefresh();
            taxManager.stop();
        }
        // Backups: stop the automatic timer
        if (backupManager != null) {
            backupManager.shutdown();
        }
        // Inactivity cleanup: no more automatic runs, pending removals saved
        if (autoSaver != null) {
            autoSaver.stop();
            cleanupCommands.flush();
        }
        // The region manager is saved and shut down only after the parts above that were handed it
        // have stopped.
        if (regionManager != null) {
            regionManager.saveRegions();
            regionManager.shutdown();
        }
        // Audit log
        if (actionReporter != null) {
            actionReporter.close();
        }
        getLogger().info("AxoProtectionBlock disabled");
    }

    /**
     * /apb reload: reads the settings, the messages, the protection-block types, the rentals, the tax accounts and the
     * market menus again, and restarts the rental, tax and cleanup timers.
     */
    private void reload(CommandSender sender) {
        if (!sender.hasPermission(PermissionChecks.reloadPermission)) {
            messenger.sendMessage(sender, "command.no-permission");
            return;
        }
        // reloadConfig rereads config.yml into the plug-in's configuration. Only the parts called
        // below are read again: region storage and the shop layout keep what they had at startup.
        reloadConfig();
        try {
            // As at startup, a failed message load only logs a warning.
            messageService.reload();
        } catch (IllegalArgumentException missingBundle) {
            getLogger().warning("Bundled language files are missing: messages fall back to their keys");
        }
        claimItems.reload();
        backupManager.reload();
        // Rentals use restart, while tax gets reload followed by start again.
        rentalManager.restart();
        taxManager.reload();
        taxManager.start();
        autoSaver.restart();
        marketMenu.reloadMenus();
        messenger.sendMessage(sender, "command.reloaded");
    }

    /** /apb log [page]: the audit log of the region the player stands in, newest first. */
    private void showLog(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) {
            messenger.sendMessage(sender, "command.players-only");
            return;
        }
        // Either the logs permission or the admin logs permission is enough.
        if (!player.hasPermission(PermissionChecks.logsPermission) && !player.hasPermission(PermissionChecks.adminLogsPermission)) {
            messenger.sendMessage(player, "command.no-permission");
            return;
        }
        if (!actionReporter.isEnabled()) {
            messenger.sendMessage(player, "audit.disabled");
            return;
        }
        // The log shown is always that of the region at the player's position.
        Optional<Region> region = regionManager.findRegionAt(player.getLocation());
        if (region.isEmpty()) {
            messenger.sendMessage(player, NOT_IN_REGION_KEY);
            return;
        }
        int page;
        try {
            // "/apb log 0" and "/apb log -2" both show page 1, and text that is not a number falls
            // back to 1 as well.
            page = args.length > 1 ? Math.max(1, Integer.parseInt(args[1])) : 1;
        } catch (NumberFormatException notNumber) {
            page = 1;
        }
        // A final copy of page for the callback, since page is assigned in both the try and the
        // catch.
        int shown = page;
        // Entries arrive through the callback rather than as a return value, so the messages are
        // sent from there.
        actionReporter.queryLogsWithFilter(player, region.get().getUniqueId(), SortOrder.empty(), page - 1, LOG_PAGE_SIZE, entries -> {
            if (entries.isEmpty()) {
                // An empty first page means the region has no entries yet; an empty later page
                // means that page is past the end.
                messenger.sendMessage(player, shown == 1 ? "audit.empty" : "audit.no-page", Map.of("page", Integer.toString(shown)));
                return;
            }
            // Map.of rejects null values, so a region without a title is shown with empty text.
            messenger.sendMessage(player, "audit.header", Map.of("region", region.get().getTitle() == null ? "" : region.get().getTitle(), "page", Integer.toString(shown)));
            for (StoredPage entry : entries) {
                messenger.sendMessage(player, "audit.entry", Map.of("time", actionReporter.formatTime(entry.createdAt()),
                        "player", entry.playerName(), "action", entry.action().name(), "material", entry.material(),
                        "amount", Integer.toString(entry.amount()), "x", Integer.toString(entry.x()),
                        "y", Integer.toString(entry.y()), "z", Integer.toString(entry.z()), "details", entry.details()));
            }
        });
    }

    /** /apb give <type> [player] [amount]: the claim item of the type into the player's inventory (the sender's own without a player). */
    private void give(CommandSender sender, String[] args) {
        if (!sender.hasPermission(PermissionChecks.givePermission)) {
            messenger.sendMessage(sender, "command.no-permission");
            return;
        }
        // "/apb give" alone reports give.unknown with an empty type.
        ProtectionConfig type = args.length < 2 ? null : claimItems.findSettings(args[1]).orElse(null);
        if (type == null) {
            messenger.sendMessage(sender, "give.unknown", Map.of("type", args.length < 2 ? "" : args[1]));
            return;
        }
        // A named player must be online under that exact name; with no name the sender receives
        // the item, and a console sender without a name gets give.offline with an empty name.
        Player target = args.length > 2 ? getServer().getPlayerExact(args[2]) : sender instanceof Player self ? self : null;
        if (target == null) {
            messenger.sendMessage(sender, "give.offline", Map.of("player", args.length > 2 ? args[2] : ""));
            return;
        }
        int amount;
        try {
            // An amount below 1, such as 0 or -5, becomes 1; text that is not a number stops the
            // command before anything is given.
            amount = args.length > 3 ? Math.max(1, Integer.parseInt(args[3])) : 1;
        } catch (NumberFormatException notANumber) {
            messenger.sendMessage(sender, "give.not-a-number", Map.of("amount", args[3]));
            return;
        }
        ItemStack item = claimItems.createItem(target.getName(), type);
        item.setAmount(amount);
        // Stacks that do not fit are dropped at the target's position.
        target.getInventory().addItem(item).values().forEach(left -> target.getWorld().dropItemNaturally(target.getLocation(), left));
        messenger.sendMessage(sender, "give.done", Map.of("type", type.getName(), "player", target.getName(), "amount", Integer.toString(amount)));
    }

    /**
     * Accessors for parts created in onEnable; each returns null until onEnable has assigned it.
     * The plug-in itself is handed to the menu context, the placeholder expansion and the claim
     * manager, which can reach the others through these.
     */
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

    public ProtectionEvaluator protectionEvaluator() {
        return protectionEvaluator;
    }

    public ActionReporter actionReporter() {
        return actionReporter;
    }

    public TeleportSync teleportSync() {
        return teleportSync;
    }

    public InactivityCleaner inactivityCleaner() {
        return inactivityCleaner;
    }

    public ChatInputListener chatInput() {
        return chatInput;
    }

    public PageProvider economy() {
        return economy;
    }

    public RentalManager rentalManager() {
        return rentalManager;
    }

    public TaxManager taxManager() {
        return taxManager;
    }

    public MarketMenu marketMenu() {
        return marketMenu;
    }

    public ProtectionMenus protectionMenus() {
        return protectionMenus;
    }

    public TimeLimitChecker limitChecker() {
        return limitChecker;
    }

    public ProtectionBackupManager backupManager() {
        return backupManager;
    }

    /** The message a backup command gets when no region is named and the sender stands in none. */
    public static final String NOT_IN_REGION_KEY = "not-in-region";
    /**
     * The second words the backup route offers; they match the cases in backupRoute.
     */
    private static final List<String> BACKUP_WORDS = List.of("create", "list", "restore", "confirm", "restoreall");

    /** /apb backup create|list [region], restore <id> [region], confirm, restoreall. */
    private void backupRoute(CommandSender sender, String[] args) {
        // No second word gives an empty word, which falls to the default case.
        String word = args.length > 1 ? args[1].toLowerCase(Locale.ROOT) : "";
        switch (word) {
            case "confirm" -> backupManager.confirmRestore(sender);
            case "restoreall" -> backupManager.restoreAll(sender);
            // create and list share the region lookup; the word then decides which manager call
            // runs, and nothing runs when no region is found.
            case "create", "list" -> backupRegion(sender, args.length > 2 ? args[2] : null).ifPresent(region -> {
                if (word.equals("create")) {
                    backupManager.createManualBackup(sender, region);
                } else {
                    backupManager.listBackups(sender, region);
                }
            });
            case "restore" -> {
                if (args.length < 3) {
                    // Too few words show the command list: onCommand with no arguments runs the
                    // help route, and ApbCommand never reads the null command.
                    command.onCommand(sender, null, "apb", new String[0]);
                    return;
                }
                // "/apb backup restore 7 Home" prepares restoring backup 7 of the region named
                // Home; without the fourth word the region at the sender's position is used.
                backupRegion(sender, args.length > 3 ? args[3] : null)
                        .ifPresent(region -> backupManager.prepareRestore(sender, region, args[2]));
            }
            default -> command.onCommand(sender, null, "apb", new String[0]);
        }
    }

    /** The region named, or else the one the player stands in; without one the sender is told. */
    private Optional<Region> backupRegion(CommandSender sender, String name) {
        // A given name is looked up by name only, and a console sender without a name finds
        // nothing; any miss sends NOT_IN_REGION_KEY.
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
        // For restore's id, a player is offered the backup ids of the region they stand in; a
        // console sender gets nothing.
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
