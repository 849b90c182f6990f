/*
 * Shows the tables of one sala in a grid and forwards taps to the host activity. The sala code
 * arrives in the argument bundle; onCreate builds the data source, and onCreateView opens it,
 * loads that sala's tables into a TavoliAdapter and closes it. onAttach requires the host context
 * to implement TavoliFragmentCallbacks, and both click listeners hand the tapped Tavolo to it.
 */
package it.relax.ui.tavoli;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import it.relax.R;
import it.relax.database.RelaxDataSource;
import it.relax.database.Tavolo;

import java.util.ArrayList;

public class TavoliFragment extends Fragment {
    /**
     * Argument key under which callers such as SalePagerAdapter store the sala code.
     */
    public static final String CODICE_SALA = "codice_sala";
    private RelaxDataSource datasource;
    private TavoliAdapter mTavoliAdapter;
    private TavoliFragmentCallbacks mCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only constructed here; it is opened and closed around each load in onCreateView.
        datasource = new RelaxDataSource(getActivity());

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.tavoli_grid, container, false);
        // Arguments must have been set before the view is created, or getArguments returns null
        // and this call throws.
        String codiceSala = getArguments().getString(CODICE_SALA);
        final GridView tavoliView = view.findViewById(R.id.tavoliGridView);
        tavoliView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // getItemAtPosition asks the grid's adapter, so this is the Tavolo from the list
                // loaded below.
                Tavolo tavolo = (Tavolo)tavoliView.getItemAtPosition(position);
                mCallbacks.onTavoloClicked(tavolo);
            }
        });
        tavoliView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View item, int position, long id) {
                Tavolo tavolo = (Tavolo)tavoliView.getItemAtPosition(position);
                mCallbacks.onTavoloLongClicked(tavolo);
                // Returning true consumes the long press so it is not also delivered as a normal
                // click.
                return true;
            }
        });
        datasource.open();
        // The finally block closes the data source even when the query or the adapter setup
        // throws.
        try {
            ArrayList<Tavolo> tavoli = datasource.getTavoli(codiceSala);
            mTavoliAdapter = new TavoliAdapter(getContext(), R.layout.tavolo, tavoli);
            tavoliView.setAdapter(mTavoliAdapter);
        }finally {
            datasource.close();
        }
        return view;
    }

    /**
     * Null until onCreateView has run; each new view gets a new adapter that replaces this one.
     */
    public TavoliAdapter getTavoliAdapter() {
        return mTavoliAdapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface fails at attach time with a message
            // naming it, rather than on the first tap.
            mCallbacks = (TavoliFragmentCallbacks) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement TavoliFragmentCallbacks");
        }
    }

    @Override
    public void onDetach() {
        // Dropping the reference stops the fragment holding on to the activity once detached.
        mCallbacks = null;
        super.onDetach();
    }


    public interface TavoliFragmentCallbacks {
        void onTavoloClicked(Tavolo t);
        void onTavoloLongClicked(Tavolo t);
    }
}
