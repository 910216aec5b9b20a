package com.elsanix.littlelive.views.swiperefreshlistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A list adapter of SwipeLayout rows: a row view is made once by generateView and reused for
 * other positions, each time filled by fillValues. A reused row comes back closed.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** The id of the SwipeLayout inside the row of this position. */
    public abstract int getSwipeLayoutResourceId(int position);

    /** Makes a new row view; the data goes in through fillValues. */
    public abstract View generateView(int position, ViewGroup parent);

    /** Puts the data of this position in a row view, new or reused. */
    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        } else {
            View swipe = v.findViewById(getSwipeLayoutResourceId(position));
            if (swipe instanceof SwipeLayout) {
                ((SwipeLayout) swipe).close();
            }
        }
        fillValues(position, v);
        return v;
    }
}
