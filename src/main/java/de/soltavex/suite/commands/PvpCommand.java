/*
 * Toggles the sending player's UUID in the shared OmniSuite pvpEnabled set and reports the new
 * state. A console sender only gets a refusal.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PvpCommand implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a) {
        if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
        Set<UUID> set = OmniSuite.getInstance().pvpEnabled;
        // now holds the state after the toggle: it is true when the UUID was absent, so the UUID
        // gets added and "an" is reported.
        boolean now = !set.contains(p.getUniqueId());
        if(now) set.add(p.getUniqueId()); else set.remove(p.getUniqueId());
        p.sendMessage(ChatColor.YELLOW + "PvP: " + (now ? "an" : "aus"));
        return true;
    }
}
