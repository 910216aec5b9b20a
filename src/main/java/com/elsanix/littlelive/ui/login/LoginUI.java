/*
 * Login screen offering phone-and-password login and third-party login through ShareSDK (Wechat,
 * QQ, Sina Weibo). Password login saves the typed mobile and password in the application object
 * and calls LoginP. Third-party login authorizes a platform and records its user id in otherId in
 * onComplete. It then posts MSG_LOGIN through UIHandler, and handleMessage calls LoginP.thirdLogin
 * with loginType. Both paths end in getC, which stores c and userId, asks for the key and the user
 * info, and opens TabUI. When the user info arrives, userInformation may start the chat login.
 */
package com.elsanix.littlelive.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.mob.tools.utils.UIHandler;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.KeyBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.TabUI;
import com.elsanix.littlelive.ui.vip.GetUserBeanP;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@ContentView(R.layout.login)
public class LoginUI extends BaseUI implements LoginP.LoginFace,GetUserBeanP.GetUserBeanFace,
PlatformActionListener, Handler.Callback{
	@ViewInject(R.id.et_login_phone)
	private EditText et_login_phone; 
	@ViewInject(R.id.et_login_fwd)
	private EditText et_login_fwd; 
	@ViewInject(R.id.btn_login)
	private Button btn_login; 
	@ViewInject(R.id.back)
	private RelativeLayout back; 
	@ViewInject(R.id.cb_login_fwd) 
	private CheckBox cb_login_fwd;  
	
	/**
	 * Both presenters are created in prepareData and are null before it runs.
	 */
	private LoginP presenter;
	private GetUserBeanP getUserBeanP;
	
	/**
	 * Only MSG_LOGIN does real work in handleMessage. The other codes just print, and
	 * MSG_USERID_FOUND has no case there at all.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5; 
	private String otherId; 
	private String otherNick; 
	private String otherThumb; 
	/**
	 * Platform code: 1 Wechat, 2 QQ, 3 Sina Weibo. A click handler sets it before authorize, and
	 * it is sent as a string to thirdLogin.
	 */
	private int loginType; 
	/**
	 * Starts true and follows the checkbox. btn_login stores it as "1" or "0".
	 */
	private boolean ifRemenber = true;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("");
	}

	@Override
	protected void prepareData() {
		// ShareSDK is initialized here, before any click handler creates a Platform object.
		ShareSDK.initSDK(this);
		presenter = new LoginP(this,getActivity());
		getUserBeanP = new GetUserBeanP(this,getActivity());
		// A stored non-empty c means an earlier login succeeded. The stored credentials are sent
		// again and TabUI opens at once, without waiting for the response.
		if(!TextUtils.isEmpty(application.getC())){
			presenter.getLoginbind(application.getMobile(), application.getPassword());
			startActivity(new Intent(getActivity(),TabUI.class));}
		cb_login_fwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            //复选框勾选状态监听
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            	ifRemenber = isChecked;
            }
        });
		
		// "1" is the value btn_login saves when remember is on, so the fields are refilled from
		// the stored mobile and password.
		if("1".equals(application.getIsRemember())){
			et_login_phone.setText(application.getMobile());
			et_login_fwd.setText(application.getPassword());
		}
	}

	@OnClick(R.id.btn_login)
	public void btn_login(View v){
		// The credentials are stored before the request, so they are saved even if the login fails
		// or the fields are empty.
		application.setMobile(et_login_phone.getText().toString().trim());
		application.setPasswod(et_login_fwd.getText().toString().trim());
		presenter.getLoginbind(et_login_phone.getText().toString().trim(), et_login_fwd.getText().toString().trim());
		// The remember flag is written after the request is sent and does not depend on its
		// result.
		if(ifRemenber){
			application.setIsRemember("1");
		}else{
			application.setIsRemember("0");
		}
	}
	
	@OnClick(R.id.btn_register)
	public void btn_register(View v){
		startActivity(new Intent(getActivity(), RegisterUI.class));
	}
	
	@OnClick(R.id.tv_forgetPwd)
	public void tv_forgetPwd(View v){
		startActivity(new Intent(getActivity(), FindPawordUI.class));
	}
	
	@Override
	public void onLoadOver() {
		
	}
	
	@OnClick(R.id.weixinLongin)
	private void weixinLongin(View v) {
		loginType = 1;
		Platform platform = new Wechat(getActivity());
		authorize(platform);
	}
	
	@OnClick(R.id.xinlangLongin)
	private void xinlangLongin(View v) {
		loginType = 3;
		Platform platform = new SinaWeibo(getActivity());
		authorize(platform); 
	}
	
	@OnClick(R.id.qqLongin)
	private void qqLongin(View v) {
		loginType = 2;
		Platform platform = new QQ(getActivity());
		authorize(platform);
	}
	
	@Override
	public void getC(String c,String userId) {
		application.setC(c);
		application.setUserId(userId);
		presenter.getKey();
		getUserBeanP.userInformationForStudio(userId);
		startActivity(new Intent(getActivity(), TabUI.class));
	}

	@Override
	public void getKeyBean(KeyBean keyBean) {
	}

	//得到userbean  用于 互动直播
	@Override
	public void userInformation(UsersBean usersBean) {
		application.setUsersBean(usersBean);
		// The chat login runs only when getUserId_2 is non-empty. Any exception is printed and
		// swallowed, so this callback never throws.
		if(!TextUtils.isEmpty(application.getUserId_2())){
			try {
				application.chatLogin();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	//第三方登录
	private void login(String plat, String otherId, HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);

	}

	private void authorize(Platform plat) {
		// An existing valid authorization is removed first. The cached-id shortcut below is then
		// taken only if isValid still holds after that removal.
		if (plat.isAuthValid()) {
			plat.removeAccount(true);
		}
		if (plat.isValid()) {
			String otherId = plat.getDb().getUserId();
			if (!TextUtils.isEmpty(otherId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat.getName(), otherId, null);
				return;
			}
		}
		// The listener must be set before authorize and showUser, so that onComplete, onError and
		// onCancel reach this screen.
		plat.setPlatformActionListener(this);
		plat.authorize();
		// showUser(null) asks for the current user's info. Its completion arrives in onComplete
		// with ACTION_USER_INFOR.
		plat.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
		// Wechat takes the "unionid" value from the platform database, while QQ and Sina Weibo
		// take the database user id. handleMessage reads this otherId later.
		if (loginType == 1) {
			otherId = platform.getDb().get("unionid");
		} else if (loginType == 2) {
			otherId = platform.getDb().getUserId();
		} else if (loginType == 3) {
			otherId = platform.getDb().getUserId();
		}
		
		// The entries are only printed. A null userInfo skips the loop.
		Iterator<Map.Entry<String, Object>> ite = userInfo == null ? null : userInfo.entrySet().iterator();
        
        while(ite != null && ite.hasNext()){
           Map.Entry<String, Object> entry = ite.next();
           
           Object key = entry.getKey();
           Object value = entry.getValue();
           
           System.out.println(key + "： " + value);
        }
		
		
		otherNick = platform.getDb().getUserName();
		otherThumb = platform.getDb().getUserIcon();
		// 8: 获取用户信息完成
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			login(platform.getName(), platform.getDb().getUserId(), userInfo);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOGIN:
			presenter.thirdLogin(String.valueOf(loginType), otherId);
			System.out.println("---------------");
			break;
		case MSG_AUTH_CANCEL:
			System.out.println("-------MSG_AUTH_CANCEL--------");
			break;
		case MSG_AUTH_ERROR:
			System.out.println("-------MSG_AUTH_ERROR--------");
			break;
		case MSG_AUTH_COMPLETE:
			System.out.println("--------MSG_AUTH_COMPLETE-------");
			break;
		}
		return false;
	}

	
}
