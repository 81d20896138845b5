package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

// Stand-in for the Paper server API (stubs/), not the real one: something that stands in a world and can ride another.
public abstract class Entity {
    protected Location location;
    private Entity vehicle;

    protected Entity(Location location) { this.location = location.clone(); }

    public Location getLocation() { return location.clone(); }
    public World getWorld() { return location.getWorld(); }
    public Entity getVehicle() { return vehicle; }

    public boolean teleport(Location to) {
        // Teleporting keeps the vehicle here; a server dismounts the entity first.
        location = to.clone();
        return true;
    }

    public boolean addPassenger(Entity passenger) {
        passenger.vehicle = this;
        return true;
    }

    public void leaveVehicle() { vehicle = null; }
}
