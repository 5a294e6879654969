/*
 * Turns hits between players into redstone drops. On each uncancelled damage event where a player
 * directly strikes another player, it drops redstone at the victim's location, with the amount
 * read from config. Damagers with the priority permission get the priority amount instead of the
 * normal one. Optionally, only the damager sees redstone-block dust particles at the victim's
 * eyes.
 */
package me.galvotia.redstonepvp.Managers;

import me.galvotia.redstonepvp.Main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class RedStoneDropManager implements Listener {

    private Main plugin;

    public RedStoneDropManager(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onHit(EntityDamageByEntityEvent e) {

        // Both stacks are built from config on every damage event, even when neither entity is a
        // player; Bukkit's getInt returns 0 for a missing key.
        ItemStack redStoneDrop = new ItemStack(Material.REDSTONE, plugin.getConfig().getInt("RedStoneDropRate"));
        ItemStack priorityRedStoneDrop = new ItemStack(Material.REDSTONE, plugin.getConfig().getInt("PriorityRedStoneDropRate"));

        // Only direct, uncancelled hits count: for arrows and other projectiles the damager is the
        // projectile, not a Player.
        if (!e.isCancelled() && e.getEntity() instanceof Player && e.getDamager() instanceof  Player) {

            Player victim = (Player) e.getEntity();
            Player damager = (Player) e.getDamager();

            if (plugin.getConfig().getBoolean("Spawn-RedStone-Particles-On-Hit")) {
                BlockData fallingDustData = Material.REDSTONE_BLOCK.createBlockData();
                // spawnParticle called on a Player shows the particles only to that player; the
                // particle count comes from RedStone-Particles-On-Hit.
                damager.spawnParticle(Particle.BLOCK_DUST, victim.getEyeLocation(), plugin.getConfig().getInt("RedStone-Particles-On-Hit"), fallingDustData);
            }

            if (damager.hasPermission("RedStonePvP.prioritydroprate")) {

                Bukkit.getWorld(victim.getWorld().getUID()).dropItem(victim.getLocation(), priorityRedStoneDrop);

            } else {

                Bukkit.getWorld(victim.getWorld().getUID()).dropItem(victim.getLocation(), redStoneDrop);

            }
        }

    }

}
