package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Stand-in for the Bukkit API: YAML through SnakeYAML, read by dotted paths. */
public class YamlConfiguration {
    private static final Logger LOGGER = Logger.getLogger("YamlConfiguration");
    private Map<?, ?> values = Map.of();
    private YamlConfiguration defaults;
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            LOGGER.warning("Cannot load " + file + ": " + e);
            return new YamlConfiguration();
        }
    }
    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            if (new Yaml().load(reader) instanceof Map<?, ?> map) {
                config.values = map;
            }
        } catch (YAMLException e) {
            LOGGER.warning("Cannot load configuration: " + e);
        }
        return config;
    }
    public String getString(String path) {
        Object value = values;
        for (String key : path.split("\\.")) {
            // Keys are looked up as SnakeYAML parsed them, so a YAML key read as a number or
            // boolean never matches a path segment, whereas Bukkit turns every key into a string.
            value = value instanceof Map<?, ?> map ? map.get(key) : null;
        }
        if (value == null) {
            return defaults == null ? null : defaults.getString(path);
        }
        return value.toString();
    }
    public void setDefaults(YamlConfiguration defaults) {
        this.defaults = defaults;
    }
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = new FileWriter(file, StandardCharsets.UTF_8)) {
            new Yaml(options).dump(values, writer);
        }
    }
}
