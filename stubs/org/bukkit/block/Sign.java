// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block;

public interface Sign extends BlockState {
    String getLine(int index);

    void setLine(int index, String line);
}
