/*
 * Shows a player a particle outline of claimed regions, redrawn once per second for a configured
 * number of ticks. Both public entry points check a per-player expiry timestamp in their own map,
 * store a new expiry and start a step chain. Each step runs through the scheduler, draws, and
 * schedules the next step 20 ticks later. The chain removes its expiry when it ends or when the
 * player goes offline or leaves the region's world. drawRegion traces chunk outlines for
 * chunk-based regions or a bounding box otherwise, and every particle goes through spawnAt.
 */
package ui.border;

import config.PluginConfig;

import chunk.ChunkPos;

import claims4.Region;

import scheduler.TaskScheduler;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.entity.Player;

/**
 * Сервис отображения границ региона частицами.
 */
public final class BorderParticleService {

    /**
     * Delay between two redraw steps: 20 ticks, one second at the nominal 20 ticks per second.
     */
    private static final long TICKS_PER_SECOND_LONG = 20L;
    /**
     * Target spacing divisor for box edges: a horizontal span is split into steps of roughly this
     * many blocks each.
     */
    private static final int SEGMENT_BLOCKS = 48;
    /**
     * Converts cooldown ticks into a step count, and is also the divisor for the vertical sampling
     * step in yStepCount.
     */
    private static final int TICKS_PER_SECOND = 20;

    private final PluginConfig settings;
    private final TaskScheduler scheduler;
    /**
     * Player UUID to epoch-millis expiry; an entry with a future time blocks a new display, and
     * chains remove only the exact value they stored.
     */
    private final ConcurrentMap<UUID, Long> regionCooldowns = new ConcurrentHashMap<>();
    private final ConcurrentMap<UUID, Long> chunkCooldowns = new ConcurrentHashMap<>();

    public BorderParticleService(final PluginConfig settings,
                                 final TaskScheduler scheduler) {
        this.settings = settings;
        this.scheduler = scheduler;
    }

    /**
     * Returns false without drawing while an earlier region display for this player is still
     * active; unlike showChunks it does no null checks on its arguments.
     */
    public boolean showRegion(final Player player, final Region region) {
        final long now = System.currentTimeMillis();
        final UUID playerId = player.getUniqueId();

        final Long activeUntil = this.regionCooldowns.get(playerId);
        if (activeUntil != null) {
            if (activeUntil > now) {
                return false;
            }
            // The two-argument remove drops the entry only if it still holds this stale value, so
            // an expiry stored concurrently by another call survives.
            this.regionCooldowns.remove(playerId, activeUntil);
        }

        final int durationTicks = this.settings.regionCooldownTicks();
        // 50 мс на тик плюс 500 мс запаса
        final long expiry = now + durationTicks * 50L + 500L;
        this.regionCooldowns.put(playerId, expiry);

        // The step count is the rounded-up number of seconds: 100 ticks gives 5 steps, 30 ticks
        // gives 2, and 0 ticks still gives 1.
        runRegionStep(player, region, 0, ticksToSeconds(durationTicks), expiry, this.regionCooldowns, this.settings.regionParticle());
        return true;
    }

    public void showChunks(final Player player, final Collection<Region> regions) {
        // When disabled or given null or empty input, it returns before touching the cooldown map.
        if (!this.settings.chunkDisplayEnabled() || player == null || regions == null || regions.isEmpty()) {
            return;
        }

        final long now = System.currentTimeMillis();
        final UUID playerId = player.getUniqueId();

        final Long activeUntil = this.chunkCooldowns.get(playerId);
        if (activeUntil != null) {
            if (activeUntil > now) {
                return;
            }
            this.chunkCooldowns.remove(playerId, activeUntil);
        }

        // Nulls and inactive regions are dropped, and distinct() removes equal duplicates so no
        // region is drawn twice per step; if nothing remains, no cooldown is stored.
        final List<Region> validRegions = regions.stream()
                .filter(region -> region != null && region.isActive())
                .distinct()
                .toList();
        if (validRegions.isEmpty()) {
            return;
        }

        final int durationTicks = this.settings.chunkCooldownTicks();
        // 50 мс на тик плюс 500 мс запаса
        final long expiry = now + durationTicks * 50L + 500L;
        this.chunkCooldowns.put(playerId, expiry);

        runChunkStep(player, validRegions, 0, ticksToSeconds(durationTicks), expiry);
    }

    /**
     * Cooldown map and particle are passed in rather than read from fields, and the expiry value
     * lets each removal match only the entry this chain created.
     */
    private void runRegionStep(final Player player,
                               final Region region,
                               final int step,
                               final int totalSteps,
                               final long expiry,
                               final ConcurrentMap<UUID, Long> cooldownMap,
                               final Particle particle) {
        this.scheduler.runForPlayer(player, () -> {
            // A player in a different world, or offline, ends the chain early and frees the
            // cooldown so a new display can start at once.
            if (!player.isOnline() || player.getWorld() == null || !player.getWorld().getName().equals(region.getWorldName())) {
                cooldownMap.remove(player.getUniqueId(), expiry);
                return;
            }

            drawRegion(player, region, particle);

            // Steps count from 0: with totalSteps 5, steps 0 to 4 draw, and step 4 clears the
            // cooldown instead of scheduling again.
            if (step + 1 < totalSteps) {
                this.scheduler.runLater(player, () -> runRegionStep(player, region, step + 1, totalSteps, expiry, cooldownMap, particle), TICKS_PER_SECOND_LONG);
            } else {
                cooldownMap.remove(player.getUniqueId(), expiry);
            }
        });
    }

    /**
     * The region list is fixed when the chain starts, but the particle type is read from settings
     * again on every step.
     */
    private void runChunkStep(final Player player,
                              final List<Region> regions,
                              final int step,
                              final int totalSteps,
                              final long expiry) {
        this.scheduler.runForPlayer(player, () -> {
            if (!player.isOnline() || player.getWorld() == null) {
                this.chunkCooldowns.remove(player.getUniqueId(), expiry);
                return;
            }

            final String worldName = player.getWorld().getName();
            boolean anyDrawn = false;
            final Particle particle = this.settings.chunkParticle();
            // Only regions in the player's current world are drawn; the others are skipped for
            // this step rather than ending the chain.
            for (final Region region : regions) {
                if (region.getWorldName().equals(worldName)) {
                    drawRegion(player, region, particle);
                    anyDrawn = true;
                }
            }

            // If none of the listed regions is in the player's current world, the chain stops and
            // releases the cooldown.
            if (!anyDrawn) {
                this.chunkCooldowns.remove(player.getUniqueId(), expiry);
                return;
            }

            if (step + 1 < totalSteps) {
                this.scheduler.runLater(player, () -> runChunkStep(player, regions, step + 1, totalSteps, expiry), TICKS_PER_SECOND_LONG);
            } else {
                this.chunkCooldowns.remove(player.getUniqueId(), expiry);
            }
        });
    }

    /**
     * The box variant draws four edges at one height, the player's Y clamped into the region's
     * range, plus the four vertical corner columns over the full Y range.
     */
    private void drawRegion(final Player player,
                            final Region region,
                            final Particle particle) {
        if (region.hasChunks()) {
            drawChunkEdges(player, region, particle);
            return;
        }

        final World world = player.getWorld();
        // Example: a player at Y 200 over a region spanning Y 0 to 100 sees the edges at Y 100.
        final int sampleY = clampY(player.getLocation().getBlockY(), region.getMinY(), region.getMaxY());
        final int horizontalStep = segmentCount(region);
        final int verticalStep = yStepCount(region);

        drawHorizontalEdge(player, world, region.getMinX(), region.getMaxX(), sampleY, region.getMinZ(), true, horizontalStep, particle);
        drawHorizontalEdge(player, world, region.getMinX(), region.getMaxX(), sampleY, region.getMaxZ(), true, horizontalStep, particle);
        drawHorizontalEdge(player, world, region.getMinZ(), region.getMaxZ(), sampleY, region.getMinX(), false, horizontalStep, particle);
        drawHorizontalEdge(player, world, region.getMinZ(), region.getMaxZ(), sampleY, region.getMaxX(), false, horizontalStep, particle);

        drawVerticalEdge(player, world, region.getMinX(), region.getMinZ(), region.getMinY(), region.getMaxY(), verticalStep, particle);
        drawVerticalEdge(player, world, region.getMinX(), region.getMaxZ(), region.getMinY(), region.getMaxY(), verticalStep, particle);
        drawVerticalEdge(player, world, region.getMaxX(), region.getMinZ(), region.getMinY(), region.getMaxY(), verticalStep, particle);
        drawVerticalEdge(player, world, region.getMaxX(), region.getMaxZ(), region.getMinY(), region.getMaxY(), verticalStep, particle);
    }

    /**
     * An edge is drawn only where the neighbouring chunk in that direction is not part of the
     * region, so inner shared edges are skipped. For chunks (0,0) and (1,0), the edge between them
     * is drawn by neither. Edges use step 1, a particle on every block.
     */
    private void drawChunkEdges(final Player player,
                                final Region region,
                                final Particle particle) {
        final World world = player.getWorld();
        final int sampleY = clampY(player.getLocation().getBlockY(), region.getMinY(), region.getMaxY());
        final Set<ChunkPos> chunks = region.getChunks();

        for (final ChunkPos chunk : chunks) {
            if (!chunks.contains(new ChunkPos(chunk.x(), chunk.z() - 1))) {
                drawHorizontalEdge(player, world, chunk.minBlockX(), chunk.maxBlockX(), sampleY, chunk.minBlockZ(), true, 1, particle);
            }
            if (!chunks.contains(new ChunkPos(chunk.x(), chunk.z() + 1))) {
                drawHorizontalEdge(player, world, chunk.minBlockX(), chunk.maxBlockX(), sampleY, chunk.maxBlockZ(), true, 1, particle);
            }
            if (!chunks.contains(new ChunkPos(chunk.x() - 1, chunk.z()))) {
                drawHorizontalEdge(player, world, chunk.minBlockZ(), chunk.maxBlockZ(), sampleY, chunk.minBlockX(), false, 1, particle);
            }
            if (!chunks.contains(new ChunkPos(chunk.x() + 1, chunk.z()))) {
                drawHorizontalEdge(player, world, chunk.minBlockZ(), chunk.maxBlockZ(), sampleY, chunk.maxBlockX(), false, 1, particle);
            }
        }
    }

    /**
     * With xAxis true, the loop walks X and fixedCoord is Z; otherwise it walks Z with X fixed.
     * The 0.5 offsets center particles on blocks, and 0.15 lifts them just above the surface.
     */
    private void drawHorizontalEdge(final Player player,
                                    final World world,
                                    final int start,
                                    final int end,
                                    final int y,
                                    final int fixedCoord,
                                    final boolean xAxis,
                                    final int step,
                                    final Particle particle) {
        for (int coordinate = start; coordinate <= end; coordinate += step) {
            final Location location = new Location(
                    world,
                    xAxis ? coordinate + 0.5D : fixedCoord + 0.5D,
                    y + 0.15D,
                    xAxis ? fixedCoord + 0.5D : coordinate + 0.5D
            );
            spawnAt(player, location, particle);
        }
        // When the step does not divide the span, the loop stops short of end, so one extra
        // particle marks it. Example: 0 to 100 with step 3 ends the loop at 99, and 100 % 3 = 1
        // adds 100.
        if ((end - start) % step != 0) {
            final int tail = end;
            final Location location = new Location(
                    world,
                    xAxis ? tail + 0.5D : fixedCoord + 0.5D,
                    y + 0.15D,
                    xAxis ? fixedCoord + 0.5D : tail + 0.5D
            );
            spawnAt(player, location, particle);
        }
    }

    private void drawVerticalEdge(final Player player,
                                  final World world,
                                  final int x,
                                  final int z,
                                  final int minY,
                                  final int maxY,
                                  final int step,
                                  final Particle particle) {
        for (int y = minY; y <= maxY; y += step) {
            spawnAt(player, new Location(world, x + 0.5D, y + 0.15D, z + 0.5D), particle);
        }
        // Same end-point rule as horizontal edges: with minY 0, maxY 10 and step 4, the loop draws
        // 0, 4 and 8, then 10 is added.
        if ((maxY - minY) % step != 0) {
            spawnAt(player, new Location(world, x + 0.5D, maxY + 0.15D, z + 0.5D), particle);
        }
    }

    /**
     * Player.spawnParticle sends one particle with zero offset and zero extra value to this player
     * only.
     */
    private void spawnAt(final Player player, final Location location, final Particle particle) {
        player.spawnParticle(
                particle,
                location,
                1,
                0.0D,
                0.0D,
                0.0D,
                0.0D
        );
    }

    private int ticksToSeconds(final int ticks) {
        // Rounds up and never returns less than one step.
        return Math.max(1, (int) Math.ceil(ticks / (double) TICKS_PER_SECOND));
    }

    /**
     * One spacing for all four box edges, taken from the larger of the X and Z spans: a 200-block
     * span gives ceil(200 / 48) = 5 blocks between particles. Spans below 1 count as 1.
     */
    private int segmentCount(final Region region) {
        final int horizontalSpan = Math.max(
                Math.max(1, region.getMaxX() - region.getMinX()),
                Math.max(1, region.getMaxZ() - region.getMinZ())
        );
        return Math.max(1, (int) Math.ceil(horizontalSpan / (double) SEGMENT_BLOCKS));
    }

    private int yStepCount(final Region region) {
        final int verticalSpan = Math.max(1, region.getMaxY() - region.getMinY());
        // Example: a vertical span of 320 gives ceil(320 / 20) = 16 blocks between particles in
        // each corner column.
        return Math.max(1, (int) Math.ceil(verticalSpan / (double) TICKS_PER_SECOND));
    }

    private int clampY(final int currentY, final int minY, final int maxY) {
        // Returns minY when currentY is below the range and maxY when it is above.
        return Math.max(minY, Math.min(maxY, currentY));
    }
}
