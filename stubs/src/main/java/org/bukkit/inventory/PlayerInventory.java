package org.bukkit.inventory;

import java.util.Arrays;

/** Stand-in for the Bukkit API: slots numbered as Bukkit numbers them, 36 boots to 39 helmet. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[41];
    public ItemStack getChestplate() {
        return slots[38];
    }
    public void setChestplate(ItemStack item) {
        setItem(38, item);
    }
    public ItemStack getItem(int slot) {
        return slots[slot];
    }
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }
    /** Puts the item in the first empty storage slot, if any. */
    public void addItem(ItemStack item) {
        int slot = Arrays.asList(slots).subList(0, 36).indexOf(null);
        // Full: item is lost; Bukkit returns leftovers.
        if (slot >= 0) {
            slots[slot] = item;
        }
    }
}
