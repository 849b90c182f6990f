/*
 * Robolectric tests of ComandaActivity, opened with a Comanda extra for a table, against a
 * RelaxServer on localhost. Tests that need rows first post an order to the server's /comanda
 * endpoint through OkHttp. They then check the row list, the total, the toast shown when loading
 * fails, and the pre-bill button. Each test assigns server itself so the @After hook can stop it.
 */
package it.relax

import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import it.relax.ui.comanda.ComandaActivity
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast
import stub.RelaxServer

@RunWith(RobolectricTestRunner::class)
class ComandaActivityTest {
    private lateinit var server: RelaxServer

    /**
     * server is lateinit, so every test must assign it before the hook runs, or stop throws.
     */
    @After
    fun stop() = server.stop()

    /**
     * Only the table number varies, so each test posts to and opens its own table.
     */
    private fun comanda(tavolo: Int) = Comanda(1, 1, 1, "Mario Rossi", false, "A", "Sala Interna", 1, tavolo, "",
        true, false, false, "", "", 0)

    /** Confirms an order of two Margherita and one Acqua on the table, as MainActivity sends it. */
    private fun ordina(tavolo: Int) {
        val c = comanda(tavolo)
        // Quantities and prices are in hundredths. 200 at 700 is two pieces at 7,00 and 100 at 250
        // is one at 2,50, so the table totals 14,00 + 2,50 = 16,50, the figure the first test
        // checks.
        c.aggiungiArticolo(-1, "PIZ", "Pizze", "Z001", "Pizza Margherita", 200, 700, "")
        c.aggiungiArticolo(0, "BEV", "Bevande", "B001", "Acqua minerale 0,75 l", 100, 250, "")
        val body = c.toJSON().toString().toRequestBody("application/json".toMediaTypeOrNull())
        OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${server.port()}/comanda").post(body).build())
            .execute().use { assertEquals("OK", it.body!!.string()) }
    }

    private fun apri(tavolo: Int): ComandaActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ComandaActivity::class.java)
            .putExtra(ComandaActivity.COMANDA, comanda(tavolo))
        return Robolectric.buildActivity(ComandaActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheRowsAndTotalOfTheTable() {
        server = startServer()
        ordina(1)
        val activity = apri(1)
        val list = activity.findViewById<ListView>(android.R.id.list)
        // The list gets its adapter only after loading, so the test polls for it before counting
        // rows.
        waitUntil { list.adapter != null }
        assertEquals(2, list.adapter.count)
        val riga = list.adapter.getView(0, null, list)
        assertEquals("Pizza Margherita", riga.findViewById<TextView>(R.id.nome).text)
        assertEquals("2", riga.findViewById<TextView>(R.id.qta).text)
        // Dots are turned into commas so the check holds whichever separator the locale formats
        // with.
        assertEquals("€ 16,50", activity.findViewById<TextView>(R.id.totDoc).text.toString().replace('.', ','))
    }

    @Test
    fun serverDownShowsTheLoadError() {
        // Starting and then stopping the server leaves a port with nothing listening, so loading
        // the order fails.
        server = startServer().also { it.stop() }
        apri(1)
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals("Impossibile caricare la comanda. Il server non risponde", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun preBillClosesTheScreen() {
        server = startServer()
        ordina(2)
        val activity = apri(2)
        activity.findViewById<View>(R.id.btnStampaPreconto).performClick()
        waitUntil { activity.isFinishing }
    }

    @Test
    fun preBillOfAnEmptyTableShowsTheErrorAndStays() {
        server = startServer()
        // No order is posted for table 3, so the pre-bill has no rows to send.
        val activity = apri(3)
        activity.findViewById<View>(R.id.btnStampaPreconto).performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.errore_stampa_preconto), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // The home item is handled and finishes the screen, so the error leaves the way back open.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(activity.isFinishing)
    }
}
