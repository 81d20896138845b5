/*
 * Handles /broadcast, /mute and /unmute. Mutes are stored only as an epoch-millisecond deadline in
 * OmniSuite.mutedUntil, and OmniSuite's chat handler compares that deadline with the current time.
 * Because of this, a mute ends on its own when the deadline passes, and /unmute simply deletes the
 * entry.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ModerationCommands implements CommandExecutor {
  @Override
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
    if (cmd.getName().equalsIgnoreCase("broadcast")) {
      if (args.length == 0) { sender.sendMessage(ChatColor.RED + "Nutze /broadcast <Nachricht>"); return true; }
      String msg = String.join(" ", args);
      // The joined text is sent as is; & codes in it are not turned into colours.
      Bukkit.broadcastMessage(ChatColor.LIGHT_PURPLE + "[Info] " + ChatColor.WHITE + msg);
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("mute")) {
      if (args.length == 0) { sender.sendMessage(ChatColor.RED + "Nutze /mute <Spieler> [Minuten]"); return true; }
      // Only online players with an exact name match can be muted or unmuted.
      Player target = Bukkit.getPlayerExact(args[0]);
      if (target == null) { sender.sendMessage(ChatColor.RED + "Spieler nicht gefunden."); return true; }
      long mins;
      // With no second argument the mute lasts 10 minutes; a non-numeric value is rejected with
      // the usage message.
      try { mins = args.length>1 ? Long.parseLong(args[1]) : 10L; } catch (NumberFormatException e) { sender.sendMessage(ChatColor.RED + "Nutze /mute <Spieler> [Minuten]"); return true; }
      // Example: 5 minutes sets the deadline to now + 300,000 ms.
      long until = System.currentTimeMillis() + mins * 60000L;
      // A new mute replaces any earlier deadline instead of extending it.
      OmniSuite.getInstance().mutedUntil.put(target.getUniqueId(), until);
      sender.sendMessage(ChatColor.YELLOW + target.getName() + " stummgeschaltet für " + mins + " Minuten.");
      target.sendMessage(ChatColor.RED + "Du wurdest stummgeschaltet für " + mins + " Minuten.");
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("unmute")) {
      if (args.length == 0) { sender.sendMessage(ChatColor.RED + "Nutze /unmute <Spieler>"); return true; }
      Player target = Bukkit.getPlayerExact(args[0]);
      if (target == null) { sender.sendMessage(ChatColor.RED + "Spieler nicht gefunden."); return true; }
      // Removing the entry is enough, because onChat treats a missing entry as a deadline of 0.
      OmniSuite.getInstance().mutedUntil.remove(target.getUniqueId());
      sender.sendMessage(ChatColor.GREEN + target.getName() + " ist wieder entsperrt.");
      target.sendMessage(ChatColor.GREEN + "Du wurdest entstummt.");
      return true;
    }
    return false;
  }
}
