/*
 * Stores mail as a string list under "mail" in a player file keyed by mailbox(name), not by the
 * player's real UUID. "send" appends to any name, online or not; "inbox" and "clear" use the
 * sender's own name to find their box. Because the key is built from the lowercased name, "Steve"
 * and "steve" share one mailbox, and the file is created on first use by getPlayerConfig.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class MailCommand implements CommandExecutor {
  /** Mail is filed under a key made from the lowercased name, so it also reaches players who are offline. */
  private static UUID mailbox(String name){ return UUID.nameUUIDFromBytes(("offline:"+name.toLowerCase()).getBytes()); }

  @Override
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
    if (args.length==0){ sender.sendMessage("/mail <send|inbox|read|clear> ..."); return true; }
    if (args[0].equalsIgnoreCase("send")){
      if (args.length<3){ sender.sendMessage(ChatColor.RED + "/mail send <Spieler> <Nachricht>"); return true; }
      String target = args[1];
      // Every word after the target name is joined back into one message with single spaces.
      String msg = String.join(" ", java.util.Arrays.copyOfRange(args, 2, args.length));
      UUID uuid = mailbox(target);
      YamlConfiguration pc = OmniSuite.getInstance().getPlayerConfig(uuid);
      // A missing list reads as empty, so the first mail starts a new list; new entries go at the
      // end.
      List<String> box = pc.getStringList("mail");
      box.add("Von " + sender.getName() + ": " + msg);
      pc.set("mail", box);
      OmniSuite.getInstance().savePlayerConfig(uuid, pc);
      sender.sendMessage(ChatColor.GREEN + "Mail gesendet an " + target);
      return true;
    }
    if (args[0].equalsIgnoreCase("inbox")){
      // Only a Player gets a key; the null here stands for console senders and is turned away on
      // the next line.
      UUID uuid = (sender instanceof Player) ? mailbox(sender.getName()) : null;
      if (uuid==null){ sender.sendMessage("Nur Spieler!"); return true; }
      YamlConfiguration pc = OmniSuite.getInstance().getPlayerConfig(uuid);
      List<String> box = pc.getStringList("mail");
      if (box.isEmpty()){ sender.sendMessage(ChatColor.GRAY + "Inbox leer."); return true; }
      // Entries are numbered from 1 in the order they were sent.
      for (int i=0;i<box.size();i++) sender.sendMessage(String.valueOf(ChatColor.YELLOW) + (i+1) + ") " + box.get(i));
      return true;
    }
    if (args[0].equalsIgnoreCase("clear")){
      UUID uuid = (sender instanceof Player) ? mailbox(sender.getName()) : null;
      if (uuid==null){ sender.sendMessage("Nur Spieler!"); return true; }
      YamlConfiguration pc = OmniSuite.getInstance().getPlayerConfig(uuid);
      // Sets an empty list rather than removing the key, so the path stays in the file.
      pc.set("mail", new ArrayList<String>());
      OmniSuite.getInstance().savePlayerConfig(uuid, pc);
      sender.sendMessage(ChatColor.GREEN + "Inbox geleert.");
      return true;
    }
    // Reached for any unknown first argument.
    sender.sendMessage("/mail <send|inbox|clear>");
    return true;
  }
}
