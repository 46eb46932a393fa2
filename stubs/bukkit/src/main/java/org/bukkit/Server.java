/* Stand-in for the Bukkit API, which no registry reached here serves: only the members this project calls. */
package org.bukkit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.plugin.PluginManager;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    private final Map<String, World> worlds = new ConcurrentHashMap<>();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** A world comes to be when it is first named. */
    public World getWorld(String name) {
        // Bukkit gives null for an unknown name.
        return worlds.computeIfAbsent(name, World::new);
    }
}
