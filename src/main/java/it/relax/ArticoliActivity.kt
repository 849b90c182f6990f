/*
 * Shows every article from the database in a searchable list and hands the tapped one back to the
 * activity that started it. onCreate reads the articles once through a data source that is opened
 * and closed around the query. It wraps them in an ArticoliAdapter that shows no prices and
 * connects a search box whose every keystroke re-runs the adapter's filter. A tap returns the
 * article as a Parcelable result and closes the screen.
 */
package it.relax

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import it.relax.database.RelaxDataSource

class ArticoliActivity : AppCompatActivity(), AdapterView.OnItemClickListener {
    var adapter: ArticoliAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.articoli_list)
        val datasource = RelaxDataSource(this)
        datasource.open()
        val articoli = datasource.articoli
        datasource.close()
        val listView = findViewById<ListView>(R.id.listArticoli)
        listView.onItemClickListener = this
        listView.emptyView = findViewById(R.id.empty)
        // Prices are off and the price list id is 0, so the adapter leaves each price field empty.
        adapter = ArticoliAdapter(this, R.layout.articolo, articoli, false, 0)
        listView.adapter = adapter

        // filtro
        val searchEdit = findViewById<EditText>(R.id.searchEdit)
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int,
                                           count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int,
                                       before: Int, count: Int) {
                // The filter runs asynchronously and swaps the adapter's visible list when it
                // finishes; an empty query matches every article.
                adapter!!.filter.filter(s)
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View,
        position: Int,
        id: Long
    ) {
        // The position indexes the filtered list, so the article returned is the one on screen
        // even while a search is active.
        val art = adapter!!.getItem(position)
        val extras = Bundle()
        // The caller reads the result from the returned intent under the key "articolo".
        extras.putParcelable("articolo", art)
        val intent = Intent()
        intent.putExtras(extras)
        setResult(RESULT_OK, intent)
        finish()
    }

    companion object {
        val TAG: String = ArticoliActivity::class.java.simpleName
    }
}
