/*
 * Stores named warps in the plugin's main config under warps.<lowercased name>, with world name,
 * x, y, z, yaw and pitch as separate keys. /setwarp writes them through saveLoc and saves the
 * config, and /warp rebuilds a Location through loadLoc and teleports to it. /delwarp clears the
 * whole entry and /warps lists the warp names. Every command lowercases the name, so "Shop" and
 * "shop" refer to one warp.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class WarpCommands implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        var cfg = OmniSuite.getInstance().getConfig();
        if(c.getName().equalsIgnoreCase("setwarp")) {
            if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
            if(a.length==0){ p.sendMessage(ChatColor.RED + "Nutze /setwarp <name>"); return true; }
            // "/setwarp Shop" writes to warps.shop.world, warps.shop.x and the other keys, and an
            // existing warp of that name is overwritten.
            String base = "warps." + a[0].toLowerCase();
            saveLoc(cfg, base, p.getLocation());
            OmniSuite.getInstance().saveConfig();
            p.sendMessage(ChatColor.GREEN + "Warp gesetzt.");
            return true;
        }
        if(c.getName().equalsIgnoreCase("warp")) {
            if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
            if(a.length==0){ p.sendMessage(ChatColor.RED + "Nutze /warp <name>"); return true; }
            String base = "warps." + a[0].toLowerCase();
            Location warp = loadLoc(cfg, base);
            if(warp==null){ p.sendMessage(ChatColor.RED + "Warp nicht gefunden."); return true; }
            p.teleport(warp);
            return true;
        }
        if(c.getName().equalsIgnoreCase("delwarp")) {
            if(a.length==0){ s.sendMessage(ChatColor.RED + "Nutze /delwarp <name>"); return true; }
            // Setting the path to null removes the whole warp section, and success is reported
            // even when no such warp existed.
            cfg.set("warps." + a[0].toLowerCase(), null);
            OmniSuite.getInstance().saveConfig();
            s.sendMessage(ChatColor.GREEN + "Warp gelöscht.");
            return true;
        }
        if(c.getName().equalsIgnoreCase("warps")) {
            if(!cfg.contains("warps")){ s.sendMessage(ChatColor.GRAY + "Keine Warps gesetzt."); return true; }
            // getKeys(false) returns only the direct children, which are the warp names, not their
            // coordinate keys.
            var keys = cfg.getConfigurationSection("warps").getKeys(false);
            s.sendMessage(ChatColor.GOLD + "Warps: " + String.join(", ", keys));
            return true;
        }
        return false;
    }
    /**
     * Writes one location as six entries under base. The world is stored by name, so loading
     * depends on a world with that name being loaded.
     */
    static void saveLoc(FileConfiguration cfg, String base, Location l){
        cfg.set(base + ".world", l.getWorld().getName());
        cfg.set(base + ".x", l.getX());
        cfg.set(base + ".y", l.getY());
        cfg.set(base + ".z", l.getZ());
        cfg.set(base + ".yaw", l.getYaw());
        cfg.set(base + ".pitch", l.getPitch());
    }
    /**
     * Returns null when base has no world entry or the named world is not loaded. Missing
     * coordinate keys fall back to getDouble's default of 0.
     */
    static Location loadLoc(FileConfiguration cfg, String base){
        if(!cfg.contains(base + ".world")) return null;
        var w = Bukkit.getWorld(cfg.getString(base + ".world"));
        if(w==null) return null;
        // Yaw and pitch come back from the config as doubles and are narrowed to float for the
        // Location constructor.
        return new Location(w,
                cfg.getDouble(base + ".x"),
                cfg.getDouble(base + ".y"),
                cfg.getDouble(base + ".z"),
                (float) cfg.getDouble(base + ".yaw"),
                (float) cfg.getDouble(base + ".pitch"));
    }
}
