package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for a Paper server (stubs/), not a server: it loads the plug-in jars in ./plugins as a
// server does, then takes one action a line from standard input until "stop" (see the README).
public class ConsoleServer extends Server {
    private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    /** Players who have joined since the start, by lowercased name. */
    private final Map<String, Player> known = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        @Override public void sendMessage(String message) { out.println("[console] " + message); }
        @Override public String getName() { return "CONSOLE"; }
    };

    public ConsoleServer(File folder, PrintStream out) {
        super(out);
        this.folder = folder;
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // Plug-ins load in listFiles order, which is unspecified; a server orders them by depend
        // and softdepend.
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, ConsoleServer.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.handle(line.trim());
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        server.stop();
    }

    /** Reads plugin.yml, binds its commands, creates the main class and enables it. */
    @SuppressWarnings("unchecked")
    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        declared.forEach((name, props) -> commands.put(name.toLowerCase(),
                new PluginCommand(name, props == null ? "/<command>" : String.valueOf(props.getOrDefault("usage", "/<command>")))));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(folder, "plugins/" + description.get("name")));
        plugins.add(plugin);
        // Each plug-in is enabled before the next is loaded and onLoad is never called; a server
        // loads all plug-ins, calling onLoad, before enabling any.
        plugin.onEnable();
    }

    public void stop() { plugins.forEach(JavaPlugin::onDisable); }

    public void handle(String line) {
        if (line.isEmpty()) return;
        if (line.startsWith("/")) {
            dispatch(console, line.substring(1));
            return;
        }
        String[] w = line.split(" ");
        switch (w[0]) {
            case "join" -> join(w[1]);
            case "quit" -> quit(w[1]);
            case "block" -> out.println("block " + w[1] + " " + w[2] + " " + w[3] + ": "
                    + world.getBlockAt(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])).getType());
            default -> act(line, w);
        }
    }

    private void act(String line, String[] w) {
        Player p = getPlayerExact(w[0]);
        if (p == null || w.length < 2) {
            out.println("not online or no action: " + line);
            return;
        }
        String rest = line.substring(w[0].length() + 1);
        if (rest.startsWith("/")) {
            dispatch(p, rest.substring(1));
            return;
        }
        switch (w[1]) {
            case "say" -> {
                AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, rest.substring(4));
                // Fired on the input thread here; a server fires this event off the main thread.
                pluginManager.callEvent(chat);
                if (!chat.isCancelled()) out.println("[all] " + String.format(chat.getFormat(), p.getDisplayName(), chat.getMessage()));
            }
            case "die" -> pluginManager.callEvent(new PlayerDeathEvent(p));
            case "hit" -> {
                Player other = getPlayerExact(w[2]);
                EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(p, other, 1);
                pluginManager.callEvent(hit);
                // Health can fall to zero or below here with no death; a server kills the player
                // at zero.
                if (!hit.isCancelled()) other.setHealth(other.getHealth() - hit.getDamage());
            }
            // No PlayerMoveEvent is fired here, unlike a server.
            case "move" -> p.walk(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4])));
            case "hold" -> p.getInventory().setItemInMainHand(item(w, 2));
            case "put" -> p.getOpenInventory().getTopInventory().setItem(Integer.parseInt(w[2]), item(w, 3));
            case "close" -> p.closeInventory();
            case "show" -> show(p);
            default -> out.println("unknown action: " + line);
        }
    }

    /** MATERIAL [AMOUNT] [DAMAGE] from word i on. */
    private static ItemStack item(String[] w, int i) {
        ItemStack item = new ItemStack(Material.valueOf(w[i].toUpperCase()), w.length > i + 1 ? Integer.parseInt(w[i + 1]) : 1);
        if (w.length > i + 2 && item.getItemMeta() instanceof Damageable meta) {
            meta.setDamage(Integer.parseInt(w[i + 2]));
            item.setItemMeta(meta);
        }
        return item;
    }

    private void dispatch(CommandSender sender, String typed) {
        String[] words = typed.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) sender.sendMessage("Unbekannter Befehl: /" + words[0]);
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private void join(String name) {
        Player p = known.computeIfAbsent(name.toLowerCase(), k -> new Player(name, world.getSpawnLocation(), out));
        online.put(name.toLowerCase(), p);
        PlayerJoinEvent event = new PlayerJoinEvent(p, Component.text(p.getName() + " joined the game"));
        pluginManager.callEvent(event);
        if (event.joinMessage() != null) out.println("[all] " + LEGACY.serialize(event.joinMessage()));
    }

    private void quit(String name) {
        Player p = getPlayerExact(name);
        if (p == null) {
            out.println("not online: " + name);
            return;
        }
        PlayerQuitEvent event = new PlayerQuitEvent(p, Component.text(p.getName() + " left the game"));
        pluginManager.callEvent(event);
        online.remove(name.toLowerCase());
        // The open inventory is dropped without InventoryCloseEvent here; a server closes it on
        // quit, firing the event.
        p.leave();
        if (event.quitMessage() != null) out.println("[all] " + LEGACY.serialize(event.quitMessage()));
    }

    /** What the player sees of themself. */
    private void show(Player p) {
        PlayerInventory inv = p.getInventory();
        String n = p.getName();
        out.println(n + " at " + p.getLocation() + ", " + p.getGameMode() + ", health " + p.getHealth() + ", food " + p.getFoodLevel()
                + ", saturation " + p.getSaturation() + ", fire " + p.getFireTicks() + ", allow-flight " + p.getAllowFlight()
                + ", flying " + p.isFlying() + ", afk " + p.hasMetadata("afk"));
        out.println(n + " display name " + p.getDisplayName() + ", list name " + p.getPlayerListName());
        out.println(n + " hand " + inv.getItemInMainHand() + ", helmet " + inv.getHelmet() + ", " + inv);
        out.println(n + " open " + (p.getOpenInventory() == null ? null : p.getOpenInventory().getTopInventory()) + ", sits on " + p.getVehicle());
        out.println(n + " can't see " + online.values().stream().filter(o -> !p.canSee(o)).map(Player::getName).toList());
    }
}
