package org.bralevan.axoprotectionblock;

import app.cache.YamlPageStore;
import app.lang.MessageService;
import app.permission.HelpListBuilder;
import app.listener.ChatInputListener;
import app.command.CommandRouter;
import app.regions.RegionManager;
import app.rental.RentalManager;
import auditing.ActionReporter;
import auditlog.StoredPage;
import auditquery.SortOrder;
import claims4.Region;
import claim.ClaimItemService;
import commands.SubcommandRouter;
import config.PluginConfig;
import economy.PageProvider;
import factory.StorageFactory;
import java.util.Map;
import java.util.Optional;
import menu9.MarketMenu;
import messaging.Messenger;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import permissions2.PermissionChecks;
import scheduler.TaskScheduler;
import store.RegionStorage;
import target.TargetActions;
import tax.TaxManager;

/** The class the host enables: it creates the plug-in's parts and joins them. */
public final class AxoProtectionBlock extends JavaPlugin {
    private static final int LOG_PAGE_SIZE = 10;
    private PluginConfig pluginConfig;
    private TaskScheduler scheduler;
    private MessageService messageService;
    private Messenger messenger;
    private ClaimItemService claimItems;
    private RegionManager regionManager;
    private ApbCommand command;
    private ActionReporter actionReporter;
    private ChatInputListener chatInput;
    private PageProvider economy;
    private RentalManager rentalManager;
    private TaxManager taxManager;
    private MarketMenu marketMenu;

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
        claimItems = new ClaimItemService();
        RegionStorage storage = StorageFactory.create(this, pluginConfig);
        regionManager = new RegionManager(pluginConfig, storage, scheduler);
        regionManager.reload();
        // Audit log: entries kept in audit.yml
        actionReporter = new ActionReporter(this, pluginConfig, new YamlPageStore(this), scheduler);
        command = new ApbCommand((sender, args) -> HelpListBuilder.listCommands(sender, pluginConfig, messenger));
        getCommand("apb").setExecutor(command);
        getCommand("apb").setTabCompleter(command);
        // Audit log and reload routes: /apb log [page], /apb reload
        command.route("log", this::showLog);
        command.route("reload", (sender, args) -> reload(sender));
        // Chat input: the next chat line of an awaited player goes to its prompt
        chatInput = new ChatInputListener(scheduler);
        getServer().getPluginManager().registerEvents(chatInput, this);
        // Vault economy, when the Vault plug-in is enabled
        economy = new PageProvider(this);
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
        command.route("rent", new SubcommandRouter(messenger, rentalManager, marketMenu)::dispatch);
        command.route("tax", new CommandRouter(messenger, new TargetActions(messenger, taxManager, regionManager), marketMenu)::dispatch);
        getLogger().info("AxoProtectionBlock " + getDescription().getVersion() + " enabled: "
                + regionManager.listRegions().size() + " regions, " + storage.getBackendName() + " storage");
    }

    @Override
    public void onDisable() {
        // Market: rentals and tax accounts are saved
        if (rentalManager != null) {
            rentalManager.stopRefresh();
            taxManager.stop();
        }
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

    /** /apb reload: reads the settings, the messages and the protection-block types again. */
    private void reload(CommandSender sender) {
        if (!sender.hasPermission(PermissionChecks.reloadPermission)) {
            messenger.sendMessage(sender, "command.no-permission");
            return;
        }
        reloadConfig();
        try {
            messageService.reload();
        } catch (IllegalArgumentException missingBundle) {
            getLogger().warning("Bundled language files are missing: messages fall back to their keys");
        }
        claimItems.reload();
        messenger.sendMessage(sender, "command.reloaded");
    }

    /** /apb log [page]: the audit log of the region the player stands in, newest first. */
    private void showLog(CommandSender sender, String[] args) {
        if (!(sender instanceof Player player)) {
            messenger.sendMessage(sender, "command.players-only");
            return;
        }
        if (!player.hasPermission(PermissionChecks.logsPermission) && !player.hasPermission(PermissionChecks.adminLogsPermission)) {
            messenger.sendMessage(player, "command.no-permission");
            return;
        }
        if (!actionReporter.isEnabled()) {
            messenger.sendMessage(player, "audit.disabled");
            return;
        }
        Optional<Region> region = regionManager.findRegionAt(player.getLocation());
        if (region.isEmpty()) {
            messenger.sendMessage(player, "audit.no-region");
            return;
        }
        int page;
        try {
            page = args.length > 1 ? Math.max(1, Integer.parseInt(args[1])) : 1;
        } catch (NumberFormatException notNumber) {
            page = 1;
        }
        int shown = page;
        actionReporter.queryLogsWithFilter(player, region.get().getUniqueId(), SortOrder.empty(), page - 1, LOG_PAGE_SIZE, entries -> {
            if (entries.isEmpty()) {
                messenger.sendMessage(player, shown == 1 ? "audit.empty" : "audit.no-page", Map.of("page", Integer.toString(shown)));
                return;
            }
            messenger.sendMessage(player, "audit.header", Map.of("region", region.get().getTitle() == null ? "" : region.get().getTitle(), "page", Integer.toString(shown)));
            for (StoredPage entry : entries) {
                messenger.sendMessage(player, "audit.entry", Map.of("time", actionReporter.formatTime(entry.createdAt()),
                        "player", entry.playerName(), "action", entry.action().name(), "material", entry.material(),
                        "amount", Integer.toString(entry.amount()), "x", Integer.toString(entry.x()),
                        "y", Integer.toString(entry.y()), "z", Integer.toString(entry.z()), "details", entry.details()));
            }
        });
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

    public ActionReporter actionReporter() {
        return actionReporter;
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
}
