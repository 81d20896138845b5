package org.bukkit.command;

// Stand-in for the Paper server API (stubs/), not the real one: a command from plugin.yml, handed to its executor.
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) { super(name, usage); }

    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /** When the executor returns false, the sender gets the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        // There is no permission check first, unlike Bukkit's PluginCommand.
        if (executor.onCommand(sender, this, label, args)) return true;
        sender.sendMessage(getUsage().replace("<command>", label));
        return false;
    }
}
