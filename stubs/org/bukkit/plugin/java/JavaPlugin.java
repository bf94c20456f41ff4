// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, Command> commands = new HashMap<>();

    public JavaPlugin() {
        ((Map<?, ?>) description().get("commands")).keySet().forEach(name -> commands.put((String) name, new Command((String) name)));
    }

    public static Map<String, Object> description() { return new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml")); }

    /**
     * Names must match exactly here; Bukkit lowercases the name first.
     */
    public Command getCommand(String name) { return commands.get(name); }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
