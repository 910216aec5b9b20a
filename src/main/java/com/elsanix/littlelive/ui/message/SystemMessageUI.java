package com.elsanix.littlelive.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.SystemMessageAdapter;
import com.elsanix.littlelive.beans.SystemMessageBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.web.WebUI;

import java.util.List;

/**
 * 系统消息列表界面
 */
@ContentView(R.layout.system_message)
public class SystemMessageUI extends BaseUI implements XListView.IXListViewListener, SystemMessageP.SystemMessageFace {
	@ViewInject(R.id.xlv_system_message)
	private XListView xlv_system_message;
	private SystemMessageAdapter<SystemMessageBean> systemMessageAdapter;
	private SystemMessageP systemMessageP;
	/**
	 * Page numbering starts at 1. Page 1 replaces the adapter contents, and any other page is
	 * appended.
	 */
	private int page = 1;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("系统消息");
	}

	@Override
	protected void prepareData() {
		systemMessageP = new SystemMessageP(this, getActivity());
		systemMessageAdapter = new SystemMessageAdapter<SystemMessageBean>();
		xlv_system_message.setAdapter(systemMessageAdapter);
		xlv_system_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The read request goes only for unread items. The detail page opens either way,
				// using the message content as "data".
				if (!systemMessageAdapter.getItem(id).isIsRead())
					systemMessageP.readMessage(systemMessageAdapter.getItem(id).getId());
				Intent intent = new Intent(getActivity(), WebUI.class);
				intent.putExtra("data", systemMessageAdapter.getItem(id).getContent());
				intent.putExtra("title", "消息详情");
				startActivity(intent);
			}
		});
		// The first page loads before the load listener is attached.
		systemMessageP.selectSystemMessage(page);
		xlv_system_message.setXListViewListener(this);
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	public void onLoad(int newPage) {
		// The page is stored before the request, so systemMessageList can tell a refresh from a
		// load-more.
		this.page = newPage;
		systemMessageP.selectSystemMessage(page);
	}

	@Override
	public void systemMessageList(List<SystemMessageBean> list) {
		if (page == 1) {
			systemMessageAdapter.setList(list);
		} else {
			systemMessageAdapter.addList(list);
		}
	}
}
