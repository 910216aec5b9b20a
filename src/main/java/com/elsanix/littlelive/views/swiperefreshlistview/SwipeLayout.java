/*
 * Slides the row's last child (the surface) sideways to reveal the first child (the bottom).
 * onInterceptTouchEvent records where a gesture starts and claims it once the move is clearly
 * horizontal. onTouchEvent then moves the surface with the finger, clamped between closed and
 * fully open. On release it snaps open or closed. The open flag is shared by open(), close() and
 * the drag, which starts from the resting offset that flag gives.
 */
package com.elsanix.littlelive.views.swiperefreshlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A row whose last child (the surface) slides left to show the first child (the bottom, holding
 * the row's actions) under it. A swipe past half the bottom's width leaves it open.
 */
public class SwipeLayout extends FrameLayout {
    /**
     * Pixels a move must pass horizontally before the row claims the gesture; ViewConfiguration
     * scales it to the screen density.
     */
    private final int touchSlop;
    /**
     * Where the gesture's down event landed; onTouchEvent measures the drag from downX.
     */
    private float downX;
    private float downY;
    /**
     * While true, onInterceptTouchEvent keeps returning true, so the events go to onTouchEvent
     * rather than to the children.
     */
    private boolean dragging;
    /**
     * True when the surface rests at -bottomWidth; a new drag starts from that offset instead of
     * from 0.
     */
    private boolean open;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * With no children this is getChildAt(-1), which is null, so close() checks the child count
     * before translating.
     */
    private View surface() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Zero when the surface is the only child, which pins the drag clamp to 0 so nothing slides;
     * getWidth is also 0 before layout.
     */
    private int bottomWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        open = true;
        // A 240 px bottom gives a translationX of -240, leaving the whole bottom uncovered.
        surface().setTranslationX(-bottomWidth());
    }

    public void close() {
        open = false;
        if (getChildCount() > 0) {
            surface().setTranslationX(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Claims only a move past the slop that is more horizontal than vertical: with a
                // slop of 16, dx 30 and dy 10 is claimed, and dx 30 and dy 40 is left for the list
                // to scroll.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Stops the enclosing list from taking this gesture back.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no separate bottom child there is nothing to reveal, so FrameLayout's own handling
        // applies.
        if (getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        float start = open ? -bottomWidth() : 0;
        // Clamped to [-bottomWidth, 0]. With a 200 px bottom and the row closed, a finger 150 px
        // to the left gives -150, 250 px gives -200, and any move right gives 0.
        float x = Math.max(-bottomWidth(), Math.min(0, start + ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // Returning true when no child took the down event keeps the rest of the gesture
                // coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                surface().setTranslationX(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps at the halfway point: with a 200 px bottom, a release at -120 opens the
                // row and a release at -80 closes it.
                if (x < -bottomWidth() / 2f) {
                    open();
                } else {
                    close();
                }
                return true;
            default:
                return true;
        }
    }
}
