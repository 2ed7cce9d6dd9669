// Stand-in of the Bukkit API for the stand-in server in stubs/ (not the real API): see README.md.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** A configuration kept in a YAML file. */
public abstract class FileConfiguration extends MemorySection {

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(new YamlConstructor(), new YamlRepresenter(), options);
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        Files.writeString(file.toPath(), map.isEmpty() ? "" : yaml().dump(toMap()), StandardCharsets.UTF_8);
    }

    public void save(String file) throws IOException {
        save(new File(file));
    }

    /** Loads the file into this same object, replacing what it held. */
    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    /**
     * Package-private in this stub, so only classes of this package can load from a reader, unlike
     * Bukkit, where load(Reader) is public.
     */
    void load(Reader reader) throws InvalidConfigurationException {
        Object values;
        try {
            values = yaml().load(reader);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
        map.clear();
        if (values instanceof Map<?, ?> root) {
            root.forEach((key, value) -> set(String.valueOf(key), value));
        } else if (values != null) {
            throw new InvalidConfigurationException(new IllegalArgumentException("not a map of keys: " + values));
        }
    }
}
