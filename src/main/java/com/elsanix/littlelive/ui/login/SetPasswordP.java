/*
 * Presenter for resetting a password. setPwd reads the new password and the mobile through
 * SetPasswordFace. It rejects an empty password, or one shorter than 6 characters, with a toast.
 * Otherwise it calls findPassword, and on success shows a toast and starts LoginUI.
 */
package com.elsanix.littlelive.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 设置密码  P层
 */
public class SetPasswordP extends PresenterBase {
	private SetPasswordFace setPasswordFace;

	public SetPasswordP(SetPasswordFace setPasswordFace,
			FragmentActivity activity) {
		super();
		this.setPasswordFace = setPasswordFace;
		setActivity(activity);
	}

	public interface SetPasswordFace {
		String getPwd();
		String getMobile();
	}

	public void setPwd() {
		if (TextUtils.isEmpty(setPasswordFace.getPwd())) {
			makeText("请输入您要设置的密码！");
		} else if(setPasswordFace.getPwd().length() < 6){
			makeText("密码不能少于6位");
		}
		else {
			Log.i("asasdada", setPasswordFace.getMobile());
			NetworkUtils.getNetworkUtils().findPassword(
					setPasswordFace.getMobile(), setPasswordFace.getPwd(),
					new HttpBack<BaseBean>() {
						@Override
						public void onSuccess(BaseBean result) {
							super.onSuccess(result);
							makeText("找回密码成功");
							// LoginUI is started from the presenter's activity. The current screen
							// is not finished here.
							getActivity().startActivity(new Intent(getActivity(), LoginUI.class));
						}
					});
		}
	}
}
