// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/** A scheduler driven by ticks: sync tasks run on the server thread inside tick(), async ones on a pool. */
public final class StandInScheduler implements BukkitScheduler {
    private final StandInServer server;
    private final AtomicInteger ids = new AtomicInteger();
    private final List<Task> tasks = new ArrayList<>();
    private final List<Future<?>> running = new ArrayList<>();
    private final ExecutorService pool = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "standin-async");
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;

    StandInScheduler(StandInServer server) {
        this.server = server;
    }

    private final class Task implements BukkitTask {
        private final int id = ids.incrementAndGet();
        private final Plugin owner;
        private final Runnable runnable;
        private final boolean sync;
        private final long period;
        private long nextRun;
        private volatile boolean cancelled;

        private Task(Plugin owner, Runnable runnable, boolean sync, long delay, long period) {
            this.owner = owner;
            this.runnable = runnable;
            this.sync = sync;
            this.period = period;
            this.nextRun = currentTick + Math.max(1, delay);
        }

        @Override
        public int getTaskId() {
            return id;
        }

        @Override
        public Plugin getOwner() {
            return owner;
        }

        @Override
        public boolean isSync() {
            return sync;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }

        @Override
        public void cancel() {
            cancelTask(id);
        }

        private void run() {
            try {
                runnable.run();
            } catch (Throwable error) {
                server.getLogger().log(Level.WARNING, "Task #" + id + " for " + owner.getName() + " generated an exception", error);
            }
        }
    }

    private BukkitTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
        if (!plugin.isEnabled()) {
            // Paper throws IllegalPluginAccessException for a disabled plug-in; this stub throws
            // IllegalStateException.
            throw new IllegalStateException("Plugin attempted to register task while disabled");
        }
        Task task = new Task(plugin, runnable, sync, delay, period);
        synchronized (tasks) {
            tasks.add(task);
        }
        return task;
    }

    /** Advances one tick: runs each due sync task here and hands each due async task to the pool. */
    public void tick() {
        List<Task> due = new ArrayList<>();
        synchronized (tasks) {
            // The clock moves only when tick() is called, from StandInServer's loop or by tests,
            // whereas Paper ticks twenty times a second on its own.
            currentTick++;
            for (Task task : tasks) {
                if (!task.cancelled && task.nextRun <= currentTick) {
                    due.add(task);
                }
            }
            due.sort(Comparator.comparingInt(BukkitTask::getTaskId));
            for (Task task : due) {
                if (task.period > 0) {
                    task.nextRun = currentTick + task.period;
                } else {
                    tasks.remove(task);
                }
            }
        }
        for (Task task : due) {
            if (task.cancelled) {
                continue;
            }
            if (task.sync) {
                task.run();
            } else {
                synchronized (running) {
                    running.removeIf(Future::isDone);
                    running.add(pool.submit(task::run));
                }
            }
        }
    }

    public long currentTick() {
        return currentTick;
    }

    /** Waits until every async task handed to the pool so far has finished. */
    public void awaitAsync() {
        List<Future<?>> pending;
        synchronized (running) {
            pending = new ArrayList<>(running);
        }
        for (Future<?> future : pending) {
            try {
                future.get(30, TimeUnit.SECONDS);
            } catch (Exception error) {
                server.getLogger().log(Level.WARNING, "Async task did not finish", error);
            }
        }
    }

    void shutdown() {
        awaitAsync();
        pool.shutdownNow();
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return schedule(plugin, task, true, 0, 0);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, true, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        // A negative period here repeats every tick, whereas Paper runs a timer with a period
        // below zero only once; only a period of 0 becomes 1 there.
        return schedule(plugin, task, true, delay, Math.max(1, period));
    }

    @Override
    public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
        return schedule(plugin, task, false, 0, 0);
    }

    @Override
    public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        return schedule(plugin, task, false, delay, 0);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
        // As in runTaskTimer, a negative period repeats every tick instead of running once as on
        // Paper.
        return schedule(plugin, task, false, delay, Math.max(1, period));
    }

    @Override
    public void cancelTask(int taskId) {
        synchronized (tasks) {
            tasks.removeIf(task -> {
                if (task.id == taskId) {
                    task.cancelled = true;
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public void cancelTasks(Plugin plugin) {
        synchronized (tasks) {
            tasks.removeIf(task -> {
                if (task.owner == plugin) {
                    task.cancelled = true;
                    return true;
                }
                return false;
            });
        }
    }
}
