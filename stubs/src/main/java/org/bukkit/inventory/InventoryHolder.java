package org.bukkit.inventory;

// Stand-in for the Paper server API (stubs/), not the real one: who owns an inventory.
public interface InventoryHolder {
}
