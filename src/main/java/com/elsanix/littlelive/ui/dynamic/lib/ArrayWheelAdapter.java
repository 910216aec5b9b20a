/*
 * Serves a list of strings to a WheelView as its items. The list is kept by reference, so later
 * changes to it show on the wheel. getItem answers null outside 0..size-1, and getMaximumLength
 * returns the longest string's length, which is 0 for an empty list.
 */
package com.elsanix.littlelive.ui.dynamic.lib;

import java.util.List;

/**
 * 滚轮的文字项
 */
public class ArrayWheelAdapter implements WheelAdapter {
    private final List<String> items;

    public ArrayWheelAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (String item : items) {
            max = Math.max(max, item.length());
        }
        return max;
    }
}
