// Stand-in for Bukkit's Bukkit class: the server's one world, scheduler and plugin manager.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final World world = new World("world");
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();

    public static World getWorld(String name) { return world.getName().equals(name) ? world : null; }

    /**
     * The owner argument is ignored here, whereas Bukkit makes it the inventory's holder.
     */
    public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }

    public static void broadcastMessage(String message) { System.out.println(message); }

    public static BukkitScheduler getScheduler() { return scheduler; }

    public static PluginManager getPluginManager() { return pluginManager; }
}
