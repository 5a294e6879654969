/*
 * Runs the compiled plug-in in the Server class and checks its printed text. start optionally
 * writes config.yml into a JUnit temporary folder, builds a new Server there, loads target/classes
 * and joins Steve, and run feeds console lines. Each start resets players, permissions and spawn,
 * but the config file on disk stays unless start overwrites it.
 */
package me.galvotia.redstonepvp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with the built plug-in, as the server joins plugin.yml, Main.onEnable
 * and the executors, and plays console lines.
 */
class RedStonePvPTest {
    @TempDir
    File folder;

    /**
     * Rebuilt by every start; Bukkit's static methods and Server.print use the latest one.
     */
    private Server server;

    /** Starts with config.yml set to config, or with the default one written when config is null. */
    private void start(String config) throws Exception {
        Path file = folder.toPath().resolve("plugins/RedStonePvP/config.yml");
        // With null, the plug-in sees no file, or the one an earlier start in this test left.
        if (config != null) {
            Files.createDirectories(file.getParent());
            Files.writeString(file, config);
        }
        server = new Server(folder);
        // plugin.yml and the main classes must already be compiled into this folder.
        server.load(new File("target/classes"));
        run("join Steve");
    }

    /** Plays the lines and returns what they printed, colour codes left out. */
    private String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(server.run(line));
        }
        // Removes § and the character after it, so "§aFlying enabled." compares as "Flying
        // enabled.".
        return out.toString().replaceAll("\u00a7.", "");
    }

    @Test
    void enablingWritesConfigOnceAndEveryCommandAnswers() throws Exception {
        start(null);
        Path file = folder.toPath().resolve("plugins/RedStonePvP/config.yml");
        assertTrue(Files.readString(file).contains("Amount-of-RedStone-to-Gold: 32"));
        for (String command : new String[]{"/redstonepvp", "/spawn", "/fly", "/trash", "/fix"}) {
            // Server.run turns any exception into an error line, so this checks that no command
            // throws.
            assertFalse(run("Steve " + command).contains("error"), command);
        }

        // A hand-written config must survive the next start unchanged, so enabling must not
        // overwrite an existing file.
        Files.writeString(file, "Fix-Command-Cooldown: 1\n");
        start(null);
        assertEquals("Fix-Command-Cooldown: 1\n", Files.readString(file));
    }

    @Test
    void helpListsTheCommandsWithOrWithoutHelp() throws Exception {
        start(null);
        String help = run("Steve /RedStonePvP");
        assertTrue(help.contains("[Steve] RedStonePvP (v-x1.3)\n[Steve] Developer: ExampleDev"));
        assertTrue(help.contains("/Fix all (Repairs all the Items in Player's Inventory.)"));
        // Case is ignored, and no argument prints the same help as HELP.
        assertEquals(help, run("Steve /redstonepvp HELP"));
    }

    @Test
    void setSpawnNeedsPermissionAndCanBeBlocked() throws Exception {
        start(null);
        // Worked example: 10.7 70 -3.2 floors to block 10 70 -4, the spawn expected once setspawn
        // succeeds.
        run("move Steve 10.7 70 -3.2");
        assertTrue(run("Steve /redstonepvp setspawn").contains("You don't have permission"));
        assertTrue(run("look Steve").contains("spawn 0 64 0"));
        run("perm Steve RedStonePvP.setspawn");
        assertTrue(run("Steve /redstonepvp SetSpawn").contains("Spawn location set!"));
        assertTrue(run("look Steve").contains("spawn 10 70 -4"));

        // Permissions are lost on restart, so perm is granted again to show the config switch
        // alone blocks the command.
        start("Enable-SetSpawn-Command: false\n");
        run("perm Steve RedStonePvP.setspawn");
        assertTrue(run("Steve /redstonepvp setspawn").contains("This command is disabled."));
        assertTrue(run("look Steve").contains("spawn 0 64 0"));
    }

    @Test
    void convertOpensTheConverterPricedFromTheConfig() throws Exception {
        // Each icon's lore must quote both configured amounts, the gold icon's in reverse order.
        start("Amount-of-RedStone-to-Gold: 16\nAmount-of-Gold-to-RedStone: 2\n");
        run("Steve /redstonepvp convert");
        String look = run("look Steve");
        assertTrue(look.contains("open Converter, 9 slots"));
        assertTrue(look.contains("slot 3: REDSTONE x1 name RedStone To Gold Converter (Left-Click)"
                + " lore [Conversion rate: x16 REDSTONE ---> x2 GOLD]"));
        assertTrue(look.contains("slot 5: GOLD_INGOT x1 name Gold To RedStone Converter (Left-Click)"
                + " lore [Conversion rate: x2 GOLD ---> x16 REDSTONE]"));
    }

    @Test
    void converterTradesOnItsIconsAndLetsNothingMove() throws Exception {
        start(null);
        // With an empty inventory the trade fails and, by default, closes the Converter.
        assertTrue(run("Steve /redstonepvp convert", "click Steve 3").contains("You don't have enough items to convert!"));
        assertFalse(run("look Steve").contains("open"));
        run("give Steve REDSTONE 40", "Steve /redstonepvp convert", "click Steve 3");
        // Worked example: 40 redstone minus the default 32 leaves 8 in slot 0, and one gold ingot
        // takes slot 1.
        assertTrue(run("look Steve").contains("slot 0: REDSTONE x8\n  slot 1: GOLD_INGOT x1\nspawn"));
        // The gold icon trades back 32 redstone (8 + 32 = 40); clicking Converter slot 0 must be
        // cancelled, so the pane stays.
        run("click Steve 5", "click Steve 0");
        assertTrue(run("look Steve").contains("flying false\n  slot 0: REDSTONE x40\nspawn 0 64 0\nopen Converter, 9 slots\n  slot 0: BLACK"));

        start("Close-Inventory-On-Insufficient-Funds: false\n");
        assertTrue(run("Steve /redstonepvp convert", "click Steve 5").contains("You don't have enough items to convert!"));
        assertTrue(run("look Steve").contains("open Converter"));
    }

    @Test
    void hitsDropRedstoneAtTheVictimAndShowTheAttackerDust() throws Exception {
        start(null);
        run("join Alex", "move Steve 3 64 0");
        // Alex sees 10 particles at Steve's eye height (64 + 1.62 = 65.62), and one redstone drops
        // at Steve's feet.
        assertEquals("[Alex] particle BLOCK_DUST x10 at 3 65.62 0\n[world] dropped REDSTONE x1 at 3 64 0\n", run("hit Alex Steve"));
        assertEquals("", run("hit Alex Steve cancelled"));
        // The attacker's permission raises the default drop from 1 to 2.
        run("perm Alex RedStonePvP.prioritydroprate");
        assertTrue(run("hit Alex Steve").endsWith("dropped REDSTONE x2 at 3 64 0\n"));

        start("Spawn-RedStone-Particles-On-Hit: false\nRedStoneDropRate: 3\n");
        // The new Server has no Alex until he rejoins; with particles off, only the 3 dropped
        // redstone print.
        run("join Alex");
        assertEquals("[world] dropped REDSTONE x3 at 0 64 0\n", run("hit Alex Steve"));
    }

    @Test
    void respawnFillsEmptySlotsWithTheKitAtSpawn() throws Exception {
        start(null);
        run("join Alex", "give Steve REDSTONE 1", "move Steve 9 64 9", "respawn Steve", "respawn Alex");
        // The kit fills only empty slots: redstone keeps slot 0, and slot 1 still gets the fishing
        // rod.
        assertTrue(run("look Steve").matches("Steve at 0 64 0,.*\n  slot 0: REDSTONE x1\n  slot 1: FISHING_ROD(?s).*"));
        assertTrue(run("look Alex").contains("flying false\n  slot 0: DIAMOND_SWORD x1\n  slot 1: FISHING_ROD x1\n"
                + "  slot 2: GOLDEN_APPLE x64\n  slot 3: BOW x1\n  slot 4: ARROW x64\n  boots: DIAMOND_BOOTS x1\n"
                + "  leggings: DIAMOND_LEGGINGS x1\n  chestplate: DIAMOND_CHESTPLATE x1\n  helmet: DIAMOND_HELMET x1\nspawn"));

        start("Set-Default-Kit-On-Respawn: false\n");
        run("respawn Steve");
        // With the kit off the inventory stays empty, so the status line runs straight into spawn.
        assertTrue(run("look Steve").contains("flying false\nspawn"));
    }

    @Test
    void tabCompletesOnlyTheFirstArgument() throws Exception {
        start(null);
        // A trailing space makes an empty first argument, listing all three subcommands; later
        // arguments get nothing, and /fix completes a to all.
        assertEquals("[Steve] tab: Help, SetSpawn, Convert\n", run("tab Steve /redstonepvp "));
        assertEquals("[Steve] tab: \n", run("tab Steve /RedStonePvP help "));
        assertEquals("[Steve] tab: all\n", run("tab Steve /fix a"));
    }

    @Test
    void spawnTeleportsToTheWorldSpawn() throws Exception {
        start(null);
        run("move Steve 50 64 50", "Steve /spawn");
        assertTrue(run("look Steve").startsWith("Steve at 0 64 0,"));
    }

    @Test
    void flyTogglesFlightWithPermission() throws Exception {
        start(null);
        assertTrue(run("Steve /fly").contains("You don't have permission"));
        assertTrue(run("look Steve").contains("allowFlight false, flying false"));
        run("perm Steve RedStonePvP.fly");
        assertTrue(run("Steve /fly").contains("Flying enabled."));
        assertTrue(run("look Steve").contains("allowFlight true, flying true"));
        // The second /fly turns both flags off again.
        assertTrue(run("Steve /fly", "look Steve").contains("Flying disabled.\nSteve at 0 64 0, ADVENTURE, health 20.0, allowFlight false, flying false"));
    }

    @Test
    void trashTakesClickedItemsAndLosesThemOnClose() throws Exception {
        start(null);
        // Raw slot 27 is player slot 0, just past the 27-slot Trash, so the click moves the 5
        // redstone into Trash slot 0.
        run("give Steve REDSTONE 5", "Steve /trash", "click Steve 27");
        assertTrue(run("look Steve").contains("flying false\nspawn 0 64 0\nopen Trash, 27 slots\n  slot 0: REDSTONE x5\n"));
        run("close Steve", "Steve /trash");
        // Reopening gives a new empty Trash, so the redstone is gone from both inventories.
        assertTrue(run("look Steve").endsWith("flying false\nspawn 0 64 0\nopen Trash, 27 slots\n"));
    }

    @Test
    void fixRepairsThenWaitsForItsCooldown() throws Exception {
        start(null);
        run("give Steve DIAMOND_SWORD 1 100", "give Steve DIAMOND_HELMET 1 50");
        assertTrue(run("Steve /fix", "Steve /fix all").contains("You don't have permission"));
        run("perm Steve RedStonePvP.fix");
        assertTrue(run("Steve /fix").contains("Repaired!"));
        assertTrue(run("Steve /fix").matches("(?s).*You must wait (4|5) Minute\\(s\\) before using this Command again!\n"));
        // Plain /fix repaired the slot 0 sword but left the helmet at damage 50.
        assertTrue(run("look Steve").contains("slot 0: DIAMOND_SWORD x1\n  slot 1: DIAMOND_HELMET x1 damage 50\n"));

        run("give Steve DIAMOND_SWORD 1 100", "perm Steve RedStonePvP.fixall");
        // /fix all has its own cooldown: it runs after /fix, clears all damage, then waits 9 or 10
        // minutes.
        assertTrue(run("Steve /fix all").contains("Repaired!"));
        assertFalse(run("look Steve").contains("damage"));
        assertTrue(run("Steve /fix all").matches("(?s).*You must wait (9|10) Minute\\(s\\).*"));

        start(null);
        // After a restart, /fix on an empty inventory must not stop a later /fix repairing the
        // bow.
        run("perm Steve RedStonePvP.fix", "Steve /fix", "give Steve BOW 1 9");
        assertTrue(run("Steve /fix").contains("Repaired!"));
    }

    @Test
    void joinSendsToSpawnInAdventureAndHidesNamespacedCommands() throws Exception {
        start(null);
        assertTrue(run("look Steve").startsWith("Steve at 0 64 0, ADVENTURE, health 20.0"));
        run("move Steve 5 70 5");
        // Rejoining from 5 70 5 returns Steve to spawn, and the plug-in must drop the namespaced
        // labels the Server offers.
        String join = run("join Steve");
        assertTrue(join.contains("commands: redstonepvp, spawn, fly, trash, fix\n"));
        assertFalse(join.contains(":fix"));
        assertTrue(run("look Steve").startsWith("Steve at 0 64 0,"));

        // Steve then keeps the Player default, SURVIVAL.
        start("Set-Player-GameMode-to-Adventure: false\n");
        assertTrue(run("look Steve").contains("SURVIVAL"));
    }
}
