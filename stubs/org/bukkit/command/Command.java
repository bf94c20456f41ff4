// Stand-in for Bukkit's Command.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class Command {
    private final String name;
    private CommandExecutor executor;
    private TabCompleter completer;

    public Command(String name) { this.name = name; }

    public String getName() { return name; }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    public void setTabCompleter(TabCompleter completer) { this.completer = completer; }

    public boolean execute(CommandSender sender, String[] args) { return executor.onCommand(sender, this, name, args); }

    public List<String> tabComplete(CommandSender sender, String[] args) {
        // Without a set completer this gives an empty list; Bukkit tries the executor, then player
        // names.
        return completer == null ? new ArrayList<>() : completer.onTabComplete(sender, this, name, args);
    }
}
