package pl.altetia.spawn.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

import pl.altetia.spawn.SpawnPlugin;
import pl.altetia.spawn.storage.SpawnStorage;

/**
 * Zarzadza logika teleportacji, odliczaniem i systemem anulowania ruchem.
 * Powiadomienia wysylane sa przez ActionBar i Title.
 */
public class SpawnManager {

    private final SpawnPlugin plugin;
    private final SpawnStorage storage;

    // Sledzenie oczekujacych teleportacji: UUID gracza -> zadanie BukkitTask
    private final Map<UUID, BukkitTask> pendingTasks = new HashMap<>();
    // Pozycja startowa gracza do kontroli ruchu
    private final Map<UUID, Location> startLocations = new HashMap<>();

    public SpawnManager(SpawnPlugin plugin, SpawnStorage storage) {
        this.plugin = plugin;
        this.storage = storage;
    }

    /**
     * Sprawdza czy gracz ma aktywny oczekujacy teleport.
     */
    public boolean isTeleporting(UUID uuid) {
        return pendingTasks.containsKey(uuid);
    }

    public Location getStartLocation(UUID uuid) {
        return startLocations.get(uuid);
    }

    // ===============================================================
    //  TELEPORTACJA Z ODLICZANIEM
    // ===============================================================

    public void teleportToSpawn(Player player) {
        Location spawnLoc = storage.getSpawn();

        if (spawnLoc == null) {
            player.sendMessage(plugin.getMessage("spawn-not-set"));
            return;
        }

        int delay = plugin.getConfig().getInt("teleport-delay", 5);

        // A delay of zero or less teleports at once and leaves any countdown already running
        // untouched.
        if (delay <= 0) {
            // Natychmiastowy teleport
            performTeleport(player, spawnLoc);
            return;
        }

        // Anuluj istniejacy task teleportacji jesli jakis trwa
        UUID uuid = player.getUniqueId();
        // Cancels silently so a repeated /spawn restarts the countdown instead of running two
        // tasks for one player.
        cancelPendingTeleport(player, false);

        // Przechowaj poczatkowa lokacje dla detekcji ruchu
        startLocations.put(uuid, player.getLocation().clone());

        // Wyslij pierwsza aktualizacje odliczania na ActionBar i Title od razu
        sendCountdown(player, delay);

        // Uruchom zadanie odliczania
        final BukkitTask task = new BukkitRunnable() {
            // The first second was already shown above, so the task counts from delay - 1. With
            // delay 5 the task shows 4, 3, 2, 1 and teleports on its fifth run, 5 seconds after
            // the command.
            int remaining = delay - 1; // Juz mielismy pierwsza aktualizacje powyzej

            @Override
            public void run() {
                // Clears the entries of a player who logged out so the maps keep no stale entries.
                if (!player.isOnline()) {
                    cleanup(uuid);
                    this.cancel();
                    return;
                }

                if (remaining > 0) {
                    sendCountdown(player, remaining);
                    remaining--;
                } else {
                    // Odliczanie zakonczone - teleportuj
                    Location freshSpawn = storage.getSpawn();
                    if (freshSpawn == null) {
                        player.sendMessage(plugin.getMessage("spawn-not-set"));
                        cleanup(uuid);
                        this.cancel();
                        return;
                    }
                    performTeleport(player, freshSpawn);
                    cleanup(uuid);
                    this.cancel();
                }
            }
        }.runTaskTimer(plugin, 20L, 20L); // Co 20 tickow (1 sekunda)

        // The task is stored after scheduling; its first run is 20 ticks later, so it can never
        // finish before this put.
        pendingTasks.put(uuid, task);
    }

    /**
     * Anuluje oczekujacy teleport gracza, opcjonalnie wysylajac mu wiadomosc anulacji.
     */
    public void cancelPendingTeleport(Player player, boolean notify) {
        UUID uuid = player.getUniqueId();

        BukkitTask task = pendingTasks.remove(uuid);
        if (task != null) {
            task.cancel();
        }

        startLocations.remove(uuid);

        // The isOnline check lets this be called for a player who is leaving without sending them
        // anything.
        if (notify && player.isOnline()) {
            sendCancelMessage(player);
        }
    }

    // ===============================================================
    //  POMOCNICZE METODY
    // ===============================================================

    /**
     * Wykonuje wlasciwy teleport i wysyla wiadomosc sukcesu.
     */
    private void performTeleport(Player player, Location dest) {
        player.teleport(dest);
        sendSuccessMessage(player);
    }

    /**
     * Czysci zadania oczekujacego teleportu dla danego UUID.
     */
    private void cleanup(UUID uuid) {
        // Only drops the map entries; the caller cancels its own task.
        pendingTasks.remove(uuid);
        startLocations.remove(uuid);
    }

    /**
     * Anuluje wszystkie oczekujace teleporty i czysci zapisane dane.
     */
    public void cleanupAll() {
        for (BukkitTask task : pendingTasks.values()) {
            if (task != null) {
                task.cancel();
            }
        }
        pendingTasks.clear();
        startLocations.clear();
    }

    /**
     * Wysyla wiadomosc o odliczaniu na ActionBar i Title.
     */
    public void sendCountdown(Player player, int seconds) {
        String msg = plugin.getMessage("teleport-countdown").replace("%seconds%", String.valueOf(seconds));
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(msg));
        // Title timings are in ticks: 0 fade-in, 25 stay, 5 fade-out, so each second's title lasts
        // just past the next update.
        player.sendTitle("", msg, 0, 25, 5);
    }

    /**
     * Wysyla wiadomosc anulacji na ActionBar i Title.
     */
    public void sendCancelMessage(Player player) {
        String msg = plugin.getMessage("teleport-cancelled");
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(msg));
        player.sendTitle("", msg, 0, 30, 10);
    }

    /**
     * Wysyla wiadomosc sukcesu na ActionBar i Title.
     */
    public void sendSuccessMessage(Player player) {
        String msg = plugin.getMessage("teleport-success");
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(msg));
        player.sendTitle("", msg, 5, 40, 10);
    }

    /**
     * Porownuje czy dwie lokacje wypadaja na ten sam blok w tym samym swiecie.
     */
    public boolean isSameBlock(Location a, Location b) {
        if (a == null || b == null) return false;
        // Block coordinates ignore sub-block movement and head rotation, so only a move to another
        // block counts as a change.
        if (!a.getWorld().equals(b.getWorld())) return false;
        return a.getBlockX() == b.getBlockX()
            && a.getBlockY() == b.getBlockY()
            && a.getBlockZ() == b.getBlockZ();
    }
}
