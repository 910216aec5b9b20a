/*
 * Screen for entering a new password for the number passed in the "ed_findPwd_phone" extra.
 * Clicking btn_setPwd hands off to SetPasswordP, which reads the trimmed password and the stored
 * number back through getPwd and getMobile. A checkbox switches the field between masked and plain
 * text and changes the color of an underline view to match.
 */
package com.elsanix.littlelive.ui.login;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

/**
 * 设置密码
 */
@ContentView(R.layout.setpassword)
public class SetPasswordUI extends BaseUI implements SetPasswordP.SetPasswordFace{

	@ViewInject(R.id.cb_setPwd_pwd)
	private CheckBox cb_setPwd_pwd;
	
	@ViewInject(R.id.setPwd_pwd_line)
	private View setPwd_pwd_line;
	
	@ViewInject(R.id.ed_pwd)
	private EditText ed_pwd;
	/** 填写的手机号  */
	private String ed_findPwd_phone;
	private SetPasswordP setPasswordP;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// The result is discarded. The field's starting look comes from the layout, and the
		// listener below changes it only when the checkbox is toggled.
		cb_setPwd_pwd.isChecked();
		 setTitle("设置密码");
		 
		cb_setPwd_pwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {  
                //复选框勾选状态监听
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                		// Checked masks the text with PasswordTransformationMethod, and unchecked
                		// shows it plainly. Each state also sets its own fixed underline color.
                		if(isChecked){
                			ed_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                			setPwd_pwd_line.setBackgroundColor(0xff333333);
                		}else{
                			 ed_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                			setPwd_pwd_line.setBackgroundColor(0xff25cac9);
                		} 
                }
            });
	}

	@Override
	protected void prepareData() {
		// btn_setPwd needs both the presenter and the number, so both are set up here.
		setPasswordP = new SetPasswordP(this, getActivity());
		ed_findPwd_phone = getIntent().getStringExtra("ed_findPwd_phone");
		Log.i("daddsffsfsdas", ed_findPwd_phone);
	}

	@OnClick(R.id.btn_setPwd)
	public void btn_setPwd(View v){
		setPasswordP.setPwd();
	}
	
	@Override
	public void onLoadOver() {
		
	}

	/**
	 * 输入的新密码
	 */
	@Override
	public String getPwd() {
		// Trimmed, so leading and trailing spaces do not count toward SetPasswordP's 6-character
		// minimum.
		return  ed_pwd.getText().toString().trim();
	}

	@Override
	public String getMobile() {
		return ed_findPwd_phone;
	}

}
