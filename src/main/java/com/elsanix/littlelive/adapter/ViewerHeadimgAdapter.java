/*
 * Keeps the avatars of a room's viewers in a list shown newest first. Each row loads the viewer's
 * thumbnail through ImageLoader with the round options, sets a white circle frame and hides the
 * crown. Callers add viewers with addViewBean and remove them by user id with removeViewBean, and
 * both methods refresh the views through notifyDataSetChanged.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.RoomViewBean;
import com.elsanix.littlelive.utils.MyConfig;

import java.util.ArrayList;

/**
 * 观众头像适配器
 */
public class ViewerHeadimgAdapter<T extends RoomViewBean> extends BaseListAdapter<T> {

    public ViewerHeadimgAdapter() {
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Creates the list on first use, and each later bean goes to index 0, so the most recent
     * viewer comes first. Duplicates are not checked, so adding the same user twice gives two
     * rows.
     */
    public void addViewBean(T bean) {
        if (list == null) {
            list = new ArrayList<>();
            list.add(bean);
        } else {
            list.add(0, bean);
        }
        notifyDataSetChanged();
    }

    /**
     * Matches on getUserId with equals rather than on object identity, and removes only the first
     * match. If nothing matches, the list is unchanged but the views are still refreshed.
     */
    public void removeViewBean(T bean) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUserId().equals(bean.getUserId())) {
                list.remove(i);
                notifyDataSetChanged();
                return;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.live_viewer_headimg_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.iv_viewer_headimg)
        private ImageView iv_viewer_headimg;
        @ViewInject(R.id.iv_viewer_crown)
        private ImageView iv_viewer_crown;
        @ViewInject(R.id.iv_viewer_cicle)
        private ImageView iv_viewer_cicle;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            ImageLoader.getInstance().displayImage(bean.getThumb(), iv_viewer_headimg,
                    MyConfig.optionsRound);
            // The frame and the crown are set on every bind, so every row ends up with the same
            // frame and no crown, whatever its bean holds.
            iv_viewer_cicle.setImageResource(R.drawable.cicle_white_50);
            iv_viewer_crown.setVisibility(View.GONE);
        }
    }
}
