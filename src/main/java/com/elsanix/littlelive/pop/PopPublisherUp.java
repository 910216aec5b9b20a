/*
 * Wraps a full-screen PopupWindow of broadcaster controls for share, lights, turn and beauty. All
 * four controls and the background use this class as their click listener. A background tap closes
 * the popup, and every tap, background included, is passed to the listener set with
 * setOnClickListener. The four control taps leave the popup open.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.littlelive.R;

public class PopPublisherUp implements OnClickListener {

	private View anchor;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;

	public PopPublisherUp(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_publisher_up, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		LinearLayout ll_pop_publiser = (LinearLayout) view.findViewById(R.id.ll_pop_publiser);
		TextView tv_pop_publiser_share = (TextView) view.findViewById(R.id.tv_pop_publiser_share);
		TextView tv_pop_publiser_lights = (TextView) view.findViewById(R.id.tv_pop_publiser_lights);
		TextView tv_pop_publiser_turn = (TextView) view.findViewById(R.id.tv_pop_publiser_turn);
		TextView tv_pop_publiser_beauty = (TextView) view.findViewById(R.id.tv_pop_publiser_beauty);

		// Registering the background as well is what makes a tap off the controls reach onClick
		// and close the popup.
		ll_pop_publiser.setOnClickListener(this);
		tv_pop_publiser_share.setOnClickListener(this);
		tv_pop_publiser_lights.setOnClickListener(this);
		tv_pop_publiser_turn.setOnClickListener(this);
		tv_pop_publiser_beauty.setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	/**
	 * Despite the name, the popup is placed at the top of anchor's window rather than anchored below anchor.
	 */
	public void showAsDropDown() {
		// 必须写上这句，否则popupWindow.setOutsideTouchable(true)也无效
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 指定PopupWindow弹出后能够响应点击事件
		popupWindow.setFocusable(true);
		// 显示PopupWindow
		popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
		// 重新更新界面
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Only the background id dismisses. The forward below is outside the if, so it runs for
		// all five views.
		if(v.getId()==R.id.ll_pop_publiser)
		popupWindow.dismiss();
		if (onClickListener != null)
			onClickListener.onClick(v);
	}
}
