/*
 * Asks the server to print the pre-bill for a table and reports the outcome through
 * precontoResult. Each call starts a coroutine in viewModelScope that uses RelaxServer's API,
 * built from the data store. It posts either an empty PrecontoResult on success or one holding an
 * error string resource on any exception.
 */
package it.relax.ui.comanda

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import it.relax.PreferencesDataStore
import it.relax.R
import it.relax.network.PrecontoRequest
import it.relax.network.RelaxServer
import kotlinx.coroutines.launch

class ComandaViewModel(private val preferencesDataStore: PreferencesDataStore) : ViewModel() {

    val tag = javaClass.simpleName

    /**
     * Only this class writes the mutable holder; observers see it through the read-only LiveData
     * below.
     */
    private val _precontoResult = MutableLiveData<PrecontoResult>()
    val precontoResult: LiveData<PrecontoResult> = _precontoResult

    /**
     * Every call starts a new request, so repeated taps send repeated print requests.
     */
    fun stampaPreconto(sala: String, tavolo: Int, operatoreId: Int) {
        viewModelScope.launch {
            Log.d(tag, "Stampa preconto..")
            try {
                val api = RelaxServer.getApi(preferencesDataStore)
                val precontoRequest = PrecontoRequest(sala, tavolo, operatoreId)
                api.preconto(precontoRequest)
                // The value is set only after api.preconto returns without throwing. An empty
                // result means success to the observer.
                _precontoResult.value = PrecontoResult()
            }
            catch (ex: Exception) {
                Log.e(tag, "Errore stampa preconto : ", ex)
                // Any failure, whether building the API or making the call, yields this error
                // resource for the activity's toast.
                _precontoResult.value = PrecontoResult(R.string.errore_stampa_preconto)
            }
        }
    }
}
