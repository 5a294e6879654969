/*
 * Runs the /RedStonePvP command and the gameplay events around it. The Convert subcommand opens a
 * nine-slot inventory titled "Converter", with a redstone icon in slot 3 and a gold icon in slot
 * 5. onInvClick recognises that view by its title and trades items by raw slot, so the title and
 * slot numbers in both places must change together. Respawns hand out a diamond kit into empty
 * slots and send the player to their world's spawn, joins teleport there too, and clients are not
 * shown namespaced commands. Settings and messages are read from the plugin config at call time,
 * and no other state is kept.
 */
package me.galvotia.redstonepvp.CommandsAndMechanics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.galvotia.redstonepvp.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CommandsAndMechanics implements CommandExecutor,Listener, TabCompleter {
    /**
     * Source of the config read by every handler below.
     */
    private Main plugin;

    public CommandsAndMechanics(Main plugin) {
        this.plugin = plugin;
    }

    //Commands
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Console and other non-player senders get no reply.
        if (sender instanceof Player) {
            Player p = (Player) sender;
            //converter
            if (args.length == 1 && args[0].equalsIgnoreCase("Convert")) {

                //converter gui
                Inventory inv = Bukkit.createInventory(p, 9, "Converter");

                //redstone icon
                ItemStack red = new ItemStack(Material.REDSTONE);
                ItemMeta redmeta = red.getItemMeta();

                //gui parameters
                redmeta.setDisplayName(ChatColor.RED.toString() + ChatColor.BOLD + "RedStone " + ChatColor.GREEN + "To " + ChatColor.GOLD.toString() + ChatColor.BOLD + "Gold " + ChatColor.GREEN + "Converter" + ChatColor.DARK_GRAY + " (Left-Click)");
                // The lore shows the two config amounts as the trade rate, and onInvClick reads
                // the same two keys. With values 32 and 1 it reads x32 REDSTONE ---> x1 GOLD, and
                // slot 3 charges 32 redstone for 1 gold.
                redmeta.setLore(Arrays.asList(ChatColor.GRAY + "Conversion rate: " + ChatColor.RED.toString() + ChatColor.BOLD + "x" + plugin.getConfig().getInt("Amount-of-RedStone-to-Gold") + ChatColor.RED + " REDSTONE" + ChatColor.YELLOW + " --->" + ChatColor.GOLD.toString() + ChatColor.BOLD + " x" + plugin.getConfig().getInt("Amount-of-Gold-to-RedStone") + ChatColor.GOLD + " GOLD"));
                // LUCK combined with HIDE_ENCHANTS gives the icon an enchanted glow without
                // listing the enchantment.
                redmeta.addEnchant(Enchantment.LUCK, 1, true);
                redmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                red.setItemMeta(redmeta);
                // Slot 3 is the slot onInvClick treats as redstone-to-gold.
                inv.setItem(3, red);

                //gold icon
                ItemStack gold = new ItemStack(Material.GOLD_INGOT);
                ItemMeta goldmeta = red.getItemMeta();

                //gui parameters
                goldmeta.setDisplayName(ChatColor.GOLD.toString() + ChatColor.BOLD + "Gold " + ChatColor.GREEN + "To " + ChatColor.RED.toString() + ChatColor.BOLD + "RedStone " + ChatColor.GREEN + "Converter" + ChatColor.DARK_GRAY + " (Left-Click)");
                // The gold lore reverses the same two values, matching slot 5, which charges the
                // gold amount and pays the redstone amount.
                goldmeta.setLore(Arrays.asList(ChatColor.GRAY + "Conversion rate: " + ChatColor.GOLD.toString() + ChatColor.BOLD + "x" + plugin.getConfig().getInt("Amount-of-Gold-to-RedStone") + ChatColor.GOLD + " GOLD" + ChatColor.YELLOW + " --->" + ChatColor.RED.toString() + ChatColor.BOLD + " x" + plugin.getConfig().getInt("Amount-of-RedStone-to-Gold") + ChatColor.RED + " REDSTONE"));
                goldmeta.addEnchant(Enchantment.LUCK, 1, true);
                goldmeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
                gold.setItemMeta(goldmeta);
                // Slot 5 is the slot onInvClick treats as gold-to-redstone.
                inv.setItem(5, gold);

                //filler icon
                ItemStack frames = new ItemStack(Material.BLACK_STAINED_GLASS_PANE);
                ItemMeta framemeta = frames.getItemMeta();

                //gui parameters
                framemeta.setDisplayName(" ");
                // The one-space name replaces the pane's default item name.
                frames.setItemMeta(framemeta);
                // Fills every slot except 3 and 5, so all nine top slots hold an item and any
                // click on them passes the non-null check in onInvClick and is cancelled.
                for (int i : new int[]{0, 1, 2, 4, 6, 7, 8}) {
                    inv.setItem(i, frames);
                }
                p.openInventory(inv);
            }

            //setspawn command
            if (args.length == 1 && args[0].equalsIgnoreCase("setspawn")) {
                World world = p.getWorld();
                Location loc = p.getLocation();

                // With the feature off, even permitted players get the blocked message; the
                // permission check runs only when it is on.
                if (plugin.getConfig().getBoolean("Enable-SetSpawn-Command")) {
                    //command permission
                    if (p.hasPermission("RedStonePvP.setspawn")) {
                        // Only block coordinates are stored, so spawn becomes the block the player
                        // stands in, without their exact position or facing.
                        world.setSpawnLocation(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.SetSpawnMessage")));
                    }
                    //no permission
                    else if (!p.hasPermission("RedStonePvP.setspawn")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.PermissionErrorMessage")));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.BlockedCommandMessage")));
                }
            }

            //help command
            if (args.length == 0) {
                // "/RedStonePvP" with no arguments and "/RedStonePvP help" print the same list, so
                // both blocks must be edited together.
                p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD + "RedStonePvP " + ChatColor.GRAY + "(" + ChatColor.YELLOW + "v-x1.3" + ChatColor.GRAY + ")");
                p.sendMessage(ChatColor.RED + "Developer: " + ChatColor.WHITE.toString() + ChatColor.BOLD + "ExampleDev");
                p.sendMessage(ChatColor.YELLOW + "-----------------:Command(s):-----------------");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/RedStonePvP (Shows plugin's Version, Credits and Help info.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/RedStonePvP SetSpawn (Sets the Spawn location of the Gamemode.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Spawn (Teleports the player to the Spawn location of the Gamemode.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/RedStonePvP Convert (Opens Item Converter Gui.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Trash (Opens Trash GUI.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Fix (Repairs the current Item in Player's main hand.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Fix all (Repairs all the Items in Player's Inventory.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Fly (Sets Player flying.)");
            }
            if (args.length == 1 && args[0].equalsIgnoreCase("help")) {
                p.sendMessage(ChatColor.RED.toString() + ChatColor.BOLD + "RedStonePvP " + ChatColor.GRAY + "(" + ChatColor.YELLOW + "v-x1.3" + ChatColor.GRAY + ")");
                p.sendMessage(ChatColor.RED + "Developer: " + ChatColor.WHITE.toString() + ChatColor.BOLD + "ExampleDev");
                p.sendMessage(ChatColor.YELLOW + "-----------------:Command(s):-----------------");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/RedStonePvP (Shows plugin's Version, Credits and Help info.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/RedStonePvP SetSpawn (Sets the Spawn location of the Gamemode.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Spawn (Teleports the player to the Spawn location of the Gamemode.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/RedStonePvP Convert (Opens Item Converter Gui.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Trash (Opens Trash GUI.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Fix (Repairs the current Item in Player's main hand.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Fix all (Repairs all the Items in Player's Inventory.)");
                p.sendMessage(ChatColor.GRAY + "- " + ChatColor.GOLD + "/Fly (Sets Player flying.)");
            }
        }
        // Always true, so Bukkit never shows the command's usage text, even for unknown
        // subcommands.
        return true;
    }

    //converter gui mechanism
    @EventHandler
    public boolean onInvClick(InventoryClickEvent e) {
        // The view is recognised only by its title "Converter", so any inventory with that title
        // gets this handling; clicks on empty slots are skipped.
        if (ChatColor.translateAlternateColorCodes('&', e.getView().getTitle()).equals("Converter") && e.getCurrentItem() != null) {
            // Cancelling first keeps the icons and fillers from being taken. Because the title
            // check covers the whole view, it also stops non-empty items in the player's own
            // inventory from moving while the converter is open.
            e.setCancelled(true);

            Player p = (Player) e.getWhoClicked();
            // Raw slots count across the whole view, so 3 and 5 are the top inventory's icons;
            // slots in the player's own inventory have higher raw numbers and trade nothing.
            switch(e.getRawSlot()) {
                case 3:

                    //set amount of entering item
                    ItemStack redstone = new ItemStack(Material.REDSTONE, plugin.getConfig().getInt("Amount-of-RedStone-to-Gold"));
                    //set amount of outgoing item
                    ItemStack gold = new ItemStack(Material.GOLD_INGOT, plugin.getConfig().getInt("Amount-of-Gold-to-RedStone"));
                    try
                    {
                        if (p.getInventory() == null)
                            return false;

                        // Counts redstone over all stacks. A shortfall sends the
                        // insufficient-funds message and may close the view, after which the steps
                        // below decide from the first stack alone.
                        if (!p.getInventory().containsAtLeast(redstone, redstone.getAmount())) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.InsufficientFundErrorMessage")));
                            if (plugin.getConfig().getBoolean("Close-Inventory-On-Insufficient-Funds")) {
                                p.closeInventory();
                            }
                        }
                        // first() gives -1 when the player holds no redstone; the catch below
                        // covers an index error from that lookup.
                        ItemStack redstoneStack = p.getInventory().getItem(p.getInventory().first(redstone.getType()));
                        if (redstoneStack == null)
                            return false;

                        // Only the first stack found is charged. With 32 needed, a first stack of
                        // 40 is cut to 8 and the gold is added, while a first stack of 10 returns
                        // false with no trade even if other stacks make up the amount.
                        if (redstoneStack.getAmount() >= redstone.getAmount())
                        {
                            redstoneStack.setAmount(redstoneStack.getAmount() - redstone.getAmount());

                            p.getInventory().addItem(gold);
                        } else
                            return false;

                    }
                    catch(ArrayIndexOutOfBoundsException d)
                    {
                        // Ends handling with no trade; the event was already cancelled above.
                        return false;
                    }
                    break;
                // Same steps as case 3 with the items swapped: the gold amount is taken from the
                // first gold stack and the redstone amount is added.
                case 5:
                    //set amount of outgoing item
                    ItemStack red = new ItemStack(Material.REDSTONE, plugin.getConfig().getInt("Amount-of-RedStone-to-Gold"));
                    //set amount of entering item
                    ItemStack gol = new ItemStack(Material.GOLD_INGOT, plugin.getConfig().getInt("Amount-of-Gold-to-RedStone"));
                    try
                    {
                        if (p.getInventory() == null)
                            return false;

                        if (!p.getInventory().containsAtLeast(gol, gol.getAmount())) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("Messages.InsufficientFundErrorMessage")));
                            if (plugin.getConfig().getBoolean("Close-Inventory-On-Insufficient-Funds")) {
                                p.closeInventory();
                            }
                        }
                        ItemStack goldstack = p.getInventory().getItem(p.getInventory().first(gol.getType()));
                        if (goldstack == null)
                            return false;

                        if (goldstack.getAmount() >= gol.getAmount())
                        {
                            goldstack.setAmount(goldstack.getAmount() - gol.getAmount());

                            p.getInventory().addItem(red);
                        } else
                            return false;

                    }
                    catch(ArrayIndexOutOfBoundsException d)
                    {
                        return false;
                    }
                    break;
            }
        }
        // Reached when the view is not the converter, or after a trade or an unhandled slot.
        return true;
    }

    //hide namespaced commands from the command list
    @EventHandler
    public void onCommandSend(PlayerCommandSendEvent e)
    {
        // Removing names that contain a colon, such as "minecraft:tp", leaves only plain names in
        // the command list sent to the client for suggestions.
        e.getCommands().removeIf(command -> command.contains(":"));
    }

    //respawn
    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e)
    {
        // Fresh stacks are built on each respawn, so no ItemStack object is shared between
        // players.
        ItemStack helmet = new ItemStack(Material.DIAMOND_HELMET);
        ItemStack chestplate = new ItemStack(Material.DIAMOND_CHESTPLATE);
        ItemStack leggings = new ItemStack(Material.DIAMOND_LEGGINGS);
        ItemStack boots = new ItemStack(Material.DIAMOND_BOOTS);
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        ItemStack rod = new ItemStack(Material.FISHING_ROD);
        ItemStack apples = new ItemStack(Material.GOLDEN_APPLE, 64);
        ItemStack bow = new ItemStack(Material.BOW);
        ItemStack arrows = new ItemStack(Material.ARROW, 64);


        // Each piece goes only into an empty slot, so items already there stay; the four armour
        // slots and hotbar slots 0 to 4 are filled.
        if (plugin.getConfig().getBoolean("Set-Default-Kit-On-Respawn")){
            if (e.getPlayer().getInventory().getHelmet() == null) {
                e.getPlayer().getInventory().setHelmet(helmet);
            }
            if (e.getPlayer().getInventory().getChestplate() == null) {
                e.getPlayer().getInventory().setChestplate(chestplate);
            }
            if (e.getPlayer().getInventory().getLeggings() == null) {
                e.getPlayer().getInventory().setLeggings(leggings);
            }
            if (e.getPlayer().getInventory().getBoots() == null) {
                e.getPlayer().getInventory().setBoots(boots);
            }
            // Hotbar slots 0 to 4 get the sword, rod, 64 golden apples, bow and 64 arrows, in that
            // order.
            if (e.getPlayer().getInventory().getItem(0) == null) {
                e.getPlayer().getInventory().setItem(0, sword);
            }
            if (e.getPlayer().getInventory().getItem(1) == null) {
                e.getPlayer().getInventory().setItem(1, rod);
            }
            if (e.getPlayer().getInventory().getItem(2) == null) {
                e.getPlayer().getInventory().setItem(2, apples);
            }
            if (e.getPlayer().getInventory().getItem(3) == null) {
                e.getPlayer().getInventory().setItem(3, bow);
            }
            if (e.getPlayer().getInventory().getItem(4) == null) {
                e.getPlayer().getInventory().setItem(4, arrows);
            }

        }

        // Runs whether or not the kit is enabled, sending the player to the spawn of the world
        // they are in when the event fires. A NullPointerException from the world lookup is
        // ignored, which leaves the respawn location as it was.
        try {
            e.setRespawnLocation(Bukkit.getWorld(e.getPlayer().getWorld().getUID()).getSpawnLocation());
        }catch (NullPointerException ignored){

        }
    }

    //join
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e)
    {
        Player p = e.getPlayer();
        // Every join moves the player to their current world's spawn, the same point the setspawn
        // subcommand sets through World.setSpawnLocation.
        p.teleport(p.getWorld().getSpawnLocation());

        if(plugin.getConfig().getBoolean("Set-Player-GameMode-to-Adventure"))
        {
            p.setGameMode(GameMode.ADVENTURE);
        }
        if(plugin.getConfig().getBoolean("Set-Player-Health-To-Max-On-Join"))
        {
            // Sets 20 health points, ten hearts at the default maximum.
            p.setHealth(20);
        }
    }

    //Tab Completer
    @Nullable
    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String alias, @NotNull String[] args) {
        // A new list is built on each call. The three names are offered for the first argument
        // without filtering by what is typed, and later arguments get an empty list, so nothing is
        // suggested.
        List<String> Tab = new ArrayList<>();
        if(args.length == 1)
        {
            Tab.add("Help");
            Tab.add("SetSpawn");
            Tab.add("Convert");
        }
        return Tab;
    }
}
