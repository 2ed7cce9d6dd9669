// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.configuration.file;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.representer.Representer;

/** Writes configuration values as YAML. */
public class YamlRepresenter extends Representer {
    public YamlRepresenter() {
        super(new DumperOptions());
    }
}
