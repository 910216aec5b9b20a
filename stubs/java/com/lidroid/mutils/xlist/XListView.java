// Stand-in for the private helper library's XListView: a ListView with pull-to-refresh and load-more.
package com.lidroid.mutils.xlist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;

/**
 * Setting a new listener starts a refresh: onLoad(1). Pulling down at the top refreshes again;
 * scrolling to the end (or tapping the footer) asks for the next page. A load ends when the
 * adapter's data changes, or after LOAD_TIMEOUT if it never does (a failed request: the page
 * number is taken back). A next page that adds no rows marks the end until the next refresh.
 * When the screen replaces the data itself, the next page follows the rows it now holds.
 */
public class XListView extends ListView {
    private static final long LOAD_TIMEOUT = 10000;

    public interface IXListViewListener {
        void onLoad(int page);
    }

    private IXListViewListener listener;
    private final TextView footer;
    private ListAdapter observed;
    private int page = 1;
    private boolean loading;
    private boolean loadingMore;
    private boolean noMore;
    private int countBeforeMore;
    private int pageSize;
    private float downY = -1;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (loading) {
                if (loadingMore && dataCount() <= countBeforeMore) {
                    noMore = true;
                } else if (!loadingMore) {
                    pageSize = dataCount();
                }
                stopLoading();
            } else if (pageSize > 0) {
                page = Math.max(1, (dataCount() + pageSize - 1) / pageSize);
            }
            updateFooter();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (loading) {
                if (loadingMore) {
                    page--;
                }
                stopLoading();
            }
        }
    };

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        footer = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(pad, pad, pad, pad);
        footer.setGravity(Gravity.CENTER);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                loadMore();
            }
        });
        addFooterView(footer, null, false);
        updateFooter();
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1) {
                    loadMore();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setXListViewListener(IXListViewListener listener) {
        boolean isNew = listener != this.listener;
        this.listener = listener;
        updateFooter();
        if (listener != null && isNew) {
            MUtils.getMUtils().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (observed != null) {
            observed.unregisterDataSetObserver(observer);
        }
        observed = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        super.setAdapter(adapter);
        updateFooter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY < 0 && atTop()) {
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                float pull = 60 * getResources().getDisplayMetrics().density;
                if (downY >= 0 && ev.getY() - downY > pull && atTop()) {
                    refresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private int dataCount() {
        return observed == null ? 0 : observed.getCount();
    }

    private void refresh() {
        if (listener == null) {
            return;
        }
        page = 1;
        noMore = false;
        startLoading(false);
        listener.onLoad(1);
    }

    private void loadMore() {
        if (listener == null || loading || noMore || dataCount() == 0) {
            return;
        }
        countBeforeMore = dataCount();
        page++;
        startLoading(true);
        listener.onLoad(page);
    }

    private void startLoading(boolean more) {
        loading = true;
        loadingMore = more;
        MUtils.getMUtils().getHandler().removeCallbacks(timeout);
        MUtils.getMUtils().getHandler().postDelayed(timeout, LOAD_TIMEOUT);
        updateFooter();
    }

    private void stopLoading() {
        loading = false;
        loadingMore = false;
        MUtils.getMUtils().getHandler().removeCallbacks(timeout);
        updateFooter();
    }

    private void updateFooter() {
        if (footer == null) {
            return;
        }
        footer.setVisibility(listener != null && dataCount() > 0 ? VISIBLE : GONE);
        footer.setText(loading ? "正在加载..." : noMore ? "没有更多了" : "点击加载更多");
    }
}
