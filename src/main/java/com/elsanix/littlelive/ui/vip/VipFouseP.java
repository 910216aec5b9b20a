/*
 * Presenter for the follow screen. recommendFocusList fetches recommended anchors, parses the
 * "focusList" array out of the response data into SearchBeans and hands them to the face.
 * recommendAnchor posts a comma-joined id string, then shows a message and closes the screen. Both
 * act only in onSuccess.
 */
package com.elsanix.littlelive.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.SearchBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

public class VipFouseP extends PresenterBase {


    /**
     * Face
     */
    public interface VipFouseFace {
        void getFouseList(List<SearchBean> list);
    }


    public VipFouseFace vipFouseFace;

    public VipFouseP(VipFouseFace vipFouseFace, FragmentActivity activity) {
        this.vipFouseFace = vipFouseFace;
        // Stores the activity that makeText and getActivity use inside the callbacks.
        setActivity(activity);
    }

    /**
     * 获取推荐关注主播
     */
    public void recommendFocusList() {
        NetworkUtils.getNetworkUtils().recommendFocusList(new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                super.onSuccess(result);
                // The data is a JSON string. Its "focusList" value is pulled out as text and
                // parsed into beans in a second step.
                String focusString = JSONObject.parseObject(result.getData()).getString("focusList");

                List<SearchBean> list = JSONArray.parseArray(focusString, SearchBean.class);

                vipFouseFace.getFouseList(list);
            }
        });
    }

    /**
     * @param anchorId 主播ID
     */
    public void recommendAnchor(String anchorId) {
        NetworkUtils.getNetworkUtils().recommendAnchor(anchorId, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                super.onSuccess(result);
                makeText("推荐成功");
                // Closes the activity given in the constructor, ending the follow screen after a
                // successful recommendation.
                getActivity().finish();
            }
        });
    }
}
