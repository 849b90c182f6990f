/*
 * Shows the articles of one category, optionally with prices and in a kiosk layout, and reports
 * taps to its host activity. Arguments are read in onCreate, which builds the adapter through
 * loadArticoli before onCreateView attaches it to the list, so the adapter exists whenever the
 * view does. onAttach requires the host to implement ArticoliCallbacks. Each tap passes the chosen
 * article to the host from the fragment's lifecycle scope.
 */
package it.relax

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import it.relax.database.Articolo
import it.relax.database.RelaxDataSource

import kotlinx.coroutines.launch

class ArticoliFragment : Fragment(), AdapterView.OnItemClickListener {
    /**
     * Host activities must implement this; onAttach rejects any that do not.
     */
    interface ArticoliCallbacks {
        fun onArticoloSelected(art: Articolo)
    }

    private var mCallbacks: ArticoliCallbacks? = null
    private var datasource: RelaxDataSource? = null
    private var adapter: ArticoliAdapter? = null
    private lateinit var mListView: AbsListView
    /**
     * Selects the kiosk layouts for both the screen and each row.
     */
    private var kiosk = false // modalità kiosk

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty category code, no prices and price list 0;
        // requireArguments throws if the fragment has no arguments at all.
        val codiceCategoria = if (requireArguments().containsKey(ARG_CODICE_CATEGORIA)) requireArguments().getString(ARG_CODICE_CATEGORIA) else ""
        val mostraPrezzi = if (requireArguments().containsKey(ARG_MOSTRA_PREZZI)) requireArguments().getBoolean(ARG_MOSTRA_PREZZI) else false
        val listinoId = if (requireArguments().containsKey(ARG_LISTINO_ID)) requireArguments().getInt(ARG_LISTINO_ID) else 0
        if (requireArguments().containsKey(ARG_KIOSK)) {
            kiosk = requireArguments().getBoolean(ARG_KIOSK)
        }
        // This must run here, before onCreateView, because the view reads the adapter field that
        // this call sets.
        loadArticoli(codiceCategoria, mostraPrezzi, listinoId, kiosk)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(if (kiosk) R.layout.articoli_kiosk else R.layout.articoli,
            container, false)
        mListView = rootView.findViewById(android.R.id.list)
        mListView.setAdapter(adapter)
        mListView.onItemClickListener = this
        return rootView
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int,
                             id: Long) {
        val art = adapter!!.getItem(position)
        // The callback runs in a coroutine tied to the fragment's lifecycle, so it is cancelled
        // along with that lifecycle.
        lifecycleScope.launch {
            mCallbacks!!.onArticoloSelected(art)
        }
    }

    fun loadArticoli(codiceCategoria: String?,
                     mostraPrezzi: Boolean, listinoId: Int, kiosk: Boolean) {
        Log.d("ArticoliFragment", "loadArticoli")
        // The data source is opened and closed around a single query. Calling this again replaces
        // the adapter field but not the adapter already set on the list.
        datasource = RelaxDataSource(activity)
        datasource!!.open()
        val articoli = datasource!!.getArticoli(codiceCategoria)
        datasource!!.close()
        adapter = ArticoliAdapter(requireActivity(),
            (if (kiosk) R.layout.articolo_kiosk else R.layout.articolo), articoli,
            mostraPrezzi, listinoId)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Failing here lets the non-null assertion in onItemClick rely on mCallbacks being set.
        if (activity !is ArticoliCallbacks) {
            throw IllegalStateException(
                "Activity must implement fragment's callbacks.")
        }
        mCallbacks = activity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    fun notifyDataSetChanged() {
        // Forwards to the adapter and throws if called before onCreate has built it.
        adapter!!.notifyDataSetChanged()
    }

    companion object {
        const val ARG_CODICE_CATEGORIA = "codice_categoria"
        const val ARG_MOSTRA_PREZZI = "mostra_prezzi"
        const val ARG_LISTINO_ID = "listino_id"
        const val ARG_KIOSK = "kiosk"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ColorDrawable(resources.getColor(R.color.color7))
    }
}
