// Stand-in for a Bukkit server: a position in a world.
package org.bukkit;

import java.text.DecimalFormat;

public class Location {
    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    @Override
    public String toString() {
        // Prints bare coordinates to two decimals; Bukkit's Location text also names the world,
        // yaw and pitch.
        DecimalFormat format = new DecimalFormat("0.##");
        return format.format(x) + " " + format.format(y) + " " + format.format(z);
    }
}
