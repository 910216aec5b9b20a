/*
 * Renders a transaction history as rows of a description, a signed amount and a timestamp. The
 * currency comes from ico: 1 reads the amount from getCion and 2 reads it from getIceCream. Within
 * either currency, the record's type picks the wording and the sign. Type 1 is a top-up and adds;
 * 2 is a withdrawal, 3 an exchange and 4 a gift sent, and these three subtract; 5 is a gift
 * received and adds.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.IncomeBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
*
* vip我的界面的收入列表
* <T extends IncomeBean>
* */
public class VipIncomeAdapter<T extends IncomeBean> extends BaseListAdapter<T> {
    //1:淇币,2:冰淇淋
    private int ico;

    public VipIncomeAdapter() {
    }

    public int getIco() {
        return ico;
    }

    /**
     * Only stores the value. Rows that are already bound switch currency only after
     * notifyDataSetChanged is called.
     */
    public void setIco(int ico) {
        this.ico = ico;
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.income_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.tv_income_money)
        TextView tv_incom_money;
        @ViewInject(R.id.tv_income_time)
        TextView tv_income_time;
        @ViewInject(R.id.tv_money)
        TextView tv_money;

        protected ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // getCreateTime is treated as epoch milliseconds. For example, 0 shows 1970-01-01
            // 00:00:00 in a UTC time zone and is shifted by the device offset elsewhere.
            tv_income_time.setText(formatter.format(new Date(bean.getCreateTime())));
            // An ico other than 1 or 2 runs neither switch, and a type outside 1 to 5 matches no
            // case. Either way, this bind leaves the description and amount views unset.
            if (ico == 1) {//代表是淇币
                // For example, type 2 with a coin amount of 50 shows 提现50淇币 and -50.
                switch (list.get(position).getType()) {
                    case 1:
                        tv_incom_money.setText("充值" + bean.getCion() + "淇币");
                        tv_money.setText("+" + list.get(position).getCion());
                        break;
                    case 2:
                        tv_incom_money.setText("提现" + bean.getCion() + "淇币");
                        tv_money.setText("-" + list.get(position).getCion());
                        break;
                    case 3:
                        tv_incom_money.setText("兑换" + bean.getCion() + "淇币");
                        tv_money.setText("-" + list.get(position).getCion());
                        break;
                    case 4:
                        // Without a nickname the text leaves the name out instead of printing
                        // null.
                        if (list.get(position).getUserNick() != null) {
                            tv_incom_money.setText("送给" + bean.getUserNick() + "礼物");
                        } else {
                            tv_incom_money.setText("送给礼物");
                        }
                        tv_money.setText("-" + bean.getCion());
                        break;
                    case 5:
                        tv_incom_money.setText("收" + bean.getCion() + "淇币礼物");

                        tv_money.setText("+" + bean.getCion());
                        break;
                }


            }

            if (ico == 2) {//代表是冰淇淋
                switch (list.get(position).getType()) {
                    case 1:
                        tv_incom_money.setText("充值" + list.get(position).getIceCream() + "冰淇淋");
                        tv_money.setText("+" + list.get(position).getIceCream());
                        break;
                    case 2:
                        tv_incom_money.setText("提现" + list.get(position).getIceCream() + "冰淇淋");
                        tv_money.setText("-" + list.get(position).getIceCream());
                        break;
                    case 3:
                        tv_incom_money.setText("兑换" + list.get(position).getIceCream() + "冰淇淋");
                        tv_money.setText("-" + list.get(position).getIceCream());
                        break;
                    case 4:
                        // Same null guard as in the coin branch, written inline with an empty
                        // string.
                        tv_incom_money.setText("送给" + (list.get(position).getUserNick() != null ? list.get(position).getUserNick() : "") + "礼物");
                        tv_money.setText("-" + list.get(position).getIceCream());
                        break;
                    case 5:
                        tv_incom_money.setText("收" + list.get(position).getIceCream() + "冰淇淋礼物");
                        tv_money.setText("+" + list.get(position).getIceCream());
                        break;
                }

            }

        }
    }
}
