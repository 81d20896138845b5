/*
 * Seats the player by spawning an invisible, small, gravity-free marker armor stand 1.2 blocks
 * below their position and adding the player to it as a passenger.
 */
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
        Location seat = p.getLocation().clone();
        seat.setY(seat.getY()-1.2);
        // Properties set inside the spawn consumer apply before the stand enters the world, so it
        // never appears in its default visible state.
        ArmorStand as = p.getWorld().spawn(seat, ArmorStand.class, stand -> {
            stand.setMarker(true);
            stand.setInvisible(true);
            stand.setGravity(false);
            stand.setSmall(true);
            stand.setBasePlate(false);
        });
        as.addPassenger(p);
        p.sendMessage("Hinsetzen ... /shift zum Aufstehen");
        return true;
    }
}
