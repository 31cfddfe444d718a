package org.bukkit;

/** Stand-in for the Bukkit API: a class, not an enum, so that ELYTRA is missing below 1.9. */
public final class Material {
    public static final Material AIR = new Material("AIR", 0);
    public static final Material ELYTRA = new Material("ELYTRA", 109);
    private final String name;
    /** The first version that has this material, as major * 100 + minor. */
    private final int since;
    private Material(String name, int since) {
        this.name = name;
        this.since = since;
    }
    public static Material valueOf(String name) {
        String[] version = Bukkit.getBukkitVersion().split("[.-]");
        int server = Integer.parseInt(version[0]) * 100 + Integer.parseInt(version[1]);
        for (Material material : new Material[] {AIR, ELYTRA}) {
            if (material.name.equals(name) && material.since <= server) {
                return material;
            }
        }
        throw new IllegalArgumentException("No material " + name + " on " + Bukkit.getBukkitVersion());
    }
    @Override
    public String toString() {
        return name;
    }
}
