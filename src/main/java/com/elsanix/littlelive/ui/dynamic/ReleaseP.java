/*
 * Presenter for the publish screen. publish uploads the text, an address and image files, then
 * closes the activity on success. provinceList and cityList fetch location data for the view
 * through ReleaseFace. Only success callbacks are overridden.
 */
package com.elsanix.littlelive.ui.dynamic;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.ProvinceListBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.io.File;
import java.util.List;

/**
 * 
 * 发布的presenter
 * 
 */
public class ReleaseP extends PresenterBase{

	private ReleaseFace releaseFace;
	
	public ReleaseP(ReleaseFace releaseFace, FragmentActivity context) {
		this.releaseFace = releaseFace;
		this.setActivity(context);
	}
	
	/**
	 * 发布动态
	 * @param content
	 * @param address
	 * @param images
	 */
	public void publish(String content,String address, List<File> images){
		NetworkUtils.getNetworkUtils().publish(content, address,images, new HttpBack<BaseBean>() {

			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				makeText("发布成功");
				// Finishing the activity ends the publish screen once the server accepts the post.
				getActivity().finish();
			}

		});
	}

	/**
	 * 获取省列表
	 */
	public void provinceList(){
		NetworkUtils.getNetworkUtils().provinceList(new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				ProvinceListBean provinceListBean = JSONObject.parseObject(t, ProvinceListBean.class);

				// Provinces sit under data.province in the reply, and only that list reaches the
				// view.
				List<ProvinceListBean.DataBean.ProvinceBean> list = provinceListBean.getData().getProvince();
				releaseFace.getProvinceList(list);

			}

		});
	}
	
	/**
	 * 获取市列表
	 */
	public void cityList(){
		// The parent id is taken from the view when the call is made, so the view must already
		// have an id to give. The city reply is passed on as raw JSON for the view to parse.
		NetworkUtils.getNetworkUtils().cityList(releaseFace.getId(),new HttpBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				releaseFace.getCityList(t);
			}
		});
	}
	
	public interface ReleaseFace{
		void getProvinceList(List<ProvinceListBean.DataBean.ProvinceBean> list);
        String getId();
        void getCityList(String json);
	}
}
