/*
 * Handles /nick and /unnick for player senders only. /nick stores the coloured name in the shared
 * OmniSuite nicknames map, keyed by UUID, and applies it as both display name and tab-list name.
 * /unnick drops the map entry and puts the account name back in both places.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class NickCommands implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command cmd, String l, String[] a){
        if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
        if(cmd.getName().equalsIgnoreCase("nick")) {
            // With no arguments there is no name to set, so the player only gets the usage hint.
            if(a.length==0){ p.sendMessage(ChatColor.RED + "Nutze /nick <Name>"); return true; }
            // All arguments are joined with spaces and &-codes become colour codes, so "/nick
            // &cBob der" yields one red name "Bob der" with a space inside.
            String nick = ChatColor.translateAlternateColorCodes('&', String.join(" ", a));
            OmniSuite.getInstance().nicknames.put(p.getUniqueId(), nick);
            p.setDisplayName(nick);
            p.setPlayerListName(nick);
            p.sendMessage(ChatColor.YELLOW + "Dein Nick ist jetzt: " + nick);
            return true;
        }
        if(cmd.getName().equalsIgnoreCase("unnick")) {
            OmniSuite.getInstance().nicknames.remove(p.getUniqueId());
            p.setDisplayName(p.getName());
            p.setPlayerListName(p.getName());
            p.sendMessage(ChatColor.GREEN + "Nick entfernt.");
            return true;
        }
        // Any other command name routed here returns false, which makes Bukkit show the usage
        // text.
        return false;
    }
}
