/*
 * Checks the plugin on the stub server through Example: what the full session delivers, that use
 * is blocked on a sheep and on a chest only while sneaking, and that use is refused without
 * permission. Each test instance enables a fresh plugin in its field, so listeners and recipes
 * pile up in the shared Bukkit stub.
 */
package com.syvilix.smokeleaf;

import static org.junit.Assert.*;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.junit.Test;

public class SmokeLeafTest {

    private final SmokeListener listener = Example.enable();

    @Test
    public void exampleDiscoversSmokesThenWaits() {
        final Player player = Example.run();
        final var got = player.getReceived();
        final int last = got.size() - 1;
        // The received list holds the recipe key from joining first, then the chosen trip's
        // effects in order, then its message, and last the cooldown notice from the second click.
        assertEquals("smoke_leaf", ((NamespacedKey) got.get(0)).getKey());
        assertTrue(SmokeLeafPlugin.TRIPS.stream().anyMatch(
                trip -> got.subList(1, last - 1).equals(trip.effects()) && got.get(last - 1).equals(trip.message())));
        assertEquals(ChatColor.GRAY + "Easy there... wait 8s.", got.get(last));
        // Two leaves were given and only the first click used one.
        assertEquals(1, held(player));
    }

    @Test
    public void leafIsNotUsedOnSheepNorOnChestsUnlessSneaking() {
        final Player player = Example.join(this.listener);
        final PlayerInteractEntityEvent sheep = new PlayerInteractEntityEvent(player, new Sheep() { });
        this.listener.onInteractEntity(sheep);
        assertTrue(sheep.isCancelled());
        assertFalse(Example.rightClick(this.listener, player, () -> Material.CHEST).isCancelled());
        assertEquals(2, held(player));
        player.setSneaking(true);
        assertTrue(Example.rightClick(this.listener, player, () -> Material.CHEST).isCancelled());
    }

    @Test
    public void playerWithoutPermissionKeepsTheLeaf() {
        final Player player = Example.join(this.listener);
        Example.rightClick(this.listener, player, null);
        // Index 1 is checked because index 0 holds the key discovered on joining, and the count
        // staying at 2 shows the leaf was not used.
        assertEquals(ChatColor.RED + "You can't use that.", player.getReceived().get(1));
        assertEquals(2, held(player));
    }

    private static int held(final Player player) {
        return player.getInventory().getItem(EquipmentSlot.HAND).getAmount();
    }
}
