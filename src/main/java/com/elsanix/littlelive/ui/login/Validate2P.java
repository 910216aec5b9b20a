/*
 * Presenter that talks to the app's own server through NetworkUtils, while the owning screen
 * supplies the phone number, the typed code and the send button through Validate2PFace. getCode()
 * shows a progress dialog and requests an SMS code of type "1". On success it keeps the returned
 * code, passes it to the screen and starts HandlerCode on the button. checkCode() sends the typed
 * code to the server and, on success, opens SetPasswordUI with the phone number under
 * "ed_findPwd_phone".
 */
package com.elsanix.littlelive.ui.login;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Button;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.CodeBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.HandlerCode;
import com.elsanix.littlelive.utils.NetworkUtils;

public class Validate2P extends PresenterBase {
	private Validate2PFace validate2PFace;
	/**
	 * Last code returned by getCode(); besides being kept here, it is only handed to the screen
	 * through giveCode().
	 */
	private String code;

	public Validate2P(Validate2PFace validate2PFace, FragmentActivity activity) {
		this.validate2PFace = validate2PFace;
		super.setActivity(activity);
	}

	public void getCode() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().getSmsCode(validate2PFace.getMobe(), "1", new HttpBack<CodeBean>() {
			@Override
			public void onFailure(String tag, String msg) {
				super.onFailure(tag, msg);
			}

			@Override
			public void onSuccess(CodeBean codeBean) {
				code = codeBean.getCode();
				validate2PFace.giveCode(code);
				HandlerCode.getHnadlerUtils().handleCode(validate2PFace.getBtn(), 60, 0, 0, 0xff6fc3e7, 0xff999999);
			}
		});
	}

	public void checkCode() {
		// TextUtils.isEmpty covers both null and "", so nothing is sent for an empty entry;
		// because ValidateUI2 trims its input, an all-space code also counts as empty.
		if (TextUtils.isEmpty(validate2PFace.getCodeNumber())) {
			makeText("请输入验证码");
		} else {
				NetworkUtils.getNetworkUtils().checkCode(validate2PFace.getMobe(), validate2PFace.getCodeNumber(), "1", new HttpBack<BaseBean>() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						super.onSuccess(baseBean);
						Intent intent = new Intent(getActivity(),SetPasswordUI.class);
						// Same extra key that ValidateUI2 uses when it opens SetPasswordUI itself.
						intent.putExtra("ed_findPwd_phone",validate2PFace.getMobe());
						getActivity().startActivity(intent);
					}
				});

		}
	}

	public interface Validate2PFace {
		String getMobe();

		Button getBtn();

		String getCodeNumber();

		void giveCode(String code);
	}
}
