/*
 * Keeps supply drop settings in a YAML file under plugins/Supplydrops and builds random drops from
 * them: the two region corners, the item list for each rarity, and a weighted rarity roll. load()
 * creates the folder, the file and any missing defaults, then starts a repeating synchronous task.
 * Every 24000 ticks that task builds a drop, calls drop() on it, broadcasts its coordinates and
 * rarity, and schedules its remove() 6000 ticks later. Each setter writes one key and saves the
 * whole file at once. The newest drop is held in a public static field that the removal task and
 * unload() act on.
 */
package ch.tordalin.lootdrops;

import ch.tordalin.main.Main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class SupplydropConfig {

    private static File dir = new File("plugins/Supplydrops");
    private static File configFile = new File(dir.getPath(), "config.yml");
    /**
     * Loaded once, when the class is first used; every getter reads and every setter changes this
     * in-memory copy.
     */
    private static FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
    private static BukkitRunnable supplydropSpawnRunnable;

    /**
     * Null until the first spawn runs, then replaced on every cycle.
     */
    public static Supplydrop currentSupplydrop = null;

    /**
     * Upper bound on the number of items placed in one drop.
     */
    private static final Integer itemDropCount = 5;


    public static Supplydrop getRandomSupplydrop() {
        // Randome location
        List<Integer> xPositions = new ArrayList<>();
        xPositions.add((int) getStartLocation().getX());
        xPositions.add((int) getEndLocation().getX());
        // Sorting puts the smaller value first whichever corner holds it; start x 100 and end x
        // -20 give the inclusive range -20 to 100.
        Collections.sort(xPositions);

        ArrayList<Integer> zPositions = new ArrayList<>();
        zPositions.add((int) getStartLocation().getZ());
        zPositions.add((int) getEndLocation().getZ());
        Collections.sort(zPositions);

        // The position uses the start corner's world and begins at that world's maximum height;
        // the loop below walks it down to the surface.
        Location location = new Location(getStartLocation().getWorld(), getRandomNumber(xPositions.get(0), xPositions.get(1)), getStartLocation().getWorld().getMaxHeight(), getRandomNumber(zPositions.get(0), zPositions.get(1)));

        // Each step moves one block down before testing, so the first block checked is one below
        // max height; on the first non-air block it steps back up so the drop sits on top of that
        // block.
        for (int i = (int) location.getY(); i >= 0; i--) {
            location.subtract(0, 1, 0);
            if (location.getBlock().getType() != Material.AIR) {
                location.add(0, 1, 0);
                break;
            }
        }

        // Random rarity
        Rarity rarity = getRandomRarity();

        // The shuffles act on this copy, not on the list that getSupplydropItems returned.
        ArrayList<ItemStack> possibleDrops = new ArrayList<>(getSupplydropItems(rarity));
        Collections.shuffle(possibleDrops);
        Collections.shuffle(possibleDrops);
        Collections.shuffle(possibleDrops);
        Collections.shuffle(possibleDrops);

        ArrayList<ItemStack> drops = new ArrayList<>();

        // With 3 configured items all 3 are used; with 9, the first 5 after shuffling are used, so
        // no list position is picked twice.
        if (possibleDrops.size() < itemDropCount) {
            drops = new ArrayList<>(possibleDrops);
        } else {
            for (int i = 0; i < itemDropCount; i++) {
                drops.add(possibleDrops.get(i));
            }
        }


        return new Supplydrop(rarity, location, drops);
    }

    /**
     * Returns the stored value cast to Location; when the key is absent, config.get returns null
     * and null is returned.
     */
    public static Location getStartLocation() {
        try {
            return (Location) config.get("startloc");
        } catch (NullPointerException ex) {
            new NullPointerException("Start position has not been set yet");
        }

        return null;
    }

    /**
     * Replaces the start corner and saves the whole file; an IOException is only printed, and the
     * new value stays in memory.
     */
    public static void setStartLocation(Location location) {
        config.set("startloc", location);
        try {
            config.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * load() uses this to decide whether to write a default start corner.
     */
    private static boolean hasStartLocation() {
        if (config.contains("startloc")) {
            return true;
        }

        return false;
    }

    public static Location getEndLocation() {
        try {
            return (Location) config.get("endloc");
        } catch (NullPointerException ex) {
            new NullPointerException("End position has not been set yet");
        }

        return null;
    }

    /**
     * Like setStartLocation, but for the end corner.
     */
    public static void setEndLocation(Location location) {
        config.set("endloc", location);
        try {
            config.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean hasEndLocation() {
        if (config.contains("endloc")) {
            return true;
        }

        return false;
    }

    /**
     * Reads the list stored under drops.<RARITY>, for example drops.EPIC, with an unchecked cast;
     * null when the key is absent.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<ItemStack> getSupplydropItems(Rarity rarity) {
        return (ArrayList<ItemStack>) config.getList("drops." + rarity.name());
    }

    /**
     * Replaces the whole list for that rarity and saves the file.
     */
    public static void setSupplydropItems(Rarity rarity, ArrayList<ItemStack> itemArrayList) {
        config.set("drops." + rarity.name(), itemArrayList);
        try {
            config.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean hasSupplydropItems(Rarity rarity) {
        if (config.contains("drops." + rarity.name())) {
            return true;
        }

        return false;
    }

    /**
     * Gives the chat format prefix printed before the rarity name in the spawn broadcast.
     */
    public static String getRarityColor(Rarity rarity) {
        HashMap<Rarity, String> hash = new HashMap<Rarity, String>();

        hash.put(Rarity.COMMON, "§7");
        hash.put(Rarity.RARE, "§1");
        hash.put(Rarity.EPIC, "§5");

        return hash.get(rarity);
    }

    /**
     * Inclusive on both ends: for 1 and 60, Math.random() * 60 + 1 lies in [1, 61), and flooring
     * gives 1 through 60.
     */
    private static int getRandomNumber(int min, int max) {
        return (int) Math.floor(Math.random() * (max - min + 1) + min);
    }

    /**
     * Weights out of 60: 1–30 gives COMMON (half), 31–50 gives RARE (one third), 51–60 gives EPIC
     * (one sixth).
     */
    private static Rarity getRandomRarity() {
        int randomNum = getRandomNumber(1,60);

        if (randomNum >=1 && randomNum <= 30) {
            return Rarity.COMMON;
        } else if (randomNum >=31 && randomNum <= 50) {
            return Rarity.RARE;
        } else if (randomNum >=51 && randomNum <= 60) {
            return Rarity.EPIC;
        }

        return null;
    }

    private static void startSupplydropSpawn() {
        supplydropSpawnRunnable = new BukkitRunnable() {
            @Override
            public void run() {
                currentSupplydrop = getRandomSupplydrop();
                currentSupplydrop.drop();

                Bukkit.broadcastMessage(Main.PREFIX + "Supplydrop spawned at:  §ax§e" + (int) currentSupplydrop.getLocation().getX() + " §az§e" + (int) currentSupplydrop.getLocation().getZ() + " " + getRarityColor(currentSupplydrop.getRarity()) + currentSupplydrop.getRarity().name());

                // The removal reads currentSupplydrop when it runs. Its 6000-tick delay is shorter
                // than the 24000-tick period, so it runs before the next spawn replaces the field.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        currentSupplydrop.remove();
                    }
                }.runTaskLater(Main.getPlugin(), 6000);
            }
        };

        // An initial delay of 0 spawns the first drop as soon as load() finishes.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), supplydropSpawnRunnable, 0, 24000);
    }

    private static void stopSupplydropSpawn() {
        currentSupplydrop.remove();
    }



    /**
     * Order matters: the folder and file must exist before the setters save, and the defaults must
     * be stored before the task's first immediate run reads them.
     */
    public static void load() {
        if (!dir.exists()) {
            dir.mkdir();
        }

        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // create startloc and endloc if they don't exist yet
        if (!hasStartLocation()) {
            // Both default corners are at x 0, z 0, so until they are changed every drop lands in
            // that single column.
            setStartLocation(new Location(Bukkit.getWorld("world"), 0, 300, 0));
        }

        if (!hasEndLocation()) {
            setEndLocation(new Location(Bukkit.getWorld("world"), 0, 300, 0));
        }

        for (Rarity all : Rarity.values()) {
            if (!hasSupplydropItems(all)) {
                ArrayList<ItemStack> array = new ArrayList<ItemStack>();

                ItemStack item = new ItemStack(Material.STONE, 1);
                ItemMeta meta = item.getItemMeta();
                meta.setDisplayName("§1Placeholder");
                item.setItemMeta(meta);

                // The bound i <= 5 runs six times, adding the same ItemStack instance six times,
                // so a fresh list holds 6 entries and a drop takes 5 of them.
                for (int i = 0; i <= 5; i++) {
                    array.add(item);
                }

                setSupplydropItems(all, array);
            }
        }

        // start Runnable
        startSupplydropSpawn();
    }

    public static void unload() {
        stopSupplydropSpawn();
    }
}
