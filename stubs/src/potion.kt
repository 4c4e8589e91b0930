// Bukkit stand-in: potion effects.
package org.bukkit.potion

enum class PotionEffectType { SPEED, REGENERATION, NIGHT_VISION }
data class PotionEffect(val type: PotionEffectType, val duration: Int, val amplifier: Int)
