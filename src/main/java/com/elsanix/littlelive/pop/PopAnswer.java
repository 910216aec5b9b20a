/*
 * Full-screen popup built from pop_answer, shown at the bottom of the anchor's window, whose item
 * taps go to a listener the caller sets. The constructor inflates the layout and routes all three
 * clickable views to this object's onClick; nothing shows until showAsDropDown is called. Every
 * tap on those views closes the popup, and only the two text items are passed on.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elsanix.littlelive.R;

/**
 * 问答答案删除
 * 
 * 
 */
public class PopAnswer implements OnClickListener {

	/**
	 * Answer actions popup. anchor serves only as the view passed to showAtLocation.
	 */
	private View anchor;
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;

	public PopAnswer(View anchor, Context context) {
		super();
		this.anchor = anchor;
		View view = View.inflate(context, R.layout.pop_answer, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout rl_answer = (RelativeLayout) view.findViewById(R.id.rl_answer);
		TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		TextView tv_relese = (TextView) view.findViewById(R.id.tv_relese);

		rl_answer.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		tv_relese.setOnClickListener(this);
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// Background plus outside-touchable lets outside touches close the window; focusable lets
		// it receive Back.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
		if (v.getId() != R.id.rl_answer) {
			if (v.getId() == R.id.tv_relese) {
				popupWindow.dismiss();
			}
			// The listener is optional; with none set, a tap only closes the popup.
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}
}
