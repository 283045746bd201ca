/*
 * Keeps a single spawn point in spawn.yml inside the plugin's data folder, as a world name plus x,
 * y and z. initialize must run before getSpawn or setSpawn, because both use the file and data it
 * sets.
 */
package pl.altetia.spawn.storage;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import pl.altetia.spawn.SpawnPlugin;

/**
 * Przechowuje lokacje spawna w pliku spawn.yml.
 */
public class SpawnStorage {

    private final SpawnPlugin plugin;
    private File file;
    private FileConfiguration data;

    public SpawnStorage(SpawnPlugin plugin) {
        this.plugin = plugin;
    }

    public void initialize() {
        file = new File(plugin.getDataFolder(), "spawn.yml");
        data = YamlConfiguration.loadConfiguration(file);
    }

    public Location getSpawn() {
        String worldName = data.getString("world", null);
        World world = worldName == null ? null : plugin.getServer().getWorld(worldName);
        // Null when no spawn has been saved yet or when the saved world isn't loaded, so callers
        // must check for it.
        if (world == null) {
            return null;
        }
        return new Location(world, data.getDouble("x"), data.getDouble("y"), data.getDouble("z"));
    }

    public void setSpawn(Location location) {
        // Yaw and pitch are dropped; only the world and position are written.
        data.set("world", location.getWorld().getName());
        data.set("x", location.getX());
        data.set("y", location.getY());
        data.set("z", location.getZ());
        try {
            data.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Nie udalo sie zapisac spawna: " + e.getMessage());
        }
    }
}
