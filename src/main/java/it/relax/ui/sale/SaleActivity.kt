/*
 * Shows the rooms of the venue as tabs of a ViewPager, each hosting a TavoliFragment of tables,
 * and routes the order (Comanda) received by intent to the next screen when a table is tapped.
 * While resumed, a coroutine builds the table-state URL from the stored server address, registers
 * a receiver, loads the rooms from the database and starts a 30-second timer. Each poll posts the
 * current room code through HttpPostTask, and the receiver treats a broadcast whose action equals
 * that same URL as the reply, copying the states by position onto the visible fragment's tables. A
 * tap asks the ViewModel to open the table, and its observed result picks the next activity; a
 * long tap on an occupied table opens ComandaActivity directly.
 */
package it.relax.ui.sale

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import it.relax.Comanda
import it.relax.CopertoActivity
import it.relax.MainActivity
import it.relax.MyApp
import it.relax.R
import it.relax.database.RelaxDataSource
import it.relax.database.RelaxSync
import it.relax.database.Sala
import it.relax.database.Tavolo
import it.relax.network.HttpPostTask
import it.relax.network.HttpTask
import it.relax.network.RelaxServer
import it.relax.ui.AppViewModelFactory
import it.relax.ui.comanda.ComandaActivity
import it.relax.ui.tavoli.TavoliFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SaleActivity : AppCompatActivity(), View.OnClickListener, TavoliFragment.TavoliFragmentCallbacks {

    /**
     * Opened and closed around each room load in getSale.
     */
    private var datasource: RelaxDataSource? = null
    var mToolbar: Toolbar? = null
    /**
     * Room list whose indexes match the pager positions, so the page listener reads the room at
     * the selected position.
     */
    private var mSale: ArrayList<Sala>? = null
    /**
     * Set to true in onCreate; together with a free table it sends the user to CopertoActivity.
     */
    private var mChiediCoperto = false
    /**
     * The [androidx.viewpager.widget.PagerAdapter] that will provide
     * fragments for each of the sections.
     */
    var mSaleAdapter: SalePagerAdapter? = null
    /**
     * The [ViewPager] that will host the section contents.
     */
    var mViewPager: ViewPager? = null
    var mTabLayout: TabLayout? = null
    /**
     * Set by each tap or long tap before apriTavolo or apriComanda runs, and read again when the
     * ViewModel result arrives.
     */
    private var tavoloSel: Tavolo? = null
    /**
     * Order being built; its sala decides which room the polls ask about, and it is saved and
     * restored with the instance state.
     */
    private var mComanda: Comanda? = null
    /**
     * Null until the onResume coroutine fills it; it is both the POST target and the broadcast
     * action of the reply.
     */
    private var statoTavoliUrl: String? = null
    /**
     * Opened by the sync menu item and dismissed by the receiver when the sync broadcast arrives.
     */
    private var progress: ProgressDialog? = null

    private var receiver: TavoliReceiver? = null
    /**
     * Kept so onPause can cancel an onResume coroutine that is still running.
     */
    private var resumeJob: Job? = null

    // ===============================================
    // Architectural Components : ViewModel
    // ===============================================
    private lateinit var viewModel: SaleViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val preferencesDataStore = (this.application as MyApp).preferencesDataStore

        // V - View : Inizializza il ViewModel con il Factory che inietta il PreferencesDataStore
        viewModel = ViewModelProvider(this, AppViewModelFactory(preferencesDataStore))
            .get(SaleViewModel::class.java)

        // Null results are ignored and an error is shown as a toast; otherwise the order may get
        // its next sequence and is passed to the next screen.
        viewModel.apriTavoloResult.observe(this, { result ->
            if (result == null) {
                return@observe
            }
            if (result.error != null) {
                Toast.makeText(applicationContext, result.error, Toast.LENGTH_SHORT).show()
            }
            else {
                val intent: Intent

                // For example prossimaSequenza 3 calls aggiungiSequenza(0, 3), while a value of 1
                // adds nothing.
                val prossimaSequenza: Int = result.prossimaSequenza!!
                if (prossimaSequenza > 1) {
                    Log.d(TAG, "Aggiungo la prossima sequenza in automatico alla comanda. Prossima Sequenza $prossimaSequenza")
                    mComanda?.aggiungiSequenza(0, prossimaSequenza)
                }
                // Only a free table with the cover question enabled goes to CopertoActivity; an
                // occupied table goes to MainActivity.
                if (tavoloSel!!.stato == Tavolo.TAVOLO_LIBERO && mChiediCoperto) {
                    intent = Intent(this, CopertoActivity::class.java)
                } else {
                    intent = Intent(this, MainActivity::class.java)
                }

                intent.putExtra(COMANDA, mComanda)
                startActivity(intent)
            }
        })
        mChiediCoperto = true
        // The order must arrive with the intent, since the page listener and apriTavolo
        // dereference it with !!.
        mComanda = intent.getParcelableExtra(COMANDA)
        setContentView(R.layout.sale)
        mToolbar = findViewById(R.id.toolbar)
        datasource = RelaxDataSource(this)
        mViewPager = findViewById(R.id.pager)
        // Both callbacks copy the room code and price list of the page into the order and poll
        // again; onPageScrolled fires during drags too, so one swipe can send several requests.
        mViewPager!!.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        val sala = mSale!![position]
                        mComanda!!.sala = sala.codice
                        mComanda!!.listinoId = sala.listinoId
                        syncStatoTavoli()
                    }

                    override fun onPageSelected(position: Int) {
                        val sala = mSale!![position]
                        mComanda!!.sala = sala.codice
                        mComanda!!.listinoId = sala.listinoId
                        syncStatoTavoli()
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                }
        )
        mTabLayout = findViewById(R.id.tabs)
        mTabLayout!!.setupWithViewPager(mViewPager)
        // Menu items of the toolbar; unmatched ids still report the click as handled.
        mToolbar!!.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                android.R.id.home -> {
                    finish()
                    return@setOnMenuItemClickListener true
                }
                R.id.about -> {
                    about()
                    return@setOnMenuItemClickListener true
                }
                R.id.stato_tavoli -> {
                    syncStatoTavoli()
                    return@setOnMenuItemClickListener true
                }
                R.id.sync -> {

                    // The dialog stays up until TavoliReceiver gets RELAX_SYNC_ACTION.
                    progress = ProgressDialog.show(this@SaleActivity, "Synch", "Sincronizzazione in corso...", true)

                    // The sync runs on the IO dispatcher, off the main thread.
                    lifecycleScope.launch(Dispatchers.IO) {
                        Log.v(TAG, "sync in lifecycleScope ")
                        sync()
                    }

                    return@setOnMenuItemClickListener true
                }
                else -> {
                }
            }
            true
        }
    }


    /**
     * The order is stored so a recreated activity keeps the room, table and operator chosen so
     * far.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putParcelable(COMANDA, mComanda)
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        mComanda = savedInstanceState.getParcelable<Comanda>(COMANDA)
    }

    /**
     * Posts {"sala": code} for the current room; any exception, such as a null order, is only
     * printed.
     */
    private fun syncStatoTavoli() {
        try {
            val data = JSONObject()
            data.put("sala", mComanda!!.sala)
            HttpPostTask(this, statoTavoliUrl).execute(data.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the table coordinates into the order and clears it before asking the ViewModel, whose
     * answer is handled by the observer in onCreate.
     */
    private fun apriTavolo() {

        val sala = tavoloSel!!.sala!!
        val numero = tavoloSel!!.numero
        val salaNome = tavoloSel!!.salaNome!!
        val operatoreID = mComanda!!.operatoreID

        mComanda?.tavolo = numero
        mComanda?.sala = sala
        mComanda?.salaNome = salaNome
        mComanda?.clear()

        viewModel.apriTavolo(sala, numero, operatoreID)
    }

    /**
     * Only tables whose state is above TAVOLO_LIBERO open ComandaActivity; a long tap on a free
     * table does nothing.
     */
    private fun apriComanda() {
        val intent = Intent(this, ComandaActivity::class.java)
        if (tavoloSel!!.stato > Tavolo.TAVOLO_LIBERO) {
            mComanda!!.tavolo = tavoloSel!!.numero
            mComanda!!.sala = tavoloSel!!.sala!!
            mComanda!!.salaNome = tavoloSel!!.salaNome!!
            intent.putExtra(COMANDA, mComanda)
            startActivity(intent)
        }
    }

    /**
     * Rebuilds the adapter from the database, then selects the page of the order's room and polls
     * its tables.
     */
    private fun getSale() {
        datasource!!.open()
        try {
            var i = 0
            mSale = datasource!!.getSale()
            mSaleAdapter = SalePagerAdapter(supportFragmentManager, mSale)

            // Set up the ViewPager with the sections adapter.
            mViewPager!!.adapter = mSaleAdapter
            // Counts the pages before the matching room; with three rooms and no match the loop
            // leaves i at 3.
            for (sala in mSale!!) {
                if (sala.codice == mComanda!!.sala) {
                    break
                }
                i += 1
            }
            mViewPager!!.currentItem = i
            syncStatoTavoli()
        } finally {
            datasource!!.close()
        }
    }

    override fun onClick(view: View) {
    }

    override fun onCreateContextMenu(
            menu: ContextMenu,
            v: View,
            menuInfo: ContextMenu.ContextMenuInfo
    ) {
        super.onCreateContextMenu(menu, v, menuInfo)
    }

    /**
     * Every context item is reported as handled.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tavoli_menu, menu)
        return true
    }


    /**
     * Esegue una sincronizzazione con il server.
     * Uso la indicazione dell'operatore della comanda che sto trattando in quel momento.
     */
    suspend fun sync() {
        // The sync runs under the operator of the order currently being handled.
        val relaxSync = RelaxSync(this@SaleActivity)
        relaxSync.operatoreID = mComanda!!.operatoreID
        relaxSync.performSync()
    }

    /**
     * Shows the app's versionName as a toast; a lookup failure is only printed.
     */
    private fun about() {
        val manager = this.packageManager
        try {
            val info = manager.getPackageInfo(
                    this.packageName, 0)
            Toast.makeText(this, info.versionName, Toast.LENGTH_SHORT).show()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()

        // The data store reads suspend, so URL building, receiver registration, room loading and
        // the first poll all wait for them.
        resumeJob = lifecycleScope.launch {
            val dataStore = (application as MyApp).preferencesDataStore
            val address = dataStore.getServerAddress()
            val port = dataStore.getServerPort()
            statoTavoliUrl =
                    RelaxServer.getServerURL(address, port) + "/statotavoli"
            receiver = TavoliReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(RelaxSync.RELAX_SYNC_ACTION)
            intentFilter.addAction(HttpTask.LIBERA_TAVOLO_ACTION)
            intentFilter.addAction(HttpTask.APRI_TAVOLO_ACTION)
            // The URL itself is an action, matching how TavoliReceiver recognises the poll reply.
            intentFilter.addAction(statoTavoliUrl)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this@SaleActivity.registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED)
            }
            else {
                this@SaleActivity.registerReceiver(receiver, intentFilter, RECEIVER_NOT_EXPORTED)
            }
            // Rooms are loaded after the receiver is registered, so the reply to the poll sent by
            // getSale can be received.
            getSale()
            // Posting right away makes the first timed poll run at once, followed by one every 30
            // seconds.
            timerHandler.post(timerRunnable)
        }
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration done in onResume, so the receiver is only active while
        // the activity is resumed. A coroutine of onResume that has not registered it yet is
        // cancelled instead, so it neither registers nor starts the timer while paused.
        resumeJob?.cancel()
        receiver?.let { unregisterReceiver(it) }
        receiver = null
        timerHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Created with the constructing thread's looper, so the runnable runs on the main thread.
     */
    var timerHandler = Handler()
    var timerRunnable: Runnable = object : Runnable {
        // Interval between table-state polls, in milliseconds.
        val DELAY_MS = 30000

        override fun run() {
            syncStatoTavoli()
            // Reposts itself, so polling continues until onPause removes the callbacks.
            timerHandler.postDelayed(this, DELAY_MS.toLong())
        }
    }

    inner class TavoliReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the end of a sync closes the progress dialog opened by the sync menu item.
            if (intent.action == RelaxSync.RELAX_SYNC_ACTION) {
                progress?.dismiss()
                // After a sync the rooms are reloaded from the database, which also polls the
                // table states again.
                getSale()
            } else if (intent.action == statoTavoliUrl) {
                val response = intent.getStringExtra(HttpPostTask.HTTP_RESPONSE)
                statoTavoliAggiornato(response)
            }
        }
    }

    /**
     * Updates the visible room's tables by position from a JSON array of objects with stato,
     * stato_comanda and inattivo.
     */
    private fun statoTavoliAggiornato(response: String?) {
        Log.d(TAG, "RESPONSE:$response")
        try {
            val array = JSONArray(response)
            val adapter: SalePagerAdapter = mSaleAdapter ?: return
            // Without an adapter or with no rooms there is no fragment to update.
            if (adapter.count == 0) return
            // Assumes the current page fragment is a TavoliFragment.
            val fragment = adapter.currentFragment as TavoliFragment
            val tavoliAdapter = fragment.getTavoliAdapter()
            // Updates are positional, so a size mismatch skips them all; with 12 tables, 12
            // entries update table i from entry i, while 11 entries change nothing.
            if (tavoliAdapter.count != array.length()) {
                return
            }
            for (pos in 0 until array.length()) {
                val tavoloJSONObj = array.getJSONObject(pos)
                val stato = tavoloJSONObj.getInt("stato")
                val statoComanda = tavoloJSONObj.getInt("stato_comanda")
                val tavolo = tavoliAdapter.getItem(pos)
                tavolo?.stato = stato
                tavolo?.statoComanda = statoComanda
                tavolo?.inattivo = tavoloJSONObj.getBoolean("inattivo")
            }
            // Redraws the table grid with the new states.
            tavoliAdapter.notifyDataSetChanged()
        } catch (e: JSONException) {
            // A reply that is not the expected JSON only shows this toast; earlier tables may
            // already be updated.
            Toast.makeText(this, "Impossibile aggiornare lo stato dei tavoli", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    /**
     * A tap opens the table through the ViewModel.
     */
    override fun onTavoloClicked(tavolo: Tavolo) {
        tavoloSel = tavolo
        apriTavolo()
    }

    /**
     * A long tap goes straight to the order of an already open table.
     */
    override fun onTavoloLongClicked(tavolo: Tavolo) {
        tavoloSel = tavolo
        apriComanda()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {

        val TAG = SaleActivity::class.java.simpleName
        const val COMANDA = "comanda"
    }
}
