// Stand-in for a Bukkit server: the materials the plug-in uses.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, ARROW, BLACK_STAINED_GLASS_PANE, BOW, DIAMOND_BOOTS, DIAMOND_CHESTPLATE, DIAMOND_HELMET, DIAMOND_LEGGINGS,
    DIAMOND_SWORD, FISHING_ROD, GOLDEN_APPLE, GOLD_INGOT, REDSTONE, REDSTONE_BLOCK;

    public BlockData createBlockData() {
        return new BlockData(this);
    }
}
