// Stand-in for a Bukkit server: a plug-in's main class, with its data folder, config and commands.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
    private File configFile;
    private URLClassLoader loader;
    private Map<String, Command> commands;
    private FileConfiguration config;

    public final void init(File dataFolder, URLClassLoader loader, Map<String, Command> commands) {
        this.configFile = new File(dataFolder, "config.yml");
        this.loader = loader;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public Command getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /** Loads the data folder's config.yml when it exists, with the jar's config.yml as defaults. */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream defaults = loader.findResource("config.yml").openStream()) {
                Object values = null;
                if (configFile.exists()) {
                    try (InputStream in = new FileInputStream(configFile)) {
                        values = new Yaml().load(in);
                    }
                }
                config = new FileConfiguration(values, new Yaml().load(defaults));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    /** Writes the jar's config.yml only when the data folder has none. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream defaults = loader.findResource("config.yml").openStream()) {
                configFile.getParentFile().mkdirs();
                Files.copy(defaults, configFile.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
