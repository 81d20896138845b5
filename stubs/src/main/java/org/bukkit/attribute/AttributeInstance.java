package org.bukkit.attribute;

// Stand-in for the Paper server API (stubs/), not the real one: one attribute of a player.
public class AttributeInstance {
    private final double defaultValue;

    public AttributeInstance(double defaultValue) { this.defaultValue = defaultValue; }

    public double getDefaultValue() { return defaultValue; }
}
