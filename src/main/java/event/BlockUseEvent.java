/*
 * Carries one player's use of a block to Bukkit listeners, along with the claim and protection
 * block definition it concerns, and any listener may cancel it through the shared flag. Both
 * getHandlers and getHandlerList return the same static handler list, as Bukkit's event
 * registration expects.
 */
package event;

import app.protection.ProtectionBlockDefinition;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

import claims3.Claim;

public final class BlockUseEvent extends Event implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();

	private final Player player;
	private final Block block;
	private final Claim context;
	private final ProtectionBlockDefinition detail;
	/**
	 * Starts false, so the use goes ahead unless a listener sets it.
	 */
	private boolean cancelled;

	public BlockUseEvent(Player player, Block block, Claim context, ProtectionBlockDefinition detail) {
		this.player = player;
		this.block = block;
		this.context = context;
		this.detail = detail;
	}

	public Player getPlayer() {
		return player;
	}

	public Block getBlock() {
		return block;
	}

	public Claim getContext() {
		return context;
	}

	public ProtectionBlockDefinition getDetail() {
		return detail;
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
