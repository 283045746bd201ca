/*
 * Cancels a spawn countdown when the player moves to another block. Players without a countdown
 * are skipped through isTeleporting. For the others, the start location SpawnManager recorded is
 * compared with the move's target through isSameBlock. A mismatch calls cancelPendingTeleport with
 * true.
 */
package pl.altetia.spawn.listener;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import pl.altetia.spawn.SpawnPlugin;
import pl.altetia.spawn.manager.SpawnManager;

/**
 * Anuluje odliczanie, gdy gracz przejdzie na inny blok.
 */
public class TeleportListener implements Listener {

    private final SpawnManager spawnManager;

    public TeleportListener(SpawnPlugin plugin, SpawnManager spawnManager) {
        this.spawnManager = spawnManager;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();
        // isTeleporting is checked first, so getStartLocation is only asked about players who have
        // a countdown.
        if (spawnManager.isTeleporting(uuid)
                && !spawnManager.isSameBlock(spawnManager.getStartLocation(uuid), event.getTo())) {
            spawnManager.cancelPendingTeleport(player, true);
        }
    }
}
