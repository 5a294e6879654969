// Stand-in for a Bukkit server: anything in a world that can hit or be hit.
package org.bukkit.entity;

public abstract class Entity {
}
