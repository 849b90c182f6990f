/*
 * Keeps a static reference to the application context and creates a preferences store lazily on
 * first use.
 */
package it.relax

import android.app.Application
import android.content.Context

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
    val preferencesDataStore by lazy { PreferencesDataStore(this) }

    companion object {
        lateinit var appContext: Context
    }
}
