/*
 * Presenter for editing the user profile. updateUserInfo posts the nickname, gender, work and
 * signature. On success it passes the values the server echoed back to the face and replaces the
 * cached user object. changeThumb posts a new avatar, returns the server's thumb to the face and
 * writes only that field into the cached user. In both cases the UI is updated from the response
 * rather than from what was entered.
 */
package com.elsanix.littlelive.ui.vip;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.UserBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

public class VipMessageInfoP extends PresenterBase {


    /**
     * Face
     */
    public interface VipMessageInfoFace {
        void updateUserInfo(String nick, String gender, String work, String sign);

        void giveThumb(String thumb);

    }

    private VipMessageInfoFace vipMessageInfoFace;

    public VipMessageInfoP(VipMessageInfoFace vipMessageInfoFace, FragmentActivity activity) {
        this.vipMessageInfoFace = vipMessageInfoFace;
        setActivity(activity);
    }


    /**
     * 修改昵称 性别 工作 签名
     */
    public void updateUserInfo(String nick, String gender, String work, String sign) {
        NetworkUtils.getNetworkUtils().updateUserInfo(nick, gender, work, sign, new HttpBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                super.onSuccess(result);
                makeText("修改成功");
                // These values are read from the reply, so the face shows what the server stored,
                // not what was typed. The data string is parsed again for each field.
                String nick = JSONObject.parseObject(result.getData()).getString("nick");
                String gender = JSONObject.parseObject(result.getData()).getString("gender");
                String work = JSONObject.parseObject(result.getData()).getString("work");
                String sign = JSONObject.parseObject(result.getData()).getString("sign");
                vipMessageInfoFace.updateUserInfo(nick, gender, work, sign);
                UsersBean usersBean = application.getUsersBean();
                // The cached user object is replaced with one built from this reply's data, not
                // merged into the old one.
                usersBean.setUser(JSONObject.parseObject(result.getData(), UsersBean.UserBean.class));
                // Writing the bean back through setUsersBean makes the change visible to every
                // screen that reads the application state.
                application.setUsersBean(usersBean);
            }
        });
    }

    /**
     * 修改用户头像
     *
     * @param thumb
     */
    public void changeThumb(String thumb) {
        NetworkUtils.getNetworkUtils().changeThumb(thumb, new HttpBack<UserBean>() {
            @Override
            public void onSuccess(UserBean result) {
                super.onSuccess(result);
                makeText("修改头像成功");
                vipMessageInfoFace.giveThumb(result.getThumb());
                UsersBean usersBean = application.getUsersBean();
                // Only the thumb field is updated in place here, unlike updateUserInfo, which
                // swaps in a whole new user object.
                usersBean.getUser().setThumb(result.getThumb());
                application.setUsersBean(usersBean);
            }
        });
    }

}
