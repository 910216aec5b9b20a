/*
 * Fetches the guide-page animation list and hands it to a view through the GuideFace callback.
 * animationList sends the request. On success it reads the "animation" field from the response's
 * data JSON, parses that text as an array of GuideBean and passes the resulting list to
 * guideFace.getGuideList.
 */
package com.elsanix.littlelive.ui;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.GuideBean;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

public class GuideP extends PresenterBase {

    public GuideP(GuideFace guideFace, FragmentActivity activity) {
        this.guideFace = guideFace;
        setActivity(activity);
    }

    public GuideFace guideFace;

    public void animationList() {
        NetworkUtils.getNetworkUtils().animationList(new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                super.onSuccess(bean);
                // The data payload is itself JSON text, so it is parsed twice: first as an object
                // to pull out the animation string, then as an array.
                String animation = JSONObject.parseObject(bean.getData()).getString("animation");
                List<GuideBean> list = JSONArray.parseArray(animation,GuideBean.class);
                guideFace.getGuideList(list);
            }
        });
    }

    public interface GuideFace {
        void getGuideList(List<GuideBean> list);
    }
}
