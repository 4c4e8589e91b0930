// Bukkit stand-in: player events.
package org.bukkit.event.player

import org.bukkit.block.Block
import org.bukkit.entity.Entity
import org.bukkit.entity.Player
import org.bukkit.event.Event
import org.bukkit.event.block.Action
import org.bukkit.inventory.EquipmentSlot

class PlayerInteractEvent(player: Player, val action: Action, val clickedBlock: Block?) : Event(player) {
    /**
     * Always the main hand, while Bukkit fires this once per hand, HAND or OFF_HAND.
     */
    val hand = EquipmentSlot.HAND
    val item get() = player.inventory.getItem(hand)
    @JvmField var useItem = Result.DEFAULT
    fun useItemInHand() = useItem
}

class PlayerInteractEntityEvent(player: Player, val rightClicked: Entity) : Event(player) { val hand = EquipmentSlot.HAND }
class PlayerJoinEvent(player: Player) : Event(player)
