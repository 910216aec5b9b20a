/*
 * Lists searched users for the VIP follow screen, and each row shows a nickname, a signature, a
 * gender tag and a round avatar loaded through ImageLoader. The row background is tinted when the
 * bean's ifSelect flag is set. Selection lives in each bean, so a caller changes the bean and
 * refreshes the adapter to update the tint. The nested Attention interface declares a callback
 * that takes an id and a gender.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.SearchBean;
import com.elsanix.littlelive.utils.MyConfig;

/**
 * Vip关注界面的列表
 */
public class VipFouseAdapter<T extends SearchBean> extends BaseListAdapter<T> {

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
        return R.layout.vip_fouse_lv_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {

        @ViewInject(R.id.iv_vip_fouse_thumb)
        ImageView iv_vip_fouse_thumb;//头像
        @ViewInject(R.id.iv_vip_fouse_gender)
        ImageView iv_vip_fouse_gender;//性别
        @ViewInject(R.id.tv_vip_fouse_nick)
        TextView tv_vip_fouse_nick;//昵称
        @ViewInject(R.id.tv_vip_fouse_sign)
        TextView tv_vip_fouse_sign;//签名
        @ViewInject(R.id.ll_vip_fouse)
        private LinearLayout ll_vip_fouse;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            tv_vip_fouse_nick.setText(bean.getNick());
            tv_vip_fouse_sign.setText(bean.getSign());
            // Only gender 1 gets the boy tag; 0 and every other value fall through to the girl
            // tag.
            if (bean.getGender() == 1) {
                iv_vip_fouse_gender.setImageResource(R.drawable.boy_tag);
            } else {
                iv_vip_fouse_gender.setImageResource(R.drawable.girl_tag);
            }//性别
            ImageLoader.getInstance().displayImage(bean.getThumb(), iv_vip_fouse_thumb, MyConfig.optionsRound);//头像

            // Both branches set a color, so a reused row always matches its current bean's
            // selection.
            if (!bean.isIfSelect()) {
                ll_vip_fouse.setBackgroundColor(Color.WHITE);
            } else {
                ll_vip_fouse.setBackgroundColor(Color.parseColor("#e9f9f9"));
            }

        }
    }

    /**
     * Callback shape with a string id and an int gender, for an implementer outside this adapter.
     */
    public interface Attention {
        public abstract void attention(String id, int gender);
    }
}
