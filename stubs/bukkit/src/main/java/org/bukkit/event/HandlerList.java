/* Stand-in for the Bukkit API, which no registry reached here serves: only the members this project calls. */
package org.bukkit.event;

/** Each event class keeps one; the stand-in PluginManager finds handlers by their parameter type instead. */
public class HandlerList {
}
