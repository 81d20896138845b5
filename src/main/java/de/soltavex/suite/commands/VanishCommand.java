/*
 * Toggles the sender's UUID in the shared OmniSuite vanished set, then hides or shows that player
 * to everyone online.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class VanishCommand implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
        Set<UUID> set = OmniSuite.getInstance().vanished;
        boolean now = !set.contains(p.getUniqueId());
        if(now) set.add(p.getUniqueId()); else set.remove(p.getUniqueId());
        // Visibility changes here for each player online right now; OmniSuite.onJoin hides players in
        // the set from those who join later.
        for(Player o : Bukkit.getOnlinePlayers()){
            // Passing the plugin instance ties the hide to this plugin, so a later showPlayer with
            // the same instance undoes it.
            if(now) o.hidePlayer(OmniSuite.getInstance(), p); else o.showPlayer(OmniSuite.getInstance(), p);
        }
        p.sendMessage(ChatColor.AQUA + "Vanish: " + (now?"an":"aus"));
        return true;
    }
}
