package it.relax.helper;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter that remembers which positions are selected.
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    public boolean isSelected(int position) {
        return selectedItems.get(position, false);
    }

    /**
     * Leaves only the given position selected and rebinds the rows whose state changed.
     */
    public void selectOnly(int position) {
        for (int i = 0; i < selectedItems.size(); i++) {
            notifyItemChanged(selectedItems.keyAt(i));
        }
        selectedItems.clear();
        selectedItems.put(position, true);
        notifyItemChanged(position);
    }
}
