// Stand-in for Bukkit 1.12's Material.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, CHEST, GOLD_AXE, DIAMOND, IRON_INGOT, GOLDEN_APPLE
}
