// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks on the server's ticks (20 a second in the program; tests call tick). An asynchronous task
 * runs on a thread of its own; each tick first waits for those handed off so far.
 */
public class BukkitScheduler {
    private static final class Task {
        final Runnable runnable;
        long due;
        final long period;

        Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }

    private final List<Task> tasks = new ArrayList<>();
    private final List<Future<?>> async = new ArrayList<>();
    private final ExecutorService asyncThreads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        return thread;
    });
    private long currentTick;
    private volatile boolean shutdown;

    public void runTask(Plugin plugin, Runnable task) {
        runTaskTimer(plugin, task, 0, 0);
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
    }

    /** Runs the task after delay ticks, then every period ticks (a period of 0 runs it once). */
    public synchronized void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + delay, period));
    }

    public synchronized void runTaskAsynchronously(Plugin plugin, Runnable task) {
        async.add(asyncThreads.submit(task));
    }

    /** One tick: runs every task that is due, in the order they were handed in. */
    public void tick() {
        List<Future<?>> handedOff;
        synchronized (this) {
            handedOff = new ArrayList<>(async);
            async.clear();
        }
        for (Future<?> future : handedOff) {
            try {
                future.get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        }
        List<Task> due = new ArrayList<>();
        synchronized (this) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due <= currentTick) {
                    due.add(task);
                    if (task.period > 0) {
                        task.due += task.period;
                    } else {
                        tasks.remove(task);
                    }
                }
            }
        }
        for (Task task : due) {
            try {
                task.runnable.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void shutdown() {
        shutdown = true;
        tasks.clear();
        asyncThreads.shutdown();
    }

    public boolean isShutdown() {
        return shutdown;
    }
}
