/*
 * Shows the live room's barrage messages in at most three rows. Each row shows the sender's round
 * avatar, the sender's name and the text of one MessageText.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.MessageText;
import com.elsanix.littlelive.utils.MyConfig;

/***
 * 直播间弹幕的适配器
 */
public class LiveBarrageAdapter<T extends MessageText> extends BaseListAdapter<T> {

	@Override
	public int getCount() {
		// Caps the row count at three. A null list gives 0 rows, two messages give 2, and five
		// messages give 3, so only the first three entries are drawn.
		int count = 3;
		if (list == null) {
			count = 0;
		} else {
			if (list.size() <= 3) {
				count = list.size();
			}
		}
		return count;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		// Every row uses the same layout, whatever its position.
		return R.layout.live_barrage_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {

		@ViewInject(R.id.tv_barrage_content)
		private TextView tv_barrage_content;
		@ViewInject(R.id.iv_barrage_img)
		private ImageView iv_barrage_img;
		@ViewInject(R.id.tv_barrage_name)
		private TextView tv_barrage_name;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_barrage_content.setText(bean.getText());
			// A colon is appended so the name reads as a speaker label ahead of the content.
			tv_barrage_name.setText(bean.getUserName() + ":");
			ImageLoader.getInstance().displayImage(bean.getUserHeadImg(),
					iv_barrage_img, MyConfig.optionsRound);
		}
	}
}
