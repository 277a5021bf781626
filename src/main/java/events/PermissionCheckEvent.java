package events;

import java.util.Set;

import app.chunk.ChunkPos;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import claims3.Claim;

/**
 * Cancellable event carrying a player, a claim context and two sets of chunk positions.
 *
 * <p>The position sets are copied defensively; a {@code null} set becomes an empty one.
 */
public final class PermissionCheckEvent extends Event implements Cancellable {
    /**
     * Fixed when the event is built; no setter changes it later.
     */
    private final Player player;
    private final Claim context;
    private final Set<ChunkPos> nodes;
    private final Set<ChunkPos> parentNodes;
    private boolean cancelled;
    /**
     * Bukkit finds listeners through the static getHandlerList(), so a single shared list serves
     * every instance.
     */
    private static final HandlerList handlers = new HandlerList();

    public PermissionCheckEvent(Player player, Claim context, Set<ChunkPos> nodes, Set<ChunkPos> parentNodes) {
        this.player = player;
        this.context = context;
        // Set.copyOf gives an unmodifiable snapshot, so later changes to the caller's set do not
        // show here and the getters can return the field as is. A null element throws here.
        this.nodes = nodes == null ? Set.of() : Set.copyOf(nodes);
        this.parentNodes = parentNodes == null ? Set.of() : Set.copyOf(parentNodes);
    }

    public Player getPlayer() {
        return player;
    }

    /** The claim context, possibly null. */
    public Claim getContext() {
        return context;
    }

    public Set<ChunkPos> getNodes() {
        return nodes;
    }

    public Set<ChunkPos> getParentNodes() {
        return parentNodes;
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
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
