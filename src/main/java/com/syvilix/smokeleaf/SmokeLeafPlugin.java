/*
 * Builds the Smoke Leaf, a fern whose meta carries a green name, registers a shapeless recipe
 * turning a fern and paper into it, and registers a SmokeListener built with this plugin. The
 * listener side reaches back through isSmokeLeaf, getRecipeKey and randomTrip. smokeLeaf is set
 * only in onEnable, so these checks depend on it having run.
 */
package com.syvilix.smokeleaf;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Makes the Smoke Leaf and its recipe, and registers the listener that smokes it.
 */
public class SmokeLeafPlugin extends JavaPlugin {

    public record Trip(List<PotionEffect> effects, String message) {
    }

    // Durations are in ticks, 20 a second.
    static final List<Trip> TRIPS = List.of(
            new Trip(List.of(new PotionEffect(PotionEffectType.SPEED, 600, 1)),
                    ChatColor.GREEN + "Your feet feel light."),
            new Trip(List.of(new PotionEffect(PotionEffectType.REGENERATION, 200, 0),
                    new PotionEffect(PotionEffectType.NIGHT_VISION, 1200, 0)),
                    ChatColor.GREEN + "Everything glows a little."));

    private ItemStack smokeLeaf;

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        // An anvil can't give a coloured name, so no plain fern passes for one.
        this.smokeLeaf = new ItemStack(Material.FERN);
        // getItemMeta returns a copy, so the name only takes hold when setItemMeta writes it back.
        final ItemMeta meta = this.smokeLeaf.getItemMeta();
        meta.setDisplayName(ChatColor.GREEN + "Smoke Leaf");
        this.smokeLeaf.setItemMeta(meta);

        final ShapelessRecipe recipe = new ShapelessRecipe(this.getRecipeKey(), this.smokeLeaf);
        recipe.addIngredient(Material.FERN);
        recipe.addIngredient(Material.PAPER);
        Bukkit.addRecipe(recipe);
        Bukkit.getPluginManager().registerEvents(new SmokeListener(this), this);
    }

    public boolean isSmokeLeaf(final ItemStack item) {
        // isSimilar ignores amount, so a stack of two leaves still matches, while a plain fern
        // fails on the missing name.
        return item != null && item.isSimilar(this.smokeLeaf);
    }

    public NamespacedKey getRecipeKey() {
        return new NamespacedKey(this, "smoke_leaf");
    }

    public Trip randomTrip() {
        // With two trips, nextInt(2) gives 0 or 1, each equally likely.
        return TRIPS.get(ThreadLocalRandom.current().nextInt(TRIPS.size()));
    }
}
