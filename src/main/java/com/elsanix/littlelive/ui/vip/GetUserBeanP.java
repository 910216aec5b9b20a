/*
 * Presenter that fetches a user's profile for a given id through
 * NetworkUtils.userInformationForStudio and passes the returned UsersBean to its GetUserBeanFace
 * view. Only success is forwarded; failures are left to HttpBack's own handling.
 */
package com.elsanix.littlelive.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 获取个人信息
 */
public class GetUserBeanP extends PresenterBase{

    private GetUserBeanFace getUserBeanFace;

    public GetUserBeanP(GetUserBeanFace getUserBeanFace, FragmentActivity activity) {
        this.getUserBeanFace = getUserBeanFace;
        setActivity(activity);
    }

    public void userInformationForStudio(String userId) {
        NetworkUtils.getNetworkUtils().userInformationForStudio(userId, new HttpBack<UsersBean>() {
            @Override
            public void onSuccess(UsersBean usersBean) {
                super.onSuccess(usersBean);
                // Called after the base onSuccess, so HttpBack's shared handling runs before the
                // view is updated.
                getUserBeanFace.userInformation(usersBean);
            }
        });
    }

    public interface GetUserBeanFace {
        void userInformation(UsersBean usersBean);

    }
}
