package it.relax

import android.view.View
import android.widget.TextView
import it.relax.ui.login.UsersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stub.RelaxServer

@RunWith(RobolectricTestRunner::class)
class UsersActivityTest {
    private var server: RelaxServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun launcherShowsTheOperatorsFromTheServer() {
        server = startServer()
        val activity = Robolectric.buildActivity(UsersActivity::class.java).setup().get()
        val list = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.usersList)
        waitUntil { list.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(5, list.adapter!!.itemCount)
        assertTrue(activity.findViewById<TextView>(R.id.versionInfo).text.startsWith("Versione "))
    }
}
