// Stand-in for the private helper library's BaseViewHolder: one inflated, injected row view.
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lidroid.xutils.ViewUtils;

/** The adapter sets bean and position, then calls prepareData, each time the row is shown. */
public abstract class BaseViewHolder<T> {
    protected Context context;
    protected View convertView;
    protected T bean;
    protected int position;
    final int layoutId;

    public BaseViewHolder(Context context, int layoutID) {
        this.context = context;
        this.layoutId = layoutID;
        // A throwaway parent keeps the root's layout_width/height.
        convertView = LayoutInflater.from(context).inflate(layoutID, new FrameLayout(context), false);
        convertView.setTag(this);
        ViewUtils.inject(this, convertView);
    }

    public View findViewById(int id) {
        return convertView.findViewById(id);
    }

    protected abstract void prepareData();
}
