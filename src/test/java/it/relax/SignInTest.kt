package it.relax

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import androidx.appcompat.widget.Toolbar
import it.relax.database.Operatore
import it.relax.ui.login.SignInActivity
import it.relax.ui.sale.SaleActivity
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.RelaxServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private var server: RelaxServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun emptyPasswordIsRefusedWrongOneFailsRightOneOpensTheRooms() {
        server = startServer()
        val intent = Intent(RuntimeEnvironment.getApplication(), SignInActivity::class.java)
            .putExtra("operatore", Operatore(1, "MR", "Mario Rossi", isMostraPrezzi = true, isPasswordRichiesta = true))
        val activity = Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get()
        val password = activity.findViewById<EditText>(R.id.password)
        val login = activity.findViewById<Button>(R.id.login)

        // Going from "x" to empty makes a text change for the validation to react to.
        password.setText("x")
        password.setText("")
        assertFalse(login.isEnabled)
        assertEquals(string(R.string.invalid_password), password.error)

        // A non-empty password enables the button, but the server refuses this one, so the
        // activity shows the failure toast and stays open.
        password.setText("0000")
        assertTrue(login.isEnabled)
        login.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(string(R.string.login_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // The right password finishes the activity and starts SaleActivity with a Comanda copied
        // from the Operatore extra: id, name and the price flag.
        password.setText("1234")
        login.performClick()
        waitUntil { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(SaleActivity::class.java.name, next.component!!.className)
        val comanda = next.getParcelableExtra<Comanda>("comanda")!!
        assertEquals(1, comanda.operatoreID)
        assertEquals("Mario Rossi", comanda.operatoreNome)
        assertTrue(comanda.isMostraPrezzi)
    }

    @Test
    fun settingsShowAndSaveTheServerAddressAndPort() {
        // Only the settings are written here; nothing listens on 1234, and the screen just shows
        // the stored values.
        pointAppAt(1234)
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val address = activity.findViewById<EditText>(R.id.etServerAddress)
        val port = activity.findViewById<EditText>(R.id.etServerPort)
        // The fields are filled only after the stored values have been read, so the test waits for
        // the port to appear.
        waitUntil { port.text.toString() == "1234" }
        assertEquals("127.0.0.1", address.text.toString())

        // A port that is not a number is refused: saving leaves the activity open.
        port.setText("porta")
        activity.findViewById<Button>(R.id.btnSave).performClick()
        assertFalse(activity.isFinishing)

        address.setText("localhost")
        port.setText("5678")
        activity.findViewById<Button>(R.id.btnSave).performClick()
        waitUntil { activity.isFinishing }
        // Reads the values back through the same MyApp store the app uses, not through the
        // screen's fields.
        val store = (activity.application as MyApp).preferencesDataStore
        runBlocking {
            assertEquals("localhost", store.getServerAddress())
            assertEquals(5678, store.getServerPort())
            activity.dataStore.edit { it.clear() } // nothing saved: the flows give the getters' defaults
            assertEquals("127.0.0.1" to 1053, store.serverAddressFlow.first() to store.serverPortFlow.first())
        }
    }

    @Test
    fun legacyLoginChecksTheOperatorOpensSettingsAndLogsIntoTheKiosk() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With no operator selected, the click only sets the input layout's error.
        activity.findViewById<Button>(R.id.btnLogin).performClick()
        assertEquals(string(R.string.errore_operatore_seleziona_operatore),
            activity.findViewById<TextInputLayout>(R.id.operatore_input_layout).error)

        activity.findViewById<Toolbar>(R.id.topAppBar).menu.performIdentifierAction(R.id.impostazioni, 0)
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The kiosk button skips sign-in and starts MainActivity with a Comanda flagged as kiosk.
        activity.findViewById<Button>(R.id.btnLoginKiosk).performClick()
        val kiosk = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, kiosk.component!!.className)
        assertTrue(kiosk.getParcelableExtra<Comanda>("comanda")!!.isKiosk)
    }
}
