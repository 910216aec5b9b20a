/*
 * Full-screen popup built from pop_delete and shown at the bottom of the anchor's window; taps on
 * its two text items go to a caller-set listener. Only tv_relese closes the popup: a tv_delete tap
 * is forwarded while the popup stays open, so the listener must call dismiss() itself, and taps on
 * rl_delete are neither forwarded nor close it.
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
 * 弹出删除
 * 
 * 
 */
public class PopDelete implements OnClickListener {

	private View anchor;
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;

	public PopDelete(View anchor, Context context) {
		super();
		this.anchor = anchor;
		View view = View.inflate(context, R.layout.pop_delete, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
		TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
		TextView tv_relese = (TextView) view.findViewById(R.id.tv_relese);

		rl_delete.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		tv_relese.setOnClickListener(this);
	}

	/**
	 * Replaces any earlier listener; passing null stops forwarding, leaving only tv_relese's
	 * dismiss.
	 */
	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// Background plus outside-touchable lets outside touches close the window.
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
		if (v.getId() != R.id.rl_delete) {
			if (v.getId() == R.id.tv_relese) {
				popupWindow.dismiss();
			}
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}
}
