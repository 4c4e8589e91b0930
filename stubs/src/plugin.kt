// Bukkit stand-in: the plugin manager.
package org.bukkit.plugin

import org.bukkit.event.Listener
import org.bukkit.plugin.java.JavaPlugin

class PluginManager {
    val listeners = mutableListOf<Listener>()
    /**
     * Only appends the listener and ignores the plugin, unlike Bukkit, which registers its event
     * handler methods.
     */
    fun registerEvents(listener: Listener, plugin: JavaPlugin) { listeners += listener }
}
