/*
 * Full-window notice from the pop_bound layout, shown centred over the anchor's window. A click on
 * pop_ll first closes the popup, then passes the click to the listener set through
 * setOnClickListener, if any.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elsanix.littlelive.R;

/**
 * Notice that the phone is now bound. A click on pop_ll is handed to the outer listener.
 */
public class PopBound implements View.OnClickListener {
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	private View anchor;
	public LinearLayout pop_ll;

	public PopBound(View anchor, Context context) {
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_bound, null);
		// MATCH_PARENT in both directions makes the popup cover the whole window.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pop_ll = (LinearLayout) view.findViewById(R.id.pop_ll);
		pop_ll.setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// The popup gets a background before it shows; on older Android a PopupWindow without one
		// ignores the back key and outside touches.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		// Despite the method name, the popup is centred in the anchor's window rather than dropped
		// below the anchor.
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		// Closing comes before the listener runs, so a listener that opens something new is not
		// covered by this popup.
		popupWindow.dismiss();
		if (onClickListener != null) {
			onClickListener.onClick(view);
		}
	}
}
