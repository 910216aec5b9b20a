/*
 * Handles the SMS step of a password change, using the mobile number stored in the application and
 * type "2". getCode shows a progress dialog, requests the code, passes it to the screen and starts
 * a button countdown. checkCode sends the entered code to the server and on success swaps this
 * screen for VipChangePassword1UI. updatePassword is a direct route with only the empty and length
 * checks. Unlike VipChangePassword1P, it neither compares a confirmation nor stores the password.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.CodeBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.HandlerCode;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 修改密码（短信验证）
 * 
 */
public class VipChangePasswordP extends PresenterBase {

	public VipChangePasswordFace vipChangePasswordFace;
	/**
	 * Holds the code from the last successful SMS response.
	 */
	private String code;

	/**
	 * 
	 * @param vipChangePasswordFace
	 * @param activity
	 */
	public VipChangePasswordP(VipChangePasswordFace vipChangePasswordFace, FragmentActivity activity) {
		this.vipChangePasswordFace = vipChangePasswordFace;
		setActivity(activity);
	}

	/**
	 * 获取验证码
	 */
	public void getCode() {
		Log.i("adadaad",application.getMobile());
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// Type "2" here must match the type sent by checkCode, or the server is checking a
		// different purpose.
		NetworkUtils.getNetworkUtils().getSmsCode(application.getMobile(), "2", new HttpBack<CodeBean>() {

			@Override
			public void onFailure(String tag, String msg) {
				super.onFailure(tag, msg);
			};

			public void onSuccess(CodeBean codeBean) {
				code = codeBean.getCode();// 调用验证的成功方法
				vipChangePasswordFace.giveCode(code);
				// The countdown runs on the button from getBtn, starting from 60, with the two
				// colour values passed through to HandlerCode.
				HandlerCode.getHnadlerUtils().handleCode(vipChangePasswordFace.getBtn(), 60, 0, 0, 0xff6fc3e7, 0xff999999);// 调用倒计时
			};

		});
	}

	/**
	 * 验证短信
	 */
	public void checkCode() {
		// An empty entry only shows a prompt; verification is done by the server, not against the
		// stored code.
		if (TextUtils.isEmpty(vipChangePasswordFace.getCodeNumber())) {
			makeText("请输入验证码");
		} else {
			NetworkUtils.getNetworkUtils().checkCode(application.getMobile(), vipChangePasswordFace.getCodeNumber(), "2", new HttpBack<BaseBean>() {

				@Override
				public void onSuccess(BaseBean result) {
					super.onSuccess(result);
					// This screen is finished before the next one starts, so Back from the
					// password screen does not return to SMS entry.
					getActivity().finish();
					Intent intent = new Intent(getActivity(), VipChangePassword1UI.class);
					getActivity().startActivity(intent);
				}

			});

		}
	}

	/**
	 * 修改密码
	 */
	public void updatePassword() {
		if (TextUtils.isEmpty(vipChangePasswordFace.getPwd())) {
			makeText("请输入您要修该的密码");
		} else if (vipChangePasswordFace.getPwd().length() < 6) {
			// Only the length is enforced here; a 6-character password is accepted and a
			// 5-character one is rejected.
			makeText("请确保密码为6以上");
		} else {
			NetworkUtils.getNetworkUtils().updatePassword(vipChangePasswordFace.getPwd(), new HttpBack<BaseBean>() {
				@Override
				public void onSuccess(BaseBean result) {
					super.onSuccess(result);
					makeText("修改密码成功");
					getActivity().finish();
				}

			});

		}
	}

	/**
	 * 验证码回调接口
	 * 
	 */
	public interface VipChangePasswordFace {

		/**
		 * Receives the code returned by the server after a successful SMS request.
		 */
		String giveCode(String code);

		String getPwd();

		String getCodeNumber();

		Button getBtn();
	}

}
