/*
 * Lists the variants for one article category and passes plus and minus presses on to the host
 * activity. onCreate reads the category code from the fragment arguments, and loadVarianti fills
 * the adapter from the database. The adapter reports button presses to this fragment, which relays
 * them to the activity through VariantiCallbacks. onAttach runs before onCreate and rejects any
 * activity that does not implement that interface.
 */
package it.relax;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import it.relax.database.RelaxDataSource;
import it.relax.database.Variante;

import java.util.ArrayList;

public class VariantiFragment extends ListFragment implements VariantiAdapter.OnVarianteClickListener {
	private static final String TAG = "VariantiFragment";
	public static final String ARG_CODICE_CATEGORIA = "codice_categoria";
	private VariantiAdapter adapter;
	private RelaxDataSource datasource;
	private VariantiCallbacks mCallbacks;

	public interface VariantiCallbacks {
		void onVarianteSelected(Variante variante, int segno);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String codiceCategoria = "";
		Bundle args = getArguments();
		// The arguments bundle must be set; if the key is absent, the code stays empty.
		if (args.containsKey(ARG_CODICE_CATEGORIA)) {
			codiceCategoria = getArguments().getString(ARG_CODICE_CATEGORIA);
		}

		Log.v(TAG, "Codice Categoria=" + codiceCategoria);
		loadVarianti(codiceCategoria);
	}

	public void loadVarianti(String codiceCategoria) {
		// Opens the database, reads from it and closes it in one step; the whole list is loaded
		// before close, so the adapter needs no open connection.
		datasource = new RelaxDataSource(getActivity());
		datasource.open();
		ArrayList<Variante> varianti = datasource.getVarianti(codiceCategoria);
		adapter = new VariantiAdapter(getActivity(), R.layout.varianti, varianti);
		setListAdapter(adapter);
		adapter.setListener(this);
		datasource.close();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		 ColorDrawable divider = new ColorDrawable(getResources().getColor(R.color.color7));
		 getListView().setDivider(divider);
		 getListView().setDividerHeight(1);

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Rebinds the visible rows; the row click itself is not forwarded anywhere.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof VariantiCallbacks))
			throw new IllegalStateException("Activity must implement fragment's callbacks.");

		// Kept for onVarianteClicked, which relays every button press to the activity.
		mCallbacks = (VariantiCallbacks) activity;
	}

	@Override public void onVarianteClicked(Variante variante, int segno) {
		// segno is +1 or -1, as set by the adapter's buttons.
		mCallbacks.onVarianteSelected(variante, segno);
	}
}
