/*
 * Presenter that fetches the home screen's banners, rooms and gifts through NetworkUtils, parses
 * the JSON in each response's data string, and passes banner and room lists to the HomeFace it was
 * built with. Banner and room requests show a progress dialog first. Each callback also runs the
 * HttpBack base onSuccess: after delivery for banners, and before parsing for rooms and gifts.
 */
package com.elsanix.littlelive.ui.home;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BannerBean;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.GiftBean;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

public class HomeP extends PresenterBase {
	private HomeFace	homeFace;

	public HomeP(HomeFace homeFace, FragmentActivity activity) {
		this.homeFace = homeFace;
		setActivity(activity);
	}

	/**
	 * 获取banner列表
	 */
	public void getBannerbind() {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().bannerList(new HttpBack<BaseBean>() {

			@Override
			public void onSuccess(BaseBean t) {
				// The banner array arrives quoted and escaped inside the data string. Unescaping
				// the quotes and dropping the quotes around the brackets turns
				// {\"banner\":\"[{..}]\"} into {"banner":[{..}]}, so banner can then be parsed as
				// a real array.
				String result = t.getData().replace("\\\"", "\"").replace("\"[", "[").replace("]\"", "]");
				Log.e("result=" + result);
				List<BannerBean> bannerList = JSONArray.parseArray(JSONObject.parseObject(result).getString("banner"), BannerBean.class);
				homeFace.getBannerList(bannerList);
				super.onSuccess(t);
			}
		});
	}

	/**
	 * 获取直播间列表
	 * @param type
	 */
	public void getRoomList(int type) {
		Utils.getUtils().showProgressDialog(getActivity(), null);
		NetworkUtils.getNetworkUtils().getRoomList(type, new HttpBack<BaseBean>() {

			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				// Rooms need no unescaping: the rooms field is read as a string and parsed
				// straight into RoomBean objects.
				String rooms = JSONObject.parseObject(t.getData()).getString("rooms");
				Log.e("rooms" + rooms);
				List<RoomBean> arrayRoom = JSONArray.parseArray(rooms, RoomBean.class);
				homeFace.getRoomList(arrayRoom);
			}
		});
	}

	/**
	 * 获取礼物列表
	 */
	public void getGiftList() {
		NetworkUtils.getNetworkUtils().giftList(new HttpBack<BaseBean>() {

			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				String gift = JSONObject.parseObject(t.getData()).getString("giftList");
				JSONArray.parseArray(gift, GiftBean.class);
			}
		});
	}

	/**
	 * Callback that receives parsed results; HomeFragmentUI and HomeUI both implement it.
	 */
	public interface HomeFace {
		public void getBannerList(List<BannerBean> list);

		public void getRoomList(List<RoomBean> list);
	}
}
