/*
 * Loads the server address and port from the application's PreferencesDataStore into two fields
 * inside a coroutine, and on save writes both back and closes the screen. The port must parse as
 * an Int or the save stops with an error on its field, while the address is only trimmed.
 */
package it.relax

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import it.relax.databinding.ActivitySettingsBinding
import kotlinx.coroutines.launch

/**
 * Shows the Relax Server address and port kept in PreferencesDataStore and saves the edited ones.
 */
class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The store comes from the MyApp instance, and the cast fails if the application object is
        // some other class.
        val preferencesDataStore = (application as MyApp).preferencesDataStore
        lifecycleScope.launch {
            binding.etServerAddress.setText(preferencesDataStore.getServerAddress())
            binding.etServerPort.setText(preferencesDataStore.getServerPort().toString())
        }

        binding.btnSave.setOnClickListener {
            // Text such as " 8080 " gives 8080; blank text, non-numeric text or a number outside
            // Int range gives null.
            val port = binding.etServerPort.text.toString().trim().toIntOrNull()
            if (port == null) {
                binding.tilServerPort.error = getString(R.string.porta_non_valida)
                return@setOnClickListener
            }
            // Clears an error left on the port field by an earlier failed attempt.
            binding.tilServerPort.error = null
            lifecycleScope.launch {
                preferencesDataStore.setServerAddress(binding.etServerAddress.text.toString().trim())
                preferencesDataStore.setServerPort(port)
                // finish runs only after both writes return in this coroutine, so the screen
                // closes once the values are stored.
                finish()
            }
        }
    }
}
