package com.elsanix.littlelive.ui.set;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.VerSionBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

/**
 * 
 * 设置中心控制类
 *
 */
public class VipSetP extends PresenterBase {
   public VipSetFace vipSetFace;
	public VipSetP(VipSetFace vipSetFace, FragmentActivity activity) {
		this.vipSetFace = vipSetFace;
		this.setActivity(activity);
	}
	/**
	 * 获取版本号
	 */
	public void versionList(){
		NetworkUtils.getNetworkUtils().versionList(new HttpBack<BaseBean>(){
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				// "androidVersion" is an array, and only its first entry is used. An empty array
				// makes get(0) throw, and getVersion is never called.
				String data = JSONObject.parseObject(t.getData()).getString("androidVersion");
				VerSionBean verSionBean = JSONArray.parseArray(data, VerSionBean.class).get(0);
				vipSetFace.getVersion(verSionBean);
			}
		});
	}
	 /**
	  * Implemented by the settings screen to receive the latest published version.
	  */
	 public interface VipSetFace {
		  void getVersion(VerSionBean verSionBean);
	 }
	
}
