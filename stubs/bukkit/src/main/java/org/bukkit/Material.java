/* Stand-in for the Bukkit API, which no registry reached here serves: only the members this project calls. */
package org.bukkit;

public enum Material {
    /**
     * Only these four: valueOf of any other name throws here, unlike Bukkit.
     */
    AIR, LAVA, SPONGE, WET_SPONGE
}
