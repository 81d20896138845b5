/*
 * Runs a teleport-request flow in which /tpa records a request and the target later answers it.
 * The request lives in a static map from the target's UUID to the requester's UUID. /tpaccept or
 * /tpdeny, run by the target, removes it and then either teleports the requester to the target or
 * tells them the request was refused. Each target holds at most one request, so a newer /tpa to
 * the same player replaces the older one.
 */
package de.soltavex.suite.commands;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class TpaCommands implements CommandExecutor {
    /**
     * Keys are target UUIDs and values are requester UUIDs. The map is static, so every instance
     * shares it, and an entry stays until the target accepts or denies.
     */
    private static final Map<UUID, UUID> pending = new HashMap<>();
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
        if(c.getName().equalsIgnoreCase("tpa")) {
            if(a.length==0){ p.sendMessage(ChatColor.RED + "Nutze /tpa <Spieler>"); return true; }
            // getPlayerExact matches the full name of an online player only, not a prefix.
            Player target = Bukkit.getPlayerExact(a[0]);
            if(target==null){ p.sendMessage(ChatColor.RED + "Spieler nicht gefunden."); return true; }
            pending.put(target.getUniqueId(), p.getUniqueId());
            p.sendMessage(ChatColor.YELLOW + "Anfrage an " + target.getName() + " gesendet. /tpaccept oder /tpdeny");
            target.sendMessage(ChatColor.GOLD + p.getName() + " möchte sich zu dir teleportieren. /tpaccept oder /tpdeny");
            return true;
        }
        if(c.getName().equalsIgnoreCase("tpaccept")) {
            // remove both reads and clears the request, so it is used up even when the requester
            // turns out to be offline.
            UUID req = pending.remove(p.getUniqueId());
            if(req==null){ p.sendMessage(ChatColor.RED + "Keine Anfrage."); return true; }
            Player requester = Bukkit.getPlayer(req);
            if(requester==null){ p.sendMessage(ChatColor.RED + "Anfragender ist offline."); return true; }
            // The requester goes to where the target stands at the moment of acceptance, not where
            // the target stood at /tpa.
            requester.teleport(p.getLocation());
            requester.sendMessage(ChatColor.GREEN + "Teleportiert.");
            p.sendMessage(ChatColor.GREEN + "Anfrage akzeptiert.");
            return true;
        }
        if(c.getName().equalsIgnoreCase("tpdeny")) {
            UUID req = pending.remove(p.getUniqueId());
            if(req==null){ p.sendMessage(ChatColor.RED + "Keine Anfrage."); return true; }
            Player requester = Bukkit.getPlayer(req);
            // The denial goes through even if the requester is offline; they just receive no
            // message.
            if(requester!=null) requester.sendMessage(ChatColor.RED + "Deine Anfrage wurde abgelehnt.");
            p.sendMessage(ChatColor.YELLOW + "Anfrage abgelehnt.");
            return true;
        }
        return false;
    }
}
