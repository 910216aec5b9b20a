/*
 * Shows up to three recommended users. Each row binds a RecommendBean's nickname, round avatar,
 * signature, gender tag, work and province into recommend_item.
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
import com.elsanix.littlelive.beans.RecommendBean;
import com.elsanix.littlelive.utils.MyConfig;

/***
 * 推荐列表
 */
public class RecommendPopAdapter<T extends RecommendBean> extends BaseListAdapter<T> {

	@Override
	public int getCount() {
		// A null list gives 0 rows and a list of 2 gives 2. Anything above 3 is cut to 3, so only
		// the first three entries are shown.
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
		return R.layout.recommend_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		// view
		@ViewInject(R.id.tv_recomment_item_nick)
		private TextView tv_recomment_item_nick;
		@ViewInject(R.id.tv_recomment_item_work)
		private TextView tv_recomment_item_work;
		@ViewInject(R.id.tv_recomment_item_prov)
		private TextView tv_recomment_item_prov;
		@ViewInject(R.id.tv_recomment_item_sign)
		private TextView tv_recomment_item_sign;
		@ViewInject(R.id.iv_recomment_item_headimg)
		private ImageView iv_recomment_item_headimg;
		@ViewInject(R.id.iv_recomment_item_gender)
		private ImageView iv_recomment_item_gender;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			tv_recomment_item_nick.setText(bean.getNick());
			ImageLoader.getInstance().displayImage(bean.getThumb(),
					iv_recomment_item_headimg, MyConfig.optionsRound);
			tv_recomment_item_sign.setText(bean.getSign());
			// Gender 1 shows the boy tag, and every other value shows the girl tag.
			if (bean.getGender() == 1) {
				iv_recomment_item_gender.setImageResource(R.drawable.boy_tag);
			} else {
				iv_recomment_item_gender.setImageResource(R.drawable.girl_tag);
			}
			tv_recomment_item_work.setText(bean.getWork());
			tv_recomment_item_prov.setText(bean.getProv());
		}
	}
}
