/*
 * Binds system messages into rows of the system_message_item layout, showing each message's
 * content rendered from HTML and its creation time as date and minute. The rows come from the
 * inherited list field, and getCount reports zero while that list is null. loadView builds a
 * ViewHolder whose prepareData fills the two text views from the inherited bean.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.SystemMessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统消息适配器
 */
public class SystemMessageAdapter<T extends SystemMessageBean> extends BaseListAdapter<T> {

    @Override
    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.system_message_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_system_content)
        private TextView tv_system_content;
        @ViewInject(R.id.tv_system_time)
        private TextView tv_system_time;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            // A null content leaves the content view untouched rather than setting empty text.
            if (bean.getContent() != null) {//系统消息内容
                tv_system_content.setText(Html.fromHtml(bean.getContent()));
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
            // createTime is parsed as a string of epoch milliseconds, and the pattern puts two
            // spaces between date and time. For example, "0" shows 1970-01-01  00:00 in a UTC time
            // zone and is shifted by the device offset elsewhere. An empty or null value leaves
            // the time view untouched, and a non-numeric value makes Long.parseLong throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(bean.getCreateTime())) {
                tv_system_time.setText(formatter.format(new Date(Long.parseLong(bean.getCreateTime()))));
            }
        }
    }
}
