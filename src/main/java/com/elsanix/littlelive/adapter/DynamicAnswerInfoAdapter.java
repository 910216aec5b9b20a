/*
 * Lists the replies under one comment. Each row reads "replier回复commenter:" followed by the reply
 * text. The parent adapter supplies both the reply list and the commenter's nickname.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.DynamicCommentBean;

public class DynamicAnswerInfoAdapter<T extends DynamicCommentBean.ReplyBean> extends BaseListAdapter<T> {
    /**
     * Nickname of the comment's author, shared by every reply row as the name being answered.
     */
    private String criticNick;

    public String getCriticNick() {
        return criticNick;
    }

    /**
     * Calls notifyDataSetChanged so rows already drawn pick up the new name.
     */
    public void setCriticNick(String criticNick) {
        this.criticNick = criticNick;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter is usable before setList is called.
        return list == null ? 0 : list.size();
    }


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean,
                                         int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.dynamicanswer_info_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_dynamic_answerinfo_name)
        private TextView tv_dynamic_answerinfo_name;
        @ViewInject(R.id.tv_dynamic_answerinfo_count)
        private TextView tv_dynamic_answerinfo_count;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // With userNick "A" and criticNick "B" the row reads "A回复B:", and the reply text goes
            // in the second view.
            tv_dynamic_answerinfo_name.setText(bean.getUserNick() + "回复"+criticNick+":");
            tv_dynamic_answerinfo_count.setText(bean.getUserReply());
        }
    }

}
