/*
 * Toggles an "afk" metadata flag on the calling player, owned by the plugin instance, and reports
 * the new state; only the flag's presence matters, not its value.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class AfkCommand implements CommandExecutor {
  @Override
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
    if (sender instanceof Player p) {
      // No flag yet means this call turns AFK on.
      boolean now = !p.hasMetadata("afk");
      if (now) p.setMetadata("afk", new FixedMetadataValue(OmniSuite.getInstance(), true));
      else p.removeMetadata("afk", OmniSuite.getInstance());
      p.sendMessage(ChatColor.GRAY + "AFK: " + (now ? "an" : "aus"));
      return true;
    }
    sender.sendMessage("Nur Spieler!");
    return true;
  }
}
