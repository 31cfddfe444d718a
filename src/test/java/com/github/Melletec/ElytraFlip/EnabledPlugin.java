package com.github.Melletec.ElytraFlip;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

import standin.StandInServer;
import standin.StandInServer.OnlinePlayer;
import standin.StandInServer.Sender;

/** The plug-in as the stand-in server enables it, its data folder in a test's folder. */
class EnabledPlugin {
    final JavaPlugin plugin;
    EnabledPlugin(File folder) throws Exception {
        // Each construction enables again, with the data folder at folder plus the plugin.yml
        // name.
        plugin = StandInServer.load(EnabledPlugin.class.getClassLoader(), folder);
    }
    /** Enables the plug-in on a server of that version, which ElytraCommand reads once per JVM. */
    static EnabledPlugin onVersion(String version, File folder) throws Exception {
        // Never cleared, so every later enable in this JVM sees this version.
        System.setProperty("bukkit.version", version + "-R0.1-SNAPSHOT");
        return new EnabledPlugin(folder);
    }
    static OnlinePlayer player(String locale, String... permissions) {
        return new OnlinePlayer("player", locale, List.of(permissions));
    }
    File file(String name) {
        return new File(plugin.getDataFolder(), name);
    }
    void write(String name, String text) throws IOException {
        Files.writeString(file(name).toPath(), text);
    }
    /** Runs /elytra through the executor onEnable set; gives all the sender was sent. */
    List<String> elytra(Sender sender, String... args) {
        plugin.getCommand("elytra").execute(sender, "elytra", args);
        // The live list of every message since the sender was made, not just this run's.
        return sender.seen;
    }
}
