// Stand-in for the private helper library's BannerUtils: a paging banner with dots and auto-scroll.
package com.lidroid.mutils.banner;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.MUtils;

import java.lang.reflect.Method;
import java.util.List;

/**
 * info() fills the ViewPager with one page per list item (BaseBannerView.getView), or one page of
 * the default image when the list is empty, and one dot per item in the dot group. With loop on
 * (the default) the pages wrap around both ways. The text view shows the current item's getTitle()
 * when the item has such a method. start() turns the page every few seconds on the main handler
 * until the activity finishes.
 */
public class BannerUtils<T> {
    private static final long INTERVAL = 3000;
    private static final int LOOP_ROUNDS = 200;

    private Activity activity;
    private ViewPager viewPager;
    private LinearLayout dianGroup;
    private TextView textView;
    private List<T> list;
    private int defaultImg;
    private int colorTrue = Color.WHITE;
    private int colorFalse = Color.GRAY;
    private int marginTrue = -1;
    private int marginFalse = -1;
    private int dianSize = -1;
    private boolean loop = true;
    private BaseBannerView baseBannerView;
    private AdapterView.OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener pageListener;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (activity == null || activity.isFinishing() || viewPager == null || viewPager.getAdapter() == null) {
                return;
            }
            int count = viewPager.getAdapter().getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            MUtils.getMUtils().getHandler().postDelayed(this, INTERVAL);
        }
    };

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setDianGroup(LinearLayout dianGroup) {
        this.dianGroup = dianGroup;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public void setColorTrue(int colorTrue) {
        this.colorTrue = colorTrue;
    }

    public void setColorFalse(int colorFalse) {
        this.colorFalse = colorFalse;
    }

    public void setMarginTrue(int marginTrue) {
        this.marginTrue = marginTrue;
    }

    public void setMarginFalse(int marginFalse) {
        this.marginFalse = marginFalse;
    }

    public void setDianSize(int dianSize) {
        this.dianSize = dianSize;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setBaseBannerView(BaseBannerView baseBannerView) {
        this.baseBannerView = baseBannerView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int size() {
        return list == null ? 0 : list.size();
    }

    private int px(int dp) {
        return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Builds the pages and the dots; may be called again with a new list. */
    public void info() {
        final int n = size();
        final boolean wrap = loop && n > 1;
        if (dianGroup != null) {
            dianGroup.removeAllViews();
            for (int i = 0; i < n; i++) {
                dianGroup.addView(new View(activity));
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return n == 0 ? 1 : wrap ? n * LOOP_ROUNDS : n;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = page(n == 0 ? -1 : position % n);
                if (page.getParent() instanceof ViewGroup) {
                    ((ViewGroup) page.getParent()).removeView(page);
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(n == 0 ? -1 : position % n);
            }
        };
        viewPager.addOnPageChangeListener(pageListener);
        int first = wrap ? n * (LOOP_ROUNDS / 2) : 0;
        viewPager.setCurrentItem(first, false);
        select(n == 0 ? -1 : 0);
    }

    private View page(final int index) {
        if (index < 0 || baseBannerView == null) {
            ImageView img = new ImageView(activity);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (defaultImg != 0) {
                img.setImageResource(defaultImg);
            }
            return img;
        }
        final View page = baseBannerView.getView(index);
        if (onItemClickListener != null) {
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(null, page, index, index);
                }
            });
        }
        return page;
    }

    private void select(int index) {
        if (dianGroup != null) {
            int size = dianSize > 0 ? dianSize : px(6);
            for (int i = 0; i < dianGroup.getChildCount(); i++) {
                boolean on = i == index;
                int margin = on ? marginTrue : marginFalse;
                if (margin < 0) {
                    margin = px(3);
                }
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.setMargins(margin, margin, margin, margin);
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(on ? colorTrue : colorFalse);
                View view = dianGroup.getChildAt(i);
                view.setLayoutParams(lp);
                view.setBackground(dot);
            }
        }
        if (textView != null) {
            textView.setText(index < 0 ? "" : title(list.get(index)));
        }
    }

    private static String title(Object item) {
        try {
            Method getTitle = item.getClass().getMethod("getTitle");
            Object title = getTitle.invoke(item);
            return title == null ? "" : title.toString();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }

    /** Starts turning the pages; a second call does not add a second timer. */
    public void start() {
        MUtils.getMUtils().getHandler().removeCallbacks(scroll);
        MUtils.getMUtils().getHandler().postDelayed(scroll, INTERVAL);
    }
}
