/*
 * One executor serves sethome, home, delhome and homes, and it picks the action by the registered
 * command name, not by the label that was typed. Each call first loads the player's config. The
 * two writing actions save it back at once, so the file is always current. Home locations are
 * stored and read through WarpCommands' helpers, so homes and warps share one format.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Homes live in the player's file under "homes.<lowercased name>", in the layout that WarpCommands
 * writes. The name defaults to "home".
 */
public class HomeCommands implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
        var cfg = OmniSuite.getInstance().getPlayerConfig(p.getUniqueId());
        // For example, /sethome Base gives "homes.base", and a bare /home gives "homes.home". Any
        // arguments after the first are ignored.
        String base = "homes." + (a.length>0 ? a[0] : "home").toLowerCase();
        if(c.getName().equalsIgnoreCase("sethome")) {
            WarpCommands.saveLoc(cfg, base, p.getLocation());
            OmniSuite.getInstance().savePlayerConfig(p.getUniqueId(), cfg);
            p.sendMessage(ChatColor.GREEN + "Home gesetzt.");
            return true;
        }
        if(c.getName().equalsIgnoreCase("home")) {
            Location home = WarpCommands.loadLoc(cfg, base);
            if(home==null){ p.sendMessage(ChatColor.RED + "Home nicht gefunden."); return true; }
            p.teleport(home);
            return true;
        }
        if(c.getName().equalsIgnoreCase("delhome")) {
            // Setting null removes the key. Deleting a home that does not exist still saves the
            // file and reports success.
            cfg.set(base, null);
            OmniSuite.getInstance().savePlayerConfig(p.getUniqueId(), cfg);
            p.sendMessage(ChatColor.GREEN + "Home gelöscht.");
            return true;
        }
        if(c.getName().equalsIgnoreCase("homes")) {
            if(!cfg.contains("homes")){ p.sendMessage(ChatColor.GRAY + "Keine Homes gesetzt."); return true; }
            // getKeys(false) gives only the home names, not the coordinate keys stored below each
            // one.
            var keys = cfg.getConfigurationSection("homes").getKeys(false);
            p.sendMessage(ChatColor.GOLD + "Homes: " + String.join(", ", keys));
            return true;
        }
        // Any other command name routed here returns false, and Bukkit then shows that command's
        // usage.
        return false;
    }
}
