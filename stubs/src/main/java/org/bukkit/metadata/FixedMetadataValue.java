package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

// Stand-in for the Paper server API (stubs/), not the real one: a value that a plug-in attaches to a
// player. Only whether a key is set is read.
public class FixedMetadataValue {
    /**
     * Unlike Bukkit, keeps no value.
     */
    public FixedMetadataValue(Plugin owner, Object value) {}
}
