/* Stand-in for the Bukkit API, which no registry reached here serves: only the members this project calls. */
package org.bukkit;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.block.Block;

/** Keeps one material per block position; AIR where nothing was put. */
public class World {

    private final String name;

    private final Map<List<Integer>, Material> blocks = new ConcurrentHashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getType(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    public void setType(int x, int y, int z, Material type) {
        if(type == Material.AIR) {
            blocks.remove(List.of(x, y, z));
        }else {
            blocks.put(List.of(x, y, z), type);
        }
    }
}
