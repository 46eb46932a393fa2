/*
 * Stand-in for a Spigot server, which no registry reached here serves. It is not the server: no
 * player connects to it. It loads the jars in plugins/ as Spigot does and keeps worlds of blocks, and
 * its console (standard input) lets you act as a player:
 *   set|place <world> <x> <y> <z> <material>, get <world> <x> <y> <z>
 */
package standin.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer extends Server {

    /** Loads and enables every plug-in jar in the folder's plugins/. */
    public StandInServer(File folder) throws Exception {
        Bukkit.setServer(this);
        File plugins = new File(folder, "plugins");
        File[] jars = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
        // Jars are enabled in listing order, with no onLoad and no dependency sorting, unlike
        // Spigot.
        for(File jar : jars == null ? new File[0] : jars) {
            Map<String, Object> description;
            try (JarFile jarFile = new JarFile(jar)) {
                // A jar without plugin.yml throws here; Spigot logs it and skips it.
                description = new Yaml().load(jarFile.getInputStream(jarFile.getEntry("plugin.yml")));
            }
            ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
            plugin.enable(this, new File(plugins, (String) description.get("name")));
            System.out.println("Enabled " + description.get("name"));
        }
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(new File("."));
        System.out.println("Server ready");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null;) {
            server.console(line.trim());
        }
    }

    public void console(String line) {
        if(line.isEmpty()) return;
        String[] words = line.split("\\s+");
        try {
            Block block = getWorld(words[1]).getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
            if(words[0].equals("get") && words.length == 5) {
                System.out.println(block.getType());
            }else if(words[0].equals("set") && words.length == 6) {
                block.setType(Material.valueOf(words[5].toUpperCase()));
            }else if(words[0].equals("place") && words.length == 6) {
                Material before = block.getType();
                block.setType(Material.valueOf(words[5].toUpperCase()));
                BlockPlaceEvent event = new BlockPlaceEvent(block);
                getPluginManager().callEvent(event);
                if(event.isCancelled()) {
                    block.setType(before);
                }
            }else {
                throw new IllegalArgumentException();
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            System.out.println("Usage: set|place <world> <x> <y> <z> <material>, get <world> <x> <y> <z>");
        }
    }
}
