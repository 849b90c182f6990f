/*
 * Shows the operator sign-in screen: a toolbar menu that opens settings, an auto-complete field
 * for choosing an operator, a password field and two sign-in buttons. Picking an entry in the
 * auto-complete stores its list position in mOperatorePos. login checks that position before
 * reading the operator from the adapter built in onResume. The kiosk button skips operator
 * selection and starts MainActivity with a guest order built from fixed values under the "comanda"
 * extra.
 */
package it.relax

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import it.relax.database.Operatore

class LoginActivity : AppCompatActivity() {
    private lateinit var mAutoComplete: AutoCompleteTextView
    private var mOperatoriAdapter: ArrayAdapter<Operatore>? = null
    /**
     * -1 means no operator has been picked yet; login treats any negative value as a missing
     * choice.
     */
    private var mOperatorePos = -1
    private var mMostraMessaggioAggiornaOperatori = false
    private var progress: ProgressDialog? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        // With false, the defaults from the preferences XML are applied only the first time, so
        // values the user has changed are kept.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login)
        val topAppBar = findViewById<Toolbar>(R.id.topAppBar)
        topAppBar.setOnMenuItemClickListener { menuItem ->
            // Handle menu item selected
            when (menuItem.itemId) {
                R.id.impostazioni -> {
                    impostazioniSelected()
                    true
                }
                R.id.aggiorna -> {
                    mMostraMessaggioAggiornaOperatori = true
                    true
                }
            }
            // The listener reports every item as handled, including ids not matched above.
            true
        }
        mAutoComplete = findViewById(R.id.spnOperatori)
        mAutoComplete.setOnItemClickListener { _, _, p, _ ->
            mOperatorePos = p
            val operatoreInputLayout = findViewById<TextInputLayout>(R.id.operatore_input_layout)
            // Clears the "select an operator" error that login may have set.
            operatoreInputLayout.error = null
        }
        val btnLogin = findViewById<Button>(R.id.btnLogin)
        btnLogin.setOnClickListener {login(mOperatorePos)}
        val btnLoginKiosk = findViewById<Button>(R.id.btnLoginKiosk)
        btnLoginKiosk.setOnClickListener {loginKiosk()}

    }


    private fun login(operatorePos: Int) {
        val operatoreInputLayout = findViewById<TextInputLayout>(R.id.operatore_input_layout)
        // Shows the error on the input layout and stops before the adapter is read.
        if (operatorePos < 0) {
            operatoreInputLayout.error = getString(R.string.errore_operatore_seleziona_operatore)
            return
        }
        val txtPassword = findViewById<TextInputEditText>(R.id.txtPassword)
        // The position indexes the adapter that onResume attached to the auto-complete field.
        val operatore = mOperatoriAdapter!!.getItem(operatorePos)
        val password = txtPassword.text.toString()


    }

    private fun impostazioniSelected() {
        val settingsIntent = Intent(
            this,
            SettingsActivity::class.java
        )
        startActivity(settingsIntent)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is rebuilt on every resume around a new list that starts empty.
        val data: List<Operatore> = ArrayList()
        mOperatoriAdapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, data)
        mAutoComplete.setAdapter(mOperatoriAdapter)

    }

    private fun loginKiosk() {
        val intent = Intent(this, MainActivity::class.java)
        val spnOperatori = findViewById<AutoCompleteTextView>(R.id.spnOperatori)
        // This screen is not finished, so back from MainActivity returns to the sign-in screen.
        val comanda =
            Comanda(0, 0, 0, "Guest", false, "A", "", 1, 0, "", true, false, true, "", "", 0L)
        intent.putExtra(COMANDA, comanda)
        startActivity(intent)
    }

    companion object {
        val LOG = LoginActivity::class.java.simpleName
        const val COMANDA = "comanda"
    }
}
