/*
 * Routes ItemsAdder custom-block place, interact and break events into claim handling.
 * RegionManager is only asked whether a block already lies in a region, and every claim decision
 * goes to the BlockClaimListener. Placing a block while holding a claim item tries to claim it,
 * and the placement is undone if that attempt fails. Right-clicks on region blocks and breaks of
 * protected blocks are cancelled according to the protector's answers. The listener keeps no state
 * beyond its two final collaborators.
 */
package listener;

import claims2.BlockClaimListener;

import dev.lone.itemsadder.api.Events.CustomBlockBreakEvent;
import dev.lone.itemsadder.api.Events.CustomBlockInteractEvent;
import dev.lone.itemsadder.api.Events.CustomBlockPlaceEvent;

import app.regions.RegionManager;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;

public final class CustomBlockListener implements Listener {

    private final BlockClaimListener protector;
    private final RegionManager blockRegistry;

    public CustomBlockListener(BlockClaimListener protector, RegionManager blockRegistry) {
        this.protector = protector;
        this.blockRegistry = blockRegistry;
    }

    // ── Custom block placed + protection item held ───────────────────────────

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onCustomBlockPlace(CustomBlockPlaceEvent event) {
        Player player = event.getPlayer();
        Block block = event.getBlock();
        ItemStack item = event.getItemInHand();

        // If the player, the block or the held item is missing, the handler returns and the
        // placement goes ahead untouched.
        if (player == null || block == null || item == null) return;

        // A block already inside a region is never claimed again, even with a claim item, and its
        // placement is left as is.
        if (blockRegistry.findRegionOccupying(block).isPresent()) return; // already claimed

        if (protector.isClaimItem(item)) {
            // A refused claim cancels the place event, so the block does not stay in the world.
            if (!protector.tryClaimBlock(player, block, item)) {
                event.setCancelled(true);
            }
        }
    }

    // ── Protect claimed blocks from right-clicks via Interact event ──────────

    @EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = false)
    public void onCustomBlockInteract(CustomBlockInteractEvent event) {
        // LOWEST priority with ignoreCancelled false makes this run before other handlers, even on
        // events that are already cancelled. The event is cancelled only when
        // handleRightClickClaimed returns true for a block inside a region.
        Block block = event.getBlockClicked();
        if (block == null) return;

        if (blockRegistry.findRegionOccupying(block).isPresent()) {
            if (protector.handleRightClickClaimed(event.getPlayer(), block,
                    event.getHand(), event.getAction())) {
                event.setCancelled(true);
            }
        }
    }

    // ── Custom block broken ──────────────────────────────────────────────────
    // HIGHEST + ignoreCancelled so breaks already denied elsewhere leave the claim in place.

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onCustomBlockBreak(CustomBlockBreakEvent event) {
        Block block = event.getBlock();
        if (block == null) return;

        if (protector.isProtected(block)) {
            // Cancelling first keeps the protected block in place, and the player and block are
            // then passed to tryRemoveClaim; any result it returns is not used here.
            event.setCancelled(true);
            protector.tryRemoveClaim(event.getPlayer(), block);
        }
    }
}
