// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;
    private Chest chest;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public Material getType() { return type; }

    public void setType(Material type) {
        this.type = type;
        chest = type == Material.CHEST ? new Chest() : null;
    }

    public Location getLocation() { return new Location(world, x, y, z); }

    /**
     * Gives null for non-chest blocks here; Bukkit returns a BlockState for every block.
     */
    public Chest getState() { return chest; }
}
