/*
 * Handles the elytra command: a "reload" argument reloads the message files, and any other call
 * toggles an elytra in the sending player's chest slot. The static block checks once whether the
 * elytra material exists and which server version range applies. The equip and remove helpers
 * choose their inventory calls by that range. Every reply text comes from the shared
 * MessageManager, localized for players and in the default language for the console.
 */
package com.github.Melletec.ElytraFlip;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ElytraCommand implements CommandExecutor {
    private final ElytraFlip plugin;
    private final MessageManager messageManager;
    /**
     * Null when the server's Material enum has no ELYTRA constant; onCommand then refuses every
     * call.
     */
    private static final Material ELYTRA_MATERIAL;
    private static final boolean IS_V1_13;
    private static final boolean IS_V1_14_TO_1_18;
    private static final boolean IS_V1_19_TO_1_20;
    private static final boolean IS_V1_9_TO_1_12_OR_1_21_PLUS;
    static {
        Material elytra;
        try {
            elytra = Material.valueOf("ELYTRA");
        } catch (IllegalArgumentException e) {
            elytra = null;
        }
        ELYTRA_MATERIAL = elytra;
        
        // Keeps the part before the first dash, so "1.20.4-R0.1-SNAPSHOT" becomes "1.20.4".
        String version = Bukkit.getBukkitVersion().split("-")[0];
        int versionNum = parseVersionNumber(version);
        // At most one of these flags is true.
        IS_V1_13 = versionNum == 113;
        IS_V1_14_TO_1_18 = versionNum >= 114 && versionNum <= 118;
        IS_V1_19_TO_1_20 = versionNum >= 119 && versionNum <= 120;
        // Versions below 1.13 share this flag with 1.21 and later, so both use the slot-number
        // path.
        IS_V1_9_TO_1_12_OR_1_21_PLUS = versionNum >= 121 || versionNum < 113;
    }
    /**
     * Packs major and minor into one number, so "1.20.4" gives 1*100+20 = 120 and "1.9" gives 109;
     * the patch part is ignored. Any parse failure, such as a string with no dot, yields 121 and
     * so the 1.21+ handling.
     */
    private static int parseVersionNumber(String version) {
        try {
            String[] parts = version.split("\\.");
            int major = Integer.parseInt(parts[0]);
            int minor = Integer.parseInt(parts[1]);
            return major * 100 + minor;
        } catch (Exception e) {
            return 121; // 默认返回最新版
        }
    }
    public ElytraCommand(ElytraFlip plugin, MessageManager messageManager) {
        this.plugin = plugin;
        this.messageManager = messageManager;
    }
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // 统一版本判断提示（1.9以下版本）
        if (ELYTRA_MATERIAL == null) {
            sender.sendMessage("§c此服务器版本不支持鞘翅（需要1.9及以上版本）");
            return true;
        }
        // "reload" is matched case-insensitively and extra arguments are ignored; anything else,
        // including no arguments, toggles.
        if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
            handleReload(sender);
            return true;
        }
        handleElytraToggle(sender);
        // Returning true on every path keeps Bukkit from echoing the command's usage text.
        return true;
    }
    private void handleReload(CommandSender sender) {
        if (!sender.hasPermission("elytra.reload")) {
            // Players get the message in their own locale, and the console gets it in the
            // configured default language.
            String message = (sender instanceof Player player) ?
                    messageManager.getMessage(player, "no_reload_permission") :
                    messageManager.getMessage("no_reload_permission");
            sender.sendMessage(message);
            return;
        }
        try {
            messageManager.reloadConfigs();
            String message = (sender instanceof Player player) ?
                    messageManager.getMessage(player, "reload_success") :
                    messageManager.getMessage("reload_success");
            sender.sendMessage(message);
        } catch (Exception e) {
            sender.sendMessage("§c配置重载失败：" + e.getMessage());
            plugin.getLogger().warning("配置重载失败：" + e.getMessage());
        }
    }
    private void handleElytraToggle(CommandSender sender) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage(messageManager.getMessage("only_player"));
            return;
        }
        if (!player.hasPermission("elytra.flip")) {
            player.sendMessage(messageManager.getMessage(player, "no_permission"));
            return;
        }
        // 版本化鞘翅判定
        ItemStack chestplate = player.getInventory().getChestplate();
        // An elytra in the chest slot means unequip; anything else, including an empty slot, means
        // equip.
        if (chestplate != null && chestplate.getType() == ELYTRA_MATERIAL) {
            removeElytra(player);
            player.sendMessage(messageManager.getMessage(player, "unequip_success"));
        } else {
            // Any other worn chest item is offered to the inventory through addItem before the
            // elytra replaces it in the slot.
            if (chestplate != null && chestplate.getType() != Material.AIR) {
                player.getInventory().addItem(chestplate);
            }
            equipElytra(player);
            player.sendMessage(messageManager.getMessage(player, "equip_success"));
        }
    }
    /**
     * Every version number falls into exactly one of the four flag ranges, so exactly one branch
     * places the elytra.
     */
    private void equipElytra(Player player) {
        ItemStack elytra = new ItemStack(ELYTRA_MATERIAL);
        if (IS_V1_13) {
            // 1.13：设置数量后立即刷新背包
            elytra.setAmount(1);
            player.getInventory().setChestplate(elytra);
            player.updateInventory();
        } else if (IS_V1_14_TO_1_18) {
            // 1.14-1.18：延迟一刻刷新背包
            player.getInventory().setChestplate(elytra);
            // The client refresh is scheduled one tick later instead of running immediately.
            Bukkit.getScheduler().runTaskLater(plugin, player::updateInventory, 1L);
        } else if (IS_V1_19_TO_1_20) {
            // 1.19-1.20：直接设置
            player.getInventory().setChestplate(elytra);
        } else if (IS_V1_9_TO_1_12_OR_1_21_PLUS) {
            // 1.21+：按栏位编号设置
            player.getInventory().setItem(38, elytra); // 胸甲栏位
        }
    }
    /**
     * Mirrors equipElytra's branches: it clears the chest slot with AIR on 1.13 and with null
     * elsewhere, and refreshes the client the same way.
     */
    private void removeElytra(Player player) {
        if (IS_V1_13) {
            player.getInventory().setChestplate(new ItemStack(Material.AIR));
            player.updateInventory();
        } else if (IS_V1_14_TO_1_18) {
            player.getInventory().setChestplate(null);
            Bukkit.getScheduler().runTaskLater(plugin, player::updateInventory, 1L);
        } else if (IS_V1_19_TO_1_20) {
            player.getInventory().setChestplate(null);
        } else if (IS_V1_9_TO_1_12_OR_1_21_PLUS) {
            player.getInventory().setItem(38, null);
        }
    }
}
