/*
 * Front end for BlueprintManager. "list" prints the names it returns, joined by commas, and works
 * for any sender. "paste" needs a player, lowercases the given name and pastes at the block the
 * player stands in, then reports how many blocks were placed.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.schem.BlueprintManager;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SchemCommand implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if (a.length == 0) { s.sendMessage("/schem <list|paste>"); return true; }
        if (a[0].equalsIgnoreCase("list")) {
            s.sendMessage(ChatColor.GOLD + "Blueprints: " + String.join(", ", BlueprintManager.list()));
            return true;
        }
        if (a[0].equalsIgnoreCase("paste")) {
            if (!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
            if (a.length < 2) { s.sendMessage(ChatColor.RED + "Nutze /schem paste <name>"); return true; }
            String name = a[1].toLowerCase();
            // getBlock().getLocation() snaps the player's position to whole block coordinates, so
            // the paste origin has no fractional offset and no facing.
            Location base = p.getLocation().getBlock().getLocation();
            int placed = BlueprintManager.paste(name, base);
            // Only a negative count means the blueprint was not found; a count of zero is still
            // reported as a successful paste.
            if (placed < 0) { p.sendMessage(ChatColor.RED + "Blueprint nicht gefunden."); return true; }
            p.sendMessage(ChatColor.GREEN + "Blueprint '" + name + "' platziert: " + placed + " Blöcke.");
            return true;
        }
        return false;
    }
}
