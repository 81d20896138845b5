package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

// Stand-in for the Paper server API (stubs/), not the real one: a player dies where they stand.
public class PlayerDeathEvent extends Event {
    /**
     * Lacks Bukkit's drops and death message.
     */
    private final Player player;

    public PlayerDeathEvent(Player player) { this.player = player; }

    public Player getPlayer() { return player; }
}
