/*
 * Immutable capture of one entity: its type name, exact position and facing, a few flags, and
 * serialized item text (empty unless it is a dropped item).
 */
package org.bralevan.axoprotectionblock.backup;

public record ProtectionEntitySnapshot(
        String type,
        double x,
        double y,
        double z,
        float yaw,
        float pitch,
        String customName,
        boolean customNameVisible,
        boolean glowing,
        boolean silent,
        boolean invulnerable,
        boolean gravity,
        String item
) {
}
