/*
 * Fills a grid of live-room cards from RoomBean entries. Each cell inflates home_grid_item and
 * shows the viewer count, location, anchor nickname and title. The anchor thumbnail is loaded
 * twice through the shared ImageLoader, once as the card background and once as a round head
 * image. The column count is handed to the grid base class at construction.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseGridAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.utils.MyConfig;

/***
 * 主页GridView Adapter
 */
public class HomeGridAdapter<T extends RoomBean> extends BaseGridAdapter<T> {
	public HomeGridAdapter(int numColumns) {
		super(numColumns);
	}

	@Override
	public int getViewCount() {
		// A null list counts as empty, so the grid shows no cells instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context) {
		return new ViewHolder(context, R.layout.home_grid_item);
	}

	/**
	 * Views are bound by id through the ViewInject annotations rather than by findViewById calls.
	 */
	private class ViewHolder extends BaseViewHolder<T> {
		// view
		@ViewInject(R.id.iv_home_item_ground)
		private ImageView iv_home_item_ground;
		@ViewInject(R.id.iv_home_item_head)
		private ImageView iv_home_item_head;
		@ViewInject(R.id.tv_home_item_address)
		private TextView tv_home_item_address;
		@ViewInject(R.id.tv_home_item_nick)
		private TextView tv_home_item_nick;
		@ViewInject(R.id.tv_home_item_seen)
		private TextView tv_home_item_seen;
		@ViewInject(R.id.tv_home_item_title)
		private TextView tv_home_item_title;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_home_item_seen.setText(bean.getViewNum());
			tv_home_item_address.setText(bean.getLocate());
			tv_home_item_nick.setText(bean.getAnchorNick());
			tv_home_item_title.setText(bean.getTitle());
			// The same thumbnail URL feeds both images, and only the head image uses the round
			// display options.
			ImageLoader.getInstance().displayImage(bean.getAnchorThumb(),
					iv_home_item_ground);
			ImageLoader.getInstance().displayImage(bean.getAnchorThumb(),
					iv_home_item_head, MyConfig.optionsRound);
		}
	}
}
