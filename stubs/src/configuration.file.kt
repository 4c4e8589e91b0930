// Bukkit stand-in: configuration.
package org.bukkit.configuration.file

class FileConfiguration(private val values: Map<String, Any>) {
    /**
     * Only an Int value counts here, while Bukkit converts any stored number.
     */
    fun getInt(path: String, default: Int) = values[path] as? Int ?: default
}
