// Stand-in for a Bukkit server: a titled row of item slots.
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
    private final String title;
    private final ItemStack[] items;

    public Inventory(String title, int size) {
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    /** A stack whose amount has dropped to 0 is gone from its slot. */
    public ItemStack getItem(int index) {
        if (items[index] != null && items[index].getAmount() <= 0) {
            items[index] = null;
        }
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public ItemStack[] getContents() {
        ItemStack[] contents = new ItemStack[items.length];
        for (int i = 0; i < items.length; i++) {
            contents[i] = getItem(i);
        }
        return contents;
    }

    public int first(Material material) {
        for (int i = 0; i < items.length; i++) {
            if (getItem(i) != null && items[i].getType() == material) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Matches by material only, whereas Bukkit also compares meta and damage.
     */
    public boolean containsAtLeast(ItemStack item, int amount) {
        for (ItemStack stack : getContents()) {
            if (stack != null && stack.getType() == item.getType()) {
                amount -= stack.getAmount();
            }
        }
        return amount <= 0;
    }

    /** Fills stacks of the same material up to 64, then empty slots; a player's armour slots take nothing. */
    public void addItem(ItemStack... stacks) {
        // Bukkit returns what did not fit and uses each material's own stack limit; this stub
        // drops leftovers and caps every material at 64.
        int storage = Math.min(items.length, 36);
        for (ItemStack stack : stacks) {
            int left = stack.getAmount();
            for (int i = 0; i < storage && left > 0; i++) {
                ItemStack slot = getItem(i);
                if (slot != null && slot.getType() == stack.getType() && slot.getAmount() < 64) {
                    int added = Math.min(left, 64 - slot.getAmount());
                    slot.setAmount(slot.getAmount() + added);
                    left -= added;
                }
            }
            for (int i = 0; i < storage && left > 0; i++) {
                if (getItem(i) == null) {
                    items[i] = new ItemStack(stack);
                    items[i].setAmount(Math.min(left, 64));
                    left -= items[i].getAmount();
                }
            }
        }
    }
}
