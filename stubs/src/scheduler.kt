// Bukkit stand-in: timers, run by the server.
package org.bukkit.scheduler

import org.bukkit.plugin.java.JavaPlugin

abstract class BukkitRunnable : Runnable {
    fun runTaskTimer(plugin: JavaPlugin, delay: Long, period: Long) { timers += this }
    fun cancel() { timers -= this }
    companion object { @JvmField val timers = mutableListOf<BukkitRunnable>() }
}
