/*
 * Decides whether a player may have more regions by comparing the count from countRegions with a
 * limit that comes from permissions, or from the configured default when permissions give none.
 */
package limit;

import config.PluginConfig;

import app.regions.RegionManager;

import permissions2.PermissionChecks;

import org.bukkit.entity.Player;

public final class TimeLimitChecker {
    private final PluginConfig config;
    private final RegionManager playTimes;

    public TimeLimitChecker(PluginConfig config, RegionManager playTimes) {
        this.config = config;
        this.playTimes = playTimes;
    }

    public int getLimit(Player player) {
        // getDefaultLimit is read only when the permission check returns no value.
        return PermissionChecks.getPrimaryLimit(player).orElseGet(config::getDefaultLimit);
    }

    // A limit of -1 means unlimited.
    public boolean hasTimeLeft(Player player) {
        int limit = this.getLimit(player);
        // The check is strict, so a limit of 3 with 3 regions returns false.
        return limit == -1 || this.playTimes.countRegions(player.getUniqueId()) < limit;
    }
}
