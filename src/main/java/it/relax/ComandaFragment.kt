package it.relax

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import it.relax.database.Articolo
import it.relax.helper.ItemTouchHelperAdapter
import it.relax.helper.OnAdapterListener
import it.relax.helper.SimpleItemTouchHelperCallback
import kotlinx.coroutines.launch

/**
 * Fragment that presents a list of Items.
 *
 *
 * Activities containing this fragment MUST implement the [ComandaCallbacks]
 * interface.
 */
class ComandaFragment : Fragment(), OnAdapterListener, SimpleItemTouchHelperCallback.OnDragEndListener {
    private var mCallbacks: ComandaCallbacks? = null

    private var mRecyclerView: RecyclerView? = null

    private var mItemTouchHelper: ItemTouchHelper? = null

    private var adapter: ComandaAdapter? = null

    private var initialPosition = -1 // posizione iniziale della riga trascinata


    /**
     * A callback interface that all activities containing this fragment must
     * implement. This mechanism allows activities to be notified of item
     * selections.
     */

    interface ComandaCallbacks{
        suspend fun onRigaSelected(riga : ComandaRiga?)
        suspend fun onRigaLongClicked(riga : ComandaRiga?)
    }

    override fun onStartDrag(viewHolder: ViewHolder) {
        // Remember where the drag began; onDragEnd compares the drop index against it to undo or
        // repair the move.
        initialPosition = viewHolder.bindingAdapterPosition

        mItemTouchHelper!!.startDrag(viewHolder)

    }

    override fun onItemClicked(position: Int) {
        val riga: ComandaRiga = adapter!!.getItem(position)

        // The callbacks are suspend functions. They run in the view's lifecycle scope, which is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            mCallbacks!!.onRigaSelected(riga)
        }

    }

    override fun onItemLongClicked(position: Int) {
        val riga: ComandaRiga = adapter!!.getItem(position)

        viewLifecycleOwner.lifecycleScope.launch {
            mCallbacks!!.onRigaLongClicked(riga)
        }
    }

    override fun onDragEnd(viewHolder: ViewHolder, toPosition : Int){
        // Nothing to repair when the drop index is invalid or the row ended where it started.
        if(toPosition==RecyclerView.NO_POSITION || toPosition == initialPosition) { // ignora la condizione strana in cui xritem e il toPosition sono uguali
            return
        }
        Log.d(TAG, "onDragEnd, fromPosition: $initialPosition, toPosition : $toPosition")

        var riga: ComandaRiga

        val mainActivity = (activity as MainActivity)
        val comanda = mainActivity.comanda!!
        val righe=comanda.righe

        // The list has already been reordered by the drag, so the row at toPosition is the one
        // that was dragged.
        riga=righe[toPosition]
        if (riga.isArticolo) { // caso di articolo spostato

            Log.d(TAG, "onDragEnd, è stata spostata una riga articolo")

            // Sposta le righe collegate dove l'articolo era prima
            var posPrecRigaSpostata = initialPosition // indice prima riga spostata
            // The article's own variant and note rows stayed behind. Moving up, they shifted down
            // one: article at 2 with variants at 3,4, dropped at 0, leaves the first variant at 3.
            // Moving down, they shifted up one and start at initialPosition.
            if (toPosition <= initialPosition) //Sto muovendo verso l'alto l'articolo, l'indice originale mi serve come base per la riga d'appoggio
                posPrecRigaSpostata++

            Log.d(TAG, "onDragEnd, posPrecRigaSpostata: $posPrecRigaSpostata")
            lateinit var r: ComandaRiga
            val righeCollegate: MutableList<ComandaRiga> = ArrayList<ComandaRiga>()
            // Linked rows are the unbroken run of variant or note rows right after the article's
            // old slot.
            while (posPrecRigaSpostata < righe.size && (righe[posPrecRigaSpostata].also { r = it }.isVariante || r.isNota)) {
                righeCollegate.add(r)
                posPrecRigaSpostata++
            }
            Log.d(TAG, "onDragEnd, righeCollegate size: " + righeCollegate.size)

            if (righeCollegate.size > 0) {
                // Dropped inside its own linked rows: article at 2 with two variants, dropped at 3
                // or 4. The article goes back to its old index and the rows stay as they are.
                if (toPosition > initialPosition && toPosition - initialPosition <= righeCollegate.size) {
                    Log.d(TAG, "onDragEnd, Sposto articolo nella posizione originale, era finito tra le sue stesse varianti")
                    //Se l'articolo originale trascinato si è spostato dentro le proprie varianti lo rimetto nella posizione originale
                    righe.remove(riga)
                    righe.add(initialPosition, riga)

                    adapter!!.notifyDataSetChanged()
                    adapter?.selectedPos = initialPosition
                    return
                } else righe.removeAll(righeCollegate.toSet())
            }


            // Controlla che l'articolo spostato non sia finito dentro varianti o note
            var posRigaSpostata = righe.indexOf(riga) // indice riga spostata
            val posRigaSpostataOriginale = posRigaSpostata // memorizzo la posizione per la riga collegata da spostare successivamente
            posRigaSpostata++ //Cerco un indice avanti all'articolo spostato
            while (posRigaSpostata < righe.size && (righe[posRigaSpostata].also { r = it }.isVariante || r.isNota)) {
                posRigaSpostata++
            }

            var posizioneArticoloCorretta = posRigaSpostataOriginale + 1 //originariamente l'articolo non era finito dentro varianti o note
            val articoloFinitoDentroVarianti: Boolean
            // Article at 5 with foreign variants at 6 and 7: the scan stops at 8. Removing the
            // article shifts those variants to 5 and 6, so it is reinserted at 7.
            if(posRigaSpostata>posizioneArticoloCorretta) {
                articoloFinitoDentroVarianti=true
                Log.d(TAG, "onDragEnd, Sposto articolo che era finito tra le righe collegate (varianti o note) nella posizione $posRigaSpostata")
                posizioneArticoloCorretta = posRigaSpostata
                Log.d(TAG, "onDragEnd, posizioneArticoloCorretta: $posizioneArticoloCorretta  posRigaSpostata: $posRigaSpostataOriginale")
                righe.remove(riga)
                righe.add(posizioneArticoloCorretta - 1, riga)
            }
            else {
                articoloFinitoDentroVarianti=false
            }


            // posizioneArticoloCorretta is always the index just after the article, so its linked
            // rows go back directly beneath it.
            if (righeCollegate.size > 0) {
                Log.d(TAG, "onDragEnd, aggiungo le righe collegate ")
                righe.addAll(posizioneArticoloCorretta, righeCollegate)
            } else if(!articoloFinitoDentroVarianti){ // non faccio refresh inutili
                return
            }

            adapter!!.notifyDataSetChanged()
            // In both branches the article sits at posizioneArticoloCorretta - 1.
            adapter?.selectedPos = posizioneArticoloCorretta - 1 // -1 perché aggiunge prima l'articolo e poi le righe collegate


        } else if (riga.isSequenza) {
            // controlla che la sequenza spostata non sia finita dentro varianti o note
            var posRigaSpostata = righe.indexOf(riga) // indice riga spostata
            val posRigaSpostataOriginale = posRigaSpostata
            posRigaSpostata++
            var r: ComandaRiga
            while (posRigaSpostata < righe.size && (righe[posRigaSpostata].also { r = it }.isVariante || r.isNota)) {
                posRigaSpostata++
            }


            if (posRigaSpostata > posRigaSpostataOriginale+1) { // la sequenza è finita dentro varianti o note
                val posizioneSequenzaCorretta = posRigaSpostata
                Log.d(TAG, "onDragEnd, Sposto sequenza che era finita tra le righe collegate (varianti o note) nella posizione $posRigaSpostata")
                Log.d(TAG, "onDragEnd, posizioneSequenzaCorretta: $posizioneSequenzaCorretta  posRigaSpostata: $posRigaSpostataOriginale")
                righe.remove(riga)
                // Inserting at one less than the scan end accounts for the removal shifting the
                // following rows up by one.
                righe.add(posizioneSequenzaCorretta - 1, riga)
                adapter!!.notifyDataSetChanged()
                adapter?.selectedPos = posizioneSequenzaCorretta - 1
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val rootView: View
        val app = requireActivity().application as MyApp
        val mainActivity = (activity as MainActivity)
        val comanda = mainActivity.comanda!!
        if (comanda.isKiosk) {
            rootView = inflater.inflate(R.layout.comanda_kiosk_fragment, container, false)
        } else {
            rootView = inflater.inflate(R.layout.comanda_fragment, container, false)
        }
        adapter = ComandaAdapter(this, comanda, app.preferencesDataStore, viewLifecycleOwner.lifecycleScope)

        // Set the adapter
        mRecyclerView = rootView.findViewById<RecyclerView>(R.id.comanda)
        mRecyclerView!!.setItemAnimator(DefaultItemAnimator())

        mRecyclerView!!.adapter = adapter
        mRecyclerView!!.layoutManager = LinearLayoutManager(activity)

        val itemTouchHelperCallback = SimpleItemTouchHelperCallback(adapter as ItemTouchHelperAdapter, this)
        mItemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        mItemTouchHelper!!.attachToRecyclerView(mRecyclerView)



        return rootView
    }

    val activatedItemPos: Int get() = adapter!!.selectedPos

    fun setActivatedPosition(pos: Int) {
        if(pos>=0 && pos <= adapter!!.itemCount ){
            adapter?.selectedPos = pos
            mRecyclerView!!.smoothScrollToPosition(pos)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mainActivity = (activity as MainActivity)
        val comanda = mainActivity.comanda!!

        // The header and total are filled in only for the non-kiosk layout.
        if (!comanda.isKiosk) {
            val intestazione = view.findViewById<TextView>(R.id.comandaHeader)
            intestazione.text = comanda.salaNome+" / "+comanda.tavolo

            // setta totale
            val totale = view.findViewById<TextView>(R.id.comandaTotale)
            if (comanda.isMostraPrezzi) {
                totale.text =( " Totale "+ Utils.formattaImporto(comanda.calcolaTotaleDocumento()) +" €")
            } else {
                val totQta = comanda.calcolaTotaleQta()
                totale.text =( " Tot Qtá "+ Utils.formattaQuantita(totQta))
            }
        }
    }

    fun articoloAggiunto(articolo: Articolo?) {
        adapter!!.notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        adapter!!.notifyDataSetChanged()
    }

    fun notifyActivedItemDeleted(){ // Riporta la selezione sulla prima riga
        adapter!!.selectedPos=0

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Activities containing this fragment must implement its callbacks.
        try {
            // Fail fast on attach, with a readable message, when the host activity does not
            // implement the callbacks.
            mCallbacks = context as ComandaCallbacks
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement ComandaCallbacks")
        }

    }

    override fun onDetach() {
        // Drop the activity reference so a detached fragment does not hold it.
        mCallbacks = null
        super.onDetach()
    }

    companion object {
        private val TAG = "ComandaFragment"

        /**
         * The serialization (saved instance state) Bundle key representing the
         * activated item position.
         */
        private val STATE_ACTIVATED_POSITION = "comanda_activated_position"
    }
}
