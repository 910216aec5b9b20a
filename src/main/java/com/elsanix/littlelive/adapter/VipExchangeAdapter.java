/*
 * Shows exchange options as grid cells, each with a price in 元 and an amount whose unit word
 * depends on type. The one cell whose position equals clickTemp is highlighted. Both setters store
 * the value and then call notifyDataSetChanged, so every visible cell is rebound with the new unit
 * or selection.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.AccountBean;

//vip兑换冰淇淋适配器
public class VipExchangeAdapter<T extends AccountBean> extends BaseListAdapter<T> {


    /**
     * Unit selector: 1 labels the amount 淇币, and any other value labels it 冰淇淋.
     */
    private int type = 1;
    /**
     * Position of the selected cell. The default -1 matches no position, so nothing is highlighted
     * until setClickTemp is called.
     */
    private int clickTemp = -1;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public int getClickTemp() {
        return clickTemp;
    }

    public void setClickTemp(int clickTemp) {
        this.clickTemp = clickTemp;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }


    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.vip_exchange_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.tv_exchange1)
        private TextView tv_exchange1;//人民币
        @ViewInject(R.id.tv_exchange2)
        private TextView tv_exchange2;//冰淇淋
        @ViewInject(R.id.ll_myGridView)
        private LinearLayout ll_myGridView;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_exchange1.setText(bean.getPrice() + "元");
            if (type == 1) {
                tv_exchange2.setText(bean.getIceCream() + "淇币");
            } else {
                tv_exchange2.setText(bean.getIceCream()+"冰淇淋");
            }

            // Both branches set the background and both text colors, so a rebound cell never keeps
            // the look of a previous position. For example, with clickTemp 2 only the third cell
            // gets the checked background and teal text.
            if (position == clickTemp) {
                ll_myGridView.setBackgroundResource(R.drawable.exchange_checkead);
                tv_exchange1.setTextColor(Color.parseColor("#26c9c9"));
                tv_exchange2.setTextColor(Color.parseColor("#26c9c9"));
            } else {
                ll_myGridView.setBackgroundResource(R.drawable.exchange_no_checked);
                tv_exchange1.setTextColor(Color.parseColor("#333333"));
                tv_exchange2.setTextColor(Color.parseColor("#999999"));
            }
        }

    }
}
