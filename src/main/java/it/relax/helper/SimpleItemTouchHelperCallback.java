/*
 * Connects RecyclerView's ItemTouchHelper gestures to an ItemTouchHelperAdapter and to a listener
 * told when a gesture ends. Vertical drags report each swap of positions through onItemMove, and
 * sideways swipes report the dismissed position through onItemDismiss. A view holder that
 * implements ItemTouchHelperViewHolder is told when it is picked up and when it is released. With
 * long-press dragging off, a drag has to be started through ItemTouchHelper.startDrag.
 */
package it.relax.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drags rows up and down (started from a handle, not by long press) and dismisses them with a
 * sideways swipe, passing both to an ItemTouchHelperAdapter. When a row is let go, the listener
 * learns where it ended.
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    /**
     * Called from clearView when a drag or a swipe ends, with the row's position at that moment.
     * After a swipe that removed the row, this can be RecyclerView.NO_POSITION.
     */
    public interface OnDragEndListener {
        void onDragEnd(RecyclerView.ViewHolder viewHolder, int toPosition);
    }

    private final ItemTouchHelperAdapter mAdapter;
    private final OnDragEndListener mDragEndListener;

    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter, OnDragEndListener dragEndListener) {
        mAdapter = adapter;
        mDragEndListener = dragEndListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source,
                          @NonNull RecyclerView.ViewHolder target) {
        // The result goes back to ItemTouchHelper: true means the adapter moved the item, and the
        // drag goes on from the new position.
        return mAdapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getBindingAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only the start of a drag or swipe notifies the holder. The idle call after release
        // carries a null holder, so clearView handles the release instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // super clears the translation and elevation the gesture applied before the holder
        // restores its own look.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            ((ItemTouchHelperViewHolder) viewHolder).onItemClear();
        }
        mDragEndListener.onDragEnd(viewHolder, viewHolder.getBindingAdapterPosition());
    }
}
