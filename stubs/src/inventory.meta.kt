// Bukkit stand-in: item meta.
package org.bukkit.inventory.meta

data class ItemMeta(var displayName: String? = null)
