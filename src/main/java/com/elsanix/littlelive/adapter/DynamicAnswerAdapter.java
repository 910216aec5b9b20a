/*
 * Lists the comments on a post, one row per comment, showing the commenter's avatar, nickname and
 * text. Each row also holds a nested list of replies. Its rows are filled by a new
 * DynamicAnswerInfoAdapter that receives the comment's reply list and the commenter's nickname.
 * The view fields are bound through xUtils ViewInject annotations.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.mutils.views.MyListView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.DynamicCommentBean;
import com.elsanix.littlelive.utils.MyConfig;

public class DynamicAnswerAdapter<T extends DynamicCommentBean> extends BaseListAdapter<T> {
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setList is
        // called.
        return list == null ? 0 : list.size();
    }


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
                                         int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        // Every comment uses the same row layout.
        return R.layout.dynamicanswer_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.dynamicAnswer_ListView)
        private MyListView dynamicAnswer_ListView;
        @ViewInject(R.id.dyinfo_thumb)
        private ImageView dyinfo_thumb;

        @ViewInject(R.id.dyinfo_nick)
        private TextView dyinfo_nick;
        @ViewInject(R.id.dyinfo_comment)
        private TextView dyinfo_comment;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            ImageLoader.getInstance().displayImage(bean.getCriticThumb(),dyinfo_thumb, MyConfig.optionsRound);
            dyinfo_nick.setText(bean.getCriticNick() + ":");
            dyinfo_comment.setText(bean.getCommentContent());
            // A fresh nested adapter is built on every bind. setList runs first, and setCriticNick
            // then triggers notifyDataSetChanged, so the replies redraw with the commenter's name
            // filled in.
            DynamicAnswerInfoAdapter<DynamicCommentBean.ReplyBean> dynamicAnswerInfoAdapter = new DynamicAnswerInfoAdapter<>();
            dynamicAnswer_ListView.setAdapter(dynamicAnswerInfoAdapter);
            dynamicAnswerInfoAdapter.setList(bean.getData());
            dynamicAnswerInfoAdapter.setCriticNick(bean.getCriticNick());
        }
    }
}
