/*
 * Lets the user pick one variant of a category. It loads the variants for the category code given
 * in the launching intent and shows them in a list that filters as the user types. A tap returns
 * the chosen variant and its sign to the caller as the activity result, then closes the activity.
 */
package it.relax;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import it.relax.database.RelaxDataSource;
import it.relax.database.Variante;

import java.util.ArrayList;

public class VariantiActivity extends AppCompatActivity implements VariantiAdapter
        .OnVarianteClickListener {
    static final String TAG = "VariantiActivity";
    VariantiAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.varianti_list);

        // Load the variants of the category passed in the intent
        RelaxDataSource datasource = new RelaxDataSource(this);
        // The data source is opened only for this single query and closed right after. The list is
        // then held in memory by the adapter.
        datasource.open();
        Intent intent = getIntent();
        // If the extra is absent, this is null and is passed unchanged to the query.
        String codiceCategoria = intent.getStringExtra("codice_categoria");
        ArrayList<Variante> varianti = datasource.getVarianti(codiceCategoria);
        datasource.close();

        // Create the adapter that backs the UI elements
        adapter = new VariantiAdapter(this, R.layout.varianti_list, varianti);
        // Without this listener, row clicks would never reach onVarianteClicked.
        adapter.setListener(this);

        // Bind to our new adapter.
        ListView lv = findViewById(android.R.id.list);
        lv.setAdapter(adapter);
        // The empty view appears whenever the adapter reports no rows, including when a filter
        // matches nothing.
        lv.setEmptyView(findViewById(android.R.id.empty));

        // Filter the list when the search text changes
        EditText searchEdit = findViewById(R.id.searchEdit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every keystroke; Filter performs the filtering in the background and
                // updates the list afterwards.
                adapter.getFilter().filter(s);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Closing from the up button sets no result, so the caller receives
                // RESULT_CANCELED.
                finish();
                return true;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVarianteClicked(Variante variante, int segno) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("variante", variante);
        bundle.putInt("segno", segno);

        Intent intent = new Intent();
        intent.putExtras(bundle);
        // RESULT_OK marks a completed choice. The extras carry the variant as a Parcelable and the
        // sign as an int.
        setResult(RESULT_OK, intent);
        finish();
    }
}
