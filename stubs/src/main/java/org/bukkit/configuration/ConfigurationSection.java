// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.configuration;

import java.util.Set;

/** A section of a configuration: its keys, in the order they were added. */
public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
}
