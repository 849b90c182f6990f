/*
 * Shows one table's order, called a comanda, and lets the user print a pre-bill for it. The
 * Comanda arrives as a parcel in the starting intent and is saved into the instance state under
 * the same key. On creation a coroutine posts the sala and tavolo to the server through HttpTask.
 * The reply comes back as a broadcast, which a receiver turns into rows, the list adapter and the
 * document total. That receiver is registered only between onResume and onPause. Printing goes
 * through ComandaViewModel, whose LiveData result either shows an error toast or closes the
 * screen.
 */
package it.relax.ui.comanda

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import it.relax.Comanda
import it.relax.ComandaRiga
import it.relax.ComandaRigheAdapter
import it.relax.MyApp
import it.relax.R
import it.relax.Utils
import it.relax.databinding.ActivityComandaBinding
import it.relax.network.HttpTask
import it.relax.network.RelaxServer
import it.relax.ui.AppViewModelFactory
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class ComandaActivity : AppCompatActivity() {

    /**
     * This field must be non-null by the time onCreate sets the title. Later code dereferences it
     * with !! and throws if the extra was missing.
     */
    private var mComanda: Comanda? = null
    var adapter: ComandaRigheAdapter? = null

    private val TAG = "ComandaActivity"

    private lateinit var binding: ActivityComandaBinding
    private lateinit var viewModel: ComandaViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityComandaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mComanda = intent.getParcelableExtra(COMANDA)

        val preferencesDataStore = (application as MyApp).preferencesDataStore

        // The factory hands the app's data store to the view model, and ViewModelProvider keeps
        // the same instance across configuration changes.
        viewModel = ViewModelProvider(this, AppViewModelFactory(preferencesDataStore))[ComandaViewModel::class.java]

        // A null value is ignored. A result with an error shows it as a toast, and any other
        // result ends the activity.
        viewModel.precontoResult.observe(this) { result ->
            if (result == null) {
                return@observe
            }
            if (result.error != null) {
                Toast.makeText(applicationContext, result.error, Toast.LENGTH_SHORT).show()
            } else {
                finish()
            }
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // For example, salaNome "Terrazza" with tavolo 5 gives the title "Terrazza Tavolo 5".
        title = mComanda!!.salaNome + " Tavolo " + mComanda!!.tavolo

        // apriComanda is a suspend function because it reads the server address and port from the
        // data store, so it runs in the lifecycle scope.
        lifecycleScope.launch {
            apriComanda()
        }

        // When mComanda is null, a tap does nothing.
        binding.btnStampaPreconto.setOnClickListener {
            mComanda?.let {
                viewModel.stampaPreconto(it.sala, it.tavolo, it.operatoreID)
            }
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Uses the same COMANDA key as the intent extra, so saving and restoring read the same
        // parcel.
        savedInstanceState.putParcelable(COMANDA, mComanda)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mComanda = savedInstanceState.getParcelable(COMANDA)
    }

    /**
     * Posts {"sala": ..., "tavolo": ...} to the server's /comanda/apri endpoint. The reply is not
     * returned here: it reaches the receiver below under APRI_COMANDA_ACTION. Any exception while
     * building or starting the request is only printed.
     */
    private suspend fun apriComanda() {
        try {
            val jsonBody = JSONObject()
            jsonBody.put("sala", mComanda!!.sala)
            jsonBody.put("tavolo", mComanda!!.tavolo)

            val store = (application as MyApp).preferencesDataStore
            val serverAddress = store.getServerAddress()
            val serverPort = store.getServerPort()
            // With the base URL from RelaxServer.getServerURL, the path becomes that base followed
            // by "/comanda/apri".
            val path = "${RelaxServer.getServerURL(serverAddress, serverPort)}/comanda/apri"
            val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

            val body = jsonBody.toString().toRequestBody(mediaType)

            // The Authorization header carries the operator ID as decimal text, so an ID of 7 is
            // sent as "7".
            val request = Request.Builder()
                .url(path)
                .addHeader("Authorization", mComanda!!.operatoreID.toString())
                .post(body)
                .build()

            // The action tag ties this request to the receiver's filter. A reply that arrives
            // while the activity is paused finds no registered receiver here.
            HttpTask(this, HttpTask.APRI_COMANDA_ACTION).execute(request)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles only intents whose action is APRI_COMANDA_ACTION and reads the body from the
     * HTTP_RESPONSE extra.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val res = intent.getStringExtra(HttpTask.HTTP_RESPONSE)
            Log.d(TAG, "RESPONSE:$res")
            if (intent.action == HttpTask.APRI_COMANDA_ACTION) {
                try {
                    // The outer catch covers a body that is not valid JSON. The inner catch covers
                    // valid JSON that lacks content.righe or a field inside a row.
                    val json = JSONObject(res)
                    try {
                        // Each row supplies descrizione, plus quantita and prezzo, which are read
                        // as Int and widened to Long. The remaining constructor arguments are zero
                        // or empty, and every row points back to mComanda.
                        val righe = json.getJSONObject("content").getJSONArray("righe")
                        val length = righe.length()
                        for (i in 0 until length) {
                            val rigaJson = righe.getJSONObject(i)
                            val riga = ComandaRiga(
                                0,
                                "",
                                rigaJson.getString("descrizione"),
                                rigaJson.getInt("quantita").toLong(),
                                rigaJson.getInt("prezzo").toLong(),
                                "",
                                "",
                                "",
                                mComanda!!
                            )
                            // Rows are appended to mComanda in the order the server lists them.
                            mComanda!!.aggiungiRiga(riga, -1)
                        }

                        // The adapter is built over mComanda.righe, so the list shows the rows
                        // just appended.
                        val listView = findViewById<ListView>(android.R.id.list)
                        adapter = ComandaRigheAdapter(this@ComandaActivity, R.layout.comanda_riga, mComanda!!.righe)
                        listView.adapter = adapter

                        // aggiorna totale documento
                        val totText = findViewById<TextView>(R.id.totDoc)
                        // The total comes from the rows now in mComanda and is shown with a "€ "
                        // prefix.
                        totText.text = "€ " + Utils.formattaImporto(mComanda!!.calcolaTotaleDocumento())
                    } catch (ex: JSONException) {
                        // An error status comes with no content or no righe.
                        Toast.makeText(context, "Impossibile caricare la comanda. Il server non risponde", Toast.LENGTH_SHORT)
                            .show()
                        ex.printStackTrace()
                    }
                } catch (ex: JSONException) {
                    Toast.makeText(context, "Impossibile caricare la comanda. Il server non risponde", Toast.LENGTH_SHORT)
                        .show()
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The filter accepts only the apri-comanda action.
        val filter = IntentFilter().apply {
            addAction(HttpTask.APRI_COMANDA_ACTION)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so the receiver is active only while the
        // activity is in the foreground.
        unregisterReceiver(receiver)
    }

    companion object {
        /**
         * This key is used both for the starting intent's extra and for the saved instance state.
         */
        const val COMANDA = "comanda"
    }
}
