/*
 * Screen that asks for the phone number of an account whose password is being recovered. The
 * button handler rejects an empty field, then a number that fails PhoneUtils.isMobileNO, showing a
 * toast in either case. Otherwise it opens ValidateUI2 with the trimmed number. The BaseUI hooks
 * only set the title and close the screen on back.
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

/**
 * 验证手机号
 */
@ContentView(R.layout.find_password)
public class FindPawordUI extends BaseUI{

	@ViewInject(R.id.ed_findPwd_phone)
	private EditText ed_findPwd_phone;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("找回密码");
	}
	@Override
	protected void prepareData() {
		
	}

	@Override
	public void onLoadOver() {
		
	}

	@OnClick(R.id.btn_find_code)
	public void btn_find_code(View v){
		// The empty check uses the untrimmed text, so a field holding only spaces passes here and
		// is caught by the format check instead.
		if(TextUtils.isEmpty(ed_findPwd_phone.getText().toString())){
			makeText("请输入手机号");
		}else if(!PhoneUtils.isMobileNO(ed_findPwd_phone.getText().toString().trim())){
			makeText("请输入正确的手机号！");
		}else {
			Intent intent = new Intent(getActivity(), ValidateUI2.class);
			// SetPasswordUI reads an extra under this same key name, so the key has to stay the
			// same on both screens.
			intent.putExtra("ed_findPwd_phone", ed_findPwd_phone.getText().toString().trim());
			startActivity(intent);
		}

	}
}
