package org.bukkit.inventory;

/** Stand-in for the Bukkit API: slots numbered as Bukkit numbers them, 36 boots to 39 helmet. */
public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[41];
    public ItemStack getChestplate() {
        return slots[38];
    }
    public void setChestplate(ItemStack item) {
        setItem(38, item);
    }
    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }
}
