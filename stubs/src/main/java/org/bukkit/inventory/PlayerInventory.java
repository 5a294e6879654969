// Stand-in for a Bukkit server: a player's 36 slots, the main hand at slot 0 (air when empty), then boots, leggings, chestplate and helmet.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    public PlayerInventory() {
        super("Inventory", 40);
    }

    public ItemStack getItemInMainHand() {
        return getItem(0) == null ? new ItemStack(Material.AIR) : getItem(0);
    }

    public ItemStack getBoots() {
        return getItem(36);
    }

    public void setBoots(ItemStack boots) {
        setItem(36, boots);
    }

    public ItemStack getLeggings() {
        return getItem(37);
    }

    public void setLeggings(ItemStack leggings) {
        setItem(37, leggings);
    }

    public ItemStack getChestplate() {
        return getItem(38);
    }

    public void setChestplate(ItemStack chestplate) {
        setItem(38, chestplate);
    }

    public ItemStack getHelmet() {
        return getItem(39);
    }

    public void setHelmet(ItemStack helmet) {
        setItem(39, helmet);
    }
}
