package it.relax

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import java.util.Locale

class ComandaRigheAdapter(context: Context?, private val resource: Int, items: MutableList<ComandaRiga>?) :
    BaseAdapter(), Filterable {
    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The filter, created on first use
     */
    private var mFilter: ItemsFilter? = null

    // the original items, used as the source of the filter
    private var mOriginalValues: MutableList<ComandaRiga>?

    private val mLock = Any()

    // the objects to represent in the ListView
    private var mObjects: MutableList<ComandaRiga>?

    /**
     * Increases or decreases the quantity in the item.
     *
     * @param codiceCategoria code of the item to increase or decrease
     * @param quantita        quantity to add to the current quantity, may be negative
     */
    fun incDecQuantita(codiceCategoria: String, quantita: Long) {
        // Works on the source list, not on the filtered one. It does nothing when no list was
        // given.
        val originalValues = mOriginalValues ?: return
        for (i in originalValues.indices) {
            val riga = originalValues[i]
            // Only the first row with this category code changes. A row is removed only when it
            // reaches exactly zero. The return right after the removal keeps the loop from reading
            // shifted indices.
            if (riga.codiceCategoria == codiceCategoria) {
                riga.quantita += quantita
                if (riga.quantita == 0L) {
                    // se la quantità ha raggiunto lo zero rimuoviamo la riga
                    synchronized(mLock) { originalValues.removeAt(i) }
                }
                notifyDataSetChanged()
                return
            }
        }
    }

    override fun getCount(): Int {
        return mObjects!!.size
    }

    override fun getItem(position: Int): ComandaRiga {
        return mObjects!![position]
    }

    /**
     * Ids are positions, so they change after filtering or removals.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.comanda_riga, parent, false)!!
            holder = ViewHolder()

            holder.txtQta = convertView.findViewById(R.id.qta)
            holder.txtNome = convertView.findViewById(R.id.nome)
            holder.txtPrezzo = convertView.findViewById(R.id.prezzo)

            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }

        val riga = getItem(position)

        // Variants, notes and sequence rows show no quantity.
        if (riga.isVariante || riga.isNota || riga.isSequenza) {
            holder.txtQta?.text = ""
        } else {
            holder.txtQta?.text = Utils.formattaQuantita(riga.quantita)
        }
        holder.txtNome?.text = riga.descrizione

        // Same arithmetic as ComandaRiga.importo, without modifiers: prezzo 250 at quantity 300
        // shows 750, formatted.
        holder.txtPrezzo?.text = "\u20ac " + Utils.formattaImporto(riga.prezzo * riga.quantita / 100)

        return convertView!!
    }

    override fun getFilter(): Filter {
        if (mFilter == null) {
            mFilter = ItemsFilter()
        }
        return mFilter!!
    }

    class ViewHolder {
        var txtQta: TextView? = null
        var txtNome: TextView? = null
        var txtPrezzo: TextView? = null
    }

    /**
     * <p>Filters the items by description: each item whose description
     * does not contain the supplied text (ignoring case) is removed
     * from the list.</p>
     */
    private inner class ItemsFilter : Filter() {
        override fun performFiltering(prefix: CharSequence): FilterResults {
            // Both sides are lowercased with the default locale so matching ignores case. An empty
            // prefix keeps every row.
            val searchStr = prefix.toString().lowercase(Locale.getDefault())

            val results = FilterResults()

            // A copy taken under the lock, as incDecQuantita may remove rows meanwhile.
            val values = synchronized(mLock) { ArrayList(mOriginalValues!!) }
            val count = values.size

            val newValues: MutableList<ComandaRiga> = ArrayList(count)

            for (i in 0..<count) {
                val value = values[i]
                val valueText = value.descrizione.lowercase(Locale.getDefault())

                if (valueText.contains(searchStr)) {
                    newValues.add(value)
                }
            }

            results.values = newValues
            results.count = newValues.size

            return results
        }

        override fun publishResults(prefix: CharSequence, results: FilterResults) {
            // From here mObjects is a new list apart from mOriginalValues, so later changes to the
            // source appear only after filtering again.
            mObjects = results.values as ArrayList<ComandaRiga>
            // An empty result invalidates the data set instead of reporting a change.
            if (results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    /**
     * Both fields start as the same list, so changes to the source show directly until the first
     * filter publishes.
     */
    init {
        mOriginalValues = items
        mObjects = items
    }
}
