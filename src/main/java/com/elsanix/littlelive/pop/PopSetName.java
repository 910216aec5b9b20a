/*
 * Wraps a full-screen name-editing popup with a submit button and a close icon. The close icon
 * only dismisses. Submit, and a tap on the R.id.dialog layout, are forwarded to the listener set
 * through setOnClickListener without dismissing, so the caller reads the field and calls dismiss
 * itself.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elsanix.littlelive.R;

/**
 * Name editing popup, centered in anchor's window. ed_pop_set_Name is public so the caller can read the
 * entered name.
 */
public class PopSetName implements OnClickListener {

	private View anchor;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	public EditText ed_pop_set_Name;

	public PopSetName(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_setname, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The R.id.dialog layout is registered too, so its taps reach onClick and fall into the
		// forwarding branch.
		LinearLayout rl_back = (LinearLayout) view.findViewById(R.id.dialog);
		Button btn_pop_setName_submit = (Button) view.findViewById(R.id.btn_pop_setName_submit);
		ImageView im_pop_setName_relelse = (ImageView) view.findViewById(R.id.im_pop_setName_relelse);
		ed_pop_set_Name = (EditText) view.findViewById(R.id.ed_pop_set_Name);
		rl_back.setOnClickListener(this);
		btn_pop_setName_submit.setOnClickListener(this);
		im_pop_setName_relelse.setOnClickListener(this);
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
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		// 重新更新界面
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// The else covers both submit and the R.id.dialog layout. Neither closes the popup here,
		// and with no listener set they do nothing.
		if(v.getId()==R.id.im_pop_setName_relelse){
			popupWindow.dismiss();
		}else
			if (onClickListener != null)
				onClickListener.onClick(v);

	}

}
