package com.elsanix.littlelive.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView whose rows are dragged and swiped by an ItemTouchHelper attached to it
 * (see utils.itemtouch.DefaultItemTouchHelper).
 */
public class CanDragRecyclerView extends RecyclerView {

    public CanDragRecyclerView(Context context) {
        super(context);
    }

    public CanDragRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanDragRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
