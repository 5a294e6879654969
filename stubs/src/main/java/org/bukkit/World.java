// Stand-in for a Bukkit server: a world with a spawn that items drop into.
package org.bukkit;

import java.util.UUID;

import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final UUID uid = UUID.randomUUID();
    private Location spawn = new Location(this, 0, 64, 0);

    public World(String name) {
        this.name = name;
    }

    public UUID getUID() {
        return uid;
    }

    public Location getSpawnLocation() {
        return spawn;
    }

    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    /**
     * Only prints; Bukkit spawns an Item entity and returns it.
     */
    public void dropItem(Location location, ItemStack item) {
        Server.print("[" + name + "] dropped " + item.getType() + " x" + item.getAmount() + " at " + location);
    }
}
