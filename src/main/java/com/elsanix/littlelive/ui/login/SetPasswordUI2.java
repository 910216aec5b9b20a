/*
 * Shows the last sign-up step, where the user types a password twice and two checkboxes switch
 * each field between masked and plain text. setControlBasis reads the mobile number from the
 * launching Intent and builds both presenters. The submit button goes straight to
 * SetPassword2P.register(), and the getters supply the password, confirmation and mobile number
 * through the SetPassword2Face interface. The register() callback then requests the user's profile
 * and a key and opens TabUI. The userInformation() callback stores the profile on the application
 * object and starts chat login.
 */
package com.elsanix.littlelive.ui.login;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.KeyBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.TabUI;
import com.elsanix.littlelive.ui.vip.GetUserBeanP;

@ContentView(R.layout.setpassword2)
public class SetPasswordUI2 extends BaseUI implements SetPassword2P.SetPassword2Face, GetUserBeanP.GetUserBeanFace {
	@ViewInject(R.id.ed_setPwd2_Pwd)
	private EditText ed_setPwd2_Pwd;//密码输入框
	@ViewInject(R.id.ed_setPwd2_Pwd1)
	private EditText ed_setPwd2_Pwd1;//重复密码输入框
	@ViewInject(R.id.cb_setPwd2_pwd1)
	private CheckBox cb_setPwd2_pwd1;//是否明文输入
	@ViewInject(R.id.cb_setPwd2_pwd2)
	private CheckBox cb_setPwd2_pwd2;//是否明文输入
	@ViewInject(R.id.setPwd2_line_1)
	private View setPwd2_line_1;
	@ViewInject(R.id.setPwd2_line_2)
	private View setPwd2_line_2;
	/**
	 * Mobile number that ValidateUI passes under the "ed_mobile" extra; null if the extra is
	 * absent.
	 */
	private String ed_mobile;
	private SetPassword2P setPassword2P;
	private GetUserBeanP getUserBeanP;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("密码");
		ed_mobile = getIntent().getStringExtra("ed_mobile");
		setPassword2P = new SetPassword2P(this,getActivity());
		getUserBeanP = new GetUserBeanP(this,getActivity());
		// Checked means masked: PasswordTransformationMethod hides the characters, and unchecked
		// switches to HideReturnsTransformationMethod, which shows them. The line view under the
		// field changes color with the state. The second listener applies the same rule to the
		// confirmation field and its own line.
		cb_setPwd2_pwd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ed_setPwd2_Pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					setPwd2_line_1.setBackgroundColor(0xff333333);
				} else {
					ed_setPwd2_Pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					setPwd2_line_1.setBackgroundColor(0xff25cac9);
				}
			}
		});
		cb_setPwd2_pwd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ed_setPwd2_Pwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
					setPwd2_line_2.setBackgroundColor(0xff333333);
				} else {
					ed_setPwd2_Pwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					setPwd2_line_2.setBackgroundColor(0xff25cac9);
				}
			}
		});
	}

	@Override
	protected void prepareData() {
	}

	@Override
	public void onLoadOver() {}

	/**
	 * Nothing is checked here; the click goes straight to the presenter.
	 */
	@OnClick(R.id.btn_inputLive)
	public void btn_inputLive(View v){
		setPassword2P.register();
	}

	/**
	 * 获取密码
	 */
	@Override
	public String getPwd() {
		// trim() drops leading and trailing spaces, so "  abc " and "abc" give the same password;
		// getPwd2() does the same, so both are compared in trimmed form.
		return ed_setPwd2_Pwd.getText().toString().trim();
	}

	/**
	 * 获取确认密码
	 */
	@Override
	public String getPwd2() {
		return ed_setPwd2_Pwd1.getText().toString().trim();
	}

	/**
	 * 获取手机号
	 */
	@Override
	public String getMobile() {
		return ed_mobile;
	}

	@Override
	public void register() {
		// Neither request is awaited: TabUI is started right after both calls return, so the
		// profile may arrive while the next screen is already showing.
		getUserBeanP.userInformationForStudio(application.getUserId_2());//获取个人信息
		setPassword2P.getKey();//获取key
		Intent intent = new Intent(getActivity(), TabUI.class);
		getActivity().startActivity(intent);
	}

	@Override
	public void getKeyBean(KeyBean keyBean) {

	}

	@Override
	public void userInformation(UsersBean usersBean) {
		// Stores the profile on the shared application object first, then starts chat login.
		application.setUsersBean(usersBean);
		application.chatLogin();
	}
}
