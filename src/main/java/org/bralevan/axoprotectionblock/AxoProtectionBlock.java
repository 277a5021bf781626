package org.bralevan.axoprotectionblock;

import app.gui.ProtectionMenus;
import app.lang.MessageService;
import app.listener.ChatInputListener;
import app.menu.SelectionListener;
import app.regions.RegionManager;
import claim.ClaimItemService;
import config.PluginConfig;
import economy.PageProvider;
import factory.StorageFactory;
import gui.paged.ProtectionShop;
import messaging.Messenger;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import permissions2.PermissionChecks;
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
        // Chat input: the next chat line of an awaited player goes to its prompt
        chatInput = new ChatInputListener(scheduler);
        getServer().getPluginManager().registerEvents(chatInput, this);
        // Vault economy, when the Vault plug-in is enabled
        economy = new PageProvider(this);
        economy.hookEconomy();
        // Editor and shop: /apb editor edits the protection types, /apb shop sells them
        protectionMenus = new ProtectionMenus(this, messenger, claimItems, null, scheduler, chatInput);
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
        getLogger().info("AxoProtectionBlock " + getDescription().getVersion() + " enabled: "
                + regionManager.listRegions().size() + " regions, " + storage.getBackendName() + " storage");
    }

    @Override
    public void onDisable() {
        if (regionManager != null) {
            regionManager.saveRegions();
            regionManager.shutdown();
        }
        getLogger().info("AxoProtectionBlock disabled");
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
}
