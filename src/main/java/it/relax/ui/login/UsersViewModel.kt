/*
 * Loads the Operatore list from the server whose address and port are read from
 * PreferencesDataStore, and exposes it through LiveData. fetchUsers sets LOADING, then runs a
 * viewModelScope coroutine that reads the preferences, builds the API and calls operatori. On
 * success it publishes the list and then SUCCESS. On any exception it publishes a message and then
 * ERROR.
 */
package it.relax.ui.login

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import it.relax.PreferencesDataStore
import it.relax.database.Operatore
import it.relax.network.RelaxServer
import it.relax.ui.RelaxViewModelState

import kotlinx.coroutines.launch

class UsersViewModel(
    private val preferencesDataStore: PreferencesDataStore
) : ViewModel() {

    private val tag = "UsersViewModel"

    /**
     * Starts as LOADING, so observers show loading even before the first fetchUsers call.
     */
    private val _viewModelState = MutableLiveData<RelaxViewModelState>(RelaxViewModelState.LOADING)
    val viewModelState: LiveData<RelaxViewModelState> = _viewModelState

    /**
     * Only ever set on failure and never cleared, so an old message stays here after a later
     * successful fetch.
     */
    private val _errorState = MutableLiveData<String>()
    val errorState: LiveData<String> = _errorState
    private val _users = MutableLiveData<List<Operatore>>()
    val users: LiveData<List<Operatore>> = _users

    fun fetchUsers() {
        // Setting value directly requires the main thread, so fetchUsers must be called from it.
        _viewModelState.value = RelaxViewModelState.LOADING

        viewModelScope.launch {

            Log.d(tag, "Fetching users...")

            try {
                val serverAddress = preferencesDataStore.getServerAddress()
                val serverPort = preferencesDataStore.getServerPort()

                val api = RelaxServer.getApi(serverAddress, serverPort)

                val users = api.operatori()

                Log.d(tag, "Fetching users...done ")
                users.forEach { Log.d(tag, it.toString()) }


                // Published before SUCCESS so that an observer reacting to SUCCESS already finds
                // the list in place.
                _users.value = users.toList()

                _viewModelState.value = RelaxViewModelState.SUCCESS

            } catch (e: Exception) {
                Log.e(tag, "Error fetching users: ", e)
                _errorState.value =
                    "Errore recupero operatori da Relax Server. Assicurarsi che Relax Server sia attivo. Verificare connessione alla rete WIFI. Controllare Impostazioni e riprovare."
                _viewModelState.value = RelaxViewModelState.ERROR
            }
        }

    }
}
