/*
 * Shows expression bitmaps in a list, one expression_item layout per ExpBean, and reports a tap on
 * an item to the registered ExpCallBack. The callback can be set or replaced at any time, because
 * each click reads the field only when it fires.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.ExpBean;
import com.elsanix.littlelive.inter.ExpCallBack;

/***
 * 表情适配器
 */
public class ExpAdapter<T extends ExpBean> extends BaseListAdapter<T> {
	/**
	 * Receives tapped expressions; it may stay null, and taps are then ignored.
	 */
	private ExpCallBack expCallBack;

	/**
	 * @param expCallBack
	 *            the expCallBack to set
	 */
	public void setExpCallBack(ExpCallBack expCallBack) {
		this.expCallBack = expCallBack;
	}

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.expression_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		/**
		 * These field initializers run after the super constructor returns, so they depend on it
		 * having already set convertView.
		 */
		private RelativeLayout rl_expression_item = (RelativeLayout) convertView
				.findViewById(R.id.rl_expression_item);
		// view
		private ImageView iv_expression_item = (ImageView) convertView
				.findViewById(R.id.iv_expression_item);

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			iv_expression_item.setImageBitmap(bean.getBitmap());
			// Items whose id is 0 get no click listener, so they show their image but cannot be
			// picked.
			if (bean.getId() != 0) {
				rl_expression_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (expCallBack != null) {
							expCallBack.onExpCallBack(bean);
						}
					}
				});
			}
		}
	}
}
