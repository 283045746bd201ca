/*
 * Handles the spawn command. A player sender is passed straight to SpawnManager.teleportToSpawn
 * and no message is sent from here. Any other sender only gets the "only-players" message.
 */
package pl.altetia.spawn.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import pl.altetia.spawn.SpawnPlugin;
import pl.altetia.spawn.manager.SpawnManager;

public class SpawnCommand implements CommandExecutor {

    private final SpawnPlugin plugin;
    private final SpawnManager spawnManager;

    public SpawnCommand(SpawnPlugin plugin, SpawnManager spawnManager) {
        this.plugin = plugin;
        this.spawnManager = spawnManager;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.getMessage("only-players"));
            return true;
        }
        spawnManager.teleportToSpawn((Player) sender);
        // Both branches return true, so Bukkit never shows the command's usage text.
        return true;
    }
}
