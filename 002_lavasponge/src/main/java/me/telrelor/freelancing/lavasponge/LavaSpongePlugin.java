/*
 * Lets a placed sponge clear nearby lava. onEnable creates one SpongeHandler, fills it from
 * config.yml in the plugin data folder, and only then registers it for events, so the settings are
 * in place before the first placement is handled. Config values reach the handler only through the
 * onLoad hook of an anonymous YAMLConfig. A missing or stale version rewrites the file with
 * defaults instead of applying it.
 */
package me.telrelor.freelancing.lavasponge;

import java.util.ArrayList;
import java.util.Arrays;

import me.telrelor.freelancing.lavasponge.listeners.SpongeHandler;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class LavaSpongePlugin extends JavaPlugin {

    /**
     * The file's version value must equal this (case ignored) for its settings to be applied;
     * changing it makes every existing file be reset on the next start.
     */
    private static String configVersion = "0.0.6";

    public static LavaSpongePlugin instance;

    public void onEnable() {
        instance = this;
        new Metrics(this, 557);
        SpongeHandler spongeHandler = new SpongeHandler();
        // The folder must exist first because YAMLConfig creates config.yml inside it with
        // createNewFile, which throws an IOException when the parent directory is missing.
        if(!getDataFolder().exists()) {
            getDataFolder().mkdirs();
        }
        // Load the config;
        loadConfig(spongeHandler);
        getServer().getPluginManager().registerEvents(spongeHandler, this);
    }

    public void loadDefaultConfig(YAMLConfig yamlConfig) {
        // Setting each top-level key to null removes it, so keys from an older layout do not
        // survive the reset.
        yamlConfig.getKeys(false).forEach(key -> yamlConfig.set(key, null));
        yamlConfig.set("version", configVersion);
        yamlConfig.set("radius", 2);
        yamlConfig.set("spongeType.wet", false);
        yamlConfig.set("spongeType.dry", true);
        yamlConfig.set("absorb.dryIfWet", false);
        yamlConfig.set("absorb.wetIfDry", true);
        yamlConfig.set("absorb.disapear", false);
        yamlConfig.set("world.enable-worlds", false);
        yamlConfig.set("world.worlds", new ArrayList<String>(Arrays.asList("world")));
        yamlConfig.save();
    }

    public void loadConfig(SpongeHandler spongeHandler) {
        // The constructor loads at once. On a first run or a reset only the defaults are written,
        // and the handler keeps its own field initial values.
        new YAMLConfig(getDataFolder(), "config") {
            @Override
            public void onFirstLoad() {
                loadDefaultConfig(this);
            }

            @Override
            public void onLoad() {
                // A missing or outdated version resets the config to its defaults.
                if(contains("version")) {
                    if(getString("version").equalsIgnoreCase(configVersion)) {
                        spongeHandler.setCheckRadius(getInt("radius", 2)); // The radius of the check;
                        spongeHandler.setWet(getBoolean("spongeType.wet",  false));
                        spongeHandler.setDry(getBoolean("spongeType.dry",  true));
                        spongeHandler.setMakeDryIfWet(getBoolean("absorb.dryIfWet",  false));
                        spongeHandler.setMakeWetIfDry(getBoolean("absorb.wetIfDry",  true));
                        spongeHandler.setDisapear(getBoolean("absorb.disapear",  false));
                        spongeHandler.setEnableWorlds(getBoolean("world.enable-worlds",  false));
                        spongeHandler.setWorlds(getStringList("world.worlds"));
                    }else {
                        loadDefaultConfig(this);
                    }
                }else {
                    loadDefaultConfig(this);
                }
            }
        };
    }
}
