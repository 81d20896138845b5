/*
 * Tests the plug-in end to end. Each test types console lines into the server that ServerTest
 * starts in a temporary folder, then checks the exact text printed, the player files on disk, or
 * world and player state read back through Bukkit. Lines of the form "<player> <action>" act as
 * that player, and lines starting with / act as the console. "[all]" marks a broadcast, as
 * Server.broadcastMessage prints it. Tests that call restart() prove that data reaches disk,
 * because a new server and plug-in instance must read it back.
 */
package de.soltavex.suite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** One test a job of shared/jobs.md, typed at the stand-in server's console, with the error paths each checks. */
class JobsTest extends ServerTest {
    /**
     * Builds the name-based UUID of "OfflinePlayer:" plus the name, which is the id Bukkit gives
     * offline-mode players. This lets a test read or write a player's file without a Player
     * object.
     */
    private File playerFile(String name) {
        return new File(folder, "plugins/OmniSuite/players/" + UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()) + ".yml");
    }

    /**
     * The handler is attached before restart() so it captures everything logged while the plug-in
     * loads and enables. It is removed afterwards because the named logger is global to the JVM
     * and would otherwise collect records from later tests.
     */
    @Test void startBindsEveryCommandWithoutWarning() throws Exception {
        List<LogRecord> warnings = new ArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord r) { warnings.add(r); }
            @Override public void flush() {}
            @Override public void close() {}
        };
        Logger.getLogger("OmniSuite").addHandler(handler);
        restart();
        Logger.getLogger("OmniSuite").removeHandler(handler);
        // Any record the logger lets through counts, INFO included by default, so starting must
        // log nothing at all, not merely no warnings.
        assertEquals(List.of(), warnings);
        assertTrue(new File(folder, "plugins/OmniSuite/config.yml").isFile());
        assertTrue(new File(folder, "plugins/OmniSuite/players").isDirectory());
    }

    @Test void joinAndQuitMessagesComeFromConfig() {
        // Join and quit both arrive as broadcasts, and their colour codes must match the
        // configured texts exactly.
        assertEquals("[all] §aalice joined.\n[all] §calice left.\n", run("join alice", "quit alice"));
    }

    @Test void chatUsesFormatAndRefusesMutedPlayers() {
        run("join alice");
        // The percent sign checks that the chat text is printed literally and is not treated as a
        // format pattern.
        assertEquals("[all] §7[§aalice§7]: §f100% sicher\n", run("alice say 100% sicher"));
        assertTrue(run("/mute alice 5").contains("alice stummgeschaltet für 5 Minuten."));
        // A muted player's line is not broadcast. Only alice receives the refusal.
        assertEquals("[alice] §cDu bist noch stummgeschaltet.\n", run("alice say hallo"));
        run("/unmute alice");
        assertTrue(run("alice say hallo").startsWith("[all]"));
        // bob never joined, so the target lookup fails. /unmute without a name prints its usage.
        assertTrue(run("/mute bob").contains("Spieler nicht gefunden."));
        assertTrue(run("/unmute").contains("Nutze /unmute <Spieler>"));
    }

    @Test void homesAreNamedPerPlayerAndSurviveRestart() throws Exception {
        run("join alice", "alice /sethome", "alice move 40 65 -12", "alice /sethome Base");
        // The first /sethome ran at the join point 0.5 65 0.5, before the move, so the unnamed
        // home keeps that position.
        assertEquals("alice -> world 0.5 65.0 0.5\n", run("alice /home"));
        // "Base" was lowercased when saved, so it is listed as base, after home.
        assertTrue(run("alice /homes").contains("Homes: home, base"));
        restart();
        run("join alice");
        // After the restart the home comes from the YAML file and is found under its lowercased
        // name.
        assertEquals("alice -> world 40.0 65.0 -12.0\n", run("alice /home base"));
        run("alice /delhome base");
        assertTrue(run("alice /home base").contains("Home nicht gefunden."));
        // bob has no homes section at all, so /homes takes the empty branch instead of listing
        // keys.
        assertTrue(run("join bob", "bob /homes").contains("Keine Homes gesetzt."));
        // A bare "/home" is typed by the console, which is not a Player.
        assertTrue(run("/home").contains("Nur Spieler!"));
    }

    @Test void warpsAreCaseInsensitiveAndSurviveRestart() throws Exception {
        run("join alice", "alice move 10 70 10", "alice /setwarp Shop", "alice move 0 65 0");
        // The list shows the lowercased name, although the warp was set as Shop.
        assertTrue(run("/warps").contains("Warps: shop"));
        restart();
        run("join alice");
        // alice lands where the warp was set (10 70 10), not at her later position 0 65 0. SHOP
        // still matches because the lookup lowercases the name too.
        assertEquals("alice -> world 10.0 70.0 10.0\n", run("alice /warp SHOP"));
        // The console can delete a warp without being a player.
        run("/delwarp shop");
        assertTrue(run("alice /warp shop").contains("Warp nicht gefunden."));
        assertTrue(run("alice /setwarp").contains("Nutze /setwarp <name>"));
    }

    @Test void spawnIsRefusedUntilSetAndLoadedAtStart() throws Exception {
        run("join alice");
        // Before any /setspawn nothing is stored, so /spawn refuses rather than falling back to
        // the world spawn.
        assertTrue(run("alice /spawn").contains("Kein Spawn gesetzt."));
        run("alice move 5 66 5", "alice /setspawn");
        // The restart proves the spawn is read back when the plug-in starts, not only kept in
        // memory.
        restart();
        run("join alice");
        assertTrue(run("alice /spawn").startsWith("alice -> world 5.0 66.0 5.0\n"));
    }

    @Test void backReturnsToWhereThePlayerDied() {
        run("join alice");
        assertTrue(run("alice /back").contains("Keine letzte Position gespeichert."));
        // The death point 7 65 8 is what /back should use, not the move to 0 65 0 that follows.
        run("alice move 7 65 8", "alice die", "alice move 0 65 0");
        assertTrue(run("alice /back").startsWith("alice -> world 7.0 65.0 8.0\n"));
    }

    @Test void teleportRequestsAreAcceptedOrDenied() {
        run("join alice", "join bob", "bob move 3 65 4", "alice /tpa bob");
        // bob accepts, and alice is moved to bob's position 3 65 4.
        assertTrue(run("bob /tpaccept").contains("alice -> world 3.0 65.0 4.0"));
        // Accepting uses the request up, so a second accept finds none.
        assertTrue(run("bob /tpaccept").contains("Keine Anfrage."));
        run("alice /tpa bob");
        // The denial is sent to alice, the player who asked.
        assertTrue(run("bob /tpdeny").contains("[alice] §cDeine Anfrage wurde abgelehnt."));
        assertTrue(run("alice /tpa carl").contains("Spieler nicht gefunden."));
    }

    @Test void randomTeleportStaysWithinRadiusAndMinDistance() {
        run("join alice");
        // y has no minus sign in the pattern, because the flat world always puts the player at 65.
        Matcher m = Pattern.compile("alice -> world (-?\\d+)\\.0 (\\d+)\\.0 (-?\\d+)\\.0").matcher(run("alice /rtp"));
        assertTrue(m.find());
        int x = Integer.parseInt(m.group(1)), z = Integer.parseInt(m.group(3));
        // x and z must stay within 3000 of 0, and the point must lie at least 200 from the origin.
        // For example, x = 150 and z = 150 give a hypot of about 212, which passes.
        assertTrue(Math.abs(x) <= 3000 && Math.abs(z) <= 3000 && Math.hypot(x, z) >= 200);
        // The world is stone up to y = 64, so the player stands at 65.
        assertEquals("65", m.group(2));
        // A lake over every place within reach: water is the highest block, so each try is refused
        OmniSuite.getInstance().getConfig().set("rtp.radius", 1);
        OmniSuite.getInstance().getConfig().set("rtp.min-distance", 0);
        // The water replaces the top stone layer at y = 64 with physics off, so water becomes the
        // highest block of each column.
        for (int lakeX = -1; lakeX <= 0; lakeX++) for (int lakeZ = -1; lakeZ <= 0; lakeZ++) org.bukkit.Bukkit.getWorld("world").getBlockAt(lakeX, 64, lakeZ).setType(org.bukkit.Material.WATER, false);
        assertTrue(run("alice /rtp").contains("Kein geeigneter Ort gefunden."));
    }

    @Test void utilitiesFlyHealFeedAndGameMode() {
        // bob's hit counts only because both players enabled PvP first, and it takes alice from 20
        // to 19 health.
        run("join alice", "join bob", "alice /pvp", "bob /pvp", "bob hit alice");
        assertTrue(run("alice show").contains("health 19.0"));
        // Heal comes from the console and feed from bob, each with a named target. "1" is accepted
        // as the mode for creative.
        run("alice /fly", "/heal alice", "bob /feed alice", "/gm 1 alice");
        String shown = run("alice show");
        assertTrue(shown.contains("CREATIVE, health 20.0, food 20, saturation 20.0, fire 0, allow-flight true, flying true"));
        assertTrue(run("alice /fly", "alice show").contains("allow-flight false, flying false"));
        // Raising max health to 30 shows that /heal fills up to the attribute's value, not to a
        // fixed 20.
        org.bukkit.Bukkit.getPlayerExact("alice").getAttribute(org.bukkit.attribute.Attribute.GENERIC_MAX_HEALTH).setBaseValue(30);
        assertTrue(run("/heal alice", "alice show").contains("health 30.0"));
        // The word creative is refused, while the number 1 was accepted above.
        assertTrue(run("/gm creative").contains("Ungültiger Modus."));
        // /heal from the console with no name has no player to target.
        assertTrue(run("/heal").contains("Spieler nicht gefunden."));
        assertTrue(run("/fly").contains("Nur Spieler!"));
    }

    @Test void broadcastReachesEveryone() {
        assertEquals("[all] §d[Info] §fServer startet neu\n", run("/broadcast Server startet neu"));
        assertTrue(run("/broadcast").contains("Nutze /broadcast <Nachricht>"));
    }

    @Test void rulesAndPlaytime() {
        // Rules go only to the sender, one numbered line each, starting at 1.
        assertEquals("[console] §e1. Sei freundlich.\n[console] §e2. Kein Griefing.\n[console] §e3. Kein Spam.\n", run("/rules"));
        // A player who just joined has played less than an hour, so the estimate reads 0h.
        assertTrue(run("join alice", "alice /playtime").contains("Geschätzte Spielzeit seit Erstbeitritt: 0h"));
    }

    @Test void kitsAreListedAndGiven() {
        run("join alice");
        // The kit names may come in either order, so the regex accepts both. (?s) lets .* run
        // across earlier lines.
        assertTrue(run("alice /kits").matches("(?s).*Kits: (starter, miner|miner, starter)\n"));
        // "Miner" with a capital letter still finds the miner kit.
        run("alice /kit Miner");
        assertTrue(run("alice show").contains("[0=DIAMOND_PICKAXE x1 {enchants.EFFICIENCY=3}, 1=TORCH x32]"));
        // Bread that only partly fits onto a held stack leaves the kit whole for the next player
        run("join bob", "bob hold BREAD 60", "bob /kit starter", "join carl", "carl /kit starter");
        // The sword takes the first empty slot, 1. Of the 16 bread, 4 top bob's 60 up to 64 in
        // slot 0, and the remaining 12 go to slot 2.
        assertTrue(run("bob show").contains("[0=BREAD x64, 1=IRON_SWORD x1, 2=BREAD x12]"));
        // carl gets the full 16 again, so handing out 4 + 12 to bob left the kit's stored stacks
        // unchanged.
        assertTrue(run("carl show").contains("[0=IRON_SWORD x1, 1=BREAD x16]"));
        assertTrue(run("alice /kit gold").contains("Unbekanntes Kit."));
        assertTrue(run("/kits").contains("Nur Spieler!"));
    }

    @Test void hatSwapsHandAndHelmet() {
        run("join alice");
        // An empty hand is refused before anything is swapped.
        assertTrue(run("alice /hat").contains("Halte ein Item!"));
        run("alice hold TORCH", "alice /hat", "alice hold BREAD 3", "alice /hat");
        // The torch goes on the head first. The second /hat puts the 3 bread on the head and
        // returns the torch to the hand.
        assertTrue(run("alice show").contains("hand TORCH x1, helmet BREAD x3"));
    }

    @Test void sitSpawnsAnInvisibleMarkerBelowThePlayer() {
        run("join alice", "alice /sit");
        // The stand sits 1.2 below alice's feet (65 - 1.2 = 63.8), at her x and z of 0.5.
        assertTrue(run("alice show").contains("sits on ArmorStand at world 0.5 63.8 0.5 marker=true invisible=true gravity=false small=true"));
    }

    @Test void payMovesMoneyWhenThePayerHasEnough() throws Exception {
        run("join alice", "join bob");
        // Writing the file directly gives alice 50.0 while she is online, and /pay is expected to
        // see that amount.
        Files.writeString(playerFile("alice").toPath(), "eco: 50.0\n");
        assertTrue(run("alice /pay bob 20").contains("Gesendet: 20.0 an bob"));
        assertTrue(run("alice /bal").contains("Kontostand: 30.0"));
        assertTrue(run("bob /bal").contains("Kontostand: 20.0"));
        // 50 - 20 leaves 30, so paying 31 is too much.
        assertTrue(run("alice /pay bob 31").contains("Zu wenig Geld."));
        assertTrue(run("alice /pay bob -1").contains("Ungültiger Betrag."));
        // NaN parses as a double but must still be refused, just as the negative amount is.
        assertTrue(run("alice /pay bob NaN").contains("Ungültiger Betrag."));
        assertTrue(run("alice /pay carl 1").contains("Spieler nicht gefunden."));
        assertTrue(run("/pay bob 1").contains("Nur Spieler!"));
    }

    @Test void afkToggles() {
        run("join alice");
        assertTrue(run("alice /afk", "alice show").contains("afk true"));
        assertTrue(run("alice /afk", "alice show").contains("afk false"));
    }

    @Test void uptimeCountsFromTheStart() {
        // The server has just started, so hours and minutes are 0. The seconds vary and are not
        // checked.
        assertTrue(run("/uptime").startsWith("[console] §6Uptime: 0h 0m "));
    }

    @Test void repairClearsTheHeldItemsDamage() {
        // The third number sets the damage: 100 of the sword's 250 durability.
        run("join alice", "alice hold IRON_SWORD 1 100");
        assertTrue(run("alice show").contains("hand IRON_SWORD x1 {damage=100}"));
        run("alice /repair");
        // After the repair no {damage=...} follows the item, only the comma before the next field.
        assertTrue(run("alice show").contains("hand IRON_SWORD x1,"));
        // Bread has max durability 0, so it counts as not repairable.
        assertTrue(run("alice hold BREAD", "alice /repair").contains("Dieses Item ist nicht reparierbar."));
        // Holding AIR counts as an empty hand.
        assertTrue(run("alice hold AIR", "alice /repair").contains("Halte ein Item!"));
    }

    @Test void backpackIsSavedOnCloseAndSurvivesRestart() throws Exception {
        // Slots 0 and 3 are filled and the others left empty. Closing the backpack is what saves
        // it.
        run("join bob", "bob /backpack", "bob put 0 BREAD 5", "bob put 3 IRON_SWORD", "bob close");
        restart();
        assertTrue(run("join bob", "bob /backpack", "bob show").contains("open Backpack [0=BREAD x5, 3=IRON_SWORD x1]"));
        // Putting AIR clears slot 0. After closing and reopening, only slot 3 remains.
        run("bob put 0 AIR", "bob close", "bob /backpack");
        assertTrue(run("bob show").contains("open Backpack [3=IRON_SWORD x1]"));
        assertTrue(run("/backpack").contains("Nur Spieler!"));
    }

    @Test void closingAnotherInventoryLeavesTheFileAlone() throws Exception {
        run("join bob", "bob /sethome");
        String before = Files.readString(playerFile("bob").toPath());
        // This inventory has no holder, and closing it must not rewrite bob's file, so the text
        // stays identical.
        org.bukkit.Bukkit.getPlayerExact("bob").openInventory(org.bukkit.Bukkit.createInventory(null, 27, "Kiste"));
        run("bob put 0 BREAD", "bob close");
        assertEquals(before, Files.readString(playerFile("bob").toPath()));
    }

    @Test void mailReachesAnOfflinePlayersInbox() {
        // Ben and ben reach the same inbox, and both messages arrive while ben is still offline.
        run("join ann", "ann /mail send Ben Hallo Ben", "ann /mail send ben zweite Nachricht", "join ben");
        // Messages are numbered from 1 in the order they were sent.
        assertEquals("[ben] §e1) Von ann: Hallo Ben\n[ben] §e2) Von ann: zweite Nachricht\n", run("ben /mail inbox"));
        run("ben /mail clear");
        assertTrue(run("ben /mail inbox").contains("Inbox leer."));
        assertTrue(run("ann /mail").contains("/mail <send|inbox|read|clear> ..."));
        assertTrue(run("ann /mail send ben").contains("/mail send <Spieler> <Nachricht>"));
        assertTrue(run("/mail inbox").contains("Nur Spieler!"));
    }

    @Test void blueprintPastesTheBlocksOfItsFile() throws Exception {
        byte[] hub = getClass().getClassLoader().getResourceAsStream("blueprints/hub.obp").readAllBytes();
        // The file starts with three big-endian ints, ByteBuffer's default order: width, height,
        // depth. One palette byte per block follows.
        ByteBuffer header = ByteBuffer.wrap(hub);
        int w = header.getInt(), h = header.getInt(), d = header.getInt();
        // Lines are trimmed, and blank lines and # lines are dropped, so a list index equals a
        // block byte.
        List<String> palette = new String(getClass().getClassLoader().getResourceAsStream("blueprints/palette.txt").readAllBytes())
                .lines().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#")).toList();
        assertTrue(run("/schem list").contains("Blueprints: hub, arena, market"));
        run("join cat", "cat move 10.5 65 20.5");
        // The count is every cell of the box, w * h * d.
        assertTrue(run("cat /schem paste Hub").contains("Blueprint 'hub' platziert: " + w * h * d + " Blöcke."));
        for (int[] p : new int[][] {{0, 0, 0}, {3, 1, 3}, {3, 2, 3}, {0, 1, 6}, {1, 1, 2}}) {
            String at = (10 + p[0]) + " " + (65 + p[1]) + " " + (20 + p[2]);
            // Block bytes start after the 12-byte header with x varying fastest, then z, then y.
            // For {3, 1, 3} that is hub[12 + (1*d + 3)*w + 3], expected at 13 66 23, since cat's
            // 10.5 and 20.5 floor to an origin of 10 65 20.
            assertEquals("block " + at + ": " + palette.get(hub[12 + (p[1] * d + p[2]) * w + p[0]]) + "\n", run("block " + at));
        }
        assertTrue(run("cat /schem paste nothing").contains("Blueprint nicht gefunden."));
        assertTrue(run("/schem paste hub").contains("Nur Spieler!"));
    }

    @Test void playersHurtEachOtherOnlyWhileBothHavePvpOn() {
        // Neither player has PvP on, so dan's hit leaves eve at 20.
        run("join dan", "join eve", "dan hit eve");
        assertTrue(run("eve show").contains("health 20.0"));
        // With only dan enabled, the hit still does nothing.
        assertTrue(run("dan /pvp", "dan hit eve", "eve show").contains("PvP: an\neve at world 0.5 65.0 0.5, SURVIVAL, health 20.0"));
        assertTrue(run("eve /pvp", "dan hit eve", "eve show").contains("health 19.0"));
        // Once eve turns PvP off again, the hit is blocked and she stays at 19.
        assertTrue(run("eve /pvp", "dan hit eve", "eve show").contains("PvP: aus\neve at world 0.5 65.0 0.5, SURVIVAL, health 19.0"));
    }

    @Test void vanishHidesFromPlayersWhoJoinLater() {
        // gus joins after fay vanished and must still not see her.
        run("join fay", "fay /vanish", "join gus");
        assertTrue(run("gus show").contains("gus can't see [fay]"));
        // Toggling vanish off again shows fay to gus, so the hidden list is empty.
        assertTrue(run("fay /vanish", "gus show").contains("gus can't see []"));
        assertTrue(run("/vanish").contains("Nur Spieler!"));
    }

    @Test void nickIsKeptWhenThePlayerJoinsAgain() {
        // &a becomes §a, and the nickname, including its space, survives a quit and rejoin.
        run("join fay", "fay /nick &aFee Lou", "quit fay", "join fay");
        assertTrue(run("fay show").contains("display name §aFee Lou, list name §aFee Lou"));
        run("fay /unnick", "quit fay", "join fay");
        assertTrue(run("fay show").contains("display name fay, list name fay"));
        assertTrue(run("fay /nick").contains("Nutze /nick <Name>"));
    }
}
