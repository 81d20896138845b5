/*
 * Resets the damage of the item in the sender's main hand to zero by editing its Damageable meta.
 * It refuses console senders, empty hands and items whose meta is not Damageable.
 */
package de.soltavex.suite.commands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

public class RepairCommand implements CommandExecutor {
    @Override public boolean onCommand(CommandSender s, Command c, String l, String[] a){
        if(!(s instanceof Player p)) { s.sendMessage("Nur Spieler!"); return true; }
        ItemStack it = p.getInventory().getItemInMainHand();
        // An empty main hand shows up as an air stack, so the air check is what catches a bare
        // hand.
        if(it==null || it.getType().isAir()) { p.sendMessage(ChatColor.RED + "Halte ein Item!"); return true; }
        ItemMeta meta = it.getItemMeta();
        if(meta==null || !(meta instanceof Damageable dmg)) { p.sendMessage(ChatColor.RED + "Dieses Item ist nicht reparierbar."); return true; }
        // getItemMeta hands out a copy, so changing the damage alone does nothing to the stack
        // until the meta is written back on the next line.
        dmg.setDamage(0);
        it.setItemMeta(dmg);
        p.sendMessage(ChatColor.GREEN + "Repariert.");
        return true;
    }
}
