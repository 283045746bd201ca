/*
 * Handles the set-spawn command. A player sender has its current location handed to
 * SpawnStorage.setSpawn and is then sent the "spawn-set" message. Any other sender, such as the
 * console, only gets "only-players" and nothing is stored.
 */
package pl.altetia.spawn.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.altetia.spawn.SpawnPlugin;
import pl.altetia.spawn.storage.SpawnStorage;

public class SetSpawnCommand implements CommandExecutor {

    private final SpawnPlugin plugin;
    private final SpawnStorage storage;

    public SetSpawnCommand(SpawnPlugin plugin, SpawnStorage storage) {
        this.plugin = plugin;
        this.storage = storage;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.getMessage("only-players"));
            return true;
        }
        // Only the world name and x, y, z are stored, so the player's facing is not kept.
        storage.setSpawn(((Player) sender).getLocation());
        sender.sendMessage(plugin.getMessage("spawn-set"));
        return true;
    }
}
