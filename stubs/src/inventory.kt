// Bukkit stand-in: items, the hand and recipes.
package org.bukkit.inventory

import org.bukkit.Material
import org.bukkit.NamespacedKey
import org.bukkit.inventory.meta.ItemMeta

enum class EquipmentSlot { HAND }

class ItemStack(private val type: Material) : Cloneable {
    var amount = 1
    var itemMeta = ItemMeta(); get() = field.copy()
    public override fun clone() = ItemStack(type).also { it.amount = amount; it.itemMeta = itemMeta }
    fun isSimilar(other: ItemStack) = type == other.type && itemMeta == other.itemMeta
}

class PlayerInventory {
    private var hand: ItemStack? = null
    /**
     * The slot is ignored and one field stands for the hand, unlike Bukkit, which keeps each slot
     * apart.
     */
    fun getItem(slot: EquipmentSlot) = hand
    fun setItem(slot: EquipmentSlot, item: ItemStack?) { hand = item }
}

class ShapelessRecipe(key: NamespacedKey, private val result: ItemStack) {
    fun addIngredient(material: Material) = this
    fun getResult() = result.clone()
}
