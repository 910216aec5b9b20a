/*
 * Shows a centered full-screen popup with one text field and a live count of characters left out
 * of 100. The constructor inflates the layout, links the field to the counter, and sends clicks on
 * the dialog background, the submit button and the close image to this object's onClick. The close
 * image dismisses the popup here. Other clicks go to the listener set through setOnClickListener,
 * which reads ed_pop_set_Personalized and calls dismiss when it is done.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.littlelive.R;

public class PopSetPersonalized implements View.OnClickListener {
	private PopupWindow popupWindow;
	private View.OnClickListener onClickListener;
	private View anchor;
    /**
     * Public so that the outer click listener can read the entered text when submit is clicked.
     */
    public EditText ed_pop_set_Personalized;

	public PopSetPersonalized(View anchor, Context context) {
		super();
		this.anchor = anchor;
		View view = LayoutInflater.from(context).inflate(
				R.layout.pop_setpersonalized, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		LinearLayout rl_back = (LinearLayout) view.findViewById(R.id.dialog);
		Button btn_pop_set_submit = (Button) view
				.findViewById(R.id.btn_pop_set_submit);
		ImageView im_pop_set_relelse = (ImageView) view
				.findViewById(R.id.im_pop_set_relelse);
        ed_pop_set_Personalized = (EditText) view.findViewById(R.id.ed_pop_set_Personalized);
        final TextView tv_pop_set_textCount = (TextView) view.findViewById(R.id.tv_pop_set_textCount);
        ed_pop_set_Personalized.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the length of the whole field rather than the change, so pastes and
                // deletions are counted the same way. For example, 30 characters shows 还可以输入70字.
                // The label changes only after an edit, so its first text comes from the layout.
                int length = ed_pop_set_Personalized.getText().length();
                tv_pop_set_textCount.setText("还可以输入" + (100 - length) + "字");
            }
        });
		rl_back.setOnClickListener(this);
		btn_pop_set_submit.setOnClickListener(this);
		im_pop_set_relelse.setOnClickListener(this);

	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		// Focusable lets the EditText take keyboard input and lets the back key reach the popup.
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);

		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View view) {
		// With no outer listener set, clicks on the background and the submit button do nothing.
		// The popup stays open until the listener calls dismiss.
		if (view.getId() == R.id.im_pop_set_relelse) {
			popupWindow.dismiss();
		} else {
			if (onClickListener != null) {
				onClickListener.onClick(view);
			}
		}
	}

}
