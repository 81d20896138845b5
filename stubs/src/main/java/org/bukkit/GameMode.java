package org.bukkit;

// Stand-in for the Paper server API (stubs/), not the real one: the game modes.
public enum GameMode { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
