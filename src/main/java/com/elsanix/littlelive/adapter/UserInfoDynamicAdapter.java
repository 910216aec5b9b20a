/*
 * Shows a user's posts as a grid of images only. Each cell's holder is made from one fixed layout,
 * and when bound it asks the image loader to fill its view with the post's image.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.DynamicBean;

/***
 * 用户资料里的动态九宫格：每格一条动态的图片
 */
public class UserInfoDynamicAdapter<T extends DynamicBean> extends BaseListAdapter<T> {

	@Override
	protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
		return new ViewHolder(context, getViewId(bean, position));
	}

	@Override
	protected int getViewId(T bean, int position) {
		return R.layout.user_info_dynamic_item;
	}

	private class ViewHolder extends BaseViewHolder<T> {
		@ViewInject(R.id.iv_user_info_dynamic)
		ImageView iv_user_info_dynamic;

		public ViewHolder(Context context, int layoutID) {
			super(context, layoutID);
		}

		@Override
		protected void prepareData() {
			// Only the image is bound; the post id is not shown in the cell.
			ImageLoader.getInstance().displayImage(bean.getImage(), iv_user_info_dynamic);
		}
	}
}
