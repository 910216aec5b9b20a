/*
 * Wraps a full-screen PopupWindow with two payment choices over a tappable background. The
 * background tap only closes the popup. The two choice taps leave it open and go to the listener
 * set through setOnClickListener, so the caller decides when to call dismiss.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.elsanix.littlelive.R;

/**
 * Payment method picker, placed at the bottom of anchor's window.
 */
public class PopPayWay implements OnClickListener {

	private View anchor;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;

	public PopPayWay(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_payway, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout pop_payWay = (RelativeLayout) view.findViewById(R.id.pop_payWay);
		RelativeLayout rl_Account_zhifubao = (RelativeLayout) view
				.findViewById(R.id.rl_Account_zhifubao);
		RelativeLayout rl_Account_wechat = (RelativeLayout) view.findViewById(R.id.rl_Account_wechat);
		
		pop_payWay.setOnClickListener(this);
		// Both choices share this class as their listener, and onClick tells them apart by view
		// id.
		rl_Account_zhifubao.setOnClickListener(this);
		rl_Account_wechat.setOnClickListener(this);

	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	public void showAsDropDown() {
		// 必须写上这句，否则popupWindow.setOutsideTouchable(true)也无效
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// 指定PopupWindow弹出后能够响应点击事件
		popupWindow.setFocusable(true);
		// 显示PopupWindow
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		// 重新更新界面
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// The if/else keeps background taps from reaching the caller's listener, and keeps choice
		// taps from closing the popup.
		if(v.getId()==R.id.pop_payWay){
			popupWindow.dismiss();
		}else{
			if (onClickListener != null)
				onClickListener.onClick(v);
		}
	}

}
