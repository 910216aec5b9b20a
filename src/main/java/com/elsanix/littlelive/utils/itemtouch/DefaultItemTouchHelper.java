/*
 * Builds its own DefaultItemTouchHelpCallback from the listener and keeps it, so the two setters
 * can switch drag and swipe at any time after attachToRecyclerView.
 */
package com.elsanix.littlelive.utils.itemtouch;

import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * ItemTouchHelper driven by a DefaultItemTouchHelpCallback: drag and swipe are off until enabled.
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    /**
     * ItemTouchHelper offers no getter for its callback, so this reference is the only way to
     * reach it.
     */
    private final DefaultItemTouchHelpCallback itemTouchHelpCallback;

    public DefaultItemTouchHelper(DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener) {
        this(new DefaultItemTouchHelpCallback(onItemTouchCallbackListener));
    }

    /**
     * The callback is created in the public constructor's this(...) call, so the same instance
     * goes both to super and to the field.
     */
    private DefaultItemTouchHelper(DefaultItemTouchHelpCallback callback) {
        super(callback);
        itemTouchHelpCallback = callback;
    }

    public void setDragEnable(boolean canDrag) {
        itemTouchHelpCallback.setDragEnable(canDrag);
    }

    public void setSwipeEnable(boolean canSwipe) {
        itemTouchHelpCallback.setSwipeEnable(canSwipe);
    }
}
