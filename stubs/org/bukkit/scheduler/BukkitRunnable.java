// Stand-in for the Bukkit API's BukkitRunnable, with tick() for the stand-in server.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private static final List<BukkitRunnable> timers = new ArrayList<>();
    private long ticksLeft, period;

    public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        // Ignores the plugin and allows rescheduling, unlike Bukkit, which throws if the task is
        // already scheduled.
        this.ticksLeft = delay;
        this.period = period;
        timers.add(this);
        return this::cancel;
    }

    public void cancel() { timers.remove(this); }

    public static void tick() {
        for (BukkitRunnable timer : new ArrayList<>(timers)) {
            if (--timer.ticksLeft <= 0) {
                timer.ticksLeft = timer.period;
                timer.run();
            }
        }
    }
}
