// Bukkit stand-in: entities, and the player that the server moves.
package org.bukkit.entity

import java.util.UUID
import org.bukkit.Location
import org.bukkit.NamespacedKey
import org.bukkit.World
import org.bukkit.inventory.PlayerInventory
import org.bukkit.potion.PotionEffect

interface Entity
interface Sheep : Entity
interface Wolf : Entity
interface Cat : Entity

class Player {
    val uniqueId: UUID = UUID.randomUUID()
    val inventory = PlayerInventory()
    val world = World()
    val location = Location(world)
    val eyeLocation = Location(world)
    var isSneaking = false
    var isOnline = true
    var isDead = false
    val permissions = mutableSetOf<String>()
    val received = mutableListOf<Any>()
    fun hasPermission(name: String) = name in permissions
    /**
     * Bukkit shows, applies or unlocks these, but here each is only printed and appended to
     * received.
     */
    fun sendMessage(message: String) = receive(message)
    fun addPotionEffect(effect: PotionEffect) = receive(effect)
    fun discoverRecipe(key: NamespacedKey) = receive(key)
    private fun receive(thing: Any) { println("Player gets: $thing"); received += thing }
}
