package org.bukkit.scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API: runs tasks on a timer thread, a tick being 50 ms. */
public class BukkitScheduler {
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
        // Unlike Bukkit, runs on another thread.
        timer.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
    }
    /** Runs the waiting tasks and stops. */
    public void finish() throws InterruptedException {
        timer.shutdown();
        timer.awaitTermination(1, TimeUnit.MINUTES);
    }
}
