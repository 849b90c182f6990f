/*
 * Shows the rows of a Comanda in a RecyclerView, using a kiosk or a standard row layout depending
 * on mComanda.isKiosk. Positions map straight onto the rows of mComanda, which this adapter both
 * reads and changes. Row clicks travel from ItemViewHolder back to this adapter through
 * ClickListener; the adapter updates the selection and then forwards them to mListener. A touch on
 * a row's handle asks mListener to start a drag, and the ItemTouchHelperAdapter callbacks swap or
 * remove rows in mComanda. In kiosk mode each regular row also gets its image, its selected
 * options and quantity and delete buttons, and those buttons change the order directly.
 */
package it.relax

import android.graphics.Color
import android.graphics.drawable.RippleDrawable
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso

import it.relax.helper.ItemTouchHelperAdapter
import it.relax.helper.ItemTouchHelperViewHolder
import it.relax.helper.OnAdapterListener
import it.relax.helper.SelectableAdapter
import it.relax.network.RelaxServer

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComandaAdapter(
    private val mListener: OnAdapterListener,
    private val mComanda: Comanda,
    private val preferencesDataStore: PreferencesDataStore,
    private val coroutineScope: CoroutineScope
) : SelectableAdapter<ComandaAdapter.ItemViewHolder>(), ItemTouchHelperAdapter, ClickListener {

    /**
     * Backing value for selectedPos; reading selectedPos returns the last value assigned.
     */
    private var mSelectedPos = 0
    var selectedPos: Int
        get() = mSelectedPos
        set(position) {
            // Assigning also passes the same position to selectOnly, so the selection state
            // follows every click and long click.
            mSelectedPos = position
            selectOnly(position)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Both layouts share one ItemViewHolder. Views that a layout lacks are found as null,
        // which is why several holder fields are nullable.
        return if (mComanda.isKiosk) {
            val v =
                LayoutInflater.from(parent.context).inflate(R.layout.comanda_kiosk_fragment_riga, parent, false)
            ItemViewHolder(v, true, this)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.comanda_fragment_riga, parent, false)
            ItemViewHolder(v, false, this)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val riga: ComandaRiga = mComanda.getRiga(position)

        // Stored so the asynchronous image load below can tell whether this holder has since been
        // rebound to another row.
        holder.riga = riga

        // Impostazioni form visualizzazione voce di menu in ordine
        if (riga.isVariante) {
            // A variant shows "+" when its quantity is positive and "-" otherwise, so a quantity
            // of 0 shows "-". Variants, notes and sequences leave the quantity text blank.
            var sopras = "-"
            if (riga.quantita > 0) {
                sopras = "+"
            }
            holder.descrizioneTextView.text = """    $sopras ${riga.descrizione}"""
            holder.qtaTextView.text = ""
        } else if (riga.isNota) {
            holder.descrizioneTextView.text = "*" + riga.descrizione
            holder.qtaTextView.text = ""
        } else if (riga.isSequenza) {
            holder.descrizioneTextView.text = riga.descrizione
            holder.qtaTextView.text = ""
        } else {
            // Only regular rows show a quantity and, in kiosk mode, the image, options, buttons
            // and line total.
            holder.descrizioneTextView.text = riga.descrizione
            holder.qtaTextView.text = Utils.formattaQuantita(riga.quantita)
            if (mComanda.isKiosk) {
                if (riga.imgUrl != "") {
                    // The server address and port are read inside a coroutine, and the image is
                    // loaded only after both are known, if the holder still shows this row. The
                    // URL is the server URL followed by riga.imgUrl.
                    coroutineScope.launch {
                        val serverAddress = preferencesDataStore.getServerAddress()
                        val serverPort = preferencesDataStore.getServerPort()

                        val url = RelaxServer.getServerURL(serverAddress, serverPort) + riga.imgUrl
                        if (holder.riga === riga) Picasso.get().load(url).fit().centerCrop().into(holder.fotoImageView)
                    }
                } else {
                    // Clears the image so a recycled holder does not keep the photo of the row it
                    // showed before.
                    holder.fotoImageView?.setImageDrawable(null)
                }

                //Opzioni
                var options = ""
                // Adds a modifier's name once, before its first selected option; modifiers with no
                // selected option add nothing. For example, "Size" (max 1) with "Large" gives
                // "Size: Large\n". A following "Extras" (max 2) with "Cheese" and "Bacon" selected
                // then adds "\nExtras: \n   1x Cheese\n   1x Bacon\n", which leaves a blank line
                // between the groups.
                for (modifier in riga.modifiers) {
                    var head = false
                    for (option in modifier.options) {
                        if (option.selected) {
                            if (!head) {
                                head = true
                                if (options != "") {
                                    options += "\n"
                                }
                                options += modifier.name + ": "
                                if (modifier.max > 1) {
                                    options += "\n"
                                }
                            }
                            if (modifier.max > 1) {
                                options += "   1x " + option.name
                            } else {
                                options += option.name
                            }

                            // Inserisci eventuale prezzo della variante
                            if (option.price > 0) {
                                options += " (${Utils.formattaImporto(option.price)})"
                            }
                            options += "\n"
                        }
                    }
                }
                // Some layouts lack an options view. When one is present, it is hidden if no
                // option is selected.
                if (holder.optionsTextView != null) {
                    if (options != "") {
                        holder.optionsTextView!!.text = options
                        holder.optionsTextView!!.visibility = View.VISIBLE
                    } else {
                        holder.optionsTextView!!.visibility = View.GONE
                    }
                }

                // Pulsante aumentare quantità riga
                holder.increaseButton?.setOnClickListener {
                    // Listeners are set again on every bind, so they act on the row this holder
                    // currently shows. The quantity and total texts are updated in place, without
                    // notifying the adapter.
                    riga.incrementaQta()
                    holder.qtaTextView.text = Utils.formattaQuantita(riga.quantita)
                    holder.importoTextView?.text = Utils.formattaImporto(riga.calcolaImportoTotale())
                }

                // Pulsante diminuire quantità riga
                holder.decreaseButton?.setOnClickListener {
                    // When the quantity, as an Int, equals 100, the button removes the row instead
                    // of decrementing it.
                    if (riga.quantita.toInt() == 100) {
                        mComanda.rimuoviRiga(riga)
                        // The whole list is refreshed because the removal shifts the position of
                        // every later row.
                        notifyDataSetChanged()
                    } else {
                        riga.decrementaQta()
                        holder.qtaTextView.text = Utils.formattaQuantita(riga.quantita)
                        holder.importoTextView?.text = Utils.formattaImporto(riga.calcolaImportoTotale())
                    }
                }

                // Pulsante eliminare riga dall'ordine
                holder.deleteButton?.setOnClickListener {
                    mComanda.rimuoviRiga(riga)
                    notifyDataSetChanged()
                }

                // Calcolo totale riga
                holder.importoTextView?.text = Utils.formattaImporto(riga.calcolaImportoTotale())
            }
        }

        // The drag starts on ACTION_DOWN on the handle. Returning true consumes every touch on the
        // handle, so those touches never act as a click on the row.
        holder.handleView.setOnTouchListener { _, event ->
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                mListener.onStartDrag(holder)
            }

            true
        }

        // INVISIBLE rather than GONE, so the overlay keeps its space in the row layout.
        holder.selectedOverlay.visibility = if (isSelected(position)) View.VISIBLE else View.INVISIBLE
    }

    fun getItem(position: Int): ComandaRiga {
        return mComanda.getRiga(position)
    }

    override fun getItemCount(): Int {
        return mComanda.size()
    }

    /**
     * Removes the row from the order and animates its removal, only when getRiga returns a row.
     */
    override fun onItemDismiss(position: Int) {
        val riga = mComanda.getRiga(position)
        if (riga != null) {
            mComanda.rimuoviRiga(riga)
            notifyItemRemoved(position)
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Changes the order of mComanda.righe in place. Returning true accepts the move.
        Collections.swap(mComanda.righe, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemClicked(position: Int) {
        // The selection is set before the listener is notified, so selectedPos already holds the
        // clicked position when the listener runs.
        selectedPos = position
        mListener.onItemClicked(position)
    }

    override fun onItemLongClicked(position: Int): Boolean {
        selectedPos = position
        mListener.onItemLongClicked(position)
        // Returns false, so the long click is reported as not consumed.
        return false
    }

    /**
     * Row holder that looks up its views once, when it is created, and reports clicks and long
     * clicks to listener by adapter position.
     */
    class ItemViewHolder(itemView: View, private val kioskMode: Boolean, private val listener: ClickListener?) :
        RecyclerView.ViewHolder(itemView),
        ItemTouchHelperViewHolder, View.OnClickListener, View.OnLongClickListener {
        val TAG = javaClass.simpleName
        /**
         * The row last bound by onBindViewHolder; it is null until the first bind.
         */
        var riga: ComandaRiga? = null
        val fotoImageView: ImageView?
        val qtaTextView: TextView
        val optionsTextView: TextView?
        val descrizioneTextView: TextView
        val handleView: ImageView

        var selectedOverlay: View
        val importoTextView: TextView?
        var increaseButton: MaterialButton? = null
        var decreaseButton: MaterialButton? = null
        var deleteButton: MaterialButton? = null

        init {
            fotoImageView = itemView.findViewById(R.id.fotoArticolo)
            qtaTextView = itemView.findViewById(R.id.qta)
            optionsTextView = itemView.findViewById(R.id.options)
            descrizioneTextView = itemView.findViewById(R.id.descrizione)
            handleView = itemView.findViewById(R.id.handle)
            selectedOverlay = itemView.findViewById(R.id.selected_overlay)
            importoTextView = itemView.findViewById(R.id.importo)
            increaseButton = itemView.findViewById(R.id.btnIncrease)
            decreaseButton = itemView.findViewById(R.id.btnDecrease)
            deleteButton = itemView.findViewById(R.id.btnDelete)

            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        /**
         * adapterPosition is passed on unchanged; RecyclerView reports NO_POSITION when the item
         * is no longer in the adapter.
         */
        override fun onClick(v: View) {
            Log.d(TAG, "Item clicked at position " + adapterPosition)
            listener?.onItemClicked(adapterPosition)
            //Simulate the ripple effect animation
            forceRippleAnimation(v)
        }

        override fun onLongClick(view: View): Boolean {
            listener?.onItemLongClicked(adapterPosition)
            return false
        }

        /**
         * Light grey background while the row is being dragged. onItemClear resets it to 0, which
         * is transparent.
         */
        override fun onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY)
        }

        override fun onItemClear() {
            itemView.setBackgroundColor(0)
        }

        /**
         * Simulates the pressed state to force the ripple animation.
         * @param view The View on which we should trigger the animation
         */
        protected fun forceRippleAnimation(view: View) {
            // Has an effect only when the background is a RippleDrawable. It sets the pressed and
            // enabled states right away and clears them 200 ms later with a Handler on the calling
            // thread's looper.
            val background = view.background
            if (background is RippleDrawable) {
                val handler = Handler()
                //Simulate touch down
                background.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
                //Simulate touch up delayed
                handler.postDelayed({ background.state = IntArray(0) }, 200)
            }
        }
    }
}
