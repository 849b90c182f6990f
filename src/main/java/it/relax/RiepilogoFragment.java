/*
 * Lists the current order's totals per category, read once from the hosting activity when the
 * fragment is created. The divider styling waits for onViewCreated because the list view exists
 * only then.
 */
package it.relax;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ListFragment;

import java.util.List;

public class RiepilogoFragment extends ListFragment {

    private static final String TAG = "RiepilogoFragment";
    private ComandaRigheAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires the host to be MainActivity; any other host fails this cast with a
        // ClassCastException.
        List<ComandaRiga> righeComanda = ((MainActivity) getActivity()).getComanda().getTotaliPerCategoria();

        adapter = new ComandaRigheAdapter(getActivity(), R.layout.riepilogo_riga, righeComanda);

        setListAdapter(adapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ColorDrawable cd = new ColorDrawable(getResources()
                .getColor(R.color.color1));
        getListView().setDivider(cd);
        // Gives each row a one-pixel separator.
        getListView().setDividerHeight(1);
    }
}
