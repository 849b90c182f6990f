/*
 * Robolectric tests of the cover keypad in CopertoActivity. The typed number becomes a COPERTO row
 * in hundredths, followed by a first SEQUENZA row, in the Comanda handed to MainActivity. The
 * activity is built fresh for each test from a prepared Comanda set to table 1.
 */
package it.relax

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CopertoActivityTest {
    private val activity = Robolectric.buildActivity(CopertoActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CopertoActivity::class.java)
            .putExtra("comanda", comandaLuca().apply { tavolo = 1 })).setup().get()

    private fun click(vararg ids: Int) = ids.forEach { activity.findViewById<TextView>(it).performClick() }

    /**
     * Reads the intent that started MainActivity and pairs each row's code with its sequence
     * number for a sequence row or its quantity otherwise. Both kinds then compare as Long.
     */
    private fun righe() = shadowOf(activity).nextStartedActivity.run {
        assertEquals(MainActivity::class.java.name, component!!.className)
        getParcelableExtra<Comanda>("comanda")!!.righe.map { it.codice to (if (it.isSequenza) it.sequenza.toLong() else it.quantita) }
    }

    @Test
    fun keypadOkSetsTheCoverAndOpensTheOrder() {
        // Clear empties the display, so only the 3 typed after it counts: three covers become
        // quantity 300.
        click(R.id.Digit1, R.id.Digit2, R.id.ClearButton, R.id.Digit3)
        assertEquals("3", activity.findViewById<TextView>(R.id.displayText).text.toString())
        click(R.id.OkButton)
        assertEquals(listOf("COPERTO" to 300L, "SEQUENZA" to 1L), righe())
    }

    @Test
    fun okWithNothingTypedStaysAndTheMenuOkDoesAsTheButton() {
        click(R.id.OkButton)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        click(R.id.Digit2)
        // The toolbar's ok item, after typing 2, gives the same rows as the button, with 200 for
        // two covers.
        shadowOf(activity).clickMenuItem(R.id.ok)
        assertEquals(listOf("COPERTO" to 200L, "SEQUENZA" to 1L), righe())
    }
}
