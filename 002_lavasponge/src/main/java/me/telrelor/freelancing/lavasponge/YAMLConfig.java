/*
 * Binds a Bukkit YamlConfiguration to one .yml file in a given folder and loads it at
 * construction. It calls onFirstLoad when the file had to be created, or onLoad after parsing an
 * existing file; subclasses override these hooks.
 */
package me.telrelor.freelancing.lavasponge;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class YAMLConfig extends YamlConfiguration {

    public File file;

    public YAMLConfig(File dataFolder, String name) {
        this.file = new File(dataFolder, name + ".yml");
        load();
    }

    /**
     * Read and parse failures are printed, and on error neither hook runs.
     */
    public void load() {
        try {
            if(!file.exists()) {
                // The new file is empty and is not parsed, so onFirstLoad has to write any content
                // itself.
                file.createNewFile();
                onFirstLoad();
            }else {
                load(file);
                onLoad();
            }
        } catch (IOException|InvalidConfigurationException e) {
            e.printStackTrace();
        }
    }

    public void onLoad() {

    }

    public void onFirstLoad() {

    }

    public void save() {
        try {
            save(file);
        } catch (IOException e) {

        }
    }

    public File getFile() {
        return file;
    }
}
