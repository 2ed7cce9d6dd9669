// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit;

/** A player who may or may not be online. */
public interface OfflinePlayer {
    boolean hasPlayedBefore();

    String getName();
}
