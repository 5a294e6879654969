/*
 * Repairs items for /fix (the main hand) and /fix all (every inventory slot), each guarded by its
 * own permission and its own per-player cooldown. Each cooldown is a Guava cache keyed by player
 * UUID whose entries expire after the configured minutes, so being on cooldown means an entry is
 * still present. The stored value is the end time in milliseconds, used only to tell the player
 * how long is left. The caches live in this object, so only the instance registered as executor
 * tracks cooldowns.
 */
package me.galvotia.redstonepvp.CommandsAndMechanics;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import me.galvotia.redstonepvp.Main;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FixCommand implements CommandExecutor, TabCompleter {
    private Main plugin;
    /**
     * Cooldown state for /fix; an entry exists until expireAfterWrite removes it.
     */
    private Cache<UUID, Long> cooldown;
    private Cache<UUID, Long> fixAllCooldown;

    public FixCommand(Main plugin) {
        // Both expiry times are read once when the caches are built, so config changes take effect
        // only for a new FixCommand. A value of 0 makes entries expire at once, so no cooldown
        // applies.
        this.plugin = plugin;

        //Cool-down Caches
        cooldown = CacheBuilder.newBuilder().expireAfterWrite(plugin.getConfig().getInt("Fix-Command-Cooldown"), TimeUnit.MINUTES).build();
        fixAllCooldown = CacheBuilder.newBuilder().expireAfterWrite(plugin.getConfig().getInt("Fix-All-Command-Cooldown"), TimeUnit.MINUTES).build();
    }

    //Command
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;

            //fix command
            if (args.length == 0) {
                if (p.hasPermission("RedStonePvP.fix")) {
                    if(!cooldown.asMap().containsKey(p.getUniqueId())) {
                        // An empty hand returns false before the cooldown is stored, so no
                        // cooldown starts and Bukkit shows the usage text.
                        if (p.getInventory().getItemInMainHand().getType() == Material.AIR)
                            return false;

                        //cooldown
                        cooldown.put(p.getUniqueId(), System.currentTimeMillis() + plugin.getConfig().getInt("Fix-Command-Cooldown") * 60000L);

                        // The cooldown is already stored at this point, so the single repair is
                        // charged before it happens.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SuccessfulReapairMessage")));
                        p.getInventory().getItemInMainHand().setDurability(Short.MIN_VALUE);
                    } else {
                        //cooldown message
                        long distance = cooldown.asMap().get(p.getUniqueId()) - System.currentTimeMillis();
                        // Example: with a 5-minute cooldown and 2.5 minutes gone, distance is
                        // 150000 ms and toMinutes truncates it to 2; under one minute left shows
                        // 0.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.CoolDownMessage") + TimeUnit.MILLISECONDS.toMinutes(distance) + ChatColor.RED + " Minute(s) before using this Command again!"));
                    }
                } else {
                    //no permission message
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.PermissionErrorMessage")));
                }
            }

            //fix all command
            if (args.length == 1 && args[0].equalsIgnoreCase("all")) {
                if (p.hasPermission("RedStonePvP.fixall")) {
                    if(!fixAllCooldown.asMap().containsKey(p.getUniqueId())) {
                        ItemStack[] playerInventoryContents = p.getInventory().getContents();
                        // Null entries are empty slots and are skipped; every other stack gets the
                        // same durability value as /fix.
                        for (ItemStack currentStack : playerInventoryContents) {
                            if (currentStack != null) {
                                currentStack.setDurability(Short.MIN_VALUE);
                            }
                        }
                        // The fix-all cooldown is stored after repairing, and only on this path.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SuccessfulReapairMessage")));

                        //cooldown
                        fixAllCooldown.put(p.getUniqueId(), System.currentTimeMillis() + plugin.getConfig().getInt("Fix-All-Command-Cooldown") * 60000L);
                    } else {
                        //cooldown message
                        long distance = fixAllCooldown.asMap().get(p.getUniqueId()) - System.currentTimeMillis();
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.CoolDownMessage") + TimeUnit.MILLISECONDS.toMinutes(distance) + ChatColor.RED + " Minute(s) before using this Command again!"));
                    }
                } else {
                    //no permission message
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.PermissionErrorMessage")));
                }
            }
        }
        // True but for an empty main hand, so Bukkit shows usage text only then. Unmatched arguments
        // such as "/fix foo" and non-player senders get no reply.
        return true;
    }

    //Tab Completion
    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // Offers "all" for the first argument; later arguments get an empty list, so nothing is
        // suggested.
        List<String> Tab = new ArrayList<>();
        if (args.length == 1) {
            Tab.add("all");
        }
        return Tab;
    }
}
