package scheduler;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/** Runs the plug-in's work on the server's scheduler: block work on the server thread, storage work off it. */
public final class TaskScheduler {
    private final Plugin plugin;

    public TaskScheduler(Plugin plugin) {
        this.plugin = plugin;
    }

    public void runAsync(Runnable task) {
        // The task runs off the server thread, so it is meant for storage work, not for blocks,
        // worlds or players.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, task);
    }

    /** Runs the task on the server thread, which owns the world's blocks at that position. */
    public void runAt(String worldName, int blockX, int blockZ, Runnable task) {
        Bukkit.getScheduler().runTask(plugin, task);
    }

    /** Runs the task on the server thread, which owns the player. */
    public void runForPlayer(Player player, Runnable task) {
        Bukkit.getScheduler().runTask(plugin, task);
    }

    /** Backups: block work at a position, now or after delayTicks, on the thread that owns it. */
    public void runAtLocation(World world, int blockX, int blockZ, Runnable task) {
        runAt(world.getName(), blockX, blockZ, task);
    }

    public void runAtLocationLater(World world, int blockX, int blockZ, Runnable task, long delayTicks) {
        // delayTicks is in server ticks, 20 per second at full speed.
        Bukkit.getScheduler().runTaskLater(plugin, task, delayTicks);
    }

    /** Runs the task where the sender may be messaged: the server thread. */
    public void runForSender(CommandSender sender, Runnable task) {
        Bukkit.getScheduler().runTask(plugin, task);
    }

    /** Runs the task on the server thread, which owns the player, after the delay in ticks. */
    public void runLater(Player player, Runnable task, long delayTicks) {
        Bukkit.getScheduler().runTaskLater(plugin, task, delayTicks);
    }

    /** Runs the task now; what it throws is logged, so a repeating task keeps its next runs. */
    public void runGuarded(Runnable task) {
        // Only RuntimeException is caught; an Error still reaches the scheduler.
        try {
            task.run();
        } catch (RuntimeException failure) {
            plugin.getLogger().log(Level.WARNING, "A scheduled task failed", failure);
        }
    }

    /** Runs the task on the server thread, which owns the world as a whole. */
    public void runGlobal(Runnable task) {
        Bukkit.getScheduler().runTask(plugin, task);
    }

    /** Repeats the task on the server thread, first after delay, then every period (in unit, at least a tick). */
    public ScheduledTask scheduleRepeating(Runnable task, long delay, long period, TimeUnit unit) {
        // Converts to ticks at 50 ms each, rounding down, then at least 1. For example, 2 seconds
        // gives 40 ticks, and 20 ms or 0 gives 1 tick.
        BukkitTask scheduled = Bukkit.getScheduler().runTaskTimer(plugin, task,
                Math.max(1L, unit.toMillis(delay) / 50L), Math.max(1L, unit.toMillis(period) / 50L));
        // Callers get only the cancel action, never the BukkitTask itself.
        return scheduled::cancel;
    }

    /** A repeating task that can be cancelled. */
    public interface ScheduledTask {
        void cancel();
    }
}
