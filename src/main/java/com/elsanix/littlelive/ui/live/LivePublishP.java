/*
 * Presenter for the broadcasting screen. Each method sends one server request through NetworkUtils
 * and, on success, turns the response into beans or messages and passes them to the
 * LivePublishFace given at construction. Most responses carry a JSON string in getData that is
 * parsed again for a named key; selectByAnchor instead receives a typed IfUserInfoBean. Some calls
 * show a progress dialog first, while userFocus, recommendList and addRoomView do not. No method
 * here overrides onFailure, so failures never reach the view from this class.
 */
package com.elsanix.littlelive.ui.live;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.IfUserInfoBean;
import com.elsanix.littlelive.beans.MessageGame;
import com.elsanix.littlelive.beans.RecommendBean;
import com.elsanix.littlelive.beans.RoomViewBean;
import com.elsanix.littlelive.beans.UserBean;
import com.elsanix.littlelive.beans.UserMoneyBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.Collections;
import java.util.List;

public class LivePublishP extends PresenterBase {

	public LivePublishP(LivePublishFace livePublishFace, FragmentActivity activity) {
		this.livePublishFace = livePublishFace;
		setActivity(activity);
	}

	public interface LivePublishFace {
		void getUserInformation(UserBean userBean);

		void end();
		
		void recommendList(List<RecommendBean> list);
		
		void selectByAnchor(IfUserInfoBean bean,String id,String c);
		void isFocusAnchor(String isFocus);
		void getUserMoneyInfo(UserMoneyBean userMoneyBean);
		void roomViewList(List<RoomViewBean> list);
		void pullBlack(int type,String json);
		void acceptAndRejectGame(MessageGame messageGame,String type);
		void roomSpeak(int type,String content);
	}

	private LivePublishFace livePublishFace;

	public void getUserInformation(String c) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().userInformation(c,
				new HttpBack<BaseBean>() {
					@Override
					public void onSuccess(BaseBean t) {
						super.onSuccess(t);
						// The user key holds a nested JSON string, so parsing happens twice: once
						// for the data object, then into UserBean.
						String user = JSONObject.parseObject(t.getData()).getString("user");
						UserBean userBean = JSONObject.parseObject(user,UserBean.class);
						livePublishFace.getUserInformation(userBean);
					}
				});
	}

	public void getUserMoneyInfo(String c){
		//发起网络请求
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().userMoneyInfo(c, new HttpBack<BaseBean>() {
			 @Override
			 public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				String userMoney = JSONObject.parseObject(result.getData()).getString("userMoney");
				UserMoneyBean userMoneyBean = JSONObject.parseObject(userMoney,UserMoneyBean.class);
				livePublishFace.getUserMoneyInfo(userMoneyBean);
			};
		});
	}
	
	/**
	 * The request sends the id from application.getUserId_2() rather than c; c and the anchor id
	 * are only echoed back to the view with the result.
	 */
	public void selectByAnchor(final String id,String c){
		//发起网络请求
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().selectByAnchor(application.getUserId_2(), id, new HttpBack<IfUserInfoBean>() {
			 @Override
			 public void onSuccess(IfUserInfoBean bean) {
				super.onSuccess(bean);
				livePublishFace.selectByAnchor(bean,id,c);
			};
		});
	}
	
	public void addManager(String userId){
		//发起网络请求
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().addManager(userId, new HttpBack<BaseBean>() {
			 @Override
			 public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				// Success is reported only as a toast, and the view is not called.
				makeText("设置成功");
			};
		});
	}
	
	/**
	 * This is the same delete request as LiveEndP.deleteRoom, but success calls this view's end.
	 */
	public void deleteRoom(String id){
		//发起网络请求
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().deleteRoom(id, new HttpBack<BaseBean>() {
			 @Override
			 public void onSuccess(BaseBean baseBean) {
				super.onSuccess(baseBean);
				livePublishFace.end();
			};
		});
	}
	
	/**
	 * The type is sent as its decimal string. Only type 1 produces a toast and marks the anchor as
	 * followed with "1"; other types succeed silently.
	 */
	public void userFocus(String anchorId,final int type) {
		//发起网络请求
		NetworkUtils.getNetworkUtils().userFocus(anchorId, String.valueOf(type), new HttpBack<BaseBean>() {
			 @Override
			 public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				if(type==1){
					makeText("关注成功");
					livePublishFace.isFocusAnchor("1");
				}
			};
		});
	}
	
	public void recommendList(String c) {
		//发起网络请求
		NetworkUtils.getNetworkUtils().recommendList(c, new HttpBack<BaseBean>() {
			 @Override
			 public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				String recommend = JSONObject.parseObject(t.getData()).getString("recommendList");
				List<RecommendBean> list = JSONArray.parseArray(recommend,RecommendBean.class);
				livePublishFace.recommendList(list);
			};
		});
	}
	
	public void addRoomView(String id) {
		//发起网络请求
		NetworkUtils.getNetworkUtils().addRoomView(id, "0", new HttpBack<BaseBean>() {
			 @Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				String roomView = JSONObject.parseObject(result.getData()).getString("list");
				List<RoomViewBean> list = JSONArray.parseArray(roomView,RoomViewBean.class);
				// The array under the list key is reversed before it reaches the view, so the view
				// sees the server's order back to front. Collections.reverse throws
				// NullPointerException if the key is missing and parseArray yields null.
				Collections.reverse(list);
				livePublishFace.roomViewList(list);
			};
		});
	}
	
	/**
	 * anchorId, userId and type go to the server. json is not sent; it is only handed back to the
	 * view together with type after the toast.
	 */
	public void pullBlack(String anchorId,String userId,final int type,final String json) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().pullBlack(anchorId, userId, String.valueOf(type), new HttpBack<BaseBean>() {
			 @Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				// Type 1 shows the mute message and any other value shows the unmute message.
				// Either way the view receives type and json.
				if(type==1){
					makeText("禁言成功");
				}else{
					makeText("解除禁言成功");
				}
				livePublishFace.pullBlack(type,json);
			};
		});
	}
	
	public void acceptAndRejectGame(String requestId,final String type,final MessageGame messageGame){
		//发起网络请求
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().acceptAndRejectGame(requestId, type, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				// Only an accept, type "1", reads anchorNumber and userNumber from the data and
				// stores them in messageGame. Integer.valueOf throws NumberFormatException if
				// either value is missing or not numeric. Any other type passes messageGame on
				// unchanged.
				if("1".equals(type)){
					String anchorNumber = JSONObject.parseObject(result.getData()).getString("anchorNumber");
					String userNumber = JSONObject.parseObject(result.getData()).getString("userNumber");
					messageGame.setAnchorNumber(Integer.valueOf(anchorNumber));
					messageGame.setUserNumber(Integer.valueOf(userNumber));
				}
				livePublishFace.acceptAndRejectGame(messageGame,type);
			};
		});
	}
	
	/**
	 * type must be a decimal integer string, because the success path converts it with
	 * Integer.valueOf before calling the view; for example "2" reaches the view as 2.
	 */
	public void roomSpeak(String anchorId, String userId,final String content, final String type) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().roomSpeak(anchorId, userId, content, type, new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				livePublishFace.roomSpeak(Integer.valueOf(type),content);
			};
		});
	}
}
