/*
 * Builds the app's view models for a ViewModelProvider, giving each one the shared
 * PreferencesDataStore. The requested class is matched in a fixed order, and any class that
 * matches none of the three throws IllegalArgumentException.
 */
package it.relax.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import it.relax.PreferencesDataStore
import it.relax.ui.comanda.ComandaViewModel
import it.relax.ui.login.SignInViewModel
import it.relax.ui.sale.SaleViewModel

class AppViewModelFactory(private val preferencesDataStore: PreferencesDataStore) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = when {
            modelClass.isAssignableFrom(SignInViewModel::class.java) -> SignInViewModel(preferencesDataStore)
            modelClass.isAssignableFrom(SaleViewModel::class.java) -> SaleViewModel(preferencesDataStore)
            modelClass.isAssignableFrom(ComandaViewModel::class.java) -> ComandaViewModel(preferencesDataStore)
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
        // The unchecked cast holds because each branch builds an instance of the class it matched.
        return viewModel as T
    }
}
