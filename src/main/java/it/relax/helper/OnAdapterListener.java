/*
 * Adapter callbacks for starting a drag on a holder and reporting clicks and long clicks by
 * position.
 */
package it.relax.helper;

import androidx.recyclerview.widget.RecyclerView;

public interface OnAdapterListener {
    void onStartDrag(RecyclerView.ViewHolder holder);
    void onItemClicked(int position);
    void onItemLongClicked(int position);
}
