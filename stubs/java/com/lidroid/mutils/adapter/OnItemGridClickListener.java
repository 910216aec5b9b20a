// Stand-in for the private helper library's OnItemGridClickListener: a tap on one grid cell.
package com.lidroid.mutils.adapter;

public interface OnItemGridClickListener<T> {
    /** position is the item's index in the adapter's list. */
    void OnItemClick(T t, int position);
}
