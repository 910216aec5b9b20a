/*
 * Runs user searches and follow requests for a screen implementing SearchFace, which supplies the
 * query text and receives the results. searchUser reads the query from the face on each call, so
 * paging reuses whatever text is currently entered. userFocus sends the anchor id with a numeric
 * type and, for type 1, tells the face the anchor is now followed.
 */
package com.elsanix.littlelive.ui.home;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lidroid.mutils.network.HttpBack;
import com.lidroid.mutils.utils.Utils;
import com.elsanix.littlelive.beans.BaseBean;
import com.elsanix.littlelive.beans.SearchBean;
import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.utils.NetworkUtils;

import java.util.List;

public class SearchP extends PresenterBase {
	SearchFace searchFace;
	public SearchP(SearchFace searchFace, FragmentActivity activity) {
		this.searchFace = searchFace;
		setActivity(activity);
	}
	public void searchUser(int page) {
		// An empty query sends no request and shows a prompt instead, and no progress dialog is
		// opened in that case.
		if(TextUtils.isEmpty(searchFace.getSearch())) {
			makeText("请你输入要搜索的内容");
		}else {
			Utils.getUtils().showProgressDialog(getActivity(), null);
			NetworkUtils.getNetworkUtils().searchUser(searchFace.getSearch(), page+"", new HttpBack<SearchBean>() {
				@Override
				public void onSuccess(List<SearchBean> t) {
					super.onSuccess(t);
					searchFace.giveSearchList(t);
				}
			});
		}
		
	}
	/**
	 * type is final so the callback can test it; for type 1 the callback shows a toast and updates
	 * the face.
	 */
	public void userFocus(String anchorId, final int type) {
		NetworkUtils.getNetworkUtils().userFocus(anchorId, type+"", new HttpBack<BaseBean>() {
			@Override
			public void onSuccess(BaseBean t) {
				super.onSuccess(t);
				if(type==1) {
					makeText("关注成功");
				searchFace.isFocusAnchor("1");
				}
			}
		});
	}
	public interface SearchFace {
		String getSearch();
		void giveSearchList(List<SearchBean> searchBeans);
		void isFocusAnchor(String isFocus);
	}
}
