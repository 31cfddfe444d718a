/*
 * Checks that on a 1.16.5 server the reply comes alone, and the inventory sync line comes only
 * after the scheduler runs its queued tasks.
 */
package com.github.Melletec.ElytraFlip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer.OnlinePlayer;

class Version114To118Test {
    @Test
    void syncsOneTickLater(@TempDir File folder) throws Exception {
        EnabledPlugin server = EnabledPlugin.onVersion("1.16.5", folder);
        OnlinePlayer steve = EnabledPlugin.player("en_us", "elytra.flip");
        assertEquals(List.of("§aElytra equipped!"), server.elytra(steve));
        // Waits for the queued tasks to finish, after which the shared scheduler rejects new tasks
        // for the rest of the JVM.
        Bukkit.getScheduler().finish();
        assertEquals(List.of("§aElytra equipped!", "(synced, chest slot: ELYTRA x1)"), steve.seen);
    }
}
