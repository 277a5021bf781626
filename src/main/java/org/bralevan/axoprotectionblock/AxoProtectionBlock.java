package org.bralevan.axoprotectionblock;

import app.combat.CombatTagger;
import app.lang.MessageService;
import app.move.RegionMoveListener;
import app.piston.PistonGuardListener;
import app.regions.RegionManager;
import claim.ClaimItemService;
import config.PluginConfig;
import factory.StorageFactory;
import messaging.Messenger;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import protection.ProtectionListener;
import region.guard.ProtectionEvaluator;
import scheduler.TaskScheduler;
import store.RegionStorage;
import ui.border.BorderParticleService;

/** The class the host enables: it creates the plug-in's parts and joins them. */
public final class AxoProtectionBlock extends JavaPlugin {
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
        command = new ApbCommand((sender, args) -> { });
        getCommand("apb").setExecutor(command);
        getCommand("apb").setTabCompleter(command);
        // Protection: flags decided in layers and enforced by the listeners
        protectionEvaluator = new ProtectionEvaluator(this, pluginConfig, regionManager, claimItems, null);
        combatTagger = new CombatTagger(this, pluginConfig);
        borderParticles = new BorderParticleService(pluginConfig, scheduler);
        getServer().getPluginManager().registerEvents(combatTagger, this);
        getServer().getPluginManager().registerEvents(
                new ProtectionListener(messenger, regionManager, claimItems, protectionEvaluator, combatTagger), this);
        getServer().getPluginManager().registerEvents(new PistonGuardListener(protectionEvaluator), this);
        getServer().getPluginManager().registerEvents(
                new RegionMoveListener(pluginConfig, messenger, protectionEvaluator, combatTagger, borderParticles, scheduler), this);
        command.route("border", (sender, args) -> {
            if (sender instanceof Player player) {
                regionManager.findRegionAt(player.getLocation()).ifPresent(region -> borderParticles.showRegion(player, region));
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

    public ProtectionEvaluator protectionEvaluator() {
        return protectionEvaluator;
    }
}
