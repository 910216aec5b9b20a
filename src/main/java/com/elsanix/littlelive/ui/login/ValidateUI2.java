/*
 * Verification step for the flow keyed by "ed_findPwd_phone", built like ValidateUI on SMSSDK.
 * prepareData creates Validate2P, reads the phone number, registers an event handler and requests
 * a code with "+86". The code button resends, and the next button submits the typed code. A
 * successful submit opens SetPasswordUI with the same extra, a successful send shows a toast and
 * starts HandlerCode on the code button, and a failure shows the error message. The Validate2PFace
 * getters expose the number, the typed code and the button to Validate2P, although this screen
 * checks codes through SMSSDK.
 */
package com.elsanix.littlelive.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.HandlerCode;

@ContentView(R.layout.yanzheng2)
public class ValidateUI2 extends BaseUI implements Validate2P.Validate2PFace{
	@ViewInject(R.id.ed_findPwd_code)
	private EditText ed_findPwd_code;//输入验证码
	@ViewInject(R.id.btn_findPwd_code)
	private Button btn_findPwd_code;//获取验证码
	/**
	 * Phone number passed in under "ed_findPwd_phone" and forwarded unchanged to SetPasswordUI.
	 */
	private String ed_findPwd_phone;
	private Validate2P validate2P;
	/**
	 * Field so the same handler can be unregistered in onDestroy.
	 */
	private EventHandler eventHandler;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("验证");
	}

	@Override
	protected void prepareData() {
		validate2P = new Validate2P(this,getActivity());
		ed_findPwd_phone = getIntent().getStringExtra("ed_findPwd_phone");
		 SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        eventHandler = new EventHandler(){
        public void afterEvent(int event, int result, Object data) {
            // Anything but RESULT_COMPLETE is handled as an error, with data cast to Throwable.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                	Log.e("提交验证码成功");
                	// Opens SetPasswordUI only after SMSSDK confirms the submitted code; the extra
                	// keeps the key this screen itself was started with.
                	Intent intent = new Intent(getActivity(),SetPasswordUI.class);
            		intent.putExtra("ed_findPwd_phone",ed_findPwd_phone );
            		getActivity().startActivity(intent);
                }else if(event == SMSSDK.EVENT_GET_VERIFICATION_CODE){//获取验证码成功
                	Log.e("获取验证码成功");
                	makeText("发送验证码成功");
                	HandlerCode.getHnadlerUtils().handleCode(btn_findPwd_code, 60, 0, 0, 0xff6fc3e7,0xff999999);
                }
            } else {
        	((Throwable) data).printStackTrace();
        	Log.e(((Throwable) data).getMessage());
        	String message = ((Throwable) data).getMessage();
        	// If the message starts with "{", only the JSON "detail" field is shown, so
        	// {"detail":"x"} shows x; otherwise the raw message is shown.
        	makeText(message != null && message.startsWith("{") ? JSONObject.parseObject(message).getString("detail") : message);
            }
        }
    };
    SMSSDK.registerEventHandler(eventHandler);
    // The first code is sent on load; later ones come from the btn_findPwd_code click handler.
    SMSSDK.getVerificationCode("+86", ed_findPwd_phone, new OnSendMessageHandler() {
		public boolean onSendMessage(String country, String phone) {
			Log.e(country+"    "+phone);
			return false;
		}
	});	
	}

	@Override
	public void onLoadOver() {}
	/**
	 * 获取验证码
	 * @param v
	 */
	@OnClick(R.id.btn_findPwd_code)
	public void btn_findPwd_code(View v){
		SMSSDK.getVerificationCode("+86", ed_findPwd_phone, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the handler added in prepareData so SMSSDK events stop reaching this screen.
		SMSSDK.unregisterEventHandler(eventHandler);
	}

	/**
	 * 下一步
	 * @param v
	 */
	@OnClick(R.id.btn_submit_code)
	public void btn_submit_code(View v){
		// The raw text is tested and sent, so spaces are neither trimmed nor rejected here.
		if(TextUtils.isEmpty(ed_findPwd_code.getText().toString())){
			makeText("验证码不能为空");
		}else {
			SMSSDK.submitVerificationCode("+86", ed_findPwd_phone, ed_findPwd_code.getText().toString());	
		}
	}

	@Override
	public String getMobe() {
		return ed_findPwd_phone;
	}

	@Override
	public Button getBtn() {
		return btn_findPwd_code;
	}

	@Override
	public String getCodeNumber() {
		return ed_findPwd_code.getText().toString().trim();
	}

	/**
	 * Set only through giveCode, which Validate2P calls with the code returned by the server.
	 */
	private String codeNumber="";
	@Override
	public void giveCode(String code) {
		codeNumber = code;
	}
}
