/*
 * One selectable option with a mutable selected flag and a price.
 */
package it.relax.modifiers

data class ModifierOption(var selected: Boolean, var name: String, var price: Long)
