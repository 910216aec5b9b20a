// Stand-in for the private helper library's BaseGridAdapter: a list adapter laying numColumns items per row.
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import java.util.List;

/** Rows of numColumns cells; getItem and the click listener use item indexes, not row indexes. */
public abstract class BaseGridAdapter<T> extends BaseAdapter {
    protected List<T> list;
    private final int numColumns;
    private OnItemGridClickListener<T> onItemGridClickListener;

    public BaseGridAdapter(int numColumns) {
        this.numColumns = Math.max(1, numColumns);
    }

    /** The number of items (not rows). */
    public abstract int getViewCount();

    protected abstract BaseViewHolder<T> loadView(Context context);

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemGridClickListener(OnItemGridClickListener<T> listener) {
        this.onItemGridClickListener = listener;
    }

    @Override
    public int getCount() {
        return (getViewCount() + numColumns - 1) / numColumns;
    }

    /** The item at this item index, or null outside the list. */
    @Override
    public T getItem(int itemIndex) {
        return list != null && itemIndex >= 0 && itemIndex < list.size() ? list.get(itemIndex) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int row, View convertView, ViewGroup parent) {
        LinearLayout rowView;
        BaseViewHolder<T>[] holders;
        if (convertView instanceof LinearLayout && convertView.getTag() instanceof BaseViewHolder[]) {
            rowView = (LinearLayout) convertView;
            holders = (BaseViewHolder<T>[]) convertView.getTag();
        } else {
            rowView = new LinearLayout(parent.getContext());
            rowView.setOrientation(LinearLayout.HORIZONTAL);
            holders = new BaseViewHolder[numColumns];
            for (int i = 0; i < numColumns; i++) {
                holders[i] = loadView(parent.getContext());
                ViewGroup.LayoutParams lp = holders[i].convertView.getLayoutParams();
                int height = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
                rowView.addView(holders[i].convertView, new LinearLayout.LayoutParams(0, height, 1));
            }
            rowView.setTag(holders);
        }
        for (int i = 0; i < numColumns; i++) {
            final BaseViewHolder<T> holder = holders[i];
            final int index = row * numColumns + i;
            if (index >= getViewCount()) {
                holder.convertView.setVisibility(View.INVISIBLE);
                holder.convertView.setOnClickListener(null);
                continue;
            }
            holder.convertView.setVisibility(View.VISIBLE);
            holder.bean = getItem(index);
            holder.position = index;
            holder.prepareData();
            holder.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemGridClickListener != null) {
                        onItemGridClickListener.OnItemClick(holder.bean, index);
                    }
                }
            });
        }
        return rowView;
    }
}
