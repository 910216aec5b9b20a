/*
 * Presenter with the same two server requests as Validate2P, fed by a screen through ValidateFace.
 * getCode() shows a progress dialog and asks NetworkUtils for a code of type "1". On success it
 * stores the code, hands it to the screen and starts HandlerCode on the send button; on failure it
 * also shows a toast. checkCode() contacts the server only for a non-empty code, and its success
 * handler only runs the base HttpBack callback.
 */
package com.elsanix.littlelive.ui.login;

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

public class ValidateP extends PresenterBase {
	/**
	 * Screen that supplies the mobile number, the typed code and the send button, and receives the
	 * code that comes back.
	 */
	private ValidateFace validateFace;
	private String code;
	public ValidateP(ValidateFace validateFace, FragmentActivity activity) {
		this.validateFace = validateFace;
		super.setActivity(activity);
	}

	public void getCode(){
		Utils.getUtils().showProgressDialog(getActivity(),null);
		NetworkUtils.getNetworkUtils().getSmsCode(validateFace.getMobe(), "1", new HttpBack<CodeBean>() {
			@Override
			public void onFailure(String tag, String msg) {
				super.onFailure(tag, msg);
				makeText("dd");
			}

			@Override
			public void onSuccess(CodeBean codeBean) {
				code = codeBean.getCode();
				validateFace.giveCode(code);
				HandlerCode.getHnadlerUtils().handleCode(validateFace.getBtn(), 60, 0, 0, 0xff6fc3e7,0xff999999);
			}
		});
	}

	public void checkCode(){
		// An empty or null code is rejected locally with a toast and no request is sent.
		if(TextUtils.isEmpty(validateFace.getCodeNumber())){
			makeText("请输入验证码");
		}else{
				NetworkUtils.getNetworkUtils().checkCode(validateFace.getMobe(), validateFace.getCodeNumber(), "1", new HttpBack<BaseBean>() {
					@Override
					public void onSuccess(BaseBean baseBean) {
						super.onSuccess(baseBean);

					}
				});

		}
	}


	public interface ValidateFace{
		String getMobe();
		Button getBtn();
		String getCodeNumber();
		void giveCode(String code);
	}
}
