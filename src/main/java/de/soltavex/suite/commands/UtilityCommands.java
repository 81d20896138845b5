/*
 * Groups /fly, /heal, /feed and /gm. /fly toggles flight for the sending player only. /heal, /feed
 * and /gm act on a named online player, or on the sender when no name is given and the sender is a
 * player, so the console must always name a target. Each success is reported to the sender, and
 * the target gets its own message only when it differs from the sender.
 */
package de.soltavex.suite.commands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.attribute.Attribute;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UtilityCommands implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if(c.getName().equalsIgnoreCase("fly")) {
            if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
            // The new state is the inverse of getAllowFlight. Passing the same value to setFlying
            // puts the player into flight at once when enabling and takes them out of flight when
            // disabling.
            boolean newState = !p.getAllowFlight();
            p.setAllowFlight(newState);
            p.setFlying(newState);
            p.sendMessage(ChatColor.AQUA + "Fly: " + (newState ? "an" : "aus"));
            return true;
        }
        if(c.getName().equalsIgnoreCase("heal")) {
            // A named target must match an online player's name exactly. A console sender without
            // an argument ends up with null and gets the not-found message.
            Player target = a.length>0 ? Bukkit.getPlayerExact(a[0]) : (s instanceof Player pl ? pl : null);
            if(target==null){ s.sendMessage(ChatColor.RED + "Spieler nicht gefunden."); return true; }
            // Health is set to the max-health attribute's current value, not a fixed 20, so a
            // changed maximum is respected. Zero fire ticks also puts out any fire.
            target.setHealth(target.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
            target.setFireTicks(0);
            s.sendMessage(ChatColor.GREEN + "Geheilt.");
            if (target != s) target.sendMessage(ChatColor.GREEN + "Du wurdest geheilt.");
            return true;
        }
        if(c.getName().equalsIgnoreCase("feed")) {
            Player target = a.length>0 ? Bukkit.getPlayerExact(a[0]) : (s instanceof Player pl ? pl : null);
            if(target==null){ s.sendMessage(ChatColor.RED + "Spieler nicht gefunden."); return true; }
            // Food level 20 fills the hunger bar completely, and saturation is raised to the same
            // 20.
            target.setFoodLevel(20);
            target.setSaturation(20f);
            s.sendMessage(ChatColor.GREEN + "Gesättigt.");
            if (target != s) target.sendMessage(ChatColor.GREEN + "Du wurdest gesättigt.");
            return true;
        }
        if(c.getName().equalsIgnoreCase("gm")) {
            if(a.length==0){ s.sendMessage(ChatColor.RED + "Nutze /gm <0|1|2|3> [Spieler]"); return true; }
            // Only the exact strings "0" to "3" map to a mode; anything else, such as "creative",
            // gives null and the invalid-mode message.
            GameMode gm = switch (a[0]) {
                case "0" -> GameMode.SURVIVAL;
                case "1" -> GameMode.CREATIVE;
                case "2" -> GameMode.ADVENTURE;
                case "3" -> GameMode.SPECTATOR;
                default -> null;
            };
            if(gm==null){ s.sendMessage(ChatColor.RED + "Ungültiger Modus."); return true; }
            // For /gm the target name is the second argument, because the first one is the mode.
            Player target = a.length>1 ? Bukkit.getPlayerExact(a[1]) : (s instanceof Player pl ? pl : null);
            if(target==null){ s.sendMessage(ChatColor.RED + "Spieler nicht gefunden."); return true; }
            target.setGameMode(gm);
            target.sendMessage(ChatColor.YELLOW + "Dein Gamemode ist jetzt " + gm.name());
            // The reference comparison skips this line when a player changes their own mode, so
            // they do not get two messages.
            if (target != s) s.sendMessage(ChatColor.YELLOW + target.getName() + " → " + gm.name());
            return true;
        }
        return false;
    }
}
