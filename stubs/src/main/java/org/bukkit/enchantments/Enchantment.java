package org.bukkit.enchantments;

// Stand-in for the Paper server API (stubs/), not the real one: the enchantments that OmniSuite gives.
public enum Enchantment { EFFICIENCY }
