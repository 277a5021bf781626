// Stand-in for the EternalCombat plug-in and its API (not served here): the members this project calls, and a plug-in that tags fighting players.
package com.eternalcode.combat;

import com.eternalcode.combat.fight.FightManager;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** The plug-in: a player hurt by another player, or by their projectile, is in combat with them for 20 seconds. */
public final class CombatPlugin extends JavaPlugin implements Listener, EternalCombatApi, FightManager {
    private static final long COMBAT_MILLIS = 20_000L;
    private final Map<UUID, Long> inCombatUntil = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
        EternalCombatProvider.initialize(this);
    }

    @Override
    public void onDisable() {
        EternalCombatProvider.initialize(null);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        Object attacker = event.getDamager() instanceof Projectile projectile ? projectile.getShooter() : event.getDamager();
        if (attacker instanceof Player player && event.getEntity() instanceof Player victim && player != victim) {
            long until = System.currentTimeMillis() + COMBAT_MILLIS;
            inCombatUntil.put(player.getUniqueId(), until);
            inCombatUntil.put(victim.getUniqueId(), until);
        }
    }

    @Override
    public FightManager getFightManager() {
        return this;
    }

    @Override
    public boolean isInCombat(UUID player) {
        return inCombatUntil.getOrDefault(player, 0L) > System.currentTimeMillis();
    }
}
