// Stand-in for the ItemsAdder API (not served here): only the members this project calls.
package dev.lone.itemsadder.api.Events;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class CustomBlockBreakEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();
    private final String namespacedId;
    private final Block block;
    private final Player player;
    private boolean cancelled;

    public CustomBlockBreakEvent(String namespacedId, Block block, Player player) {
        this.namespacedId = namespacedId;
        this.block = block;
        this.player = player;
    }

    public String getNamespacedID() {
        return namespacedId;
    }

    public Block getBlock() {
        return block;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
