// Stand-in for a Bukkit server: particle kinds.
package org.bukkit;

public enum Particle {
    BLOCK_DUST
}
