/*
 * Presenter that fetches profile and balance data and changes the signature, passing results to a
 * VipFace. Each fetch shows a progress dialog and calls a NetworkUtils method with an HttpBack. On
 * success it parses the response string with fastjson into a bean and calls the face only when
 * parsing gives a non-null bean. changeSign uses a typed HttpBack; on success it shows a toast and
 * hands back the signature it was given.
 */
package com.elsanix.littlelive.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.UserBean;
import com.elsanix.littlelive.beans.UserInfoBean;
import com.elsanix.littlelive.beans.UserInfosBean;
import com.elsanix.littlelive.beans.UserMoneyInfoBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

public class VipP extends PresenterBase {

    /**
     * The face is the only way results leave this presenter.
     */
    private VipFace vipFace;

    public VipP(VipFace vipFace, FragmentActivity activity) {
        this.vipFace = vipFace;
        // Stores the activity that getActivity returns, which the progress dialogs below use.
        setActivity(activity);
    }

    /***
     * 获取用户信息
     */
    public void getUserInformation() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().userInformation(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserInfoBean userInfoBean = JSONObject.parseObject(result, UserInfoBean.class);
                // The face is not called when parsing yields null.
                if (userInfoBean != null) {
                    vipFace.getUserBean(userInfoBean);
                }
                BaseBean mBaseBean=JSONObject.parseObject(result,BaseBean.class);
                // The data field holds its own JSON text, so it is parsed again to reach the user
                // object.
                String user=JSONObject.parseObject(mBaseBean.getData()).getString("user");
                UserBean userBean=JSONObject.parseObject(user,UserBean.class);

            }
        });
    }

    /**
     * 获取该用户的显示金额信息
     */
    public void getUserMoneyInfo() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().userMoneyInfo(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserMoneyInfoBean userMoneyInfoBean = JSONObject.parseObject(result, UserMoneyInfoBean.class);
                if (userMoneyInfoBean != null) {
                    vipFace.getUserMoneyInfo(userMoneyInfoBean);
                }
            }
        });
    }

    /***
     * 获取用户信息
     */
    public void getUserInfo() {
        Utils.getUtils().showProgressDialog(getActivity(), null);
        NetworkUtils.getNetworkUtils().userInfo(new HttpBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                UserInfosBean userInfosBeans = JSONObject.parseObject(result, UserInfosBean.class);
                if (userInfosBeans != null) {
                    vipFace.getUserInfo(userInfosBeans);
                }
            }
        });
    }

    /**
     * 修改个性签名
     */
    public void changeSign(final String sign) {
        // sign is final so the callback can hand the same value back to the face.
        NetworkUtils.getNetworkUtils().changeSign(sign, new HttpBack<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                super.onSuccess(result);
                makeText("修改个性签名成功");
                // The face gets the value that was sent, not one read from the response.
                vipFace.sign(sign);
            }
        });
    }


    /**
     * Implemented by the screen; each method receives the result of the presenter call of the same
     * purpose.
     */
    public interface VipFace {
        /***
         * 获取用户信息
         */
        void getUserBean(UserInfoBean userInfoBean);

        /**
         * 获取该用户的显示金额信息
         */
        void getUserMoneyInfo(UserMoneyInfoBean userMoneyInfoBean);

        /***
         * 获取用户信息
         */
        void getUserInfo(UserInfosBean userInfosBean);

        /**
         * 修改个性签名
         */
        void sign(String sign);
    }

}
