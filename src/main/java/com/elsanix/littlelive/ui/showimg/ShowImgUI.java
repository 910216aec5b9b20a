/*
 * Pager of pictures. prepareData reads the list, builds an adapter that makes one ImageView per
 * page and removes it when the pager drops the page, keeps the title in step on page changes, and
 * opens at idx.
 */
package com.elsanix.littlelive.ui.showimg;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.ChatImgBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Shows the chat's pictures one page each: extra "list" (List of ChatImgBean, a file path or a
 * URL each), opened at extra "idx". The title reads "page/count".
 */
@ContentView(R.layout.show_img)
public class ShowImgUI extends BaseUI {
    @ViewInject(R.id.vp_show_img)
    private ViewPager vp_show_img;
    private List<ChatImgBean> list;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void prepareData() {
        // The extra must hold the list, since the adapter and the title both call list.size().
        list = (List<ChatImgBean>) getIntent().getSerializableExtra("list");
        vp_show_img.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView img = new ImageView(ShowImgUI.this);
                String uri = list.get(position).getImg();
                ImageLoader.getInstance().displayImage(uri.startsWith("/") ? "file://" + uri : uri, img);
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages the pager drops are removed, so only the pages it keeps hold an ImageView.
                container.removeView((View) object);
            }
        });
        vp_show_img.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setTitle((position + 1) + "/" + list.size());
            }
        });
        int idx = getIntent().getIntExtra("idx", 0);
        vp_show_img.setCurrentItem(idx);
        // The title is set directly for the starting page; e.g. idx 2 with 5 pictures reads "3/5".
        setTitle((idx + 1) + "/" + list.size());
    }

    @Override
    public void onLoadOver() {
    }
}
