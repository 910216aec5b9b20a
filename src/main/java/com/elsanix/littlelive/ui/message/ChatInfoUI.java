/*
 * Runs a one-to-one chat screen: it loads the session's conversation from the chat SDK into a
 * ChatInfoAdapter and sends text, image and voice messages. All three senders follow the same
 * path: build the message with createSendMessage, add it to the conversation, send it with the
 * shared emCallBack, redraw through onEvent, then record a summary in the application's chat map
 * through setMap. setControlBasis binds views and listeners, and prepareData creates the adapter,
 * player and conversation; the listeners use these objects, so both must run before the user can
 * interact. The expression pager with its dots, the image panel and the soft keyboard take turns
 * below the input bar, and most handlers close the others before opening one. Hold-to-talk
 * recording is driven by voiceOnTouch, with a self-rescheduling timer and micImageHandler updating
 * the overlay.
 */
package com.elsanix.littlelive.ui.message;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.banner.BannerUtils;
import com.lidroid.mutils.banner.BaseBannerView;
import com.lidroid.mutils.camera.CameraCallBack;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.Utils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.ChatInfoAdapter;
import com.elsanix.littlelive.adapter.ExpAdapter;
import com.elsanix.littlelive.beans.ChatListBean;
import com.elsanix.littlelive.beans.ExpArrBean;
import com.elsanix.littlelive.beans.ExpBean;
import com.elsanix.littlelive.inter.ExpCallBack;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.chat.ChatConfig;
import com.elsanix.littlelive.utils.chat.ExpUtils;
import com.elsanix.littlelive.views.MyLinearLayout;
import com.elsanix.littlelive.views.MyLinearLayout.OnMeasureBack;

import java.io.File;
import java.util.List;
import java.util.Map;

import multi_image_selector.ImageSelectUtils;

/**
 * The layout is supplied by the ContentView annotation rather than by a setContentView call in
 * this class.
 */
@ContentView(R.layout.chat_info)
public class ChatInfoUI extends BaseUI implements MyApplication.ChatCallBack, ExpCallBack, TextWatcher, CameraCallBack {
    private MyLinearLayout mll_chat_info;// 整个界面的根布局

    private SwipeRefreshLayout srl_chat_info;// 滑动刷新的布局
    private ListView lv_chat_info;// 消息内容列表

    private LinearLayout ll_chat_info_voice_show;// 长按发送语音后滑动展示的布局的根布局
    private ImageView iv_chat_info_voice_show;// 长按发送语音后滑动展示的布局展示图片
    private TextView tv_chat_info_voice_show;// 长按发送语音后滑动展示的布局展示文字
    private TextView tv_chat_info_time;// 录音时间

    private ImageView iv_chat_info_voice;// 发送语音的按钮
    private ImageView iv_chat_info_key;// 打字的按钮
    private TextView tv_chat_info_voice;// 按住说话的按钮

    private ImageView iv_chat_info_expression;// 打开表情的按钮

    private ImageView iv_chat_info_add;// 打开添加其他信息按钮
    private TextView tv_chat_info_send;// 发送按钮

    private EditText et_chat_info;// 消息输入栏

    private ViewPager vp_expression;// 表情选择的ViewPager
    private LinearLayout ll_expression;// 表情选择的ViewPager下面的点的根布局

    private LinearLayout ll_chat_info_img;// 打开的发送图片的根布局
    private TextView tv_chat_info_img;// 选择图片事件

    private LinearLayout ll_right;// 设置页面
    private TextView tv_chat_info_black;// 设置黑名单

    /**
     * Assigned in prepareData; the refresh listener, onEvent and last dereference it without a
     * null check, and only onScroll guards against null.
     */
    private ChatInfoAdapter<EMMessage> adapter;// 消息的adapter
    /**
     * Assigned in prepareData as the Chat-type conversation with the session's target user. The
     * three senders instead look up their own conversation object by the same user name.
     */
    private EMConversation conversation;// 处理消息事件
    /**
     * Shared with the adapter so that voice messages in the list play through this one player; it
     * is released in onDestroy.
     */
    private MediaPlayer myPlayer;// 播放语音的音频

    private ImageSelectUtils imageSelectUtils;// 发送图片 拍摄图片工具
    private InputMethodManager manager; // 关闭键盘

    // 返回：先关闭图片或表情面板，否则标记已读并退出
    @Override
    protected void back() {
        // Each back press closes at most one panel, image panel first, then expressions. Only when
        // both are closed does the screen clear unread state and finish.
        if (ll_chat_info_img.getVisibility() == View.VISIBLE) {
            ll_chat_info_img.setVisibility(View.GONE);
        } else if (ll_expression.getVisibility() == View.VISIBLE) {
            ll_expression.setVisibility(View.GONE);
            vp_expression.setVisibility(View.GONE);
        } else {
            // The chat map is keyed by the target user name. The unread count is reset and saved
            // before the conversation is marked read, so the chat list also shows zero.
            Map<String, ChatListBean> emmMap = application.getChatMap();
            if (emmMap.get(application.getChatSession().getToUser()) != null) {
                emmMap.get(application.getChatSession().getToUser()).setUnreadMsgCount(0);
                application.saveChatMap();
            }
            conversation.markAllMessagesAsRead();
            finish();
        }
    }

    @Override
    protected void setControlBasis() {
        setTitle(application.getChatSession().getToNick());
        // Created here rather than in prepareData so that onPause and voiceOnTouch can reach it.
        // Messages sent to micImageHandler use their what field as an index into voiceArr.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        mll_chat_info = (MyLinearLayout) findViewById(R.id.mll_chat_info);

        srl_chat_info = (SwipeRefreshLayout) findViewById(R.id.srl_chat_info);
        lv_chat_info = (ListView) findViewById(R.id.lv_chat_info);

        iv_chat_info_voice = (ImageView) findViewById(R.id.iv_chat_info_voice);
        iv_chat_info_key = (ImageView) findViewById(R.id.iv_chat_info_key);
        tv_chat_info_voice = (TextView) findViewById(R.id.tv_chat_info_voice);

        iv_chat_info_expression = (ImageView) findViewById(R.id.iv_chat_info_expression);

        iv_chat_info_add = (ImageView) findViewById(R.id.iv_chat_info_add);
        et_chat_info = (EditText) findViewById(R.id.et_chat_info);
        tv_chat_info_send = (TextView) findViewById(R.id.tv_chat_info_send);

        vp_expression = (ViewPager) findViewById(R.id.vp_expression);
        ll_expression = (LinearLayout) findViewById(R.id.ll_expression);

        ll_chat_info_img = (LinearLayout) findViewById(R.id.ll_chat_info_img);
        tv_chat_info_img = (TextView) findViewById(R.id.tv_chat_info_img);

        ll_chat_info_voice_show = (LinearLayout) findViewById(R.id.ll_chat_info_voice_show);
        iv_chat_info_voice_show = (ImageView) findViewById(R.id.iv_chat_info_voice_show);
        tv_chat_info_voice_show = (TextView) findViewById(R.id.tv_chat_info_voice_show);
        tv_chat_info_time = (TextView) findViewById(R.id.tv_chat_info_time);

        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        tv_chat_info_black = (TextView) findViewById(R.id.tv_chat_info_black);

        lv_chat_info.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (adapter != null) {
                    // The flag is true only when the last row is on screen; for example, first 10,
                    // visible 5, total 15 gives true, and total 16 gives false.
                    adapter.setLast((firstVisibleItem + visibleItemCount) == totalItemCount);
                }
            }
        });

        // Touching the message list closes the expression pager, the image panel and the keyboard.
        // Returning false leaves the event to the list, so scrolling still works.
        lv_chat_info.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ll_expression.setVisibility(View.GONE);
                vp_expression.setVisibility(View.GONE);
                ll_chat_info_img.setVisibility(View.GONE);
                hideKeyboard();
                return false;
            }
        });

        srl_chat_info.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        srl_chat_info.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh pages older history. The msgId of the first row is the anchor,
                // and up to 20 earlier messages are loaded from the local database; refresh
                // receives the number that came back.
                if (adapter.getCount() > 0) {
                    List<EMMessage> messages = conversation.loadMoreMsgFromDB(adapter.getItem(0).getMsgId(), 20);
                    if (messages.size() > 0) {
                        adapter.refresh(messages.size());
                    } else {
                        makeText("没有更多消息");
                    }
                } else {
                    makeText("没有更多消息");
                }
                // Stopped in every branch, including the empty ones, so the spinner never stays
                // on.
                srl_chat_info.setRefreshing(false);
            }
        });
        et_chat_info.addTextChangedListener(this);
        tv_chat_info_send.setOnClickListener(sendOnClick);
        iv_chat_info_expression.setOnClickListener(expOnClick);
        et_chat_info.setOnClickListener(etOnClick);
        // Returns false so the touch still becomes a click and reaches etOnClick.
        et_chat_info.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e("onTouch");
                return false;
            }
        });
        iv_chat_info_add.setOnClickListener(addOnClick);
        iv_chat_info_voice.setOnClickListener(voiceOnClick);
        // Both icons share one listener; it decides which mode to switch to from the current
        // visibility of the text field.
        iv_chat_info_key.setOnClickListener(voiceOnClick);
        tv_chat_info_img.setOnClickListener(imgOnClick);
        tv_chat_info_voice.setOnTouchListener(voiceOnTouch);
        // The blacklist label and the settings layout share setOnClick, whose body is empty.
        tv_chat_info_black.setOnClickListener(setOnClick);
        ll_right.setOnClickListener(setOnClick);
    }

    @Override
    protected void prepareData() {
        // Keeps the input manager that hideKeyboard uses; without it, the first hide call would
        // throw.
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imageSelectUtils = new ImageSelectUtils(getActivity());
        // Registers this screen so that a photo taken or picked comes back through
        // onCameraCallBack.
        imageSelectUtils.setCameraCallBack(this);

        myPlayer = new MediaPlayer();
        adapter = new ChatInfoAdapter<EMMessage>();
        adapter.setActivity(getActivity());
        adapter.setMyPlayer(myPlayer);
        adapter.setListView(lv_chat_info);
        adapter.setUserIco(application.getChatSession().getIco());
        adapter.setToUserIco(application.getChatSession().getToIco());
        // The adapter is attached before any data is loaded; the conversation is given to it a few
        // lines later.
        lv_chat_info.setAdapter(adapter);
        // Incoming messages for the session now arrive through onEvent. onDestroy removes this
        // registration only if it is still this screen.
        application.getChatSession().setChatCallBack(this);
        application.getChatSession().getUser();
        conversation = EMChatManager.getInstance().getConversationByType(application.getChatSession().getToUser(), EMConversation.EMConversationType.Chat);

        // Opening the screen counts as reading every message already stored for this user.
        conversation.markAllMessagesAsRead();
        adapter.setConversation(conversation);
        // The flag is set to true before the first refresh so the list starts out treated as
        // scrolled to the bottom.
        adapter.setLast(true);
        adapter.refresh();

        // Builds the expression pager with one page per ExpArrBean from ExpUtils. Each page is
        // drawn by ExpView, and the two colours are passed for the selected and unselected dots.
        BannerUtils<ExpArrBean> bannerUtils = new BannerUtils<ExpArrBean>();
        bannerUtils.setActivity(getActivity());
        bannerUtils.setViewPager(vp_expression);
        bannerUtils.setDianGroup(ll_expression);
        bannerUtils.setList(ExpUtils.getExpUtils().getListArr());
        bannerUtils.setDefaultImg(R.drawable.back);
        bannerUtils.setColorTrue(0XFF999999);
        bannerUtils.setColorFalse(0XFFeeeeee);
        bannerUtils.setBaseBannerView(new ExpView());
        bannerUtils.info();

        // Schedules five scrolls to the bottom, 100 ms apart, so the list still ends on the newest
        // row if rows appear after the first attempt.
        last(5);

        // Whenever the root layout reports a smaller measured value than before (for example old
        // 1800, now 1000), the expression and image panels are hidden. A growing value changes
        // nothing.
        mll_chat_info.setOnMeasureBack(new OnMeasureBack() {
            @Override
            public void onMeasureBack(int old, int now) {
                if (old > now) {
                    ll_expression.setVisibility(View.GONE);
                    vp_expression.setVisibility(View.GONE);
                    ll_chat_info_img.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to ImageSelectUtils, which reports a chosen or captured image
        // through onCameraCallBack.
        imageSelectUtils.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each page inflates a grid filled with the expressions of the ExpArrBean at its position.
     * Taps are routed to onExpCallBack on this screen. Inside getView, the local adapter hides the
     * outer field of the same name.
     */
    private class ExpView extends BaseBannerView {

        @Override
        protected View getView(int position) {
            View pageView = LayoutInflater.from(getActivity()).inflate(R.layout.expression_grid, null);
            GridView gv_expression = (GridView) pageView.findViewById(R.id.gv_expression);
            ExpAdapter<ExpBean> adapter = new ExpAdapter<ExpBean>();
            gv_expression.setAdapter(adapter);
            adapter.setList(ExpUtils.getExpUtils().getListArr().get(position).getList());
            adapter.setExpCallBack(ChatInfoUI.this);
            return pageView;
        }
    }

    // 判断是否属于黑名单中
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes to the blacklist made elsewhere show up on return. The
        // scan stops at the first match, and an empty list hides the label.
        List<String> listBlack = EMContactManager.getInstance().getBlackListUsernames();
        for (String str : listBlack) {
            if (str.equals(application.getChatSession().getToUser())) {
                tv_chat_info_black.setVisibility(View.VISIBLE);
                return;
            }
        }
        tv_chat_info_black.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The callback is cleared only when it still points here, so a chat screen that registered
        // later keeps its own callback.
        if (application.getChatSession().getChatCallBack() == this) {
            application.getChatSession().setChatCallBack(null);
        }
        if (myPlayer.isPlaying()) {
            myPlayer.stop();
            myPlayer.release();
        }
        myPlayer.release();
        super.onDestroy();
    }

    /**
     * Called for incoming messages and right after each local send. Each call reloads the whole
     * adapter from the conversation, then scrolls to the bottom with the same five retries.
     */
    @Override
    public void onEvent(EMMessage bean) {
        adapter.setLast(true);
        adapter.refresh();
        last(5);
    }

    @Override
    public void onLoadOver() {
        // 加载完成后的事件
    }

    // 表情点击事件
    @Override
    public void onExpCallBack(ExpBean bean) {
        // ExpUtils writes the chosen expression into the input field; that triggers
        // afterTextChanged, which swaps in the send button.
        ExpUtils.getExpUtils().typeExp(et_chat_info, bean);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text in the field shows the send button in place of the add button, and an empty field
        // shows the add button again. Because of this, sendOnClick is reachable only while text
        // exists.
        if (et_chat_info.length() > 0) {
            iv_chat_info_add.setVisibility(View.GONE);
            tv_chat_info_send.setVisibility(View.VISIBLE);
        } else {
            iv_chat_info_add.setVisibility(View.VISIBLE);
            tv_chat_info_send.setVisibility(View.GONE);
        }
        Log.e(et_chat_info.getText().toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // A recording still running when the screen pauses is thrown away. Any exception from the
        // recorder is swallowed so that pausing cannot fail.
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
            }
        } catch (Exception e) {
        }
    }

    // 拍摄照片的回调
    @Override
    public void onCameraCallBack(String path) {
        // Sends the returned image file as an IMAGE message through the same steps as the text
        // sender, then closes the image panel.
        EMConversation conversation = EMChatManager.getInstance().getConversation(application.getChatSession().getToUser());
        EMMessage message = createSendMessage(EMMessage.Type.IMAGE);
        ImageMessageBody imageSourceBody = new ImageMessageBody(new File(path));
        message.addBody(imageSourceBody);
        conversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, emCallBack);
        onEvent(message);
        setMap(message);
        ll_chat_info_img.setVisibility(View.GONE);
    }

    // 上一次触摸事件的动作
    private int lastAction = MotionEvent.ACTION_UP;

    // 长按发送语音图片变换的Handler
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The image changes only while the overlay is visible and shows the slide-up hint. In
            // the cancel state, the delete icon set by the move branch stays in place.
            if (ll_chat_info_voice_show.getVisibility() == View.VISIBLE && "手指上滑，取消发送".equals(tv_chat_info_voice_show.getText().toString())) {
                Log.e("msg.what = " + msg.what);
                // Levels past the array are clamped to the last image. For example, a what of 14
                // with 11 images shows chat_info_voice10.
                if (msg.what < voiceArr.length)
                    iv_chat_info_voice_show.setImageResource(voiceArr[msg.what]);
                else {
                    iv_chat_info_voice_show.setImageResource(voiceArr[voiceArr.length - 1]);
                }
            }
        }
    };
    // 录音音量对应的图片数组
    private int[] voiceArr = new int[]{R.drawable.chat_info_voice0, R.drawable.chat_info_voice1, R.drawable.chat_info_voice2, R.drawable.chat_info_voice3, R.drawable.chat_info_voice4, R.drawable.chat_info_voice5, R.drawable.chat_info_voice6, R.drawable.chat_info_voice7, R.drawable.chat_info_voice8, R.drawable.chat_info_voice9, R.drawable.chat_info_voice10};
    // 展示按钮按下的时间
    private int voiceTime;
    // 描述一秒所代表的计时次数
    private final int VOICETIMEB = 4;
    // 记录按下的坐标
    private float downY;
    // 录制语音的工具
    private VoiceRecorder voiceRecorder;
    // 记录语音文件的地址
    private String voicePath;

    // 点击表情按钮发生的事件
    private OnClickListener expOnClick = new OnClickListener() {
        // Toggles the expression pager. Opening it hides the keyboard and the image panel first,
        // so only one panel shows at a time.
        @Override
        public void onClick(View v) {
            if (ll_expression.getVisibility() == View.VISIBLE) {
                ll_expression.setVisibility(View.GONE);
                vp_expression.setVisibility(View.GONE);
            } else {
                hideKeyboard();
                ll_chat_info_img.setVisibility(View.GONE);
                ll_expression.setVisibility(View.VISIBLE);
                vp_expression.setVisibility(View.VISIBLE);
            }
        }
    };
    // 点击文字输入框发生的事件
    private OnClickListener etOnClick = new OnClickListener() {
        // Tapping the input field closes both panels so they do not compete with the keyboard for
        // space.
        @Override
        public void onClick(View v) {
            ll_expression.setVisibility(View.GONE);
            vp_expression.setVisibility(View.GONE);
            ll_chat_info_img.setVisibility(View.GONE);
        }
    };
    // 点击 添加 按钮
    private OnClickListener addOnClick = new OnClickListener() {
        // Opens the image panel after closing the keyboard and the expression pager; it has no
        // toggle, so a second tap keeps it open.
        @Override
        public void onClick(View v) {
            hideKeyboard();
            ll_expression.setVisibility(View.GONE);
            vp_expression.setVisibility(View.GONE);
            ll_chat_info_img.setVisibility(View.VISIBLE);
        }
    };

    // 点击设置按钮
    private OnClickListener setOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };

    // 点击语音按钮发生的事件
    private OnClickListener voiceOnClick = new OnClickListener() {
        // Switches between typing mode (text field, voice icon, expression button) and
        // hold-to-talk mode (talk button, keyboard icon). Panels and the keyboard are closed in
        // both directions.
        @Override
        public void onClick(View v) {
            ll_expression.setVisibility(View.GONE);
            vp_expression.setVisibility(View.GONE);
            ll_chat_info_img.setVisibility(View.GONE);
            hideKeyboard();
            if (et_chat_info.getVisibility() == View.VISIBLE) {
                iv_chat_info_key.setVisibility(View.VISIBLE);
                iv_chat_info_voice.setVisibility(View.GONE);
                et_chat_info.setVisibility(View.GONE);
                tv_chat_info_voice.setVisibility(View.VISIBLE);
                iv_chat_info_expression.setVisibility(View.GONE);
            } else {
                iv_chat_info_voice.setVisibility(View.VISIBLE);
                iv_chat_info_key.setVisibility(View.GONE);
                et_chat_info.setVisibility(View.VISIBLE);
                tv_chat_info_voice.setVisibility(View.GONE);
                iv_chat_info_expression.setVisibility(View.VISIBLE);
            }
        }
    };

    // 点击图片按钮发生的事件
    private OnClickListener imgOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Opens the picker; its result comes back through onActivityResult and ends in
            // onCameraCallBack.
            imageSelectUtils.openImageSelect();
        }
    };
    // 按住录音的长按事件
    private OnTouchListener voiceOnTouch = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // lastAction holds the previous touch action, so a new recording
            // starts only when the gesture before it ended with a finger lift. The initial value
            // of ACTION_UP lets the first press start one.
            if (event.getAction() == MotionEvent.ACTION_DOWN && lastAction == MotionEvent.ACTION_UP) {
                // The press height is kept so that the move and lift branches can measure how far
                // the finger slid up.
                downY = event.getY();
                tv_chat_info_voice.setBackgroundResource(R.drawable.sp_chat_info_voice_d);
                tv_chat_info_voice.setTextColor(0XFFffffff);
                ll_chat_info_voice_show.setVisibility(View.VISIBLE);
                iv_chat_info_voice_show.setImageResource(R.drawable.chat_info_voice0);
                tv_chat_info_voice_show.setText("手指上滑，取消发送");
                tv_chat_info_voice_show.setTextColor(0XFFffffff);
                try {
                    voiceRecorder.startRecording(null, application.getChatSession().getToUser(), getApplicationContext());
                    voiceTime = 0;
                    tv_chat_info_time.setText("0\"");
                    // The timer ticks every 1000 / VOICETIMEB = 250 ms and schedules its next tick
                    // before counting. The label changes on every fourth tick, for example
                    // voiceTime 8 shows 2". Hiding the overlay on lift or cancel stops the chain.
                    MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ll_chat_info_voice_show.getVisibility() == View.VISIBLE) {
                                MUtils.getMUtils().getHandler().postDelayed(this, 1000 / VOICETIMEB);
                                voiceTime++;
                                if (voiceTime % VOICETIMEB == 0) {
                                    tv_chat_info_time.setText(voiceTime / VOICETIMEB + "\"");
                                }
                            }
                        }
                    }, 1000 / VOICETIMEB);
                } catch (Exception e) {
                    // If starting the recorder throws, any partial recording is discarded. The
                    // overlay stays visible until the finger lifts.
                    if (voiceRecorder != null) {
                        voiceRecorder.discardRecording();
                    }
                }
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Sliding up more than 100 dp switches the overlay to the cancel state. On a
                // device where 100 dp is 300 px, pressing at y 900 and moving to y 550 (350 px)
                // cancels, while moving to y 650 does not.
                if (downY - event.getY() > Utils.dip2px(getActivity(), 100)) {
                    iv_chat_info_voice_show.setImageResource(R.drawable.chat_info_voice_del);
                    tv_chat_info_voice_show.setText("手指松开，取消发送");
                    tv_chat_info_voice_show.setTextColor(0XFFff7900);
                } else {
                    iv_chat_info_voice_show.setImageResource(R.drawable.chat_info_voice0);
                    tv_chat_info_voice_show.setText("手指上滑，取消发送");
                    tv_chat_info_voice_show.setTextColor(0XFFffffff);
                }
            }

            if (event.getAction() == MotionEvent.ACTION_UP) {
                tv_chat_info_voice.setBackgroundResource(R.drawable.sp_chat_info_voice);
                tv_chat_info_voice.setTextColor(0XFF999999);
                ll_chat_info_voice_show.setVisibility(View.GONE);
                try {
                    // The recorder returns the clip length. A length under 1 or over 60 is
                    // rejected with a toast, and nothing is sent.
                    int length = voiceRecorder.stopRecoding();
                    if (length < 1) {
                        makeText("时间太短了");
                    } else if (length > 60) {
                        makeText("时间太长了");
                    } else {
                        // Sends only when the finger is lifted less than 100 dp above where it was
                        // pressed; a lift higher up drops the clip without a message.
                        if ((downY - event.getY()) < Utils.dip2px(getActivity(), 100)) {
                            EMConversation conversation = EMChatManager.getInstance().getConversation(application.getChatSession().getToUser());
                            EMMessage message = createSendMessage(EMMessage.Type.VOICE);
                            VoiceMessageBody body = new VoiceMessageBody(new File(voiceRecorder.getVoiceFilePath()), length);
                            message.addBody(body);
                            conversation.addMessage(message);
                            EMChatManager.getInstance().sendMessage(message, emCallBack);
                            onEvent(message);
                            setMap(message);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while stopping, building or sending the voice message ends
                    // here with a single failure toast.
                    makeText("发送失败，请检测服务器是否连接");
                }
            }
            // A cancelled press (a parent took the touch) ends like a lift, but nothing is sent.
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                tv_chat_info_voice.setBackgroundResource(R.drawable.sp_chat_info_voice);
                tv_chat_info_voice.setTextColor(0XFF999999);
                ll_chat_info_voice_show.setVisibility(View.GONE);
                voiceRecorder.discardRecording();
            }
            // Remember this action so the next ACTION_DOWN can check that the previous gesture was
            // finished; a cancel counts as finished.
            lastAction = event.getAction() == MotionEvent.ACTION_CANCEL ? MotionEvent.ACTION_UP : event.getAction();
            return true;
        }
    };

    /**
     * Shared by all three senders. It only logs, so send progress, success and failure never
     * update the list or the user.
     */
    private EMCallBack emCallBack = new EMCallBack() {
        @Override
        public void onError(int code, String message) {
            Log.e("onError " + code + " arg1 = " + message);
        }

        @Override
        public void onProgress(int progress, String status) {
            Log.e("onProgress" + progress);
        }

        @Override
        public void onSuccess() {
            Log.e("onSuccess");
        }
    };

    // 点击发送消息的事件
    private OnClickListener sendOnClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The field text is sent as typed. Clearing the field afterwards fires
            // afterTextChanged, which hides the send button again.
            EMConversation conversation = EMChatManager.getInstance().getConversation(application.getChatSession().getToUser());
            EMMessage message = createSendMessage(EMMessage.Type.TXT);
            TextMessageBody txtBody = new TextMessageBody(et_chat_info.getText().toString());
            message.addBody(txtBody);
            conversation.addMessage(message);
            EMChatManager.getInstance().sendMessage(message, emCallBack);
            onEvent(message);
            setMap(message);
            et_chat_info.setText("");
        }
    };

    /**
     * Every outgoing message carries the sender's userId, nickname and icon as attributes and is
     * addressed to the session's target user. All three senders build their messages here.
     */
    private EMMessage createSendMessage(Type type) {
        EMMessage message = EMMessage.createSendMessage(type);
        message.setAttribute("userId", application.getUserId_2());
        message.setAttribute(ChatConfig.NAME, application.getChatSession().getNick());
        message.setAttribute(ChatConfig.ICO, application.getChatSession().getIco());
        message.setReceipt(application.getChatSession().getToUser());
        return message;
    }

    // 软键盘操作
    private void hideKeyboard() {
        // The keyboard is dismissed only when the window's soft input mode is not the hidden state
        // and some view has focus; otherwise no window token is available.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    // 移动列表到底部
    private void last(final int num) {
        // Counts down recursively. Each run schedules the next one before scrolling, so last(5)
        // selects the final row at about 100, 200, 300, 400 and 500 ms, and last(0) does nothing.
        if (num > 0)
            MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
                public void run() {
                    last(num - 1);
                    lv_chat_info.setSelection(adapter.getCount() - 1);
                }
            }, 100);
    }

    // 聊天列表保存最后一条数据
    public void setMap(EMMessage message) {
        // Creates the target's entry the first time, then overwrites its name, icon, type, time
        // and unread count, and saves. Only TXT messages update the stored text, so an IMAGE or
        // VOICE message leaves the previous text in place.
        Map<String, ChatListBean> emmMap = application.getChatMap();
        if (emmMap.get(application.getChatSession().getToUser()) == null) {
            emmMap.put(application.getChatSession().getToUser(), new ChatListBean());
        }
        ChatListBean chatListBean = emmMap.get(application.getChatSession().getToUser());
        chatListBean.setUserName(application.getChatSession().getToUser());
        chatListBean.setIco(application.getChatSession().getToIco());
        chatListBean.setName(application.getChatSession().getToNick());
        if (message.getType() == Type.TXT) {
            chatListBean.setType("TXT");
            TextMessageBody txtBody = (TextMessageBody) message.getBody();
            chatListBean.setTxtBody(txtBody.getMessage());
        } else if (message.getType() == Type.IMAGE) {
            chatListBean.setType("IMAGE");
        } else if (message.getType() == Type.VOICE) {
            chatListBean.setType("VOICE");
        }
        chatListBean.setUnreadMsgCount(0);
        chatListBean.setMsgTime(message.getMsgTime());
        application.saveChatMap();
    }

}
