// Bukkit stand-in: vectors, with no coordinates.
package org.bukkit.util

class Vector { fun multiply(factor: Double) = this }
