// Stand-in for Bukkit's Inventory.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.bukkit.Material;

public class Inventory {
    private final ItemStack[] items;
    private final String title;

    public Inventory(int size, String title) {
        items = new ItemStack[size];
        this.title = title;
    }

    public ItemStack[] getContents() { return items.clone(); }

    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /**
     * Each item takes the first empty slot without merging stacks, and a full inventory throws
     * here; Bukkit stacks and returns leftovers.
     */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            setItem(Arrays.asList(items).indexOf(null), item);
        }
    }

    public boolean contains(Material type) { return Arrays.stream(items).anyMatch(item -> item != null && item.getType() == type); }

    public void remove(ItemStack item) { Collections.replaceAll(Arrays.asList(items), item, null); }

    @Override
    public String toString() {
        return title + " " + IntStream.range(0, items.length).filter(i -> items[i] != null).mapToObj(i -> i + "=" + items[i]).collect(Collectors.toList());
    }
}
