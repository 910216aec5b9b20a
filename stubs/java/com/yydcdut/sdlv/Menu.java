// Stand-in for the slide-and-drag list library's row menu: the buttons shown for rows of one view type.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {
    final boolean wannaTransparentWhileDragging;
    final boolean wannaOver;
    final int menuViewType;
    final List<MenuItem> items = new ArrayList<MenuItem>();

    /** menuViewType: the adapter item view type whose rows get this menu. */
    public Menu(boolean wannaTransparentWhileDragging, boolean wannaOver, int menuViewType) {
        this.wannaTransparentWhileDragging = wannaTransparentWhileDragging;
        this.wannaOver = wannaOver;
        this.menuViewType = menuViewType;
    }

    public void addItem(MenuItem item) {
        items.add(item);
    }

    List<MenuItem> items(int direction) {
        List<MenuItem> side = new ArrayList<MenuItem>();
        for (MenuItem item : items) {
            if (item.direction == direction) {
                side.add(item);
            }
        }
        return side;
    }
}
