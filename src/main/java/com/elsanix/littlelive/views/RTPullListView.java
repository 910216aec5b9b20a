/*
 * onTouchEvent follows a single gesture. downY holds where a pull began while the list was at its
 * top, or -1. Moves show the header with a hint that depends on distance. The up event either
 * starts a refresh or hides the header. While refreshing is true, no second refresh can start and
 * the header stays until onRefreshComplete. Every event is still passed to ListView, so scrolling
 * and clicks behave as usual.
 */
package com.elsanix.littlelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header (its one header view): pulling down from the top
 * further than PULL_DP and letting go calls OnRefreshListener.onRefresh; the owner calls
 * onRefreshComplete when done.
 */
public class RTPullListView extends ListView {
    private static final int PULL_DP = 60;

    /**
     * Hidden (GONE) except during a pull or a refresh.
     */
    private final TextView header;
    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    /**
     * -1 marks that no pull has started in this gesture.
     */
    private float downY = -1;

    public RTPullListView(Context context) {
        this(context, null);
    }

    public RTPullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout holder = new LinearLayout(context);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        int pad = dp(12);
        header.setPadding(pad, pad, pad, pad);
        header.setVisibility(View.GONE);
        holder.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Added as a non-selectable header with no data, so row positions from the adapter are
        // offset by one.
        addHeaderView(holder, null, false);
    }

    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that starts mid-list begins with no pull.
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that scrolls the list up to its top becomes a pull from that point, so
                // distance is measured from there.
                if (downY < 0 && atTop()) {
                    downY = ev.getY();
                }
                if (downY >= 0 && !refreshing && ev.getY() > downY) {
                    // The hint switches beyond PULL_DP. For example, at density 2 that is 120 px.
                    show(ev.getY() - downY > dp(PULL_DP) ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
                // Needs a listener; without one the header is hidden and no refresh starts.
                if (!refreshing && downY >= 0 && ev.getY() - downY > dp(PULL_DP) && onRefreshListener != null) {
                    refreshing = true;
                    show("正在刷新...");
                    onRefreshListener.onRefresh();
                } else if (!refreshing) {
                    header.setVisibility(View.GONE);
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    header.setVisibility(View.GONE);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void show(String text) {
        header.setText(text);
        header.setVisibility(View.VISIBLE);
    }

    private boolean atTop() {
        // At the top means row 0 is the first visible row and its top has not scrolled above the
        // padding. An empty list counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private int dp(int dp) {
        // Truncates, so 12 dp at density 1.5 gives 18 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
