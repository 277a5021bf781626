// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.event.entity;

import java.util.Collection;
import java.util.Map;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PotionSplashEvent extends EntityEvent implements Cancellable {
    private final Map<LivingEntity, Double> affected;

    public PotionSplashEvent(ThrownPotion potion, Map<LivingEntity, Double> affected) {
        super(potion);
        this.affected = affected;
    }

    @Override
    public ThrownPotion getEntity() {
        return (ThrownPotion) entity;
    }

    public ThrownPotion getPotion() {
        return getEntity();
    }

    public Collection<LivingEntity> getAffectedEntities() {
        return affected.keySet();
    }

    public double getIntensity(LivingEntity entity) {
        return affected.getOrDefault(entity, 0.0);
    }

    /**
     * Stores any value as given, unlike Bukkit, which removes the entity for zero or less and caps
     * the intensity at 1.
     */
    public void setIntensity(LivingEntity entity, double intensity) {
        affected.put(entity, intensity);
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
