package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.command.Command;

/** Stand-in for the Bukkit API: a plug-in, set up by the stand-in server before onEnable. */
public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private File dataFolder;
    private Logger logger;
    public final void init(String name, File dataFolder, Set<String> commandNames) {
        this.dataFolder = dataFolder;
        this.logger = Logger.getLogger(name);
        commandNames.forEach(commandName -> commands.put(commandName, new Command()));
    }
    public void onEnable() {
    }
    public void onDisable() {
    }
    public File getDataFolder() {
        return dataFolder;
    }
    public Logger getLogger() {
        return logger;
    }
    public Command getCommand(String name) {
        return commands.get(name);
    }
    public InputStream getResource(String path) {
        return getClass().getClassLoader().getResourceAsStream(path);
    }
    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }
    public void saveResource(String path, boolean replace) {
        // A resource missing from the jar leaves in null, and Files.copy then throws
        // NullPointerException unless the file already exists; Bukkit's saveResource throws
        // IllegalArgumentException first.
        InputStream in = getResource(path);
        File out = new File(dataFolder, path);
        try (in) {
            out.getParentFile().mkdirs();
            // An existing file is kept without a word here, whereas Bukkit also logs that it
            // already exists.
            if (replace || !out.exists()) {
                Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            logger.warning("Could not save " + out + ": " + e);
        }
    }
}
