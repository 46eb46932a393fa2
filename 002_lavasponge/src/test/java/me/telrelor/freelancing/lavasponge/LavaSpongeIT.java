package me.telrelor.freelancing.lavasponge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.bukkit.Material.AIR;
import static org.bukkit.Material.LAVA;
import static org.bukkit.Material.SPONGE;
import static org.bukkit.Material.WET_SPONGE;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.telrelor.freelancing.lavasponge.event.LavaSpongeAbsorbEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import standin.bukkit.StandInServer;

/**
 * Starts the stand-in server on a folder whose plugins/ holds the packaged plug-in jar, and places
 * blocks through its console as a player would.
 */
class LavaSpongeIT {

    /**
     * The expected config as SnakeYAML parses it; comparing maps ignores key order, layout and
     * comments in the file.
     */
    private static final Map<String, Object> DEFAULTS = Map.of("version", "0.0.6", "radius", 2,
            "spongeType", Map.of("wet", false, "dry", true),
            "absorb", Map.of("dryIfWet", false, "wetIfDry", true, "disapear", false),
            "world", Map.of("enable-worlds", false, "worlds", List.of("world")));

    @TempDir
    Path dir;

    private StandInServer start(String... lines) throws Exception {
        Files.createDirectories(dir.resolve("plugins"));
        Files.copy(Path.of(System.getProperty("plugin.jar")), dir.resolve("plugins/LavaSponge.jar"), StandardCopyOption.REPLACE_EXISTING);
        // The constructor loads and enables every jar in plugins/ before returning, so the plug-in
        // has read or written its config before any console line runs.
        StandInServer server = new StandInServer(dir.toFile());
        // Lines run in order, so lava set before a place is already there when the sponge's event
        // fires.
        for(String line : lines) {
            server.console(line);
        }
        return server;
    }

    private Path config() {
        return dir.resolve("plugins/LavaSponge/config.yml");
    }

    private void edit(String from, String to) throws Exception {
        // A plain text replace: if from is not found, the file is rewritten unchanged, so edits
        // depend on the exact text of the default file.
        Files.writeString(config(), Files.readString(config()).replace(from, to));
    }

    /**
     * getWorld creates a world on first use, so asking about a world nothing touched gives AIR
     * rather than failing.
     */
    private static Material at(StandInServer server, String world, int x, int y, int z) {
        return server.getWorld(world).getBlockAt(x, y, z).getType();
    }

    @Test
    void configIsWrittenOnTheFirstStartAndResetWhenItsVersionIsNotThis() throws Exception {
        start();
        assertTrue(Files.isRegularFile(dir.resolve("plugins/bStats/config.yml")));
        assertEquals(DEFAULTS, new Yaml().load(Files.readString(config())));
        // A version that differs from the plug-in's, and below, a missing version, both make the
        // next start rewrite the defaults.
        Files.writeString(config(), "version: 0.0.5\nradius: 1\n");
        start();
        assertEquals(DEFAULTS, new Yaml().load(Files.readString(config())));
        Files.writeString(config(), "radius: 1\n");
        start();
        assertEquals(DEFAULTS, new Yaml().load(Files.readString(config())));
    }

    @Test
    void spongeOnANewInstallEmptiesTheLavaWithinTwoBlocks() throws Exception {
        // With radius 2 around (0,64,0), the corner (2,66,-2) is cleared because each axis is
        // within 2, so the range is a cube. (3,64,0) is one block outside and stays. The sponge at
        // x=10 has no lava near it and stays dry.
        StandInServer server = start("set world 2 66 -2 LAVA", "set world -1 64 1 LAVA", "set world 3 64 0 LAVA",
                "place world 0 64 0 SPONGE", "place world 10 64 0 SPONGE");
        assertEquals(AIR, at(server, "world", 2, 66, -2));
        assertEquals(AIR, at(server, "world", -1, 64, 1));
        assertEquals(LAVA, at(server, "world", 3, 64, 0));
        assertEquals(WET_SPONGE, at(server, "world", 0, 64, 0));
        assertEquals(SPONGE, at(server, "world", 10, 64, 0));
    }

    @Test
    void settingsFromConfigAreApplied() throws Exception {
        start();
        edit("radius: 2", "radius: 1");
        edit("wet: false", "wet: true");
        edit("dryIfWet: false", "dryIfWet: true");
        edit("enable-worlds: false", "enable-worlds: true");
        StandInServer server = start("set world 1 64 0 LAVA", "set world 2 64 0 LAVA", "place world 0 64 0 SPONGE",
                "set world 21 64 0 LAVA", "place world 20 64 0 WET_SPONGE",
                "set nether 1 64 0 LAVA", "place nether 0 64 0 SPONGE");
        assertEquals(AIR, at(server, "world", 1, 64, 0));
        assertEquals(LAVA, at(server, "world", 2, 64, 0));
        assertEquals(WET_SPONGE, at(server, "world", 0, 64, 0));
        assertEquals(AIR, at(server, "world", 21, 64, 0));
        assertEquals(SPONGE, at(server, "world", 20, 64, 0));
        assertEquals(LAVA, at(server, "nether", 1, 64, 0));
        assertEquals(SPONGE, at(server, "nether", 0, 64, 0));

        // The edit goes to the file after the last start, and the new server reads it, so the
        // sponge vanishes after absorbing.
        edit("disapear: false", "disapear: true");
        server = start("set world 1 64 0 LAVA", "place world 0 64 0 SPONGE");
        assertEquals(AIR, at(server, "world", 1, 64, 0));
        assertEquals(AIR, at(server, "world", 0, 64, 0));
    }

    class AbsorbListener implements Listener {

        Consumer<LavaSpongeAbsorbEvent> action = event -> {};

        LavaSpongeAbsorbEvent seen;

        @EventHandler
        public void onAbsorb(LavaSpongeAbsorbEvent event) {
            seen = event;
            action.accept(event);
        }
    }

    @Test
    void absorbEventShowsTheBlocksAndMayCancelOrSpareThem() throws Exception {
        StandInServer server = start();
        AbsorbListener listener = new AbsorbListener();
        // Registered after start, so it sees only the places made below.
        Bukkit.getPluginManager().registerEvents(listener, LavaSpongePlugin.instance);

        server.console("set world 1 64 0 LAVA");
        server.console("set world -1 64 0 LAVA");
        server.console("place world 0 64 0 SPONGE");
        Location sponge = listener.seen.getBlock().getLocation();
        assertEquals(List.of(0, 64, 0), List.of(sponge.getBlockX(), sponge.getBlockY(), sponge.getBlockZ()));
        // Lava on both sides of the sponge gives two states, already set to AIR before being
        // written.
        assertEquals(2, listener.seen.getBlocks().size());
        listener.seen.getBlocks().forEach(block -> assertEquals(AIR, block.getType()));
        assertEquals(AIR, at(server, "world", 1, 64, 0));

        // A cancelled event leaves both the lava and the dry sponge as they were.
        listener.action = event -> event.setCancelled(true);
        server.console("set world 11 64 0 LAVA");
        server.console("place world 10 64 0 SPONGE");
        assertEquals(LAVA, at(server, "world", 11, 64, 0));
        assertEquals(SPONGE, at(server, "world", 10, 64, 0));

        // An emptied list writes nothing, and the sponge also stays dry.
        listener.action = event -> event.getBlocks().clear();
        server.console("set world 21 64 0 LAVA");
        server.console("place world 20 64 0 SPONGE");
        assertEquals(LAVA, at(server, "world", 21, 64, 0));
        assertEquals(SPONGE, at(server, "world", 20, 64, 0));

        // Only the block at x=31 is spared; the one at x=29 is still cleared, and the sponge gets
        // wet.
        listener.action = event -> event.getBlocks().removeIf(block -> block.getLocation().getBlockX() > 30);
        server.console("set world 29 64 0 LAVA");
        server.console("set world 31 64 0 LAVA");
        server.console("place world 30 64 0 SPONGE");
        assertEquals(AIR, at(server, "world", 29, 64, 0));
        assertEquals(LAVA, at(server, "world", 31, 64, 0));
        assertEquals(WET_SPONGE, at(server, "world", 30, 64, 0));
    }
}
