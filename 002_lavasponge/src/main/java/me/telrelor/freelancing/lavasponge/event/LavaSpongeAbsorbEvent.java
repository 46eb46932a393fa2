package me.telrelor.freelancing.lavasponge.event;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockEvent;

/**
 * Fired when a placed sponge is about to absorb the lava around it; getBlock() is the sponge.
 */
public class LavaSpongeAbsorbEvent extends BlockEvent implements Cancellable {

    /**
     * One list is shared by every instance, as Bukkit expects of each event class through
     * getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();

    private final List<BlockState> blocks;

    private boolean cancelled;

    public LavaSpongeAbsorbEvent(Block sponge, List<BlockState> blocks) {
        super(sponge);
        // The list is kept, not copied, so entries a listener removes are also gone for the code
        // that fired the event.
        this.blocks = blocks;
    }

    /**
     * The lava blocks as they will be written, already set to air; a listener may take some out.
     */
    public List<BlockState> getBlocks() {
        return blocks;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
