package org.bukkit.attribute;

// Stand-in for the Paper server API (stubs/), not the real one: the attributes that OmniSuite reads.
public enum Attribute { GENERIC_MAX_HEALTH }
