package org.bukkit.event;

// Stand-in for the Paper server API (stubs/), not the real one: a class with @EventHandler methods.
public interface Listener {
}
