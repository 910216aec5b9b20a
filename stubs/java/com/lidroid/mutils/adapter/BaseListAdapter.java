// Stand-in for the private helper library's BaseListAdapter: a holder-based list adapter.
package com.lidroid.mutils.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Backed by list, or by the array tArr when list is null. Item ids are positions, so the id given
 * to an item click maps back through getItem(long). A recycled row is reused only when it was built
 * from the layout that getViewId gives for the new position.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> list;
    protected T[] tArr;
    private FragmentActivity activity;

    protected abstract BaseViewHolder<T> loadView(Context context, T bean, int position);

    protected abstract int getViewId(T bean, int position);

    public void setList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void addList(List<T> more) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (more != null) {
            list.addAll(more);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return tArr == null ? 0 : tArr.length;
    }

    /** The item at this index, or null outside the data. */
    @Override
    public T getItem(int position) {
        if (list != null) {
            return position >= 0 && position < list.size() ? list.get(position) : null;
        }
        return tArr != null && position >= 0 && position < tArr.length ? tArr[position] : null;
    }

    /** The item whose id (its position) an item click reports. */
    public T getItem(long id) {
        return id < 0 || id > Integer.MAX_VALUE ? null : getItem((int) id);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        T bean = getItem(position);
        int viewId = getViewId(bean, position);
        BaseViewHolder<T> holder = null;
        if (convertView != null && convertView.getTag() instanceof BaseViewHolder
                && ((BaseViewHolder<T>) convertView.getTag()).layoutId == viewId) {
            holder = (BaseViewHolder<T>) convertView.getTag();
        }
        if (holder == null) {
            holder = loadView(parent.getContext(), bean, position);
        }
        holder.bean = bean;
        holder.position = position;
        holder.prepareData();
        return holder.convertView;
    }
}
