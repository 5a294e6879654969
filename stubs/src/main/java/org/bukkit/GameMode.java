// Stand-in for a Bukkit server: game modes.
package org.bukkit;

public enum GameMode {
    SURVIVAL, ADVENTURE
}
