/*
 * Reports the time since OmniSuite.serverStartMs as hours, minutes and seconds, and works for any
 * sender.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UptimeCommand implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a) {
        long ms = System.currentTimeMillis() - OmniSuite.getInstance().serverStartMs;
        // Example: 3,725,000 ms gives sec 3725, min 62 and h 1, and with min%60 and sec%60 it
        // prints "1h 2m 5s".
        long sec = ms/1000, min = sec/60, h = min/60;
        s.sendMessage(ChatColor.GOLD + "Uptime: " + h + "h " + (min%60) + "m " + (sec%60) + "s");
        return true;
    }
}
