// Stand-in for the slide-and-drag list library's list: rows slide open to show menu buttons, and long-pressed rows drag to reorder.
package com.yydcdut.sdlv;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row of the adapter is wrapped with the buttons of the Menu whose view type matches the
 * row's item view type. Sliding a row sideways past half its buttons' width opens it
 * (onSlideOpen), otherwise it closes (onSlideClose). A button click asks onMenuItemClick what to
 * do: 0 nothing, 1 close the row, 2 close it and report onItemDelete (the caller removes the
 * data). A tap reports onListItemClick (or closes an open row); a long press reports
 * onListItemLongClick and starts a drag (see DragListView). Positions are ListView positions.
 */
public class SlideAndDragListView<T> extends DragListView<T> {

    public interface OnListItemLongClickListener {
        void onListItemLongClick(View view, int position);
    }

    public interface OnListItemClickListener {
        void onListItemClick(View v, int position);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public interface OnMenuItemClickListener {
        int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    private final SparseArray<Menu> menus = new SparseArray<Menu>();
    private OnListItemLongClickListener longClickListener;
    private OnListItemClickListener clickListener;
    private OnSlideListener slideListener;
    private OnMenuItemClickListener menuItemClickListener;
    private OnItemDeleteListener deleteListener;
    private Wrapper wrapper;

    private int touchSlop;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private ItemRow slidingRow;
    private int slideStartScroll;
    private ItemRow openRow;
    private int openDirection;

    public SlideAndDragListView(Context context) {
        super(context);
        init();
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideAndDragListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (openRow != null) {
                    close(openRow);
                } else if (clickListener != null) {
                    clickListener.onListItemClick(contentOf(view), position);
                }
            }
        });
        super.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (slidingRow != null) {
                    return false;
                }
                if (openRow != null) {
                    close(openRow);
                }
                if (longClickListener != null) {
                    longClickListener.onListItemLongClick(contentOf(view), position);
                }
                startDrag(position);
                return true;
            }
        });
    }

    public void setMenu(List<Menu> menuList) {
        menus.clear();
        if (menuList != null) {
            for (Menu menu : menuList) {
                menus.put(menu.menuViewType, menu);
            }
        }
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.detach();
        }
        openRow = null;
        wrapper = adapter == null ? null : new Wrapper(adapter);
        super.setAdapter(wrapper);
    }

    public void setOnListItemLongClickListener(OnListItemLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnListItemClickListener(OnListItemClickListener listener) {
        clickListener = listener;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            downPosition = pointToPosition((int) downX, (int) downY);
            slidingRow = null;
            if (openRow != null && rowAt(downPosition) != openRow) {
                close(openRow);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return startsSlide(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isDragging()) {
            return super.onTouchEvent(ev);
        }
        startsSlide(ev);
        if (slidingRow == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int x = (int) (slideStartScroll - (ev.getX() - downX));
                x = Math.max(-slidingRow.leftWidth(), Math.min(slidingRow.rightWidth(), x));
                slidingRow.scrollTo(x, 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle(slidingRow);
                slidingRow = null;
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts a slide when the finger has moved sideways on a row that has buttons. */
    private boolean startsSlide(MotionEvent ev) {
        if (isDragging() || slidingRow != null || ev.getActionMasked() != MotionEvent.ACTION_MOVE) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
            return false;
        }
        ItemRow row = rowAt(downPosition);
        if (row == null || row.leftWidth() + row.rightWidth() == 0) {
            return false;
        }
        slidingRow = row;
        slideStartScroll = row.getScrollX();
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private void settle(ItemRow row) {
        int x = row.getScrollX();
        if (x > 0 && x * 2 >= row.rightWidth()) {
            open(row, MenuItem.DIRECTION_RIGHT);
        } else if (x < 0 && -x * 2 >= row.leftWidth()) {
            open(row, MenuItem.DIRECTION_LEFT);
        } else {
            close(row);
        }
    }

    private void open(ItemRow row, int direction) {
        // The row jumps straight to its open offset here, and close() jumps straight back to 0,
        // where the library's rows slide there with an animation.
        row.scrollTo(direction == MenuItem.DIRECTION_RIGHT ? row.rightWidth() : -row.leftWidth(), 0);
        if (openRow == row && openDirection == direction) {
            return;
        }
        if (openRow != null) {
            close(openRow);
        }
        openRow = row;
        openDirection = direction;
        if (slideListener != null) {
            slideListener.onSlideOpen(row.content, row, row.position, direction);
        }
    }

    private void close(ItemRow row) {
        row.scrollTo(0, 0);
        if (row == openRow) {
            openRow = null;
            if (slideListener != null) {
                slideListener.onSlideClose(row.content, row, row.position, openDirection);
            }
        }
    }

    private void menuClick(ItemRow row, View button, int buttonPosition, int direction) {
        if (menuItemClickListener == null) {
            return;
        }
        int answer = menuItemClickListener.onMenuItemClick(button, row.position, buttonPosition, direction);
        if (answer == MenuItem.ITEM_SCROLL_BACK) {
            close(row);
        } else if (answer == MenuItem.ITEM_DELETE_FROM_BOTTOM_TO_TOP) {
            // The row closes at once and the delete is reported right away, with no animation of
            // the row before onItemDelete as the library plays for this answer.
            close(row);
            if (deleteListener != null) {
                deleteListener.onItemDelete(row.content, row.position);
            }
        }
    }

    private ItemRow rowAt(int position) {
        if (position == INVALID_POSITION) {
            return null;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        return child instanceof ItemRow ? (ItemRow) child : null;
    }

    private static View contentOf(View view) {
        return view instanceof ItemRow ? ((ItemRow) view).content : view;
    }

    /** Wraps each adapter row in an ItemRow carrying its menu. */
    private final class Wrapper extends BaseAdapter {
        private final ListAdapter inner;
        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        };

        Wrapper(ListAdapter inner) {
            this.inner = inner;
            inner.registerDataSetObserver(observer);
        }

        void detach() {
            inner.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return inner.getCount();
        }

        @Override
        public Object getItem(int position) {
            return inner.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return inner.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return inner.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return inner.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemRow row = convertView instanceof ItemRow ? (ItemRow) convertView : new ItemRow(SlideAndDragListView.this);
            View content = inner.getView(position, row.content, parent);
            int type = inner.getItemViewType(position);
            if (row == openRow) {
                openRow = null;
            }
            row.bind(position, content, type >= 0 ? menus.get(type) : null);
            return row;
        }
    }

    /** A row: the adapter's view, with left buttons before it and right buttons after it, shown by scrolling. */
    private static final class ItemRow extends ViewGroup {
        private final SlideAndDragListView<?> owner;
        View content;
        int position;
        private Menu menu;
        private final List<View> leftButtons = new ArrayList<View>();
        private final List<View> rightButtons = new ArrayList<View>();
        private final List<Integer> leftWidths = new ArrayList<Integer>();
        private final List<Integer> rightWidths = new ArrayList<Integer>();

        ItemRow(SlideAndDragListView<?> owner) {
            super(owner.getContext());
            this.owner = owner;
        }

        void bind(int position, View newContent, Menu newMenu) {
            this.position = position;
            if (content != newContent) {
                if (content != null) {
                    removeView(content);
                }
                if (newContent.getParent() instanceof ViewGroup) {
                    ((ViewGroup) newContent.getParent()).removeView(newContent);
                }
                addView(newContent, 0);
                content = newContent;
            }
            if (menu != newMenu) {
                for (View b : leftButtons) {
                    removeView(b);
                }
                for (View b : rightButtons) {
                    removeView(b);
                }
                leftButtons.clear();
                rightButtons.clear();
                leftWidths.clear();
                rightWidths.clear();
                menu = newMenu;
                if (newMenu != null) {
                    addButtons(newMenu.items(MenuItem.DIRECTION_LEFT), MenuItem.DIRECTION_LEFT, leftButtons, leftWidths);
                    addButtons(newMenu.items(MenuItem.DIRECTION_RIGHT), MenuItem.DIRECTION_RIGHT, rightButtons,
                            rightWidths);
                }
            }
            scrollTo(0, 0);
        }

        private void addButtons(List<MenuItem> items, final int direction, List<View> buttons, List<Integer> widths) {
            for (int i = 0; i < items.size(); i++) {
                MenuItem item = items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
                button.setGravity(Gravity.CENTER);
                if (item.background != null) {
                    Drawable.ConstantState state = item.background.getConstantState();
                    button.setBackground(state != null ? state.newDrawable() : item.background);
                }
                final int buttonPosition = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        owner.menuClick(ItemRow.this, v, buttonPosition, direction);
                    }
                });
                addView(button);
                buttons.add(button);
                widths.add(item.width);
            }
        }

        int leftWidth() {
            return sum(leftWidths);
        }

        int rightWidth() {
            return sum(rightWidths);
        }

        private int sum(List<Integer> widths) {
            int total = 0;
            for (int w : widths) {
                total += w;
            }
            return total;
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = 0;
            if (content != null) {
                LayoutParams lp = content.getLayoutParams();
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0,
                        lp == null ? LayoutParams.WRAP_CONTENT : lp.height);
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                    content.measure(widthMeasureSpec, childHeightSpec);
                    width = content.getMeasuredWidth();
                } else {
                    content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
                }
                height = content.getMeasuredHeight();
            }
            measureButtons(leftButtons, leftWidths, height);
            measureButtons(rightButtons, rightWidths, height);
            setMeasuredDimension(width, height);
        }

        private void measureButtons(List<View> buttons, List<Integer> widths, int height) {
            for (int i = 0; i < buttons.size(); i++) {
                buttons.get(i).measure(MeasureSpec.makeMeasureSpec(widths.get(i), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            int height = b - t;
            if (content != null) {
                content.layout(0, 0, width, height);
            }
            int x = width;
            for (int i = 0; i < rightButtons.size(); i++) {
                int w = rightWidths.get(i);
                rightButtons.get(i).layout(x, 0, x + w, height);
                x += w;
            }
            x = 0;
            for (int i = leftButtons.size() - 1; i >= 0; i--) {
                int w = leftWidths.get(i);
                leftButtons.get(i).layout(x - w, 0, x, height);
                x -= w;
            }
        }
    }
}
