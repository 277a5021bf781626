// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
    Material getMaterial();

    String getAsString();
}
