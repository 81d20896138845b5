package org.bukkit.event;

// Stand-in for the Paper server API (stubs/), not the real one: something that happened on the server.
public abstract class Event {
}
