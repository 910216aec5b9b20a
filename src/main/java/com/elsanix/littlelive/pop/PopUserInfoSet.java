/*
 * Menu with report, block and share entries that drops down under the anchor. All three clicks
 * reach the outer listener unchanged, so it tells them apart by view id. Unlike PopBound, the menu
 * does not close itself on a click.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.elsanix.littlelive.R;

/**
 * 用户资料的设置菜单：举报、拉黑、分享。点击转交给外部的OnClickListener，由它关闭菜单。
 */
public class PopUserInfoSet implements View.OnClickListener {
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	private View anchor;

	@SuppressWarnings("deprecation")
	public PopUserInfoSet(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_user_info_set, null);
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The background together with setOutsideTouchable lets a touch outside the menu, or the
		// back key, close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		view.findViewById(R.id.tv_pop_user_info_report).setOnClickListener(this);
		view.findViewById(R.id.tv_pop_user_info_pullblack).setOnClickListener(this);
		view.findViewById(R.id.tv_pop_user_info_share).setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// Opens below the anchor, aligned to its left edge.
		popupWindow.showAsDropDown(anchor);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		// Without a listener a click does nothing and the menu stays open.
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}
	}
}
