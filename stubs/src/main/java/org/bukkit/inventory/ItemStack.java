// Stand-in for a Bukkit server: a stack of one material, with damage and meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemStack(ItemStack stack) {
        this(stack.type, stack.amount);
        durability = stack.durability;
        meta = stack.meta == null ? null : new ItemMeta(stack.meta);
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /** Damage never goes below 0, so a negative value leaves the item fully repaired. */
    public void setDurability(short durability) {
        this.durability = (short) Math.max(0, durability);
    }

    /**
     * Never null here, while Bukkit gives null for air.
     */
    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : new ItemMeta(meta);
    }

    /**
     * Always accepts, whereas Bukkit returns false when the meta does not suit the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : new ItemMeta(itemMeta);
        return true;
    }

    @Override
    public String toString() {
        return type + " x" + amount + (durability > 0 ? " damage " + durability : "") + (meta == null ? "" : meta);
    }
}
