package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

// Stand-in for the Paper server API (stubs/), not the real one: one block of a world, whose type can be set.
public class Block {
    private final World world;
    private final int x, y, z;
    private Material type;

    public Block(World world, int x, int y, int z, Material type) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }

    public Material getType() { return type; }
    /**
     * applyPhysics is ignored, while Bukkit updates neighbouring blocks when it is true.
     */
    public void setType(Material type, boolean applyPhysics) { this.type = type; }
    public Location getLocation() { return new Location(world, x, y, z); }
}
