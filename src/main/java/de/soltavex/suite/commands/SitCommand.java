package de.soltavex.suite.commands;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;

public class SitCommand implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if(!(s instanceof Player p)){ s.sendMessage("Nur Spieler!"); return true; }
        Location l2 = p.getLocation().clone();
        // The stand is spawned 1.2 blocks below the player so the seat ends up near the ground.
        l2.setY(l2.getY()-1.2);
        // The stand is configured in the spawn callback, so it is an invisible, gravity-free
        // marker from the start.
        ArmorStand as = (ArmorStand) p.getWorld().spawn(l2, ArmorStand.class, a2 -> {
            a2.setMarker(true);
            a2.setInvisible(true);
            a2.setGravity(false);
            a2.setSmall(true);
            a2.setBasePlate(false);
        });
        as.addPassenger(p);
        p.sendMessage("Hinsetzen ... /shift zum Aufstehen");
        return true;
    }
}
