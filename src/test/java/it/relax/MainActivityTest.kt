/*
 * Robolectric tests of tablet order entry in MainActivity, on a landscape screen of 1280dp by
 * 800dp. Each test calls open, which starts a RelaxServer, syncs the menu and launches
 * MainActivity with a table Comanda already holding two covers and a first sequence. The helpers
 * drive the category and item lists, the tabs, the toolbar menu and the order rows, and read the
 * rows back as description plus quantity. The tests cover adding articles and variants, a restore
 * after process death, search, row editing, sending the order and the prepaid client card check.
 */
package it.relax

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import it.relax.database.RelaxSync
import it.relax.ui.sale.SaleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stub.RelaxServer

/** Order entry on the tablet (MainActivity with a Comanda that is not kiosk), against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp-land")
class MainActivityTest {
    private var server: RelaxServer? = null
    /**
     * The restore test saves this controller's instance state and reuses its intent.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        server?.stop()
    }

    /** Syncs the menu the way SaleActivity does, then opens a table of room A after the cover keypad. */
    private fun open(operatore: Int = 1, pagamentoObbligatorio: Boolean = false): MainActivity {
        server = startServer()
        // The sync runs on Dispatchers.IO while waitUntil polls the job, so the activity is built
        // only after the sync has completed.
        val sync = CoroutineScope(Dispatchers.IO).launch { RelaxSync(app).apply { operatoreID = 1 }.performSync() }
        waitUntil { sync.isCompleted }
        // Operator and pagamentoObbligatorio come from the arguments, which the card test sets to
        // 4 and true; the table is 3 in room A.
        val c = Comanda(0, 0, operatore, "", false, "A", "Sala Interna", 1, 3, "", true, pagamentoObbligatorio, false, "", "", 0L)
        // The cover row Coperto 200 and the following Sequenza 1 are the rows every expected list
        // starts and ends with. The cover's second argument is 0, and the totals checked below
        // count only articles.
        c.setCoperto(200, 0L)
        c.aggiungiSequenza(-1, 1)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("comanda", c)).setup()
        val a = controller.get()
        // The confirm receiver is registered by a coroutine in onResume.
        waitUntil { shadowOf(app).registeredReceivers.any { it.intentFilter.hasAction("http://127.0.0.1:${server!!.port()}/comanda") } }
        return a
    }

    /**
     * Finds the fragment in the given container and its android.R.id.list; !! fails if the
     * fragment is missing.
     */
    private fun list(a: MainActivity, id: Int) = a.supportFragmentManager.findFragmentById(id)!!.requireView().findViewById<ListView>(android.R.id.list)
    /**
     * getChildAt needs the row already laid out. waitUntil, with a condition that is already true,
     * follows each action before the next check.
     */
    private fun click(l: ListView, i: Int) = l.performItemClick(l.getChildAt(i), i, i.toLong()).also { waitUntil { true } }
    /**
     * Clicks the category at index categoria, then the article at index articolo in the items
     * list.
     */
    private fun article(a: MainActivity, categoria: Int, articolo: Int) { click(list(a, R.id.categorie), categoria); click(list(a, R.id.items), articolo) }
    private fun tab(a: MainActivity, i: Int) = a.findViewById<TabLayout>(R.id.tabs).getTabAt(i)!!.view.performClick().also { waitUntil { true } }
    /**
     * Runs a toolbar action by its id, as if it were picked from the menu.
     */
    private fun menu(a: MainActivity, id: Int) = a.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0).also { waitUntil { true } }
    /**
     * findViewHolderForAdapterPosition returns null when the row is not laid out, and !! turns
     * that into a failure.
     */
    private fun row(a: MainActivity, i: Int) = a.findViewById<RecyclerView>(R.id.comanda).findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * The order fragment's activated row, after which new rows are added.
     */
    private fun activated(a: MainActivity) = (a.supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment).activatedItemPos
    /**
     * Quantities are raw: hundredths for articles and covers, signed counts for variants. So
     * Coperto 200 is two covers and Cipolla -1 is a variant taken away.
     */
    private fun righe(a: MainActivity) = a.comanda!!.righe.map { it.descrizione + " " + it.quantita }

    @Test
    fun pickingACategoryAndAnArticleAddsItAfterTheActiveRow() {
        val a = open()
        // Six categories come from the synced menu; index 3 is Pizze, which has three articles.
        assertEquals(6, list(a, R.id.categorie).adapter.count)
        click(list(a, R.id.categorie), 3) // Pizze
        val articoli = list(a, R.id.items)
        assertEquals(3, articoli.adapter.count)
        // 700 hundredths is formatted by Utils.formattaImporto and followed by the euro sign.
        assertEquals(Utils.formattaImporto(700) + " €", articoli.getChildAt(0).findViewById<TextView>(R.id.prezzo).text)
        click(articoli, 0)
        // The cover at 0 was the active row, so the pizza lands between it and Sequenza 1 and
        // becomes active at 1.
        assertEquals(listOf("Coperto 200", "Pizza Margherita 100", "Sequenza 1 100"), righe(a))
        assertEquals(1, activated(a))
        assertEquals(" Totale " + Utils.formattaImporto(700) + " €", a.findViewById<TextView>(R.id.comandaTotale).text)
    }

    @Test
    fun afterAProcessRestoreTheOrderGoesOnAndItsTotalFollows() {
        article(open(), 3, 0)
        // Writing the saved Bundle to a Parcel and reading it back mimics process death, since
        // only what survives parceling reaches the new activity.
        val parcel = Parcel.obtain().apply { writeBundle(Bundle().also { controller.saveInstanceState(it) }); setDataPosition(0) }
        val a = Robolectric.buildActivity(MainActivity::class.java, controller.intent).setup(parcel.readBundle(javaClass.classLoader)).get()
        article(a, 3, 1)
        // 1550 is 7,00 for the Margherita added before the restore plus 8,50 for the Pizza Diavola
        // added after it.
        assertEquals(" Totale " + Utils.formattaImporto(1550) + " €", a.findViewById<TextView>(R.id.comandaTotale).text)
    }

    @Test
    fun variantsTabAddsVariantsUnderTheActiveRowAndSummaryTotalsPerCategory() {
        val a = open()
        article(a, 3, 1) // Pizza Diavola
        tab(a, 1)
        val varianti = list(a, R.id.items)
        assertEquals(5, varianti.adapter.count) // the variants of PIZ
        varianti.getChildAt(1).findViewById<Button>(R.id.piu).performClick()
        varianti.getChildAt(2).findViewById<Button>(R.id.meno).performClick()
        // Plus on the second variant adds Mozzarella 1 and minus on the third adds Cipolla -1,
        // both under Pizza Diavola, the active row.
        assertEquals(listOf("Coperto 200", "Pizza Diavola 100", "Mozzarella 1", "Cipolla -1", "Sequenza 1 100"), righe(a))
        tab(a, 2)
        val riepilogo = list(a, R.id.items)
        assertEquals(2, riepilogo.adapter.count)
        assertEquals("1", riepilogo.getChildAt(1).findViewById<TextView>(R.id.qta).text)
    }

    @Test
    fun toolbarActionsWorkOnTheActiveRow() {
        val a = open()
        article(a, 3, 0)
        menu(a, R.id.sequenza)
        menu(a, R.id.piu)
        menu(a, R.id.star)
        ShadowAlertDialog.getLatestAlertDialog().apply {
            (shadowOf(this).view as EditText).setText("senza sale")
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitUntil { true }
        // Traced: sequenza adds Sequenza 2 after the active pizza, piu raises it to 3, and the
        // star dialog adds the note senza sale after it.
        assertEquals(listOf("Coperto 200", "Pizza Margherita 100", "Sequenza 3 100", "senza sale 100", "Sequenza 1 100"), righe(a))
        // Tapping row 1 makes the pizza active. Plus takes it to 200, and two minuses go to 100
        // and then remove it.
        row(a, 1).performClick()
        menu(a, R.id.piu)
        menu(a, R.id.meno)
        menu(a, R.id.meno)
        assertEquals(listOf("Coperto 200", "Sequenza 3 100", "senza sale 100", "Sequenza 1 100"), righe(a))
        // elimina_comanda asks for confirmation; after OK only the cover row is left.
        menu(a, R.id.elimina_comanda)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { true }
        assertEquals(listOf("Coperto 200"), righe(a))
    }

    @Test
    fun searchAddsThePickedArticleOrVariant() {
        val a = open()
        click(list(a, R.id.categorie), 3) // Pizze
        menu(a, R.id.ricerca)
        // Search starts ArticoliActivity for a result. The test builds that activity from the
        // captured intent and feeds its result back with receiveResult.
        val cerca = shadowOf(a).nextStartedActivityForResult
        val articoli = Robolectric.buildActivity(ArticoliActivity::class.java, cerca.intent).setup().get()
        articoli.findViewById<EditText>(R.id.searchEdit).setText("diav")
        // Typing diav narrows the list to one article, the Pizza Diavola that ends up in the
        // order.
        waitUntil { articoli.findViewById<ListView>(R.id.listArticoli).adapter.count == 1 }
        articoli.findViewById<ListView>(R.id.listArticoli).let { it.performItemClick(it.getChildAt(0), 0, 0) }
        shadowOf(a).receiveResult(cerca.intent, shadowOf(articoli).resultCode, shadowOf(articoli).resultIntent)
        tab(a, 1)
        menu(a, R.id.ricerca)
        // With the variants tab selected, search opens VariantiActivity instead of the article
        // search.
        val cercaVariante = shadowOf(a).nextStartedActivityForResult
        assertEquals(VariantiActivity::class.java.name, cercaVariante.intent.component!!.className)
        val varianti = Robolectric.buildActivity(VariantiActivity::class.java, cercaVariante.intent).setup().get()
        // Five variant rows, the same count the variants tab shows for PIZ.
        waitUntil { varianti.findViewById<ListView>(android.R.id.list).childCount == 5 }
        varianti.findViewById<ListView>(android.R.id.list).getChildAt(0).findViewById<Button>(R.id.meno).performClick()
        shadowOf(a).receiveResult(cercaVariante.intent, shadowOf(varianti).resultCode, shadowOf(varianti).resultIntent)
        // Minus on the first variant adds Senza glutine -1 under the pizza picked in the search.
        assertEquals(listOf("Coperto 200", "Pizza Diavola 100", "Senza glutine -1", "Sequenza 1 100"), righe(a))
    }

    @Test
    fun longPressOnAnArticleEditsItsQuantityPriceAndDescription() {
        val a = open()
        article(a, 3, 0)
        // A long press on the article row starts ComandaRigaDialog for a result, with the row's
        // data as extras.
        row(a, 1).performLongClick()
        waitUntil { true }
        val modifica = shadowOf(a).nextStartedActivityForResult
        val dialog = Robolectric.buildActivity(ComandaRigaDialog::class.java, modifica.intent).setup().get()
        assertEquals("Pizza Margherita", dialog.findViewById<EditText>(R.id.descrizioneEditText).text.toString())
        // btnMeta fills in half a unit, read back as 50, and "6.5" becomes 650 hundredths once the
        // text is parsed.
        dialog.findViewById<Button>(R.id.btnMeta).performClick()
        dialog.findViewById<EditText>(R.id.prezzoEditText).setText("6.5")
        dialog.findViewById<EditText>(R.id.descrizioneEditText).setText("Mezza margherita")
        dialog.findViewById<Button>(R.id.okButton).performClick()
        shadowOf(a).receiveResult(modifica.intent, shadowOf(dialog).resultCode, shadowOf(dialog).resultIntent)
        val riga = a.comanda!!.getRiga(1)
        assertEquals(listOf(50L, 650L), listOf(riga.quantita, riga.prezzo))
        assertEquals("Mezza margherita", riga.descrizione)
    }

    @Test
    fun confirmSendsTheOrderAndGoesBackToTheTables() {
        val a = open()
        // Adds the first article of category 5 so there is something to send.
        article(a, 5, 0)
        a.findViewById<Button>(R.id.conferma_comanda_button).performClick()
        waitUntil { a.isFinishing }
        assertEquals(0, a.comanda!!.size())
        assertEquals(SaleActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun confirmWithoutServerSaysSoAndBackAsksBeforeLeaving() {
        val a = open()
        article(a, 5, 0)
        // Stopping the server after the receiver is registered makes the send fail.
        server!!.stop()
        // conferma_nostampa confirms from the toolbar; with the server down, a toast reports that
        // it does not answer.
        menu(a, R.id.conferma_nostampa)
        waitUntil { ShadowToast.getTextOfLatestToast() == "Il server non risponde" }
        // The unsent article is still in the order, so back asks before leaving and the activity
        // stays open.
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals("Confermi di voler annullare la comanda?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertTrue(!a.isFinishing)
    }

    @Test
    fun clientCardIsLookedUpAndItsCreditMustCoverTheTotal() {
        // Operator 4 with payment required means a client has to be set before confirming.
        val a = open(4, true)
        article(a, 1, 0) // Spaghetti alla carbonara, 12,00
        // Two carbonara at 12,00 come to 24,00, more than the 12,50 credit of the first card that
        // is found.
        menu(a, R.id.piu)
        val conferma = a.findViewById<Button>(R.id.conferma_comanda_button)
        conferma.performClick()
        // Without a client, confirm stops at the client-required message.
        assertEquals(a.getString(R.string.cliente_obbligatorio), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        tab(a, 2)
        val cliente = a.findViewById<Button>(R.id.denominazioneCliente)
        // Taps the client button, finds the dialog fragment tagged tessera, types the number and
        // presses OK.
        fun tessera(numero: String) {
            cliente.performClick()
            waitUntil { true }
            val d = (a.supportFragmentManager.findFragmentByTag("tessera") as TesseraDialogFragment).dialog as AlertDialog
            d.findViewById<EditText>(R.id.tessera)!!.setText(numero)
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // An unknown card number leaves the client unset and shows Cliente non trovato.
        tessera("123")
        waitUntil { ShadowToast.getTextOfLatestToast() == "Cliente non trovato" }
        tessera("8001234567901")
        waitUntil { cliente.text == "Anna Esposito" }
        assertEquals(Utils.formattaImporto(1250), a.findViewById<TextView>(R.id.creditoDisponibile).text)
        conferma.performClick()
        // The found card's 12,50 credit does not cover 24,00, so the confirm is refused.
        assertEquals(a.getString(R.string.credito_carta_prepagata_insufficiente), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        tessera("8001234567895")
        // A second card replaces the client, and this time the confirm goes through and the
        // activity finishes.
        waitUntil { cliente.text == "Bar Sport di Ferri Marco" }
        conferma.performClick()
        waitUntil { a.isFinishing }
    }
}
