/*
 * Lets the operator passed in the launching intent enter a password and, on success, opens
 * SaleActivity with a new Comanda for that operator. The activity forwards password edits and
 * login requests to SignInViewModel and reacts only through its two LiveData streams:
 * loginFormState drives the button and field error, loginResult drives the spinner, the failure
 * toast and navigation. The operator must be selected in the view model before the user name label
 * is filled.
 */
package it.relax.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import it.relax.Comanda
import it.relax.MyApp
import it.relax.R
import it.relax.database.Operatore
import it.relax.databinding.ActivitySignInBinding
import it.relax.ui.AppViewModelFactory
import it.relax.ui.sale.SaleActivity

class SignInActivity : AppCompatActivity() {

  private lateinit var binding: ActivitySignInBinding

  private lateinit var signInViewModel: SignInViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivitySignInBinding.inflate(layoutInflater)
    setContentView(binding.root)

    val password = binding.password
    val login = binding.login
    val loading = binding.loading

    val myApp = application as MyApp
    val dataStore = myApp.preferencesDataStore

    // ViewModelProvider scoped to this activity returns the same SignInViewModel across
    // configuration changes; the factory supplies the app's preferences data store.
    signInViewModel =
            ViewModelProvider(this, AppViewModelFactory(dataStore)).get(SignInViewModel::class.java)

    val operatore: Operatore? = intent.getParcelableExtra(OPERATORE)
    if (operatore != null) {
      Log.d(LOG, "Operatore selezionato: ${operatore.nome}")
      signInViewModel.selezionaOperatore(operatore)
    } else {
      Log.e(LOG, "Operatore nullo")
    }
    signInViewModel.loginFormState.observe(this@SignInActivity, Observer {
      // Null state emissions are ignored.
      val loginState = it ?: return@Observer

      // disable login button unless the form data is valid
      login.isEnabled = loginState.isDataValid

      if (loginState.passwordError != null) {
        password.error = getString(loginState.passwordError)
      }
    })

    signInViewModel.loginResult.observe(this@SignInActivity, Observer {
      val loginResult = it ?: return@Observer

      // The spinner is hidden on every result, whether it failed or succeeded.
      loading.visibility = View.GONE
      if (loginResult.error != null) {
        showLoginFailed(loginResult.error)
      }
      if (loginResult.operatoreLoggato != null) {
        val intent = Intent(this@SignInActivity, SaleActivity::class.java)
        // The new Comanda carries the operator's id, name and the price display, mandatory payment
        // and kiosk flags; the other arguments are fixed starting values.
        intent.putExtra(
                COMANDA, Comanda(
                0,
                0,
                loginResult.operatoreLoggato.id,
                loginResult.operatoreLoggato.nome,
                false,
                "A",
                "",
                1,
                0,
                "",
                loginResult.operatoreLoggato.isMostraPrezzi,
                loginResult.operatoreLoggato.isPagamentoObbligatorio,
                loginResult.operatoreLoggato.isKiosk,
                "",
                "",
                0L
              )
        )
        startActivity(intent)
        // Finishing removes the sign-in screen from the back stack, so back from SaleActivity does
        // not return here.
        finish()
      }
    })

    afterTextChanged(password) {
      signInViewModel.loginDataChanged(password.text.toString())
    }

    password.setOnEditorActionListener { _, actionId, _ ->
      when (actionId) {
        EditorInfo.IME_ACTION_DONE -> signInViewModel.login(password.text.toString())
      }
      // Returning false leaves the action unconsumed, so the keyboard's default handling still
      // runs.
      false
    }

    login.setOnClickListener {
      loading.visibility = View.VISIBLE
      signInViewModel.login(password.text.toString())
    }

    binding.backButton.setOnClickListener {
      finish()
      // Called after finish, this applies the fade animations to the closing transition.
      overridePendingTransition(R.anim.animate_fade_enter, R.anim.animate_fade_exit)
    }

    binding.userName.text = signInViewModel.operatoreSelezionato.value?.nome

    password.requestFocus()
    // The field is focused first so the implicit soft keyboard request has a target.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(password, InputMethodManager.SHOW_IMPLICIT)
  }

  private fun showLoginFailed(errorString: Int) {
    Toast.makeText(applicationContext, errorString, Toast.LENGTH_SHORT).show()
  }

  companion object {

    val LOG = SignInActivity::class.java.simpleName

    const val OPERATORE = "operatore"

    /**
     * Intent extra key under which the new Comanda is passed to SaleActivity.
     */
    const val COMANDA = "comanda"
  }
}

/**
 * Calls afterTextChanged with the new text after each change to the field's text.
 */
fun afterTextChanged(editText: EditText, afterTextChanged: (String) -> Unit) {
  editText.addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
      // A null editable becomes the string "null" through Kotlin's nullable toString.
      afterTextChanged(editable.toString())
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
  })
}
