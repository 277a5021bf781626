/*
 * Reads the plug-in's settings from Bukkit's config.yml through one typed getter per key, each
 * with a fallback used when the key is absent. The constructor writes the bundled config.yml if no
 * file exists and then loads it from disk. Every getter asks the plugin for its current
 * configuration, so the object holds no copy of any value. Flag keys are built from enum names:
 * lower-cased, with underscores turned into hyphens.
 */
package config;

import flag.RegionFlag;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import state.FlagState;
import org.bukkit.Particle;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/** The plug-in's settings, read from config.yml (saved from the jar on first start). */
public final class PluginConfig {
    /**
     * The only state; every setting is read through it at call time.
     */
    private final JavaPlugin plugin;

    public PluginConfig(JavaPlugin plugin) {
        this.plugin = plugin;
        // Writes the jar's config.yml only when the data folder has none, so an edited file is
        // never overwritten; the reload that follows loads whichever file is on disk.
        plugin.saveDefaultConfig();
        plugin.reloadConfig();
    }

    /**
     * Every getter goes through this call, so after a reload on the plugin the getters return the
     * new values without a new PluginConfig.
     */
    public FileConfiguration getConfig() {
        return plugin.getConfig();
    }

    public boolean isDatabaseEnabled() {
        // The database stays off unless the key is set to true.
        return getConfig().getBoolean("storage.database.enabled", false);
    }

    public String databaseHost() {
        return getConfig().getString("storage.database.host", "localhost");
    }

    public int databasePort() {
        return getConfig().getInt("storage.database.port", 3306);
    }

    public String databaseName() {
        return getConfig().getString("storage.database.name", "axoprotectionblock");
    }

    public String databaseUser() {
        return getConfig().getString("storage.database.user", "axoprotectionblock");
    }

    public String databasePassword() {
        // An unset password reads as the empty string, not null.
        return getConfig().getString("storage.database.password", "");
    }

    public boolean isRegionSpawnEnabled() {
        return getConfig().getBoolean("regions.spawn", true);
    }

    public boolean isWorldDisabled(String world) {
        // Matching ignores case, so "World_Nether" matches "world_nether"; a missing list reads as
        // empty, so no world is disabled.
        return getConfig().getStringList("regions.disabled-worlds").stream().anyMatch(name -> name.equalsIgnoreCase(world));
    }

    /** Flag values new regions start with: each flag's default, unless regions.flags sets it. */
    public Map<RegionFlag, Boolean> regionDefaults() {
        // The EnumMap gets one entry for every flag, in the enum's declaration order.
        Map<RegionFlag, Boolean> defaults = new EnumMap<>(RegionFlag.class);
        ConfigurationSection flags = getConfig().getConfigurationSection("regions.flags");
        for (RegionFlag flag : RegionFlag.values()) {
            // A flag named FOO_BAR is looked up as regions.flags.foo-bar.
            String key = flag.name().toLowerCase(Locale.ROOT).replace('_', '-');
            // With no regions.flags section, or with the section but no key for this flag, the
            // flag's own defaultValue() is used.
            defaults.put(flag, flags == null ? flag.defaultValue() : flags.getBoolean(key, flag.defaultValue()));
        }
        return defaults;
    }

    /** How many protection blocks a player may place when no permission gives a limit; -1 is no limit. */
    public int getDefaultLimit() {
        // The default of 3 applies when the key is missing.
        return getConfig().getInt("regions.limit", 3);
    }

    public boolean isJoinItemEnabled() {
        return getConfig().getBoolean("join-item.enabled", false);
    }

    public boolean isFirstJoinOnly() {
        return getConfig().getBoolean("join-item.first-join-only", true);
    }

    /** Ticks between the join and the item. */
    public long getJoinItemDelay() {
        // The default of 40 ticks is two seconds at the game's 20 ticks per second.
        return getConfig().getLong("join-item.delay", 40L);
    }

    public String getJoinItemId() {
        // An unset type reads as the empty string.
        return getConfig().getString("join-item.type", "");
    }

    public int getJoinItemAmount() {
        return getConfig().getInt("join-item.amount", 1);
    }

    public String getDefaultLocale() {
        return getConfig().getString("locale.default", "en_US");
    }

    public List<String> getFallbackLocales() {
        // A missing key gives an empty list.
        return getConfig().getStringList("locale.fallback");
    }

    public boolean usePlayerClientLocale() {
        return getConfig().getBoolean("locale.use-client-locale", true);
    }

    public boolean isAuditLogEnabled() {
        return getConfig().getBoolean("audit.enabled", true);
    }

    /** Days an audit-log entry is kept; 0 keeps every entry. */
    public int getAuditRetention() {
        // The default is 30 days.
        return getConfig().getInt("audit.retention-days", 30);
    }

    public String getAuditDateFormat() {
        return getConfig().getString("audit.date-format", "yyyy-MM-dd HH:mm:ss");
    }

    public boolean isLogBlockBreak() {
        return getConfig().getBoolean("audit.log.block-break", true);
    }

    public boolean isLogBlockPlace() {
        return getConfig().getBoolean("audit.log.block-place", true);
    }

    public boolean isLogContainerTake() {
        return getConfig().getBoolean("audit.log.container-take", true);
    }

    public boolean isLogContainerPut() {
        return getConfig().getBoolean("audit.log.container-put", true);
    }

    public boolean isLogMemberChanges() {
        return getConfig().getBoolean("audit.log.member-changes", true);
    }

    public boolean isLogOwnerChanges() {
        return getConfig().getBoolean("audit.log.owner-changes", true);
    }

    public boolean isLogFlagChanges() {
        return getConfig().getBoolean("audit.log.flag-changes", true);
    }

    /** The command label the help lines show for their placeholder. */
    public String placeholderValue() {
        return getConfig().getString("help.command", "apb");
    }

    /** Whether the help shows the line that a setting can hide. */
    public boolean isFeatureEnabled() {
        return getConfig().getBoolean("help.optional-command", true);
    }

    /** The sync section (cross-server teleports), read by ChannelSettings.fromConfig; null when it is missing. */
    public ConfigurationSection getSyncConfig() {
        // The section is handed on whole; this class reads none of its keys.
        return getConfig().getConfigurationSection("sync");
    }

    /** Backups (config.yml section backups). */
    public boolean backupEnabled() {
        return getConfig().getBoolean("backups.enabled", true);
    }

    public int maxBackupsPerProtection() {
        return getConfig().getInt("backups.max-per-protection", 5);
    }

    public boolean backupCreateOnClaim() {
        return getConfig().getBoolean("backups.create-on-claim", false);
    }

    public boolean autoBackupEnabled() {
        return getConfig().getBoolean("backups.auto.enabled", false);
    }

    public int autoBackupIntervalMinutes() {
        return getConfig().getInt("backups.auto.interval-minutes", 60);
    }

    public boolean backupRestoreBlocks() {
        return getConfig().getBoolean("backups.restore.blocks", true);
    }

    public boolean backupRestoreContainers() {
        return getConfig().getBoolean("backups.restore.containers", true);
    }

    public boolean backupRestoreEntities() {
        return getConfig().getBoolean("backups.restore.entities", true);
    }

    public long backupMaxZoneBlocks() {
        // The default is 2,000,000 blocks.
        return getConfig().getLong("backups.max-zone-blocks", 2000000L);
    }

    public int backupCaptureBlocksPerBatch() {
        // Blocks read per batch while a backup is captured; restores use their own, smaller
        // default of 5000.
        return getConfig().getInt("backups.capture-blocks-per-batch", 20000);
    }

    public int backupRestoreBlocksPerBatch() {
        return getConfig().getInt("backups.restore-blocks-per-batch", 5000);
    }

    public long backupTicksBetweenBatches() {
        // The default of one tick puts each batch in the tick after the previous one.
        return getConfig().getLong("backups.ticks-between-batches", 1L);
    }

    public int backupConfirmTimeoutSeconds() {
        return getConfig().getInt("backups.confirm-timeout-seconds", 30);
    }

    /** The server's default for a flag: regions.flags when it names the flag, else INHERIT (the flag's own default). */
    public FlagState defaultState(RegionFlag flag) {
        // Same key scheme as regionDefaults: FOO_BAR becomes regions.flags.foo-bar.
        String key = "regions.flags." + flag.name().toLowerCase(Locale.ROOT).replace('_', '-');
        // Unlike regionDefaults, an absent key gives INHERIT rather than the flag's
        // defaultValue(). For example, foo-bar: false gives FlagState.fromBoolean(false), while no
        // foo-bar entry gives INHERIT.
        return getConfig().isSet(key) ? FlagState.fromBoolean(getConfig().getBoolean(key)) : FlagState.INHERIT;
    }

    /** A global flag keeps the server's default in every region: type and region settings don't change it. */
    public boolean globalState(RegionFlag flag) {
        // Hyphens become underscores before a case-insensitive compare, so "foo-bar", "Foo_Bar"
        // and "FOO-BAR" all match FOO_BAR.
        return getConfig().getStringList("regions.global-flags").stream()
                .anyMatch(name -> name.replace('-', '_').equalsIgnoreCase(flag.name()));
    }

    public boolean isDebugEnabled() {
        return getConfig().getBoolean("debug", false);
    }

    public boolean enterChatEnabled() {
        return getConfig().getBoolean("protection.enter.chat", true);
    }

    public boolean enterTitleEnabled() {
        return getConfig().getBoolean("protection.enter.title", false);
    }

    public String enterTitleKey() {
        return getConfig().getString("protection.enter.title-key", "region-enter-title");
    }

    public boolean enterSubtitleEnabled() {
        return getConfig().getBoolean("protection.enter.subtitle", false);
    }

    public String enterSubtitleKey() {
        return getConfig().getString("protection.enter.subtitle-key", "region-enter-subtitle");
    }

    public boolean enterActionBarEnabled() {
        return getConfig().getBoolean("protection.enter.action-bar", false);
    }

    public String enterActionBarKey() {
        return getConfig().getString("protection.enter.action-bar-key", "region-enter-action-bar");
    }

    public boolean leaveChatEnabled() {
        return getConfig().getBoolean("protection.leave.chat", true);
    }

    public boolean leaveTitleEnabled() {
        return getConfig().getBoolean("protection.leave.title", false);
    }

    public String leaveTitleKey() {
        return getConfig().getString("protection.leave.title-key", "region-leave-title");
    }

    public boolean leaveSubtitleEnabled() {
        return getConfig().getBoolean("protection.leave.subtitle", false);
    }

    public String leaveSubtitleKey() {
        return getConfig().getString("protection.leave.subtitle-key", "region-leave-subtitle");
    }

    public boolean leaveActionBarEnabled() {
        return getConfig().getBoolean("protection.leave.action-bar", false);
    }

    public String leaveActionBarKey() {
        return getConfig().getString("protection.leave.action-bar-key", "region-leave-action-bar");
    }

    public int titleFadeIn() {
        // The defaults of 10, 40 and 10 ticks give a half-second fade-in, two seconds shown and a
        // half-second fade-out.
        return getConfig().getInt("protection.title-ticks.fade-in", 10);
    }

    public int titleStay() {
        return getConfig().getInt("protection.title-ticks.stay", 40);
    }

    public int titleFadeOut() {
        return getConfig().getInt("protection.title-ticks.fade-out", 10);
    }

    public int regionCooldownTicks() {
        // The default of 100 ticks is five seconds.
        return getConfig().getInt("protection.border.region-cooldown-ticks", 100);
    }

    public Particle regionParticle() {
        // The name is upper-cased so "flame" works as well; Particle.valueOf throws
        // IllegalArgumentException for a name that isn't a Particle constant.
        return Particle.valueOf(getConfig().getString("protection.border.region-particle", "HAPPY_VILLAGER").toUpperCase(Locale.ROOT));
    }

    public boolean chunkDisplayEnabled() {
        return getConfig().getBoolean("protection.border.chunks", true);
    }

    public int chunkCooldownTicks() {
        return getConfig().getInt("protection.border.chunk-cooldown-ticks", 100);
    }

    public Particle chunkParticle() {
        return Particle.valueOf(getConfig().getString("protection.border.chunk-particle", "FLAME").toUpperCase(Locale.ROOT));
    }

    public boolean combatTagEnabled() {
        return getConfig().getBoolean("protection.combat-tag.enabled", true);
    }

    public int combatTagSeconds() {
        // Counted in seconds, unlike the tick-based cooldowns above.
        return getConfig().getInt("protection.combat-tag.seconds", 15);
    }

}
