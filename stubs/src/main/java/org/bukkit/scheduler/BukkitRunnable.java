// Stand-in for the Bukkit 1.12.2 API (see README): only what the plug-in calls.
package org.bukkit.scheduler;

import host.ConsoleServer;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Ignores plugin and returns void, unlike Bukkit, which returns a BukkitTask.
     */
    public void runTaskTimer(Plugin plugin, long delay, long period) {
        ((ConsoleServer) Bukkit.getServer()).schedule(this, delay, period);
    }

    public void cancel() {
        ((ConsoleServer) Bukkit.getServer()).cancel(this);
    }
}
