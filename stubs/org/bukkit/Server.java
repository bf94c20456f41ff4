// Stand-in for a Minecraft server: enables the plugin and plays a session from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's Server interface, this stub is a class whose main enables the plugin, plays
 * lines read from standard input, then disables it.
 */
public class Server {

    public static void main(String[] args) throws Exception {
        new File("plugins").mkdirs();
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) JavaPlugin.description().get("main")).newInstance();
        plugin.onEnable();
        Bukkit.getScheduler().tick(1);
        Map<String, Player> players = new HashMap<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Lines are "tick N", "op NAME", or a sender name then a slash command, tab plus a
        // command, or left, right, put, close or open.
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split(" +");
            try {
                if (w[0].equals("tick")) {
                    Bukkit.getScheduler().tick(Long.parseLong(w[1]));
                } else if (w[0].equals("op")) {
                    players.computeIfAbsent(w[1], Player::new).setOp(true);
                } else {
                    play(plugin, players.computeIfAbsent(w[0], Player::new), w);
                }
            } catch (RuntimeException e) {
                System.out.println("Cannot do that: " + e);
            }
        }
        plugin.onDisable();
    }

    private static void play(JavaPlugin plugin, Player player, String[] w) {
        int c = w[1].equals("tab") ? 2 : 1;
        if (w[c].startsWith("/")) {
            CommandSender sender = w[0].equals("console") ? System.out::println : player;
            Command command = plugin.getCommand(w[c].substring(1));
            String[] args = Arrays.copyOfRange(w, c + 1, w.length);
            if (command == null) {
                System.out.println("Unknown command");
            } else if (c == 2) {
                System.out.println(command.tabComplete(sender, args));
            } else {
                command.execute(sender, args);
            }
            return;
        }
        switch (w[1]) {
            case "left":
            case "right":
                Action action = Action.valueOf(w[1].toUpperCase() + "_CLICK_BLOCK");
                Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, action, block(w)));
                break;
            case "put":
                player.getOpenInventory().setItem(Integer.parseInt(w[2]), new ItemStack(Material.valueOf(w[3].toUpperCase()), Integer.parseInt(w[4])));
                break;
            case "close":
                player.closeInventory();
                break;
            case "open":
                player.openInventory(block(w).getState().getInventory());
                break;
            default:
                System.out.println("Unknown input: " + String.join(" ", w));
        }
    }

    private static Block block(String[] w) {
        return Bukkit.getWorld("world").getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
    }
}
