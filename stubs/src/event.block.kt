// Bukkit stand-in: click actions.
package org.bukkit.event.block

enum class Action { RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK }
