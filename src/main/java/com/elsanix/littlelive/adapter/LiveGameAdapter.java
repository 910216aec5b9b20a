/*
 * Fills the game list through the library's list adapter. loadView makes a holder from one fixed
 * row layout, and the holder's prepareData binds the image, name and coin price. It then frames
 * the row whose position equals the selected index. setSelect moves that index and redraws the
 * whole list.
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
import com.elsanix.littlelive.beans.GameBean;

/***
 * 直播间游戏列表适配器：图片、名称、每局淇币；选中的一格加框（默认第一个，与 PopGame 的默认游戏一致）
 */
public class LiveGameAdapter<T extends GameBean> extends BaseListAdapter<T> {

    /**
     * Starting at 0 frames the first game before any choice; an index outside the list frames
     * nothing.
     */
    private int select = 0;

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A list that is not set yet counts as zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    protected BaseViewHolder<T> loadView(Context context, T bean, int position) {
        return new ViewHolder(context, getViewId(bean, position));
    }

    @Override
    protected int getViewId(T bean, int position) {
        return R.layout.live_game_item;
    }

    private class ViewHolder extends BaseViewHolder<T> {
        @ViewInject(R.id.ll_game_item)
        private LinearLayout ll_game_item;
        @ViewInject(R.id.iv_game_item)
        private ImageView iv_game_item;
        @ViewInject(R.id.tv_game_item_name)
        private TextView tv_game_item_name;
        @ViewInject(R.id.tv_game_item_coin)
        private TextView tv_game_item_coin;

        public ViewHolder(Context context, int layoutID) {
            super(context, layoutID);
        }

        @Override
        protected void prepareData() {
            ImageLoader.getInstance().displayImage(bean.getImage(), iv_game_item);
            tv_game_item_name.setText(bean.getName());
            // The coin count is joined to a fixed suffix, so 10 shows as "10淇币".
            tv_game_item_coin.setText(bean.getCoin() + "淇币");
            // Each bind sets one of the two backgrounds, so a row that is no longer selected loses
            // its frame on the next redraw.
            ll_game_item.setBackgroundResource(position == select ? R.drawable.live_item_checked
                    : R.drawable.live_item_unchecked);
        }
    }
}
