/*
 * Teleports the player to a random column around the world spawn. Up to 50 tries pick x and z
 * offsets within rtp.radius (default 3000) that lie at least rtp.min-distance (default 200) away,
 * and the first try whose top block is not water wins. If all 50 tries fail, the player is told to
 * try again.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RtpCommand implements CommandExecutor {
    private final Random rnd = new Random();
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if (!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }

        int radius = OmniSuite.getInstance().getConfig().getInt("rtp.radius", 3000);
        int min = OmniSuite.getInstance().getConfig().getInt("rtp.min-distance", 200);
        Location base = p.getWorld().getSpawnLocation();

        for (int i=0;i<50;i++){
            // nextInt(radius*2) - radius yields offsets from -radius to radius-1; with radius 3000
            // that is -3000 to 2999.
            int dx = rnd.nextInt(radius*2)-radius;
            int dz = rnd.nextInt(radius*2)-radius;
            // Offsets such as (100, 150), with a distance of about 180, fall inside the default
            // minimum of 200 and are skipped; each skip still uses up one of the 50 tries.
            if (Math.hypot(dx, dz) < min) continue;
            int x = base.getBlockX()+dx, z = base.getBlockZ()+dz;
            // The target is one block above the highest block, and the try is rejected only when
            // the highest block is water.
            int y = p.getWorld().getHighestBlockYAt(x,z)+1;
            if (p.getWorld().getBlockAt(x,y-1,z).getType() != Material.WATER){
                p.teleport(new Location(p.getWorld(), x,y,z));
                p.sendMessage(ChatColor.YELLOW + "RTP nach " + x + " " + y + " " + z);
                return true;
            }
        }
        p.sendMessage(ChatColor.RED + "Kein geeigneter Ort gefunden. Versuch es erneut.");
        return true;
    }
}
