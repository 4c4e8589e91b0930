// Bukkit stand-in: events and listeners.
package org.bukkit.event

import org.bukkit.entity.Player

abstract class Event(val player: Player) {
    var isCancelled = false
    enum class Result { DENY, DEFAULT }
}

annotation class EventHandler
interface Listener
