/*
 * Lists the message center. Row 0 is a fixed system-messages entry whose unread badge comes from
 * countUnRead. Row 1 is a fixed official customer-service entry. Every later row shows a
 * ChatBean's username, avatar and unread count. The beans at positions 0 and 1 are never read, yet
 * they still count toward getCount, so the list needs entries in those slots for the fixed rows to
 * appear.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.ChatBean;
import com.elsanix.littlelive.utils.MyConfig;

/***
 * 消息列表主页适配器
 * 
 */
public class MessageAdapter<T extends ChatBean> extends BaseListAdapter<T> {
	/**
	 * Unread count for the system row, held as text; set it through the setter so the list
	 * redraws.
	 */
	private String countUnRead;

	public String getCountUnRead() {
		return countUnRead;
	}

	public void setCountUnRead(String countUnRead) {
		this.countUnRead = countUnRead;
		// Redraws the list so row 0 picks up the new badge.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.message_lv_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		// view
		@ViewInject(R.id.iv_message_user)
		private ImageView iv_message_user;
		@ViewInject(R.id.tv_message_name)
		private TextView tv_message_name;
		@ViewInject(R.id.tv_message_num)
		private TextView tv_message_num;
		@ViewInject(R.id.iv_message_system)
		private ImageView iv_message_system;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// Each branch sets the visibility of both images and of the badge, so a row's look
			// depends only on its position and its data.
			if (position == 1) {
				iv_message_system.setVisibility(View.VISIBLE);
				iv_message_user.setVisibility(View.GONE);
				iv_message_system.setImageResource(R.drawable.kefu_1);
				tv_message_name.setText("官方客服");
				tv_message_num.setVisibility(View.GONE);
			} else if (position == 0) {// 系统消息
				iv_message_system.setVisibility(View.VISIBLE);
				iv_message_user.setVisibility(View.GONE);
				iv_message_system.setImageResource(R.drawable.litong);
				tv_message_name.setText("系统消息");
				// The badge is hidden for null or "0"; a value of "3" shows a badge reading 3.
				if (countUnRead != null && !"0".equals(countUnRead)) {
					tv_message_num.setText(countUnRead);
					tv_message_num.setVisibility(View.VISIBLE);
				} else {
					tv_message_num.setVisibility(View.GONE);
				}
			} else {
				iv_message_system.setVisibility(View.GONE);
				iv_message_user.setVisibility(View.VISIBLE);
				tv_message_name.setText(bean.getUsername());
				// An unread count of 0 hides the badge, and a count of 12 shows "12".
				if (bean.getUnreadMsgCount() != 0) {
					tv_message_num.setText(String.valueOf(bean.getUnreadMsgCount()));
					tv_message_num.setVisibility(View.VISIBLE);
				} else {
					tv_message_num.setVisibility(View.GONE);
				}
				ImageLoader.getInstance().displayImage(bean.getUserHeadImg(),
						iv_message_user, MyConfig.optionsRound);
			}
		}
	}
}
