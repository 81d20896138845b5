/*
 * /rules prints the "rules" list from config with & colour codes turned into colours; /playtime
 * gives whole hours since the player first joined.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InfoCommands implements CommandExecutor {
  @Override
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
    if (cmd.getName().equalsIgnoreCase("rules")) {
      // A missing key yields an empty list, which reaches the "no rules" reply.
      List<String> rules = OmniSuite.getInstance().getConfig().getStringList("rules");
      if (rules.isEmpty()) {
        sender.sendMessage(ChatColor.GRAY + "Keine Regeln definiert.");
        return true;
      }
      for (String r : rules) sender.sendMessage(ChatColor.translateAlternateColorCodes('&', r));
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("playtime")) {
      if (sender instanceof Player p){
        // This counts wall-clock time since the first join, offline time included; 5,400,000 ms
        // floors to 1h.
        long ms = System.currentTimeMillis() - p.getFirstPlayed();
        long hours = ms / (1000L*60*60);
        sender.sendMessage(ChatColor.GOLD + "Geschätzte Spielzeit seit Erstbeitritt: " + hours + "h");
        return true;
      }
      sender.sendMessage("Nur Spieler!");
      return true;
    }
    return false;
  }
}
