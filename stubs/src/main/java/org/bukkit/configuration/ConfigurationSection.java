package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Stand-in for the Paper server API (stubs/), not the real one: a tree of values, addressed by paths
// with dots ("warps.spawn.x"). A nested section is a Map.
@SuppressWarnings("unchecked")
public class ConfigurationSection {
    protected final Map<String, Object> map;

    public ConfigurationSection() { this(new LinkedHashMap<>()); }

    protected ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Object get(String path) {
        Object value = map;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map<?, ?> section)) return null;
            value = section.get(key);
        }
        return value;
    }

    /** null removes the path; a Map becomes a section whose keys are paths again. */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String key = path.substring(0, dot);
            if (!(map.get(key) instanceof Map)) {
                if (value == null) return;
                map.put(key, new LinkedHashMap<String, Object>());
            }
            new ConfigurationSection((Map<String, Object>) map.get(key)).set(path.substring(dot + 1), value);
        } else if (value == null) {
            map.remove(path);
        } else if (value instanceof Map<?, ?> values) {
            // A Map given to set becomes a nested section here, while Bukkit's MemorySection
            // stores it as a plain value that getConfigurationSection does not return.
            ConfigurationSection section = new ConfigurationSection();
            values.forEach((k, v) -> section.set(String.valueOf(k), v));
            map.put(path, section.map);
        } else {
            map.put(path, value);
        }
    }

    public boolean contains(String path) { return get(path) != null; }
    public String getString(String path) { return getString(path, null); }
    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }
    public double getDouble(String path) { return getDouble(path, 0); }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (get(path) instanceof List<?> values) values.forEach(v -> list.add(String.valueOf(v)));
        return list;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    public Set<String> getKeys(boolean deep) { return getValues(deep).keySet(); }

    /** deep: every value below this section, under its path from here. */
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        map.forEach((k, v) -> {
            // With deep, only leaf values are listed here. Bukkit also lists each nested section
            // under its own path.
            if (deep && v instanceof Map<?, ?> section) {
                new ConfigurationSection((Map<String, Object>) section).getValues(true).forEach((k2, v2) -> values.put(k + "." + k2, v2));
            } else {
                values.put(k, v);
            }
        });
        return values;
    }
}
