// Stand-in for Bukkit's BukkitScheduler.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final Map<Long, List<Runnable>> due = new HashMap<>();
    private long now;

    /**
     * Returns no task id here, unlike Bukkit, which returns an int.
     */
    public void scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
        runTaskLater(plugin, () -> {
            task.run();
            scheduleSyncRepeatingTask(plugin, task, period, period);
        }, delay);
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        due.computeIfAbsent(now + Math.max(delay, 1), tick -> new ArrayList<>()).add(task);
    }

    public void tick(long ticks) {
        for (long end = now + ticks; now < end; ) {
            due.getOrDefault(++now, new ArrayList<>()).forEach(Runnable::run);
            due.remove(now);
        }
    }
}
