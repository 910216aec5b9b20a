/*
 * Renders every MessageText in the list as a chat bubble. The bubble's single line is the user
 * name, a colon and the message text, and the name part is tinted a light orange.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.MessageText;

/***
 * 直播间 体验冒泡聊天适配器
 */
public class LiveChatAdapter<T extends MessageText> extends BaseListAdapter<T> {

	@Override
	public int getCount() {
		// A null list counts as empty.
		return list == null ? 0 : list.size();
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.chat_bubble_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.bubble_name)
		private TextView bubble_name;
		@ViewInject(R.id.bubble_infor)
		private TextView bubble_infor;
		@ViewInject(R.id.bubble_num)
		private TextView bubble_num;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			StringBuffer sb = new StringBuffer();
			// Builds the line from name, colon and text so the span offsets below line up with the
			// name.
			sb.append(bean.getUserName()).append(":").append(bean.getText());
			SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
			// The span covers the name plus its colon. For name "Tom" and text "hi" the line is
			// "Tom:hi", and 0 to 4 colors "Tom:". The exclusive bounds keep text inserted at
			// either edge uncolored.
			style.setSpan(new ForegroundColorSpan(Color.rgb(255, 218, 155)), 0,
					bean.getUserName().length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			bubble_infor.setText(style);
		}
	}
}
