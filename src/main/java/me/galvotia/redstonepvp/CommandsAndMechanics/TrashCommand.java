package me.galvotia.redstonepvp.CommandsAndMechanics;

import me.galvotia.redstonepvp.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Handles /trash: opens an empty inventory whose items are gone when it closes, since nothing
 * keeps it.
 */
public class TrashCommand implements CommandExecutor {
    private Main plugin;

    public TrashCommand(Main plugin) {
        this.plugin = plugin;
    }

    //Command
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            p.openInventory(Bukkit.createInventory(p, 27, "Trash"));
        }
        return true;
    }
}
