package org.bukkit.command;

// Stand-in for the Paper server API (stubs/), not the real one: what runs a command.
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
