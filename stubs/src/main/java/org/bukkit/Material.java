// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit;

/** The item types that the plug-in and its shipped files name. */
public enum Material {
    OAK_BOAT, GRAY_STAINED_GLASS_PANE, BOOKSHELF, BOOK, BEACON;

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}
