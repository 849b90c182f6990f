/*
 * Unit tests of Comanda's row rules, each working on the field c, which is a fresh empty Comanda
 * because JUnit builds a new instance of the class for every test. The tests cover where a new row
 * lands relative to the active row, and how plus and minus change articles, variants and
 * sequences. They also cover the quantities written by toJSON and what survives parceling.
 */
package it.relax

import android.os.Parcel
import it.relax.database.Variante
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of Comanda that order entry rests on (Robolectric for android.util.Log and org.json). */
@RunWith(RobolectricTestRunner::class)
class ComandaTest {
    private val c = Comanda(0, 0, 1, "", false, "A", "", 1, 3, "", true, false, false, "", "", 0L)
    private val cipolla = Variante().apply { codice = "V03"; nome = "Cipolla" }

    /**
     * Adds a PIZ article whose code and name are both nome, priced 7,00. Its quantity defaults to
     * 100, one piece in hundredths, and the call returns the index the row was inserted at.
     */
    private fun articolo(pos: Int, nome: String, quantita: Long = 100) = c.aggiungiArticolo(pos, "PIZ", "Pizze", nome, nome, quantita, 700, "")
    private fun righe() = c.righe.map { it.descrizione }

    @Test
    fun rowsGoAfterTheActiveRowAndArticlesSkipItsVariantsAndNotes() {
        assertEquals(0, articolo(-1, "A"))
        assertEquals(1, c.aggiungiVariante(0, cipolla, 1))
        assertEquals(2, c.aggiungiNota(1, "ben cotta"))
        // With A active at 0, B skips A's variant at 1 and note at 2 and lands at 3, not 1.
        assertEquals(3, articolo(0, "B"))
        assertEquals(0, articolo(-1, "C")) // with no active row an article goes first
        // C is active at 0 and has no variants or notes, so D goes straight after it at 1.
        assertEquals(1, articolo(0, "D"))
        // Unlike an article, a note with no active row goes at the end, index 6 of seven rows.
        assertEquals(6, c.aggiungiNota(-1, "in fondo"))
        assertEquals(listOf("C", "D", "A", "Cipolla", "ben cotta", "B", "in fondo"), righe())
    }

    @Test
    fun plusAndMinusStepByOneUnitAndAnArticleAtOneUnitGoesWithItsVariantsAndNotes() {
        articolo(-1, "A", 200)
        // A variant's quantity is a signed count, here -1, not hundredths.
        c.aggiungiVariante(0, cipolla, -1)
        c.aggiungiNota(1, "nota")
        articolo(2, "B")
        c.aggiungiVariante(0, cipolla, 1)
        assertTrue(c.decrementaQtaRiga(1)) // minus on a variant removes it alone
        assertEquals(listOf("A", "Cipolla", "nota", "B"), righe())
        c.incrementaQtaRiga(1) // a variant keeps its sign
        // Asking for 500 on the variant still leaves -1, so a variant row's quantity stays one
        // signed unit.
        c.modificaQuantita(1, 500)
        assertEquals(-1L, c.getRiga(1).quantita)
        // A goes from 200 to 300. The two minuses that follow bring it to 200 and then 100, and
        // each returns false because the row stays.
        c.incrementaQtaRiga(0)
        assertFalse(c.decrementaQtaRiga(0))
        assertFalse(c.decrementaQtaRiga(0))
        assertEquals(100L, c.getRiga(0).quantita)
        // At 100, one unit, minus removes A together with the variant and the note under it,
        // leaving only B.
        assertTrue(c.decrementaQtaRiga(0))
        assertEquals(listOf("B"), righe())
    }

    @Test
    fun sequencesNumberOnAndChangeTheirNumberWithPlusAndMinus() {
        // With no sequence rows yet, the next number is 1.
        assertEquals(1, c.sequenzaSuccessiva())
        c.aggiungiSequenza(-1, 1)
        articolo(0, "A")
        c.aggiungiSequenza(1, c.sequenzaSuccessiva())
        assertEquals(listOf("Sequenza 1", "A", "Sequenza 2"), righe())
        // Plus raises Sequenza 2 to 3, and the next free number becomes 4, one above the highest.
        c.incrementaSequenzaRiga(2)
        assertEquals(4, c.sequenzaSuccessiva())
        // Minus takes it from 3 back to 2, keeps the row and rewrites its label to match.
        assertFalse(c.decrementaSequenzaRiga(2))
        assertEquals("Sequenza 2", c.getRiga(2).descrizione)
        assertTrue(c.decrementaSequenzaRiga(0)) // at 1 only the sequence row goes
        assertEquals(listOf("A", "Sequenza 2"), righe())
    }

    @Test
    fun toJsonGivesEachVariantThePrecedingArticleQuantityWithItsSign() {
        // Traced qta values: A is 300 and the note 100. The -1 variant after the note takes A's
        // 300 with its minus sign, -300. B is 200 and the sequence row 100. The +1 variant after
        // the sequence takes B's 200, so notes and sequences between them do not break the link to
        // the preceding article.
        articolo(-1, "A", 300)
        c.aggiungiNota(0, "nota")
        c.aggiungiVariante(1, cipolla, -1)
        articolo(2, "B", 200)
        c.aggiungiSequenza(3, 2)
        c.aggiungiVariante(4, cipolla, 1)
        c.isStampa = true
        val json = c.toJSON()
        assertEquals("S", json.getString("stampa"))
        val righe = json.getJSONArray("righe")
        assertEquals(listOf(300.0, 100.0, -300.0, 200.0, 100.0, 200.0), (0 until righe.length()).map { righe.getJSONObject(it).getDouble("qta") })
        assertEquals(listOf(0, 0, 1, 0, 0, 1), (0 until righe.length()).map { righe.getJSONObject(it).getInt("variante") })
    }

    @Test
    fun aComandaRebuiltFromAParcelKeepsItsRequestCode() {
        articolo(-1, "A")
        val parcel = Parcel.obtain()
        c.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // A Comanda passed as a Parcelable extra is rebuilt through CREATOR, so codiceRichiesta
        // has to be written and read back.
        assertEquals(c.codiceRichiesta, Comanda.CREATOR.createFromParcel(parcel).codiceRichiesta)
    }
}
