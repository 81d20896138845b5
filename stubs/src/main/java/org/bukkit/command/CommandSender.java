package org.bukkit.command;

// Stand-in for the Paper server API (stubs/), not the real one: who types a command: a player or the console.
public interface CommandSender {
    void sendMessage(String message);
    String getName();
}
