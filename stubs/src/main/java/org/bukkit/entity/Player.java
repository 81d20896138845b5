package org.bukkit.entity;

import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.Plugin;

// Stand-in for the Paper server API (stubs/), not the real one: a player in offline mode. Messages print as
// "[NAME] text", teleports as "NAME -> world X Y Z".
public class Player extends Entity implements CommandSender, InventoryHolder {
    private final String name;
    private final UUID id;
    private final PrintStream out;
    private final long firstPlayed = System.currentTimeMillis();
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
    private final Set<Player> hidden = new HashSet<>();
    private final AttributeInstance maxHealth = new AttributeInstance(20);
    private double health = 20;
    private int foodLevel = 20, fireTicks;
    private float saturation = 5;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight, flying;
    private String displayName, playerListName;
    private InventoryView openView;

    public Player(String name, Location location, PrintStream out) {
        super(location);
        this.name = name;
        this.id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.out = out;
        displayName = playerListName = name;
    }

    /** Stand-in only: what the server forgets of a player who leaves. */
    public void leave() {
        displayName = playerListName = name;
        hidden.clear();
        openView = null;
        leaveVehicle();
    }

    /** Stand-in only: the player walks there, which is no teleport. */
    public void walk(Location to) { location = to.clone(); }

    @Override public String getName() { return name; }
    @Override public void sendMessage(String message) { out.println("[" + name + "] " + message); }

    @Override public boolean teleport(Location to) {
        out.println(name + " -> " + to);
        return super.teleport(to);
    }

    public UUID getUniqueId() { return id; }
    public long getFirstPlayed() { return firstPlayed; }
    public PlayerInventory getInventory() { return inventory; }
    public double getHealth() { return health; }
    /**
     * No range check here; Bukkit throws for health below 0 or above max health.
     */
    public void setHealth(double health) { this.health = health; }
    /**
     * Any attribute gives this one max health instance here; Bukkit gives each attribute its own.
     */
    public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }
    public int getFireTicks() { return fireTicks; }
    public void setFireTicks(int ticks) { fireTicks = ticks; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int level) { foodLevel = level; }
    public float getSaturation() { return saturation; }
    public void setSaturation(float value) { saturation = value; }
    public GameMode getGameMode() { return gameMode; }
    public void setGameMode(GameMode mode) { gameMode = mode; }
    public boolean getAllowFlight() { return allowFlight; }
    public void setAllowFlight(boolean flight) { allowFlight = flight; }
    public boolean isFlying() { return flying; }
    /**
     * No check here; Bukkit throws when flying is set while flight is not allowed.
     */
    public void setFlying(boolean value) { flying = value; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public String getPlayerListName() { return playerListName; }
    public void setPlayerListName(String name) { playerListName = name; }

    public void hidePlayer(Plugin plugin, Player player) { if (player != this) hidden.add(player); }
    public void showPlayer(Plugin plugin, Player player) { hidden.remove(player); }
    public boolean canSee(Player player) { return !hidden.contains(player); }

    public boolean hasMetadata(String key) { return metadata.containsKey(key); }
    public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }
    /**
     * Removes the key whatever the owner; Bukkit removes only the given plug-in's value.
     */
    public void removeMetadata(String key, Plugin owner) { metadata.remove(key); }

    /**
     * Null when nothing is open here; Bukkit gives the view of the player's own inventory.
     */
    public InventoryView getOpenInventory() { return openView; }

    public InventoryView openInventory(Inventory inventory) {
        openView = new InventoryView(this, inventory);
        return openView;
    }

    /** Fires InventoryCloseEvent for the inventory that is open. */
    public void closeInventory() {
        if (openView == null) return;
        InventoryCloseEvent event = new InventoryCloseEvent(openView);
        openView = null;
        Bukkit.getServer().getPluginManager().callEvent(event);
    }
}
