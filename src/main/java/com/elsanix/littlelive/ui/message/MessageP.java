package com.elsanix.littlelive.ui.message;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 消息列表控制器
 */
public class MessageP extends PresenterBase {

	private MessageFace messageFace;

	public MessageP(MessageFace messageFace, FragmentActivity activity) {
		this.messageFace = messageFace;
		this.setActivity(activity);
	}

	/**
	 * 获取未读系统消息数量
	 */
	public void unReadCount() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// The result reaches the view as a string. A missing "count" field in the response data
		// gets no separate handling here.
		NetworkUtils.getNetworkUtils().unReadCount(new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				JSONObject jsonObject = JSONObject.parseObject(t.getData());
				int count = jsonObject.getInteger("count");
				messageFace.unReadCount(String.valueOf(count));
			}
		});
	}

	/**
	 * Implemented by the message list screen to receive the unread system message count.
	 */
	public interface MessageFace {
		void unReadCount(String count);
	}

}
