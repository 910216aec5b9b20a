/*
 * Fetches one page of income records and hands the parsed list to its VipIncomeFace. Each call
 * reads the type from the face at request time and asks for 10 records per page. On success it
 * takes the "capital" array from the response data and parses it into IncomeBean objects.
 */
package com.elsanix.littlelive.ui.vip.Fragment;

import android.support.v4.app.FragmentActivity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.network.HttpBack;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.IncomeBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

public class VipIncomeP extends PresenterBase {

	public VipIncomeFace vipIncomeFace;

	public VipIncomeP(VipIncomeFace vipIncomeFace, FragmentActivity activity) {
		this.vipIncomeFace = vipIncomeFace;
		setActivity(activity);
	}

	/**
	 * 我的收益
	 */
	public void incomeList(int page) {
		NetworkUtils.getNetworkUtils().incomeList(vipIncomeFace.getTypeNumber(), 10 + "", page + "", new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean result) {
				super.onSuccess(result);
				// The response data must be a JSON object holding a "capital" array; each entry is
				// mapped onto IncomeBean fields.
				String data = JSONObject.parseObject(result.getData()).getString("capital");
				List<IncomeBean> list = JSONArray.parseArray(data, IncomeBean.class);
				vipIncomeFace.giveList(list);
			}
		});
	}

	/**
	 * 接口
	 */
	public interface VipIncomeFace {
		String getTypeNumber();

		void giveList(List<IncomeBean> list);
	}
}
