// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

public interface Plugin {
    File getDataFolder();

    PluginDescriptionFile getDescription();

    /** A file packed in the plug-in's jar, or null. */
    InputStream getResource(String name);
}
