/*
 * Swaps the player's main-hand item with the helmet slot on /hat. The console is refused, and an
 * empty or air hand leaves both slots as they were.
 */
package de.soltavex.suite.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The held item goes on the head, and the old helmet into the hand. */
public class HatCommand implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
        PlayerInventory inv = p.getInventory();
        ItemStack it = inv.getItemInMainHand();
        if(it==null || it.getType().isAir()) { p.sendMessage(ChatColor.RED + "Halte ein Item!"); return true; }
        // The held stack is kept in it before the hand takes the old helmet, and only then does it
        // go onto the head, so neither item is lost in the swap.
        inv.setItemInMainHand(inv.getHelmet());
        inv.setHelmet(it);
        p.sendMessage(ChatColor.GREEN + "Neuer Hut aufgesetzt.");
        return true;
    }
}
