// Bukkit stand-in: the server's entry point and basic types.
package org.bukkit

import org.bukkit.inventory.ShapelessRecipe
import org.bukkit.plugin.PluginManager
import org.bukkit.plugin.java.JavaPlugin
import org.bukkit.util.Vector

enum class ChatColor(private val code: Char) { RED('c'), GRAY('7'), GREEN('a'); override fun toString() = "§$code" }
enum class Particle { CAMPFIRE_COSY_SMOKE }
enum class Sound { ITEM_FLINTANDSTEEL_USE, ENTITY_PLAYER_BURP }
enum class Material(val isInteractable: Boolean = false) { FERN, PAPER, CHEST(true) }

class Location(val world: World) {
    val direction = Vector()
    /**
     * Both return the same location unmoved, unlike Bukkit, whose add and subtract shift it by the
     * given amounts.
     */
    fun add(vector: Vector) = this
    fun subtract(x: Double, y: Double, z: Double) = this
}

class World {
    fun playSound(location: Location, sound: Sound, volume: Float, pitch: Float) = println("Sound: $sound")
    fun spawnParticle(particle: Particle, location: Location, count: Int, x: Double, y: Double, z: Double, speed: Double) {}
}

class NamespacedKey(plugin: JavaPlugin, val key: String) { override fun toString() = key }

object Bukkit {
    @JvmField val recipes = mutableListOf<ShapelessRecipe>()
    @JvmStatic val pluginManager = PluginManager()
    @JvmStatic fun addRecipe(recipe: ShapelessRecipe) = recipes.add(recipe)
}
