/*
 * Shows a paged income list for one income type inside a fragment. The type number arrives as the
 * "ico" argument and goes both to the adapter, for its icon, and to VipIncomeP, which reads it
 * back through getTypeNumber for each request. onCreateView asks for page 1 at once, the list
 * view's onLoad asks for later pages, and giveList replaces the adapter rows for page 1 and
 * appends them otherwise.
 */
package com.elsanix.littlelive.ui.vip.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.xlist.XListView;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.VipIncomeAdapter;
import com.elsanix.littlelive.beans.IncomeBean;
import com.elsanix.littlelive.utils.MyXListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益
 */
public class IncomeFragment extends Fragment implements VipIncomeP.VipIncomeFace {
	/**
	 * 拿到收益列表
	 */
	private VipIncomeP vipIncomeP;
	/**
	 * 适配器
	 */
	private VipIncomeAdapter adapter;
	/**
	 * 列表
	 */
	private List<IncomeBean> list;
	/**
	 * 页码
	 */
	private int page = 1;
	/**
	 * 监听是否有下一页
	 */
	private boolean hasNext = true;
	/**
	 * 图标
	 */
	private int ico;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.vip_incomlist, container, false);
		// The fragment needs an arguments Bundle; the int under "ico" becomes the type number sent
		// with every request.
		ico = getArguments().getInt("ico");
		Log.i("ico的值", ico + "");
		MyXListView listView = (MyXListView) view.findViewById(R.id.listView);
		list = new ArrayList<IncomeBean>();
		vipIncomeP = new VipIncomeP(this, getActivity());
		vipIncomeP.incomeList(page);
		adapter = new VipIncomeAdapter();
		adapter.setIco(ico);
		listView.setAdapter(adapter);
		listView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onLoad(int pageNumber) {
				// Page 1 is a refresh, so it clears the end-of-list flag; later pages are
				// requested only while the last response held rows.
				if (pageNumber == 1) {
					hasNext = true;
				}
				if (hasNext) {
					page = pageNumber;
					vipIncomeP.incomeList(pageNumber);
				}
			}
		});
		return view;
	}

	/**
	 * 页数
	 */
	private int count;

	@Override
	public String getTypeNumber() {
		return ico + "";
	}

	@Override
	public void giveList(List<IncomeBean> list) {
		// An empty page ends paging until page 1 is loaded again.
		hasNext = !list.isEmpty();
		this.list = list;
		if (page == 1) {
			adapter.setList(list);
		} else {
			adapter.addList(list);
		}
	}
}
