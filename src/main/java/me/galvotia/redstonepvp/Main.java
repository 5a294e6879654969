/*
 * Starts the plugin: sets up the config, then binds each command to its executor and registers the
 * event listeners.
 */
package me.galvotia.redstonepvp;

import me.galvotia.redstonepvp.CommandsAndMechanics.CommandsAndMechanics;
import me.galvotia.redstonepvp.CommandsAndMechanics.FixCommand;
import me.galvotia.redstonepvp.CommandsAndMechanics.FlyCommand;
import me.galvotia.redstonepvp.CommandsAndMechanics.SpawnCommand;
import me.galvotia.redstonepvp.CommandsAndMechanics.TrashCommand;
import me.galvotia.redstonepvp.Managers.ConfigManager;
import me.galvotia.redstonepvp.Managers.RedStoneDropManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        System.out.println("RedStonePvP-x1.3 Enabled Successfully!");
        // The config must be ready first, because FixCommand reads its cooldown minutes in its
        // constructor.
        ConfigManager.setupConfig(this);

        //Commands
        getCommand("Spawn").setExecutor(new SpawnCommand(this));
        getCommand("fly").setExecutor(new FlyCommand(this));
        getCommand("Trash").setExecutor(new TrashCommand(this));
        getCommand("fix").setExecutor(new FixCommand(this));
        // A separate FixCommand serves tab completion, and its cooldown caches stay empty because
        // only the executor's are used.
        getCommand("fix").setTabCompleter(new FixCommand(this));
        getCommand("RedStonePvP").setExecutor(new CommandsAndMechanics(this));
        getCommand("RedStonePvP").setTabCompleter(new CommandsAndMechanics(this));

        //Events
        Bukkit.getPluginManager().registerEvents(new ConfigManager(), this);
        // A third CommandsAndMechanics instance handles events; the instances share nothing but
        // the plugin config.
        Bukkit.getPluginManager().registerEvents(new CommandsAndMechanics(this), this);
        Bukkit.getPluginManager().registerEvents(new RedStoneDropManager(this), this);
    }
}
