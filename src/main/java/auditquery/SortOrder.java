/*
 * Immutable filter criteria for audit queries. The constructor turns a null name into empty text
 * and a null category into ALL, so hasFilters can read both without null checks. Each with or
 * clear method returns a new copy with only the named fields changed, and the constructor
 * normalizes those values again.
 */
package auditquery;

import auditfilter.AuditCategory;

import java.util.UUID;

public record SortOrder(
        UUID playerUuid,
        String playerName,
        AuditCategory type,
        Long fromEpochMillis,
        Long toEpochMillis
) {

    public SortOrder(UUID playerUuid, String playerName, AuditCategory type, Long fromEpochMillis, Long toEpochMillis) {
        this.playerUuid = playerUuid;
        this.playerName = playerName == null ? "" : playerName;
        this.type = type == null ? AuditCategory.ALL : type;
        this.fromEpochMillis = fromEpochMillis;
        this.toEpochMillis = toEpochMillis;
    }

    public static SortOrder empty() {
        return new SortOrder(null, "", AuditCategory.ALL, null, null);
    }

    /**
     * True when any criterion differs from empty(). A name made only of spaces counts as no player
     * filter.
     */
    public boolean hasFilters() {
        return playerUuid != null
                || !playerName.isBlank()
                || type != AuditCategory.ALL
                || fromEpochMillis != null
                || toEpochMillis != null;
    }

    public SortOrder withPlayer(UUID playerUuid, String playerName) {
        return new SortOrder(playerUuid, playerName, type, fromEpochMillis, toEpochMillis);
    }

    public SortOrder withType(AuditCategory type) {
        return new SortOrder(playerUuid, playerName, type, fromEpochMillis, toEpochMillis);
    }

    public SortOrder withDates(Long fromEpochMillis, Long toEpochMillis) {
        return new SortOrder(playerUuid, playerName, type, fromEpochMillis, toEpochMillis);
    }

    /**
     * Resets both player fields at once, leaving the category and dates as they were.
     */
    public SortOrder clearPlayer() {
        return new SortOrder(null, "", type, fromEpochMillis, toEpochMillis);
    }

    public SortOrder clearDate() {
        return new SortOrder(playerUuid, playerName, type, null, null);
    }
}
