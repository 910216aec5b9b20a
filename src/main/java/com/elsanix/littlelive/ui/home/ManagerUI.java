/*
 * Shows a paged list of room managers and lets each row cancel one. prepareData wires the adapter,
 * the presenter and the list's load listener. onLoad requests a page through ManagerP, and
 * roomManagerList receives it. A cancel from the adapter goes through the presenter, and its
 * success reloads from page one. The page field is shared between each request and the handling of
 * its response.
 */
package com.elsanix.littlelive.ui.home;

import android.widget.TextView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.ManagerAdapter;
import com.elsanix.littlelive.beans.ManagerBean;
import com.elsanix.littlelive.ui.BaseUI;

import java.util.List;

/**
 * 
* <p>Title: ManagerUI</p>
* <p>Description: 管理员列表</p>
 */
@ContentView(R.layout.manager)
public class ManagerUI extends BaseUI implements XListView.IXListViewListener, ManagerP.ManagerFace, ManagerAdapter.CancleManager{

	@ViewInject(R.id.tv_manager_online)
	private TextView tv_manager_online;
	@ViewInject(R.id.tv_manager_total)
	private TextView tv_manager_total;
	@ViewInject(R.id.lv_live_manager)
	private XListView lv_live_manager;
	private ManagerAdapter managerAdapter;
	private ManagerP managerP;
	/**
	 * Last requested page, read when results arrive to choose between replacing and appending
	 * rows.
	 */
	int page = 1;
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("管理员列表");
	}

	@Override
	protected void prepareData() {
		managerAdapter = new ManagerAdapter(getActivity());
		managerAdapter.setCancleManager(this);
		lv_live_manager.setAdapter(managerAdapter);
		managerP = new ManagerP(this, getActivity());
		// prepareData issues no request itself, so list fetches start through onLoad.
		lv_live_manager.setXListViewListener(this);
	}

	@Override
	public void onLoadOver() {
	}

	@Override
	public void onLoad(int pageNo) {
		this.page = pageNo;
		managerP.roomManagerList(page);
	}

	@Override
	public void roomManagerList(List<ManagerBean> managerBeans) {
		// Page 1 replaces the adapter contents, so a reload after a cancel drops stale rows; later
		// pages are appended.
		if(page==1) {
			managerAdapter.setData(managerBeans);
		}else {
			managerAdapter.addData(managerBeans);
		}
	}

	@Override
	public void cancleManager() {
		// Resetting to 1 before the request makes roomManagerList replace the list rather than
		// append to it.
		page = 1;
		managerP.roomManagerList(page);
	}
	@Override
	public void cancleManager(String targetUserId) {
		managerP.cancleManager(targetUserId);
	}
}
