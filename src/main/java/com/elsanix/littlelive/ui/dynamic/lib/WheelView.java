/*
 * Draws a WheelAdapter's items in a column centred on the current item. onTouchEvent adds each
 * drag movement to offset; every time offset passes half a row, setCurrentItem steps the item and
 * tells the listeners. When the finger lifts, offset is cleared and the current item snaps back to
 * the middle. onDraw paints the nearby rows shifted by offset, between two lines that frame the
 * middle row.
 */
package com.elsanix.littlelive.ui.dynamic.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: the middle row is the current item; a drag up or down turns the wheel one item for each
 * row height dragged, and the changing listeners hear of every turn.
 */
public class WheelView extends View {
    /**
     * Five rows set the preferred height; onDraw paints one more row beyond each end so rows
     * sliding in during a drag are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 2.5 times the text size: at density 2, 16 sp is 32 px text, 80 px rows and a 400 px
     * preferred height.
     */
    private final int itemHeight;
    private float lastY;
    /**
     * How far the drag has moved past the current item's middle; it stays within half a row while
     * items remain, and is 0 after release.
     */
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (paint.getTextSize() * 2.5f);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A new adapter goes back to the first item without notifying listeners, so
        // OptionsPopupWindow's linkage listener does not fire here.
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Turns to index (kept inside the items) and tells the changing listeners if it moved. */
    public void setCurrentItem(int index) {
        // Out-of-range indexes are clamped: with 5 items, 7 becomes 4 and -2 becomes 0.
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, adapter.getItemsCount() - 1));
        int old = currentItem;
        currentItem = index;
        if (old != index) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent's spec; resolveSize grants the five-row height unless
        // the parent allows less.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        paint.setColor(0xffdddddd);
        // Two lines half a row above and below the centre frame the current item, drawn even
        // without an adapter.
        canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
        canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        // VISIBLE_ITEMS / 2 is 2, so i runs from -3 to 3; indexes outside the items are skipped.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            paint.setColor(i == 0 ? 0xff333333 : 0xffaaaaaa);
            // Subtracting half of descent plus ascent (ascent is negative) centres the text
            // vertically on the row line.
            float y = center + i * itemHeight + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Dragged down half a row: the item above comes to the middle, and the other way round.
                while (offset > itemHeight / 2f && currentItem > 0) {
                    // For example, with itemHeight 80 and offset 100, one step leaves offset 20
                    // with the previous item in the middle. At the first item the loop stops, and
                    // offset keeps growing as the drag continues.
                    offset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                while (offset < -itemHeight / 2f && adapter != null && currentItem < adapter.getItemsCount() - 1) {
                    offset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            default:
                // Release, cancel and every other action clear the leftover offset, so the current
                // item is drawn centred again.
                offset = 0;
                invalidate();
                break;
        }
        // Consuming every event keeps the MOVE and UP events coming to this view.
        return true;
    }
}
