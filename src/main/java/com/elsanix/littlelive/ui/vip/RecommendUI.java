/*
 * Recommended-anchors screen built on a SlideAndDragListView, where rows can be dragged to reorder
 * and swiped right to show a red delete button. The list comes from VipRecommendLiveP, requested
 * in prepareData and again in onResume. Each reply arrives in giveList, which replaces recomList
 * and rebuilds the menu, adapter and listeners. The drag start position is saved in movePosition
 * and sent with the drop position to updateRecommendOrder. A delete calls cancelRecommend and then
 * removes the row locally, and a footer button opens VipFocusUI.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.RecommendZhuboBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.MyConfig;
import com.yydcdut.sdlv.DragListView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐主播
 */
@ContentView(R.layout.recommend)
public class RecommendUI extends BaseUI implements VipRecommendLiveP.VipRecommendLiveFace,
        SlideAndDragListView.OnListItemLongClickListener,
        DragListView.OnDragListener,
        SlideAndDragListView.OnSlideListener,
        SlideAndDragListView.OnListItemClickListener,
        SlideAndDragListView.OnMenuItemClickListener,
        SlideAndDragListView.OnItemDeleteListener {
    private VipRecommendLiveP vipRecommendLiveP;

    private static final String TAG = RecommendUI.class.getSimpleName();

    /**
     * Backing data for mAdapter and the drag listener. Since giveList swaps the whole list,
     * initUiAndListener must rerun afterwards so the drag listener holds the new one.
     */
    private List<RecommendZhuboBean> recomList = new ArrayList<RecommendZhuboBean>();
    private SlideAndDragListView<RecommendZhuboBean> mListView;
    private List<Menu> mMenuList;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("推荐主播");
    }

    @Override
    protected void prepareData() {

        mListView = (SlideAndDragListView) findViewById(R.id.sdlv);
        // The footer is inflated with no parent and added as a list footer. ViewUtils then injects
        // it so its btn_comment_next click reaches this activity.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_footer, null);
        mListView.addFooterView(view);
        ViewUtils.inject(getActivity(), view);
        vipRecommendLiveP = new VipRecommendLiveP(this, getActivity());
        vipRecommendLiveP.recommendList();

    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public void giveList(List<RecommendZhuboBean> recomList) {
        // Replaces the list object rather than copying into it, which is why the listeners are
        // rewired just below.
        this.recomList = recomList;

        // Menu first, because initUiAndListener passes mMenuList to the list view.
        initMenu();
        initUiAndListener();
    }

    @Override
    public void cancelRecommend(int position) {

        makeText("取消推荐成功");

    }

    /**
     * Builds one menu with a single red "删除" button on the right, its width taken from
     * slv_item_bg_btn2_width and its text size 12. The list view shows this menu when a row
     * slides.
     */
    public void initMenu() {
        mMenuList = new ArrayList<Menu>();
        Menu menu0 = new Menu(false, true, 0);
        menu0.addItem(new MenuItem.Builder().setWidth((int) getResources().getDimension(R.dimen.slv_item_bg_btn2_width))
                .setBackground(new ColorDrawable(Color.RED))
                .setText("删除")
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setTextColor(Color.WHITE)
                .setTextSize(12)
                .build());
        mMenuList.add(menu0);


    }

    /**
     * Reads recomList by index on every call, so it follows whatever list the field currently
     * holds.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Two view types are declared, but every row reports type 0, so onMenuItemClick routes
            // every click to clickMenuBtn0.
            return 0;
        }

        @Override
        public int getCount() {
            return recomList.size();
        }

        @Override
        public Object getItem(int position) {
            return recomList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CustomViewHolder cvh = null;

            // New rows are inflated and their child views cached in a holder on the tag; recycled
            // rows reuse that holder.
            if (convertView == null) {
                cvh = new CustomViewHolder();
                convertView = LayoutInflater.from(RecommendUI.this).inflate(R.layout.vip_recommendzhubo_item, null);

                cvh.nick = ((TextView) convertView.findViewById(R.id.iv_vip_recomment_nick));
                cvh.thumb = ((ImageView) convertView.findViewById(R.id.iv_vip_recomment_thumb));
                cvh.sign = ((TextView) convertView.findViewById(R.id.iv_vip_recomment_sign));
                cvh.gender = ((ImageView) convertView.findViewById(R.id.iv_vip_recomment_gender));

                convertView.setTag(cvh);
            } else {
                cvh = (CustomViewHolder) convertView.getTag();
            }

            cvh.nick.setText(recomList.get(position).getNick());
            cvh.sign.setText(recomList.get(position).getSign());
            ImageLoader.getInstance().displayImage(recomList.get(position).getThumb(), cvh.thumb, MyConfig.optionsRound);
            // Gender 1 shows the boy tag; any other value, 0 included, shows the girl tag.
            if (recomList.get(position).getGender() == 1) {
                cvh.gender.setImageResource(R.drawable.boy_tag);
            } else {
                cvh.gender.setImageResource(R.drawable.girl_tag);
            }


            return convertView;
        }

        class CustomViewHolder {
            public TextView nick;
            public ImageView thumb;
            public TextView sign;
            public ImageView gender;
        }
    };

    /**
     * Wires the menu, adapter and listeners. setOnDragListener gets recomList so the list view can
     * reorder that list during a drag.
     */
    public void initUiAndListener() {
        mListView.setMenu(mMenuList);
        mListView.setAdapter(mAdapter);
        mListView.setOnListItemLongClickListener(this);
        mListView.setOnDragListener(this, recomList);
        mListView.setOnListItemClickListener(this);
        mListView.setOnSlideListener(this);
        mListView.setOnMenuItemClickListener(this);
        mListView.setOnItemDeleteListener(this);
        mListView.setDivider(new ColorDrawable(Color.GRAY));
        mListView.setDividerHeight(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so giveList can run many times and rebuilds the list view
        // each time.
        vipRecommendLiveP.recommendList();


    }

    @OnClick(R.id.btn_comment_next)
    public void btn_comment_next(View view) {
        startActivity(new Intent(getActivity(), VipFocusUI.class));
    }


    @Override
    public void onListItemLongClick(View view, int position) {
        Log.i(TAG, "onListItemLongClick   " + position);
    }

    /**
     * Row index where the current drag began, set in onDragViewStart and read on drop.
     */
    private int movePosition;

    @Override
    public void onDragViewStart(int position) {
        movePosition = position;
        Log.i(TAG, "onDragViewStart   " + position);
    }

    @Override
    public void onDragViewMoving(int position) {
        Log.i(TAG, "onDragViewMoving   " + position);

    }

    @Override
    public void onDragViewDown(int position) {
        Log.i(TAG, "onDragViewDown   " + position);

        // Positions are sent 1-based, so dragging the first row to the third sends "1" and "3".
        // The id is read from the row now at the drop position in recomList.
        vipRecommendLiveP.updateRecommendOrder(recomList.get(position).getId(), String.valueOf(movePosition + 1), String.valueOf(position + 1));


    }

    @Override
    public void onListItemClick(View v, int position) {
        Log.i(TAG, "onListItemClick   " + position);
    }

    @Override
    public void onSlideOpen(View view, View parentView, int position, int direction) {
        Log.i(TAG, "onSlideOpen   " + position);
    }

    @Override
    public void onSlideClose(View view, View parentView, int position, int direction) {
        Log.i(TAG, "onSlideClose   " + position);
    }

    @Override
    public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {

        // With getItemViewType fixed at 0, this always takes the clickMenuBtn0 path.
        int viewType = mAdapter.getItemViewType(itemPosition);
        switch (viewType) {
            case 0:
                return clickMenuBtn0(buttonPosition, direction);
            case 1:
                return clickMenuBtn1(buttonPosition, direction);
            default:
                return MenuItem.ITEM_NOTHING;
        }
    }

    /**
     * Maps a menu button to the list's action. On the right side, button 0 (the only one initMenu
     * creates) deletes the row upward, button 2 scrolls back, and other buttons do nothing. On the
     * left side, button 0 scrolls back.
     */
    private int clickMenuBtn0(int buttonPosition, int direction) {
        switch (direction) {
            case MenuItem.DIRECTION_RIGHT:
                switch (buttonPosition) {
                    case 0:
                        return MenuItem.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
                    case 1:
                        return MenuItem.ITEM_NOTHING;
                    case 2:
                        return MenuItem.ITEM_SCROLL_BACK;
                    default:
                        return MenuItem.ITEM_NOTHING;
                }
            case MenuItem.DIRECTION_LEFT:
                switch (buttonPosition) {
                    case 0:
                        return MenuItem.ITEM_SCROLL_BACK;
                    default:
                        return MenuItem.ITEM_NOTHING;
                }
        }
        return MenuItem.ITEM_NOTHING;
    }

    /**
     * Mapping for view type 1. It differs from clickMenuBtn0 only in that right button 1 scrolls
     * back and button 2 does nothing.
     */
    private int clickMenuBtn1(int buttonPosition, int direction) {
        switch (direction) {
            case MenuItem.DIRECTION_RIGHT:
                switch (buttonPosition) {
                    case 0:
                        return MenuItem.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
                    case 1:
                        return MenuItem.ITEM_SCROLL_BACK;
                    default:
                        return MenuItem.ITEM_NOTHING;
                }
            case MenuItem.DIRECTION_LEFT:
                switch (buttonPosition) {
                    case 0:
                        return MenuItem.ITEM_SCROLL_BACK;
                    default:
                        return MenuItem.ITEM_NOTHING;
                }
        }
        return MenuItem.ITEM_NOTHING;
    }

    @Override
    public void onItemDelete(View view, int position) {
        // The server gets a 1-based position, so the first row is sent as 1. The local list drops
        // the row and the adapter refreshes afterwards.
        vipRecommendLiveP.cancelRecommend(recomList.get(position).getId(), position + 1);
        // Header views are subtracted so the index lines up with recomList; with no headers it is
        // the position itself.
        recomList.remove(position - mListView.getHeaderViewsCount());
        mAdapter.notifyDataSetChanged();

    }


}
