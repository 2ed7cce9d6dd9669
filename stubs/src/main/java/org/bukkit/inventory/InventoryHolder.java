// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.inventory;

/** What owns a menu. */
public interface InventoryHolder {
}
