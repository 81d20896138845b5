/*
 * Sets up the plugin and holds the in-memory state that the command executors reach through the
 * static instance: PvP opt-ins, nicknames, vanished players, mute deadlines, death locations and
 * the spawn point. On enable it stores the instance, writes the default config, registers itself
 * as listener, creates the players folder, loads spawn and binds every executor. On disable it
 * writes spawn back to config. Its handlers format join, quit and chat text from config, block
 * chat while muted, record death spots, cancel player-versus-player hits unless both sides opted
 * in, and save the backpack when it closes.
 */
package de.soltavex.suite;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class OmniSuite extends JavaPlugin implements Listener {
  // Modules State
  public Set<UUID> vanished = new HashSet<>();
  /**
   * onDamage reads this set; a player can only hurt another player if both UUIDs are in it.
   */
  public Set<UUID> pvpEnabled = new HashSet<>();
  /**
   * On join, an entry here replaces both the display name and the tab-list name.
   */
  public Map<UUID, String> nicknames = new HashMap<>();
  /**
   * Taken when the plugin object is constructed, before onEnable runs.
   */
  public long serverStartMs = System.currentTimeMillis();

  // Singleton
  private static OmniSuite instance;
  /**
   * Returns null until onEnable assigns it; executors are bound only after that assignment, so
   * they see a set instance.
   */
  public static OmniSuite getInstance(){ return instance; }

  // Storage
  public File dataFolderPlayers;

  /**
   * Epoch-millisecond deadline per player; expired entries stay but are harmless because onChat
   * compares them against the current time.
   */
  public Map<UUID, Long> mutedUntil = new HashMap<>();
  /**
   * Overwritten on every death, so it holds only the latest death spot.
   */
  public Map<UUID, Location> lastLocation = new HashMap<>();

  // Spawn
  public Location spawnLoc;

  @Override
  public void onEnable() {
    // Must come first so that anything calling getInstance during the rest of setup gets this
    // object.
    instance = this;
    saveDefaultConfig();
    getServer().getPluginManager().registerEvents(this, this);

    // Ordner für Playerdaten
    dataFolderPlayers = new File(getDataFolder(), "players");
    // mkdirs also creates the plugin's own data folder if that is missing.
    if(!dataFolderPlayers.exists()) dataFolderPlayers.mkdirs();

    // Spawn laden
    loadSpawn();

    // Commands registrieren (plugin.yml Einträge werden genutzt)
    registerCommands();
  }

  /**
   * One executor object serves several related commands, so each executor branches on the command
   * name; an entry missing from plugin.yml is logged instead of stopping the other bindings.
   */
  private void registerCommands(){
    // Hilfsfunktion
    java.util.function.BiConsumer<String, CommandExecutor> bind = (name, exec) -> {
      // getCommand yields null for a name not declared in plugin.yml.
      PluginCommand pc = getCommand(name);
      if (pc != null) pc.setExecutor(exec);
      else getLogger().warning("Command '" + name + "' fehlt in plugin.yml!");
    };

    var home = new de.soltavex.suite.commands.HomeCommands();
    bind.accept("sethome", home);
    bind.accept("home", home);
    bind.accept("delhome", home);
    bind.accept("homes", home);

    var warp = new de.soltavex.suite.commands.WarpCommands();
    bind.accept("setwarp", warp);
    bind.accept("warp", warp);
    bind.accept("delwarp", warp);
    bind.accept("warps", warp);

    var spawn = new de.soltavex.suite.commands.SpawnCommands();
    bind.accept("spawn", spawn);
    bind.accept("setspawn", spawn);
    bind.accept("back", spawn);

    var tpa = new de.soltavex.suite.commands.TpaCommands();
    bind.accept("tpa", tpa);
    bind.accept("tpaccept", tpa);
    bind.accept("tpdeny", tpa);
    bind.accept("rtp", new de.soltavex.suite.commands.RtpCommand());

    var util = new de.soltavex.suite.commands.UtilityCommands();
    bind.accept("fly", util);
    bind.accept("heal", util);
    bind.accept("feed", util);
    bind.accept("gm", util);

    var mod = new de.soltavex.suite.commands.ModerationCommands();
    bind.accept("mute", mod);
    bind.accept("unmute", mod);
    bind.accept("broadcast", mod);

    var info = new de.soltavex.suite.commands.InfoCommands();
    bind.accept("rules", info);
    bind.accept("playtime", info);

    var kits = new de.soltavex.suite.commands.KitsCommands();
    bind.accept("kits", kits);
    bind.accept("kit", kits);

    var nick = new de.soltavex.suite.commands.NickCommands();
    bind.accept("nick", nick);
    bind.accept("unnick", nick);

    bind.accept("vanish", new de.soltavex.suite.commands.VanishCommand());
    bind.accept("pvp", new de.soltavex.suite.commands.PvpCommand());
    bind.accept("hat", new de.soltavex.suite.commands.HatCommand());
    bind.accept("sit", new de.soltavex.suite.commands.SitCommand());
    bind.accept("backpack", new de.soltavex.suite.commands.BackpackCommand());
    bind.accept("mail", new de.soltavex.suite.commands.MailCommand());

    var eco = new de.soltavex.suite.commands.EcoCommands();
    bind.accept("bal", eco);
    bind.accept("pay", eco);

    bind.accept("afk", new de.soltavex.suite.commands.AfkCommand());
    bind.accept("uptime", new de.soltavex.suite.commands.UptimeCommand());
    bind.accept("repair", new de.soltavex.suite.commands.RepairCommand());
    bind.accept("schem", new de.soltavex.suite.commands.SchemCommand());
  }

  @Override
  public void onDisable() {
    // saveSpawn returns early when no spawn was ever set or loaded.
    saveSpawn();
  }

  // === Storage Helpers ===
  public File getPlayerFile(UUID uuid){ return new File(dataFolderPlayers, uuid.toString() + ".yml"); }

  /**
   * Creates an empty file on first access, so even a read leaves a file behind; every call loads a
   * fresh object, so edits persist only through savePlayerConfig.
   */
  public YamlConfiguration getPlayerConfig(UUID uuid){
    File f = getPlayerFile(uuid);
    if(!f.exists()){
      try{ f.createNewFile(); }catch(IOException e){ e.printStackTrace(); }
    }
    return YamlConfiguration.loadConfiguration(f);
  }
  public void savePlayerConfig(UUID uuid, YamlConfiguration cfg){
    try{ cfg.save(getPlayerFile(uuid)); }catch(IOException e){ e.printStackTrace(); }
  }

  /**
   * If the stored world is not loaded at enable time, spawnLoc stays null; yaw and pitch default
   * to 0.
   */
  private void loadSpawn(){
    FileConfiguration cfg = getConfig();
    if(cfg.contains("spawn.world")){
      World w = Bukkit.getWorld(cfg.getString("spawn.world"));
      if(w != null){
        spawnLoc = new Location(w,
                cfg.getDouble("spawn.x"), cfg.getDouble("spawn.y"), cfg.getDouble("spawn.z"),
                (float)cfg.getDouble("spawn.yaw", 0), (float)cfg.getDouble("spawn.pitch", 0));
      }
    }
  }
  /**
   * Writes into the main config.yml, not a player file, and saves it right away.
   */
  public void saveSpawn(){
    if(spawnLoc == null) return;
    FileConfiguration cfg = getConfig();
    cfg.set("spawn.world", spawnLoc.getWorld().getName());
    cfg.set("spawn.x", spawnLoc.getX());
    cfg.set("spawn.y", spawnLoc.getY());
    cfg.set("spawn.z", spawnLoc.getZ());
    cfg.set("spawn.yaw", spawnLoc.getYaw());
    cfg.set("spawn.pitch", spawnLoc.getPitch());
    saveConfig();
  }

  // === Events ===
  @org.bukkit.event.EventHandler
  public void onJoin(PlayerJoinEvent e){
    // The placeholder is filled before the & codes are parsed; "&a%player% joined." for Alex
    // becomes a green "Alex joined."
    String fmt = getConfig().getString("join-message", "&a%player% joined.");
    e.joinMessage(net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer.legacyAmpersand().deserialize(fmt.replace("%player%", e.getPlayer().getName())));
    Player p = e.getPlayer();
    // Hides every currently online vanished player from the newcomer; vanished IDs with no online
    // player are skipped.
    for(UUID id : vanished){
      Player v = Bukkit.getPlayer(id);
      if(v != null) p.hidePlayer(this, v);
    }
    String nick = nicknames.get(p.getUniqueId());
    if(nick != null){ p.setDisplayName(nick); p.setPlayerListName(nick); }
  }
  @org.bukkit.event.EventHandler
  public void onQuit(PlayerQuitEvent e){
    String fmt = getConfig().getString("quit-message", "&c%player% left.");
    e.quitMessage(net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer.legacyAmpersand().deserialize(fmt.replace("%player%", e.getPlayer().getName())));
  }

  @org.bukkit.event.EventHandler
  public void onChat(AsyncPlayerChatEvent e){
    Player p = e.getPlayer();
    long now = System.currentTimeMillis();
    // A missing entry counts as 0, so the player is not muted; a deadline equal to now already
    // counts as over.
    if(mutedUntil.getOrDefault(p.getUniqueId(), 0L) > now){
      p.sendMessage(ChatColor.RED + "Du bist noch stummgeschaltet.");
      e.setCancelled(true);
      return;
    }
    String fmt = getConfig().getString("chat-format", "&7[&a%player%&7]: &f%message%");
    // The chat format is a format string, so percent signs in the message must be escaped
    String out = fmt.replace("%player%", p.getName()).replace("%message%", e.getMessage().replace("%", "%%"));
    e.setFormat(ChatColor.translateAlternateColorCodes('&', out));
  }

  @org.bukkit.event.EventHandler
  public void onDeath(org.bukkit.event.entity.PlayerDeathEvent e){
    Player p = e.getPlayer();
    // Stores where the player stood at the moment of death.
    lastLocation.put(p.getUniqueId(), p.getLocation());
  }

  @org.bukkit.event.EventHandler
  public void onDamage(org.bukkit.event.entity.EntityDamageByEntityEvent e){
    // A player can hurt another player only while both have PvP on
    if(e.getDamager() instanceof Player d && e.getEntity() instanceof Player v
        && !(pvpEnabled.contains(d.getUniqueId()) && pvpEnabled.contains(v.getUniqueId()))) e.setCancelled(true);
  }

  @org.bukkit.event.EventHandler
  public void onInventoryClose(org.bukkit.event.inventory.InventoryCloseEvent e){
    // Matches on the exact title only, so any inventory titled "Backpack" is saved.
    if(!e.getView().getTitle().equals("Backpack")) return;
    UUID id = e.getPlayer().getUniqueId();
    YamlConfiguration cfg = getPlayerConfig(id);
    // Slots are written in the shape BackpackCommand reads back; empty slots hold nothing
    cfg.set("backpack", null);
    // The key is the slot index, so slot 5 lands at "backpack.5"; the earlier clear removes slots
    // emptied since the last save.
    for(int i=0;i<e.getInventory().getSize();i++){
      var it = e.getInventory().getItem(i);
      if(it != null) cfg.set("backpack." + i, it.serialize());
    }
    // Written at once on every close, so the file always reflects the last closed view.
    savePlayerConfig(id, cfg);
  }
}
