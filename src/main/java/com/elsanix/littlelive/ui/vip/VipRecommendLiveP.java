/*
 * Presenter for the recommended-streamer list. It loads the list, cancels single entries and
 * changes their order on the server, reporting back through VipRecommendLiveFace. Positions sent
 * to the server are 1-based, and the calling screen converts adapter indexes by adding one.
 */
package com.elsanix.littlelive.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.RecommendZhuboBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

/**
 * 推荐主播P
 */
public class VipRecommendLiveP extends PresenterBase {
    private VipRecommendLiveFace vipRecommendLiveFace;//P层要操作的面

    public VipRecommendLiveP(VipRecommendLiveFace vipRecommendLiveFace, FragmentActivity activity) {
        this.vipRecommendLiveFace = vipRecommendLiveFace;
        setActivity(activity);
    }

    /**
     * 推荐主播列表
     */
    public void recommendList(){
        // The data field is JSON text holding a recommendList array, which is parsed into
        // RecommendZhuboBean objects and handed to the face in server order.
        NetworkUtils.getNetworkUtils().recommendList(application.getC(), new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                String recommendString=JSONObject.parseObject(baseBean.getData()).getString("recommendList");
                List<RecommendZhuboBean> recommendList=JSONArray.parseArray(recommendString,RecommendZhuboBean.class);
               vipRecommendLiveFace.giveList(recommendList);
            }
        });
    }

    /**
     * 取消推荐
     * @param id
     * @param orderNum
     */
    public void cancelRecommend(String id, final int orderNum){
        // orderNum is sent as a string and handed back to the face on success, so the caller
        // learns which slot was cleared.
        NetworkUtils.getNetworkUtils().cancelRecommend(id, String.valueOf(orderNum), new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
                vipRecommendLiveFace.cancelRecommend(orderNum);
            }
        });
    }


    /**
     * 更新推荐顺序
     * @param id
     * @param oldPlace
     * @param newPlace
     */
    public void updateRecommendOrder(String id, String oldPlace, String newPlace){
        // Success does nothing beyond the base handling; the caller has already reordered its own
        // list.
        NetworkUtils.getNetworkUtils().updateRecommendOrder(id, oldPlace, newPlace, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                super.onSuccess(baseBean);
            }
        });
    }


    /**
     * Implemented by the screen. giveList receives the loaded list, and cancelRecommend receives
     * the 1-based slot that was cleared.
     */
    public interface VipRecommendLiveFace {
        //给主播列表
        void giveList(List<RecommendZhuboBean> recommendList);
        //取消推荐
        void cancelRecommend(int postion);
    }
}
