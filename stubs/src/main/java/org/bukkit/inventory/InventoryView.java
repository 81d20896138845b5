package org.bukkit.inventory;

import org.bukkit.entity.Player;

// Stand-in for the Paper server API (stubs/), not the real one: an inventory as a player has it open, with its title.
public class InventoryView {
    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() { return player; }
    public Inventory getTopInventory() { return top; }
    public String getTitle() { return top.title; }
}
