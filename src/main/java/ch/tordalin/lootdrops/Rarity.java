/*
 * Loot tiers; each constant's name keys that tier's drop list in the config.
 */
package ch.tordalin.lootdrops;

public enum Rarity {
    COMMON, RARE, EPIC
}
