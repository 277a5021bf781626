/*
 * Decides whether damage, ignition, potion effects, entity interaction, hanging breaks, explosions
 * and some block changes may happen, by asking region protection and cancelling or trimming the
 * Bukkit event when the answer is a denial. Most damage-related handlers first trace the damager
 * back through projectiles, effect clouds, evoker fangs and primed TNT with resolveDamageSource,
 * which yields a DamageContext holding the responsible player (or none) and the region flag to
 * check. Denials caused by a player send that player a message, limited to one per 500 ms through
 * the shared lastMessageTimes map. Combat tagging happens only for damage that stayed uncancelled,
 * or for potion targets that were allowed. Splash and cloud handlers only act when an effect's key
 * is in a fixed set, whose strings are built lazily and cached in Linkage cells.
 */
package protection;

import app.combat.CombatTagger;

import messaging.Messenger;

import app.protect.AccessDecision;

import region.guard.ProtectionEvaluator;

import flag.RegionFlag;

import claims4.Region;

import app.regions.RegionManager;

import util.EntityUtils;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.AreaEffectCloud;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.EvokerFangs;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Hanging;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockExplodeEvent;
import org.bukkit.event.entity.AreaEffectCloudApplyEvent;
import org.bukkit.event.entity.EntityChangeBlockEvent;
import org.bukkit.event.entity.EntityCombustByEntityEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.LingeringPotionSplashEvent;
import org.bukkit.event.entity.PotionSplashEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.hanging.HangingBreakByEntityEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

import claim.ClaimItemService;

/**
 * Registered with Bukkit as a Listener; protection handlers run at HIGHEST so they see earlier
 * changes, and the combat tag handler runs at MONITOR after them.
 */
public final class ProtectionListener implements Listener {
    /**
     * Per-player gap between deny messages; with denials at t=0, 300 and 600 ms, messages go out
     * at 0 and 600 only.
     */
    private static final long MESSAGE_COOLDOWN_MILLIS = 500L;

    private final Messenger messages;
    private final RegionManager regions;
    private final ClaimItemService flags;
    private final ProtectionEvaluator protection;
    private final CombatTagger combatTracker;
    /**
     * Last deny-message time per player UUID, read and written only by sendDenyMessage; the
     * concurrent map tolerates access from more than one thread.
     */
    private final Map<UUID, Long> lastMessageTimes = new ConcurrentHashMap<>();
    // decoding key for the encoded string constants below
    private static int stringKey = 30699 + 16774 ^ 0x305a1b30 ^ 1035136125;

    /**
     * Only stores the collaborators; every handler below relies on all five being non-null.
     */
    public ProtectionListener(Messenger messages, RegionManager regions, ClaimItemService flags, ProtectionEvaluator protection, CombatTagger combatTracker) {
        this.messages = messages;
        this.regions = regions;
        this.flags = flags;
        this.protection = protection;
        this.combatTracker = combatTracker;
    }

    /**
     * Covers damage to players that has no damaging entity, such as falls or fire; a player
     * standing in an invincible region takes none of it.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onInvincibleDamage(EntityDamageEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        // EntityDamageByEntityEvent is a subclass of EntityDamageEvent, so Bukkit also calls this
        // method for it; returning here leaves those events to onDamageByEntity, which does its
        // own invincibility check.
        if (event instanceof EntityDamageByEntityEvent) {
            return; // 공격자 쪽에서 별도 체크
        }
        if (inInvincibleRegion(player)) {
            event.setCancelled(true);
        }
    }

    /**
     * Checks run in a fixed order: invincible victim, then player against player, then player
     * against any other entity, then non-player sources. For example, a skeleton arrow hitting a
     * villager resolves to the mob context, skips the player branches and ends in
     * checkLocationFlag with MOB_DAMAGE.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onDamageByEntity(EntityDamageByEntityEvent event) {
        DamageContext ctx = resolveDamageSource(event.getDamager());
        Entity victim = event.getEntity();

        // Comes before the attacker checks, so even a player's own arrow does no damage to them
        // inside an invincible region.
        if (victim instanceof Player target && inInvincibleRegion(target)) {
            event.setCancelled(true);
            return;
        }

        if (victim instanceof Player target && ctx.player() != null) {
            // Hitting yourself, for example with your own arrow, never reaches the PvP check and
            // is always allowed here.
            if (ctx.player().getUniqueId().equals(target.getUniqueId())) {
                return;
            }
            AccessDecision decision = protection.checkPlayerPvp(ctx.player(), event.getDamager(), target);
            if (decision.denied()) {
                event.setCancelled(true);
                sendDenyMessage(ctx.player(), decision);
            }
            return;
        }

        // A player hitting a non-player entity is checked at the victim's location with
        // PLAYER_DAMAGE, the flag ofPlayer always carries.
        if (ctx.player() != null) {
            AccessDecision decision = protection.checkLocation(ctx.player(), victim.getLocation(), ctx.flag());
            if (decision.denied()) {
                event.setCancelled(true);
                sendDenyMessage(ctx.player(), decision);
            }
            return;
        }

        // No player is responsible: player victims go through the player-aware check, other
        // victims through the location-only check, both with the mob or environment flag.
        AccessDecision decision = victim instanceof Player target
                ? checkPlayerFlag(target, victim.getLocation(), ctx.flag())
                : checkLocationFlag(victim.getLocation(), ctx.flag());
        if (decision.denied()) {
            event.setCancelled(true);
        }
    }

    // combat tagging happens here so cancelled events don't trigger it
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onDamageAssist(EntityDamageByEntityEvent event) {
        if (!(event.getEntity() instanceof Player victim)) {
            return;
        }
        // Resolved again because this handler runs separately from onDamageByEntity and has no
        // access to its context.
        DamageContext ctx = resolveDamageSource(event.getDamager());
        Player attacker = ctx.player();
        if (attacker == null || attacker.getUniqueId().equals(victim.getUniqueId())) {
            return;
        }
        // Self-damage and non-player damage were filtered above, so only two distinct players are
        // tagged together.
        combatTracker.tagPair(attacker, victim);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        // Passing the projectile itself makes resolveDamageSource follow its shooter, so only
        // projectiles whose chain ends at a player are handed to handleProjectile.
        DamageContext ctx = resolveDamageSource(event.getEntity());
        if (ctx.player() != null) {
            protection.handleProjectile(event.getEntity(), ctx.player());
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onLingeringPotionSplash(LingeringPotionSplashEvent event) {
        // The cloud can be null here, and propagateMarker is only called when one exists.
        if (event.getAreaEffectCloud() != null) {
            protection.propagateMarker(event.getEntity(), event.getAreaEffectCloud());
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPotionSplash(PotionSplashEvent event) {
        // Potions without any effect from the fixed key set pass untouched, whoever threw them.
        if (!hasProtectedPotion(event.getPotion())) {
            return;
        }
        DamageContext ctx = resolveDamageSource(event.getPotion());
        // With no player behind the potion, each hit player is checked against the mob or
        // environment flag instead of PvP.
        if (ctx.player() == null) {
            filterSplashedPlayers(event, ctx.flag());
            return;
        }
        // Holds only the first denial, so one message is sent per splash however many targets were
        // refused.
        AccessDecision denied = null;
        List<Player> affectedTargets = new ArrayList<>();
        for (LivingEntity entity : event.getAffectedEntities()) {
            // Non-player entities and the thrower are skipped, so they keep whatever intensity the
            // splash gave them.
            if (!(entity instanceof Player target) || target.getUniqueId().equals(ctx.player().getUniqueId())) {
                continue;
            }
            if (inInvincibleRegion(target)) {
                // Intensity 0 means the potion applies nothing to that player while the others
                // still get their share.
                event.setIntensity(target, 0);
                continue;
            }
            AccessDecision decision = protection.checkPlayerPvp(ctx.player(), event.getPotion(), target);
            if (decision.denied()) {
                event.setIntensity(target, 0);
                denied = denied == null ? decision : denied;
            } else if (event.getIntensity(target) > 0) {
                affectedTargets.add(target);
            }
        }
        if (denied != null) {
            sendDenyMessage(ctx.player(), denied);
        }
        for (Player target : affectedTargets) {
            combatTracker.tagPair(ctx.player(), target);
        }
    }

    /**
     * Mirrors onPotionSplash, but a cloud has no intensity, so refused players are taken out of
     * the affected list instead.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onAreaEffectCloudApply(AreaEffectCloudApplyEvent event) {
        AreaEffectCloud cloud = event.getEntity();
        if (!hasProtectedCloud(cloud)) {
            return;
        }
        DamageContext ctx = resolveDamageSource(cloud);
        if (ctx.player() == null) {
            filterCloudPlayers(event, ctx.flag());
            return;
        }
        AccessDecision denied = null;
        // Refused entities are gathered first and removed after the loop, because removing from
        // the list while iterating over it would fail.
        List<LivingEntity> blocked = new ArrayList<>();
        List<Player> affectedTargets = new ArrayList<>();
        for (LivingEntity entity : event.getAffectedEntities()) {
            if (!(entity instanceof Player target) || target.getUniqueId().equals(ctx.player().getUniqueId())) {
                continue;
            }
            if (inInvincibleRegion(target)) {
                blocked.add(entity);
                continue;
            }
            AccessDecision decision = protection.checkPlayerPvp(ctx.player(), cloud, target);
            if (decision.denied()) {
                blocked.add(entity);
                denied = denied == null ? decision : denied;
            } else {
                // Every allowed player is tagged, since a cloud application has no intensity to
                // test.
                affectedTargets.add(target);
            }
        }
        event.getAffectedEntities().removeAll(blocked);
        if (denied != null) {
            sendDenyMessage(ctx.player(), denied);
        }
        for (Player target : affectedTargets) {
            combatTracker.tagPair(ctx.player(), target);
        }
    }

    /**
     * Same order as onDamageByEntity: invincibility first, then non-player sources at the target's
     * location, then self-ignition is allowed and other players go through the PvP check.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityCombust(EntityCombustByEntityEvent event) {
        if (!(event.getEntity() instanceof Player target)) {
            return;
        }
        if (inInvincibleRegion(target)) {
            event.setCancelled(true);
            return;
        }
        DamageContext ctx = resolveDamageSource(event.getCombuster());
        // The check uses the target's own location with the mob or environment flag from the
        // resolved context.
        if (ctx.player() == null) {
            AccessDecision decision = checkPlayerFlag(target, target.getLocation(), ctx.flag());
            if (decision.denied()) {
                event.setCancelled(true);
            }
            return;
        }
        if (ctx.player().getUniqueId().equals(target.getUniqueId())) {
            return;
        }
        AccessDecision decision = protection.checkPlayerPvp(ctx.player(), event.getCombuster(), target);
        if (decision.denied()) {
            event.setCancelled(true);
            sendDenyMessage(ctx.player(), decision);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerInteractEntity(PlayerInteractEntityEvent event) {
        // The INTERACT check is made at the clicked entity's location, not the player's, so
        // reaching into a region from outside is still checked.
        AccessDecision decision = protection.checkLocation(
                event.getPlayer(), event.getRightClicked().getLocation(), RegionFlag.INTERACT);
        if (decision.denied()) {
            event.setCancelled(true);
            sendDenyMessage(event.getPlayer(), decision);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onArmorStandManipulate(PlayerArmorStandManipulateEvent event) {
        // Armor stand manipulation gets its own event in Bukkit, so it is checked here with the
        // same INTERACT rule as other entity clicks.
        AccessDecision decision = protection.checkLocation(
                event.getPlayer(), event.getRightClicked().getLocation(), RegionFlag.INTERACT);
        if (decision.denied()) {
            event.setCancelled(true);
            sendDenyMessage(event.getPlayer(), decision);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onHangingBreak(HangingBreakByEntityEvent event) {
        // The remover is traced like a damager, so an arrow that a player shot at a painting
        // counts as that player.
        DamageContext ctx = resolveDamageSource(event.getRemover());
        Hanging hanging = event.getEntity();
        if (ctx.player() != null) {
            // Player-caused breaks use PLAYER_DAMAGE at the hanging entity's location and send a
            // message on denial.
            AccessDecision decision = protection.checkLocation(ctx.player(), hanging.getLocation(), ctx.flag());
            if (decision.denied()) {
                event.setCancelled(true);
                sendDenyMessage(ctx.player(), decision);
            }
            return;
        }
        // Mob or environment breaks are checked by location only and cancelled silently.
        AccessDecision decision = checkLocationFlag(hanging.getLocation(), ctx.flag());
        if (decision.denied()) {
            event.setCancelled(true);
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityExplode(EntityExplodeEvent event) {
        // The flag depends on what exploded; for example a creeper checks CREEPER_EXPLOSION, while
        // primed TNT is none of the listed kinds and checks EXPLOSIONS.
        RegionFlag flag = explosionFlagFor(event.getEntity());
        // A denial at the explosion's centre cancels the whole event.
        AccessDecision centerCheck = protection.checkExplosion(event.getLocation(), flag);
        if (centerCheck.denied()) {
            event.setCancelled(true);
            return;
        }
        // Otherwise the explosion still happens, but protected blocks are removed from its block
        // list and survive.
        event.blockList().removeIf(block -> protection.isBlockProtected(block, flag));
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBlockExplode(BlockExplodeEvent event) {
        // Block explosions have no entity, so they always use the generic EXPLOSIONS flag, checked
        // at the exploding block.
        RegionFlag flag = RegionFlag.EXPLOSIONS;
        AccessDecision decision = protection.checkExplosion(event.getBlock().getLocation(), flag);
        if (decision.denied()) {
            event.setCancelled(true);
            return;
        }
        event.blockList().removeIf(block -> protection.isBlockProtected(block, flag));
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onEntityChangeBlock(EntityChangeBlockEvent event) {
        // Only the block changes blockChangeFlag knows about are checked; all other block changes
        // by entities pass.
        RegionFlag flag = blockChangeFlag(event);
        if (flag == null) {
            return;
        }
        // When EntityUtils.resolvePlayer yields a player, the change is checked against that
        // player and can send a message; otherwise it is checked as an environment change.
        Player player = EntityUtils.resolvePlayer(event.getEntity());
        if (player != null) {
            AccessDecision decision = protection.checkBlock(player, event.getBlock(), flag);
            if (decision.denied()) {
                event.setCancelled(true);
                sendDenyMessage(player, decision);
            }
            return;
        }
        AccessDecision decision = protection.checkEnvironment(event.getBlock(), flag);
        if (decision.denied()) {
            event.setCancelled(true);
        }
    }

    /**
     * A null player or blank message key sends nothing and leaves the cooldown untouched.
     */
    private void sendDenyMessage(Player player, AccessDecision decision) {
        if (player == null || decision.messageKey().isBlank()) {
            return;
        }
        long now = System.currentTimeMillis();
        // A player with no entry defaults to 0, so now - 0 exceeds the cooldown and the first
        // message always goes out.
        long lastTime = lastMessageTimes.getOrDefault(player.getUniqueId(), 0L);
        if (now - lastTime < MESSAGE_COOLDOWN_MILLIS) {
            return; // 플러딩 방지: 최소 500ms 간격으로 제한
        }
        // The time is stored only when a message is actually sent, so suppressed denials do not
        // extend the wait.
        lastMessageTimes.put(player.getUniqueId(), now);
        messages.sendMessage(player, decision.messageKey(), decision.placeholders());
    }

    /**
     * True when any region at the player's location has INVINCIBLE set and the protection
     * evaluator allows it there; stops at the first match, and no regions means false.
     */
    private boolean inInvincibleRegion(Player player) {
        for (Region region : regions.locate(player.getLocation()).regions()) {
            if (flags.hasFlag(region, RegionFlag.INVINCIBLE)
                    && protection.isAllowedIn(region, RegionFlag.INVINCIBLE)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order: a missing entity gives EXPLOSIONS, then creeper, then wither or wither
     * skull, then any projectile shot by a ghast, and everything else gives EXPLOSIONS.
     */
    private RegionFlag explosionFlagFor(Entity entity) {
        if (entity == null) {
            return RegionFlag.EXPLOSIONS;
        }
        EntityType type = entity.getType();
        if (type == EntityType.CREEPER) {
            return RegionFlag.CREEPER_EXPLOSION;
        }
        // The wither skull test comes before the projectile test, so a skull always maps to
        // WITHER_DAMAGE.
        if (type == EntityType.WITHER || type == EntityType.WITHER_SKULL) {
            return RegionFlag.WITHER_DAMAGE;
        }
        if (entity instanceof Projectile projectile
                && projectile.getShooter() instanceof Ghast) {
            return RegionFlag.GHAST_FIREBALL;
        }
        return RegionFlag.EXPLOSIONS;
    }

    /**
     * Returns ENDERMAN_GRIEF for any enderman change, TRAMPLE_BLOCKS when any other entity changes
     * farmland, and null otherwise; an enderman changing farmland therefore gets ENDERMAN_GRIEF.
     */
    private RegionFlag blockChangeFlag(EntityChangeBlockEvent event) {
        EntityType type = event.getEntity().getType();
        if (type == EntityType.ENDERMAN) {
            return RegionFlag.ENDERMAN_GRIEF;
        }
        if (event.getBlock().getType() == Material.FARMLAND) {
            return RegionFlag.TRAMPLE_BLOCKS;
        }
        return null;
    }

    /**
     * For splashes with no responsible player: each hit player standing where the flag is denied
     * gets intensity 0, and other living entities are left alone.
     */
    private void filterSplashedPlayers(PotionSplashEvent event, RegionFlag flag) {
        for (LivingEntity entity : event.getAffectedEntities()) {
            if (!(entity instanceof Player player)) {
                continue;
            }
            AccessDecision decision = checkPlayerFlag(player, player.getLocation(), flag);
            if (decision.denied()) {
                event.setIntensity(player, 0);
            }
        }
    }

    /**
     * Cloud counterpart of filterSplashedPlayers; removals wait until after the loop for the same
     * reason as in onAreaEffectCloudApply.
     */
    private void filterCloudPlayers(AreaEffectCloudApplyEvent event, RegionFlag flag) {
        List<LivingEntity> blocked = new ArrayList<>();
        for (LivingEntity entity : event.getAffectedEntities()) {
            if (!(entity instanceof Player player)) {
                continue;
            }
            AccessDecision decision = checkPlayerFlag(player, player.getLocation(), flag);
            if (decision.denied()) {
                blocked.add(entity);
            }
        }
        event.getAffectedEntities().removeAll(blocked);
    }

    /**
     * For non-player victims: MOB_DAMAGE has its own location check, and every other flag goes to
     * checkEnvironment.
     */
    private AccessDecision checkLocationFlag(Location location, RegionFlag flag) {
        if (flag == RegionFlag.MOB_DAMAGE) {
            return protection.checkMobDamage(location);
        }
        return protection.checkEnvironment(location, flag);
    }

    /**
     * Same split as checkLocationFlag, but mob damage is checked with the victim player passed
     * along.
     */
    private AccessDecision checkPlayerFlag(Player player, Location location, RegionFlag flag) {
        if (flag == RegionFlag.MOB_DAMAGE) {
            return protection.checkMobDamageAt(player, location);
        }
        return protection.checkEnvironment(location, flag);
    }

    // follows projectiles, effect clouds, evoker fangs and primed TNT back to the entity that caused them
    private DamageContext resolveDamageSource(Entity entity) {
        // Each resolution starts with an empty visited set, so results never depend on earlier
        // events.
        return resolveDamageSourceChain(entity, new HashSet<>());
    }

    /**
     * Each entity's UUID is added to visited as it is reached; seeing one again ends the chain as
     * environment, so an ownership loop cannot recurse forever. For example, an arrow from a
     * skeleton goes Projectile, then shooter, then LivingEntity, and yields mobSource.
     */
    private DamageContext resolveDamageSourceChain(Entity entity, Set<UUID> visited) {
        if (entity == null || !visited.add(entity.getUniqueId())) {
            return DamageContext.environmentSource();
        }
        // Players are tested first, so a player at any point in the chain owns the damage.
        if (entity instanceof Player player) {
            return DamageContext.ofPlayer(player);
        }
        if (entity instanceof Projectile projectile) {
            return resolveProjectileSource(projectile.getShooter(), visited);
        }
        if (entity instanceof AreaEffectCloud cloud) {
            return resolveProjectileSource(cloud.getSource(), visited);
        }
        if (entity instanceof EvokerFangs fangs) {
            return resolveDamageSourceChain(fangs.getOwner(), visited);
        }
        // Primed TNT with no recorded source counts as environment damage.
        if (entity instanceof TNTPrimed tnt) {
            Entity source = tnt.getSource();
            if (source != null) {
                return resolveDamageSourceChain(source, visited);
            }
            return DamageContext.environmentSource();
        }
        // ArmorStand is a LivingEntity in Bukkit, so this test must come before the LivingEntity
        // one to keep armor stands from counting as mobs.
        if (entity instanceof ArmorStand) {
            return DamageContext.environmentSource();
        }
        if (entity instanceof LivingEntity) {
            return DamageContext.mobSource();
        }
        return DamageContext.environmentSource();
    }

    /**
     * A shooter may be a non-entity source such as a block; anything that is neither a player nor
     * an entity counts as environment.
     */
    private DamageContext resolveProjectileSource(ProjectileSource source, Set<UUID> visited) {
        if (source instanceof Player player) {
            return DamageContext.ofPlayer(player);
        }
        if (source instanceof Entity entity) {
            return resolveDamageSourceChain(entity, visited);
        }
        return DamageContext.environmentSource();
    }

    private boolean hasProtectedPotion(ThrownPotion potion) {
        return hasProtectedEffect(potion.getEffects());
    }

    /**
     * Custom effects are checked first, then the base potion type's effects, and only when a base
     * type is set.
     */
    private boolean hasProtectedCloud(AreaEffectCloud cloud) {
        if (hasProtectedEffect(cloud.getCustomEffects())) {
            return true;
        }
        return cloud.getBasePotionType() != null && hasProtectedEffect(cloud.getBasePotionType().getPotionEffects());
    }

    /**
     * True at the first effect whose type is in the fixed set; an empty collection gives false.
     */
    private boolean hasProtectedEffect(Iterable<PotionEffect> effects) {
        for (PotionEffect effect : effects) {
            if (isProtectedEffect(effect.getType())) {
                return true;
            }
        }
        return false;
    }

    // compares the effect key against a fixed set of encoded keys
    private boolean isProtectedEffect(PotionEffectType type) {
        String key = type.getKey().getKey();
        int index = -1;
        switch (key.hashCode()) {
            case -1248513139:
                if (key.equals(effectKey0())) {
                    index = 0;
                }
                break;
            case -1206104397:
                if (key.equals(effectKey1())) {
                    index = 7;
                }
                break;
            case -1083012136:
                if (key.equals(effectKey2())) {
                    index = 3;
                }
                break;
            case -1052579859:
                if (key.equals(effectKey3())) {
                    index = 9;
                }
                break;
            case -982749432:
                if (key.equals(effectKey4())) {
                    index = 1;
                }
                break;
            case -840436278:
                if (key.equals(effectKey5())) {
                    index = 12;
                }
                break;
            case -787569677:
                if (key.equals(effectKey6())) {
                    index = 2;
                }
                break;
            case -736186929:
                if (key.equals(effectKey7())) {
                    index = 4;
                }
                break;
            case -306977811:
                if (key.equals(effectKey8())) {
                    index = 10;
                }
                break;
            case 151619372:
                if (key.equals(effectKey9())) {
                    index = 5;
                }
                break;
            case 1254846936:
                if (key.equals(effectKey10())) {
                    index = 8;
                }
                break;
            case 1741803213:
                if (key.equals(effectKey11())) {
                    index = 6;
                }
                break;
            case 2139296513:
                if (key.equals(effectKey12())) {
                    index = 11;
                }
                break;
            default:
                break;
        }
        boolean result;
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    // decodes an encoded string into a constant call site
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int step, int shift, int factor) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int lengthKey = length * factor;
        for (int index = 0; index < length; index++) {
            chars[index] ^= stringKey ^ index * step ^ index >> shift ^ lengthKey;
        }
        String decoded = new String(chars);
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * The first call builds a call site through the decoder and stores it in cell 0; later calls
     * reuse it. A LinkageError is cached too, so every later call throws it again instead of
     * retrying. invokeExact needs the exact ()String type, which the cast to String supplies, and
     * any failure is rethrown unchanged through pass.
     */
    private static String effectKey0() {
        Linkage linked = Linkage.cells.get(0);
        if (linked == null) {
            try {
                linked = Linkage.keep(0,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u296c\u296a\u2974\u2972\u2961\u296f\u2976\u295c\u296b\u296f\u2960\u296d\u296d\u296e", 1, 2, 1),
                        null);
            } catch (LinkageError error) {
                linked = Linkage.keep(0, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * The handle to a is cached in cell 1, which is why the string cells are 0 and 2 through 13. A
     * reflective failure is first turned into a LinkageError by failure so that it can be cached
     * like the others.
     */
    private static MethodHandle decoderHandle() {
        Linkage linked = Linkage.cells.get(1);
        if (linked == null) {
            try {
                linked = Linkage.keep(1, MethodHandles.lookup().findStatic(ProtectionListener.class, "a", decoderType()), null);
            } catch (ReflectiveOperationException error) {
                linked = Linkage.keep(1, null, Linkage.failure(error));
            } catch (LinkageError error) {
                linked = Linkage.keep(1, null, error);
            }
        }
        return (MethodHandle) linked.get();
    }

    /**
     * Lists a's seven parameter types in order; findStatic in decoderHandle only succeeds if this
     * matches a's signature exactly.
     */
    private static MethodType decoderType() {
        Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, parameters);
    }

    /**
     * The no-argument String type is passed to site, which requires the call site's target to have
     * exactly this type.
     */
    private static MethodType stringType() {
        Class<?>[] parameters = {};
        return MethodType.methodType(String.class, parameters);
    }

    /**
     * Same lazy pattern as effectKey0, using cell 2; with 6 characters and factor 3 the length
     * term is 18.
     */
    private static String effectKey1() {
        Linkage linked = Linkage.cells.get(2);
        if (linked == null) {
            try {
                linked = Linkage.keep(2,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u2971\u2964\u2967\u2966\u295c\u2943", 8, 4, 3), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 3; 8 characters times factor 19 gives a length term of 152.
     */
    private static String effectKey2() {
        Linkage linked = Linkage.cells.get(3);
        if (linked == null) {
            try {
                linked = Linkage.keep(3,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u29e0\u29f6\u29ee\u29ff\u29d8\u29da\u29d7\u29de", 9, 2, 19), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 4; step, shift and factor differ from the other keys, so each string
     * is read with its own mask.
     */
    private static String effectKey3() {
        Linkage linked = Linkage.cells.get(4);
        if (linked == null) {
            try {
                linked = Linkage.keep(4,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u29c7\u29c1\u29ce\u29c1\u29e8\u29e5", 9, 6, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 5.
     */
    private static String effectKey4() {
        Linkage linked = Linkage.cells.get(5);
        if (linked == null) {
            try {
                linked = Linkage.keep(5,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u2965\u297f\u2976\u2969\u296e\u2962", 5, 3, 5), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 6.
     */
    private static String effectKey5() {
        Linkage linked = Linkage.cells.get(6);
        if (linked == null) {
            try {
                linked = Linkage.keep(6,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u293c\u2921\u2929\u292e\u2933\u293d", 6, 2, 11), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 7.
     */
    private static String effectKey6() {
        Linkage linked = Linkage.cells.get(7);
        if (linked == null) {
            try {
                linked = Linkage.keep(7,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u29d4\u29c8\u29d3\u29cd\u29ce\u29db", 2, 3, 28), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 8.
     */
    private static String effectKey7() {
        Linkage linked = Linkage.cells.get(8);
        if (linked == null) {
            try {
                linked = Linkage.keep(8,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u294c\u295a\u2952\u295c\u2945\u294a\u2950\u2954", 4, 4, 6), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 9; shift 5 means index >> shift is 0 for all ten characters, so only
     * the step and length terms vary.
     */
    private static String effectKey8() {
        Linkage linked = Linkage.cells.get(9);
        if (linked == null) {
            try {
                linked = Linkage.keep(9,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u293d\u2939\u293d\u291f\u2911\u2971\u296b\u2963\u2956\u294a", 13, 5, 9), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 10.
     */
    private static String effectKey9() {
        Linkage linked = Linkage.cells.get(10);
        if (linked == null) {
            try {
                linked = Linkage.keep(10,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u299a\u2996\u2995\u2990\u2994\u299c\u2991\u2985\u299a", 2, 3, 27), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 11; at 14 characters this is one of the two longest keys.
     */
    private static String effectKey10() {
        Linkage linked = Linkage.cells.get(11);
        if (linked == null) {
            try {
                linked = Linkage.keep(11,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u29d0\u29d2\u29df\u29c6\u29cb\u29c4\u29c6\u29f1\u29ec\u29ff\u29e8\u2998\u2980\u2996", 6, 5,
                        13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 12.
     */
    private static String effectKey11() {
        Linkage linked = Linkage.cells.get(12);
        if (linked == null) {
            try {
                linked = Linkage.keep(12,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u293f\u2939\u292f\u2939\u2938\u2930\u293b\u293c", 3, 2, 10), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Same pattern using cell 13, the last of the 14 cells.
     */
    private static String effectKey12() {
        Linkage linked = Linkage.cells.get(13);
        if (linked == null) {
            try {
                linked = Linkage.keep(13,
                        Linkage.site(decoderHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\u2901\u2908\u2913\u2922\u2924\u293c\u293a\u294b", 10, 5, 13), null);
            } catch (LinkageError error) {
                linked = Linkage.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact();
        } catch (Throwable thrown) {
            throw Linkage.pass(thrown);
        }
    }

    /**
     * Player is set only by ofPlayer; the flag records which region rule applies to the kind of
     * source that was found.
     */
    private record DamageContext(Player player, RegionFlag flag) {

        private static DamageContext ofPlayer(Player player) {
            return new DamageContext(player, RegionFlag.PLAYER_DAMAGE);
        }

        private static DamageContext mobSource() {
            return new DamageContext(null, RegionFlag.MOB_DAMAGE);
        }

        private static DamageContext environmentSource() {
            return new DamageContext(null, RegionFlag.ENTITY_DAMAGE);
        }
    }

    // caches the call sites that decode the string constants, or the error that linking them raised
    private static final class Linkage {
        /**
         * One slot per cached item: the decoder handle and 13 string call sites, 14 in all.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(14);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only replaces an empty slot, so the first thread to store wins and any
         * others receive that stored entry rather than their own.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached error is thrown on every call, so a cell that failed to link stays failed for
         * the life of the class.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * The arguments are lookup, name, type, string, step, shift and factor, so arguments[2] is
         * the expected MethodType. A result that is not a CallSite, or whose target type differs,
         * is rejected. Errors pass through as they are, and any other throwable is wrapped in
         * BootstrapMethodError.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires the bootstrap to take at least two parameters with a Lookup first, then runs
         * the bootstrap's result through an identity handle of the class in arguments[2], which
         * fails if the result is not of that type.
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Maps reflective exceptions onto the matching LinkageError: a LinkageError cause is
         * returned as it is, otherwise IllegalAccess, NoSuchMethod and NoSuchField map to their
         * Error forms, and anything else becomes IncompatibleClassChangeError, with the original
         * cause or the exception itself attached.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Generic erasure turns the cast into a no-op, so any throwable, checked or not,
         * propagates unchanged. The method never returns, and the RuntimeException return type
         * only lets callers write throw pass(t) so the compiler sees that path end.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
