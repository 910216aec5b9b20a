/*
 * Deletes a live room on the server and, on success, calls the view's end callback. The view and
 * the activity used for the progress dialog are both fixed at construction.
 */
package com.elsanix.littlelive.ui.live;

import android.support.v4.app.FragmentActivity;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

public class LiveEndP extends PresenterBase{
	public LiveEndP(LiveEndFace liveEndFace, FragmentActivity activity) {
		this.liveEndFace=liveEndFace;
		setActivity(activity);
	}
	public interface LiveEndFace {
		void end();
	}
	private LiveEndFace liveEndFace;
	public void deleteRoom(String id) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().deleteRoom(id, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean baseBean) {
				super.onSuccess(baseBean);
				// Only success reaches the view; onFailure is not overridden here.
				liveEndFace.end();
			}
		});
	}
}
