/*
 * Sends an ApriTavoloRequest built from sala, tavolo and operatoreId to the server, and publishes
 * the outcome as an ApriTavoloResult. The API comes from RelaxServer using the stored preferences.
 * A successful reply yields the returned prossimaSequenza with a null error. Every failure,
 * including thrown exceptions, yields the errore_apertura_tavolo resource id.
 */
package it.relax.ui.sale

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.relax.PreferencesDataStore
import it.relax.R
import it.relax.network.ApriTavoloRequest
import it.relax.network.RelaxServer

import kotlinx.coroutines.launch

class SaleViewModel(
    private val preferencesDataStore: PreferencesDataStore,
) : ViewModel() {

    val tag = this::class.simpleName

    /**
     * Has no initial value, so observers receive nothing until the first apriTavolo call finishes.
     */
    private val _apriTavoloResult = MutableLiveData<ApriTavoloResult>()
    val apriTavoloResult: LiveData<ApriTavoloResult> = _apriTavoloResult

    fun apriTavolo(
        sala: String, tavolo: Int, operatoreId: Int
    ) {

        // No loading state is published, and each call launches its own coroutine, so overlapping
        // calls post their results in the order they finish.
        viewModelScope.launch {

            Log.d(tag, "Apertura tavolo...")

            try {

                val api = RelaxServer.getApi(preferencesDataStore)

                val request = ApriTavoloRequest(sala, tavolo, operatoreId)

                val response = api.apriTavolo(request)

                // A null or unsuccessful response posts the error result. The !! throws on an
                // empty body, and the catch below turns that into the error result.
                if (response?.isSuccessful == true) {
                    val responseData = response.body()!!
                    _apriTavoloResult.value =
                        ApriTavoloResult(null, responseData.prossimaSequenza)
                } else {
                    _apriTavoloResult.value = ApriTavoloResult(R.string.errore_apertura_tavolo)
                }

                Log.d(tag, "Tavolo aperto")

            } catch (e: Exception) {
                Log.e(tag, "Errore apertura tavolo : ", e)
                _apriTavoloResult.value = ApriTavoloResult(R.string.errore_apertura_tavolo)
            }
        }
    }
}
