package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for the Bukkit API: the server's version is the system property bukkit.version. */
public final class Bukkit {
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();
    public static String getBukkitVersion() {
        // Unset, this always reports 1.21.4.
        return System.getProperty("bukkit.version", "1.21.4-R0.1-SNAPSHOT");
    }
    public static BukkitScheduler getScheduler() {
        return SCHEDULER;
    }
}
