/*
 * Shows the category list and reports which one the user picks. onCreate reads every category from
 * RelaxDataSource in one open, read and close pass, then hands them to a CategorieAdapter.
 * onViewCreated puts the list in single choice mode and restores the checked row from saved state.
 * A click sends the chosen category's codice to the host activity, which onAttach requires to
 * implement CategorieCallbacks. setActivatedPosition and onSaveInstanceState share
 * mActivatedPosition, so the checked row survives recreation.
 */
package it.relax

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ListView
import androidx.fragment.app.ListFragment
import it.relax.database.Categoria
import it.relax.database.RelaxDataSource

class CategorieFragment : ListFragment() {

    private var datasource: RelaxDataSource? = null
    private var mCallbacks: CategorieCallbacks? = null
    /**
     * Starts as INVALID_POSITION and only setActivatedPosition changes it; a click does not update
     * it.
     */
    private var mActivatedPosition = ListView.INVALID_POSITION
    private var adapter: CategorieAdapter? = null

    interface CategorieCallbacks {
        fun onCategoriaSelected(codice: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        datasource = RelaxDataSource(activity)
        // The data source stays open only for this one read, and categorie is forced non-null, so
        // a null result throws here.
        datasource!!.open()

        val categorie = datasource!!.categorie

        datasource!!.close()

        adapter = CategorieAdapter(requireActivity(), categorie!!)

        listAdapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Single choice is set first, as setItemChecked does nothing without it.
        listView.choiceMode = ListView.CHOICE_MODE_SINGLE

        // The key exists only when onSaveInstanceState stored a valid position, so a fresh start
        // leaves no row checked.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(STATE_ACTIVATED_POSITION)) {
            setActivatedPosition(savedInstanceState
                    .getInt(STATE_ACTIVATED_POSITION))
        }

        listView.divider = null

        listView.isVerticalScrollBarEnabled = false
    }

    override fun onListItemClick(listView: ListView, view: View, position: Int, id: Long) {
        super.onListItemClick(listView, view, position, id)
        // The adapter item is cast to Categoria, and only its codice is passed to the host through
        // mCallbacks.
        val categoria = adapter!!.getItem(position) as Categoria

        mCallbacks!!.onCategoriaSelected(categoria.codice)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (mActivatedPosition != ListView.INVALID_POSITION) {
            outState.putInt(STATE_ACTIVATED_POSITION, mActivatedPosition)
        }
    }

    /**
     * INVALID_POSITION unchecks the previously stored row (if row 3 was checked, row 3 is
     * cleared). Any other value checks that row, and single choice mode drops the earlier check.
     */
    fun setActivatedPosition(position: Int) {
        if (position == ListView.INVALID_POSITION) {
            listView.setItemChecked(mActivatedPosition, false)
        } else {
            listView.setItemChecked(position, true)
        }

        mActivatedPosition = position
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // Activities containing this fragment must implement its callbacks.
        if (activity !is CategorieCallbacks) {
            throw IllegalStateException("Activity must implement fragment's callbacks.")
        }

        mCallbacks = activity
    }

    companion object {
        private const val STATE_ACTIVATED_POSITION = "categorie_activated_position"
    }
}
