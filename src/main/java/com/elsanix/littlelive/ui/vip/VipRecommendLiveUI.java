/*
 * Lets the user reorder recommended streamers by dragging and remove them by swiping. prepareData
 * creates the presenter, requests the list and sets up a vertical CanDragRecyclerView. Its adapter
 * is backed by the field list, and a DefaultItemTouchHelper is attached with drag and swipe turned
 * on. giveList appends the loaded entries to that list. The touch callbacks change the shared list
 * and notify the adapter at once, while sending the matching change to the server with 1-based
 * positions, without waiting for the server's reply.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.VipRecommendLiveAdapter;
import com.elsanix.littlelive.beans.RecommendZhuboBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.CanDragRecyclerView;
import com.elsanix.littlelive.utils.itemtouch.DefaultItemTouchHelpCallback;
import com.elsanix.littlelive.utils.itemtouch.DefaultItemTouchHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 推荐主播
 */
@ContentView(R.layout.vip_recommendzhubo)
public class VipRecommendLiveUI extends BaseUI implements VipRecommendLiveP.VipRecommendLiveFace {

    private VipRecommendLiveP vipRecommendLiveP;
    @ViewInject(R.id.rv_RecyclerView)
    private CanDragRecyclerView canDragRecyclerView;
    private VipRecommendLiveAdapter adapter;
    /**
     * This instance is given to the adapter, so every change made here must be followed by the
     * matching notify call, or the view and the data drift apart.
     */
    private List<RecommendZhuboBean> list=new ArrayList<>();

    /**
     * 处理item拖拽和滑动删除的辅助类
     */
    private DefaultItemTouchHelper itemTouchHelper;
    //layoutManager布局管理器
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

    /**
     * item滑动，移动事件的回调接口
     */
    private DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener =
            new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
                //滑动删除
                @Override
                public void onSwiped(int adapterPosition) {
                    // Logs the swiped position for debugging.
                    Log.e(adapterPosition+"  ");
                    // A swipe cancels the recommendation on the server and removes the item here.
                    // Removing it and then notifying at the same index keeps the adapter positions in step.
                    if (list != null){
                        // The id is read before remove shifts the later items. Example: swiping
                        // the third row gives adapterPosition 2, so the server gets orderNum 3.
                        vipRecommendLiveP.cancelRecommend(list.get(adapterPosition).getId(), adapterPosition + 1);
                        list.remove(adapterPosition);
                        adapter.notifyItemRemoved(adapterPosition);
                    }
                }
                //移动替换位置
                @Override
                public boolean onMove(int srcPosition, int targetPosition) {
                    Log.e(srcPosition+"  "+targetPosition);
                    boolean isMove = false;
                    if (list != null){
                        // Swapping and then notifying the move keeps the list matching the view.
                        // The new order goes to the server too.
                        vipRecommendLiveP.updateRecommendOrder(list.get(srcPosition).getId(), String.valueOf(srcPosition + 1), String.valueOf(targetPosition + 1));
                        Collections.swap(list, srcPosition, targetPosition);
                        adapter.notifyItemMoved(srcPosition, targetPosition);
                        isMove = true;
                    }
                    // Returning true tells the touch helper the move was accepted.
                    return isMove;
                }
            };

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
        // This screen is passed as the face, so the loaded list arrives in giveList.
        vipRecommendLiveP=new VipRecommendLiveP(this,getActivity());
        vipRecommendLiveP.recommendList();
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        canDragRecyclerView.setLayoutManager(layoutManager);
        canDragRecyclerView.setHasFixedSize(true);
        //设置RecyclerView的动画效果
        canDragRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter holds the same list instance that giveList and the touch callbacks change.
        adapter = new VipRecommendLiveAdapter(list);
        canDragRecyclerView.setAdapter(adapter);
        //初始化并设置 ItemTouch
        itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(canDragRecyclerView);
        //将ItemTouchHelper传入Adapter
        adapter.setItemTouchHelper(itemTouchHelper);
        //开启拖拽和滑动删除
        itemTouchHelper.setDragEnable(true);
        // Both gestures send their changes to the server through the callbacks above.
        itemTouchHelper.setSwipeEnable(true);
    }

    @Override
    public void onLoadOver() {
    }
    @OnClick(R.id.btn_changPwd_next)
    public void btn_changPwd_next(View view){
        // Opens VipFocusUI.
        Intent intent=new Intent(getActivity(),VipFocusUI.class);
        startActivity(intent);
    }

    //给主播列表
    @Override
    public void giveList(List<RecommendZhuboBean> recommendList) {
        // Entries are appended to the existing instance rather than replacing it, so the adapter
        // keeps the same list it was given.
        list.addAll(recommendList);
        adapter.notifyDataSetChanged();
    }
    //取消推荐
    @Override
    public void cancelRecommend(int postion) {

    }
}
