// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.block;

public interface Furnace extends Container {
    short getBurnTime();

    void setBurnTime(short burnTime);

    short getCookTime();

    void setCookTime(short cookTime);

    int getCookTimeTotal();

    void setCookTimeTotal(int cookTimeTotal);
}
