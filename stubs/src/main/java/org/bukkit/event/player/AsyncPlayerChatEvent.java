package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for the Paper server API (stubs/), not the real one: a player chats. Unless cancelled, the server shows
// String.format(format, display name, message).
public class AsyncPlayerChatEvent extends PlayerEvent {
    /**
     * Message is fixed here; Bukkit's event also has setMessage.
     */
    private final String message;
    private String format = "<%1$s> %2$s";
    private boolean cancelled;

    public AsyncPlayerChatEvent(Player player, String message) {
        super(player);
        this.message = message;
    }

    public String getMessage() { return message; }
    public String getFormat() { return format; }
    public void setFormat(String format) { this.format = format; }
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}
