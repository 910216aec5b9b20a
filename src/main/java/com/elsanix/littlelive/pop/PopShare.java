/*
 * Shows an animated full-screen share sheet: four target text views and a cancel view over a
 * clickable background. Every click first dismisses the popup. The view is then passed to the
 * outer listener unless it was the background or cancel. So the listener sees only the four target
 * views and can switch on their ids.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.littlelive.R;

public class PopShare implements View.OnClickListener {
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;

	private View anchor;

	@SuppressWarnings("deprecation")
	public PopShare(View anchor, Context context) {
		super();
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_share,
				null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		// The animation style is set before the popup is shown, so it applies to this window's
		// entry and exit.
		popupWindow.setAnimationStyle(R.style.popwin_style);
		RelativeLayout rl_pop_share = (RelativeLayout) view
				.findViewById(R.id.rl_pop_share);
		TextView tv_pop_share_wx = (TextView) view
				.findViewById(R.id.tv_pop_share_wx);
		TextView tv_pop_share_pyq = (TextView) view
				.findViewById(R.id.tv_pop_share_pyq);
		TextView tv_pop_share_wb = (TextView) view
				.findViewById(R.id.tv_pop_share_wb);
		TextView tv_pop_share_qq = (TextView) view
				.findViewById(R.id.tv_pop_share_qq);
		TextView tv_pop_share_cannel = (TextView) view
				.findViewById(R.id.tv_pop_share_cannel);

		// The background layout is registered so that a tap outside the option views closes the
		// popup the same way cancel does.
		rl_pop_share.setOnClickListener(this);
		tv_pop_share_wx.setOnClickListener(this);
		tv_pop_share_pyq.setOnClickListener(this);
		tv_pop_share_wb.setOnClickListener(this);
		tv_pop_share_qq.setOnClickListener(this);
		tv_pop_share_cannel.setOnClickListener(this);

	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// With MATCH_PARENT size, TOP gravity still covers the whole window. anchor only supplies the
		// window token, so it must be attached.
		popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);

		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		// Dismissing before forwarding means the listener runs with the popup already gone and
		// does not need to call dismiss.
		popupWindow.dismiss();
		// The empty branch swallows background and cancel clicks, so they only close the popup.
		if (view.getId() == R.id.rl_pop_share
				|| view.getId() == R.id.tv_pop_share_cannel) {

		} else {
			if (onClickListener != null) {// 不为null时，转交给外部的OnClickListener
				onClickListener.onClick(view);
			}
		}
	}

}
