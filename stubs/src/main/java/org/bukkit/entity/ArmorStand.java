package org.bukkit.entity;

import org.bukkit.Location;

// Stand-in for the Paper server API (stubs/), not the real one: an armour stand with its flags.
public class ArmorStand extends Entity {
    private boolean marker, invisible, small, gravity = true, basePlate = true;

    public ArmorStand(Location location) { super(location); }

    public void setMarker(boolean marker) { this.marker = marker; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }
    public void setGravity(boolean gravity) { this.gravity = gravity; }
    public void setSmall(boolean small) { this.small = small; }
    public void setBasePlate(boolean basePlate) { this.basePlate = basePlate; }

    @Override public String toString() {
        return "ArmorStand at " + location + " marker=" + marker + " invisible=" + invisible + " gravity=" + gravity
                + " small=" + small + " basePlate=" + basePlate;
    }
}
