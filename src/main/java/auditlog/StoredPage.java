/*
 * An immutable audit entry: who did which action, in which region, at which block and time, with
 * which material, amount and details.
 */
package auditlog;

import actions.RegionAction;

import java.util.UUID;

public record StoredPage(
        UUID id,
        UUID regionId,
        String regionName,
        UUID playerUuid,
        String playerName,
        RegionAction action,
        long createdAt,
        String world,
        int x,
        int y,
        int z,
        String material,
        int amount,
        String details
) {}
