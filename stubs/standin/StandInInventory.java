// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import net.kyori.adventure.text.Component;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A chest-like or player inventory: slots held in an array. Slot 0 is a player's main hand. */
public final class StandInInventory implements PlayerInventory {
    private static final int MAX_STACK = 64;
    private final InventoryHolder holder;
    private final ItemStack[] slots;
    private final Component title;

    public StandInInventory(InventoryHolder holder, int size, Component title) {
        if (size <= 0 || size > 54) {
            throw new IllegalArgumentException("Inventory size must be 1 to 54, not " + size);
        }
        this.holder = holder;
        this.slots = new ItemStack[size];
        this.title = title == null ? Component.empty() : title;
    }

    public Component title() {
        return title;
    }

    @Override
    public int getSize() {
        return slots.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    @Override
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item == null || item.getType().isAir() ? null : item;
    }

    @Override
    public ItemStack[] getContents() {
        return Arrays.copyOf(slots, slots.length);
    }

    @Override
    public void setContents(ItemStack[] items) {
        Arrays.fill(slots, null);
        for (int i = 0; i < Math.min(items.length, slots.length); i++) {
            setItem(i, items[i]);
        }
    }

    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftovers = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            ItemStack remaining = items[i].clone();
            for (int slot = 0; slot < slots.length && remaining.getAmount() > 0; slot++) {
                ItemStack present = slots[slot];
                if (present != null && present.getType() == remaining.getType()
                        && java.util.Objects.equals(present.getItemMeta(), remaining.getItemMeta())) {
                    // Stacks to 64 for every item; Paper's addItem caps each stack at the item's
                    // own maximum, such as 16 for ender pearls or 1 for tools.
                    int moved = Math.min(MAX_STACK - present.getAmount(), remaining.getAmount());
                    present.setAmount(present.getAmount() + Math.max(0, moved));
                    remaining.setAmount(remaining.getAmount() - Math.max(0, moved));
                }
            }
            for (int slot = 0; slot < slots.length && remaining.getAmount() > 0; slot++) {
                if (slots[slot] == null) {
                    ItemStack placed = remaining.clone();
                    placed.setAmount(Math.min(MAX_STACK, remaining.getAmount()));
                    slots[slot] = placed;
                    remaining.setAmount(remaining.getAmount() - placed.getAmount());
                }
            }
            if (remaining.getAmount() > 0) {
                leftovers.put(i, remaining);
            }
        }
        return leftovers;
    }

    @Override
    public void clear() {
        Arrays.fill(slots, null);
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public ItemStack getItemInMainHand() {
        // Always slot 0; on Paper the main hand is the selected hotbar slot, 0 to 8.
        return slots[0];
    }

    @Override
    public void setItemInMainHand(ItemStack item) {
        setItem(0, item);
    }
}
