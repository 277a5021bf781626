// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.entity;

import java.util.Locale;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Particle;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.Plugin;

public interface Player extends OfflinePlayer, HumanEntity {
    @Override
    String getName();

    Locale locale();

    Set<PermissionAttachmentInfo> getEffectivePermissions();

    void sendPluginMessage(Plugin source, String channel, byte[] message);
    void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra);
}
