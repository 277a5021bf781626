// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block;

import org.bukkit.OfflinePlayer;

public interface Skull extends BlockState {
    OfflinePlayer getOwningPlayer();

    void setOwningPlayer(OfflinePlayer player);
}
