/*
 * Shows a full-screen prompt with a message that can be set and two views, cancel and confirm.
 * Cancel dismisses the popup and is also forwarded. Confirm is only forwarded, so the outer
 * listener decides when to dismiss after a confirm. setContent only sets TextView text, so it
 * works before or after showing.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.littlelive.R;

/**
 * 提示框，有两个按钮
 */
public class PopTwoButton implements View.OnClickListener {
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;

	private View anchor;
	/**
	 * Kept as a field so that setContent can change the message after construction.
	 */
	private TextView pop_two_button_context;

	@SuppressWarnings("deprecation")
	public PopTwoButton(View anchor, Context context) {
		super();
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_two_button, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		pop_two_button_context = (TextView) view
				.findViewById(R.id.pop_two_button_context);
		TextView pop_two_button_cannel = (TextView) view
				.findViewById(R.id.pop_two_button_cannel);
		TextView pop_two_button_confirm = (TextView) view
				.findViewById(R.id.pop_two_button_confirm);

		pop_two_button_cannel.setOnClickListener(this);
		pop_two_button_confirm.setOnClickListener(this);

	}

	public void setContent(String content) {
		pop_two_button_context.setText(content);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		// With MATCH_PARENT size, TOP gravity still fills the window. anchor must be attached so its
		// window token can anchor the popup.
		popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);

		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		// There is no else here: cancel is dismissed and then also forwarded. The listener must
		// check the view id and not treat every click as a confirm.
		if (view.getId() == R.id.pop_two_button_cannel) {
			popupWindow.dismiss();
		}
		if (onClickListener != null) {// 不为null时，转交给外部的OnClickListener
			onClickListener.onClick(view);
		}
	}

}
