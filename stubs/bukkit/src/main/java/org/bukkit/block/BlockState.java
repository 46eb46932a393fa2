/* Stand-in for the Bukkit API, which no registry reached here serves: only the members this project calls. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

/** A snapshot of a block: changing it leaves the world as it is until update. */
public class BlockState {

    private final Block block;

    private Material type;

    public BlockState(Block block) {
        this.block = block;
        this.type = block.getType();
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
    }

    public Location getLocation() {
        return block.getLocation();
    }

    /**
     * Force is ignored; Bukkit needs it to change the type.
     */
    public boolean update(boolean force) {
        block.setType(type);
        return true;
    }
}
