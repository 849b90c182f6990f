/*
 * Robolectric tests of the kiosk flow. Before each test the menu is synced from a local
 * RelaxServer, the kiosk login button is pressed, and MainActivity is built from the intent the
 * login started. Tests open an article's detail dialog from a category, pick modifier options,
 * change the quantity and check the line total. They then use the side sheet to review, edit,
 * clear or confirm the order. Amounts are compared with commas in place of dots so the checks do
 * not depend on the locale's separator.
 */
package it.relax

import android.view.View
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.sidesheet.SideSheetBehavior
import it.relax.database.Categoria
import it.relax.database.RelaxSync
import it.relax.ui.sale.SaleActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.RelaxServer

@RunWith(RobolectricTestRunner::class)
class KioskTest {
    private lateinit var server: RelaxServer
    private lateinit var main: MainActivity

    /** Fills SQLite from the stand-in as the menu sync does, then logs in as the kiosk. */
    @Before
    fun kiosk() {
        server = startServer()
        var synced = false
        // The sync runs on its own thread inside runBlocking, and waitUntil polls synced until it
        // has returned; operatoreID is set to 1 before it starts.
        Thread { runBlocking { RelaxSync(RuntimeEnvironment.getApplication()).apply { operatoreID = 1 }.performSync() }; synced = true }.start()
        waitUntil { synced }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.btnLoginKiosk).performClick()
        // nextStartedActivity is the intent the kiosk button started, so MainActivity gets
        // whatever extras the login put there.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    @After
    fun stop() = server.stop()

    /** Picks the category, taps the article and returns the detail dialog's root. */
    private fun apriArticolo(categoria: String, posizione: Int): View {
        val categorie = main.supportFragmentManager.findFragmentById(R.id.categorie) as CategorieFragment
        val lista = categorie.listView
        // The category is found by its code rather than by its position in the list; first throws
        // if no category matches.
        val pos = (0 until lista.count).first { (lista.adapter.getItem(it) as Categoria).codice == categoria }
        // The row view handed to performItemClick is built by the adapter's getView at pos.
        lista.performItemClick(lista.adapter.getView(pos, null, lista), pos, pos.toLong())
        // This is a lambda, so every poll looks the list up again instead of keeping one view.
        val articoli = { main.findViewById<View>(R.id.items).findViewById<AbsListView>(android.R.id.list) }
        // Waits for the article list to exist, have an adapter and hold at least one item; any
        // null along the way keeps it waiting.
        waitUntil { articoli()?.adapter?.isEmpty == false }
        val griglia = articoli()
        griglia.performItemClick(griglia.adapter.getView(posizione, null, griglia), posizione, posizione.toLong())
        waitUntil { main.dettaglioArticoloDialog?.isShowing == true }
        // The root view of the dialog's content is its whole window, so later lookups cover the
        // full dialog and not only R.id.content.
        return main.dettaglioArticoloDialog!!.findViewById<View>(R.id.content).rootView
    }

    /** The options' rows of the n-th modifier shown in the dialog (0 Cottura, 1 Salsa). */
    private fun opzioni(dialog: View, n: Int): ListView =
        dialog.findViewById<LinearLayout>(R.id.content).getChildAt(n).findViewById(R.id.modifier_options)

    private fun testo(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun anArticleIsAddedWithItsModifiersAndQuantity() {
        val bar = main.findViewById<BottomAppBar>(R.id.bottomAppBar)
        // The bar is scrolled down while the order is empty; after the first confirm the test
        // expects it scrolled up.
        assertTrue(bar.isScrolledDown)
        val dialog = apriArticolo("PIZ", 0)
        // One Margherita at 7,00, before any sauce is picked.
        assertEquals("7,00", testo(dialog, R.id.bottomBarTotaleRiga).replace('.', ','))
        val cottura = opzioni(dialog, 0)
        // The second Cottura option starts checked, and the line is still 7,00, so that default
        // adds nothing to the price.
        assertTrue(cottura.getChildAt(1).findViewById<RadioButton>(R.id.modifierOptionRadioButton).isChecked)
        val salsa = opzioni(dialog, 1)
        assertEquals("Seleziona fino a 3 elementi", testo(salsa.parent as View, R.id.modifierDescription))
        salsa.getChildAt(0).performClick() // Senape, 3,00
        assertTrue(salsa.getChildAt(0).findViewById<MaterialCheckBox>(R.id.modifierOptionCheckbox).isChecked)
        // 7,00 plus 3,00 for the sauce gives 10,00 per piece.
        assertEquals("10,00", testo(dialog, R.id.bottomBarTotaleRiga).replace('.', ','))
        dialog.findViewById<View>(R.id.btnIncrease).performClick()
        assertEquals("2", testo(dialog, R.id.txtQta))
        // Two pieces double the line: 2 × 10,00 = 20,00.
        assertEquals("20,00", testo(dialog, R.id.bottomBarTotaleRiga).replace('.', ','))
        dialog.findViewById<View>(R.id.btnConferma).performClick()
        assertFalse(main.dettaglioArticoloDialog!!.isShowing)
        // The order holds one entry even with a sauce chosen.
        assertEquals(1, main.comanda!!.size())
        assertFalse(bar.isScrolledDown)
        // The main bottom bar matches the dialog: quantity 2 and a total of 20,00.
        assertEquals("2", testo(main.window.decorView, R.id.bottomBarTotaleQuantita))
        assertEquals("20,00", testo(main.window.decorView, R.id.bottomBarTotaleDocumento).replace('.', ','))

        // Closing the second article's dialog with bt_close adds nothing, so the order still holds
        // one entry.
        apriArticolo("PIZ", 1).findViewById<View>(R.id.bt_close).performClick()
        assertFalse(main.dettaglioArticoloDialog!!.isShowing)
        assertEquals(1, main.comanda!!.size())
    }

    @Test
    fun theSideSheetListsTheOrderEditsACopyOfARowAndStartsAgain() {
        // Confirms one Margherita with its default options, 7,00.
        apriArticolo("PIZ", 0).findViewById<View>(R.id.btnConferma).performClick()
        main.findViewById<View>(R.id.btnMostraComanda).performClick()
        val sheet = main.findViewById<View>(R.id.comanda_side_sheet_container)
        // The side sheet opens with an animation, so the test waits for STATE_EXPANDED before
        // reading it.
        waitUntil { SideSheetBehavior.from(sheet).state == SideSheetBehavior.STATE_EXPANDED }
        val righe = sheet.findViewById<RecyclerView>(R.id.comanda)
        // Waits until the RecyclerView has laid out its single row.
        waitUntil { righe.childCount == 1 }
        assertEquals("Pizza Margherita", testo(righe.getChildAt(0), R.id.descrizione))
        assertEquals("1", testo(sheet, R.id.sidesheetTotaleQuantita))
        assertEquals("7,00", testo(sheet, R.id.sidesheetTotaleDocumento).replace('.', ','))

        // Kept to tell the edit dialog apart from the one used to add the article.
        val prima = main.dettaglioArticoloDialog
        righe.getChildAt(0).performClick()
        // Tapping the row opens a new dialog whose save button reads aggiorna_ordine.
        waitUntil { main.dettaglioArticoloDialog !== prima && main.dettaglioArticoloDialog!!.isShowing }
        val dialog = main.dettaglioArticoloDialog!!.findViewById<View>(R.id.content).rootView
        assertEquals(main.getString(R.string.aggiorna_ordine), testo(dialog, R.id.lblSave))
        dialog.findViewById<View>(R.id.btnIncrease).performClick()
        opzioni(dialog, 1).getChildAt(1).performClick() // Ketchup, 2,00
        val riga = main.comanda!!.getRiga(0)
        // Before confirm the stored row still totals 7,00, so the dialog's changes apply to a
        // copy.
        assertEquals(700L, riga.calcolaImportoTotale())
        dialog.findViewById<View>(R.id.btnConferma).performClick()
        assertEquals(200L, riga.quantita)
        // After confirm: 2 pieces × (7,00 + 2,00 for Ketchup) = 18,00, which is 1800 hundredths.
        assertEquals(1800L, riga.calcolaImportoTotale())
        assertEquals("2", testo(sheet, R.id.sidesheetTotaleQuantita))
        assertEquals("18,00", testo(sheet, R.id.sidesheetTotaleDocumento).replace('.', ','))

        // ricomincia empties the order, scrolls the bottom bar down and hides the side sheet.
        main.findViewById<View>(R.id.ricomincia).performClick()
        assertEquals(0, main.comanda!!.size())
        assertTrue(main.findViewById<BottomAppBar>(R.id.bottomAppBar).isScrolledDown)
        waitUntil { SideSheetBehavior.from(sheet).state == SideSheetBehavior.STATE_HIDDEN }
    }

    @Test
    fun theSideSheetConfirmSendsTheOrderAndGoesBackToTheTables() {
        apriArticolo("PIZ", 0).findViewById<View>(R.id.btnConferma).performClick()
        main.findViewById<View>(R.id.btnMostraComanda).performClick()
        // The test waits only for finishing, then checks that the order was emptied and that
        // SaleActivity was started.
        main.findViewById<View>(R.id.btnConfermaComanda).performClick()
        waitUntil { main.isFinishing }
        assertEquals(0, main.comanda!!.size())
        assertEquals(SaleActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
