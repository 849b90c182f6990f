/*
 * Lists the operators who can sign in and shows the app version and a settings button. onCreate
 * connects a UsersViewModel, built with the app's preferences store, to the layout. Its
 * viewModelState decides whether the spinner, the list or the error text with retry is visible.
 * Its users LiveData refills the list through UsersAdapter. Loading starts once at creation and
 * again on each retry tap.
 */
package it.relax.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.relax.MyApp
import it.relax.SettingsActivity
import it.relax.database.Operatore
import it.relax.databinding.ActivityUsersBinding
import it.relax.ui.RelaxViewModelState

/**
 * Show all the users to perform login on the application.
 *
 */
class UsersActivity : AppCompatActivity() {

    /**
     * This same list object is handed to UsersAdapter, which clears and refills it, so it always
     * holds what the list shows.
     */
    private var users = mutableListOf<Operatore>()
    private lateinit var binding: ActivityUsersBinding
    private lateinit var usersViewModel: UsersViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUsersBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val dataStore = (application as MyApp).preferencesDataStore
        // The factory passes the app-wide preferences store into the view model, and
        // ViewModelProvider keeps the same instance across configuration changes.
        usersViewModel = ViewModelProvider(this, UsersViewModelFactory(dataStore)).get(UsersViewModel::class.java)

        usersViewModel.viewModelState.observe(this) { state ->
            when (state) {
                RelaxViewModelState.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.usersList.visibility = View.GONE
                    binding.errorTextView.visibility = View.GONE
                    binding.retryButton.visibility = View.GONE
                }
                RelaxViewModelState.SUCCESS -> {
                    binding.progressBar.visibility = View.GONE
                    binding.usersList.visibility = View.VISIBLE
                    binding.errorTextView.visibility = View.GONE
                    binding.retryButton.visibility = View.GONE
                }
                RelaxViewModelState.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    binding.usersList.visibility = View.GONE
                    binding.errorTextView.visibility = View.VISIBLE
                    // The message is read from errorState when the ERROR state arrives, so
                    // errorState has to be set before viewModelState switches to ERROR.
                    binding.errorTextView.text = usersViewModel.errorState.value
                    binding.retryButton.visibility = View.VISIBLE
                }
            }
        }

        usersViewModel.fetchUsers()

        // This observer casts the adapter that is set a few lines below. LiveData only delivers to
        // observers once the activity is started, which happens after onCreate returns, so the
        // adapter exists by then.
        usersViewModel.users.observe(this) { users ->
            (binding.usersList.adapter as UsersAdapter).updateUsers(users)
        }

        binding.usersList.layoutManager = LinearLayoutManager(this)
        binding.usersList.adapter = UsersAdapter(users)

        binding.settingsButton.setOnClickListener {
            showSettings()
        }

        binding.retryButton.setOnClickListener {
            usersViewModel.fetchUsers()
        }

        val versionName = getVersionName(this)
        // A null versionName is printed by the string template as "Versione null".
        binding.versionInfo.text = "Versione $versionName"
    }

    private fun showSettings() {
        Intent(this, SettingsActivity::class.java).also {
            startActivity(it)
        }
    }

    companion object {
        /**
         * UsersAdapter's rows also use this as their log tag.
         */
        val LOG: String = UsersActivity::class.java.simpleName
    }
}

/**
 * The versionName of this app's package, shown on the operator list.
 */
fun getVersionName(context: Context): String? =
    context.packageManager.getPackageInfo(context.packageName, 0).versionName
