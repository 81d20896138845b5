package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// Stand-in for the Paper server API (stubs/), not the real one: loads a YAML file.
public class YamlConfiguration extends FileConfiguration {
    /** A missing or empty file gives an empty configuration; keys are read as strings. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // Bad YAML throws out of here; Bukkit logs it and gives an empty configuration.
            if (new Yaml().load(reader) instanceof Map<?, ?> values) values.forEach((k, v) -> config.set(String.valueOf(k), v));
        } catch (IOException e) {
            // a file that can't be read gives an empty configuration
        }
        return config;
    }
}
