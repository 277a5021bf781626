// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** An item lying in a world. */
public final class StandInItem extends StandInEntity implements Item {
    private ItemStack stack;

    StandInItem(Location location, ItemStack stack) {
        super(EntityType.ITEM, location);
        this.stack = stack.clone();
    }

    @Override
    public ItemStack getItemStack() {
        // A copy; Paper returns a live mirror.
        return stack.clone();
    }

    @Override
    public void setItemStack(ItemStack stack) {
        this.stack = stack.clone();
    }
}
