package org.bukkit;

import java.io.PrintStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

// Stand-in for the Paper server API (stubs/), not the real one: one world named "world", the players online, the
// plug-ins' commands and listeners. Every line it shows goes to one PrintStream.
public class Server {
    protected final PrintStream out;
    protected final World world = new World("world");
    protected final PluginManager pluginManager = new PluginManager();
    protected final Map<String, PluginCommand> commands = new HashMap<>();
    /** Online players by lowercased name. */
    protected final Map<String, Player> online = new LinkedHashMap<>();

    public Server(PrintStream out) {
        this.out = out;
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() { return pluginManager; }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    /**
     * Only "world" exists here, so every other name gives null.
     */
    public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    public Player getPlayerExact(String name) { return online.get(name.toLowerCase()); }
    public Collection<? extends Player> getOnlinePlayers() { return online.values(); }

    public Player getPlayer(UUID id) {
        return online.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public int broadcastMessage(String message) {
        // Prints a single [all] line instead of messaging each player and the console.
        out.println("[all] " + message);
        return online.size();
    }
}
