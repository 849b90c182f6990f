/*
 * Checks, under Robolectric, how a Modifier keeps its options' selected flags when rows of
 * ModifierAdapter are clicked, and how ComandaRiga adds the chosen options to its total. Selection
 * changes only through tocca, which builds every row view and clicks the given positions in turn.
 * The tests therefore exercise the adapter's own click handling rather than setting the flags by
 * hand.
 */
package it.relax

import android.view.ContextThemeWrapper
import android.widget.ListView
import it.relax.modifiers.Modifier
import it.relax.modifiers.ModifierAdapter
import it.relax.modifiers.ModifierOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModifierTest {
    /**
     * Built anew on each call, so no test sees another test's selections; the option prices are
     * 300, 200 and 400.
     */
    private fun salse() = Modifier("Salsa", arrayListOf(ModifierOption(false, "Senape", 300),
        ModifierOption(false, "Ketchup", 200), ModifierOption(false, "Tartara", 400)), 1, 3)

    /** Taps the option rows in turn, as the detail dialog's list shows them. */
    private fun tocca(modifier: Modifier, vararg posizioni: Int) {
        val lista = ListView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Relax))
        // The listener does nothing, so any change to the options comes from the adapter itself.
        val adapter = ModifierAdapter(lista.context, modifier, object : ModifierAdapter.OnModifierOptionClickedListener {
            override fun onModifierOptionClicked(modifierOption: ModifierOption) {}
        })
        // A position not below adapter.count throws IndexOutOfBoundsException when the rows are
        // clicked.
        val righe = (0 until adapter.count).map { adapter.getView(it, null, lista) }
        posizioni.forEach { righe[it].performClick() }
    }

    @Test
    fun minAndMaxOneAllowExactlyOneOptionOtherRangesSeveral() {
        val cottura = Modifier("Cottura", arrayListOf(ModifierOption(false, "Al sangue", 0),
            ModifierOption(true, "Media", 0), ModifierOption(false, "Ben cotta", 0)), 1, 1)
        assertFalse(cottura.isCheckbox)
        tocca(cottura, 0)
        // Choosing Al sangue clears Media, which started selected.
        assertEquals(listOf(true, false, false), cottura.options.map { it.selected })

        val salse = salse()
        assertTrue(salse.isCheckbox)
        assertTrue(Modifier("Extra", arrayListOf(), 0, 1).isCheckbox)
        // The second tap on position 2 deselects it, which leaves 300 + 200 = 500.
        tocca(salse, 0, 1, 2, 2)
        assertEquals(listOf(true, true, false), salse.options.map { it.selected })
        assertEquals(500L, salse.calculateTotalPrice())
    }

    @Test
    fun rowTotalAddsTheChosenOptionsForEachUnit() {
        val riga = ComandaRiga(1, "Z001", "Pizza Margherita", 300, 700, "", "PIZ", "Pizze")
        // 2100 = 300 × 700 / 100.
        assertEquals(2100L, riga.calcolaImportoTotale())
        riga.modifiers.add(salse().apply { options[0].selected = true; options[1].selected = true })
        // The selected options add 300 + 200 = 500 for each of the 300 / 100 = 3 units, so 3 × 500
        // = 1500 more.
        assertEquals(2100L + 1500L, riga.calcolaImportoTotale())
    }
}
