/*
 * Plugin entry point that prepares the config and messages, then registers the elytra command
 * executor.
 */
package com.github.Melletec.ElytraFlip;

import org.bukkit.plugin.java.JavaPlugin;

public class ElytraFlip extends JavaPlugin {
    private MessageManager messageManager;
    @Override
    public void onEnable() {
        // Must run before MessageManager is created, because its constructor reads
        // default_language from this file.
        saveDefaultConfig();
        this.messageManager = new MessageManager(this);
        this.messageManager.loadConfigs();
        if (getCommand("elytra") != null) {
            getCommand("elytra").setExecutor(new ElytraCommand(this, messageManager));
        }
        getLogger().info("ElytraFlip插件已启用！");
    }
    @Override
    public void onDisable() {
        getLogger().info("ElytraFlip插件已禁用！");
    }
}
