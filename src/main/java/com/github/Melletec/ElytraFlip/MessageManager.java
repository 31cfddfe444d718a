/*
 * Resolves player-facing text from messages.yml by trying the player's locale, then the default
 * language from config.yml, then a built-in table. The bundled messages.yml is attached as
 * defaults, so keys missing from the data-folder copy still resolve. loadConfigs must run before
 * any getMessage call, because messagesConfig stays null until then.
 */
package com.github.Melletec.ElytraFlip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class MessageManager {
    private final JavaPlugin plugin;
    private YamlConfiguration messagesConfig;
    private File messagesFile;
    /**
     * Used when config.yml is absent or its default_language is missing or empty.
     */
    private String defaultLanguage = "zh_CN";
    public MessageManager(JavaPlugin plugin) {
        this.plugin = plugin;
        loadDefaultLanguage();
    }
    /**
     * Reads only default_language; if that key is missing or empty, the current value stays
     * unchanged.
     */
    private void loadDefaultLanguage() {
        File configFile = new File(plugin.getDataFolder(), "config.yml");
        if (configFile.exists()) {
            YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);
            String lang = config.getString("default_language");
            if (lang != null && !lang.isEmpty()) {
                defaultLanguage = lang;
            }
        }
    }
    public void loadConfigs() {
        messagesFile = new File(plugin.getDataFolder(), "messages.yml");
        if (!messagesFile.exists()) {
            // Copies the bundled file into the data folder only when no copy exists, so edits made
            // there survive restarts.
            plugin.saveResource("messages.yml", false);
        }
        messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
        try (InputStream defaultStream = plugin.getResource("messages.yml");
             Reader defaultReader = new InputStreamReader(defaultStream, StandardCharsets.UTF_8)) {
            YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(defaultReader);
            messagesConfig.setDefaults(defaultConfig);
        } catch (IOException e) {
            plugin.getLogger().warning("加载默认消息配置失败：" + e.getMessage());
        }
    }
    /**
     * Rebuilds messagesConfig from disk, writes it back to messagesFile, then rereads the default
     * language. IOExceptions are logged and rethrown so ElytraCommand can report them.
     */
    public void reloadConfigs() throws IOException {
        if (messagesFile == null) {
            messagesFile = new File(plugin.getDataFolder(), "messages.yml");
        }
        messagesConfig = YamlConfiguration.loadConfiguration(messagesFile);
        try (InputStream defaultStream = plugin.getResource("messages.yml");
             Reader defaultReader = new InputStreamReader(defaultStream, StandardCharsets.UTF_8)) {
            YamlConfiguration defaultConfig = YamlConfiguration.loadConfiguration(defaultReader);
            messagesConfig.setDefaults(defaultConfig);
            // 保存配置
            messagesConfig.save(messagesFile);
        } catch (IOException e) {
            plugin.getLogger().warning("重载默认消息配置失败：" + e.getMessage());
            throw e;
        }
        loadDefaultLanguage(); // 重新加载默认语言
    }
    public String getMessage(Player player, String key) {
        String locale = player.getLocale();
        // For example, locale "en_us" and key "equip_success" give the path "en_us.equip_success";
        // the locale string is used exactly as returned, with no case change.
        String fullKey = locale + "." + key;
        String message = messagesConfig.getString(fullKey);
        if (message == null) {
            message = messagesConfig.getString(defaultLanguage + "." + key);
        }
        // Every '&' becomes '§', the color prefix, so "&aDone" is sent as "§aDone".
        return message != null ? message.replace("&", "§") : getDefaultMessage(key);
    }
    public String getMessage(String key) {
        String message = messagesConfig.getString(defaultLanguage + "." + key);
        return message != null ? message.replace("&", "§") : getDefaultMessage(key);
    }
    /**
     * Last fallback; an unknown key produces a visible error text naming that key instead of null.
     */
    public String getDefaultMessage(String key) {
        // 配置中找不到消息时使用的内置消息
        return switch (key) {
            case "no_permission" -> "§c你没有权限使用此指令！";
            case "only_player" -> "§c只有玩家可以使用此指令！";
            case "equip_success" -> "§a鞘翅已装备！";
            case "unequip_success" -> "§a鞘翅已卸下！";
            case "reload_success" -> "§a配置已重载！";
            case "no_reload_permission" -> "§c你没有权限重载配置！";
            default -> "§c未知消息：" + key;
        };
    }
}
