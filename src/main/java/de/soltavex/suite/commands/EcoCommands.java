/*
 * Keeps balances as a double under "eco" in each player's YAML file: /bal shows the caller's
 * balance and /pay moves money between online players.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EcoCommands implements CommandExecutor {
  /**
   * Players with no entry read as 0.0.
   */
  private double getBal(UUID id){ return OmniSuite.getInstance().getPlayerConfig(id).getDouble("eco", 0.0); }
  /**
   * Reloads and saves the whole player file on every call.
   */
  private void setBal(UUID id, double v){
    var c = OmniSuite.getInstance().getPlayerConfig(id);
    c.set("eco", v);
    OmniSuite.getInstance().savePlayerConfig(id, c);
  }
  @Override
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
    if (cmd.getName().equalsIgnoreCase("bal")) {
      if (sender instanceof Player p) {
        sender.sendMessage(ChatColor.GOLD + "Kontostand: " + getBal(p.getUniqueId()));
        return true;
      }
      sender.sendMessage("Nur Spieler!");
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("pay")) {
      if (args.length<2){
        sender.sendMessage(ChatColor.RED + "Nutze /pay <Spieler> <Betrag>");
        return true;
      }
      // Only an online player whose name matches exactly is accepted.
      Player t = Bukkit.getPlayerExact(args[0]);
      if (t==null){
        sender.sendMessage(ChatColor.RED + "Spieler nicht gefunden.");
        return true;
      }
      double amt;
      try { amt = Double.parseDouble(args[1]); } catch(Exception e){ sender.sendMessage("Ungültiger Betrag."); return true; }
      // Only positive amounts can be sent (also rejects NaN)
      if (!(amt > 0)){ sender.sendMessage("Ungültiger Betrag."); return true; }
      if (sender instanceof Player p) {
        double balance = getBal(p.getUniqueId());
        if (balance < amt){
          sender.sendMessage(ChatColor.RED + "Zu wenig Geld.");
          return true;
        }
        // The target is read after the sender is debited, so paying yourself 2.5 from 10 gives 7.5
        // and then back to 10, with no net change.
        setBal(p.getUniqueId(), balance - amt);
        setBal(t.getUniqueId(), getBal(t.getUniqueId()) + amt);
        sender.sendMessage(ChatColor.GREEN + "Gesendet: " + amt + " an " + t.getName());
        t.sendMessage(ChatColor.GREEN + "Erhalten: " + amt + " von " + sender.getName());
        return true;
      }
      sender.sendMessage("Nur Spieler!");
      return true;
    }
    // Returning false makes Bukkit show the command's usage text.
    return false;
  }
}
