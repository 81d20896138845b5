package org.bukkit.attribute;

// Stand-in for the Paper server API (stubs/), not the real one: one attribute of a player.
public class AttributeInstance {
    private double baseValue;

    public AttributeInstance(double baseValue) { this.baseValue = baseValue; }

    /** The base value; the stand-in has no modifiers. */
    public double getValue() { return baseValue; }
    public void setBaseValue(double value) { baseValue = value; }
}
