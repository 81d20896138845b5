package org.bukkit.inventory.meta;

// Stand-in for the Paper server API (stubs/), not the real one: the meta of an item that wears down.
public class Damageable extends ItemMeta {
    private int damage;

    public int getDamage() { return damage; }
    public void setDamage(int damage) { this.damage = damage; }
}
