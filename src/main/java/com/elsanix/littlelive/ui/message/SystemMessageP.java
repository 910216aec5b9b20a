package com.elsanix.littlelive.ui.message;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.SystemMessageBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

/**
 * 系统消息控制类
 */
public class SystemMessageP extends PresenterBase {

	private SystemMessageFace systemMessageFace;

	public SystemMessageP(SystemMessageFace systemMessageFace, FragmentActivity activity) {
		this.systemMessageFace = systemMessageFace;
		this.setActivity(activity);
	}

	/**
	 * 获取系统消息列表
	 * 
	 * @param page
	 */
	public void selectSystemMessage(int page) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// The "list" array inside the response data becomes the beans for this page. The list goes
		// to the view before the base callback runs.
		NetworkUtils.getNetworkUtils().selectSystemMessage(page, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				String listJson = JSONObject.parseObject(t.getData()).getString("list");
				List<SystemMessageBean> list = JSONArray.parseArray(listJson, SystemMessageBean.class);
				systemMessageFace.systemMessageList(list);
				super.onSuccess(t);
			}
		});
	}

	/**
	 * 将消息标记为已读
	 * 
	 * @param messageId
	 */
	public void readMessage(String messageId) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// The view is not notified. A row keeps its loaded read flag until the list is fetched
		// again.
		NetworkUtils.getNetworkUtils().readMessage(messageId, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
			}
		});
	}

	/**
	 * Implemented by the system message screen. It gets one page of results per request.
	 */
	public interface SystemMessageFace {
		/**
		 * 获得消息列表
		 */
		void systemMessageList(List<SystemMessageBean> list);
	}

}
