/*
 * Shows a list of Variante rows, each with a name and two buttons, and lets a text filter narrow
 * that list. The constructor stores the caller's list as both the full data and the visible data.
 * getCount, getItem and getView read only the visible list, which ItemsFilter swaps for a newly
 * built one. Presses on either button come back to this adapter, which passes the item and +1 or
 * -1 to the listener given through setListener, so that listener must be set before the user can
 * press a button.
 */
package it.relax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import it.relax.database.Variante;

import java.util.ArrayList;
import java.util.List;

public class VariantiAdapter extends BaseAdapter  implements View.OnClickListener, Filterable {

	/**
	 * The caller's own list, not a copy; filtering reads it but never changes it.
	 */
	private List<Variante> originalData = null;
	/**
	 * Points to the same list as originalData until the first filter result replaces it.
	 */
	private List<Variante> filteredData = null;
	private ItemsFilter mFilter;

	private LayoutInflater mInflater;
	
	private LayoutInflater inflater;
	private OnVarianteClickListener listener;

    private final Object mLock = new Object();

    static class ViewHolder{
    	TextView txtItemNome;
	}

	public VariantiAdapter(Context context, int resource, List<Variante> varianti) {
		
		filteredData = varianti;
		originalData = varianti;
		mInflater = LayoutInflater.from(context);

	}

	/**
	 * Get the filtered data size
	 */
	public int getCount() {
		return filteredData.size();
	}
	
	/**
	 * Return Item on the position specified
	 */
	public Variante getItem(int position) {
		return filteredData.get(position);
	}

	public void setListener(OnVarianteClickListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Get item ID
	 */

	public long getItemId(int position) {
		// The position in the visible list, so an item's id changes once a filter is applied.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// When convertView is not null, we can reuse it directly, there is no need 
		// to reinflate it. We only inflate a new View when the view supplied by ListView is null.
		if (convertView == null) {  
			convertView = mInflater.inflate(R.layout.variante, null);
		}

		// Get current item
		Variante item = getItem(position);
		
		if (item != null) {

			TextView lblNome = convertView.findViewById(R.id.nome);
			Button btPiu = convertView.findViewById(R.id.piu);
			Button btMeno = convertView.findViewById(R.id.meno);
			lblNome.setText(item.getNome());
			// Putting the item on each button lets the shared onClick know which row was pressed
			// without tracking the position.
			btPiu.setTag(item);
			btMeno.setTag(item);
			btPiu.setOnClickListener(this);
			btMeno.setOnClickListener(this);

		}
		return convertView;
	}

	@Override public void onClick(View v) {
		Button button = (Button)v;
		Variante variante = (Variante)button.getTag();
		// Any button other than piu counts as minus, so any other button wired to this listener
		// would send -1.
		if (button.getId() == R.id.piu) {
			listener.onVarianteClicked(variante, 1);
		}
		else {
			listener.onVarianteClicked(variante, -1);
		}
	}

	/**
	 * This is the search filter
	 */
	@SuppressWarnings("unchecked")
	public Filter getFilter() {
		if(mFilter == null )
			mFilter = new ItemsFilter();
		
		return mFilter;
	}
	
	private class ItemsFilter extends Filter {
		
		@Override
		protected FilterResults performFiltering( CharSequence prefix ) {
			// Initiate our results object
			FilterResults results = new FilterResults();
			
			// We implement here the filter logic
			final String lowerCasePrefix = prefix.toString().toLowerCase();
			// Matching ignores case and finds the text anywhere in the name, not only at the
			// start, so "pa" keeps "Senza Pane". Filter runs this method on a worker thread.
			final List<Variante> prefixList = originalData;
			
			final int count = prefixList.size();
			final ArrayList<Variante> filterList = new ArrayList<Variante>(count);

			for ( int i = 0 ; i < count ; i++ ){
				final Variante variante = prefixList.get( i );
				final String itemName = variante.getNome().toLowerCase();

				if ( itemName.contains( lowerCasePrefix ) )
					filterList.add(variante);
			}
			
			// Set and return 
			results.values = filterList;
			results.count = filterList.size();
			
			return results;
		}
		
		@SuppressWarnings( "synthetic-access" )
		@Override
		protected void publishResults( CharSequence constraint, FilterResults results ) {
			// Show only the filtered items
			filteredData = (ArrayList<Variante>)results.values;
			
			// An empty result invalidates the list instead of only refreshing it.
			if ( results.count > 0 )
				notifyDataSetChanged();
			else
				notifyDataSetInvalidated();
		}
	}
	
	public interface OnVarianteClickListener {
		void onVarianteClicked(Variante variante, int segno);
	}

}
