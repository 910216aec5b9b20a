/*
 * Presenter for login requests. Each call shows a progress dialog on the activity set in the
 * constructor, then calls NetworkUtils. Results go back to the LoginFace view. Password login and
 * third-party login both parse the response data as JSON and pass its "c" and "userId" fields to
 * LoginFace.getC. getKey hands its KeyBean to LoginFace.getKeyBean.
 */
package com.elsanix.littlelive.ui.login;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.KeyBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

public class LoginP extends PresenterBase{
	/**
	 * View that receives every result. It is set once in the constructor and is never
	 * null-checked.
	 */
	private LoginFace loginFace; 
	
	public LoginP(LoginFace loginFace, FragmentActivity activity) {
		this.loginFace = loginFace; 
		setActivity(activity);
	}
	
	
	/**
	 * 登录绑定
	 * @param mobile
	 * @param pwd
	 */
	public void getLoginbind(String mobile,String pwd){
		// An empty phone or password shows a toast and returns before any dialog is shown or any
		// request is sent.
		if (TextUtils.isEmpty(mobile)) {
			makeText("请输入手机号");
			return;
		}
		if (TextUtils.isEmpty(pwd)) {
			makeText("请输入您的密码");
			return;
		}
		
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().login(mobile, pwd, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean result) {
				// result.getData() is parsed once for each field. A key missing from the JSON
				// gives null, which is still passed to getC.
				String c = JSONObject.parseObject(result.getData()).getString("c");
				String userId = JSONObject.parseObject(result.getData()).getString("userId");
				loginFace.getC(c,userId);
				// Here the view is notified before super.onSuccess runs, which is the reverse of
				// the order in getKey and thirdLogin.
				super.onSuccess(result);
			}
		});
	}
	/**
	 * 获取key
	 */
	public void getKey(){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().getKey(new HttpBack<KeyBean>() {
			@Override
			public void onSuccess(KeyBean result) {
				super.onSuccess(result);
				loginFace.getKeyBean(result);
			}
		});
	}
	
	/**
	 * type is the platform code as a string and openId is the platform's user id. Neither is
	 * checked for emptiness before the request.
	 */
	public void thirdLogin(String type,String openId){
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().thirdLogin(type, openId, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				String c = JSONObject.parseObject(result.getData()).getString("c");
				String userId = JSONObject.parseObject(result.getData()).getString("userId");
				loginFace.getC(c,userId);
			}
		});
	}
	
	/**
	 * Callbacks the view implements. getC is the one success path shared by both kinds of login.
	 */
	public interface LoginFace{
		void getKeyBean(KeyBean keyBean);
		//得到c
		void getC(String c,String userId);
	}
}
