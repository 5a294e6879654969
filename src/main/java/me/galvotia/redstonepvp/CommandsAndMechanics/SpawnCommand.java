/*
 * Teleports a player who runs /spawn to the spawn location of the world they are in, the point
 * /redstonepvp setspawn moves; other senders are ignored, and true is returned either way so no
 * usage text is sent.
 */
package me.galvotia.redstonepvp.CommandsAndMechanics;

import me.galvotia.redstonepvp.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Handles /spawn: teleports the player to the spawn of the world they stand in.
 */
public class SpawnCommand implements CommandExecutor {
    private Main plugin;

    public SpawnCommand(Main plugin) {
        this.plugin = plugin;
    }

    //Command
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            p.teleport(p.getWorld().getSpawnLocation());
        }
        return true;
    }
}
