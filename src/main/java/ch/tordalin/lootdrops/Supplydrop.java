/*
 * Turns a location into a chest filled with a fixed list of items, and can later clear that block
 * back to air; the rarity and location are kept for callers to read.
 */
package ch.tordalin.lootdrops;

import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.inventory.ItemStack;

public class Supplydrop {

    private Rarity rarity;
    private Location location;
    private ArrayList<ItemStack> drops;

    public Supplydrop(Rarity rarity, Location location, ArrayList<ItemStack> drops) {
        this.rarity = rarity;
        this.location = location;
        this.drops = drops;
    }

    public void drop() {
        Block block = location.getBlock();
        block.setType(Material.CHEST);

        // The cast holds only because setType made the block a chest just above.
        Chest chest = (Chest) block.getState();
        chest.getInventory().addItem(drops.toArray(new ItemStack[0]));
    }

    public void remove() {
        location.getBlock().setType(Material.AIR);
    }

    public Rarity getRarity() {
        return rarity;
    }

    public Location getLocation() {
        return location;
    }
}
