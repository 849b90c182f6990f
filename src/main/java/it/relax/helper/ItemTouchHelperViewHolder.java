/*
 * Hooks a view holder implements for when it becomes selected and when that selection clears.
 */
package it.relax.helper;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
