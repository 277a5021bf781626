// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean isOnline();

    boolean hasPlayedBefore();

    long getFirstPlayed();

    long getLastLogin();

    long getLastSeen();
}
