/*
 * Full-screen popup built from pop_exchangeway and shown at the bottom of the anchor's window,
 * offering two option rows whose taps go to a caller-set listener. Tapping the root
 * pop_ExchangeWay closes the popup without notifying anyone. Tapping rl_Exchange_zhifubao or
 * rl_Exchange_wechat is forwarded but leaves the popup open, so the listener should call dismiss()
 * once it has acted.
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

import com.elsanix.littlelive.R;

/**
 * v币兑换C币选择支付方式
 *
 */
public class PopExchangeWay implements OnClickListener {

    private View anchor;
    private PopupWindow popupWindow;
    private OnClickListener onClickListener;

    public PopExchangeWay(View anchor, Context context) {
        super();
        this.anchor = anchor;
        View view = View.inflate(context, R.layout.pop_exchangeway, null);
        popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        RelativeLayout pop_ExchangeWay = (RelativeLayout) view.findViewById(R.id.pop_ExchangeWay);
        RelativeLayout rl_Exchange_zhifubao = (RelativeLayout) view.findViewById(R.id.rl_Exchange_zhifubao);
        RelativeLayout rl_Exchange_wechat = (RelativeLayout) view.findViewById(R.id.rl_Exchange_wechat);
        pop_ExchangeWay.setOnClickListener(this);
        rl_Exchange_zhifubao.setOnClickListener(this);
        rl_Exchange_wechat.setOnClickListener(this);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Call after construction to display; background plus outside-touchable lets outside touches
     * close it.
     */
    public void showAsDropDown() {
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
        // Child rows consume their own taps, so this branch runs only for taps on the root outside
        // them.
        if (v.getId() == R.id.pop_ExchangeWay) {
            popupWindow.dismiss();
        } else {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
        }

    }
}
