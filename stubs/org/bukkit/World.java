// Stand-in for Bukkit's World: flat ground up to y 63, air above.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }

    /**
     * Fixed at 256 here; Bukkit reports each world's own height.
     */
    public int getMaxHeight() { return 256; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z, y > 63 ? Material.AIR : Material.GRASS));
    }
}
