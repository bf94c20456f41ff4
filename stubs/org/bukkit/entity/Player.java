// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final Inventory inventory = new Inventory(36, "Inventory");
    private boolean op;
    private Inventory open;

    public Player(String name) { this.name = name; }

    public void setOp(boolean op) { this.op = op; }

    public UUID getUniqueId() { return uuid; }

    /**
     * Any permission is granted exactly when op here; Bukkit checks each node and its default.
     */
    public boolean hasPermission(String permission) { return op; }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
        messages.add(message);
    }

    public Inventory getInventory() { return inventory; }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
        System.out.println("[" + name + "] opens " + inventory);
    }

    /**
     * Returns the inventory itself or null here; Bukkit returns an InventoryView.
     */
    public Inventory getOpenInventory() { return open; }

    public void closeInventory() {
        Inventory closed = open;
        open = null;
        if (closed != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, closed));
        }
    }
}
