/*
 * Contract for moving an item between two positions or dismissing one at a position.
 */
package it.relax.helper;

public interface ItemTouchHelperAdapter {

    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
