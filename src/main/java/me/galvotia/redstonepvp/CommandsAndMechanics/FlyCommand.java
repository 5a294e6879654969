/*
 * Toggles flight. A player with RedStonePvP.fly gets allow-flight and flying both set to the
 * opposite of the current allow-flight, and is told the new state in green. A player without it
 * gets the config's Messages.PermissionErrorMessage with & codes translated, and non-player
 * senders get nothing.
 */
package me.galvotia.redstonepvp.CommandsAndMechanics;

import me.galvotia.redstonepvp.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Handles /fly: turns flight on or off for players with the RedStonePvP.fly permission.
 */
public class FlyCommand implements CommandExecutor {
    private Main plugin;

    public FlyCommand(Main plugin) {
        this.plugin = plugin;
    }

    //Command
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            if (p.hasPermission("RedStonePvP.fly")) {
                boolean fly = !p.getAllowFlight();
                // Allow-flight goes first because Bukkit refuses to set flying while flight is
                // disallowed.
                p.setAllowFlight(fly);
                p.setFlying(fly);
                p.sendMessage(ChatColor.GREEN + "Flying " + (fly ? "enabled" : "disabled") + ".");
            } else {
                //no permission message
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.PermissionErrorMessage")));
            }
        }
        return true;
    }
}
