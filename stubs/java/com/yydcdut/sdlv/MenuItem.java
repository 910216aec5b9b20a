// Stand-in for the slide-and-drag list library's menu button: width, background, text and side.
package com.yydcdut.sdlv;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

public class MenuItem {
    /** Button on the left, shown by sliding the row to the right. */
    public static final int DIRECTION_LEFT = 1;
    /** Button on the right, shown by sliding the row to the left. */
    public static final int DIRECTION_RIGHT = -1;

    /** What onMenuItemClick returns: keep the row open, close it, or delete the row. */
    public static final int ITEM_NOTHING = 0;
    public static final int ITEM_SCROLL_BACK = 1;
    public static final int ITEM_DELETE_FROM_BOTTOM_TO_TOP = 2;

    final int width;
    final Drawable background;
    final String text;
    final int direction;
    final int textColor;
    final int textSize;

    private MenuItem(Builder b) {
        width = b.width;
        background = b.background;
        text = b.text;
        direction = b.direction;
        textColor = b.textColor;
        textSize = b.textSize;
    }

    public static class Builder {
        private int width;
        private Drawable background;
        private String text;
        private int direction = DIRECTION_RIGHT;
        private int textColor = Color.BLACK;
        private int textSize = 14;

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /** In sp. */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public MenuItem build() {
            return new MenuItem(this);
        }
    }
}
