package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

// Stand-in for the Paper server API (stubs/), not the real one: keeps the listeners and hands each event to every
// @EventHandler method whose parameter takes it.
public class PluginManager {
    private final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    public void callEvent(Event event) {
        for (Listener listener : listeners) {
            // Public handlers only; Bukkit also calls private ones.
            for (Method m : listener.getClass().getMethods()) {
                if (!m.isAnnotationPresent(EventHandler.class) || m.getParameterCount() != 1 || !m.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    m.invoke(listener, event);
                } catch (ReflectiveOperationException e) {
                    // Throws on a failing handler; Bukkit logs it and goes on.
                    throw new IllegalStateException("Could not pass " + event.getClass().getSimpleName() + " to " + m, e);
                }
            }
        }
    }
}
