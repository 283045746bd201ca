/*
 * Tests the plugin end to end by feeding StandInServer.run one player's script of move, wait and
 * slash-command lines and comparing the color-stripped text the player is shown. Each run call
 * enables a fresh plugin over the same temp folder, so a later run reads the spawn.yml an earlier
 * one wrote, as after a restart.
 */
package pl.altetia.spawn;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.Scanner;

import net.md_5.bungee.api.ChatColor;
import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnPluginTest {

    @TempDir
    File folder;

    private String run(String lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StandInServer.run(folder, new Scanner(lines), new PrintStream(out, true, "UTF-8"));
        return ChatColor.stripColor(out.toString("UTF-8"));
    }

    @Test
    void startsWithConfigAndNoSpawn() throws Exception {
        assertEquals("chat: Spawn nie jest ustawiony!\n", run("/spawn"));
        assertTrue(new File(folder, "config.yml").exists());
    }

    @Test
    void spawnSetBeforeRestartIsWhereSpawnTeleports() throws Exception {
        assertEquals("chat: Spawn zostal ustawiony!\n", run("move 100.5 64 -20.5\n/setspawn"));
        // Each wait goes into its own run, so the last title is the remaining time: wait 0 ends on
        // 5 s and wait 4 ends on 1 s.
        for (int second = 0; second < 5; second++) {
            assertTrue(run("/spawn\nwait " + second).endsWith("title: Teleport za " + (5 - second) + " s\n"));
        }
        assertTrue(run("/spawn\nwait 5").endsWith("teleported to 100.5 64.0 -20.5\n"
                + "action bar: Przeteleportowano na spawn!\ntitle: Przeteleportowano na spawn!\n"));
    }

    @Test
    void moveToAnotherBlockCancels() throws Exception {
        run("move 100.5 64 -20.5\n/setspawn");
        // 5.9 64 5.1 floors to block 5, 64, 5, the same as the start, so the countdown goes on;
        // 6.5 enters block 6 and cancels it after one second.
        assertTrue(run("move 5.5 64 5.5\n/spawn\nmove 5.9 64 5.1\nwait 1\nmove 6.5 64 5.5\nwait 5").endsWith(
                "title: Teleport za 4 s\naction bar: Teleport anulowany - poruszyles sie!\n"
                + "title: Teleport anulowany - poruszyles sie!\n"));
    }
}
