/*
 * Fills the gift grid with the library's list adapter. Each cell's holder comes from one fixed
 * layout and binds the image, the price with the coin suffix and the name, then frames the cell at
 * the selected index. setSelect moves the frame and redraws the grid.
 */
package com.elsanix.littlelive.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.mutils.adapter.BaseListAdapter;
import com.lidroid.mutils.adapter.BaseViewHolder;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.GiftBean;

/***
 * 直播间礼物网格适配器：图片、价格（行布局的第二个子 View）、名称；选中的一格加框
 */
public class LiveGiftAdapter<T extends GiftBean> extends BaseListAdapter<T> {

    /**
     * -1 matches no position, so no gift is framed until setSelect is called.
     */
    private int select = -1;

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that is not set yet counts as zero cells.
        return list == null ? 0 : list.size();
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.live_gift_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.ll_gift_item)
        private LinearLayout ll_gift_item;
        @ViewInject(R.id.iv_gift_item)
        private ImageView iv_gift_item;
        @ViewInject(R.id.tv_gift_item_price)
        private TextView tv_gift_item_price;
        @ViewInject(R.id.tv_gift_item_name)
        private TextView tv_gift_item_name;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            ImageLoader.getInstance().displayImage(bean.getImage(), iv_gift_item);
            // The price is joined to the suffix, so 5 shows as "5淇币".
            tv_gift_item_price.setText(bean.getPrice() + "淇币");
            tv_gift_item_name.setText(bean.getName());
            // One of the two backgrounds is set on every bind, so the frame follows the latest
            // selection and is cleared from the cell that had it before.
            ll_gift_item.setBackgroundResource(position == select ? R.drawable.live_item_checked
                    : R.drawable.live_item_unchecked);
        }
    }
}
