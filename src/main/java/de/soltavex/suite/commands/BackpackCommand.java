/*
 * Opens a 27-slot chest titled "Backpack", filled from the player's "backpack.<slot>" entries;
 * OmniSuite's close handler matches that title and writes the contents back.
 */
package de.soltavex.suite.commands;

import de.soltavex.suite.OmniSuite;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class BackpackCommand implements CommandExecutor {
  @Override
  public boolean onCommand(CommandSender sender, org.bukkit.command.Command cmd, String label, String[] args) {
    if (sender instanceof Player p) {
      YamlConfiguration cfg = OmniSuite.getInstance().getPlayerConfig(p.getUniqueId());
      Inventory inv = Bukkit.createInventory(p, 27, "Backpack");
      // Slots without a stored entry stay empty.
      if (cfg.contains("backpack")) {
        for (int i=0;i<inv.getSize();i++){
          String path = "backpack." + i;
          if (cfg.contains(path)) {
            // getValues(true) flattens the nested section into the map shape that
            // ItemStack.serialize produced when the close handler saved it.
            inv.setItem(i, ItemStack.deserialize(cfg.getConfigurationSection(path).getValues(true)));
          }
        }
      }
      p.openInventory(inv);
      p.sendMessage("Backpack geöffnet. Inhalte werden beim Schließen gespeichert.");
      return true;
    }
    sender.sendMessage("Nur Spieler!");
    return true;
  }
}
