/*
 * Handles /setspawn, /spawn and /back using state held on the OmniSuite instance: the spawnLoc
 * field, which is persisted through saveSpawn, and the lastLocation map keyed by player UUID. All
 * three commands need a player sender, and any other command name returns false.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SpawnCommands implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if(c.getName().equalsIgnoreCase("setspawn")){
            if(!(s instanceof Player p)){ s.sendMessage("Nur Spieler!"); return true; }
            // The full location is kept, including world, yaw and pitch, and saveSpawn runs right
            // after the field is set, so it sees the new value.
            OmniSuite.getInstance().spawnLoc = p.getLocation();
            OmniSuite.getInstance().saveSpawn();
            p.sendMessage(ChatColor.GREEN + "Spawn gesetzt!");
            return true;
        }
        if(c.getName().equalsIgnoreCase("spawn")){
            if(!(s instanceof Player p)){ s.sendMessage("Nur Spieler!"); return true; }
            // When spawnLoc is null, the player is only told that no spawn exists and is not
            // teleported.
            if (OmniSuite.getInstance().spawnLoc == null) { p.sendMessage(ChatColor.RED + "Kein Spawn gesetzt."); return true; }
            p.teleport(OmniSuite.getInstance().spawnLoc);
            p.sendMessage(ChatColor.YELLOW + "Teleportiert zum Spawn.");
            return true;
        }
        if(c.getName().equalsIgnoreCase("back")){
            if(!(s instanceof Player p)){ s.sendMessage("Nur Spieler!"); return true; }
            // The entry is only read here, not removed, so /back can be repeated to the same place
            // until something else replaces the entry.
            Location last = OmniSuite.getInstance().lastLocation.get(p.getUniqueId());
            if(last==null) { p.sendMessage(ChatColor.RED + "Keine letzte Position gespeichert."); return true; }
            p.teleport(last);
            p.sendMessage(ChatColor.YELLOW + "Zurück zur letzten Position.");
            return true;
        }
        return false;
    }
}
