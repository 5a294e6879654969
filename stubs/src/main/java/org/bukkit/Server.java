// Stand-in for a Bukkit server: loads a plug-in jar, then plays console lines as players' actions.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandSendEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Server {
    private static final String[] ARMOUR = {"boots", "leggings", "chestplate", "helmet"};
    /**
     * Bukkit's static methods and print use the last Server built; Bukkit itself refuses to
     * replace its server once set.
     */
    static Server current;
    final PluginManager pluginManager = new PluginManager();
    final World world = new World("world");
    private final Map<String, Command> commands = new LinkedHashMap<>();
    private final Map<String, Player> players = new HashMap<>();
    private final StringBuilder out = new StringBuilder();
    private final File folder;
    private String pluginName;

    /** Starts a server whose plug-ins keep their data under folder/plugins. */
    public Server(File folder) {
        this.folder = folder;
        current = this;
    }

    /** java -jar server.jar PLUGIN.jar, then one console line a step on standard input. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.load(new File(args[0]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            System.out.print(server.run(line));
        }
    }

    /** Loads a plug-in jar (or classes folder) as a server does: plugin.yml, main class, commands, onEnable. */
    @SuppressWarnings("unchecked")
    public void load(File plugin) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[]{plugin.toURI().toURL()}, Server.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        // Only name, main and each command's usage are read from plugin.yml; Bukkit also applies
        // aliases, permissions and other keys.
        pluginName = (String) description.get("name");
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, spec) ->
                commands.put(name.toLowerCase(), new Command(spec == null ? null : (String) spec.get("usage"))));
        JavaPlugin main = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
        main.init(new File(folder, "plugins/" + pluginName), loader, commands);
        // onLoad is never called, unlike Bukkit, which calls it before onEnable.
        main.onEnable();
    }

    public static void print(String line) {
        current.out.append(line).append('\n');
    }

    /** Plays one console line and returns what it printed. */
    public String run(String line) {
        out.setLength(0);
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "perm" -> player(words[1]).addPermission(words[2]);
                case "give" -> {
                    ItemStack stack = new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]));
                    stack.setDurability(words.length > 4 ? Short.parseShort(words[4]) : 0);
                    player(words[1]).getInventory().addItem(stack);
                }
                case "move" -> player(words[1]).teleport(new Location(world,
                        Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
                case "look" -> look(player(words[1]));
                case "click" -> click(player(words[1]), Integer.parseInt(words[2]));
                case "close" -> player(words[1]).closeInventory();
                case "hit" -> {
                    Player victim = player(words[2]);
                    EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(player(words[1]), victim);
                    event.setCancelled(words.length > 3);
                    pluginManager.callEvent(event);
                    // Health falls by a fixed 1 after the event, as this event carries no damage
                    // amount, unlike Bukkit's.
                    victim.setHealth(victim.getHealth() - (event.isCancelled() ? 0 : 1));
                }
                case "respawn" -> {
                    PlayerRespawnEvent event = new PlayerRespawnEvent(player(words[1]), world.getSpawnLocation());
                    pluginManager.callEvent(event);
                    event.getPlayer().teleport(event.getRespawnLocation());
                }
                case "tab" -> {
                    Player player = player(words[1]);
                    String label = words[2].substring(1);
                    String[] args = line.stripLeading().split(" +", -1);
                    player.sendMessage("tab: " + String.join(", ", commands.get(label.toLowerCase())
                            .tabComplete(player, label, Arrays.copyOfRange(args, 3, args.length))));
                }
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/")) {
                        throw new IllegalArgumentException("unknown line: " + line);
                    }
                    Player player = player(words[0]);
                    Command command = commands.get(words[1].substring(1).toLowerCase());
                    if (command == null) {
                        player.sendMessage("Unknown command");
                    } else {
                        command.execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
                    }
                }
            }
        } catch (Exception e) {
            print("error: " + e);
        }
        return out.toString();
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " has joined");
        }
        return player;
    }

    private void join(String name) throws Exception {
        Player player = players.computeIfAbsent(name, newName -> new Player(newName, world.getSpawnLocation()));
        pluginManager.callEvent(new PlayerJoinEvent(player));
        List<String> sent = new ArrayList<>();
        for (String label : commands.keySet()) {
            sent.add(label);
            sent.add(pluginName.toLowerCase() + ":" + label);
        }
        pluginManager.callEvent(new PlayerCommandSendEvent(player, sent));
        player.sendMessage("commands: " + String.join(", ", sent));
    }

    /** A left click on a raw slot (the open inventory's, then the player's 36); uncancelled, the stack moves across. */
    private void click(Player player, int rawSlot) throws Exception {
        InventoryView view = player.getOpenInventory();
        if (view == null) {
            throw new IllegalStateException(player.getName() + " has no inventory open");
        }
        boolean top = rawSlot < view.getTopInventory().getSize();
        Inventory from = top ? view.getTopInventory() : player.getInventory();
        Inventory to = top ? player.getInventory() : view.getTopInventory();
        int slot = top ? rawSlot : rawSlot - view.getTopInventory().getSize();
        InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, from.getItem(slot));
        pluginManager.callEvent(event);
        // Here the stack moves whole into the first empty slot among the other inventory's first
        // 36, never joining like stacks; a real left click lifts it onto the cursor.
        for (int i = 0; i < Math.min(to.getSize(), 36) && event.getCurrentItem() != null && !event.isCancelled(); i++) {
            if (to.getItem(i) == null) {
                to.setItem(i, event.getCurrentItem());
                from.setItem(slot, null);
                break;
            }
        }
    }

    private void look(Player player) {
        print(player.getName() + " at " + player.getLocation() + ", " + player.getGameMode() + ", health "
                + player.getHealth() + ", allowFlight " + player.getAllowFlight() + ", flying " + player.isFlying());
        printItems(player.getInventory().getContents());
        print("spawn " + player.getWorld().getSpawnLocation());
        InventoryView view = player.getOpenInventory();
        if (view != null) {
            print("open " + view.getTitle() + ", " + view.getTopInventory().getSize() + " slots");
            printItems(view.getTopInventory().getContents());
        }
    }

    private static void printItems(ItemStack[] items) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                print("  " + (i < 36 ? "slot " + i : ARMOUR[i - 36]) + ": " + items[i]);
            }
        }
    }
}
