// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block;

import org.bukkit.Material;

public interface BlockState {
    Material getType();

    boolean update(boolean force, boolean applyPhysics);
}
