// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.event.block;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.Cancellable;

public abstract class BlockPistonEvent extends BlockEvent implements Cancellable {
    private final BlockFace direction;
    private final List<Block> blocks;

    protected BlockPistonEvent(Block piston, List<Block> blocks, BlockFace direction) {
        super(piston);
        this.blocks = blocks;
        this.direction = direction;
    }

    public BlockFace getDirection() {
        return direction;
    }

    /**
     * Bukkit declares getBlocks on the extend and retract subclasses, not on this base class.
     */
    public List<Block> getBlocks() {
        return blocks;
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
}
