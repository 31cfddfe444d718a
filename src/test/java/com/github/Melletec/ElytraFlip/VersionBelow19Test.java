/*
 * Checks that on a 1.8.8 server /elytra answers only with the unsupported-version message and
 * leaves the chest slot empty.
 */
package com.github.Melletec.ElytraFlip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer.OnlinePlayer;

class VersionBelow19Test {
    @Test
    void answersUnsupportedAndNothingElse(@TempDir File folder) throws Exception {
        EnabledPlugin server = EnabledPlugin.onVersion("1.8.8", folder);
        OnlinePlayer steve = EnabledPlugin.player("en_us", "elytra.flip");
        // Here the Material stub's valueOf rejects ELYTRA: the version splits into 1, 8, 8, R0, 1,
        // SNAPSHOT, and 8 is below 9.
        assertEquals(List.of("§c此服务器版本不支持鞘翅（需要1.9及以上版本）"), server.elytra(steve));
        assertNull(steve.getInventory().getChestplate());
    }
}
