/*
 * Wraps one YAML file in the plugin's data folder. Construction loads it at once, then passes it
 * to onFirstLoad if the file was just created or to onLoad otherwise. save() writes the in-memory
 * Configuration back to the same file.
 */
package me.telrelor.freelancing.bungee.message;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public abstract class YAMLConfig {

    public File file;
    public Configuration config;

    /**
     * Resolves a name such as "messageFormat" to messageFormat.yml in the data folder, so the
     * plugin instance must already be set.
     */
    public YAMLConfig(final String path) {
        this(new File(BungeeMessage.getInstance().getDataFolder(), path + ".yml"));
    }

    public YAMLConfig(final File file) {
        this.file = file;
        // The hooks run inside the constructor, before the caller has stored the object, so they
        // must use this rather than the caller's field.
        this._load();
    }

    /**
     * A missing file is created empty and handed to onFirstLoad, which fills and saves it; an
     * existing file goes to onLoad instead. Any exception here is printed.
     */
    public void _load() {
        try {
            if (!this.file.exists()) {
                this.file.createNewFile();
                this.load(this.file);
                this.onFirstLoad();
            } else {
                this.load(this.file);
                this.onLoad();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onLoad() {
    }

    public void onFirstLoad() {
    }

    public void load(final File file) {
        try {
            this.config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void save() {
        try {
            ConfigurationProvider.getProvider(YamlConfiguration.class).save(this.config, this.file);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
