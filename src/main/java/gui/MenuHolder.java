package gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/** The holder of a menu's inventory: the menu's id and the action each slot runs when it is clicked. */
public final class MenuHolder implements InventoryHolder {
    private final String menuId;
    /**
     * One action per slot; onClick on a slot that has one replaces it.
     */
    private final Map<Integer, BiConsumer<Player, InventoryClickEvent>> clickActions = new HashMap<>();
    private Inventory inventory;

    public MenuHolder(String menuId) {
        this.menuId = menuId;
    }

    public void setInventory(Inventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * For a redraw: without it, actions of slots now left empty would still run.
     */
    public void clearClickActions() {
        clickActions.clear();
    }

    public void onClick(int slot, BiConsumer<Player, InventoryClickEvent> action) {
        clickActions.put(slot, action);
    }

    /** Runs the action set for the slot, if there is one. */
    public void click(int slot, Player player, InventoryClickEvent event) {
        // A slot with no action does nothing, but MenuClickListener has already cancelled the
        // click.
        BiConsumer<Player, InventoryClickEvent> action = clickActions.get(slot);
        if (action != null) {
            action.accept(player, event);
        }
    }
}
