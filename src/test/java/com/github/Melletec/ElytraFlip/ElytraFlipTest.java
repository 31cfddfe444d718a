/*
 * Drives the enabled plug-in through EnabledPlugin, with each test starting afresh in its own
 * temporary folder, and checks the chat lines a sender received and the player's chest slot. A
 * Sender keeps every message it was ever sent, so each expected list also holds the lines from
 * earlier calls.
 */
package com.github.Melletec.ElytraFlip;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer.OnlinePlayer;
import standin.StandInServer.Sender;

class ElytraFlipTest {
    /**
     * JUnit makes a new empty directory for each test, and the plug-in's data folder is a
     * subfolder of it named after the plug-in.
     */
    @TempDir
    File folder;
    @Test
    void enableWritesConfigsAndKeepsEditedMessages() throws Exception {
        EnabledPlugin server = new EnabledPlugin(folder);
        assertTrue(server.file("config.yml").isFile());
        server.write("messages.yml", "edited: true\n");
        // Enabling again over the same folder runs onEnable once more, and the next line expects
        // the edited messages.yml to survive that.
        new EnabledPlugin(folder);
        assertEquals("edited: true\n", Files.readString(server.file("messages.yml").toPath()));
    }
    @Test
    void toggleEquipsThenRemoves() throws Exception {
        EnabledPlugin server = new EnabledPlugin(folder);
        OnlinePlayer steve = EnabledPlugin.player("en_us", "elytra.flip");
        server.elytra(steve);
        assertEquals(Material.ELYTRA, steve.getInventory().getChestplate().getType());
        assertEquals(List.of("§aElytra equipped!", "§aElytra taken off!"), server.elytra(steve));
        assertNull(steve.getInventory().getChestplate());
        ItemStack iron = new ItemStack(Material.IRON_CHESTPLATE);
        steve.getInventory().setChestplate(iron);
        server.elytra(steve);
        // Nothing else is in the inventory, so slot 0 is the first empty storage slot, and that is
        // where the displaced iron chestplate is expected.
        assertEquals(iron, steve.getInventory().getItem(0));
    }
    @Test
    void reloadAppliesEditedMessagesAndLanguage() throws Exception {
        EnabledPlugin server = new EnabledPlugin(folder);
        server.write("messages.yml", "fr_fr:\n  equip_success: '&aAiles'\n");
        server.write("config.yml", "default_language: fr_fr\n");
        // fr_fr has no reload_success: the built-in text.
        assertEquals(List.of("§a配置已重载！"), server.elytra(new Sender("console", null), "reload"));
        // de_de falls back to fr_fr; en_us comes from the jar's copy.
        assertEquals(List.of("§aAiles"), server.elytra(EnabledPlugin.player("de_de", "elytra.flip")));
        assertEquals(List.of("§aElytra equipped!"), server.elytra(EnabledPlugin.player("en_us", "elytra.flip")));
    }
    @Test
    void refusals() throws Exception {
        EnabledPlugin server = new EnabledPlugin(folder);
        OnlinePlayer alex = EnabledPlugin.player("en_us");
        server.elytra(alex);
        assertEquals(List.of("§cYou don't have permission to use this command!",
                "§cYou don't have permission to reload the configuration!"), server.elytra(alex, "reload"));
        assertNull(alex.getInventory().getChestplate());
        // A null permission list grants every permission, so this refusal can only come from the
        // console not being a player.
        Sender console = new Sender("console", null);
        assertEquals(List.of("§c只有玩家可以使用此指令！"), server.elytra(console));
        File messages = server.file("messages.yml");
        // A directory in place of messages.yml makes the next reload fail to read it.
        assertTrue(messages.delete() && messages.mkdir());
        // Index 1, because index 0 holds this console's earlier refusal.
        String answer = server.elytra(console, "reload").get(1);
        assertTrue(answer.startsWith("§c配置重载失败：" + messages), answer);
    }
}
