package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;

// Stand-in for the Paper server API (stubs/), not the real one: a flat world, solid stone up to y=64 and air above.
// Blocks that are read or set are kept.
public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * The spawn is fixed here, while Bukkit returns the world's stored spawn point.
     */
    public Location getSpawnLocation() { return new Location(this, 0.5, 65, 0.5); }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z, y <= 64 ? Material.STONE : Material.AIR));
    }

    /** The highest block that isn't air, between the build limits -64 and 319. */
    public int getHighestBlockYAt(int x, int z) {
        int y = 319;
        while (y > -64 && getBlockAt(x, y, z).getType().isAir()) y--;
        return y;
    }

    /** Only armour stands are spawned here. */
    public <T extends Entity> T spawn(Location location, Class<T> clazz, Consumer<? super T> function) {
        // Other entity classes fail this cast, and the stand is never added to the world.
        T entity = clazz.cast(new ArmorStand(location));
        function.accept(entity);
        return entity;
    }
}
