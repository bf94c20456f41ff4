// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    /**
     * Paths are flat keys here, so "drops.EPIC" is one entry, whereas Bukkit splits paths on dots
     * into nested sections.
     */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Object get(String path) { return values.get(path); }

    public void set(String path, Object value) { values.put(path, value); }

    public boolean contains(String path) { return values.containsKey(path); }

    public List<?> getList(String path) { return (List<?>) values.get(path); }

    public void save(File file) throws IOException {
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml().dump(write(values), writer);
        }
    }

    public void load(File file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> map = new Yaml().load(reader);
            if (map != null) {
                map.forEach((path, value) -> set(path, read(value)));
            }
        }
    }

    private static Object write(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((key, element) -> map.put((String) key, write(element)));
        } else if (value instanceof List) {
            return ((List<?>) value).stream().map(FileConfiguration::write).collect(Collectors.toList());
        } else if (value instanceof Location) {
            Location location = (Location) value;
            map.put("world", location.getWorld().getName());
            map.put("x", location.getX());
            map.put("y", location.getY());
            map.put("z", location.getZ());
        } else if (value instanceof ItemStack) {
            // Only type, amount and display name are stored here, unlike Bukkit's full item
            // serialization.
            ItemStack item = (ItemStack) value;
            map.put("type", item.getType().name());
            map.put("amount", item.getAmount());
            map.put("name", item.getItemMeta().getDisplayName());
        } else {
            return value;
        }
        return map;
    }

    private static Object read(Object value) {
        if (value instanceof List) {
            return ((List<?>) value).stream().map(FileConfiguration::read).collect(Collectors.toCollection(ArrayList::new));
        } else if (!(value instanceof Map)) {
            return value;
        }
        Map<?, ?> map = (Map<?, ?>) value;
        if (map.containsKey("world")) {
            return new Location(Bukkit.getWorld((String) map.get("world")), (Double) map.get("x"), (Double) map.get("y"), (Double) map.get("z"));
        }
        // Any other map is read back as an item in this stub.
        ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), (Integer) map.get("amount"));
        item.getItemMeta().setDisplayName((String) map.get("name"));
        return item;
    }
}
