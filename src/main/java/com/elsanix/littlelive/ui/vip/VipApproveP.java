/*
 * Submits the identity-verification photo. An empty image path only shows a prompt; otherwise the
 * path is sent with userVerify. On success it shows a toast and closes the activity; on failure it
 * runs the base failure handling first, then shows an upload-failed toast.
 */
package com.elsanix.littlelive.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 认证界面
 * 
 */
public class VipApproveP extends PresenterBase {

	public VipApproveFace vipApproveFace;

	/**
	 * 
	 * @param vipApproveFace
	 * @param activity
	 */
	public VipApproveP(VipApproveFace vipApproveFace, FragmentActivity activity) {
		this.vipApproveFace = vipApproveFace;
		setActivity(activity);
	}

	/**
	 * 申请认证
	 */
	public void userVerify() {
		// getIdImage is called twice, once for this check and again for the value sent, so it
		// should return the same path both times.
		if (TextUtils.isEmpty(vipApproveFace.getIdImage())) {
			makeText("请添加认证的照片");
		} else {
			NetworkUtils.getNetworkUtils().userVerify(vipApproveFace.getIdImage(), new HttpBack<BaseBean>() {
				@Override
				public void onSuccess(BaseBean result) {
					super.onSuccess(result);
					makeText("申请认证成功");
					getActivity().finish();
				}

				@Override
				public void onFailure(String tag, String msg) {
					super.onFailure(tag, msg);
					makeText("上传失败");
			
				}
			});

		}
	}

	/**
	 * 界面回调接口
	 * 
	 */
	public interface VipApproveFace {
		String getIdImage();
	}

}
