/*
 * Bukkit plugin entry point: enabling stores the instance statically, binds both commands,
 * registers them as listeners, then loads the config; disabling unloads it.
 */
package ch.tordalin.main;

import ch.tordalin.lootdrops.SupplydropConfig;
import ch.tordalin.lootdrops.SupplydropLootCommand;
import ch.tordalin.lootdrops.SupplydropWandCommand;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Plugin plugin;
	public static final String PREFIX = "§2Supplydrops §8> §7";
	public static final String NO_PERMS = PREFIX + "§4Dazu hast du keine Rechte";
	public static final String NO_PLAYER = PREFIX + "§cDazu musst du ein Spieler sein";
	
	
	@Override
	public void onEnable() {
		// getPlugin returns null until this assignment runs.
		plugin = this;
		getCommand("supplydroploot").setExecutor(new SupplydropLootCommand());
		// Executor, tab completer and listener are three separate SupplydropLootCommand objects,
		// so instance fields are not shared among them.
		getCommand("supplydroploot").setTabCompleter(new SupplydropLootCommand());
		getCommand("supplydropwand").setExecutor(new SupplydropWandCommand());
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new SupplydropLootCommand(), this);
		pm.registerEvents(new SupplydropWandCommand(), this);
		SupplydropConfig.load();
	}
	
	@Override
	public void onDisable() {
		SupplydropConfig.unload();
	}
	
	/**
	 * Static access to the running plugin instance, set in onEnable.
	 */
	public static final Plugin getPlugin() {
		return plugin;
	}
	
	
	
	
}
