// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.event.entity;

import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Extends EntityEvent here, while Bukkit's version extends ProjectileHitEvent.
 */
public class LingeringPotionSplashEvent extends EntityEvent implements Cancellable {
    private final AreaEffectCloud cloud;

    public LingeringPotionSplashEvent(ThrownPotion potion, AreaEffectCloud cloud) {
        super(potion);
        this.cloud = cloud;
    }

    @Override
    public ThrownPotion getEntity() {
        return (ThrownPotion) entity;
    }

    public AreaEffectCloud getAreaEffectCloud() {
        return cloud;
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
