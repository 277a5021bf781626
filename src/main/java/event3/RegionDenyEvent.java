/*
 * A cancellable event that carries a player, a list of claims and a details string. Listeners on
 * the shared static HandlerList receive it, and any of them may cancel it.
 */
package event3;

import java.util.List;

import claims3.Claim;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class RegionDenyEvent extends Event implements Cancellable {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final List<Claim> targets;
    private final String details;

    private boolean cancelled;

    public RegionDenyEvent(Player player, List<Claim> targets, String details) {
        this.player = player;
        // List.copyOf makes an unmodifiable snapshot, so later changes to the caller's list don't
        // show here. It throws if any element is null.
        this.targets = targets == null ? List.of() : List.copyOf(targets);
        this.details = details == null ? "" : details;
    }

    public Player getPlayer() {
        return player;
    }

    public List<Claim> getTargets() {
        return targets;
    }

    public String getDetails() {
        return details;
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
     * The static accessor that the event API looks up when listeners register for this event type.
     */
    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
