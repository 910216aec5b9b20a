/*
 * Presenter for the password step of registration. register pulls both passwords and the mobile
 * from the view through SetPassword2Face and checks them in a fixed order. Only then does it send
 * the register request. On success it saves c, userId and mobile in the application object, shows
 * a toast, and calls the view's register() to move on. getKey shows a progress dialog and hands
 * the KeyBean to getKeyBean.
 */
package com.elsanix.littlelive.ui.login;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.KeyBean;
import com.elsanix.littlelive.beans.UserBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 注册  设置密码  P层
 */
public class SetPassword2P extends PresenterBase {
	private SetPassword2Face setPassword2Face;
	
	public SetPassword2P(SetPassword2Face setPassword2Face, FragmentActivity activity) {
		super();
		this.setPassword2Face = setPassword2Face;
		setActivity(activity);
	}



	public interface SetPassword2Face{
		String getPwd();
		String getPwd2();
		String getMobile();
		void register();
		void getKeyBean(KeyBean keyBean);
	}
	
	public void register(){
		// The first failing check wins. For example, "12345" with "12345" fails the length check,
		// while "123456" with "123457" reaches and fails the equality check.
		if(TextUtils.isEmpty(setPassword2Face.getPwd())){
			makeText("请输入密码");
			return;
		}else if(TextUtils.isEmpty(setPassword2Face.getPwd2())){
			makeText("请输入确认密码");
			return;
		}else if(setPassword2Face.getPwd().length() < 6){
			makeText("请确认密码不少于六位");
			return;
		}
		else if(!setPassword2Face.getPwd().equals(setPassword2Face.getPwd2())){
			makeText("请确认两次输入密码的一致性");
			return;
		}else if (setPassword2Face.getPwd().length()< 6) {
			makeText("请输入6-16位的密码!");
		}else{
			// The mobile comes straight from the view and is not checked here.
			NetworkUtils.getNetworkUtils().register(setPassword2Face.getMobile(),setPassword2Face.getPwd(), new HttpBack<UserBean>() {
				@Override
				public void onSuccess(UserBean result) {
					super.onSuccess(result);
					// These values are stored before the view callback, so whatever the view does
					// next can already read them from the application object.
					application.setC(result.getC());
					application.setUserId(result.getUserId());
					application.setMobile(setPassword2Face.getMobile());
					makeText("注册成功");
					setPassword2Face.register();
				}
			});
		}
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
				setPassword2Face.getKeyBean(result);
			}
		});
	}
}
