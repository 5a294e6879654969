// Stand-in for a Bukkit server: the inventory a player has open.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
    private final Inventory topInventory;
    private final Player player;

    public InventoryView(Inventory topInventory, Player player) {
        this.topInventory = topInventory;
        this.player = player;
    }

    public Inventory getTopInventory() {
        return topInventory;
    }

    public Player getPlayer() {
        return player;
    }

    public String getTitle() {
        return topInventory.getTitle();
    }
}
