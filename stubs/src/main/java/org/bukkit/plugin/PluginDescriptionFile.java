// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.plugin;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final String description;

    public PluginDescriptionFile(String name, String main, String version, String description) {
        this.name = name;
        this.main = main;
        this.version = version;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }
}
