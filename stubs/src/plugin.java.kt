// Bukkit stand-in: the plugin base class, reading config.yml from the class path.
package org.bukkit.plugin.java

import org.bukkit.configuration.file.FileConfiguration
import org.yaml.snakeyaml.Yaml

abstract class JavaPlugin {
    abstract fun onEnable()
    fun saveDefaultConfig() {}
    val config by lazy { FileConfiguration(Yaml().load(javaClass.getResourceAsStream("/config.yml"))) }
}
