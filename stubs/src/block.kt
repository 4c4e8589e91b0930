// Bukkit stand-in: blocks.
package org.bukkit.block

import org.bukkit.Material

fun interface Block { fun getType(): Material }
