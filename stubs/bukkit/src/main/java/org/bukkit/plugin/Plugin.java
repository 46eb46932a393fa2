/* Stand-in for the Bukkit API, which no registry reached here serves: only the members this project calls. */
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    File getDataFolder();

    boolean isEnabled();
}
