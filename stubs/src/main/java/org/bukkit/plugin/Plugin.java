package org.bukkit.plugin;

// Stand-in for the Paper server API (stubs/), not the real one: a loaded plug-in.
public interface Plugin {
}
