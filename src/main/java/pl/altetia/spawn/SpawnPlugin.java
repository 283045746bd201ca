package pl.altetia.spawn;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

import pl.altetia.spawn.command.SetSpawnCommand;
import pl.altetia.spawn.command.SpawnCommand;
import pl.altetia.spawn.listener.TeleportListener;
import pl.altetia.spawn.manager.SpawnManager;
import pl.altetia.spawn.storage.SpawnStorage;

/**
 * AltetiaSpawn - plugin spawna.
 * Obsługuje: komendy /spawn i /setspawn, odliczanie przed teleportem, anulowanie ruchem,
 * powiadomienia na ActionBar i Title.
 */
public class SpawnPlugin extends JavaPlugin {

    private static SpawnPlugin instance;
    private SpawnStorage storage;
    private SpawnManager spawnManager;

    @Override
    public void onEnable() {
        // The static instance is set before anything else so getInstance() returns this plugin
        // while the rest of onEnable runs; it stays null until then.
        instance = this;

        // Zapisz domyślną konfigurację jeśli nie istnieje
        saveDefaultConfig();

        // Inicjalizacja magazynu spawna
        storage = new SpawnStorage(this);
        // Storage must be initialized before SpawnManager and the commands are built, since both
        // are handed this storage.
        storage.initialize();

        // Inicjalizacja menedżera spawna
        spawnManager = new SpawnManager(this, storage);

        // Rejestracja komend
        if (getCommand("setspawn") != null) {
            getCommand("setspawn").setExecutor(new SetSpawnCommand(this, storage));
        }
        // getCommand returns null when the command is missing from plugin.yml, so registration is
        // skipped rather than throwing.
        if (getCommand("spawn") != null) {
            getCommand("spawn").setExecutor(new SpawnCommand(this, spawnManager));
        }

        // Rejestracja listenera
        getServer().getPluginManager().registerEvents(new TeleportListener(this, spawnManager), this);

        getLogger().info("AltetiaSpawn zostal wlaczony! (1.16 - 1.21+)");
        getLogger().info("Wersja: " + getDescription().getVersion());
    }

    @Override
    public void onDisable() {
        // Czyszczenie oczekujących teleportów
        if (spawnManager != null) {
            // Cancels every running countdown so no task fires after the plugin is disabled; the
            // null check covers a failed onEnable.
            spawnManager.cleanupAll();
        }
        getLogger().info("AltetiaSpawn zostal wylaczony.");
    }

    public static SpawnPlugin getInstance() {
        return instance;
    }

    public SpawnStorage getStorage() {
        return storage;
    }

    public SpawnManager getSpawnManager() {
        return spawnManager;
    }

    /**
     * Pobiera wiadomosc z konfiguracji z kolorami
     */
    public String getMessage(String key) {
        // A missing key falls back to a red text naming the key instead of returning null, so
        // callers can always call replace on the result.
        String raw = getConfig().getString("messages." + key, "&cBrak wiadomosci: " + key);
        return ChatColor.translateAlternateColorCodes('&', raw);
    }
}
