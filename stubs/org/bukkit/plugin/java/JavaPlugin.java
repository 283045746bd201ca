// Stand-in for the Bukkit API's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.*;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;

    public void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
                dataFolder.mkdirs();
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        }
        return config;
    }

    /**
     * Creates a command for any name, whereas Bukkit gives null for names not declared in
     * plugin.yml.
     */
    public PluginCommand getCommand(String name) {
        return commands.computeIfAbsent(name, n -> new PluginCommand());
    }

    public Server getServer() { return server; }

    /**
     * Gives a plain class-named logger, without the plugin-name prefix that Bukkit's PluginLogger
     * adds.
     */
    public Logger getLogger() { return Logger.getLogger(getClass().getName()); }

    public PluginDescriptionFile getDescription() { return description; }

    public File getDataFolder() { return dataFolder; }
}
