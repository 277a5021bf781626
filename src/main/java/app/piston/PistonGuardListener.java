/*
 * Cancels piston pushes and pulls that would carry a block across a protection boundary. Each
 * handler asks the ProtectionEvaluator about every moved block and its destination, and cancels
 * the whole piston action on the first denial.
 */
package app.piston;

import region.guard.ProtectionEvaluator;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;

/**
 * Blocks pistons from pushing or pulling blocks into or out of protected regions.
 */
public final class PistonGuardListener implements Listener {

    private final ProtectionEvaluator regions;

    public PistonGuardListener(ProtectionEvaluator regions) {
        this.regions = regions;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPistonExtend(BlockPistonExtendEvent event) {
        BlockFace direction = event.getDirection();
        // Each moved block is checked against the block it would move into, and the first denied
        // pair stops the piston entirely.
        for (Block block : event.getBlocks()) {
            if (isBlocked(block, block.getRelative(direction))) {
                event.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPistonRetract(BlockPistonRetractEvent event) {
        // Pulled blocks move back toward the piston, which is the event direction.
        BlockFace direction = event.getDirection();
        // For a retract with no attached blocks the list is empty, so nothing is checked and the
        // event is left alone.
        for (Block block : event.getBlocks()) {
            if (isBlocked(block, block.getRelative(direction))) {
                event.setCancelled(true);
                return;
            }
        }
    }

    private boolean isBlocked(Block from, Block to) {
        // The rule for a source and destination pair is decided entirely by the evaluator's
        // checkPistonMove.
        return regions.checkPistonMove(from, to).denied();
    }
}
