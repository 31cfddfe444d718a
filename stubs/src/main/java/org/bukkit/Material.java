/*
 * valueOf knows only AIR and ELYTRA, the latter from 1.9 on, while Bukkit's enum valueOf resolves
 * every constant, IRON_CHESTPLATE included.
 */
package org.bukkit;

/** Stand-in for the Bukkit API: a class, not an enum, so that ELYTRA is missing below 1.9. */
public final class Material {
    public static final Material AIR = new Material("AIR");
    public static final Material ELYTRA = new Material("ELYTRA");
    public static final Material IRON_CHESTPLATE = new Material("IRON_CHESTPLATE");
    private final String name;
    private Material(String name) {
        this.name = name;
    }
    public static Material valueOf(String name) {
        if (name.equals("AIR")) {
            return AIR;
        }
        String[] version = Bukkit.getBukkitVersion().split("[.-]");
        if (name.equals("ELYTRA") && (!version[0].equals("1") || Integer.parseInt(version[1]) >= 9)) {
            return ELYTRA;
        }
        throw new IllegalArgumentException("No material " + name);
    }
    @Override
    public String toString() {
        return name;
    }
}
