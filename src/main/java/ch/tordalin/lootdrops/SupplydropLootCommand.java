/*
 * Lets a player with supplydrops.setloot edit one rarity's item list through a 45-slot inventory.
 * The command fills the inventory from the config and records which rarity that player is editing.
 * When the player next closes an inventory, the listener saves its non-empty slots as the new list
 * and drops the record. Tab completion offers the rarity names that match the typed prefix.
 */
package ch.tordalin.lootdrops;

import ch.tordalin.main.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SupplydropLootCommand implements CommandExecutor, TabCompleter, Listener {

    /**
     * Player UUID to the rarity being edited; an entry is added before the editor opens and
     * removed when an inventory closes.
     */
    private static HashMap<UUID, Rarity> invOpenPlayers = new HashMap<>();


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            if (p.hasPermission("supplydrops.setloot")) {
                if (args.length > 0) {
                    Rarity rarity;
                    try {
                        // Upper-casing makes the argument case-insensitive, so "epic" resolves to
                        // EPIC.
                        rarity = Rarity.valueOf(args[0].toUpperCase());
                    } catch (IllegalArgumentException ex) {
                        p.sendMessage(Main.PREFIX + "§cNot a valid Rarity");

                        return false;
                    }

                    // Stored items fill slots from 0 in list order.
                    Inventory inv = Bukkit.createInventory(null, 45, rarity.name() + " §aLoot table");

                    for (int i = 0; i < SupplydropConfig.getSupplydropItems(rarity).size(); i++) {
                        inv.setItem(i, SupplydropConfig.getSupplydropItems(rarity).get(i));
                    }

                    // Closing first fires the close event while any older map entry still exists,
                    // so an editor already open is saved under its own rarity before the entry is
                    // overwritten.
                    p.closeInventory();

                    invOpenPlayers.put(p.getUniqueId(), rarity);

                    p.openInventory(inv);
                } else {
                    p.sendMessage(Main.PREFIX + "§cUse: §7/" + cmd.getName() + " <Rarity>");
                }
            } else {
                p.sendMessage(Main.NO_PERMS);
            }
        } else {
            sender.sendMessage(Main.NO_PLAYER);
        }

        // Every path returns false, which Bukkit treats as incorrect usage of the command.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
        ArrayList<String> result = new ArrayList<>();

        if (sender instanceof Player) {
            Player p = (Player) sender;

            if (p.hasPermission("supplydrops.setloot")) {
                if (args.length == 1) {
                    for (Rarity all : Rarity.values()) {
                        // Prefix matching ignores case: "r" offers RARE, and an empty argument
                        // offers all three names.
                        if (all.name().toLowerCase().startsWith(args[0].toLowerCase())) {
                            result.add(all.name());
                        }
                    }
                }
            }
        }

        return result;
    }



    /**
     * The listener checks only whether the player has an entry, not which inventory closed.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent e) {
        if (invOpenPlayers.containsKey(e.getPlayer().getUniqueId())) {
            Inventory inv = e.getInventory();
            ArrayList<ItemStack> array = new ArrayList<>();

            // Empty slots are skipped, so items in slots 0 and 10 become list positions 0 and 1.
            for (ItemStack all : inv.getContents()) {
                if (all != null) {
                    array.add(all);
                }
            }

            SupplydropConfig.setSupplydropItems(invOpenPlayers.get(e.getPlayer().getUniqueId()), array);
            invOpenPlayers.remove(e.getPlayer().getUniqueId());
        }

    }
}
