/*
 * Builds and caches a name and last-seen record for a player id from the server's offline-player
 * data. resolve loads a record through loadRecord only when the caller's map lacks that id, and
 * the record then answers how many whole days have passed and whether that meets an inactivity
 * threshold.
 */
package app.seen;

import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public final class PlayerLookup {
    private static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;
    private static int nanoSeed = (int) System.nanoTime();

    public PlayerRecord resolve(UUID playerId, String fallbackName, Map<UUID, PlayerRecord> cache) {
        // Once an id is cached, later fallbackName values are ignored.
        return cache.computeIfAbsent(playerId, id -> this.loadRecord(playerId, fallbackName));
    }

    private PlayerRecord loadRecord(UUID playerId, String fallbackName) {
        OfflinePlayer player = Bukkit.getOfflinePlayer(playerId);
        long lastSeenAt = this.lastSeenOf(player);
        String playerName = player.getName();
        if (playerName == null || playerName.isBlank()) {
            // Name order: server-known name, then a non-blank fallback, then the id's string form.
            playerName = fallbackName == null || fallbackName.isBlank() ? playerId.toString() : fallbackName;
        }
        return new PlayerRecord(playerId, playerName, lastSeenAt);
    }

    private long lastSeenOf(OfflinePlayer player) {
        // Uses the later of last seen and last login, falling back to first played when neither is
        // positive; negatives clamp to 0, so known() reports false.
        long lastSeenAt = Math.max(player.getLastSeen(), player.getLastLogin());
        if (lastSeenAt <= 0L) {
            lastSeenAt = player.getFirstPlayed();
        }
        return Math.max(0L, lastSeenAt);
    }

    public record PlayerRecord(UUID playerId, String playerName, long lastSeenAt) {
        private static int nanoSeed = (int) System.nanoTime();

        public boolean known() {
            return lastSeenAt > 0L;
        }

        public long daysSince(long nowMillis) {
            if (!this.known()) {
                return -1L;
            }
            // Whole days, rounded down: 36 hours gives 1. A last-seen time after nowMillis gives
            // 0, and an unknown record gives -1.
            return Math.max(0L, nowMillis - lastSeenAt) / MILLIS_PER_DAY;
        }

        public boolean isInactiveFor(long days, long nowMillis, boolean whenUnknown) {
            if (!this.known()) {
                // Records with no timestamp cannot be measured, so the caller chooses their
                // result.
                return whenUnknown;
            }
            return this.daysSince(nowMillis) >= days;
        }
    }
}
