/*
 * Creates a live room. It optionally reads the current province and city, sends them with the
 * title to the server, parses the room object out of the response data and hands the resulting
 * RoomBean to the view.
 */
package com.elsanix.littlelive.ui.live;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.LocationUtils;
import com.elsanix.littlelive.utils.NetworkUtils;

public class LiveP extends PresenterBase{

	public LiveP(LiveFace liveFace,
			FragmentActivity activity) {
		this.liveFace=liveFace;
		setActivity(activity);
	}
	public interface LiveFace {
		void getRoomBean(RoomBean roomBean);
	}
	private LiveFace liveFace;
	 //创建房间
	 public void creatRoom(final String roomTitle, Boolean isLocation){
		//发起网络请求
		 String locate="";
		 // With location off, an empty string is sent as the location. With it on, province and
		 // city are joined with no separator; for example 广东 and 广州 give 广东广州. A null Boolean
		 // would throw NullPointerException when unboxed here.
		 if(isLocation){ 
			 LocationUtils locationUtils=LocationUtils.getLocationUtils(getActivity());
			 String province = locationUtils.getProvince();
			 String city = locationUtils.getCity();
			 Log.e(province+" xx"+city);
			 locate=province+city;
		 }
		 Utils.getUtils().showProgressDialog(getActivity(), null);
		 NetworkUtils.getNetworkUtils().creatRoom(roomTitle, locate, new HttpBack<BaseBean>() {
			 public void onSuccess(BaseBean t) {
				 super.onSuccess(t);
				 // The data field is a JSON string whose room key holds another JSON string, so
				 // the response is parsed twice.
				 String room = JSONObject.parseObject(t.getData()).getString("room");
				 RoomBean roomBean = JSONObject.parseObject(room, RoomBean.class);
				 liveFace.getRoomBean(roomBean);
			};
			
			public void onFailure(String tag, String msg) {
				super.onFailure(tag, msg);
			}
		});
	}
}
