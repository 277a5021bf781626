package scheduler;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.Plugin;

/** Runs the plug-in's work on the server's scheduler: block work on the server thread, storage work off it. */
public final class TaskScheduler {
    private final Plugin plugin;

    public TaskScheduler(Plugin plugin) {
        this.plugin = plugin;
    }

    public void runAsync(Runnable task) {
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

    /** Runs the task on the server thread, which owns the entity. */
    public void runForEntity(Entity entity, Runnable task) {
        Bukkit.getScheduler().runTask(plugin, task);
    }
}
