/*
 * Shows the user's own posts in a two-column staggered grid. prepareData creates DynamicFragmentP
 * with this screen as its face. Each onResume asks it for the list, and the result arrives in
 * getDynamicListBean, which builds a fresh adapter. getTypeNumber gives the presenter the value
 * "1" through the face interface.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.DynamicFragmentAdapter;
import com.elsanix.littlelive.beans.DynamicListBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.dynamic.DynamicInfoUI;
import com.elsanix.littlelive.ui.dynamic.Fragment.DynamicFragmentP;
import com.elsanix.littlelive.ui.dynamic.ReleaseUI;
import com.elsanix.littlelive.utils.SpacesItemDecoration;

import java.util.List;

/**
 * Vip我的动态UI
 */
@ContentView(R.layout.vip_mydynamic)
public class VipMyDynamicUI extends BaseUI implements DynamicFragmentP.DynamicFragmentFace {

    private DynamicFragmentP dynamicFragmentP;
    private DynamicFragmentAdapter adapter;
    @ViewInject(R.id.vip_myDynamic_RecyclerView)
    private RecyclerView recyclerView;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("我的相册");
        recyclerView.setHasFixedSize(true);
        int spacingInPixels = 10;
        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        // Two columns that scroll vertically; items of different heights fill columns
        // independently.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onLoadOver() {
    }

    @OnClick(R.id.vip_back)
    public void vip_back(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.vip_fabu)
    public void vip_fabu(View view) {
        Intent intent = new Intent(getActivity(), ReleaseUI.class);
        startActivity(intent);
    }

    @Override
    protected void prepareData() {
        dynamicFragmentP = new DynamicFragmentP(this,getActivity());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every resume, so a post published through ReleaseUI appears after
        // returning.
        dynamicFragmentP.dynamicList();
    }

    @Override
    public void getDynamicListBean(final List<DynamicListBean.DataBean> dynamicListBean) {
        // A new adapter is built for each response, replacing the previous list wholesale.
        adapter = new DynamicFragmentAdapter(dynamicListBean, getActivity(), new DynamicFragmentAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The position indexes into the list captured in this call, and its id is sent to
                // DynamicInfoUI as the "id" extra.
                startActivity(new Intent(getActivity(),DynamicInfoUI.class).putExtra("id", dynamicListBean.get(position).getId()));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public String getTypeNumber() {
        return "1";
    }
}
