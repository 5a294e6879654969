// Stand-in for a Bukkit server: enchantments.
package org.bukkit.enchantments;

public enum Enchantment {
    LUCK
}
