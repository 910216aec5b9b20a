/*
 * A one-to-one chat screen built on the Gotye messaging API that sends text, emoji, hold-to-talk
 * voice and picture messages and shows the conversation in a pull-to-refresh list. prepareData
 * wires everything: it initialises the API, registers mDelegate, reads the peer from the "user"
 * intent extra, loads that peer's history into ChatMessageAdapter, and sets up the input, emoji
 * pager, voice-button and camera listeners. Outgoing messages are appended locally at once, while
 * SDK callbacks in mDelegate later update, add or reload rows. Fields shared across these paths
 * include chatType, user/o_user, messSize, and sendVoice, which the touch handler sets and
 * onStopTalk reads. onDestroy undoes the listener registration and session activation done in
 * prepareData.
 */
package com.elsanix.littlelive.ui.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gotye.api.GotyeAPI;
import com.gotye.api.GotyeChatTarget;
import com.gotye.api.GotyeDelegate;
import com.gotye.api.GotyeMedia;
import com.gotye.api.GotyeMessage;
import com.gotye.api.GotyeMessageType;
import com.gotye.api.GotyeUser;
import com.gotye.api.WhineMode;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.camera.ImgUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.ChatMessageAdapter;
import com.elsanix.littlelive.adapter.ExpAdapter;
import com.elsanix.littlelive.beans.ExpArrBean;
import com.elsanix.littlelive.beans.ExpBean;
import com.elsanix.littlelive.inter.ExpCallBack;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.GotyeVoicePlayClickPlayListener;
import com.elsanix.littlelive.utils.chat.ExpUtils;
import com.elsanix.littlelive.utils.chat.SendImageMessageTask;
import com.elsanix.littlelive.views.RTPullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * gotye 发送消息页面
 */
@ContentView(R.layout.send_message)
public class SendMessageUI extends BaseUI implements ExpCallBack
{
	/**
	 * 当前实时语音类型
	 */
	public static final int REALTIMEFROM_NO = 0;

	/**
	 * Further values for onRealTimeTalkFrom, alongside REALTIMEFROM_NO; the touch handler compares
	 * that field only against REALTIMEFROM_NO.
	 */
	public static final int REALTIMEFROM_SELF = 1;

	public static final int REALTIMEFROM_OTHER = 2;

	/**
	 * 消息录制 最大时间,1分钟
	 */
	public static final int VOICE_MAX_TIME = 60 * 1000;

	/**
	 * 相册请求码
	 */
	private static final int REQUEST_PIC = 1;

	/**
	 * 相机请求码
	 */
	private static final int REQUEST_CAMERA = 2;

	/**
	 * 是否发送语音
	 */
	private boolean sendVoice = true;
	/**
	 * 消息列表
	 */
	@ViewInject(R.id.gotye_msg_listview)
	private RTPullListView gotye_msg_listview;

	/**
	 * 这是API对象
	 */
	public GotyeAPI api = GotyeAPI.getInstance();

	/**
	 * 表示发送的是单聊消息。
	 */
	public int chatType = 0;

	/**
	 * 当前使用者
	 */
	private GotyeUser currentLoginUser;

	/**
	 * 对方使用者
	 */
	private GotyeUser user;
	/**
	 * Set to the same object as user in prepareData, but onGetUserDetail can later replace user
	 * while o_user keeps the intent value; text messages, history reloads and deactiveSession use
	 * o_user.
	 */
	private GotyeUser o_user;

	/**
	 * 实时语音来源
	 */
	public int onRealTimeTalkFrom = -1;

	/**
	 * 是否正在说录音信息
	 */
	public boolean makingVoiceMessage = false;

	/**
	 * 聊天消息的适配器
	 */
	public ChatMessageAdapter chatMessageAdapter;

	/**
	 * 按下录音按钮时的 Y 轴坐标
	 */
	private float downY;

	// 显示 语音信息 的 状态栏
	@ViewInject(R.id.ll_chat_info_voice_show)
	private LinearLayout ll_chat_info_voice_show;

	// 显示 语音信息 的 状态栏，的图片
	@ViewInject(R.id.iv_chat_info_voice_show)
	private ImageView iv_chat_info_voice_show;

	// 显示 语音信息 的 状态栏，的文字
	@ViewInject(R.id.tv_chat_info_voice_show)
	private TextView tv_chat_info_voice_show;

	// 发送 表情按钮
	@ViewInject(R.id.iv_send_express)
	private ImageView iv_send_express;

	// 发送 语音按钮
	@ViewInject(R.id.iv_send_voice)
	private ImageView iv_send_voice;

	// 输入框
	@ViewInject(R.id.et_send_input)
	private EditText et_send_input;

	// 发送 输入框 中的 文字
	@ViewInject(R.id.tv_input_send)
	private TextView tv_input_send;

	// 发送 更多
	@ViewInject(R.id.iv_send_more_type)
	private ImageView iv_send_more_type;

	// 左下角的VP
	@ViewInject(R.id.vp_expression)
	private ViewPager vp_expression;

	// 和 VP 表情控件，还有 TAG 在一起的 布局
	@ViewInject(R.id.ll_expression)
	private LinearLayout ll_expression;

	// 键盘的button
	@ViewInject(R.id.iv_chat_info_key)
	private ImageView iv_chat_info_key;

	// 录音的 button
	@ViewInject(R.id.btn_press_to_voice)
	private Button btn_press_to_voice;

	// 更多类型
	@ViewInject(R.id.more_type_layout)
	private LinearLayout more_type_layout;

	/**
	 * 相机，按钮
	 */
	@ViewInject(R.id.iv_to_camera)
	private ImageView iv_to_camera;

	/**
	 * 图库，按钮
	 */
	@ViewInject(R.id.iv_to_gallery)
	private ImageView iv_to_gallery;

	/**
	 * 拍照工具类
	 */
	private ImgUtils imgUtils;

	/**
	 * 软件盘操作工具类
	 */
	private InputMethodManager manager;

	/**
	 * 表情控件 的 显示与隐藏
	 */
	private View.OnClickListener expOnClick = new View.OnClickListener()
	{
		// Toggles the emoji panel; opening it first hides the keyboard and the more panel, so only
		// one bottom panel is visible at a time.
		public void onClick(View v)
		{

			if (ll_expression.getVisibility() == View.VISIBLE)
			{
				ll_expression.setVisibility(View.GONE);
				vp_expression.setVisibility(View.GONE);
			} else
			{
				hideKeyboard();

				more_type_layout.setVisibility(View.GONE);

				ll_expression.setVisibility(View.VISIBLE);
				vp_expression.setVisibility(View.VISIBLE);
				more_type_layout.setVisibility(View.GONE);
			}

		}
	};

	/**
	 * 当前 消息条数
	 */
	private int messSize;

	/**
	 * 声音动画的 Handler
	 */
	private Handler micImageHandler = new Handler()
	{

		// Redraws the level bars only while the overlay is shown with the normal hint text; once
		// ACTION_MOVE switches to the cancel hint, this check stops the trash icon from being
		// overwritten.
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg)
		{
			// 通过 判断 UI界面，是否显示
			// 还有文本框中的内容，是 手指上滑，取消发送
			// 从而判 段是否正在 录音
			if (ll_chat_info_voice_show.getVisibility() == View.VISIBLE
					&& "手指上滑，取消发送".equals(tv_chat_info_voice_show.getText().toString()))
			{
				Log.e("msg.what = " + msg.what);

				// Each 20 units of talking power moves up one bar image, for example power 95
				// gives index 4; power 220 gives 11, which is past the 11 entries (0 to 10), so
				// the last image is used.
				int idx = api.getTalkingPower() / 20;
				makeText(api.getTalkingPower() + "");
				if (idx < voiceArr.length)
				{
					iv_chat_info_voice_show.setImageResource(voiceArr[idx]);
				} else
				{
					iv_chat_info_voice_show.setImageResource(voiceArr[voiceArr.length - 1]);
				}
			}
		}
	};

	/**
	 * 声音动画控件中的 声音小条的 资源
	 */
	private int[] voiceArr =
	{ R.drawable.chat_info_voice0, R.drawable.chat_info_voice1, R.drawable.chat_info_voice2,
			R.drawable.chat_info_voice3, R.drawable.chat_info_voice4, R.drawable.chat_info_voice5,
			R.drawable.chat_info_voice6, R.drawable.chat_info_voice7, R.drawable.chat_info_voice8, R.drawable.chat_info_voice9,
			R.drawable.chat_info_voice10,

	};

	/**
	 * Used by refreshToTail to post the delayed scroll-to-bottom runnables on the main thread.
	 */
	private Handler handler = new Handler();

	/**
	 * 返回 ：有 表情控件出现 就隐藏 ，没有就关闭页面
	 */
	@Override
	protected void back()
	{
		// Back first closes an open emoji panel and only finishes the activity when the panel is
		// already hidden.
		if (ll_expression.getVisibility() == View.VISIBLE)
		{
			ll_expression.setVisibility(View.GONE);
			vp_expression.setVisibility(View.GONE);
		} else
		{
			finish();
		}
	}

	@Override
	protected void setControlBasis()
	{
		setTitle("消息");
	}

	/**
	 * Order matters here: manager must exist before any hideKeyboard call, the adapter is set on
	 * the list before history is loaded into it, and user must be read from the intent before
	 * activeSession and getMessageList use it.
	 */
	@Override
	protected void prepareData()
	{
		// 软件盘初始化
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 给表情添加点击事件，为了软件盘 的 显示和隐藏
		iv_send_express.setOnClickListener(expOnClick);

		// 使用 appKey 初始化 gotye
		int code = GotyeAPI.getInstance().init(this, "YOUR_GOTYE_APP_KEY");
		Log.e("code=" + code);
		// 查询 网络状态
		int state = GotyeAPI.getInstance().isOnline();
		Log.e("state=" + state);

		// 添加一个监听
		GotyeAPI.getInstance().addListener(mDelegate);

		// 消息的适配器
		chatMessageAdapter = new ChatMessageAdapter(this, new ArrayList<GotyeMessage>());
		gotye_msg_listview.setAdapter(chatMessageAdapter);
		// 把添加一个监听，给到这个控件
		setListViewInfo();

		// 当前用户
		currentLoginUser = api.getLoginUser();
		// 对方用户
		o_user = user = (GotyeUser) getIntent().getSerializableExtra("user");
		// 让指定的用户显示在历史消息列表中
		api.activeSession(user);

		// 取得历史消息
		List<GotyeMessage> messages = api.getMessageList(user, true);
		// 刷新消息列表
		chatMessageAdapter.refreshData(messages);

		// Baseline count for onRefresh, which subtracts it from the next list size to find how
		// many older messages arrived; a null history counts as 0.
		messSize = messages == null ? 0 : messages.size();

		// Selecting the adapter count scrolls the list to its end after the history is loaded.
		gotye_msg_listview.setSelection(chatMessageAdapter.getCount());

		// 当调用文本输入框的输入法完成按钮时
		et_send_input.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			// Any editor action sends the field's text; sendTextMessage ignores empty text, but
			// the field is cleared either way, and returning true consumes the action.
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				String text = v.getText().toString();
				// 发送消息
				sendTextMessage(text);
				// 清空输入框
				et_send_input.setText("");
				return true;
			}
		});

		// 发送按钮的显示与隐藏变化监听
		et_send_input.addTextChangedListener(new TextWatcher()
		{

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			// Swaps the send button and the more button, so the send button appears only while the
			// field holds text.
			public void afterTextChanged(Editable s)
			{
				// 获得输入文本框中的文本 内容
				String input = et_send_input.getText().toString();
				if (TextUtils.isEmpty(input))
				{
					// 直接隐藏发送按钮
					tv_input_send.setVisibility(View.GONE);
					// 显示更多按钮
					iv_send_more_type.setVisibility(View.VISIBLE);
				} else
				{
					tv_input_send.setVisibility(View.VISIBLE);
					iv_send_more_type.setVisibility(View.GONE);
				}
			}
		});
		// 点击发送后，输入框的文字消失，发送 输入 框 中的文本。
		tv_input_send.setOnClickListener(new View.OnClickListener()
		{
			// Same send-then-clear path as the editor action; this button is only visible while
			// the field is non-empty.
			public void onClick(View v)
			{
				String input = et_send_input.getText().toString();
				sendTextMessage(input);
				et_send_input.setText("");
			}
		});
		// 表情控件的初始化 ，原理是用 viewPager
		BannerUtils<ExpArrBean> bannerUtils = new BannerUtils<>();
		// 当前页面的，对象
		bannerUtils.setActivity(getActivity());
		// 左下角的表情 viewpager
		bannerUtils.setViewPager(vp_expression);
		// 表情 viewpager ，的 tag 控件
		bannerUtils.setDianGroup(ll_expression);
		// 设置 数据源的集合
		bannerUtils.setList(ExpUtils.getExpUtils().getListArr());
		// 设置，默认颜色
		bannerUtils.setColorTrue(0xff999999);
		bannerUtils.setColorFalse(0xffeeeeee);
		// 设置，默认图片
		bannerUtils.setDefaultImg(R.drawable.back);
		// 设置 VP 填充控件
		bannerUtils.setBaseBannerView(new ExpView());
		// 开始运行
		bannerUtils.info();

		// 话筒按钮，的OnTouch
		btn_press_to_voice.setOnTouchListener(new View.OnTouchListener()
		{
			// Every branch returns false, so the button's own touch handling still runs after this
			// listener.
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event)
			{
				switch (event.getAction())
				{
					// A new press resets sendVoice to true and stores downY, which later UP and
					// MOVE events measure against. Recording is then skipped when
					// onRealTimeTalkFrom equals REALTIMEFROM_NO; with the field's initial value of
					// -1 the check fails and recording starts.
					case MotionEvent.ACTION_DOWN:
						sendVoice = true;
						// 记录当前Y轴的准确坐标位置
						downY = event.getY();
						// 话筒动画示意 的，外框，用LL实现
						ll_chat_info_voice_show.setVisibility(View.VISIBLE);
						// 话筒动画，的中间录音声音 大小，的图片，用IV实现
						iv_chat_info_voice_show.setImageResource(R.drawable.chat_info_voice0);
						// 话筒动画，的提示语，用TV实现
						tv_chat_info_voice_show.setText("手指上滑，取消发送");
						// 设置提示语字体颜色为白色
						tv_chat_info_voice_show.setTextColor(0xffffffff);

						Log.d("chat_page", "onTouch action=ACTION_DOWN" + event.getAction());

						if (onRealTimeTalkFrom == REALTIMEFROM_NO)
						{
							makeText("正在实时通话中...");
							break;
						}
						// 如果当前正在播放，录音，就停止
						if (GotyeVoicePlayClickPlayListener.isPlaying)
						{
							// Stops any voice playback before recording so both do not run at
							// once.
							GotyeVoicePlayClickPlayListener.currentPlayListener.stopPlayVoice(true);
						}
						// 当前是否是单聊
						if (chatType == 0)
						{
							// 开始录音
							api.startTalk(user, WhineMode.DEFAULT, false, VOICE_MAX_TIME);
						}
						btn_press_to_voice.setText("松开 发送");

						break;
					/**
					 * 用户手已经， 松开的时候调用，上滑取消也是在这里调用
					 */
					case MotionEvent.ACTION_UP:
						// 把声音动图显示 关闭
						ll_chat_info_voice_show.setVisibility(View.GONE);

						// 手指当前Y轴坐标，比按下屏幕时候的 Y轴坐标 大于100
						if (downY - event.getY() > Utils.dip2px(getActivity(), 100))
						{
							// Moving up more than 100dp cancels the send. For example, at density
							// 2 the limit is 200px, so pressing at y=800 and releasing at y=550
							// gives 250 > 200 and sendVoice becomes false.
							sendVoice = false;
						} else
						{
							sendVoice = true;
						}

						// stopTalk leads to onStopTalk, which reads sendVoice, so sendVoice must
						// be set before this call.
						if (onRealTimeTalkFrom != REALTIMEFROM_NO)
						{
							Log.d("chat_page", "onTouch action=ACTION_UP" + event.getAction());
							// 结束录音
							api.stopTalk();
							btn_press_to_voice.setText("按住 说话");
						}
						break;
					// Uses the same 100dp threshold as ACTION_UP to switch the overlay between the
					// trash icon with orange cancel text and the normal white hint while the
					// finger moves.
					case MotionEvent.ACTION_MOVE:

						if (onRealTimeTalkFrom != REALTIMEFROM_NO)
						{
							Log.d("chat_page", "onTouch action=ACTION_MOVE" + event.getAction());
							// 获得 手指当前点击 的 Y轴 坐标
							if (downY - event.getY() > Utils.dip2px(getActivity(), 100))
							{
								// 上滑距离超过 100dp，就显示 垃圾桶图标
								iv_chat_info_voice_show.setImageResource(R.drawable.chat_info_voice_del);
								// 显示提示语 为 手指松开，取消发送
								tv_chat_info_voice_show.setText("手指松开，取消发送");
								// 提示 语 字体颜色 设置为 橙色
								tv_chat_info_voice_show.setTextColor(0xffff7900);
							}// 不是的 ， 显示常规 当前 物品 状态
							else
							{
								// 更换为 小声喇叭 图标
								iv_chat_info_voice_show.setImageResource(R.drawable.chat_info_voice0);
								// 把提示语 设置为 上滑 取消发送
								tv_chat_info_voice_show.setText("手指上滑，取消发送");
								// 设置提示语颜色为 白色
								tv_chat_info_voice_show.setTextColor(0xffffffff);
							}
						}
						break;
					case MotionEvent.ACTION_CANCEL:
						// A cancelled press hides the overlay and sends nothing.
						ll_chat_info_voice_show.setVisibility(View.GONE);
						// Cleared before stopTalk so that onStopTalk drops the recording.
						sendVoice = false;
						if (onRealTimeTalkFrom != REALTIMEFROM_NO)
						{
							Log.d("chat_page", "onTouch action=ACTION_CANCEL" + event.getAction());
							api.stopTalk();
							btn_press_to_voice.setText("按住 说话");
						}
						break;

					default:
						Log.d("chat_page", "onTouch action=default" + event.getAction());
						break;
				}
				return false;
			}
		});

		// 开始 业务逻辑的 初始化
		setListViewInfo();

		// The gallery and camera buttons both go through imgUtils; onActivityResult forwards
		// results to it, and the callback passes the resulting file path to sendPicture.
		imgUtils = new ImgUtils(getActivity());
		imgUtils.setCameraCallBack(new CameraCallBack()
		{

			@Override
			public void onCameraCallBack(String path)
			{
				Log.e("path--->" + path);

				// chat发送图片
				sendPicture(path);
			}
		});
	}

	/**
	 * 播放 的声音图标，开启 状态
	 */
	private long playingId;

	/**
	 * Stores the id of the voice message now playing and redraws the list so rows can reflect it;
	 * onPlayStop passes -1 to clear it.
	 */
	public void setPlayingId(long playingId)
	{
		this.playingId = playingId;
		chatMessageAdapter.notifyDataSetChanged();
	}

	public long getPlayingId()
	{
		return playingId;
	}

	/**
	 * 判断 消息体，是不是 对方私聊发给自己的
	 * 
	 * @param message
	 * @return
	 */
	private boolean isMyMessage(GotyeMessage message)
	{
		// Returns true only when the sender is the open peer and the receiver is the logged-in
		// user, so the user's own echoed messages and messages from other peers are rejected; a
		// null sender is rejected before any names are read.
		if (message.getSender() == null)
		{
			return false;
		}
		if (user.getName().equals(message.getSender().getName())
				&& currentLoginUser.getName().equals(message.getReceiver().getName()))
		{
			return true;
		}
		return false;
	}

	/**
	 * 初始化 界面 控件，完成时调用
	 */
	@Override
	public void onLoadOver()
	{

	}

	/**
	 * Called from ExpAdapter on each emoji page, since ExpView registers this activity as its
	 * callback; it inserts the chosen emoji into the input field.
	 */
	@Override
	public void onExpCallBack(ExpBean bean)
	{
		ExpUtils.getExpUtils().typeExp(et_send_input, bean);
	}

	/**
	 * 语音 的图片点击
	 * 
	 * @param view
	 */
	@OnClick(R.id.iv_send_voice)
	private void voiceClick(View view)
	{
		// 首先先隐藏软键盘。
		hideKeyboard();
		// 隐藏发送表情的IV控件
		iv_send_express.setVisibility(View.GONE);
		// 隐藏发送语音的IV空间
		iv_send_voice.setVisibility(View.GONE);
		// 隐藏 发送文本 的EV 控件
		et_send_input.setVisibility(View.GONE);
		// 显示键盘控件
		iv_chat_info_key.setVisibility(View.VISIBLE);

		// Voice mode replaces the text row with the hold-to-talk button and closes both bottom
		// panels; keyboardClick reverses these visibility changes.
		btn_press_to_voice.setVisibility(View.VISIBLE);

		// 更多隐藏
		more_type_layout.setVisibility(View.GONE);
		// 表情隐藏
		ll_expression.setVisibility(View.GONE);
		vp_expression.setVisibility(View.GONE);
		// 更多隐藏
		more_type_layout.setVisibility(View.GONE);
	}

	/**
	 * 软件盘的 图标点击
	 * 
	 * @param view
	 */
	@OnClick(R.id.iv_chat_info_key)
	private void keyboardClick(View view)
	{
		// 显示 发送表情 控件
		iv_send_express.setVisibility(View.VISIBLE);
		// 显示 发送语音 控件
		iv_send_voice.setVisibility(View.VISIBLE);
		// 显示 发送文本 控件
		et_send_input.setVisibility(View.VISIBLE);
		// 隐藏键盘控件
		iv_chat_info_key.setVisibility(View.GONE);
		// 发送 语音 文本框
		btn_press_to_voice.setVisibility(View.GONE);

		// 更多隐藏
		more_type_layout.setVisibility(View.GONE);
		// 表情隐藏
		ll_expression.setVisibility(View.GONE);
		// Text mode also closes the emoji and more panels, so switching modes never leaves a panel
		// open.
		vp_expression.setVisibility(View.GONE);
		// 更多隐藏
		more_type_layout.setVisibility(View.GONE);

	}

	/**
	 * 更多 图标点击
	 */
	@OnClick(R.id.iv_send_more_type)
	private void moreClick(View view)
	{
		// 隐藏键盘
		hideKeyboard();
		// 显示更多
		more_type_layout.setVisibility(View.VISIBLE);
		// 隐藏表情
		ll_expression.setVisibility(View.GONE);
		vp_expression.setVisibility(View.GONE);

		// Opening the more panel also returns the row to text mode, hiding the talk button and the
		// keyboard icon.
		btn_press_to_voice.setVisibility(View.GONE);

		iv_send_express.setVisibility(View.VISIBLE);

		iv_send_voice.setVisibility(View.VISIBLE);

		et_send_input.setVisibility(View.VISIBLE);

		iv_chat_info_key.setVisibility(View.GONE);

	}

	/**
	 * 图库的图标点击
	 */
	@OnClick(R.id.iv_to_gallery)
	private void galleryClick(View view)
	{
		imgUtils.openPhotoAlbum();
	}

	/**
	 * 相机的图标点击，
	 * 
	 * @param view
	 */
	@OnClick(R.id.iv_to_camera)
	private void cameraClick(View view)
	{
		imgUtils.openCamera();
	}

	/**
	 * Forwarding to imgUtils is what delivers camera and gallery results to its CameraCallBack.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		imgUtils.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Runs SendImageMessageTask on the selected file path for a single chat with user.
	 */
	private void sendPicture(String path)
	{
		SendImageMessageTask task = null;
		if (chatType == 0)
		{
			// 为单聊
			task = new SendImageMessageTask(this, user);
		}
		task.execute(path);
	}

	/**
	 * Appends an image message to the bottom of the list and scrolls to it, the same way a text
	 * send does.
	 */
	public void callBackSendImageMessage(GotyeMessage msg)
 {
		chatMessageAdapter.addMsgToBottom(msg);
		refreshToTail();
	}

	/**
	 * 发送文本信息
	 * 
	 * @param text
	 */
	private void sendTextMessage(String text)
	{

		// Null or empty text sends nothing. When the text contains '#', the part between the first
		// and second '#' is attached as extra data: "hi#tag#x" splits to ["hi","tag","x"] and
		// gives "tag"; "#tag" gives "tag"; "hi#" splits to ["hi"], since the trailing empty piece
		// is dropped, so no extra is attached.
		String extraStr = null;
		if (!TextUtils.isEmpty(text))
		{
			GotyeMessage toSend = null;
			if (chatType == 0)
			{
				toSend = GotyeMessage.createTextMessage(currentLoginUser, o_user, text);
			}
			if (text.contains("#"))
			{
				String[] temp = text.split("#");
				if (temp.length > 1)
				{
					extraStr = temp[1];
				}
			} else if (text.contains("#"))
			{
				String[] temp = text.split("#");
				if (temp.length > 1)
				{
					extraStr = temp[1];
				}
			}
			if (extraStr != null)
			{
				toSend.putExtraData(extraStr.getBytes());
			}
			// The message is appended locally right after sending; onSendMessage later updates the
			// same entry with the result.
			Log.d("", String.valueOf(api.sendMessage(toSend)));
			chatMessageAdapter.addMsgToBottom(toSend);

			refreshToTail();
		}
	}

	/**
	 * 跳到底部
	 */
	public void refreshToTail()
	{
		// Chooses stackFromBottom by comparing the visible row span with the row count. For
		// example, with 10 rows and positions 0 to 6 visible, 6 <= 10, so stacking from the top is
		// used.
		if (chatMessageAdapter != null)
		{
			// 动态设置聊天页面从上往下排。聊天消息不满当前界面，从上往下排列。满当前界面，从下往上排列。
			if (gotye_msg_listview.getLastVisiblePosition() - gotye_msg_listview.getFirstVisiblePosition() <= gotye_msg_listview.getCount())
			{
				gotye_msg_listview.setStackFromBottom(false);
			} else
			{
				gotye_msg_listview.setStackFromBottom(true);
			}

			// 延迟后滚动到最后一项。
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// Runs after a 300 ms delay so the newly added row has been laid out; the
					// nested post clears focus and selects the last row again on the next loop
					// pass.
					gotye_msg_listview.setSelection(gotye_msg_listview.getAdapter().getCount() - 1);
					handler.post(new Runnable()
					{
						@Override
						public void run()
						{
							gotye_msg_listview.clearFocus();
							gotye_msg_listview.setSelection(gotye_msg_listview.getAdapter().getCount() - 1);
						}
					});
				}
			}, 300);

			// The immediate jump adds header views, so 12 messages under one header select
			// position 12, which is the last row.
			gotye_msg_listview.setSelection(chatMessageAdapter.getCount() + gotye_msg_listview.getHeaderViewsCount() - 1);
		}
	}

	/**
	 * 为 listView 设置加入下拉刷新，设置长点击事件。
	 */
	private void setListViewInfo()
	{
		// 设置 刷新监听事件，为了刷新历史消息
		gotye_msg_listview.setonRefreshListener(new RTPullListView.OnRefreshListener()
		{

			@Override
			public void onRefresh()
			{
				// Stays 0 when no list comes back, so the selection after refresh goes to the top.
				int loadedCount = 0;
				List<GotyeMessage> list = null;
				if (chatType == 0)
				{
					// Uses the same call as prepareData and replaces the whole adapter data with
					// the returned list, not just the new rows.
					list = api.getMessageList(user, true);
				}

				if (list != null)
				{
					// loadedCount is the number of older messages just loaded. Selecting it keeps the
					// previously top message in view: 20 before and 35 after gives 15. With a
					// null list, it stays 0.
					loadedCount = list.size() - messSize;
					messSize = list.size();

					Log.e("list" + list.size());

					chatMessageAdapter.refreshData(list);
				} else
				{
					makeText("没有更多历史消息");
				}
				chatMessageAdapter.notifyDataSetChanged();

				// Closes the pull header before moving the selection so the restored position is
				// not shifted by it.
				gotye_msg_listview.onRefreshComplete();
				// 设置下拉刷新时的条目位置
				gotye_msg_listview.setSelection(loadedCount);

			}
		});

		// 给消息列表 设置 长点击事件
		gotye_msg_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Subtracts one for the list's pull header row, so the row at position 1 maps to
				// adapter item 0.
				GotyeMessage message = (GotyeMessage) chatMessageAdapter.getItem(position - 1);
				// The view tag is how the context-menu listener below learns which message was
				// pressed.
				gotye_msg_listview.setTag(message);
				gotye_msg_listview.showContextMenu();
				return true;
			}
		});

		// 注册消息列表，长点击事件，消息控件
		gotye_msg_listview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener()
		{
			@Override
			public void onCreateContextMenu(ContextMenu conMenu, View v, ContextMenu.ContextMenuInfo menuInfo)
			{
				final GotyeMessage message = (GotyeMessage) gotye_msg_listview.getTag();
				if (message != null)
				{

					MenuItem reportItem = null;

					// A report entry is added only when chatType is 1 and the message came from
					// someone other than the logged-in user; in every other case the menu stays
					// empty.
					if (chatType == 1
							&& !message.getSender().getName().equals(currentLoginUser.getName()))
					{
						reportItem = conMenu.add(Menu.NONE, 0, 0, "举报");
					}
					if (reportItem != null)
					{

						reportItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
						{
							@Override
							public boolean onMenuItemClick(MenuItem item)
							{
								// 判断点击了哪个子菜单，然后做相应的操作
								switch (item.getItemId())
								{
								case 0: // 点击 进行举报
									// Sends a report of type 0 with a fixed description for the
									// pressed message.
									api.report(0, "举报的说明", message);
									break;
								case 1: // 解码当前语音消息
									api.decodeAudioMessage(message);
									break;
								default:
									break;
								}
								return true;
							}
						});
					}

				}

			}
		});

	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard()
	{
		// Skips the call when the soft input is already set to hidden or nothing has focus,
		// because getCurrentFocus would be null. manager is set in prepareData, so this must not
		// run before that.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getCurrentFocus() != null)
		{
			// 隐藏软键盘
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Builds each emoji pager page: it inflates a grid and fills it with the ExpBean list for that
	 * page index from ExpUtils, with this activity as the tap callback.
	 */
	private class ExpView extends BaseBannerView
	{
		@Override
		protected View getView(int position)
		{
			// 定义一个填充控件，一个有 griview 的view
			View pageView = LayoutInflater.from(SendMessageUI.this.getActivity()).inflate(R.layout.expression_grid, null);
			// 得到 griview
			GridView gv_expression = (GridView) pageView.findViewById(R.id.gv_expression);
			// griview ，的 adapter
			ExpAdapter<ExpBean> adapter = new ExpAdapter<>();
			gv_expression.setAdapter(adapter);

			// 给 adapter ，设置 数据源
			adapter.setList(ExpUtils.getExpUtils().getListArr().get(position).getList());

			adapter.setExpCallBack(SendMessageUI.this);

			return pageView;
		}
	}

	/**
	 * Undoes prepareData by removing mDelegate and deactivating the o_user session; o_user is used
	 * because user may have been replaced.
	 */
	@Override
	protected void onDestroy()
	{
		api.removeListener(mDelegate);
		// 让指定的用户从 历史消息列表中删除
		api.deactiveSession(o_user);
		super.onDestroy();

	}

	/**
	 * Stops voice playback when the screen is paused; the listener is null-checked before
	 * stopPlayVoice is called.
	 */
	@Override
	protected void onPause()
	{
		// 如果正在播放，停止播放。
		if (GotyeVoicePlayClickPlayListener.isPlaying)
		{
			// 判断当前播放的 监听是否不为空
			if (GotyeVoicePlayClickPlayListener.currentPlayListener != null)
			{
				// 停止当前播放
				GotyeVoicePlayClickPlayListener.currentPlayListener.stopPlayVoice(false);
			}

		}
		super.onPause();
	}

	/**
	 * 定义 gotye的 监听器
	 */
	private GotyeDelegate mDelegate = new GotyeDelegate()
	{

		@Override
		public void onSendMessage(int code, GotyeMessage message)
		{
			Log.d("OnSend", "code= " + code + "message = " + message);
			// Updates the locally appended entry with the send result; audio messages are then
			// passed to decodeAudioMessage.
			chatMessageAdapter.updateMessage(message);

			if (message.getType() == GotyeMessageType.GotyeMessageTypeAudio)
				api.decodeAudioMessage(message);

			gotye_msg_listview.setSelection(chatMessageAdapter.getCount());

		}

		@Override
		public void onReceiveMessage(GotyeMessage message)
		{

			if (chatType == 0)
			{
				// In single chat, only messages between this peer and the logged-in user are
				// shown. Its media download finishes in onDownloadMediaInMessage, which updates
				// the row.
				if (isMyMessage(message))
				{
					// 收到聊天消息
					// 刷新ui
					chatMessageAdapter.addMsgToBottom(message);
					// 刷新列表
					gotye_msg_listview.setSelection(chatMessageAdapter.getCount());

					api.downloadMediaInMessage(message);
				}
			}

		}

		@Override
		public void onDownloadMediaInMessage(int code, GotyeMessage message)
		{
			chatMessageAdapter.updateChatMessage(message);
		}

		@Override
		public void onGetMessageList(int code, List<GotyeMessage> list)
		{
			// 获取历史消息
			if (chatType == 0)
			{
				// Reloads with false as the second argument, unlike the true passed in prepareData
				// and onRefresh, then invalidates the list and closes the pull header.
				List<GotyeMessage> listmessages = api.getMessageList(o_user, false);
				if (listmessages != null)
				{
					chatMessageAdapter.refreshData(listmessages);
				} else
				{
					makeText("没有历史记录");
				}
			}
			chatMessageAdapter.notifyDataSetInvalidated();
			gotye_msg_listview.onRefreshComplete();

		}

		@Override
		public void onStartTalk(int code, boolean isRealTime, int targetType, GotyeChatTarget target)
		{
			Log.e("player", "onStartTalk====================================:" + isRealTime + code);
			// Set when recording starts; onStopTalk clears it only on the path that sends, so an
			// early return leaves it true.
			makingVoiceMessage = true;
		}

		@Override
		public void onStopTalk(int code, GotyeMessage message, boolean isVoiceReal)
		{
			Log.e("player", "onStopTalk=====================" + code);
			// A cancelled gesture, where sendVoice is false, discards the recording. A non-zero
			// code or a null message shows the too-short hint instead of sending.
			if (sendVoice)
			{
				if (code != 0)
				{ // 说话时间太短了
					// 弹出提示。
					makeText("时间太短...");
					return;
				}

				if (message == null)
				{
					makeText("时间太短...");
					return;
				}

				// For non-real-time voice with recognised text, that text is attached as extra
				// data.
				if (isVoiceReal == false && message.getText().length() > 0)
				{
					message.putExtraData(message.getText().getBytes());
				}
				// When chatType is 3, a fixed string is attached as an extra in addition to any
				// text extra.
				if (chatType == 3)
				{// 如果是kefu模式则再附加一条信息作为custom参数
					String extraStr = "http://kefu-c.gotye.com.cn/product";
					message.putExtraData(extraStr.getBytes());
				}

				// 发送语音
				api.sendMessage(message);
				// 消息列表
				chatMessageAdapter.addMsgToBottom(message);
				// 刷新消息列表
				refreshToTail();
				// 标识录制消息结束
				makingVoiceMessage = false;
			}

		}

		@Override
		public void onPlayStart(int code, GotyeMessage message)
		{
		}

		@Override
		public void onPlaying(int code, int position)
		{
		}

		@Override
		public void onPlayStop(int code)
		{
			// -1 clears the playing id, and setPlayingId already redraws the list.
			setPlayingId(-1);
			chatMessageAdapter.notifyDataSetChanged();
		}

		@Override
		public void onGetUserDetail(int code, GotyeUser user)
		{
			// Replaces user with the fresher object when the names match, while o_user keeps the
			// intent object.
			if (chatType == 0 && user.getName().equals(SendMessageUI.this.user.getName()))
			{
				SendMessageUI.this.user = user;
			}
		}

		@Override
		public void onDownloadMedia(int code, GotyeMedia media)
		{
			// Redraws the rows so downloaded media can be shown.
			chatMessageAdapter.notifyDataSetChanged();
		}

		@Override
		public void onDecodeMessage(int code, GotyeMessage message)
		{
			super.onDecodeMessage(code, message);
		}
	};

	@Override
	public void onBackPressed()
	{
		// Stops any recording and playback before the default back handling closes the screen.
		api.stopTalk();
		api.stopPlay();
		super.onBackPressed();
	}
}
