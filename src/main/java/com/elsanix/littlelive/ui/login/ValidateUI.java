/*
 * Phone verification screen that uses SMSSDK instead of the server calls in ValidateP. prepareData
 * reads the mobile number, registers an SMSSDK event handler and at once asks for a code with the
 * "+86" country code. The send button repeats that request, and the submit button sends the typed
 * code for checking. A successful submit opens SetPasswordUI2 with the number, a successful send
 * shows a toast and starts HandlerCode on the button, and a failure shows the error message.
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

@ContentView(R.layout.yanzheng)
public class ValidateUI extends BaseUI implements ValidateP.ValidateFace {
	@ViewInject(R.id.ed_code)
	private EditText ed_code;//验证码输入框
	@ViewInject(R.id.sendCode)
	private Button sendCode;//发送验证码
	private String ed_mobile;
	private ValidateP validateP;
	/**
	 * Kept as a field so the instance registered in prepareData is the one removed in onDestroy.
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
		ed_mobile = getIntent().getStringExtra("ed_mobile");
		validateP = new ValidateP(this,getActivity());
		 // Initialised before the handler is registered and the first code is requested below.
		 SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        eventHandler = new EventHandler(){
        public void afterEvent(int event, int result, Object data) {
            // Any result other than RESULT_COMPLETE goes to the error branch, where data is read
            // as a Throwable.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {//提交验证码成功
                	Log.e("提交验证码成功");
                	Intent intent = new Intent(getActivity(),SetPasswordUI2.class);
            		// SetPasswordUI2 reads this same "ed_mobile" key in setControlBasis.
            		intent.putExtra("ed_mobile", ed_mobile);
            		startActivity(intent);
                }else if(event == SMSSDK.EVENT_GET_VERIFICATION_CODE){//获取验证码成功
                	Log.e("获取验证码成功");
                	makeText("发送验证码成功");
                	HandlerCode.getHnadlerUtils().handleCode(sendCode, 60, 0, 0, 0xff6fc3e7,0xff999999);
                }
            } else {
        	((Throwable) data).printStackTrace();
        	Log.e(((Throwable) data).getMessage());
        	String message = ((Throwable) data).getMessage();
        	// A message that starts with "{" is parsed as JSON and only its "detail" field is
        	// shown, so {"detail":"x"} shows x; any other message, null included, is shown as is.
        	makeText(message != null && message.startsWith("{") ? JSONObject.parseObject(message).getString("detail") : message);
            }
        }
    };
    SMSSDK.registerEventHandler(eventHandler);
    // The first code is sent as soon as the screen loads; the OnSendMessageHandler only logs the
    // country and number.
    SMSSDK.getVerificationCode("+86", getIntent().getStringExtra("ed_mobile"), new OnSendMessageHandler() {
		public boolean onSendMessage(String country, String phone) {
			Log.e(country+"    "+phone);
			return false;
		}
	});	
	}

	@Override
	public void onLoadOver() {}
	
	@OnClick(R.id.sendCode)
	public void sendCode(View v){
		// Resend with no OnSendMessageHandler; success or failure comes back through eventHandler.
		SMSSDK.getVerificationCode("+86", ed_mobile, null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the handler registered in prepareData so later SMSSDK events no longer reach
		// this finished screen.
		SMSSDK.unregisterEventHandler(eventHandler);
	}

	@Override
	public String getMobe() {
		return ed_mobile;
	}

	@Override
	public Button getBtn() {
		return sendCode;
	}

	@Override
	public String getCodeNumber() {
		return ed_code.getText().toString().trim();
	}

	@Override
	public void giveCode(String code) {
		this.code = code;
	}
	
	@OnClick(R.id.btn_submit)
	public void btn_submit(View v){
		// The untrimmed text is checked and submitted, so a code of only spaces passes this test,
		// unlike getCodeNumber(), which trims.
		if(TextUtils.isEmpty(ed_code.getText().toString())){
			makeText("验证码不能为空");
		}else {
			SMSSDK.submitVerificationCode("+86", getIntent().getStringExtra("ed_mobile"), ed_code.getText().toString());	
		}
	}
	private String code;
}
