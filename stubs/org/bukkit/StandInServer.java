// Stand-in for a Minecraft server: loads the plugin, plays one player's lines and prints what the player is shown.
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class StandInServer implements Server, PluginManager {
    private static final World WORLD = () -> "world";
    private final List<Listener> listeners = new ArrayList<>();

    public PluginManager getPluginManager() { return this; }

    public World getWorld(String name) { return "world".equals(name) ? WORLD : null; }

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    private static YamlConfiguration pluginYml() {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(StandInServer.class.getResourceAsStream("/plugin.yml")));
    }

    public static void run(File dataFolder, Scanner in, PrintStream out) throws Exception {
        class StandInPlayer extends Player.Spigot implements Player {
            final UUID uuid = UUID.randomUUID();
            Location location = new Location(WORLD, 0.5, 64, 0.5);
            boolean online = true;

            public UUID getUniqueId() { return uuid; }

            public Location getLocation() { return location; }

            public boolean isOnline() { return online; }

            public boolean teleport(Location to) {
                location = to;
                out.println("teleported to " + to.getX() + " " + to.getY() + " " + to.getZ());
                return true;
            }

            /**
             * Prints only the subtitle, while a real client shows both the title and the subtitle.
             */
            public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) { out.println("title: " + subtitle); }

            public Spigot spigot() { return this; }

            public void sendMessage(String message) { out.println("chat: " + message); }

            public void sendMessage(ChatMessageType position, BaseComponent... components) {
                out.println("action bar: " + TextComponent.toLegacyText(components));
            }
        }
        StandInServer server = new StandInServer();
        YamlConfiguration yml = pluginYml();
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getString("main")).getDeclaredConstructor().newInstance();
        plugin.init(server, new PluginDescriptionFile(yml.getString("version")), dataFolder);
        plugin.onEnable();
        StandInPlayer player = new StandInPlayer();
        while (in.hasNextLine()) {
            String[] words = in.nextLine().trim().split(" +");
            switch (words[0]) {
                case "move":
                    player.location = new Location(WORLD, Double.parseDouble(words[1]),
                            Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    for (Listener listener : server.listeners) {
                        for (Method method : listener.getClass().getMethods()) {
                            if (method.isAnnotationPresent(EventHandler.class)) {
                                // Calls every @EventHandler method with a PlayerMoveEvent,
                                // whatever event type the method takes, unlike Bukkit, which
                                // dispatches by parameter type.
                                method.invoke(listener, new PlayerMoveEvent(player, player.location));
                            }
                        }
                    }
                    break;
                case "wait":
                    for (int tick = 20 * Integer.parseInt(words[1]); tick > 0; tick--) {
                        BukkitRunnable.tick();
                    }
                    break;
                case "quit":
                    // Only marks the player offline and fires no quit event, unlike a real server.
                    player.online = false;
                    break;
                default:
                    String name = words[0].substring(1);
                    // Runs any name after the slash as a command, without the plugin.yml lookup a
                    // real server does.
                    plugin.getCommand(name).execute(player, name, Arrays.copyOfRange(words, 1, words.length));
            }
        }
        plugin.onDisable();
    }

    public static void main(String[] args) throws Exception {
        run(new File("run/plugins/" + pluginYml().getString("name")), new Scanner(System.in), System.out);
    }
}
