/*
 * Fetches the room manager list and cancels a manager for a screen that implements ManagerFace,
 * which gets the results back through callbacks. Each request shows a progress dialog, calls
 * NetworkUtils with an HttpBack, and in onSuccess hands the outcome to the face. The constructor
 * must run first so that the face and the activity used for dialogs are set.
 */
package com.elsanix.littlelive.ui.home;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.ManagerBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

public class ManagerP extends PresenterBase {
	public ManagerFace managerFace;
	public ManagerP(ManagerFace managerFace, FragmentActivity activity) {
		this.managerFace = managerFace;
		setActivity(activity);
	}
	public void roomManagerList(int page) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		// The page number is sent as a decimal string, so page 2 goes out as "2".
		NetworkUtils.getNetworkUtils().roomManagerList(page+"", new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				// The response data is a JSON object whose "list" field holds the array parsed
				// into ManagerBean objects.
				String list = JSONObject.parseObject(t.getData()).getString("list");
				List<ManagerBean> managerBeans = JSONArray.parseArray(list, ManagerBean.class);
				managerFace.roomManagerList(managerBeans);
			}
		});
	}
	public void cancleManager(String targetUserId) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().cancleManager(targetUserId, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				// No payload is passed back, so the face decides how to refresh after a cancel.
				managerFace.cancleManager();
			}
		});
	}
	public interface ManagerFace {
		void roomManagerList(List<ManagerBean> managerBeans);
		void cancleManager();
	}
}
