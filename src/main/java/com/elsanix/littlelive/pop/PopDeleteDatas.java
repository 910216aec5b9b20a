/*
 * Full-screen popup built from pop_deletedatas and centred on the anchor's window, forwarding taps
 * on its two text items to a caller-set listener. The field named tv_delete holds the view with ID
 * tv_delete_relese_delete, and tv_relese holds tv_delete_relese. Only a tv_delete_relese tap
 * closes the popup before forwarding; the other is forwarded with the popup still open, and
 * rl_delete taps are ignored.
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
public class PopDeleteDatas implements OnClickListener {

	private View anchor;
	private PopupWindow popupWindow;
	private OnClickListener onClickListener;

	public PopDeleteDatas(View anchor, Context context) {
		super();
		this.anchor = anchor;
		View view = View.inflate(context, R.layout.pop_deletedatas, null);
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		RelativeLayout rl_delete = (RelativeLayout) view.findViewById(R.id.rl_delete);
		TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete_relese_delete);
		TextView tv_relese = (TextView) view.findViewById(R.id.tv_delete_relese);

		rl_delete.setOnClickListener(this);
		tv_delete.setOnClickListener(this);
		tv_relese.setOnClickListener(this);
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public void showAsDropDown() {
		// Background plus outside-touchable lets outside touches close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
		popupWindow.update();
	}

	public void dismiss() {
		popupWindow.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Listeners should switch on v.getId() against tv_delete_relese_delete and
		// tv_delete_relese, the only IDs that reach them.
		if (v.getId() != R.id.rl_delete) {
			if (v.getId() == R.id.tv_delete_relese) {
				popupWindow.dismiss();
			}
			if (onClickListener != null) {
				onClickListener.onClick(v);
			}
		}
	}
}
