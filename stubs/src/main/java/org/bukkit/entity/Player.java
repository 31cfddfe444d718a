package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for the Bukkit API. */
public interface Player extends CommandSender {
    String getLocale();
    PlayerInventory getInventory();
    void updateInventory();
}
