package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for a Bukkit server: loads the jars in plugins/, then runs each input line as a command. */
public final class StandInServer {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Map<String, Sender> senders = new HashMap<>();
        senders.put("console", new Sender("console", null));
        for (String arg : args) {
            String[] parts = arg.split(":", 3);
            senders.put(parts[0], new OnlinePlayer(parts[0], parts[1], List.of(parts[2].split(","))));
        }
        File folder = new File("plugins");
        List<JavaPlugin> plugins = new ArrayList<>();
        for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            URL[] urls = {jar.toURI().toURL()};
            plugins.add(load(new URLClassLoader(urls, StandInServer.class.getClassLoader()), folder));
        }
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            String name = words.length > 1 ? words[1] : "";
            Command command = plugins.stream().map(plugin -> plugin.getCommand(name))
                    .filter(Objects::nonNull).findFirst().orElse(null);
            if (command == null || !senders.containsKey(words[0])) {
                System.out.println("Unknown sender or command: " + line);
            } else {
                // Calls the executor directly, whereas Bukkit's PluginCommand first tests any
                // permission plugin.yml gives the command and sends its usage text when the
                // executor returns false.
                command.execute(senders.get(words[0]), name, Arrays.copyOfRange(words, 2, words.length));
            }
        }
        Bukkit.getScheduler().finish();
        plugins.forEach(JavaPlugin::onDisable);
    }
    /** Enables the main class of the loader's plugin.yml, its data folder in folder. */
    public static JavaPlugin load(ClassLoader loader, File folder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        Class<?> main = loader.loadClass((String) description.get("main"));
        JavaPlugin plugin = (JavaPlugin) main.getConstructor().newInstance();
        Map<String, ?> commands = (Map<String, ?>) description.getOrDefault("commands", Map.of());
        plugin.init(name, new File(folder, name), commands.keySet());
        // Bukkit calls onLoad before onEnable, but this stub has no onLoad.
        plugin.onEnable();
        return plugin;
    }
    /** Prints what it is sent as "[name] text" and keeps it in seen. */
    public static class Sender implements CommandSender {
        public final List<String> seen = new CopyOnWriteArrayList<>();
        private final String name;
        /** Null for the console, which has every permission. */
        private final List<String> permissions;
        public Sender(String name, List<String> permissions) {
            this.name = name;
            this.permissions = permissions;
        }
        @Override
        public void sendMessage(String message) {
            seen.add(message);
            System.out.println("[" + name + "] " + message);
        }
        @Override
        public boolean hasPermission(String permission) {
            return permissions == null || permissions.contains(permission);
        }
    }
    public static class OnlinePlayer extends Sender implements Player {
        private final String locale;
        private final PlayerInventory inventory = new PlayerInventory();
        public OnlinePlayer(String name, String locale, List<String> permissions) {
            super(name, permissions);
            this.locale = locale;
        }
        @Override
        public String getLocale() {
            return locale;
        }
        @Override
        public PlayerInventory getInventory() {
            return inventory;
        }
        @Override
        public void updateInventory() {
            // Bukkit's updateInventory resends the inventory to the client and sends no chat; here
            // each sync becomes a message showing the chest slot, so tests can see when it ran.
            sendMessage("(synced, chest slot: " + inventory.getChestplate() + ")");
        }
    }
}
