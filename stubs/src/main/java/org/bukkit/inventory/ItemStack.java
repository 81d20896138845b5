package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

// Stand-in for the Paper server API (stubs/), not the real one: an amount of one material with its
// meta (damage for items that wear down, enchantments). Air has no meta.
public class ItemStack {
    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
        meta = type.isAir() ? null : type.getMaxDurability() > 0 ? new Damageable() : new ItemMeta();
    }

    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }

    /** The same item, whatever the amount. */
    public boolean isSimilar(ItemStack other) {
        Map<String, Object> mine = serialize(), theirs = other.serialize();
        mine.remove("amount");
        theirs.remove("amount");
        return mine.equals(theirs);
    }
    /** A copy, which setItemMeta writes back. */
    public ItemMeta getItemMeta() { return meta == null ? null : meta.clone(); }

    public boolean setItemMeta(ItemMeta itemMeta) {
        // A null meta throws here; Bukkit accepts it and clears the meta.
        meta = itemMeta.clone();
        return true;
    }

    @Override public ItemStack clone() { return deserialize(serialize()); }

    /** Flat: type, amount, damage and "enchants.NAME" for each enchantment. */
    public Map<String, Object> serialize() {
        // Keys are flat here; Bukkit puts damage and enchantments under one meta entry and adds a
        // data version.
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("type", type.name());
        values.put("amount", amount);
        if (meta instanceof Damageable d && d.getDamage() > 0) values.put("damage", d.getDamage());
        if (meta != null) meta.getEnchants().forEach((e, level) -> values.put("enchants." + e.name(), level));
        return values;
    }

    public static ItemStack deserialize(Map<String, Object> args) {
        ItemStack item = new ItemStack(Material.valueOf((String) args.get("type")), ((Number) args.getOrDefault("amount", 1)).intValue());
        args.forEach((key, value) -> {
            if (key.equals("damage")) ((Damageable) item.meta).setDamage(((Number) value).intValue());
            if (key.startsWith("enchants.")) item.meta.addEnchant(Enchantment.valueOf(key.substring(9)), ((Number) value).intValue(), true);
        });
        return item;
    }

    @Override public boolean equals(Object o) { return o instanceof ItemStack other && serialize().equals(other.serialize()); }
    @Override public int hashCode() { return serialize().hashCode(); }

    @Override public String toString() {
        Map<String, Object> values = serialize();
        values.remove("type");
        values.remove("amount");
        return type + " x" + amount + (values.isEmpty() ? "" : " " + values);
    }
}
