/*
 * Provides a full-screen comment bar for a playback screen, with a text field, a confirm view and
 * barrage on and off controls. showAsDropDown opens it, and the soft keyboard request follows
 * after a short delay. Only a background tap closes the popup. Every registered tap, background
 * included, is forwarded to the caller's listener, which reads the public field and toggles the
 * public barrage views.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.littlelive.R;


public class PopPlayComment implements OnClickListener {

	private View anchor;
	/**
	 * Public so the caller can read the comment text on confirm.
	 */
	public EditText et_play_comment;
	public TextView tv_barrage_on;
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	public TextView tv_barrage_off;

	public PopPlayComment(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_play_comment, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout rl_play_comment = (RelativeLayout) view.findViewById(R.id.rl_play_comment);
		et_play_comment = (EditText) view.findViewById(R.id.et_play_comment);
		TextView tv_play_comment_comfirm = (TextView) view
				.findViewById(R.id.tv_play_comment_comfirm);
		tv_barrage_off = (TextView) view.findViewById(R.id.tv_barrage_off);
		tv_barrage_on = (TextView) view.findViewById(R.id.tv_barrage_on);
		rl_barrage = (RelativeLayout) view.findViewById(R.id.rl_barrage);
		rl_play_comment.setOnClickListener(this);
		tv_play_comment_comfirm.setOnClickListener(this);
		tv_barrage_off.setOnClickListener(this);
		tv_barrage_on.setOnClickListener(this);
		rl_barrage.setOnClickListener(this);
	}

	private RelativeLayout rl_barrage;

	public void setOnClickListener(View.OnClickListener listener) {
		this.onClickListener = listener;
	}

	/**
	 * Placed at the top of anchor's window. It then asks for the soft keyboard on the comment field.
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
		// 稍作延迟后弹出软键盘
		// This runs on the main thread 98 ms after the popup is shown and focused.
		et_play_comment.postDelayed(new Runnable() {
			// showSoftInput is called with flags 0, so neither implicit nor forced mode is
			// requested.
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) et_play_comment.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(et_play_comment, 0);
			}
		}, 98);
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Dismisses only for the background, then forwards all five registered views. The caller
		// therefore also hears background taps and must tell the views apart by id.
		if(v.getId()==R.id.rl_play_comment)
		popupWindow.dismiss();
		if (onClickListener != null)
			onClickListener.onClick(v);
		
	}

}
