/*
 * Shows a full-width popup at the bottom of the window with a radio group and a text view. Radio
 * changes go through this object to the listener set by setOnCheckedChangeListener. A click on
 * tv_pop_set_sex dismisses the popup. Both outer listeners are read when the event happens, so
 * they can be set before or after the popup is shown, and a missing listener makes the event a
 * no-op.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elsanix.littlelive.R;

public class PopSetSex implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
	private View anchor;
	/**
	 * Final because the constructor registers this object on it once and nothing replaces it.
	 */
	private final RadioGroup rb_pop_sex;

	public PopSetSex(View anchor, Context context) {
		super();
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_setsex,
				null);// 嵌入视图
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		rb_pop_sex = (RadioGroup) view.findViewById(R.id.rb_pop_sex);
		TextView tv_pop_set_sex = (TextView) view
				.findViewById(R.id.tv_pop_set_sex);

		// This object is registered rather than the outer listener, so a listener set later is
		// still picked up without touching the group again.
		rb_pop_sex.setOnCheckedChangeListener(this);

		tv_pop_set_sex.setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void setOnCheckedChangeListener(
			RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}

	public void showAsDropDown() {// 显示弹出框
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// Focusable so that the radio buttons and the back key get input while the popup is shown.
		popupWindow.setFocusable(true);
		// The popup is anchored to the bottom of anchor's window, so anchor must be attached to a window
		// when this runs.
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {// 隐藏弹出框
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		// The text view closes the popup. Any other view passed in goes to the outer click
		// listener, if one is set.
		if (view.getId() == R.id.tv_pop_set_sex) {
			popupWindow.dismiss();
		} else {
			if (onClickListener != null) {// 不为null时，转交给外部的OnClickListener
				onClickListener.onClick(view);
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// checkedId is the id of the newly checked radio button. The caller has to dismiss after reacting
		// to it.
		if (onCheckedChangeListener != null) {
			onCheckedChangeListener.onCheckedChanged(radioGroup, checkedId);
		}
	}

}
