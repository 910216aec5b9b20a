/*
 * Full-screen popup built from pop_first_tip and shown at the top of the anchor's window, with a
 * tappable container and a tappable text item. Every tap is forwarded to the caller-set listener,
 * including taps on the container ll_pop_tip. Only a tv_pop_tip tap closes the popup, and it does
 * so before the listener runs, so the listener sees it already dismissed.
 */
package com.elsanix.littlelive.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elsanix.littlelive.R;

/**
 * 第一进入弹出提示
 *
 */
public class PopFirstTip implements OnClickListener {

    private View anchor;
    private PopupWindow popupWindow;
    private OnClickListener onClickListener;

    public PopFirstTip(View anchor, Context context) {
        super();
        this.anchor = anchor;
        View view = View.inflate(context, R.layout.pop_first_tip, null);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LinearLayout ll_pop_tip = (LinearLayout) view.findViewById(R.id.ll_pop_tip);
        TextView tv_pop_tip = (TextView) view.findViewById(R.id.tv_pop_tip);
        ll_pop_tip.setOnClickListener(this);
        tv_pop_tip.setOnClickListener(this);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Background plus outside-touchable lets outside touches close the window; focusable lets it
     * receive Back.
     */
    public void showAsDropDown() {
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(anchor, Gravity.TOP, 0, 0);
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pop_tip) {
            popupWindow.dismiss();
        }
        if (onClickListener != null) {
            onClickListener.onClick(v);
        }
    }
}
