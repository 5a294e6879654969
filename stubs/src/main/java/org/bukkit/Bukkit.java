// Stand-in for a Bukkit server: static access to the running stand-in server.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private Bukkit() {
    }

    /**
     * Owner ignored and size unchecked here; Bukkit requires a multiple of 9.
     */
    public static Inventory createInventory(Player owner, int size, String title) {
        return new Inventory(title, size);
    }

    public static PluginManager getPluginManager() {
        return Server.current.pluginManager;
    }

    public static World getWorld(UUID uid) {
        World world = Server.current.world;
        return world.getUID().equals(uid) ? world : null;
    }
}
