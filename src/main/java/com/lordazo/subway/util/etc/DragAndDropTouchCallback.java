/*
 * Supplies ItemTouchHelper with a callback that allows only vertical drag reordering of
 * RecyclerView rows and passes every move to an OnItemMoveListener.
 */
package com.lordazo.subway.util.etc;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragAndDropTouchCallback extends ItemTouchHelper.Callback {

    private OnItemMoveListener itemMoveListener;

    public DragAndDropTouchCallback(OnItemMoveListener itemMoveListener) {
        this.itemMoveListener = itemMoveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only UP and DOWN can be dragged, and swipeFlags of 0 turns swiping off, so onSwiped is
        // not reached through this callback.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The listener must reorder the backing data and notify the adapter itself; returning true
        // tells ItemTouchHelper the move happened.
        itemMoveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // IGNORE
    }


    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

}
