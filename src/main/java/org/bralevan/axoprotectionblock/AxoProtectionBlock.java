package org.bralevan.axoprotectionblock;

import app.lang.MessageService;
import app.listener.ChatInputListener;
import app.regions.RegionManager;
import claim.ClaimItemService;
import config.PluginConfig;
import economy.PageProvider;
import factory.StorageFactory;
import messaging.Messenger;
import org.bukkit.plugin.java.JavaPlugin;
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
}
