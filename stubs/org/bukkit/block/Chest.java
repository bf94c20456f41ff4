// Stand-in for Bukkit's Chest.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest {
    /**
     * Always 27 slots; Bukkit's double chest inventory holds 54.
     */
    private final Inventory inventory = new Inventory(27, "Chest");

    public Inventory getInventory() { return inventory; }
}
