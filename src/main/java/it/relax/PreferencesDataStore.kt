package it.relax

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

class PreferencesDataStore(private val context: Context) {
    private val dataSource: DataStore<Preferences> = context.dataStore

    // Clés pour les préférences
    internal val serverAddressKey: Preferences.Key<String> = stringPreferencesKey("server_address")
    internal val serverPortKey: Preferences.Key<Int> = intPreferencesKey("server_port")

    // Flow pour recevoir les mises à jour de l'adresse du serveur
    val serverAddressFlow: Flow<String> = dataSource.data
        .map { preferences ->
            preferences[serverAddressKey] ?: "127.0.0.1"
        }

    // Flow pour recevoir les mises à jour du port du serveur
    val serverPortFlow: Flow<Int> = dataSource.data
        .map { preferences ->
            preferences[serverPortKey] ?: 1053
        }

    // Méthode pour définir l'adresse du serveur
    suspend fun setServerAddress(address: String) {
        // edit applies the change atomically and suspends until it is persisted.
        dataSource.edit { preferences ->
            preferences[serverAddressKey] = address
        }
    }

    // Méthode pour définir le port du serveur
    suspend fun setServerPort(port: Int) {
        dataSource.edit { preferences ->
            preferences[serverPortKey] = port
        }
    }

    // Méthode pour obtenir l'adresse du serveur actuelle
    suspend fun getServerAddress(): String {
        // first() takes a single snapshot and stops collecting, so later changes are not seen.
        val preferences = dataSource.data.first()
        return preferences[serverAddressKey] ?: "127.0.0.1"
    }

    // Méthode pour obtenir le port du serveur actuel
    suspend fun getServerPort(): Int {
        val preferences = dataSource.data.first()
        // Likewise this falls back to 1053, as serverPortFlow does.
        return preferences[serverPortKey] ?: 1053
    }
}
