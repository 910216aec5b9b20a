package com.elsanix.littlelive.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.lidroid.mutils.xlist.XListView;

/**
 * The paged list of the income pages: an XListView that takes its full height, so that it can sit
 * inside a scrolling page.
 */
public class MyXListView extends XListView {
    public MyXListView(Context context) {
        super(context);
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
