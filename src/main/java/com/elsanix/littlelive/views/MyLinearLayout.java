package com.elsanix.littlelive.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that tells when its height changes, e.g. when the soft keyboard opens (the new
 * height is smaller) or closes.
 */
public class MyLinearLayout extends LinearLayout {
    private OnMeasureBack onMeasureBack;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasureBack(OnMeasureBack onMeasureBack) {
        this.onMeasureBack = onMeasureBack;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (onMeasureBack != null && oldh != 0 && oldh != h) {
            onMeasureBack.onMeasureBack(oldh, h);
        }
    }

    public interface OnMeasureBack {
        void onMeasureBack(int oldHeight, int newHeight);
    }
}
