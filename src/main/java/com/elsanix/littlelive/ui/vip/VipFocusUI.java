/*
 * Lists recommended anchors and lets the user mark several of them, then submits the marked ones
 * through VipFouseP. prepareData creates the presenter, requests the list and attaches the
 * adapter; the list arrives through getFouseList. The selected state is held in each SearchBean's
 * ifSelect flag. The right title button gathers the flags into a comma-separated id string.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.VipFouseAdapter;
import com.elsanix.littlelive.beans.SearchBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.home.SearchUI;

import java.util.List;

@ContentView(R.layout.vip_focus)
public class VipFocusUI extends BaseUI implements VipFouseP.VipFouseFace {


    @ViewInject(R.id.lv_vip_fouse)
    private ListView lv_vip_fouse;

    // adapter
    private VipFouseAdapter<SearchBean> vipFouseAdapter;

    private VipFouseP vipFouseP;


    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("关注");

        // The right title text "确定" is the submit control, handled by recommendAnchor below.
        rightVisible("确定");
    }

    @Override
    protected void prepareData() {

        vipFouseP = new VipFouseP(this, getActivity());

        vipFouseP.recommendFocusList();

        vipFouseAdapter = new VipFouseAdapter<>();

        lv_vip_fouse.setAdapter(vipFouseAdapter);

        lv_vip_fouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Toggles the bean's own selected flag and redraws, so the selection survives only
                // as long as these bean objects do.
                vipFouseAdapter.getItem(id).setIfSelect(!vipFouseAdapter.getItem(id).isIfSelect());
                vipFouseAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onLoadOver() {

    }

    /**
     * 搜索按钮 跳转到搜索页面
     *
     * @param view
     */
    @OnClick(R.id.iv_VipFouse_Search)
    private void search(View view) {
        // Opens the search screen; this screen keeps running beneath it.
        Intent intent = new Intent(getActivity(), SearchUI.class);
        startActivity(intent);
    }

    /**
     * 获取数据
     */
    @Override
    public void getFouseList(List<SearchBean> list) {
        vipFouseAdapter.setList(list);
    }

    @OnClick(R.id.tv_title_right)
    private void recommendAnchor(View view) {

        List<SearchBean> list = vipFouseAdapter.getList();

        // 首先 我要获取到所有的id 转一个字符串
        StringBuffer sbuffer = new StringBuffer();

        // isFirst puts the comma only between ids. Selected ids 3, 7 and 9 give "3,7,9", with no
        // leading or trailing comma.
        boolean isFirst = true;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isIfSelect()) {
                if (!isFirst) {
                    sbuffer.append(",");// 第一次以后 追加 ,
                }
                sbuffer.append(list.get(i).getId());
                isFirst = false;
            }
        }
        Log.e(sbuffer.toString());

        // An empty string means nothing was selected, so a message is shown and no request is
        // made.
        if (TextUtils.isEmpty(sbuffer.toString())) {
            makeText("请选择要推荐的主播");
        } else {
            vipFouseP.recommendAnchor(sbuffer.toString());
        }

    }

}
