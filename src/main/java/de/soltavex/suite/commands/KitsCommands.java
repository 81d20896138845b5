/*
 * Builds two fixed kits once per executor instance: /kits lists their names and /kit gives clones
 * of a kit's items to the calling player.
 */
package de.soltavex.suite.commands;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class KitsCommands implements CommandExecutor {
  /**
   * Keys are lowercase, and lookups lowercase the argument, so "/kit Starter" works; HashMap gives
   * no fixed listing order.
   */
  private Map<String, org.bukkit.inventory.ItemStack[]> kits = new HashMap<>();
  public KitsCommands(){
    kits.put("starter", new org.bukkit.inventory.ItemStack[]{
        new org.bukkit.inventory.ItemStack(Material.IRON_SWORD),
        new org.bukkit.inventory.ItemStack(Material.BREAD, 16)
    });
    var pick = new org.bukkit.inventory.ItemStack(Material.DIAMOND_PICKAXE);
    var m = pick.getItemMeta();
    // The true flag lets the level bypass the enchantment's normal level cap.
    m.addEnchant(org.bukkit.enchantments.Enchantment.EFFICIENCY, 3, true);
    pick.setItemMeta(m);
    kits.put("miner", new org.bukkit.inventory.ItemStack[]{
        pick,
        new org.bukkit.inventory.ItemStack(Material.TORCH, 32)
    });
  }
  @Override
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
    // Both commands need an inventory, so console senders are refused before any branching.
    if (!(sender instanceof Player p)) { sender.sendMessage("Nur Spieler!"); return true; }
    if (cmd.getName().equalsIgnoreCase("kits")) {
      sender.sendMessage(ChatColor.GOLD + "Kits: " + String.join(", ", kits.keySet()));
      return true;
    }
    if (cmd.getName().equalsIgnoreCase("kit")) {
      if (args.length==0){ sender.sendMessage(ChatColor.RED + "Nutze /kit <name>"); return true; }
      org.bukkit.inventory.ItemStack[] content = kits.get(args[0].toLowerCase());
      if (content==null){ sender.sendMessage(ChatColor.RED + "Unbekanntes Kit."); return true; }
      // Cloning keeps the shared template stacks from being changed by the player's inventory.
      for (org.bukkit.inventory.ItemStack it : content) p.getInventory().addItem(it.clone());
      sender.sendMessage(ChatColor.GREEN + "Kit erhalten: " + args[0].toLowerCase());
      return true;
    }
    return false;
  }
}
