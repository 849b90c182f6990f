/*
 * Runs the ordering screen for one comanda, which it takes from the saved state or the launching
 * intent. It shows either a kiosk layout, with a bottom bar and side sheet of totals, or a tabbed
 * layout that swaps article, variant, summary, customer and comanda fragments into the items
 * container. Fragments and the Comanda report events back through the callback interfaces this
 * activity implements. Each handler edits the comanda at the row activated in the ComandaFragment
 * and then refreshes that fragment. Confirming posts the comanda as JSON through HttpPostTask, and
 * the reply arrives as a broadcast picked up by a receiver that lives between onResume and
 * onPause.
 */
package it.relax

import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.tabs.TabLayout

import it.relax.database.Articolo
import it.relax.database.Variante
import it.relax.databinding.DettaglioArticoloDialogBinding
import it.relax.databinding.MainBinding
import it.relax.databinding.MainKioskBinding
import it.relax.modifiers.Modifier
import it.relax.modifiers.ModifierAdapter
import it.relax.modifiers.ModifierOption
import it.relax.network.ClienteRequest
import it.relax.network.HttpPostTask
import it.relax.network.HttpTask
import it.relax.network.RelaxServer
import it.relax.ui.comanda.ComandaActivity
import it.relax.ui.sale.SaleActivity

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Nearly every method dereferences comanda with !!, so the activity relies on onCreate having
 * found a comanda in the saved state or the intent.
 */
class MainActivity : AppCompatActivity(), CategorieFragment.CategorieCallbacks, ArticoliFragment.ArticoliCallbacks, ComandaFragment.ComandaCallbacks, VariantiFragment.VariantiCallbacks, TabLayout.OnTabSelectedListener, Comanda.ComandaCallbacks, ClienteFragment.ClienteFragmentCallbacks, TesseraDialogFragment.TesseraDialogListener {

    /**
     * Only one of binding and kioskBinding is inflated in onCreate, chosen by isKiosk. The other
     * stays null, and aggiornaTotali relies on that to do nothing outside kiosk mode.
     */
    private var binding: MainBinding? = null
    private var kioskBinding: MainKioskBinding? = null
    /**
     * Holds at most one article detail dialog, because mostraDettaglioArticoloDialog dismisses the
     * previous one before building a new one.
     */
    var dettaglioArticoloDialog: Dialog? = null

    companion object {
        private const val TAG = "MainActivity"
        /**
         * The same key is used for the saved instance state and for the extras exchanged with
         * ComandaActivity and SaleActivity.
         */
        const val COMANDA: String = "comanda"
        /**
         * These request codes tell apart the results that come back to onActivityResult.
         */
        private const val RICERCA_ARTICOLO_REQUEST_CODE = 100
        private const val RICERCA_VARIANTE_REQUEST_CODE = 101
        private const val MODIFICA_COMANDA_RIGA_REQUEST_CODE = 102
        private const val BARCODE_SCAN_REQUEST_CODE = 103
    }

    /**
     * Assigned only inside this class. It is null only before onCreate has read it.
     */
    var comanda: Comanda? = null
        private set

    /**
     * Shown while a confirm post is in flight. The receiver dismisses it on any broadcast it gets,
     * whichever action that broadcast carries.
     */
    private var progress: ProgressDialog? = null

    /**
     * The last category chosen in CategorieFragment. It is passed to ArticoliFragment and to the
     * variant search in VariantiActivity.
     */
    private var mCodiceCategoriaSelezionata: String? = null

    /**
     * Set only in the tabbed, non-kiosk layout.
     */
    private var mTabLayout: TabLayout? = null

    /**
     * Built in onResume from the stored host and port plus "/comanda". It is the POST target and
     * also the broadcast action the receiver matches to recognise the confirm reply.
     */
    private var confermaComandaUrl: String? = null

    /**
     * The onResume coroutine that registers the receiver. onPause checks it to decide whether
     * there is a registration to undo.
     */
    private var resumeJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the saved comanda is the current one, so the layout and listener below use it.
        comanda = savedInstanceState?.getParcelable(COMANDA) ?: intent.getParcelableExtra(COMANDA)

        // The ?. in the log keeps a missing comanda from throwing here; the !! just below is where
        // that case fails.
        Log.v(TAG, "onCreate, comanda: ${comanda?.toJSON()}")

        // Lets vector drawables be loaded from resources on platform versions that lack native
        // support.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // If neither the saved state nor the intent carried a comanda, this !! throws.
        if (comanda!!.isKiosk) {
            kioskBinding = MainKioskBinding.inflate(layoutInflater)
            setContentView(kioskBinding!!.root)

            // The ?. calls reflect view-binding properties that are nullable because the view is
            // not present in every layout configuration.
            kioskBinding!!.btnMostraComanda?.setOnClickListener {
                mostraComandaSideSheet()
            }

            // Restarting empties every row. aggiornaTotali then sees a zero quantity and hides the
            // bottom bar and the side sheet.
            kioskBinding?.ricomincia?.setOnClickListener {
                comanda!!.clear()
                aggiornaTotali()
            }

            findViewById<View>(R.id.btnConfermaComanda).setOnClickListener { confermaComanda(true) }
        } else {
            binding = MainBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            title = ""

            mTabLayout = binding!!.tabs

            // The tabs are added before the listener is attached. TabLayout selects the first tab
            // it receives, but that selection fires no onTabSelected here.
            creaTabs()

            setupToolbar()

            binding?.confermaComandaButton?.setOnClickListener {
                confermaComanda(true)
            }
        }

        // From here on, the Comanda calls onTotaleComandaChanged whenever its totals change.
        comanda!!.setListener(this)

        // Called once directly so the total text is filled before the first change happens.
        onTotaleComandaChanged()

        // Back asks for confirmation only when the comanda has rows; an empty comanda simply
        // finishes.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (comanda!!.righe.size > 0) {
                    showConfirmationDialog()
                } else {
                    finish() // Esci direttamente se non ci sono righe
                }
            }
        }
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Assigned in onCreate. Reading it earlier would throw because it is lateinit.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * "Sí" finishes the activity and leaves the comanda unsent, while "No" only closes the dialog.
     */
    private fun showConfirmationDialog() {
        AlertDialog.Builder(this)
            .setTitle("Annulla comanda")
            .setMessage("Confermi di voler annullare la comanda?")
            .setPositiveButton("Sí") { _, _ ->
                finish() // Chiudi l'attività
            }
            .setNegativeButton("No", null)
            .show()
    }

    /**
     * Makes the toolbar the support action bar, shows the table in the title and routes menu item
     * ids to the actions below.
     */
    private fun setupToolbar() {
        binding!!.toolbar.apply {
            setSupportActionBar(this)
            this@MainActivity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setHomeAsUpIndicator(R.drawable.baseline_arrow_back_ios_24)
                // The title combines the room name with the table number.
                title = "${comanda?.salaNome} Tavolo ${comanda?.tavolo}"
            }
            setOnMenuItemClickListener { menuItem ->
                Log.v(TAG, "onOptionsItemSelected")
                when (menuItem.itemId) {
                    android.R.id.home -> {
                        indietroSelected()
                        true
                    }

                    R.id.sequenza -> {
                        sequenza()
                        false
                    }

                    R.id.apri_comanda -> {
                        apriComanda()
                        true
                    }

                    R.id.ricerca -> {
                        ricerca()
                        false
                    }

                    R.id.conferma_nostampa -> {
                        confermaComanda(false)
                        true
                    }

                    R.id.elimina_comanda -> {
                        eliminaComanda()
                        true
                    }

                    R.id.star -> {
                        nuovaNota()
                        false
                    }

                    R.id.piu -> {
                        incrementaQta()
                        true
                    }

                    R.id.meno -> {
                        decrementaQta()
                        false
                    }

                    else -> false
                }
            }
        }
    }

    /**
     * Sends Up through the back dispatcher, so it gets the same confirmation rule as the Back key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Kiosk only: refreshes the quantity and amount totals in the bottom bar and in the side
     * sheet. It returns early when the kiosk binding or any needed view is missing.
     */
    private fun aggiornaTotali() {
        if (comanda == null) return
        if (kioskBinding == null) return
        if (kioskBinding?.bottomAppBar == null) return

        val totaleQta = comanda!!.calcolaTotaleQta()

        kioskBinding!!.apply {
            if (bottomBarTotaleQuantita == null) return
            if (bottomBarTotaleDocumento == null) return

            bottomBarTotaleQuantita!!.text = Utils.formattaQuantita(totaleQta)
            bottomBarTotaleDocumento!!.text = Utils.formattaImporto(comanda!!.calcolaTotaleDocumento())

            // Shown again on every refresh, so a bar that had been hidden comes back once there
            // are items.
            bottomAppBar!!.performShow()
            comandaSideSheetContainer?.let {

                it.findViewById<TextView>(R.id.sidesheetTotaleQuantita)?.let { sidesheetTotaleQuantita ->
                    it.findViewById<TextView>(R.id.sidesheetTotaleDocumento)?.let { sidesheetTotaleDocumento ->

                        sidesheetTotaleQuantita.text = Utils.formattaQuantita(totaleQta)
                        sidesheetTotaleDocumento.text = Utils.formattaImporto(comanda!!.calcolaTotaleDocumento())

                        // Hiding on a zero quantity happens only when the side sheet container and
                        // both of its total views were found.
                        if (totaleQta.toInt() == 0) {
                            bottomAppBar!!.performHide()
                            val view = findViewById<View>(R.id.comanda_side_sheet_container)
                            val sideSheetBehavior = SideSheetBehavior.from(view)
                            sideSheetBehavior.hide()
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // The comanda is put in the bundle before super so it is stored together with the view
        // state.
        savedInstanceState.putParcelable(COMANDA, comanda)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Runs after onCreate, which already took this same saved comanda.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        comanda = savedInstanceState.getParcelable(COMANDA)
    }

    /**
     * In variants mode, the search opens VariantiActivity filtered by the selected category.
     * Otherwise it opens ArticoliActivity. Each result comes back under its own request code.
     */
    private fun ricerca() {
        if (isModalitaVarianti) {
            val intent = Intent(this, VariantiActivity::class.java)
            intent.putExtra("codice_categoria", mCodiceCategoriaSelezionata)
            startActivityForResult(intent, RICERCA_VARIANTE_REQUEST_CODE)
        } else {
            val intent = Intent(this, ArticoliActivity::class.java)
            startActivityForResult(intent, RICERCA_ARTICOLO_REQUEST_CODE)
        }
    }

    /**
     * Every branch acts only on RESULT_OK and asserts that the data and its extras are present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, "Activity result, requestCode: $requestCode")
        when (requestCode) {
            RICERCA_ARTICOLO_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    val extras = data!!.extras!!
                    val a: Articolo? = extras.getParcelable<Articolo>("articolo")
                    onArticoloSelected(a!!)
                }
            }
            RICERCA_VARIANTE_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    val extras = data!!.extras!!
                    val v: Variante? = extras.getParcelable<Variante>("variante")
                    val segno = extras.getInt("segno")
                    onVarianteSelected(v!!, segno)
                }
            }
            // The returned quantity, price and description are applied to whichever row is
            // activated when the result arrives. The quantity is set as an absolute value, not
            // added. That change refreshes the list before the price and description are written.
            MODIFICA_COMANDA_RIGA_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    val extras = data!!.extras!!
                    val prezzo = extras.getLong("prezzo")
                    val quantita = extras.getLong("quantita")
                    val descrizione = extras.getString("descrizione")

                    modificaRigaQuantitaComanda(false, quantita)
                    modificaPrezzo(prezzo)
                    if (descrizione != null) {
                        modificaDescrizione(descrizione)
                    }
                }
            }

            BARCODE_SCAN_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    val barcode = data!!.getStringExtra("barcode")
                    // onBarcodeScan suspends on a network call, so it runs in the lifecycle scope,
                    // which is cancelled when the activity is destroyed.
                    lifecycleScope.launch {
                        onBarcodeScan(barcode)
                    }
                }
            }
        }
    }

    /**
     * onTabSelected switches on the tag of each tab, not its text. The Cliente tab exists only
     * when payment is mandatory, and the last tab is Comanda in kiosk mode and Riepilogo
     * otherwise.
     */
    private fun creaTabs() {
        var tab = mTabLayout!!.newTab()
        tab.text = "Articoli"
        tab.tag = "articoli"
        mTabLayout!!.addTab(tab)

        tab = mTabLayout!!.newTab()
        tab.text = "Varianti"
        tab.tag = "varianti"
        mTabLayout!!.addTab(tab)

        if (comanda!!.isPagamentoObbligatorio) {
            tab = mTabLayout!!.newTab()
            tab.text = "Cliente"
            tab.tag = "cliente"
            mTabLayout!!.addTab(tab)
        }

        if (comanda!!.isKiosk) {
            tab = mTabLayout!!.newTab()
            tab.text = "Comanda"
            tab.tag = "comanda"
            mTabLayout!!.addTab(tab)
        } else {
            tab = mTabLayout!!.newTab()
            tab.text = "Riepilogo"
            tab.tag = "riepilogo"
            mTabLayout!!.addTab(tab)
        }

        mTabLayout!!.addOnTabSelectedListener(this)
    }

    /**
     * Outside kiosk mode, if the items container does not hold articles, tab 0 (Articoli) is
     * selected, and its handler already shows articles. mostraArticoli below then runs in every
     * case, so a new category always rebuilds the articles list.
     */
    override fun onCategoriaSelected(codice: String) {
        mCodiceCategoriaSelezionata = codice
        if (!isModalitaArticoli() && !comanda!!.isKiosk) {
            val tab = mTabLayout!!.getTabAt(0)!!
            tab.select()
        }

        Log.v(TAG, "onCategoriaSelected, Codice Categoria=$mCodiceCategoriaSelezionata")

        mostraArticoli()
    }

    /**
     * Reacts to a tap on a comanda row. In variants mode it reloads the variants for the new row's
     * category. In kiosk mode it opens the detail dialog on a copy of the row.
     */
    override suspend fun onRigaSelected(riga: ComandaRiga?) {
        if (isModalitaVarianti) {
            mostraVarianti()
        }

        if (comanda!!.isKiosk) {
            // The copy gets its own Modifier and ModifierOption objects. Choices made in the
            // dialog therefore touch the original row only when the dialog confirms them.
            var copiaRiga: ComandaRiga? = null
            if (riga != null) {
                copiaRiga = ComandaRiga(
                    id = riga.id,
                    codice = riga.codice,
                    descrizione = riga.descrizione,
                    quantita = riga.quantita,
                    prezzo = riga.prezzo,
                    imgUrl = riga.imgUrl,
                    codiceCategoria = riga.codiceCategoria,
                    categoria = riga.categoria,
                    listener = object : ComandaRiga.ComandaRigaCallbacks {
                        override fun onComandaRigaChanged() {
                        }
                    })
            }

            // In kiosk mode riga must not be null; this !! throws otherwise.
            riga!!.modifiers.forEach { modifier ->
                val options = ArrayList<ModifierOption>()
                modifier.options.forEach { option ->
                    options.add(option.copy())
                }
                val m = Modifier(modifier.name, options, modifier.min, modifier.max)
                copiaRiga?.modifiers?.add(m)
            }

            copiaRiga?.let {
                mostraDettaglioArticoloDialog(it, riga)
            }
        }
    }

    /**
     * In kiosk mode a long press behaves like a tap. Otherwise article rows open ComandaRigaDialog
     * for editing, note rows open the note editor, and any other row does nothing.
     */
    override suspend fun onRigaLongClicked(riga: ComandaRiga?) {
        if (comanda!!.isKiosk) {
            onRigaSelected(riga)
            return
        }

        riga?.let {
            if (it.isArticolo) {
                val i = Intent(this, ComandaRigaDialog::class.java)
                i.putExtra("codice", riga.codice)
                i.putExtra("quantita", riga.quantita)
                i.putExtra("prezzo", riga.prezzo)
                i.putExtra("descrizione", riga.descrizione)
                startActivityForResult(i, MODIFICA_COMANDA_RIGA_REQUEST_CODE)
            } else if (it.isNota) {
                modificaNota(it)
            }
        }
    }

    /**
     * Handles both HTTP replies this screen listens for. Any broadcast first dismisses the
     * progress dialog.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            progress?.dismiss()
            val response = intent.getStringExtra(HttpPostTask.HTTP_RESPONSE)
            Log.v(TAG, "RESPONSE:${response}")
            if (intent.action == confermaComandaUrl) {
                // The reply is compared after upper-casing, so "ok" and "Ok" also count as
                // success. Success empties the comanda and returns to the tables screen.
                if (response!!.uppercase(Locale.getDefault()) == "OK") {
                    comanda?.clear()
                    showTavoli()
                } else {
                    Toast.makeText(context, "Il server non risponde", Toast.LENGTH_SHORT).show()
                }
            } else if (intent.action == HttpTask.CHIUDI_TAVOLO_ACTION) {
                // If the reply is not JSON or has no status_code, status stays 0 and the failure
                // toast is shown. For example, {"status_code":200} leads to showTavoli.
                var status = 0
                try {
                    status = JSONObject(response).getInt("status_code")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (status == 200) {
                    showTavoli()
                } else Toast.makeText(context, "Impossibile chiudere il tavolo. Il server non risponde", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The host and port are read from the preferences data store, which suspends. The receiver
        // is therefore registered only when this coroutine completes, and the URL it matches is
        // known only from then on.
        resumeJob = lifecycleScope.launch {
            val manager = (application as MyApp).preferencesDataStore
            val host = manager.getServerAddress()
            val port = manager.getServerPort()
            val baseUrl = RelaxServer.getServerURL(host, port)
            confermaComandaUrl = "$baseUrl/comanda"

            val filter = IntentFilter()
            filter.addAction(confermaComandaUrl)
            filter.addAction(HttpTask.CHIUDI_TAVOLO_ACTION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // A coroutine of onResume that has not registered the receiver yet is cancelled instead.
        if (resumeJob?.isCompleted == true) unregisterReceiver(receiver)
        // Cancelling a job that has already completed has no effect, so this matters only for a
        // coroutine still waiting on the data store.
        resumeJob?.cancel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Only the positive button acts, even though both buttons share the listener. The
     * ComandaFragment is then told that its activated row is gone.
     */
    private fun eliminaComanda() {
        val dialogClickListener = DialogInterface.OnClickListener { dialog, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                comanda?.eliminaRigheTranneCoperto()

                val comandaLF: ComandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
                comandaLF.notifyDataSetChanged()
                comandaLF.notifyActivedItemDeleted()
            }
        }
        AlertDialog.Builder(this).setMessage("Eliminare la comanda?")
            .setPositiveButton("Si", dialogClickListener)
            .setNegativeButton("No", dialogClickListener).show()
    }

    /**
     * Inserts a sequence row carrying the next sequence number at the activated position and
     * activates the index that Comanda returns.
     */
    private fun sequenza() {
        val comandaLF: ComandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
        val c: Comanda = comanda!!
        var pos = comandaLF.activatedItemPos
        val sequenza: Int = c.sequenzaSuccessiva()
        pos = c.aggiungiSequenza(pos, sequenza)
        comandaLF.notifyDataSetChanged()
        comandaLF.setActivatedPosition(pos)
    }

    /**
     * Adds a note with the typed text, which may be empty. The activated position, -1 when no row
     * is activated, is passed as is to aggiungiNota, and the index it returns becomes the
     * activated row.
     */
    private fun nuovaNota() {
        val alert = AlertDialog.Builder(this)
        alert.setTitle("Nuova Nota")
        alert.setMessage("")

        // Set an EditText view to get user input
        val input = EditText(this)
        alert.setView(input)

        alert.setPositiveButton("Ok", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, whichButton: Int) {
                val value = input.text.toString()
                Log.d(TAG, "Text Value : $value")

                val comandaLF = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
                val c = comanda
                var pos = comandaLF.activatedItemPos
                if (c != null) {
                    pos = c.aggiungiNota(pos, value)
                }
                comandaLF.notifyDataSetChanged()
                comandaLF.setActivatedPosition(pos)
            }
        })

        alert.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog, whichButton -> })

        alert.show()
    }

    /**
     * Writes the new text straight into the row object. The nullable cast means a missing
     * ComandaFragment only skips the list refresh.
     */
    private fun modificaNota(riga: ComandaRiga) {
        val alert = AlertDialog.Builder(this)
        alert.setTitle("Modifica Nota")
        alert.setMessage("")

        val input = EditText(this)
        input.setText(riga.descrizione)
        alert.setView(input)

        alert.setPositiveButton("Ok", object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, whichButton: Int) {
                val value = input.text.toString()
                Log.d(TAG, "Text Value : $value")
                riga.descrizione = value

                val comandaLF = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment?
                comandaLF?.notifyDataSetChanged()
            }
        })

        alert.setNegativeButton("Cancel",
            DialogInterface.OnClickListener { dialog, whichButton -> })

        alert.show()
    }

    /**
     * The toolbar Home item goes to the tables without the confirmation that Back asks for.
     */
    private fun indietroSelected() {
        showTavoli()
    }

    private fun incrementaQta() {
        modificaRigaQuantitaComanda(true, 1)
    }

    private fun decrementaQta() {
        modificaRigaQuantitaComanda(true, -1)
    }

    private fun incDecSequenza(flag: Boolean) {
        val comandaLF: ComandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
        val pos = comandaLF.activatedItemPos
        if (pos != -1 && pos >= 0) {
            val c: Comanda = comanda!!
            if (pos < c.size()) {
                val riga = c.getRiga(pos)
            }
        }
    }

    /**
     * With incdec true, qta acts as a direction: sequence rows change their sequence number, and
     * other rows change their quantity, with 0 leaving them unchanged. For sequence rows, any qta
     * that is not positive counts as a decrement. With incdec false, qta becomes the new quantity.
     */
    private fun modificaRigaQuantitaComanda(incdec: Boolean, qta: Long) {
        val comandaLF: ComandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
        val pos = comandaLF.activatedItemPos
        // The change runs only when 0 <= pos < size(); otherwise nothing changes and nothing is
        // refreshed.
        if (pos != -1 && pos >= 0) {
            val c: Comanda = comanda!!
            if (pos < c.size()) {
                val riga = c.getRiga(pos)
                val cat = riga.codiceCategoria
                val prima = riga.quantita
                if (incdec) {
                    if (riga.isSequenza) {
                        if (qta > 0) {
                            c.incrementaSequenzaRiga(pos)
                        } else {
                            c.decrementaSequenzaRiga(pos)
                        }
                    } else {
                        if (qta > 0) {
                            c.incrementaQtaRiga(pos)
                        } else if (qta < 0) {
                            c.decrementaQtaRiga(pos)
                        }
                    }
                    // A decrement can remove the row. If the activated index then falls past the
                    // end, the last row is activated, or -1 when the comanda is empty.
                    if (pos >= c.size()) {
                        comandaLF.setActivatedPosition(c.size() - 1)
                    }
                } else {
                    c.modificaQuantita(pos, qta)
                }
                comandaLF.notifyDataSetChanged()
                if (isModalitaRiepilogo()) {
                    // The summary list also gets the row's category and the change of its quantity
                    // (all of it when the row was removed), so its per-category figures follow.
                    val riepilogo: RiepilogoFragment = supportFragmentManager.findFragmentById(R.id.items) as RiepilogoFragment
                    val adapter = riepilogo.listAdapter as ComandaRigheAdapter
                    // For example, if a row with quantity 200 is removed, riga is no longer in
                    // righe and the delta is 0 - 200 = -200.
                    adapter.incDecQuantita(cat, (if (riga in c.righe) riga.quantita else 0) - prima)
                }
            }
        }
    }

    /**
     * Sets the price of the activated row. It does not refresh the list itself.
     */
    private fun modificaPrezzo(prezzo: Long) {
        val comandaLF: ComandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
        val pos = comandaLF.activatedItemPos
        if (pos != -1 && pos >= 0) {
            val c: Comanda = comanda!!
            if (pos < c.size()) {
                c.modificaPrezzo(pos, prezzo)
            }
        }
    }

    /**
     * Sets the description of the activated row under the same position check. It does not refresh
     * the list either.
     */
    private fun modificaDescrizione(descrizione: String) {
        val comandaLF: ComandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
        val pos = comandaLF.activatedItemPos
        if (pos != -1 && pos >= 0) {
            val c: Comanda = comanda!!
            if (pos < c.size()) {
                c.modificaDescrizione(pos, descrizione)
            }
        }
    }

    private fun apriComanda() {
        val i = Intent(this, ComandaActivity::class.java)
        // Intent extras are marshalled, so ComandaActivity works on its own copy of the comanda.
        i.putExtra(COMANDA, comanda)
        startActivity(i)
    }

    /**
     * The print flag is set before validation, so it stays on the comanda even when validation
     * fails. Any exception while building or sending is reported as a toast.
     */
    private fun confermaComanda(stampa: Boolean) {
        try {
            comanda!!.isStampa = stampa

            if (!isComandaValida) {
                return
            }

            val strJson = comanda!!.toJSON().toString()
            Log.v(TAG, "Comanda JSON: $strJson")

            val task = HttpPostTask(this, confermaComandaUrl)
            task.execute(strJson)

            progress = ProgressDialog.show(this, "Conferma comanda", "Invio in corso...", true)
        } catch (e: Exception) {
            Toast.makeText(this, "Impossibile inviare la comanda", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Checked only when payment is mandatory. For example, with credit 1000 and a document total
     * of 1200, the alert is shown and false is returned. A null codiceCliente throws here, and
     * that exception ends in confermaComanda's toast.
     */
    private val isComandaValida: Boolean get() {
        val c: Comanda = comanda!!
        if (c.isPagamentoObbligatorio) {
            if (c.codiceCliente!!.isEmpty()) {
                displayAlert(getString(R.string.cliente_obbligatorio))
                return false
            }

            val creditoClienteDisponibile = c.creditoDisponibileCartaPrepagataCliente
            val creditoNecessario = c.calcolaTotaleDocumento()
            if (creditoClienteDisponibile < creditoNecessario) {
                displayAlert(getString(R.string.credito_carta_prepagata_insufficiente))
                return false
            }
        }
        return true
    }

    /**
     * Hands the comanda to the tables screen and closes this one, so Back from there does not
     * return here.
     */
    private fun showTavoli() {
        val i = Intent(this, SaleActivity::class.java)
        i.putExtra(COMANDA, comanda)
        startActivity(i)
        finish()
    }

    private fun tabArticoliSelected() {
        mostraArticoli()
    }

    private fun tabVariantiSelected() {
        mostraVarianti()
    }

    private fun tabRiepilogoSelected() {
        mostraRiepilogo()
    }

    private fun tabComandaSelected() {
        mostraComanda()
    }

    private fun tabClienteSelected() {
        mostraCliente()
    }

    /**
     * Replaces the items container with the articles of the selected category and shows the
     * categories at full opacity. Whichever layout is in use must contain mainArea and a
     * CategorieFragment in categorie, or the casts and requireView throw.
     */
    private fun mostraArticoli() {
        val ft = supportFragmentManager.beginTransaction()
        Log.v(TAG, "Codice Categoria=$mCodiceCategoriaSelezionata")
        val itemsF = ArticoliFragment()
        val b = Bundle()
        b.putString("codice_categoria", mCodiceCategoriaSelezionata)
        b.putBoolean("mostra_prezzi", comanda!!.isMostraPrezzi)
        b.putInt("listino_id", comanda!!.listinoId)
        b.putBoolean("kiosk", comanda!!.isKiosk)
        itemsF.arguments = b
        ft.replace(R.id.items, itemsF)
        ft.commit()
        val mainArea = findViewById<View>(R.id.mainArea)
        mainArea.setBackgroundColor(resources.getColor(R.color.color0))
        val categorieF: CategorieFragment = supportFragmentManager.findFragmentById(R.id.categorie) as CategorieFragment
        categorieF.requireView().visibility = View.VISIBLE
        categorieF.requireView().alpha = 1f
    }

    /**
     * Does nothing when the comanda is empty or no row is activated. The variants are filtered by
     * the category of the activated row, not by the selected category.
     */
    private fun mostraVarianti() {
        val c: Comanda = comanda!!
        if (c.size() == 0) {
            return
        }
        val comandaLF: ComandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
        val pos = comandaLF.activatedItemPos
        if (pos == -1) {
            return
        }
        val r: ComandaRiga = c.getRiga(pos)
        val categoria = r.codiceCategoria
        val ft = supportFragmentManager.beginTransaction()
        val itemsF = VariantiFragment()
        val b = Bundle()
        b.putString("codice_categoria", categoria)
        itemsF.arguments = b
        ft.replace(R.id.items, itemsF)
        ft.commit()
        val mainArea = findViewById<View>(R.id.mainArea)
        mainArea.setBackgroundColor(resources.getColor(R.color.color0))
        val categorieF: CategorieFragment = supportFragmentManager.findFragmentById(R.id.categorie) as CategorieFragment
        categorieF.requireView().visibility = View.VISIBLE
        categorieF.requireView().alpha = 1f
    }

    /**
     * In kiosk mode the bars are refreshed. Otherwise the footer shows the amount with € when
     * prices are shown, and the total quantity when they are not.
     */
    override fun onTotaleComandaChanged() {
        if (comanda!!.isKiosk) {
            aggiornaTotali()
        } else {
            val tvComandaTotale: TextView = findViewById(R.id.comandaTotale)
            if (comanda!!.isMostraPrezzi) {
                tvComandaTotale.text = " Totale " + Utils.formattaImporto(comanda!!.calcolaTotaleDocumento()) + " €"
            } else {
                val totaleQta = comanda!!.calcolaTotaleQta()
                tvComandaTotale.text = " Tot Qtá " + Utils.formattaQuantita(totaleQta)
            }
        }
    }

    /**
     * The categories stay visible but are dimmed to 0.4 while the summary is shown.
     */
    private fun mostraRiepilogo() {
        val ft = supportFragmentManager.beginTransaction()
        val itemsF = RiepilogoFragment()
        ft.replace(R.id.items, itemsF)
        ft.commit()
        val categorieF: CategorieFragment = supportFragmentManager.findFragmentById(R.id.categorie) as CategorieFragment
        categorieF.requireView().visibility = View.VISIBLE
        categorieF.requireView().alpha = 0.4f
    }

    private fun mostraCliente() {
        val ft = supportFragmentManager.beginTransaction()
        val itemsF = ClienteFragment()
        ft.replace(R.id.items, itemsF)
        ft.commit()
        val categorieF: CategorieFragment = supportFragmentManager.findFragmentById(R.id.categorie) as CategorieFragment
        categorieF.requireView().visibility = View.VISIBLE
        categorieF.requireView().alpha = 0.4f
    }

    /**
     * Opens the card dialog. OK then looks up its number through onBarcodeScan, the same path a
     * scanned barcode takes.
     */
    override fun onClienteButtonClick() {
        TesseraDialogFragment().show(supportFragmentManager, "tessera")
    }

    override fun onTesseraDialogOkClick(dialog: TesseraDialogFragment) {
        lifecycleScope.launch { onBarcodeScan(dialog.tessera) }
    }

    override fun onTesseraDialogCancelClick(dialog: TesseraDialogFragment) {}

    private fun mostraComanda() {
        val ft = supportFragmentManager.beginTransaction()
        val itemsF = ComandaFragment()
        ft.replace(R.id.items, itemsF)
        ft.commit()
        val categorieF: CategorieFragment = supportFragmentManager.findFragmentById(R.id.categorie) as CategorieFragment
        // The comanda view hides the categories entirely instead of dimming them.
        categorieF.requireView().visibility = View.GONE
    }

    /**
     * The current mode is decided by the type of fragment in the items container, not by the
     * selected tab.
     */
    private val isModalitaVarianti: Boolean
        get() {
            return supportFragmentManager.findFragmentById(R.id.items) is VariantiFragment
        }

    private fun isModalitaArticoli(): Boolean {
        return supportFragmentManager.findFragmentById(R.id.items) is ArticoliFragment
    }

    private fun isModalitaRiepilogo(): Boolean {
        return supportFragmentManager.findFragmentById(R.id.items) is RiepilogoFragment
    }

    /**
     * In kiosk mode a working row is built with two modifiers and the detail dialog opens; the row
     * is added only when the dialog confirms it. Otherwise the article is inserted at the
     * activated position, and from the summary the screen switches back to articles.
     */
    override fun onArticoloSelected(a: Articolo) {
        val c: Comanda = comanda!!

        if (c.isKiosk) {
            Log.v(TAG, "Articolo " + a.codice + " selected")

            val opzioniSalse = ArrayList<ModifierOption>()
            opzioniSalse.add(ModifierOption(false, "Senape", 300))
            opzioniSalse.add(ModifierOption(false, "Ketchup", 200))
            opzioniSalse.add(ModifierOption(false, "Barbecue", 110))
            opzioniSalse.add(ModifierOption(false, "Worcester", 240))
            opzioniSalse.add(ModifierOption(false, "Tartara", 400))

            // "Salsa" accepts one to three options, none preselected. "Cottura" below accepts
            // exactly one, with "Media" preselected.
            val salse = Modifier("Salsa", opzioniSalse, 1, 3)
            val opzioniCottura = ArrayList<ModifierOption>()
            opzioniCottura.add(ModifierOption(false, "Al sangue", 0))
            opzioniCottura.add(ModifierOption(true, "Media", 0))
            opzioniCottura.add(ModifierOption(false, "Ben cotta", 0))

            val cottura = Modifier("Cottura", opzioniCottura, 1, 1)

            val riga = ComandaRiga(
                codice = a.codice,
                descrizione = a.nome,
                quantita = 100,
                prezzo = a.getPrezzo(comanda!!.listinoId),
                imgUrl = a.imgURL,
                codiceCategoria = a.codiceCategoria,
                categoria = a.categoria,
                listener = object : ComandaRiga.ComandaRigaCallbacks {
                    override fun onComandaRigaChanged() {
                    }
                })
            riga.modifiers.add(cottura)
            riga.modifiers.add(salse)

            mostraDettaglioArticoloDialog(riga)
        } else {
            val comandaLF: ComandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
            Log.v(TAG, "Articolo " + a.codice + " selected")
            // applica al comandafragment
            val pos = comandaLF.activatedItemPos
            // The index that aggiungiArticolo returns becomes the activated row, so later variants
            // and notes attach to this article.
            val i = c.aggiungiArticolo(pos, a.codiceCategoria, a.categoria, a.codice, a.nome, 100, a.getPrezzo(comanda!!.listinoId), a.imgURL)
            comandaLF.notifyDataSetChanged()
            comandaLF.setActivatedPosition(i)
            if (isModalitaRiepilogo()) {
                mostraArticoli()
            }
        }
    }

    /**
     * A variant needs an activated row to attach to; without one the selection is ignored.
     */
    override fun onVarianteSelected(v: Variante, segno: Int) {
        val comandaLF = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment
        val c = comanda
        val pos = comandaLF.activatedItemPos
        if (pos == -1) {
            return
        }
        val i = c!!.aggiungiVariante(pos, v, segno)
        comandaLF.notifyDataSetChanged()
        comandaLF.setActivatedPosition(i)
    }

    /**
     * Tags that no case matches are ignored.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        when (tab.tag as String?) {
            "articoli" -> {
                tabArticoliSelected()
            }
            "varianti" -> {
                tabVariantiSelected()
            }
            "riepilogo" -> {
                tabRiepilogoSelected()
            }
            "comanda" -> {
                tabComandaSelected()
            }

            "cliente" -> {
                tabClienteSelected()
            }

            else -> {}
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}

    /**
     * barcode must not be null, because the !! throws before the try. An empty code returns
     * without a request.
     */
    suspend fun onBarcodeScan(barcode: String?) {
        if (barcode!!.isEmpty()) return

        try {
            val preferencesDataStore = (application as MyApp).preferencesDataStore
            val host = preferencesDataStore.getServerAddress()
            val port = preferencesDataStore.getServerPort()
            val api = RelaxServer.getApi(host, port)

            val request = ClienteRequest()
            request.tessera = barcode

            val response = api.getCliente(request)

            // A non-success response leads to the "Cliente non trovato" toast. A success whose
            // body or fields are missing throws on the !! below and ends in the generic error
            // toast.
            if (response != null && response.isSuccessful) {
                val cliente = response.body()

                comanda?.let { c ->
                    c.codiceCliente = cliente?.codice!!
                }

                comanda?.let { c ->
                    c.denominazioneCliente = cliente?.denominazione!!
                }

                comanda?.let { c ->
                    c.creditoDisponibileCartaPrepagataCliente = cliente?.creditoDisponibileCartaPrepagata!!
                }

                // The customer data is redrawn only if the customer fragment is currently shown.
                val f = supportFragmentManager.findFragmentById(R.id.items)
                if (f is ClienteFragment) {
                    f.mostraDatiCliente()
                }
            } else {
                Toast.makeText(this, "Cliente non trovato", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            Toast.makeText(
                this, "Errore durante il recupero dati cliente.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The alert cannot be cancelled, so only Ok closes it.
     */
    private fun displayAlert(message: CharSequence) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message).setCancelable(false).setPositiveButton("Ok") { _, _ -> }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Sets the list height to 45dp per row plus the dividers. For example, three options at
     * density 2.0 give (45 * 2.0).toInt() = 90 px each, which is 270 plus twice dividerHeight. The
     * density comes from the system display metrics, not from the activity's resources.
     */
    private fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return

        val count = listAdapter.count
        var totalHeight = (45 * Resources.getSystem().displayMetrics.density).toInt() * count
        for (i in 0..<count) {
            val listItem = listAdapter.getView(i, null, listView)
            listItem.measure(0, 0)
        }

        val par = listView.layoutParams
        par.height = totalHeight + (listView.dividerHeight * (listAdapter.count - 1))
        listView.layoutParams = par
        listView.requestLayout()
    }

    /**
     * Builds one modifier block for the detail dialog. The description is shown only when more
     * than one option may be picked, and each option click recomputes the dialog's row total from
     * riga.
     */
    private fun createModifierView(
        dialogBinding: DettaglioArticoloDialogBinding,
        riga: ComandaRiga,
        modifier: Modifier
    ): View {
        val mview = this.layoutInflater.inflate(R.layout.modifier, null)
        val tvName: TextView = mview.findViewById(R.id.modifierTitle)
        val tvDescription: TextView = mview.findViewById(R.id.modifierDescription)
        val lvModifierOptions: ListView = mview.findViewById(R.id.modifier_options)
        tvName.text = modifier.name
        if (modifier.max > 1) {
            tvDescription.text = modifier.description
        } else tvDescription.visibility = View.GONE
        lvModifierOptions.adapter =
            ModifierAdapter(
                this,
                modifier,
                object : ModifierAdapter.OnModifierOptionClickedListener {
                    override fun onModifierOptionClicked(option: ModifierOption) {
                        dialogBinding.bottomBarTotaleRiga.text = Utils.formattaImporto(
                            riga.calcolaImportoTotale()
                        )
                    }
                })
        setListViewHeightBasedOnChildren(lvModifierOptions)
        return mview
    }

    /**
     * riga is the working row the dialog edits. A non-null rigaOriginale means an existing row is
     * being edited and gets the changes on confirm; otherwise riga is appended as a new row.
     * Closing the dialog discards the working row.
     */
    fun mostraDettaglioArticoloDialog(riga: ComandaRiga, rigaOriginale: ComandaRiga? = null) {
        dettaglioArticoloDialog?.dismiss()

        dettaglioArticoloDialog = Dialog(this)
        val d = dettaglioArticoloDialog
        d!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        val dialogBinding = DettaglioArticoloDialogBinding.inflate(this.layoutInflater)

        riga.modifiers.forEach { m ->
            val mview = createModifierView(dialogBinding, riga, m)
            dialogBinding.content.addView(mview)
        }

        dialogBinding.txtQta.text = Utils.formattaQuantita(riga.quantita)
        dialogBinding.bottomBarTotaleRiga.text =
            Utils.formattaImporto(riga.calcolaImportoTotale())

        d.setContentView(dialogBinding.root)
        // A transparent window background lets the layout's own background show.
        d.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        d.setCancelable(false)
        d.setCanceledOnTouchOutside(true)
        // setCanceledOnTouchOutside(true) makes the dialog cancelable again, so Back is consumed here.
        d.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

        dialogBinding.toolbar.title = riga.descrizione
        dialogBinding.txtPrezzo.text = Utils.formattaImporto(riga.prezzo) + " €"

        if (rigaOriginale != null) {
            dialogBinding.lblSave.setText(R.string.aggiorna_ordine)
        }

        dialogBinding.btClose.setOnClickListener {
            d.dismiss()
        }

        dialogBinding.btnConferma.setOnClickListener {
            val comandaFragment = supportFragmentManager.findFragmentById(R.id.comandaContainer) as ComandaFragment?
            val c: Comanda? = comanda
            if (rigaOriginale != null) {
                // Only the quantity and deep copies of the modifiers go back to the original row;
                // its price and description are left unchanged.
                rigaOriginale.quantita = riga.quantita
                rigaOriginale.modifiers.clear()
                riga.modifiers.forEach { modifier ->
                    val options = ArrayList<ModifierOption>()
                    modifier.options.forEach { option ->
                        options.add(option.copy())
                    }
                    val m = Modifier(modifier.name, options, modifier.min, modifier.max)
                    rigaOriginale.modifiers.add(m)
                }
            } else {
                c?.let {
                    // The row id is taken from nextRigaID before insertion and the counter is
                    // advanced after it, so each row confirmed here gets a distinct id. Position
                    // -1 is what this call passes to aggiungiRiga for a new row.
                    riga.id = c.nextRigaID
                    val pos = c.aggiungiRiga(riga, -1)
                    c.nextRigaID += 1
                    comandaFragment!!.setActivatedPosition(pos)
                }
            }
            // A ComandaFragment must be in comandaContainer; this !! throws otherwise.
            comandaFragment!!.notifyDataSetChanged()
            d.dismiss()

            aggiornaTotali()
        }

        // The + and - buttons change only the working row and refresh the dialog's quantity and
        // total.
        dialogBinding.btnIncrease.setOnClickListener {
            riga.incrementaQta()
            dialogBinding.txtQta.text = Utils.formattaQuantita(riga.quantita)
            dialogBinding.bottomBarTotaleRiga.text =
                Utils.formattaImporto(riga.calcolaImportoTotale())
        }

        dialogBinding.btnDecrease.setOnClickListener {
            riga.decrementaQta()
            dialogBinding.txtQta.text = Utils.formattaQuantita(riga.quantita)
            dialogBinding.bottomBarTotaleRiga.text =
                Utils.formattaImporto(riga.calcolaImportoTotale())
        }

        d.show()
    }

    /**
     * The close listener is set again on every opening, replacing the previous one, and then the
     * sheet expands.
     */
    private fun mostraComandaSideSheet() {
        val view = findViewById<View>(R.id.comanda_side_sheet_container)
        val sideSheetBehavior = SideSheetBehavior.from(view)

        val closeButton = view.findViewById<View>(R.id.side_sheet_close_button)
        closeButton.setOnClickListener {
            sideSheetBehavior.hide()
        }

        sideSheetBehavior.expand()
    }
}
