/*
 * Lists search results from SearchBean entries, each row showing a nickname, fan and follow
 * counts, a gender tag, a round avatar and a follow button. The button shows either a follow label
 * with an add icon or a followed label. A tap on a user not yet followed passes that user's id and
 * row position to the Attention listener, so the caller can act on that row.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.SearchBean;
import com.elsanix.littlelive.utils.MyConfig;

/***
 * 搜索列表适配器
 * 
 */
public class SearchAdapter<T extends SearchBean> extends BaseListAdapter<T> {

	/**
	 * Receives follow taps; it must be set before any row can be tapped.
	 */
	private Attention attention;

	public Attention getAttention() {
		return attention;
	}

	public void setAttention(Attention attention) {
		this.attention = attention;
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
		return R.layout.search_lv_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.searech_thumb)
		ImageView searech_thumb;
		@ViewInject(R.id.search_nick)
		TextView search_nick;
		@ViewInject(R.id.search_gender)
		ImageView search_gender;
		@ViewInject(R.id.search_fansCount)
		TextView search_fansCount;
		@ViewInject(R.id.search_focusCount)
		TextView search_focusCount;
		@ViewInject(R.id.tv_concern)
		TextView tv_concern;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			search_nick.setText(bean.getNick());
			search_fansCount.setText("粉丝：" + bean.getFansCount());
			search_focusCount.setText("关注： " + bean.getFocusCount());
			if (bean.getGender() == 1) {
				search_gender.setImageResource(R.drawable.boy_tag);
			} else {
				search_gender.setImageResource(R.drawable.girl_tag);
			}
			ImageLoader.getInstance().displayImage(bean.getThumb(),
					searech_thumb, MyConfig.optionsRound);
			// An isFocus of 0 means not yet followed, and any other value is treated as followed.
			if (bean.getIsFocus() == 0) {
				tv_concern.setText("关注");
				Drawable img_add = context.getResources().getDrawable(
						R.drawable.add);
				// setCompoundDrawables draws by the drawable's bounds, so the bounds are set to
				// its minimum size first or the icon would not show.
				img_add.setBounds(0, 0, img_add.getMinimumWidth(),
						img_add.getMinimumHeight());
				tv_concern.setCompoundDrawables(
						img_add, null, null, null);
			} else {
				tv_concern.setText("已关注");
				// Clears the icon explicitly so that a followed row never keeps the add icon.
				tv_concern.setCompoundDrawables(
						null, null, null, null);
			}
			tv_concern.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a user already followed does nothing. The check reads isFocus at
					// click time, so it reflects any change made to the bean after binding.
					if (bean.getIsFocus() == 0) {
						attention.attention(String.valueOf(bean.getId()),
								position);
					}
				}
			});
		}
	}

	public interface Attention {
		void attention(String id, int position);
	}
}
