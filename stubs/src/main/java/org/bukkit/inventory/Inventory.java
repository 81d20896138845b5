package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the Paper server API (stubs/), not the real one: numbered slots of items; an empty slot holds null.
public class Inventory {
    private final ItemStack[] items;
    final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item == null || item.getType().isAir() ? null : item; }

    /** The title and each filled slot, as "0=BREAD x5". */
    @Override public String toString() {
        List<String> filled = new ArrayList<>();
        for (int i = 0; i < items.length; i++) if (items[i] != null) filled.add(i + "=" + items[i]);
        return title + " " + filled;
    }
}
