/*
 * Drives SaleActivity under Robolectric against a local RelaxServer that startServer points the
 * app's settings at. Each test opens the rooms screen for the order built by comandaLuca, then
 * uses toolbar items, taps on the current tab's table grid and broadcasts. These check sync, table
 * status icons, table opening and the error toasts. The helpers work through the main looper:
 * waitUntil idles it repeatedly until a network callback has changed the UI, while statoTavoli
 * idles it once. Idling once is enough only because start makes background posts run on the
 * calling thread.
 */
package it.relax

import android.content.Intent
import android.os.Looper
import android.widget.GridView
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import it.relax.database.RelaxDataSource
import it.relax.database.RelaxSync
import it.relax.database.Tavolo
import it.relax.network.HttpPostTask
import it.relax.ui.sale.SaleActivity
import it.relax.ui.tavoli.TavoliFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPausedAsyncTask
import org.robolectric.shadows.ShadowToast
import stub.RelaxServer

fun comandaLuca() = Comanda(0, 0, 3, "Luca Verdi", false, "A", "", 1, 0, "", false, false, false, "", "", 0L)

@RunWith(RobolectricTestRunner::class)
class SaleActivityTest {
    private lateinit var server: RelaxServer
    private lateinit var activity: SaleActivity

    @Before
    fun start() {
        // Status posts run at once, so no late answer overwrites what a test checks.
        ShadowPausedAsyncTask.overrideExecutor { it.run() }
        // The server starts first, so the settings already name its port when the activity reads
        // them.
        server = startServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), SaleActivity::class.java).putExtra("comanda", comandaLuca())
        activity = Robolectric.buildActivity(SaleActivity::class.java, intent).setup().get()
        // Waits until the activity has registered its RelaxSync receiver, so the sync and status
        // broadcasts in the tests have a listener.
        waitUntil { shadowOf(activity.application).hasReceiverForIntent(Intent(RelaxSync.RELAX_SYNC_ACTION)) }
    }

    @After
    fun stop() = server.stop()

    // Runs the toolbar item's handler as if the user had chosen it.
    private fun menu(id: Int) = activity.mToolbar!!.menu.performIdentifierAction(id, 0)

    // Null until the current fragment is a TavoliFragment with a view, so callers wait on it
    // instead of assuming it.
    private fun grid() = (activity.mSaleAdapter?.currentFragment as TavoliFragment?)?.view?.findViewById<GridView>(R.id.tavoliGridView)

    private fun sync() {
        menu(R.id.sync)
        // Sync counts as finished once the grid shows six tables.
        waitUntil { grid()?.adapter?.count == 6 }
    }

    private fun image(position: Int): Int {
        val view = grid()!!.adapter.getView(position, null, grid())
        // createdFromResId gives the drawable resource that the table icon was built from, so the
        // tests compare resource ids.
        return shadowOf(view.findViewById<ImageView>(R.id.tavolo_image).drawable).createdFromResId
    }

    private fun tap(position: Int): Intent? {
        grid()!!.performItemClick(null, position, 0)
        // Waits for either a started activity or a toast. peekNextStartedActivity leaves the
        // intent queued, so the next line can take it; the result is null when only a toast came.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null }
        return shadowOf(activity).nextStartedActivity
    }

    // One idle is enough because status posts run on the calling thread (see start).
    private fun statoTavoli() = menu(R.id.stato_tavoli).also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun syncLoadsTheRoomsAndTheirTables() {
        sync()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Sala Interna", "Veranda", "Terrazza"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val db = RelaxDataSource(activity).apply { open() }
        assertTrue(db.categorie.isNotEmpty() && db.getArticoli().isNotEmpty() && db.getVarianti("PIZ").isNotEmpty())
        assertEquals(listOf("Pizza Margherita", "Pizze", "PIZ"), db.getArticolo("Z001").run { listOf(nome, categoria, codiceCategoria) })
        db.close()
    }

    @Test
    fun statusRefreshShowsABusyTableUnlikeAFreeOne() {
        sync()
        // Tapping free table 0 opens it on the server, so the refreshed status gives it a
        // different icon from free table 1.
        tap(0)
        statoTavoli()
        assertEquals(R.drawable.ts1_o, image(0))
        assertEquals(R.drawable.ts1_l, image(1))
    }

    @Test
    fun malformedStatusAnswerShowsTheToast() {
        // With nothing listening, the status refresh fails and the activity reports it with this
        // toast.
        server.stop()
        statoTavoli()
        assertEquals("Impossibile aggiornare lo stato dei tavoli", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsTheVersionName() {
        menu(R.id.about)
        assertEquals("1.0", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappingAFreeTableOpensTheCoverKeypadAndABusyOneTheOrder() {
        sync()
        // A free table starts CopertoActivity with the order for room A, table 1; after the status
        // refresh the same table counts as busy and opens MainActivity.
        val coperto = tap(0)!!
        assertEquals(CopertoActivity::class.java.name, coperto.component!!.className)
        val comanda = coperto.getParcelableExtra<Comanda>("comanda")!!
        assertEquals("A" to 1, comanda.sala to comanda.tavolo)
        statoTavoli()
        assertEquals(MainActivity::class.java.name, tap(0)!!.component!!.className)
    }

    @Test
    fun openingFailureShowsTheErrorAndStays() {
        sync()
        (grid()!!.adapter.getItem(0) as Tavolo).sala = "Z" // a room the server answers 404 for
        assertNull(tap(0))
        assertEquals(activity.getString(R.string.errore_apertura_tavolo), ShadowToast.getTextOfLatestToast())
        // Clearing the toast makes sure the second check cannot pass on the first failure's toast.
        ShadowToast.reset()
        // The second failure comes from a refused connection rather than an error answer.
        server.stop()
        assertNull(tap(1))
        assertEquals(activity.getString(R.string.errore_apertura_tavolo), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun statusIsAppliedByPositionOnlyWhenTheCountsMatch() {
        sync()
        // The status receiver listens on an action equal to the request URL, so broadcasting it
        // with HTTP_RESPONSE delivers a status answer without a request.
        val action = "http://127.0.0.1:${server.port()}/statotavoli"
        fun answer(json: String) {
            activity.sendBroadcast(Intent(action).setPackage(activity.packageName).putExtra(HttpPostTask.HTTP_RESPONSE, json))
            shadowOf(Looper.getMainLooper()).idle()
        }
        val free = """{"stato":0,"stato_comanda":0,"inattivo":false}"""
        val third = """{"stato":1,"stato_comanda":2,"inattivo":false}"""
        // Five entries for six tables are ignored, so table 2 keeps the icon it had.
        answer(listOf(free, free, third, free, free).joinToString(",", "[", "]"))
        assertEquals(R.drawable.ts2_l, image(2))
        // With six entries the answer is applied by position: index 2 takes stato_comanda 2, and
        // table 0 stays as before.
        answer(listOf(free, free, third, free, free, free).joinToString(",", "[", "]"))
        assertEquals(R.drawable.ts2_c, image(2))
        assertEquals(R.drawable.ts1_l, image(0))
    }

    @Test
    fun nextSequenceIsAddedOnlyAboveOne() {
        sync()
        assertTrue(tap(0)!!.getParcelableExtra<Comanda>("comanda")!!.righe.isEmpty())
        val ordine = comandaLuca().apply { tavolo = 1; aggiungiSequenza(-1, 1) }
        // The request runs at once because of the executor override, so the order with sequence 1
        // is stored before the table is tapped again.
        HttpPostTask(activity, "http://127.0.0.1:${server.port()}/comanda").execute(ordine.toJSON().toString())
        val righe = tap(0)!!.getParcelableExtra<Comanda>("comanda")!!.righe
        // After an order holding sequence 1, reopening the table adds exactly one sequence row,
        // numbered 2.
        assertEquals(listOf(2), righe.filter { it.isSequenza }.map { it.sequenza })
    }
}
