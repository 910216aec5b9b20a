/*
 * ItemTouchHelper asks getMovementFlags which directions each row allows, and the answer depends
 * on the layout manager. Drag and swipe flags are zeroed unless setDragEnable or setSwipeEnable
 * turned them on, which also switches long-press drag and swipe gestures. onMove and onSwiped turn
 * view holders into adapter positions for the listener. Any change to the data and any adapter
 * notification are the listener's job.
 */
package com.elsanix.littlelive.utils.itemtouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Lets rows be dragged along the list (every way in a grid) and swiped sideways, each only while
 * enabled, and hands the moves and swipes to an OnItemTouchCallbackListener, which changes the data.
 */
public class DefaultItemTouchHelpCallback extends ItemTouchHelper.Callback {

    /**
     * Implemented by the owner of the list data; positions are adapter positions at the moment of
     * the gesture.
     */
    public interface OnItemTouchCallbackListener {
        /** The row at adapterPosition was swiped away. */
        void onSwiped(int adapterPosition);

        /** The row at srcPosition was dragged over targetPosition; true when the data was moved. */
        boolean onMove(int srcPosition, int targetPosition);
    }

    private final OnItemTouchCallbackListener onItemTouchCallbackListener;
    /**
     * Both flags start false, so nothing moves until the setters are called.
     */
    private boolean isCanDrag;
    private boolean isCanSwipe;

    public DefaultItemTouchHelpCallback(OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this.onItemTouchCallbackListener = onItemTouchCallbackListener;
    }

    public void setDragEnable(boolean canDrag) {
        isCanDrag = canDrag;
    }

    public void setSwipeEnable(boolean canSwipe) {
        isCanSwipe = canSwipe;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isCanDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isCanSwipe;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int dragFlags;
        int swipeFlags;
        // This check must come first, because GridLayoutManager extends LinearLayoutManager and
        // would otherwise be handled as a vertical list. Grids allow dragging in any direction but
        // no swipe.
        if (layoutManager instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            // A horizontal list drags along its axis and swipes across it, up or down.
            dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        } else {
            // A vertical list (or any other layout manager) drags up and down and swipes left or
            // right.
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        // Zeroing a disabled gesture keeps these flags consistent with isLongPressDragEnabled and
        // isItemViewSwipeEnabled.
        return makeMovementFlags(isCanDrag ? dragFlags : 0, isCanSwipe ? swipeFlags : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcViewHolder,
                          RecyclerView.ViewHolder targetViewHolder) {
        // With no listener this returns false, which tells ItemTouchHelper that no move took
        // place.
        return onItemTouchCallbackListener != null
                && onItemTouchCallbackListener.onMove(srcViewHolder.getAdapterPosition(), targetViewHolder.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (onItemTouchCallbackListener != null) {
            // Nothing here updates the adapter, so the listener must remove the row and notify it.
            onItemTouchCallbackListener.onSwiped(viewHolder.getAdapterPosition());
        }
    }
}
