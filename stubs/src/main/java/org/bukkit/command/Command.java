package org.bukkit.command;

// Stand-in for the Paper server API (stubs/), not the real one: a command with its name and usage.
public class Command {
    private final String name;
    private final String usage;

    protected Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() { return name; }
    public String getUsage() { return usage; }
}
