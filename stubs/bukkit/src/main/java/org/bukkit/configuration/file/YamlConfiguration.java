/* Stand-in for the Bukkit API, which no registry reached here serves: only the members this project calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

/** Values in nested sections: the path "a.b" is the key b in the section a. */
public class YamlConfiguration {

    private Map<String, Object> root = new LinkedHashMap<>();

    private final Map<String, Object> defaults = new LinkedHashMap<>();

    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    private static Yaml yaml() {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(dumperOptions);
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException e) {
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException, InvalidConfigurationException {
        Object loaded;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            loaded = yaml().load(reader);
        } catch (YAMLException e) {
            throw new InvalidConfigurationException("Invalid YAML in " + file, e);
        }
        if(loaded != null && !(loaded instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a section in " + file, null);
        }
        root = loaded == null ? new LinkedHashMap<>() : (Map<String, Object>) loaded;
    }

    public void save(File file) throws IOException {
        if(options.copyDefaults) {
            defaults.forEach((path, value) -> {
                if(!contains(path)) set(path, value);
            });
        }
        String header = options.header == null ? "" : options.header.lines().map(line -> "# " + line + "\n").collect(Collectors.joining());
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), header + (root.isEmpty() ? "" : yaml().dump(root)), StandardCharsets.UTF_8);
    }

    public YamlConfigurationOptions options() {
        return options;
    }

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    /**
     * deep is ignored and only top-level keys come back, unlike Bukkit, where true also lists
     * every nested path.
     */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(root.keySet());
    }

    @SuppressWarnings("unchecked")
    private Object get(String path) {
        Object value = root;
        for(String key : path.split("\\.")) {
            if(!(value instanceof Map)) return null;
            value = ((Map<String, Object>) value).get(key);
        }
        return value;
    }

    /** A null value removes the path; sections on the way are made as needed. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = root;
        for(int i = 0; i < keys.length - 1; i++) {
            Object child = section.get(keys[i]);
            if(!(child instanceof Map)) {
                if(value == null) return;
                child = new LinkedHashMap<String, Object>();
                section.put(keys[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if(value == null) {
            section.remove(keys[keys.length - 1]);
        }else {
            section.put(keys[keys.length - 1], value);
        }
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public boolean isSet(String path) {
        return contains(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path, int def) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        if(value instanceof List) {
            ((List<?>) value).forEach(item -> {
                if(item != null) list.add(item.toString());
            });
        }
        return list;
    }
}
