package cleanup;

import app.region.RegionExport;
import app.regions.RegionManager;
import app.seen.PlayerLookup;
import claim.ClaimItemService;
import claims4.Region;
import cleanup.preview.CleanupSettings;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import messaging.Messenger;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import protection2.ProtectionConfig;

/**
 * Removes the regions whose owner (and members, when the settings check them) were last seen at least a number of
 * days ago, in one world or all, of the types a pattern matches; on command and in the daily automatic run. Their
 * protection blocks are cleared as a claim removal does.
 */
public final class InactivityCleaner {
    private final JavaPlugin plugin;
    private final RegionManager regions;
    private final ClaimItemService claims;
    private final Messenger messenger;
    private final PlayerLookup lookup = new PlayerLookup();
    private final Map<String, Integer> lastRuns = new LinkedHashMap<>();
    private final CleanupSettings settings;
    private boolean pending;

    public InactivityCleaner(JavaPlugin plugin, RegionManager regions, ClaimItemService claims, Messenger messenger) {
        this.plugin = plugin;
        this.regions = regions;
        this.claims = claims;
        this.messenger = messenger;
        this.settings = CleanupSettings.fromConfiguration(plugin.getConfig());
    }

    /**
     * What to purge: inactive for at least days, in worldName (null: all worlds), of the types whose id or name
     * typePattern matches (* stands for any text; null: all types).
     */
    public record PurgeOptions(int days, String worldName, String typePattern) {
    }

    public CleanupSettings settings() {
        return settings;
    }

    public void purgeInactive(CommandSender sender, PurgeOptions options) {
        int removed = purge(sender, options);
        messenger.sendMessage(sender, "cleanup.purged", Map.of("count", Integer.toString(removed)));
    }

    public void purgeByWorld(CommandSender sender, PurgeOptions options) {
        if (options.worldName() == null) {
            messenger.sendMessage(sender, "cleanup.world-needed");
            return;
        }
        int removed = purge(sender, options);
        messenger.sendMessage(sender, "cleanup.purged-world",
                Map.of("count", Integer.toString(removed), "world", options.worldName()));
    }

    /** Runs the purge with the configured days in all worlds; false when the automatic cleanup is off. */
    public boolean runAutomatic() {
        if (!settings.enabled() || !settings.automaticEnabled()) {
            return false;
        }
        // The automatic run uses the console as sender and covers every world and type.
        purge(Bukkit.getConsoleSender(), new PurgeOptions(settings.inactiveDays(), null, null));
        return true;
    }

    /** Forgets the counts of the last runs. */
    public void clearStats() {
        lastRuns.clear();
    }

    /** Saves the regions when a purge removed some since the last save. */
    public void flush() {
        if (pending) {
            // The flag is cleared before saving.
            pending = false;
            regions.saveRegions();
        }
    }

    private int purge(CommandSender sender, PurgeOptions options) {
        long now = System.currentTimeMillis();
        // Each * becomes ".*" and the rest is quoted as literal text, so "farm*" gives
        // \Qfarm\E.*\Q\E and matches "farm" and "Farmland". The match is case-insensitive and must
        // cover the whole name.
        Pattern types = options.typePattern() == null ? null
                : Pattern.compile(("\\Q" + options.typePattern() + "\\E").replace("*", "\\E.*\\Q"),
                        Pattern.CASE_INSENSITIVE);
        // Caches lookups for this run only, so a player who owns or joins several regions is
        // resolved once.
        Map<UUID, PlayerLookup.PlayerRecord> seen = new HashMap<>();
        List<Region> inactive = new ArrayList<>();
        List<RegionExport.RegionEntry> entries = new ArrayList<>();
        int considered = 0;
        for (Region region : regions.listRegions()) {
            String alias = claims.findType(region).map(ProtectionConfig::getDisplayName).orElse(region.getTypeName());
            // Because && binds tighter than ||, a region is skipped when its world differs, or
            // when a type pattern matches neither its type name nor its display name.
            if (options.worldName() != null && !options.worldName().equalsIgnoreCase(region.getWorldName())
                    || types != null && !types.matcher(region.getTypeName()).matches()
                    && !types.matcher(alias).matches()) {
                continue;
            }
            // Counts only regions that pass the world and type filters; the preview and the log
            // report against this number.
            considered++;
            PlayerLookup.PlayerRecord owner = lookup.resolve(region.getOwnerId(), region.getOwnerName(), seen);
            // The owner must be inactive. When members are checked, one active accessor or builder
            // keeps the region.
            if (!isInactive(owner, options.days(), now)
                    || settings.shouldCheckMembersActivity() && anyMemberActive(region, options.days(), now, seen)) {
                continue;
            }
            // Regions are only collected here. Removal starts after the scan and the preview, so
            // the preview lists the whole set before anything changes.
            inactive.add(region);
            entries.add(new RegionExport.RegionEntry(region.getUniqueId(), region.getOwnerId(), owner.playerName(),
                    region.getWorldName(), region.getCenterX(), region.getCenterY(), region.getCenterZ(), owner.daysSince(now),
                    owner.known() ? "inactive" : "unknown", region.getTypeName(), alias));
        }
        if (settings.savePreviewFile()) {
            try {
                // The kept count is considered minus inactive, so 10 considered with 3 inactive
                // records 7 kept.
                new RegionExport(Instant.ofEpochMilli(now), options.typePattern(), options.days(), options.worldName(),
                        sender.getName(), considered, considered - inactive.size(), inactive.size(), entries)
                        .writeTo(plugin.getDataFolder(), settings);
            } catch (IOException | IllegalArgumentException error) {
                // A failed preview is only logged, and the purge still goes ahead.
                plugin.getLogger().warning("Could not write the cleanup preview: " + error.getMessage());
            }
        }
        int removed = 0;
        for (Region region : inactive) {
            // Only regions the manager reports as removed are counted or have their block cleared.
            if (regions.removeRegion(region)) {
                World world = Bukkit.getWorld(region.getWorldName());
                // When the world is not loaded, the region is still removed and counted, but its
                // block is left in place.
                if (world != null) {
                    claims.clearClaimBlock(world.getBlockAt(region.getCenterX(), region.getCenterY(), region.getCenterZ()));
                }
                removed++;
            }
        }
        // The |= never clears a flag set earlier; flush() then saves at once whenever anything is
        // pending.
        pending |= removed > 0;
        flush();
        // One entry per world, with "*" for all worlds. A later run for the same key overwrites
        // its count.
        lastRuns.put(options.worldName() == null ? "*" : options.worldName(), removed);
        plugin.getLogger().info("Inactivity cleanup by " + sender.getName() + ": " + removed + " of " + considered
                + " regions removed");
        return removed;
    }

    private boolean anyMemberActive(Region region, int days, long now, Map<UUID, PlayerLookup.PlayerRecord> seen) {
        // Accessors are added first and then builders. A player in both is checked once, under the
        // builder's name.
        Map<UUID, String> members = new LinkedHashMap<>(region.getAccessors());
        members.putAll(region.getBuilders());
        for (Map.Entry<UUID, String> member : members.entrySet()) {
            if (!isInactive(lookup.resolve(member.getKey(), member.getValue(), seen), days, now)) {
                return true;
            }
        }
        return false;
    }

    /** A player online now is active; else the last-seen time decides, and one never seen counts as the settings say. */
    private boolean isInactive(PlayerLookup.PlayerRecord player, int days, long now) {
        // An online player counts as active whatever their last-seen time says.
        return Bukkit.getPlayer(player.playerId()) == null && player.isInactiveFor(days, now, settings.unknownPlayerInactive());
    }
}
