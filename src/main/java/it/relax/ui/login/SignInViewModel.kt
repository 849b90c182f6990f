/*
 * Drives the password sign-in screen: the screen first stores the chosen operator with
 * selezionaOperatore, then passes typed text to loginDataChanged for validation and calls login to
 * authenticate. Results go out through three LiveData fields, and only this class can write their
 * private mutable versions.
 */
package it.relax.ui.login

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.relax.PreferencesDataStore
import it.relax.R
import it.relax.database.Operatore
import it.relax.network.LoginRequest
import it.relax.network.RelaxServer
import kotlinx.coroutines.launch

class SignInViewModel(private val preferencesDataStore: PreferencesDataStore) : ViewModel() {

    // Used for logging only
    private val tag = "SignInViewModel"

    private val _loginForm = MutableLiveData<LoginFormState>()
    val loginFormState: LiveData<LoginFormState> = _loginForm

    private val _loginResult = MutableLiveData<LoginResult>()
    val loginResult: LiveData<LoginResult> = _loginResult

    private val _operatoreSelezionato = MutableLiveData<Operatore>()
    val operatoreSelezionato: LiveData<Operatore> = _operatoreSelezionato

    fun selezionaOperatore(operatore: Operatore) {
        _operatoreSelezionato.value = operatore
    }

    /**
     * Runs on viewModelScope, so the request is cancelled along with the view model. Success means
     * api.login returned without throwing, because its return value is never read.
     */
    fun login(password: String) {
        // can be launched in a separate asynchronous job
        viewModelScope.launch {
            Log.d(tag, "Signing in the user...")

            try {
                val api = RelaxServer.getApi(preferencesDataStore)
                // If no operator was selected, the !! throws here inside the try, so the attempt
                // ends as a login failure rather than a crash.
                val request = LoginRequest(_operatoreSelezionato.value!!.nome, password)
                api.login(request)

                val operatore = _operatoreSelezionato.value

                Log.d(tag, "Login successful")
                _loginResult.value = LoginResult(operatoreLoggato = operatore)
            } catch (e: Exception) {
                Log.e(tag, "Error login: ", e)
                // A failure sets both the result and the form state, so the screen also shows
                // login_failed on the password field.
                _loginResult.value = LoginResult(error = R.string.login_failed)
                _loginForm.value = LoginFormState(passwordError = R.string.login_failed)
            }
        }
    }

    /**
     * Only emptiness is checked, so a one-character password such as "a" already marks the form
     * valid.
     */
    fun loginDataChanged(password: String) {
        if (!isPasswordValid(password)) {
            _loginForm.value = LoginFormState(passwordError = R.string.invalid_password)
        } else {
            _loginForm.value = LoginFormState(isDataValid = true)
        }
    }

    private fun isPasswordValid(password: String): Boolean {
        return password.isNotEmpty()
    }
}
