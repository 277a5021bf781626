// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Extends BlockEvent directly, unlike Bukkit, where this event extends BlockFormEvent.
 */
public class BlockSpreadEvent extends BlockEvent implements Cancellable {
    private final Block source;
    private final BlockState newState;

    public BlockSpreadEvent(Block block, Block source, BlockState newState) {
        super(block);
        this.source = source;
        this.newState = newState;
    }

    public Block getSource() {
        return source;
    }

    public BlockState getNewState() {
        return newState;
    }

    private boolean cancelled;

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    private static final HandlerList HANDLERS = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
