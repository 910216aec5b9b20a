/*
 * Presenter that asks the view for a type, requests the dynamic list for it, parses the JSON reply
 * into DynamicListBean and hands the data list back through DynamicFragmentFace. Only the success
 * path is handled here; a failed request gets whatever HttpBack does by default.
 */
package com.elsanix.littlelive.ui.dynamic.Fragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.DynamicListBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

/**
 * 
 * DynamicFragmentUI的presenter
 * 
 */
public class DynamicFragmentP extends PresenterBase {

    public DynamicFragmentFace dynamicFragmentFace;

    public DynamicFragmentP(DynamicFragmentFace dynamicFragmentFace, FragmentActivity context) {
        this.dynamicFragmentFace = dynamicFragmentFace;
        this.setActivity(context);
    }

    /**
     * 获取动态列表
     */
    public void dynamicList() {

        // Read when the call is made, so the view must be able to answer before dynamicList runs.
        String typeNumber = dynamicFragmentFace.getTypeNumber();

        NetworkUtils.getNetworkUtils().dynamicList(typeNumber, "3", new HttpBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                makeText("获取成功");

                DynamicListBean dynamicListBean = JSONObject.parseObject(t, DynamicListBean.class);

                List<DynamicListBean.DataBean> dBean= dynamicListBean.getData();

                for (int i = 0; i < dBean.size(); i++) {
                    String content = dBean.get(i).getContent();
                } 
                // The whole data list is passed on unchanged; the view decides how to show it.
                dynamicFragmentFace.getDynamicListBean(dBean);
            }
        });
        
        
    }
    


    public interface DynamicFragmentFace{
        String getTypeNumber();
        void getDynamicListBean(List<DynamicListBean.DataBean> result);
    }
}
