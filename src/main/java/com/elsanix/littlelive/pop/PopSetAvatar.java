/*
 * Shows a full-screen avatar source chooser with camera, photo and cancel choices over a tappable
 * background. onClick splits taps three ways. The background only dismisses, cancel dismisses and
 * is forwarded, and camera or photo are forwarded with the popup left open for the caller to
 * dismiss.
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
import android.widget.TextView;

import com.elsanix.littlelive.R;

public class PopSetAvatar implements OnClickListener {

	private View anchor;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;

	public PopSetAvatar(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_setavatar, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.rl_pop_avater);
		TextView tv_pop_camera = (TextView) view.findViewById(R.id.tv_pop_camera);
		TextView tv_pop_photo = (TextView) view.findViewById(R.id.tv_pop_photo);
		TextView tv_pop_cancel = (TextView) view.findViewById(R.id.tv_pop_cancel);
		
		rl_back.setOnClickListener(this);
		tv_pop_camera.setOnClickListener(this);
		tv_pop_photo.setOnClickListener(this);
		tv_pop_cancel.setOnClickListener(this);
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
		popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
		// 重新更新界面
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Background taps never reach the caller's listener. Cancel does, after dismissing, so the
		// caller can react to it as well.
		if(v.getId()==R.id.rl_pop_avater){
			popupWindow.dismiss();
		}else {
			if(v.getId()==R.id.tv_pop_cancel)
				popupWindow.dismiss();
			// Camera and photo arrive here without a dismiss, so the popup stays up until the
			// caller closes it.
			if (onClickListener != null)
				onClickListener.onClick(v);
		}
			
	}

}
