/*
 * Checks the launcher UsersActivity, which lists operators fetched from a local RelaxServer. The
 * tests cover the list itself, the error and retry state when nothing listens, the settings
 * button, and which screen a tapped operator opens. showOperators starts the server, waits on the
 * main looper for the adapter to fill, then lays out the RecyclerView by hand. That layout creates
 * the rows as child views, which tapOperator needs to find and click them.
 */
package it.relax

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.relax.ui.login.SignInActivity
import it.relax.ui.login.UsersActivity
import it.relax.ui.sale.SaleActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.RelaxServer

@RunWith(RobolectricTestRunner::class)
class UsersActivityTest {
    private var server: RelaxServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun showOperators(): UsersActivity {
        server = startServer()
        val activity = Robolectric.buildActivity(UsersActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.usersList)
        waitUntil { list.adapter!!.itemCount > 0 }
        // Measuring and laying out the list creates its row views; tapOperator only sees rows that
        // exist as children.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return activity
    }

    /**
     * Finds the row by the name it shows; first throws NoSuchElementException when no laid-out row
     * matches.
     */
    private fun tapOperator(activity: UsersActivity, nome: String) {
        val list = activity.findViewById<RecyclerView>(R.id.usersList)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.userName).text == nome }.performClick()
    }

    @Test
    fun launcherShowsTheOperatorsFromTheServer() {
        val activity = showOperators()
        val list = activity.findViewById<RecyclerView>(R.id.usersList)
        assertEquals(View.VISIBLE, list.visibility)
        // Five operators come from the server's data.
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(activity.findViewById<TextView>(R.id.versionInfo).text.startsWith("Versione "))
    }

    @Test
    fun serverDownShowsErrorAndRetryAfterFixingThePortShowsTheList() {
        // Starting and then stopping a server leaves the settings pointing at a port where nothing
        // listens, so the first load fails.
        val down = startServer().also { it.stop() }
        val activity = Robolectric.buildActivity(UsersActivity::class.java).setup().get()
        val retry = activity.findViewById<View>(R.id.retryButton)
        waitUntil { retry.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.errorTextView).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.usersList).visibility)

        server = startServer()
        // The new server must use another port, so a successful retry shows that the updated
        // settings were read again.
        check(server!!.port() != down.port())
        // The retry loads the list again, which brings back the list and hides the retry button.
        retry.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.usersList)
        waitUntil { list.visibility == View.VISIBLE }
        assertEquals(5, list.adapter!!.itemCount)
        assertEquals(View.GONE, retry.visibility)
    }

    @Test
    fun settingsButtonOpensSettings() {
        val activity = showOperators()
        activity.findViewById<View>(R.id.settingsButton).performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun operatorWithPasswordOpensSignInAndOneWithoutOpensTheRooms() {
        val activity = showOperators()
        // Mario Rossi goes through SignInActivity, which receives his Operatore.
        tapOperator(activity, "Mario Rossi")
        val signIn = shadowOf(activity).nextStartedActivity
        assertEquals(SignInActivity::class.java.name, signIn.component!!.className)
        assertEquals("Mario Rossi", signIn.getParcelableExtra<it.relax.database.Operatore>("operatore")!!.nome)

        // Luca Verdi goes straight to SaleActivity, with operator id 3 in the Comanda.
        tapOperator(activity, "Luca Verdi")
        val sale = shadowOf(activity).nextStartedActivity
        assertEquals(SaleActivity::class.java.name, sale.component!!.className)
        assertEquals(3, sale.getParcelableExtra<Comanda>("comanda")!!.operatoreID)
    }
}
