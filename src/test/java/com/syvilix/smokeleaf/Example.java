/*
 * Plays one session on the stub server: enable the plugin, join a player holding two leaves, grant
 * smokeleaf.use, right-click the air, fire timers until none remain, then right-click again. The
 * tests reuse enable, join and rightClick, and run returns the player so tests can check what it
 * received.
 */
package com.syvilix.smokeleaf;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.scheduler.BukkitRunnable;

/** The server's part, done with the stand-in in stubs/. */
public class Example {

    public static void main(final String[] args) {
        run();
    }

    static Player run() {
        final SmokeListener listener = enable();
        final Player player = join(listener);
        player.getPermissions().add("smokeleaf.use");
        rightClick(listener, player, null);
        // Each pass fires the oldest timer, and the loop ends only when the timers remove
        // themselves through cancel.
        while (!BukkitRunnable.timers.isEmpty()) {
            BukkitRunnable.timers.get(0).run();
        }
        rightClick(listener, player, null);
        return player;
    }

    static SmokeListener enable() {
        new SmokeLeafPlugin().onEnable();
        final var listeners = Bukkit.getPluginManager().getListeners();
        // The plugin's listener is the newest entry, since earlier enables leave theirs in the
        // shared list.
        return (SmokeListener) listeners.get(listeners.size() - 1);
    }

    // Crafting the two leaves is the server's part.
    static Player join(final SmokeListener listener) {
        final Player player = new Player();
        listener.onJoin(new PlayerJoinEvent(player));
        // getResult hands back a copy, so setting two here leaves the plugin's template at one.
        final var leaves = Bukkit.recipes.get(Bukkit.recipes.size() - 1).getResult();
        leaves.setAmount(2);
        player.getInventory().setItem(EquipmentSlot.HAND, leaves);
        return player;
    }

    static PlayerInteractEvent rightClick(final SmokeListener listener, final Player player, final Block block) {
        final PlayerInteractEvent event = new PlayerInteractEvent(
                player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block);
        listener.onRightClick(event);
        return event;
    }
}
