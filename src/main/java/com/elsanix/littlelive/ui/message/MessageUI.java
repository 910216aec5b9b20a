package com.elsanix.littlelive.ui.message;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMConversation;
import com.lidroid.mutils.xlist.XListView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.AppHelp;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.MessageAdapter;
import com.elsanix.littlelive.beans.ChatBean;
import com.elsanix.littlelive.ui.BaseUI;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信列表界面
 */
@ContentView(R.layout.message)
public class MessageUI extends BaseUI implements MessageP.MessageFace {
	/**
	 * Rows 0 and 1 are fixed placeholder entries. Conversations start at row 2.
	 */
	@ViewInject(R.id.xlv_message)
	private XListView xlv_message;
	private MessageAdapter<ChatBean> messageAdapter;
	private MessageP messageP;

	@Override
	protected void back() {
		exit();
	}

	@Override
	protected void setControlBasis() {
		setTitle("消息");
		this.backGone();

	}

	@Override
	protected void prepareData() {
		messageAdapter = new MessageAdapter<ChatBean>();
		xlv_message.setAdapter(messageAdapter);
		xlv_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener goes by id, not position. Row 0 opens system messages, row 1 does
				// nothing, and every later row opens a chat.
				if (id == 0) {
					// 系统消息
					Intent intent = new Intent(MessageUI.this, SystemMessageUI.class);
					startActivity(intent);
				} else if (id != 1) {
					// 跳转到聊天界面
					application.getChatSession().setToNick(messageAdapter.getItem(id).getUsername());
					application.getChatSession().setToUser(messageAdapter.getItem(id).getUserId());
					application.getChatSession().setToIco(messageAdapter.getItem(id).getUserHeadImg());
					Intent intent = new Intent(getActivity(), ChatInfoUI.class);
					getActivity().startActivity(intent);
				}
			}
		});

		messageP = new MessageP(this, getActivity());
	}

	/**
	 * Rebuilds the whole list on each call. Two empty ChatBeans are added first so the
	 * conversations line up with the click handling.
	 */
	private void getChat() {
		List<ChatBean> chatList = new ArrayList<ChatBean>();

		List<EMConversation> list = AppHelp.getAppHelp().loadConversationsWithRecentChat();
		chatList.add(new ChatBean());
		chatList.add(new ChatBean());
		for (int i = 0; i < list.size(); i++) {
			EMConversation em = list.get(i);
			ChatBean bean = new ChatBean();
			bean.setUnreadMsgCount(em.getUnreadMsgCount());
			bean.setUserId(em.getUserName());
			// Name and avatar are filled only when a cached user entry exists for this id.
			// Otherwise the row keeps just the id and unread count.
			if (!TextUtils.isEmpty(application.getUserJson(bean.getUserId()))) {
				ChatBean cachedUser = JSONObject.parseObject(application.getUserJson(bean.getUserId()), ChatBean.class);
				bean.setUserHeadImg(cachedUser.getUserHeadImg());
				bean.setUsername(cachedUser.getUsername());
			}
			chatList.add(bean);
		}
		messageAdapter.setList(chatList);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from a chat or the system messages screen refreshes
		// the conversations and the system unread count.
		getChat();
		messageP.unReadCount();
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	public void unReadCount(String count) {
		messageAdapter.setCountUnRead(count);
	}
}
