/*
 * Keeps the plugin's configuration in a static field and writes the bundled default config file if
 * none exists yet.
 */
package me.galvotia.redstonepvp.Managers;

import me.galvotia.redstonepvp.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;

public class ConfigManager implements Listener {

    private static FileConfiguration config;

    public static void setupConfig(Main plugin) {

        config = plugin.getConfig();

        plugin.saveDefaultConfig();

    }

}
