/*
 * Sends profile actions for a user page: like, report, block, and loading the user's dynamics.
 * Each call goes through NetworkUtils with an HttpBack. Like, report and block only show a toast
 * on success, while dynamicListForApp parses the response and passes DynamicBean items to the
 * UserInfoFace given at construction. The constructor also sets the activity used for dialogs and
 * toasts.
 */
package com.elsanix.littlelive.ui.home;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.DynamicBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

public class UserInfoP extends PresenterBase {

	UserInfoFace userInfoFace;
	public UserInfoP(UserInfoFace userInfoFace, FragmentActivity activity) {
		this.userInfoFace = userInfoFace;
		setActivity(activity);
	}
	public void userLike(String anchorId) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().userLike(anchorId, "", "", new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				makeText("点赞成功");
			}
		});
	}
	public void dynamicListForApp(String c) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().dynamicListForApp(c, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				// data is a JSON object; its "list" field is parsed as an array of DynamicBean.
				String list = JSONObject.parseObject(t.getData()).getString("list");
				List<DynamicBean> dynamicBeans = JSONArray.parseArray(list, DynamicBean.class);
				userInfoFace.getDynamic(dynamicBeans);
			}
		});
	}
	public void report(String anchorId) {
		// Unlike the other requests here, this one opens no progress dialog.
		NetworkUtils.getNetworkUtils().report(anchorId, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				makeText("举报成功");
			}
		});
	}
	/**
	 * type is sent as a string and also picks the success message: 1 shows the block message, and
	 * any other value shows the other message.
	 */
	public void pullBlack(String sourceId,String targetId,final int type) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().pullBlack(sourceId, targetId,type+"", new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				if(type==1) {
					makeText("拉黑成功");
				}else {
					makeText("解除禁言成功");
				}
			}
		});
	}
	public interface UserInfoFace {
		void getDynamic(List<DynamicBean> list);
	}
}
