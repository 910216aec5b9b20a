// Stand-in for the slide-and-drag list library's drag part: a ListView whose rows are reordered by dragging.
package com.yydcdut.sdlv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * After startDrag(position) (a long press in SlideAndDragListView), moving the finger over other
 * rows moves the dragged item inside the data list given to setOnDragListener and refreshes the
 * list; lifting it ends the drag. The listener hears the start, each new position and the drop.
 */
public class DragListView<T> extends ListView {

    public interface OnDragListener {
        void onDragViewStart(int position);

        void onDragViewMoving(int position);

        void onDragViewDown(int position);
    }

    private OnDragListener dragListener;
    private List<T> dragData;
    private int dragPosition = INVALID_POSITION;

    public DragListView(Context context) {
        super(context);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnDragListener(OnDragListener listener, List<T> data) {
        dragListener = listener;
        dragData = data;
    }

    boolean startDrag(int position) {
        if (dragListener == null || dataIndex(position) < 0) {
            return false;
        }
        dragPosition = position;
        dragListener.onDragViewStart(position);
        return true;
    }

    boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    private int dataIndex(int position) {
        int index = position - getHeaderViewsCount();
        return dragData != null && index >= 0 && index < dragData.size() ? index : -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = dataIndex(dragPosition);
                int to = dataIndex(target);
                if (target != dragPosition && from >= 0 && to >= 0) {
                    dragData.add(to, dragData.remove(from));
                    refresh();
                    dragPosition = target;
                    dragListener.onDragViewMoving(target);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dropped = dragPosition;
                dragPosition = INVALID_POSITION;
                dragListener.onDragViewDown(dropped);
                break;
            default:
                break;
        }
        return true;
    }

    private void refresh() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }
}
