/*
 * Backs a list of articles with a search filter and an optional price column. The constructor uses
 * the same list as both the original and the visible data. ItemsFilter always searches the
 * original and replaces the visible list, so getCount, getItem and getView all follow the latest
 * filter result. Rows are reused through a holder that caches the name field, while the price
 * field is looked up on each bind.
 */
package it.relax

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import it.relax.database.Articolo

import java.util.Locale

class ArticoliAdapter(context: Context, private val resource: Int,
                      items: List<Articolo>?, private val mostraPrezzi: Boolean,
                      private val listinoId: Int) : BaseAdapter(), Filterable {
    /**
     * The list the views read from; each filter result replaces it.
     */
    private var filteredData: List<Articolo>?
    private val mInflater: LayoutInflater
    /**
     * The unfiltered source that every filter pass searches.
     */
    private var originalData: List<Articolo>?
    private var mFilter: ItemsFilter? = null
    private val mLock = Any()
    private var inflater: LayoutInflater? = null

    init {
        originalData = items
        filteredData = items
        mInflater = LayoutInflater.from(context)
    }

    override fun getCount(): Int {
        // Throws if the adapter was built with a null list.
        return filteredData!!.size
    }

    override fun getItem(position: Int): Articolo {
        return filteredData!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?,
                         parent: ViewGroup): View {
        val holder: ViewHolder
        // A recycled row already carries a holder in its tag, so only freshly inflated rows look
        // up the name view.
        val view = if (convertView == null) mInflater.inflate(resource,
            parent, false) else convertView
        if (convertView == null) {
            holder = ViewHolder()
            holder.txtItemNome = view
                .findViewById(R.id.nome)
            view.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        val item = getItem(position)
        if (holder.txtItemNome != null) {
            holder.txtItemNome!!.text = item.nome
        }
        val txtPrezzo = view.findViewById<TextView>(R.id.prezzo)
        // Prices show only when they are enabled and a positive price list id is given. With
        // listinoId 0 the field is cleared, which also wipes any text left on a recycled row.
        if (mostraPrezzi && listinoId > 0) {
            txtPrezzo.text = Utils.formattaImporto(item.getPrezzo(listinoId)) + " €"
        } else {
            txtPrezzo.text = ""
        }
        return view
    }

    override fun getFilter(): Filter {
        if (mFilter == null) {
            mFilter = ItemsFilter()
        }
        return mFilter!!
    }

    private inner class ItemsFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Runs on the Filter's worker thread. Matching ignores case and accepts the query
            // anywhere in the name, so "ver" matches "Tè verde".
            val prefixString = constraint.toString().lowercase(Locale.getDefault())
            val results = FilterResults()
            val list = originalData!!
            val count = list.size
            val newValues = ArrayList<Articolo>(count)
            for (i in 0 until count) {
                val articolo = list[i]
                if (articolo.nome.lowercase(Locale.getDefault()).contains(prefixString)) {
                    newValues.add(articolo)
                }
            }
            results.values = newValues
            results.count = newValues.size
            return results
        }

        override fun publishResults(prefix: CharSequence, results: FilterResults) {
            filteredData = results.values as ArrayList<Articolo>
            // When nothing matches, the views are told the data set is invalid instead of just
            // changed.
            if (results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    class ViewHolder {
        var txtItemNome: TextView? = null
    }
}
