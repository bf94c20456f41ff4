/*
 * Toggles a per-player wand mode for holders of supplydrop.setregion. While the mode is on, every
 * interaction by that player is cancelled. A left-click on a block sets the region's start corner
 * and a right-click sets its end corner, and SupplydropConfig saves each one immediately. Turning
 * the mode on gives a gold axe, and turning it off removes it.
 */
package ch.tordalin.lootdrops;

import ch.tordalin.main.Main;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

public class SupplydropWandCommand implements CommandExecutor, Listener {

    /**
     * UUIDs of players in wand mode; the command adds and removes them, and onInteract reads them.
     */
    private static ArrayList<UUID> wandPlayers = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            if (p.hasPermission("supplydrop.setregion")) {
                if (!wandPlayers.contains(p.getUniqueId())) {
                    wandPlayers.add(p.getUniqueId());
                    p.getInventory().addItem(getWandItem());
                    p.sendMessage(Main.PREFIX + "Wand mode §aenabled");
                } else {
                    wandPlayers.remove(p.getUniqueId());
                    // The check is by material only; the removal call then takes out stacks
                    // matching a plain new gold axe.
                    if (p.getInventory().contains(getWandItem().getType())) {
                        p.getInventory().remove(getWandItem());
                    }

                    p.sendMessage(Main.PREFIX + "Wand mode §cdisabled");
                }
            } else {
                p.sendMessage(Main.NO_PERMS);
            }
        } else {
            sender.sendMessage(Main.NO_PLAYER);
        }

        return false;
    }

    /**
     * Builds a new stack on each call, so no caller shares an instance.
     */
    public static final ItemStack getWandItem() {
        return new ItemStack(Material.GOLD_AXE);
    }



    /**
     * The held item is not checked: while in wand mode, clicks in the air and other actions are
     * cancelled too but change nothing.
     */
    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (!wandPlayers.contains(e.getPlayer().getUniqueId())) {
            return;
        }

        e.setCancelled(true);

        if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
            // Stores the clicked block's location; getRandomSupplydrop uses only its x and z, plus
            // the start corner's world.
            SupplydropConfig.setStartLocation(e.getClickedBlock().getLocation());
            e.getPlayer().sendMessage(Main.PREFIX + "Startlocation set at: §ax§e" + (int) e.getClickedBlock().getLocation().getX() + " §az§e" + (int) e.getClickedBlock().getLocation().getZ());
        } else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            SupplydropConfig.setEndLocation(e.getClickedBlock().getLocation());
            e.getPlayer().sendMessage(Main.PREFIX + "Endlocation set at: §ax§e" + (int) e.getClickedBlock().getLocation().getX() + " §az§e" + (int) e.getClickedBlock().getLocation().getZ());
        }
    }
}
