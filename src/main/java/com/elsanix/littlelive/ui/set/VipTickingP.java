package com.elsanix.littlelive.ui.set;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 
 * 用户反馈
 *
 */
public class VipTickingP extends PresenterBase {

	public VipTickingFace vipTickingFace;

	public VipTickingP(VipTickingFace vipTickingFace, FragmentActivity activity) {
		this.vipTickingFace = vipTickingFace;
		this.setActivity(activity);
	}

	/**
	 * 反馈
	 */
	public void feedback() {
		String content = vipTickingFace.getContent();
		// Empty or null content only shows a prompt and sends no request.
		if (TextUtils.isEmpty(content)) {
			makeText("请输入您要反馈的内容！");
		} else {
			NetworkUtils.getNetworkUtils().feedback(vipTickingFace.getContent(), new HttpBack<BaseBean>() {
				@Override
				public void onSuccess(BaseBean t) {
					// The screen closes only after the server reports success. On failure it stays
					// open with the entered text.
					super.onSuccess(t);
					makeText("反馈成功");
					getActivity().finish();
				}
			});
		}

	}

	public interface VipTickingFace {
		/**
		 * 获取输入框中的内容
		 */
		String getContent();
	}

}
