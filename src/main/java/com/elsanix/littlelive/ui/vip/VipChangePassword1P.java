/*
 * Validates and submits a new password in a fixed order: empty, then shorter than 6 characters,
 * then not equal to the confirmation. Only the first rule that fails shows its message, and only
 * input that passes all three is sent. On success the new password is stored in the application
 * object and the activity closes.
 */
package com.elsanix.littlelive.ui.vip;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 修改密码
 * 
 */
public class VipChangePassword1P extends PresenterBase {

	public VipChangePassword1Face vipChangePassword1Face;

	/**
	 * 
	 * @param vipChangePassword1Face
	 * @param activity
	 */
	public VipChangePassword1P(VipChangePassword1Face vipChangePassword1Face, FragmentActivity activity) {
		this.vipChangePassword1Face = vipChangePassword1Face;
		setActivity(activity);
	}

	/**
	 * 修改密码
	 */
	public void updatePassword() {
		if (TextUtils.isEmpty(vipChangePassword1Face.getPwd())) {
			makeText("请输入您要修改的密码！");
		} else if (vipChangePassword1Face.getPwd().length() < 6) {
			makeText("请确保密码为6以上！");
		} else if (!vipChangePassword1Face.getPwd().equals(vipChangePassword1Face.getPwd2())) {
			makeText("请确保两次输入的密码的一致！");
		} else {
			NetworkUtils.getNetworkUtils().updatePassword(vipChangePassword1Face.getPwd(), new HttpBack<BaseBean>() {
				@Override
				public void onSuccess(BaseBean result) {
					super.onSuccess(result);
					makeText("修改密码成功");
					// getPwd is read again when the response arrives, so the stored value is
					// whatever the field holds at that moment.
					application.setPasswod(vipChangePassword1Face.getPwd());
					getActivity().finish();
				}

			});

		}
	}

	/**
	 * 修改密码界面回调接口
	 * 
	 */
	public interface VipChangePassword1Face {
		String getPwd();

		String getPwd2();
	}

}
