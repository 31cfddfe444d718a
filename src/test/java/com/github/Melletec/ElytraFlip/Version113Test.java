/*
 * Checks that on a 1.13.2 server each toggle syncs the inventory at once, which the stub's
 * updateInventory records as a chat line.
 */
package com.github.Melletec.ElytraFlip;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer.OnlinePlayer;

class Version113Test {
    @Test
    void syncsAtOnceAndRemovalLeavesAir(@TempDir File folder) throws Exception {
        EnabledPlugin server = EnabledPlugin.onVersion("1.13.2", folder);
        OnlinePlayer steve = EnabledPlugin.player("en_us", "elytra.flip");
        server.elytra(steve);
        // Each sync line comes before its message, and after removal the slot holds an AIR stack,
        // not null.
        assertEquals(List.of("(synced, chest slot: ELYTRA x1)", "§aElytra equipped!",
                "(synced, chest slot: AIR x1)", "§aElytra taken off!"), server.elytra(steve));
    }
}
