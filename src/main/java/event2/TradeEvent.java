/*
 * A cancellable Bukkit event that carries one trade: the acting player, the shop claim, the
 * listing, the seller's UUID and a message. Listeners are registered on the single static
 * HandlerList, and any of them may flip the cancelled flag that isCancelled then reports.
 */
package event2;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import claims3.Claim;

import listings.Listing;

public final class TradeEvent extends Event implements Cancellable {

    /**
     * Bukkit looks this list up through the static getHandlerList, and getHandlers must return the
     * same instance, so one list serves every TradeEvent.
     */
    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final Claim shop;
    private final Listing listing;
    private final UUID sellerId;
    private final String message;
    private boolean cancelled;

    public TradeEvent(Player player, Claim shop, Listing listing, UUID sellerId, String message) {
        this.player = player;
        this.shop = shop;
        this.listing = listing;
        this.sellerId = sellerId;
        // A null message is stored as an empty string, so getMessage never returns null.
        this.message = message == null ? "" : message;
    }

    public Player getPlayer() {
        return player;
    }

    public Claim getShop() {
        return shop;
    }

    public Listing getListing() {
        return listing;
    }

    public UUID getSellerId() {
        return sellerId;
    }

    public String getMessage() {
        return message;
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

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }

}
