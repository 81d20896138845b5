package org.bukkit.inventory;

import org.bukkit.Material;

// Stand-in for the Paper server API (stubs/), not the real one: a player's 36 slots, the main hand being slot 0,
// and the helmet.
public class PlayerInventory extends Inventory {
    private ItemStack helmet;

    public PlayerInventory(InventoryHolder holder) { super(holder, 36, "Inventory"); }

    /** Each item goes into the first empty slot, as a copy. */
    public void addItem(ItemStack... add) {
        for (ItemStack item : add) {
            for (int i = 0; i < getSize(); i++) {
                if (getItem(i) == null) {
                    setItem(i, item.clone());
                    break;
                }
            }
        }
    }

    /** An empty hand holds air. */
    public ItemStack getItemInMainHand() { return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0); }
    public void setItemInMainHand(ItemStack item) { setItem(0, item); }
    public ItemStack getHelmet() { return helmet; }
    public void setHelmet(ItemStack item) { helmet = item; }
}
