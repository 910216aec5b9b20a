/*
 * Draws a leaderboard of exactly five rows, whatever the list holds, and never reads the row
 * beans. The first three rows use a podium layout with gold, silver and copper background and
 * medal images. Rows four and five use a plain layout that shows their rank as a number.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;

/***
 * 排行榜适配器
 * 
 */
public class LeaderAdapter<T> extends BaseListAdapter<T> {

	@Override
	public int getCount() {
		// Fixed at five, so the list's size never changes how many rows appear.
		return 5;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		// Positions 0 to 2 pick the podium layout, and prepareData branches on the same positions,
		// so the two checks must stay in step.
		if (position == 0 || position == 1 || position == 2) {
			return R.layout.leader_board_item_1;
		} else {
			return R.layout.leader_board_item;
		}
	}

	private class ViewHolder extends BaseViewHolder<T> {
		// view
		@ViewInject(R.id.iv_leader_heading)
		private ImageView iv_leader_heading;
		@ViewInject(R.id.iv_leader_heading_ground)
		private ImageView iv_leader_heading_ground;
		@ViewInject(R.id.iv_leader_medals)
		private ImageView iv_leader_medals;
		@ViewInject(R.id.tv_leader_number)
		private TextView tv_leader_number;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			if (position == 0) {
				iv_leader_heading_ground.setImageResource(R.drawable.gold_ground);
				iv_leader_medals.setImageResource(R.drawable.gold);
			} else if (position == 1) {
				iv_leader_heading_ground.setImageResource(R.drawable.silver_ground);
				iv_leader_medals.setImageResource(R.drawable.silver);
			} else if (position == 2) {
				iv_leader_heading_ground.setImageResource(R.drawable.copper_groung);
				iv_leader_medals.setImageResource(R.drawable.copper);
			} else {
				// Position is zero-based, so row 3 shows "4" and row 4 shows "5".
				tv_leader_number.setText(String.valueOf(position + 1));
			}
		}
	}
}
