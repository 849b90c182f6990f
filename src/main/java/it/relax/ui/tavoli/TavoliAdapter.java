/*
 * Renders each Tavolo as a grid cell showing its number and an image chosen by shape and state.
 * getView reuses a recycled view when one is given, fills in the number text, builds a drawable
 * name from forma and the state fields, then resolves that name to a resource at run time.
 */
package it.relax.ui.tavoli;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.relax.R;
import it.relax.database.Tavolo;

import java.util.List;

public class TavoliAdapter extends ArrayAdapter<Tavolo> {

    public TavoliAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public TavoliAdapter(Context context, int resource, List<Tavolo> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        // first check to see if the view is null. if so, we have to inflate it.
        // to inflate it basically means to render, or show, the view.
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.tavolo, null);
        }


        // getItem reads from the list given to the constructor; the two-argument constructor
        // starts with an empty list.
        Tavolo t = getItem(position);
        TextView numeroText = v.findViewById(R.id.tavolo_numero);
        // Concatenating with an empty string turns the number into text.
        numeroText.setText("" + t.numero);
        ImageView img = v.findViewById(R.id.tavolo_image);
        // drawable name: "ts" + shape + "_" + state suffix
        String imageResource = "ts" + t.forma + "_";
        // Free tables get "l"; occupied ones get "oi" when inactive whatever the order state,
        // otherwise "o", "oa" or "c" by order state; any other stato gets "p". For example forma 3
        // and a free table give "ts3_l".
        if (t.stato == Tavolo.TAVOLO_LIBERO)
            imageResource += "l";
        else if (t.stato == Tavolo.TAVOLO_OCCUPATO) {
            if(t.inattivo)
                imageResource += "oi";
            else
            if (t.statoComanda == Tavolo.COMANDA_APERTA)
                imageResource += "o";
            else if (t.statoComanda == Tavolo.COMANDA_CONFERMATA)
                imageResource += "oa";
            else if (t.statoComanda == 2)
                imageResource += "c";
        } else
            imageResource += "p";

        // getIdentifier looks the name up among drawables of the it.relax package and returns 0
        // when nothing matches, as for an occupied table whose statoComanda fits no branch,
        // leaving the name ending in "_".
        int resId = getContext().getResources().getIdentifier(imageResource, "drawable", "it.relax");
        img.setImageResource(resId);

        return v;

    }
}
