/*
 * Bukkit event naming a player and a region, with a silent flag fixed at construction. Listeners
 * can cancel it; the cancelled flag starts false.
 */
package app.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import claims3.Claim;

public final class PlayerRegionEvent extends Event implements Cancellable {
    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final Claim region;
    private final boolean silent;
    private boolean cancelled;

    public PlayerRegionEvent(Player player, Claim region, boolean silent) {
        this.player = player;
        this.region = region;
        this.silent = silent;
    }

    public Player getPlayer() {
        return player;
    }

    public Claim getRegion() {
        return region;
    }

    public boolean isSilent() {
        return silent;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    /**
     * Bukkit looks up this static method by name, and it returns the same shared list as
     * getHandlers().
     */
    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
