/*
 * Shows a centered full-screen popup with one text field, whose public EditText the caller reads
 * when the submit button is clicked. The close image dismisses the popup directly. Clicks on the
 * dialog1 background and the submit button go to the listener from setOnClickListener, which has
 * to call dismiss itself.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.elsanix.littlelive.R;

public class PopSetWork implements View.OnClickListener {
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	private View anchor;

    /**
     * Public so that the outer listener can read or prefill the text.
     */
    public EditText ed_pop_set_Work;
    public PopSetWork(View anchor, Context context) {
		super();
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(R.layout.pop_setwork, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LinearLayout rl_back = (LinearLayout) view.findViewById(R.id.dialog1);
		Button btn_pop_setWork_submit = (Button) view
				.findViewById(R.id.btn_pop_setWork_submit);
		ImageView im_pop_setWork_relelse = (ImageView) view
				.findViewById(R.id.im_pop_setWork_relelse);
		ed_pop_set_Work = (EditText) view.findViewById(R.id.ed_pop_set_Work);
		rl_back.setOnClickListener(this);
		btn_pop_setWork_submit.setOnClickListener(this);
		im_pop_setWork_relelse.setOnClickListener(this);
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// Focusable so that the text field can receive the soft keyboard.
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		// With no outer listener set, only the close image has any effect.
		if (view.getId() == R.id.im_pop_setWork_relelse) {
			popupWindow.dismiss();
		} else {
			if (onClickListener != null) {
				onClickListener.onClick(view);
			}
		}
	}
}
