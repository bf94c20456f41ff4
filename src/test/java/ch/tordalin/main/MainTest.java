/*
 * Exercises the plugin against the stub server with one Main, enabled once before all tests. The
 * tests share its state, the static scheduler clock and the op and guest players. They cover timed
 * drops, loot screens saved on close, command refusals and completion, and wand region selection.
 */
package ch.tordalin.main;

import static ch.tordalin.lootdrops.SupplydropConfig.*;
import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.*;

import ch.tordalin.lootdrops.Rarity;
import java.io.File;
import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.junit.jupiter.api.*;

class MainTest {
    static Main main = new Main();
    /**
     * Only op becomes operator, and the stub Player grants permissions only to operators.
     */
    static Player op = new Player("op"), guest = new Player("guest");
    /**
     * "r" is not a rarity name but is a prefix that tab-completes to RARE.
     */
    static String[] epic = {"epic"}, none = {}, r = {"r"};

    @BeforeAll
    static void enable() {
        new File("plugins").mkdirs();
        // A config.yml saved by an earlier run is deleted so onEnable cannot read it.
        new File("plugins/Supplydrops/config.yml").delete();
        op.setOp(true);
        main.onEnable();
    }

    /**
     * Empty slots come back as null from getContents; dropping them leaves the held stacks in slot
     * order.
     */
    static List<ItemStack> items(Inventory inv) {
        return Arrays.stream(inv.getContents()).filter(Objects::nonNull).collect(Collectors.toList());
    }

    @Test
    void dropsAndRemoves() {
        for (Rarity rarity : Rarity.values()) {
            assertEquals(6, getSupplydropItems(rarity).size());
        }
        // One tick later the drop sits at 0, 64, 0, the first air block above the stub world's
        // ground.
        Bukkit.getScheduler().tick(1);
        Location at = currentSupplydrop.getLocation();
        assertEquals(asList(0.0, 64.0, 0.0), asList(at.getX(), at.getY(), at.getZ()));
        List<ItemStack> held = items(at.getBlock().getState().getInventory());
        assertEquals(5, held.size());
        assertTrue(getSupplydropItems(currentSupplydrop.getRarity()).containsAll(held));
        // 6000 ticks after the first, the chest is gone; after 18000 more, a chest stands there
        // again.
        Bukkit.getScheduler().tick(6000);
        assertEquals(Material.AIR, at.getBlock().getType());
        Bukkit.getScheduler().tick(18000);
        assertEquals(Material.CHEST, at.getBlock().getType());
        main.onDisable();
        assertEquals(Material.AIR, at.getBlock().getType());
    }

    @Test
    void lootScreenSaves() {
        main.getCommand("supplydroploot").execute(op, epic);
        Inventory inv = op.getOpenInventory();
        assertEquals(asList(45, getSupplydropItems(Rarity.EPIC)), asList(inv.getContents().length, items(inv)));
        inv.setItem(0, new ItemStack(Material.DIAMOND, 3));
        List<ItemStack> held = items(inv);
        op.closeInventory();
        assertEquals(held, getSupplydropItems(Rarity.EPIC));
        // The YAML copy equals held because the stub ItemStack compares amount, type and display
        // name, all of which the round trip keeps.
        assertEquals(held, YamlConfiguration.loadConfiguration(new File("plugins/Supplydrops/config.yml")).getList("drops.EPIC"));
    }

    @Test
    void lootRefusalsAndCompletion() {
        Command loot = main.getCommand("supplydroploot");
        List<String> console = new ArrayList<>();
        op.messages.clear();
        // A method reference serves as the console, since CommandSender declares only sendMessage;
        // its messages go into the list.
        loot.execute(console::add, epic);
        loot.execute(guest, epic);
        loot.execute(op, none);
        loot.execute(op, r);
        assertEquals(asList(Main.NO_PLAYER), console);
        assertEquals(asList(Main.NO_PERMS), guest.messages);
        assertEquals(asList(Main.PREFIX + "§cUse: §7/supplydroploot <Rarity>", Main.PREFIX + "§cNot a valid Rarity"), op.messages);
        assertEquals(asList(null, null), asList(op.getOpenInventory(), guest.getOpenInventory()));
        assertEquals(asList("RARE"), loot.tabComplete(op, r));
        assertTrue(loot.tabComplete(guest, r).isEmpty() && loot.tabComplete(console::add, r).isEmpty());
    }

    static boolean click(Action action, int y) {
        PlayerInteractEvent event = new PlayerInteractEvent(op, action, Bukkit.getWorld("world").getBlockAt(0, y, 0));
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void wandSetsRegion() {
        main.getCommand("supplydropwand").execute(op, none);
        assertTrue(op.getInventory().contains(Material.GOLD_AXE));
        assertTrue(click(Action.LEFT_CLICK_BLOCK, 10) && click(Action.RIGHT_CLICK_BLOCK, 20));
        assertEquals(asList(10.0, 20.0), asList(getStartLocation().getY(), getEndLocation().getY()));
        // A second run takes the axe away; after that a left click is not cancelled and leaves the
        // start at 10.
        main.getCommand("supplydropwand").execute(op, none);
        assertFalse(op.getInventory().contains(Material.GOLD_AXE) || click(Action.LEFT_CLICK_BLOCK, 30));
        assertEquals(10, getStartLocation().getY());
    }
}
