package org.bukkit;

// Stand-in for the Paper server API (stubs/), not the real one: the materials that OmniSuite and its blueprints name.
public enum Material {
    /**
     * Only these few materials exist here, unlike Bukkit's Material.
     */
    AIR, STONE, WATER, BREAD, TORCH, IRON_SWORD(250), DIAMOND_PICKAXE(1561),
    STONE_BRICKS, OAK_PLANKS, COBBLESTONE, SAND, GLASS, OAK_LOG;

    private final short maxDurability;

    Material() { this(0); }
    Material(int maxDurability) { this.maxDurability = (short) maxDurability; }

    public boolean isAir() { return this == AIR; }
    /** Above 0 for items that wear down. */
    public short getMaxDurability() { return maxDurability; }
}
