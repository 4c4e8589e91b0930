/*
 * Makes a custom item smokable. onRightClick filters the click, checks permission, any smoke still
 * running and a per-player cooldown, then removes one item and calls startSmoking. The task that
 * starts emits smoke particles every two ticks until the configured time passes, then calls
 * finish, which applies a random set of potion effects from the plugin. cooldownUntil and smoking
 * are keyed by player UUID and shared between the handler and that task. The listener also stops
 * sheep, wolves and cats from being used while the item is held, and unlocks the plugin's recipe
 * on join.
 */
package com.syvilix.smokeleaf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class SmokeListener implements Listener {

    private final SmokeLeafPlugin plugin;
    /**
     * Holds the epoch millisecond at which each player may smoke again; a missing entry reads as
     * 0, meaning ready.
     */
    private final Map<UUID, Long> cooldownUntil = new HashMap<>();
    /**
     * Players whose smoke task is running; startSmoking adds them and the task removes them when
     * it ends or the player goes offline or dies.
     */
    private final Set<UUID> smoking = new HashSet<>();

    public SmokeListener(final SmokeLeafPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onRightClick(final PlayerInteractEvent event) {
        final Action action = event.getAction();
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;
        final EquipmentSlot hand = event.getHand();
        final ItemStack item = event.getItem();
        if (hand == null || !this.plugin.isSmokeLeaf(item)) return;
        // Another handler that denied item use wins, and nothing is consumed.
        if (event.useItemInHand() == Event.Result.DENY) return;

        final Player player = event.getPlayer();

        // Right-clicking an interactable block such as a door or chest without sneaking leaves the
        // block's own interaction alone; sneaking smokes instead.
        if (action == Action.RIGHT_CLICK_BLOCK && !player.isSneaking()) {
            final Block clicked = event.getClickedBlock();
            if (clicked != null && clicked.getType().isInteractable()) return;
        }

        // Cancelled from here on, even if the permission check below fails, so vanilla item use
        // never runs.
        event.setCancelled(true);

        if (!player.hasPermission("smokeleaf.use")) {
            player.sendMessage(ChatColor.RED + "You can't use that.");
            return;
        }
        final UUID id = player.getUniqueId();
        if (this.smoking.contains(id)) return; // already taking a hit

        final long now = System.currentTimeMillis();
        final long readyAt = this.cooldownUntil.getOrDefault(id, 0L);
        if (now < readyAt) {
            // Rounds up to whole seconds: 2001 ms left gives (2001+999)/1000 = 3, exactly 2000 ms
            // gives 2.
            final long secondsLeft = (readyAt - now + 999) / 1000;
            player.sendMessage(ChatColor.GRAY + "Easy there... wait " + secondsLeft + "s.");
            return;
        }
        final int cooldownSeconds = this.plugin.getConfig().getInt("cooldown-seconds", 8);
        // The cooldown counts from the click, not from the end of the smoke.
        this.cooldownUntil.put(id, now + cooldownSeconds * 1000L);

        consumeOne(player, hand, item);
        this.startSmoking(player);
    }

    @EventHandler
    public void onInteractEntity(final PlayerInteractEntityEvent event) {
        // Reads the stack in the hand that did the interaction, which may be the off hand.
        final ItemStack held = event.getPlayer().getInventory().getItem(event.getHand());
        if (!this.plugin.isSmokeLeaf(held)) return;
        final org.bukkit.entity.Entity target = event.getRightClicked();
        if (target instanceof org.bukkit.entity.Sheep
                || target instanceof org.bukkit.entity.Wolf
                || target instanceof org.bukkit.entity.Cat) {
            event.setCancelled(true); // never shear/breed/tame with a Smoke Leaf
        }
    }

    @EventHandler
    public void onJoin(final PlayerJoinEvent event) {
        event.getPlayer().discoverRecipe(this.plugin.getRecipeKey());
    }

    private void consumeOne(final Player player, final EquipmentSlot hand, final ItemStack item) {
        final int remaining = item.getAmount() - 1;
        if (remaining <= 0) {
            // Using the last item clears the slot.
            player.getInventory().setItem(hand, null);
        } else {
            // Writes back a copy with the reduced amount rather than changing the event's stack.
            final ItemStack rest = item.clone();
            rest.setAmount(remaining);
            player.getInventory().setItem(hand, rest);
        }
    }

    private void startSmoking(final Player player) {
        final UUID id = player.getUniqueId();
        // Clamps to at least one second, so a configured 0 still gives 20 ticks.
        final int smokeSeconds = Math.max(1, this.plugin.getConfig().getInt("smoke-seconds", 3));
        final int smokeTicks = smokeSeconds * 20;
        this.smoking.add(id);

        player.getWorld().playSound(player.getLocation(), Sound.ITEM_FLINTANDSTEEL_USE, 1f, 1f);
        this.puff(this.mouthLocation(player), 12); // initial light-up burst

        new BukkitRunnable() {
            // Counts ticks. The task runs at once and then every 2 ticks, so 3 seconds (60 ticks)
            // gives 30 puffing runs at elapsed 0 to 58, and the 31st run finishes.
            int elapsed = 0;

            @Override
            public void run() {
                // Ends without finish, so no effects are given, though the item and the cooldown
                // are already spent.
                if (!player.isOnline() || player.isDead()) {
                    SmokeListener.this.smoking.remove(id);
                    this.cancel();
                    return;
                }
                if (this.elapsed >= smokeTicks) {
                    SmokeListener.this.smoking.remove(id);
                    this.cancel();
                    SmokeListener.this.finish(player);
                    return;
                }
                SmokeListener.this.puff(SmokeListener.this.mouthLocation(player), 2);
                this.elapsed += 2;
            }
        }.runTaskTimer(this.plugin, 0L, 2L);
    }

    private void finish(final Player player) {
        player.getWorld().playSound(player.getLocation(), Sound.ENTITY_PLAYER_BURP, 1f, 0.8f);
        this.puff(this.mouthLocation(player), 8);

        final SmokeLeafPlugin.Trip trip = this.plugin.randomTrip();
        // A null trip gives no effects; the sound and the closing puff have already played.
        if (trip == null) return;
        for (final org.bukkit.potion.PotionEffect effect : trip.effects()) {
            player.addPotionEffect(effect);
        }
        if (!trip.message().isEmpty()) player.sendMessage(trip.message());
    }

    /** Roughly where a smoke cloud should appear: a half-block in front of the eyes, slightly below. */
    private Location mouthLocation(final Player player) {
        final Location eye = player.getEyeLocation();
        // add changes the location from getEyeLocation in place; the unit view direction times 0.5
        // puts the point half a block ahead, then 0.25 lower.
        return eye.add(eye.getDirection().multiply(0.5)).subtract(0.0, 0.25, 0.0);
    }

    private void puff(final Location location, final int count) {
        final World world = location.getWorld();
        if (world == null) return;
        final ThreadLocalRandom random = ThreadLocalRandom.current();
        for (int i = 0; i < count; i++) {
            // With a count of 0, the three offsets act as a motion vector scaled by the last
            // argument. Each particle drifts up at 0.05 to 0.08 with slight sideways jitter, and
            // the loop spawns one particle per pass.
            world.spawnParticle(
                    Particle.CAMPFIRE_COSY_SMOKE,
                    location,
                    0,
                    random.nextDouble(-0.02, 0.02),
                    0.05 + random.nextDouble(0.03),
                    random.nextDouble(-0.02, 0.02),
                    1.0);
        }
    }
}
