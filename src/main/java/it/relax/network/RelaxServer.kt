/*
 * Holds one shared RelaxApi client and the base URL it was built from. The suspend getApi reads
 * the address and port from PreferencesDataStore and passes them to the plain getApi. That method
 * calls initializeApi on first use, and also when the URL changes. getServerURL builds the URL for
 * both the check and the build.
 */
package it.relax.network

import it.relax.PreferencesDataStore

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RelaxServer {
    private var relaxApi: RelaxApi? = null
    private var relaxApiURL: String? = null

    suspend fun getApi(preferencesDataStore: PreferencesDataStore): RelaxApi {
        val serverAddress = preferencesDataStore.getServerAddress()
        val serverPort = preferencesDataStore.getServerPort()
        return getApi(serverAddress, serverPort)
    }

    // The client is built again whenever the address or port differs from the last call's.
    fun getApi(serverAddress: String, serverPort: Int): RelaxApi {
        if (relaxApi == null || relaxApiURL != getServerURL(serverAddress, serverPort)) {
            initializeApi(serverAddress, serverPort)
        }
        // Non-null here because the check above has just assigned it if it was null.
        return relaxApi!!
    }

    fun initializeApi(serverAddress: String, serverPort: Int) {
        val serverURL = getServerURL(serverAddress, serverPort)
        relaxApiURL = serverURL
        relaxApi = Retrofit
            .Builder()
            .baseUrl(serverURL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(RelaxApi::class.java)
    }

    fun getServerURL(serverAddress: String, serverPort: Int) =
        "http://${serverAddress}:${serverPort}"
}
