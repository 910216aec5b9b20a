/*
 * Screen for entering and confirming a new password. The presenter is created in prepareData, and
 * the commit button delegates to updatePassword, which reads back both fields through getPwd and
 * getPwd2. Each field has a checkbox that toggles masking and recolours the line beneath it; the
 * two pairs work independently. The initial masking comes from the layout, since a listener runs
 * only when its checkbox changes.
 */
package com.elsanix.littlelive.ui.vip;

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
import com.elsanix.littlelive.ui.BaseUI;

/**
 * 修改密码
 * 
 */
@ContentView(R.layout.vip_changepassword1)
public class VipChangePassword1UI extends BaseUI implements VipChangePassword1P.VipChangePassword1Face {

	@ViewInject(R.id.ed_changePwd_Pwd1)
	private EditText ed_changePwd_Pwd1;

	@ViewInject(R.id.ed_changePwd_Pwd2)
	private EditText ed_changePwd_Pwd2;

	@ViewInject(R.id.cb_changePwd_Pwd1)
	private CheckBox cb_changePwd_Pwd1;

	@ViewInject(R.id.cb_changePwd_Pwd2)
	private CheckBox cb_changePwd_Pwd2;

	@ViewInject(R.id.changePwd_line_1)
	private View changePwd_line_1;

	@ViewInject(R.id.changePwd_line_2)
	private View changePwd_line_2;

	private VipChangePassword1P vipChangePassword1P;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("修改密码");
		cb_changePwd_Pwd1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Checked masks the text and greys the underline; unchecked shows plain text and
				// switches the underline to the accent colour.
				if (isChecked) {
					ed_changePwd_Pwd1.setTransformationMethod(PasswordTransformationMethod.getInstance());
					changePwd_line_1.setBackgroundColor(0xff333333);

				} else {
					ed_changePwd_Pwd1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					changePwd_line_1.setBackgroundColor(0xff25cac9);
				}

			}
		});

		// Does the same for the confirmation field and its own line.
		cb_changePwd_Pwd2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					ed_changePwd_Pwd2.setTransformationMethod(PasswordTransformationMethod.getInstance());
					changePwd_line_2.setBackgroundColor(0xff333333);

				} else {
					ed_changePwd_Pwd2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					changePwd_line_2.setBackgroundColor(0xff25cac9);
				}

			}
		});
	}

	@Override
	protected void prepareData() {
		// Created here rather than in setControlBasis; the commit button depends on it.
		vipChangePassword1P = new VipChangePassword1P(this, getActivity());
	}

	@Override
	public void onLoadOver() {
	}

	@OnClick(R.id.btn_commit1)
	public void btn_commit1(View view) {
		vipChangePassword1P.updatePassword();
	}

	@Override
	public String getPwd() {
		// Trimmed, so leading and trailing spaces neither count toward the 6-character minimum nor
		// reach the server.
		return ed_changePwd_Pwd1.getText().toString().trim();
	}

	@Override
	public String getPwd2() {
		return ed_changePwd_Pwd2.getText().toString().trim();
	}
}
