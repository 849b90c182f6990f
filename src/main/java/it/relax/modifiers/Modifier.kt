/*
 * Groups priced options under a name with min/max bounds and sums the prices of the selected
 * options.
 */
package it.relax.modifiers

import java.util.ArrayList

class Modifier(
    val name: String,
    val options: ArrayList<ModifierOption>,
    val min: Int,
    val max: Int
) {
    /**
     * Radio style only for min=1, max=1; min 0, max 1 stays a checkbox.
     */
    val isCheckbox: Boolean
        get() = min != 1 || max != 1

    val description: String
        get() = "Seleziona fino a $max elementi"

    fun calculateTotalPrice() =
            options
                .filter { it.selected }
                .map { it.price }
                .sum()
}
