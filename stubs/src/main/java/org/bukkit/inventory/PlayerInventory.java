package org.bukkit.inventory;

import org.bukkit.Material;

// Stand-in for the Paper server API (stubs/), not the real one: a player's 36 slots, the main hand being slot 0,
// and the helmet.
public class PlayerInventory extends Inventory {
    private ItemStack helmet;

    public PlayerInventory(InventoryHolder holder) { super(holder, 36, "Inventory"); }

    /**
     * Each item first fills the stacks of the same item, up to 64 (1 for items that wear down), then goes
     * into the first empty slot as a copy. As on a server, the given item is left holding the amount that
     * was still to place after it filled a stack.
     */
    public void addItem(ItemStack... add) {
        items:
        for (ItemStack item : add) {
            // All else stacks to 64 here; Bukkit uses each material's limit, 16 for ender pearls.
            int max = item.getType().getMaxDurability() > 0 ? 1 : 64;
            for (int i = 0; i < getSize(); i++) {
                ItemStack stack = getItem(i);
                if (stack == null || stack.getAmount() >= max || !stack.isSimilar(item)) continue;
                int room = max - stack.getAmount();
                stack.setAmount(Math.min(max, stack.getAmount() + item.getAmount()));
                if (item.getAmount() <= room) continue items;
                item.setAmount(item.getAmount() - room);
            }
            // Leftovers with no empty slot are lost; Bukkit's addItem returns them.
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
