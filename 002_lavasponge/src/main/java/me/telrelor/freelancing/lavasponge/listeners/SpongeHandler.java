/*
 * Reacts to a sponge being placed by removing lava in a cube around it. Other plugins can cancel
 * or change the removal through LavaSpongeAbsorbEvent, and the sponge can then be removed or
 * converted. Settings arrive through setters during config load; until then the field initial
 * values apply.
 */
package me.telrelor.freelancing.lavasponge.listeners;

import java.util.ArrayList;
import java.util.List;

import me.telrelor.freelancing.lavasponge.event.LavaSpongeAbsorbEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class SpongeHandler implements Listener {

    /**
     * Half the cube's edge. With radius 2, x, y and z each run from -2 to +2, which is 5*5*5 = 125
     * blocks including the sponge itself. With 0 only the sponge is scanned, so nothing is
     * absorbed, and a negative value runs no loop iterations.
     */
    private int checkRadius = 2;

    private boolean wet;

    private boolean dry = true;

    private boolean makeWetIfDry = true;

    private boolean makeDryIfWet;

    private boolean disapear;

    private boolean enableWorlds;

    /**
     * Compared against lowercased world names, so entries must be lowercase to match; it is read
     * only while enableWorlds is true.
     */
    private List<String> worlds;

    public void setWorlds(List<String> worlds) {
        this.worlds = worlds;
        // An empty list turns filtering off. The plugin calls setEnableWorlds before this, so an
        // empty list overrides the configured flag.
        if(worlds.isEmpty()) {
            enableWorlds = false;
        }
    }

    @EventHandler
    public void onSpongePlace(BlockPlaceEvent e) {
        if(!e.isCancelled()) {
            Material mat = e.getBlock().getType();
            // The dry and wet flags choose which sponge material triggers absorption.
            if((dry && mat == Material.SPONGE) || (wet && mat == Material.WET_SPONGE)) {

                if(enableWorlds && !worlds.contains(e.getBlock().getWorld().getName().toLowerCase())) {
                    return;
                }

                Location location = e.getBlock().getLocation();
                List<BlockState> blocks = new ArrayList<>();
                for(int x = (location.getBlockX() - checkRadius); x <= (location.getBlockX() + checkRadius); x++) {
                    for(int y = (location.getBlockY() - checkRadius); y <= (location.getBlockY() + checkRadius); y++) {
                        for(int z = (location.getBlockZ() - checkRadius); z <= (location.getBlockZ() + checkRadius); z++) {
                            Location loc = new Location(location.getWorld(), x, y, z);
                            Block block = loc.getBlock();
                            if(block.getType() == Material.LAVA) {
                                // States are only collected here, so the world is not changed
                                // until the event outcome is known.
                                blocks.add(block.getState());
                            }
                        }
                    }
                }

                if(blocks.isEmpty()) {
                    return;
                }

                // This changes only the BlockState copies; listeners receive them already set to
                // AIR.
                blocks.forEach(block -> block.setType(Material.AIR));

                LavaSpongeAbsorbEvent lavaSpongeAbsorbEvent = new LavaSpongeAbsorbEvent(e.getBlock(), blocks);
                Bukkit.getPluginManager().callEvent(lavaSpongeAbsorbEvent);

                // If the event is cancelled or its block list is empty, no lava is removed and the
                // sponge stays as placed.
                if(lavaSpongeAbsorbEvent.getBlocks().isEmpty() || lavaSpongeAbsorbEvent.isCancelled()) {
                    return;
                }

                // Each state left in the event's list is written back to the world, forced so the
                // change to AIR applies.
                lavaSpongeAbsorbEvent.getBlocks().forEach(block -> block.update(true));

                // At most one sponge change applies, in this order: disappearing wins over the wet
                // and dry conversions.
                if(disapear) {
                    e.getBlock().setType(Material.AIR);
                    return;
                }

                if(makeWetIfDry && mat == Material.SPONGE) {
                    e.getBlock().setType(Material.WET_SPONGE);
                    return;
                }

                if(makeDryIfWet && mat == Material.WET_SPONGE) {
                    e.getBlock().setType(Material.SPONGE);
                    return;
                }
            }
        }
    }

    public int getCheckRadius() {
        return checkRadius;
    }

    public void setCheckRadius(int checkRadius) {
        this.checkRadius = checkRadius;
    }

    public boolean isWet() {
        return wet;
    }

    public boolean isDry() {
        return dry;
    }

    public boolean isMakeWetIfDry() {
        return makeWetIfDry;
    }

    public boolean isMakeDryIfWet() {
        return makeDryIfWet;
    }

    public boolean isDisapear() {
        return disapear;
    }

    public boolean isEnableWorlds() {
        return enableWorlds;
    }

    public void setWet(boolean wet) {
        this.wet = wet;
    }

    public void setDry(boolean dry) {
        this.dry = dry;
    }

    public void setMakeWetIfDry(boolean makeWetIfDry) {
        this.makeWetIfDry = makeWetIfDry;
    }

    public void setMakeDryIfWet(boolean makeDryIfWet) {
        this.makeDryIfWet = makeDryIfWet;
    }

    public void setDisapear(boolean disapear) {
        this.disapear = disapear;
    }

    public void setEnableWorlds(boolean enableWorlds) {
        this.enableWorlds = enableWorlds;
    }
}
