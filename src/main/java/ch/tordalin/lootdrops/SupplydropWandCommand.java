package ch.tordalin.lootdrops;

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

    private static ArrayList<UUID> wandPlayers = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            if (p.hasPermission("supplydrop.setregion")) {
                if (!wandPlayers.contains(p.getUniqueId())) {
                    wandPlayers.add(p.getUniqueId());
                    p.getInventory().addItem(getWandItem());
                    p.sendMessage("§2Supplydrops §8> §7Wand mode §aenabled");
                } else {
                    wandPlayers.remove(p.getUniqueId());
                    if (p.getInventory().contains(getWandItem().getType())) {
                        p.getInventory().remove(getWandItem());
                    }

                    p.sendMessage("§2Supplydrops §8> §7Wand mode §cdisabled");
                }
            } else {
                p.sendMessage("§2Supplydrops §8> §7§4Dazu hast du keine Rechte");
            }
        } else {
            sender.sendMessage("§2Supplydrops §8> §7§cDazu musst du ein Spieler sein");
        }

        return false;
    }

    public static final ItemStack getWandItem() {
        return new ItemStack(Material.GOLD_AXE);
    }



    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        if (!wandPlayers.contains(e.getPlayer().getUniqueId())) {
            return;
        }

        e.setCancelled(true);

        if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
            SupplydropConfig.setStartLocation(e.getClickedBlock().getLocation());
            e.getPlayer().sendMessage("§2Supplydrops §8> §7Startlocation set at: §ax§e" + (int) e.getClickedBlock().getLocation().getX() + " §az§e" + (int) e.getClickedBlock().getLocation().getZ());
        } else if (e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            SupplydropConfig.setEndLocation(e.getClickedBlock().getLocation());
            e.getPlayer().sendMessage("§2Supplydrops §8> §7Endlocation set at: §ax§e" + (int) e.getClickedBlock().getLocation().getX() + " §az§e" + (int) e.getClickedBlock().getLocation().getZ());
        }
    }
}
