/*
 * Lets a ViewModelProvider build UsersViewModel with the given PreferencesDataStore, and throws
 * IllegalArgumentException for any other class.
 */
package it.relax.ui.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import it.relax.PreferencesDataStore

class UsersViewModelFactory(
    private val preferencesDataStore: PreferencesDataStore
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(UsersViewModel::class.java)) {
            // The unchecked cast holds because the check above passed.
            return UsersViewModel(preferencesDataStore) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
