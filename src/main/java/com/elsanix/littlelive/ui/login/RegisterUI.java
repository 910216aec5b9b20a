/*
 * Start of registration. The send button rejects an empty number, then one that fails
 * PhoneUtils.isMobileNO. Otherwise it opens ValidateUI with the trimmed number under the
 * "ed_mobile" extra. The other button starts a new LoginUI rather than finishing this screen.
 */
package com.elsanix.littlelive.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.PhoneUtils;

@ContentView(R.layout.register)
public class RegisterUI extends BaseUI{
	@ViewInject(R.id.ed_mobile)
	private EditText ed_mobile; 
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("注册");
	}

	@Override
	protected void prepareData() {
		
	}

	@OnClick(R.id.btn_register_login)
	public void btn_register_login(View v){
		startActivity(new Intent(getActivity(),LoginUI.class));
	}
	
	@OnClick(R.id.btn_register_fasong)
	public void btn_register_fasong(View v){
		// The empty check uses the untrimmed text, so spaces alone are rejected by the format
		// check instead.
		if(TextUtils.isEmpty(ed_mobile.getText().toString())){
			makeText("请输入手机号");
		}else if(!PhoneUtils.isMobileNO(ed_mobile.getText().toString().trim())){
			makeText("请输入正确的手机号！");
		}else {
			Intent intent = new Intent(getActivity(),ValidateUI.class);
			// The receiving screen has to read the number under this same "ed_mobile" key.
			intent.putExtra("ed_mobile", ed_mobile.getText().toString().trim());
			startActivity(intent);
		}
	}
	@Override
	public void onLoadOver() {
		
	}

}
