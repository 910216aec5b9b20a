/*
 * An Android activity that plays one live room for a viewer and runs the room's chat overlay
 * around the video. It reads a RoomBean from the intent and asks two presenters for anchor info,
 * viewers, follow status and gag status. It also starts a LoginThread that authenticates the
 * shared room session, attaches the player surface and logs into chat. Outgoing actions (chat
 * text, super barrage, gifts, games, gag and ungag) are sent as chat messages whose text is a
 * numeric code and whose extra is a fastjson payload. onReceiveMessage parses those same codes
 * back into chat rows, viewer avatars, gift and game animations, danmu and the gag flag, while
 * presenter callbacks fill the popups and header views.
 */
package com.elsanix.littlelive.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.gotye.live.chat.Ack;
import com.gotye.live.chat.ChatObserver;
import com.gotye.live.chat.GLChatSession;
import com.gotye.live.chat.LoginAck;
import com.gotye.live.chat.Message;
import com.gotye.live.chat.SendMsgAck;
import com.gotye.live.chat.TextMessage;
import com.gotye.live.core.GLRoomSession;
import com.gotye.live.core.model.AuthToken;
import com.gotye.live.core.model.LiveContext;
import com.gotye.live.core.model.Role;
import com.gotye.live.core.model.RoomIdType;
import com.gotye.live.player.GLPlayer;
import com.gotye.live.player.GLRoomPlayer;
import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.views.MyGridView;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.adapter.LiveBarrageAdapter;
import com.elsanix.littlelive.adapter.LiveChatAdapter;
import com.elsanix.littlelive.adapter.ViewerHeadimgAdapter;
import com.elsanix.littlelive.beans.GameBean;
import com.elsanix.littlelive.beans.GiftBean;
import com.elsanix.littlelive.beans.IfUserInfoBean;
import com.elsanix.littlelive.beans.MessageGame;
import com.elsanix.littlelive.beans.MessageGift;
import com.elsanix.littlelive.beans.MessageText;
import com.elsanix.littlelive.beans.RecommendBean;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.beans.RoomViewBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.pop.PopFirstTip;
import com.elsanix.littlelive.pop.PopGame;
import com.elsanix.littlelive.pop.PopGameDice;
import com.elsanix.littlelive.pop.PopGift;
import com.elsanix.littlelive.pop.PopPlayComment;
import com.elsanix.littlelive.pop.PopShare;
import com.elsanix.littlelive.pop.PopTwoButton;
import com.elsanix.littlelive.pop.PopViewerInfo;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.vip.GetUserBeanP;
import com.elsanix.littlelive.ui.vip.VipAccountUI;
import com.elsanix.littlelive.utils.AlxGifHelper;
import com.elsanix.littlelive.utils.MyConfig;
import com.elsanix.littlelive.views.DanmuView;
import com.elsanix.littlelive.views.GiftShowManager;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 直播页面
 */
@ContentView(R.layout.live_play)
public class LivePlayerUI extends BaseUI implements GLRoomPlayer.Listener,
        ChatObserver, LivePlayP.LivePlayFace, GetUserBeanP.GetUserBeanFace {

    /**
     * Starts empty; the GLSurfaceViewContainer is added here only after room auth succeeds for a
     * non-host role.
     */
    @ViewInject(R.id.rl_live_player_container)
    private RelativeLayout rl_live_player_container;
    /**
     * Holds at most one sliding barrage item at a time, because addView clears it before inflating
     * a new one.
     */
    @ViewInject(R.id.ll_live_play_barrage)
    private LinearLayout ll_live_play_barrage;
    /**
     * Game result panel: playGame and code-4 result messages make it VISIBLE, and it is set back
     * to INVISIBLE when a result finishes or a game is refused.
     */
    @ViewInject(R.id.ll_live_play_game)
    private LinearLayout ll_live_play_game;
    /**
     * Target of addScale's two-phase grow-then-shrink animation; it is emptied when the second
     * phase ends.
     */
    @ViewInject(R.id.ll_live_play_barrage_scale)
    private LinearLayout ll_live_play_barrage_scale;
    /**
     * Lists barrageList, which addView fills newest-first once each slide animation ends.
     */
    @ViewInject(R.id.lv_live_play_barrage)
    private ListView lv_live_play_barrage;
    /**
     * Bound to chatList; tapping a row opens popViewerInfo for that row's user.
     */
    @ViewInject(R.id.lv_live_play_chat)
    private ListView lv_live_play_chat;
    /**
     * Its layout width is reset to 38dp times the avatar count, and its column count equals that
     * count, so every avatar gets its own column in one row.
     */
    @ViewInject(R.id.mgv_viewer_headimg)// 观众头像列表
    private MyGridView mgv_viewer_headimg;
    @ViewInject(R.id.tv_live_play_no)
    private TextView tv_live_play_no;
    @ViewInject(R.id.tv_live_play_nick)// 观众窗口主播昵称
            private TextView tv_live_play_nick;
    @ViewInject(R.id.tv_live_play_anchor_nick)// 横屏主播昵称
            private TextView tv_live_play_anchor_nick;
    @ViewInject(R.id.tv_live_play_user_nick)// 横屏粉丝昵称
            private TextView tv_live_play_user_nick;
    /**
     * Filled from the anchor's iceCreamReceived value, and only while viewInfo is still 0.
     */
    @ViewInject(R.id.tv_live_play_cream)// 主播冰激凌数量
    private TextView tv_live_play_cream;
    /**
     * Shown while isFocus is 0 and hidden for any other value; both selectByAnchor and
     * isFocusAnchor (with viewer 0) drive it.
     */
    @ViewInject(R.id.tv_live_play_attention)// 关注按钮
    private TextView tv_live_play_attention;
    @ViewInject(R.id.tv_live_play_game_content)// 游戏显示类容
    private TextView tv_live_play_game_content;
    @ViewInject(R.id.iv_live_play_comment)// 评论按钮
            private ImageView iv_live_play_comment;
    @ViewInject(R.id.iv_live_play_game)// 游戏按钮
    private ImageView iv_live_play_game;
    @ViewInject(R.id.iv_live_play_headimg)// 观众头像图片
    private ImageView iv_live_play_headimg;
    /**
     * Paired with iv_live_player_error: each player callback sets this status text and toggles
     * that image together.
     */
    @ViewInject(R.id.tv_live_player_status)// 视频加载状态
            private TextView tv_live_player_status;
    @ViewInject(R.id.iv_live_player_error)// 视频卡顿图片
            private ImageView iv_live_player_error;
    /**
     * Shows a placeholder drawable first and then a result drawable picked from MessageGame's
     * userNumber.
     */
    @ViewInject(R.id.giv_play_user)// 粉丝猜拳
    private GifImageView giv_play_user;
    /**
     * Shows a placeholder drawable first and then a result drawable picked from MessageGame's
     * anchorNumber.
     */
    @ViewInject(R.id.giv_play_anchor)// 主播猜拳
    private GifImageView giv_play_anchor;
    /**
     * Shows a type-2 (animated) gift GIF sized to the screen width, hidden again by a 2500 ms
     * delayed task.
     */
    @ViewInject(R.id.giv_play_gift)
    private GifImageView giv_play_gift;
    /**
     * Started in prepareData; it receives code-5 barrage messages and this user's own super
     * barrage from roomSpeak.
     */
    @ViewInject(R.id.live_play_danmuView)// 视频弹幕
    private DanmuView live_play_danmuView;

    /**
     * Created in prepareData; its results come back through the LivePlayFace methods implemented
     * below.
     */
    private LivePlayP livePlayP;

    /**
     * Grows from the front: each finished slide inserts its message at index 0, so the newest
     * barrage sits on top.
     */
    private List<MessageText> barrageList;
    /**
     * Shared by incoming messages, login status rows and this user's own sent text; after each
     * append the list is handed to the adapter again through setList.
     */
    private List<MessageText> chatList;
    private LiveBarrageAdapter<MessageText> liveBarrageAdapter;
    private LiveChatAdapter<MessageText> liveChatAdapter;
    /**
     * Rebuilt on every gift-button tap before the list request goes out, so the giftList callback
     * always fills the popup for the latest tap.
     */
    private PopGift popGift;
    /**
     * Created once in prepareData; commentClick replaces its click listener on each opening.
     */
    PopPlayComment popPlayComment;
    /**
     * Created once; each opener (chat row, avatar or header) installs its own click listener and
     * popup type before showing it.
     */
    PopViewerInfo popViewerInfo;
    private GetUserBeanP getUserBeanP;

    /**
     * Follow state of the anchor: 0 means not following. infoClick passes it to the popup.
     */
    private int isFocus;

    private ViewerHeadimgAdapter<RoomViewBean> viewerHeadimgAdapter;

    /**
     * Created inside the auth callback, so it stays null until a non-host login succeeds.
     */
    private GLSurfaceViewContainer glSurfaceViewContainer;

    /**
     * Written by the player callbacks: true on connect or any live state other than STOPPED, false
     * on stop, disconnect, reconnecting or onStop.
     */
    private boolean isPlay;

    /**
     * Dereferenced by prepareData and most handlers, so the launching intent must carry a RoomBean
     * under "room".
     */
    private RoomBean roomBean;
    @ViewInject(R.id.ll_live_gift)
    private LinearLayout ll_live_gift;

    /**
     * Queues and shows type-1 gifts inside ll_live_gift; showGift is started once in prepareData.
     */
    private GiftShowManager giftManger;

    /**
     * Direction codes passed from onFling to doResult.
     */
    final int RIGHT = 0;
    final int LEFT = 1;

    /**
     * Value 2 sends text through the presenter only and waits for the roomSpeak callback to
     * broadcast it as a super barrage.
     */
    private int barrageType = 1; // 1代表普通弹幕

    /**
     * 1 makes viewer popups open as type 2; it is 0 until selectByAnchor sets it, so earlier taps
     * get the type-1 popup.
     */
    private int isManager;// 是不是管理员了

    @Override
    protected void back() {
    }

    /**
     * The RoomBean read here must be present before prepareData runs, which uses it right away.
     */
    @Override
    protected void setControlBasis() {
        roomBean = (RoomBean) getIntent().getSerializableExtra("room");
    }

    /**
     * Order matters: adapters and lists are built before attemptLogin, because the login ack and
     * incoming messages append to chatList. The inflater and gestureDetector must also be set
     * before any barrage or touch handling uses them.
     */
    @Override
    protected void prepareData() {
        viewerHeadimgAdapter = new ViewerHeadimgAdapter<RoomViewBean>();
        mgv_viewer_headimg.setAdapter(viewerHeadimgAdapter);
        livePlayP = new LivePlayP(this, getActivity());
        // Enters the room through the presenter with the anchor id, the bean's id and its room id.
        livePlayP.entryLiveRoom(roomBean.getAnchorId(), roomBean.getId(),
                roomBean.getRoomId());
        getUserBeanP = new GetUserBeanP(this, getActivity());
        // viewInfo is still 0 here, so this anchor lookup fills the header's nick, number, avatar
        // and cream count.
        getUserBeanP.userInformationForStudio(roomBean.getAnchorId());
        popPlayComment = new PopPlayComment(lv_live_play_chat, this);
        popViewerInfo = new PopViewerInfo(tv_live_play_nick, this);
        chatList = new ArrayList<MessageText>();
        liveChatAdapter = new LiveChatAdapter<MessageText>();
        lv_live_play_chat.setAdapter(liveChatAdapter);
        liveChatAdapter.setList(chatList);

        barrageList = new ArrayList<MessageText>();
        liveBarrageAdapter = new LiveBarrageAdapter<MessageText>();
        lv_live_play_barrage.setAdapter(liveBarrageAdapter);
        // onTouchEvent forwards every touch to this detector, so it has to exist before the first
        // touch reaches the activity.
        gestureDetector = new GestureDetector(getActivity(), onGestureListener);

        inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A chat-row tap fires three async requests (profile, follow state, gag state) whose
        // callbacks fill popViewerInfo, and shows the popup at once without waiting for them.
        lv_live_play_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, final long id) {
                // Sends the coming userInformation result to the popup instead of the header.
                // Nothing here sets it back to 0, so every later profile result also goes to the
                // popup.
                viewInfo = 1;
                getUserBeanP
                        .userInformationForStudio(liveChatAdapter
                                .getItem(id).getUserId());
                livePlayP.isFocusAnchor(liveChatAdapter.getItem(id)
                        .getUserId());
                livePlayP.isBlack(liveChatAdapter.getItem(id).getC(),
                        liveChatAdapter.getItem(id).getUserId(),
                        roomBean.getAnchorId());
                // A manager (isManager 1) gets popup type 2; everyone else gets type 1.
                if (isManager == 1) {// 管理员类型
                    popViewerInfo.setType(2);
                } else {// 观众类型
                    popViewerInfo.setType(1);
                }
                popViewerInfo
                        .setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_pop_viewer_info_report:// 举报
                                        report(liveChatAdapter.getItem(id).getUserId());
                                        break;
                                    case R.id.tv_pop_viewer_set_gag:
                                        // Reuses the tapped chat message as the gag payload: its
                                        // type becomes 2 to gag or 3 to ungag before it is
                                        // serialized.
                                        MessageText messageText = liveChatAdapter
                                                .getItem(id);
                                        // getIsBlack 0 means the user is not gagged yet, so this
                                        // branch gags (presenter flag 1). Otherwise it ungags with
                                        // flag 2.
                                        if (popViewerInfo.getIsBlack() == 0) {// 禁言
                                            messageText.setType(2);
                                            String json = JSONObject
                                                    .toJSONString(messageText);
                                            // On success the presenter calls pullBlack, which
                                            // broadcasts this json as a code-6 message and updates
                                            // the popup's gag flag.
                                            livePlayP.pullBlack(roomBean
                                                            .getAnchorId(), liveChatAdapter
                                                            .getItem(id).getUserId(), 1,
                                                    json);
                                        } else {
                                            messageText.setType(3);
                                            String json = JSONObject
                                                    .toJSONString(messageText);
                                            livePlayP.pullBlack(roomBean
                                                            .getAnchorId(), liveChatAdapter
                                                            .getItem(id).getUserId(), 2,
                                                    json);

                                        }
                                        break;
                                    // Opens UserInfoUI for the tapped user, passing the user id
                                    // under "id" and getC() under "c".
                                    case R.id.iv_pop_viewer_info_userhead:
                                        Intent intent = new Intent(getActivity(), UserInfoUI.class);
                                        intent.putExtra("id", liveChatAdapter
                                                .getItem(id).getUserId());
                                        intent.putExtra("c", liveChatAdapter
                                                .getItem(id).getC());
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                popViewerInfo.showAsDropDown();
            }
        });
        // Same flow as a chat-row tap, but the subject comes from the avatar grid, which holds
        // RoomViewBean items instead of messages.
        mgv_viewer_headimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, final long id) {
                viewInfo = 1;
                getUserBeanP.userInformationForStudio(viewerHeadimgAdapter
                        .getItem(id).getUserId());
                livePlayP.isFocusAnchor(viewerHeadimgAdapter.getItem(id)
                        .getUserId());
                livePlayP.isBlack(viewerHeadimgAdapter.getItem(id)
                                .getC(),
                        viewerHeadimgAdapter.getItem(id).getUserId(),
                        roomBean.getAnchorId());
                if (isManager == 1) {
                    popViewerInfo.setType(2);
                } else {
                    popViewerInfo.setType(1);
                }
                popViewerInfo
                        .setOnClickListener(new android.view.View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_pop_viewer_info_report:
                                        report(viewerHeadimgAdapter
                                                .getItem(id).getUserId());
                                        break;
                                    case R.id.tv_pop_viewer_set_gag:
                                        // An avatar has no chat message to reuse, so a fresh
                                        // MessageText is built from the RoomViewBean with an empty
                                        // grade. The user-name field is filled from getUserId.
                                        MessageText messageText = new MessageText();
                                        messageText.setGrade("");
                                        messageText
                                                .setC(viewerHeadimgAdapter
                                                        .getItem(id)
                                                        .getC());
                                        messageText
                                                .setUserHeadImg(viewerHeadimgAdapter
                                                        .getItem(id)
                                                        .getThumb());
                                        messageText
                                                .setUserId(viewerHeadimgAdapter
                                                        .getItem(id)
                                                        .getUserId());
                                        messageText
                                                .setUserName(viewerHeadimgAdapter
                                                        .getItem(id)
                                                        .getUserId());
                                        // Same gag/ungag choice as for chat rows: payload type 2
                                        // with flag 1, or type 3 with flag 2.
                                        if (popViewerInfo.getIsBlack() == 0) {
                                            messageText.setType(2);
                                            String json = JSONObject
                                                    .toJSONString(messageText);
                                            livePlayP
                                                    .pullBlack(
                                                            roomBean.getAnchorId(),
                                                            viewerHeadimgAdapter
                                                                    .getItem(id)
                                                                    .getUserId(),
                                                            1, json);
                                        } else {
                                            messageText.setType(3);
                                            String json = JSONObject
                                                    .toJSONString(messageText);
                                            livePlayP
                                                    .pullBlack(
                                                            roomBean.getAnchorId(),
                                                            viewerHeadimgAdapter
                                                                    .getItem(id)
                                                                    .getUserId(),
                                                            2, json);
                                        }
                                        break;
                                    case R.id.iv_pop_viewer_info_userhead:
                                        Intent intent = new Intent(getActivity(), UserInfoUI.class);
                                        intent.putExtra("id", viewerHeadimgAdapter
                                                .getItem(id).getUserId());
                                        intent.putExtra("c", viewerHeadimgAdapter
                                                .getItem(id).getC());
                                        startActivity(intent);
                                        break;
                                }
                            }
                        });
                popViewerInfo.showAsDropDown();
            }
        });
        // Resets the shared player, chat and session and starts the login thread; this runs after
        // the lists exist because the login ack writes into chatList.
        attemptLogin();
        giftManger = new GiftShowManager(this, ll_live_gift);
        giftManger.showGift();
        // Starts the danmu view's playback with false; code-5 messages and roomSpeak later add
        // items to it.
        live_play_danmuView.startPlay(false);
        continueAdd = true;
    }

    /**
     * 举报
     */
    private void report(final String anchorId) {
        final PopTwoButton popTwoButton = new PopTwoButton(tv_live_play_nick,
                getActivity());
        popTwoButton.setContent("确定举报该用户？");
        popTwoButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.pop_two_button_confirm:// 确定
                        livePlayP.report(anchorId);
                        popTwoButton.dismiss();
                        break;
                }
            }
        });
        popTwoButton.showAsDropDown();
    }

    @Override
    public void onLoadOver() {
        // Shows the first-time tip popup anchored on the comment button.
        new PopFirstTip(iv_live_play_comment, this);
    }

    // 弹幕
    LayoutInflater inflater;
    boolean continueAdd;

    /**
     * Slides one barrage item in from the right screen edge to its resting place over 2000 ms; on
     * a 1080 px wide screen it starts 1080 px to the right. When it lands, the view is cleared and
     * the message is moved into the list.
     */
    private void addView(final MessageText messageText) {

        // Clearing first keeps a single item in the slide container; a new call replaces an item
        // still sliding.
        ll_live_play_barrage.removeAllViews();
        final LinearLayout linearLayout = (LinearLayout) inflater.inflate(
                R.layout.live_barrage_item, null);
        TextView tv_barrage_name = (TextView) linearLayout
                .findViewById(R.id.tv_barrage_name);
        TextView tv_barrage_content = (TextView) linearLayout
                .findViewById(R.id.tv_barrage_content);
        ImageView iv_barrage_img = (ImageView) linearLayout
                .findViewById(R.id.iv_barrage_img);
        // Loads the sender's avatar with the rounded display options from MyConfig.
        ImageLoader.getInstance().displayImage(messageText.getUserHeadImg(),
                iv_barrage_img, MyConfig.optionsRound);
        tv_barrage_content.setText(messageText.getText());
        tv_barrage_name.setText(messageText.getUserName());

        ll_live_play_barrage.addView(linearLayout);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;
        TranslateAnimation translateAnimation = new TranslateAnimation(
                widthPixels, 0, 0, 0);
        translateAnimation.setDuration(2000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_live_play_barrage.removeAllViews();
                // Inserted at index 0 so the barrage list shows the most recent message first.
                barrageList.add(0, messageText);
                liveBarrageAdapter.setList(barrageList);
            }
        });
        ll_live_play_barrage.startAnimation(translateAnimation);
    }

    // 送超级弹幕
    private void addScale() {
        ll_live_play_barrage_scale.removeAllViews();
        final LinearLayout ll_barrage_scale = (LinearLayout) inflater.inflate(
                R.layout.barrage_scale, null);
        ll_live_play_barrage_scale.addView(ll_barrage_scale);
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(2000);
        animationSet.addAnimation(alphaAnimation);
        // Both pivots are RELATIVE_TO_SELF 1f, meaning the bottom-right corner, so the view grows
        // up and to the left from that corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 2.0f, 1.0f,
                2.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation.setDuration(2000);
        animationSet.addAnimation(scaleAnimation);

        final AnimationSet animationSetEnd = new AnimationSet(true);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;
        // Offsets are absolute pixels: the second phase moves 200 px left and 200 px down no
        // matter the screen size.
        TranslateAnimation translateAnimation2 = new TranslateAnimation(0,
                -200, 0, 200);
        translateAnimation2.setDuration(2000);
        animationSetEnd.addAnimation(translateAnimation2);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(2.0f, 1.0f, 2.0f,
                1.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 1f);
        scaleAnimation2.setDuration(2000);
        animationSetEnd.addAnimation(scaleAnimation2);

        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The second set is started from the first set's end callback, so the phases play
                // one after the other and never overlap.
                ll_live_play_barrage_scale.startAnimation(animationSetEnd);
            }
        });
        animationSetEnd.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_live_play_barrage_scale.removeAllViews();
            }
        });
        ll_live_play_barrage_scale.startAnimation(animationSet);
    }

    @OnClick(R.id.iv_live_play_share)
    private void shareClick(View view) {
        PopShare popShare = new PopShare(view, this);
        popShare.showAsDropDown();
    }

    /**
     * The hint reflects the current gag state. The popup's listener is replaced on every opening,
     * and barrageType keeps its value between openings.
     */
    @OnClick(R.id.iv_live_play_comment)
    private void commentClick(View view) {

        if (isBlack) {
            popPlayComment.et_play_comment.setHint("您已被禁言");
        } else {
            popPlayComment.et_play_comment.setHint("请输入您想说的内容");
        }
        popPlayComment
                .setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            // Visibility tracks the mode: "off" visible goes with type 1, and "on"
                            // visible goes with type 2.
                            case R.id.tv_barrage_on:
                                popPlayComment.tv_barrage_on.setVisibility(View.GONE);
                                popPlayComment.tv_barrage_off
                                        .setVisibility(View.VISIBLE);
                                barrageType = 1;
                                break;
                            case R.id.tv_barrage_off:
                                popPlayComment.tv_barrage_on.setVisibility(View.VISIBLE);
                                popPlayComment.tv_barrage_off.setVisibility(View.GONE);
                                barrageType = 2;
                                break;
                            // Tapping the row flips the mode. From type 1 it goes to 2 and shows
                            // "on"; from type 2 it goes to 1 and shows "off".
                            case R.id.rl_barrage:
                                if (barrageType == 1) {
                                    popPlayComment.tv_barrage_on
                                            .setVisibility(View.VISIBLE);
                                    popPlayComment.tv_barrage_off
                                            .setVisibility(View.GONE);
                                    barrageType = 2;
                                } else if (barrageType == 2) {
                                    popPlayComment.tv_barrage_on.setVisibility(View.GONE);
                                    popPlayComment.tv_barrage_off
                                            .setVisibility(View.VISIBLE);
                                    barrageType = 1;
                                }
                                break;
                            // Sending is blocked while gagged; the break leaves the popup open and
                            // keeps the typed text.
                            case R.id.tv_play_comment_comfirm:

                                if (isBlack) {
                                    makeText("您已被禁言");
                                    break;
                                }
                                String content = popPlayComment.et_play_comment
                                        .getText().toString();
                                // Type 1 reports the text to the presenter with "1", broadcasts it
                                // as a code-1 chat message and appends it locally. Type 2 only
                                // calls the presenter with "2"; the roomSpeak callback broadcasts
                                // it later.
                                if (barrageType == 1) {
                                    MessageText messageText = new MessageText();
                                    messageText.setText(content);
                                    messageText.setUserId(application
                                            .getUserId_2());
                                    messageText
                                            .setUserName(application
                                                    .getUsersBean().getUser()
                                                    .getNick());
                                    messageText.setC(application.getC());

                                    String json = JSONObject
                                            .toJSONString(messageText);
                                    Log.e(json);
                                    livePlayP.roomSpeak(
                                            roomBean.getRoomId(), roomBean
                                                    .getAnchorId(), content, "1");
                                    sendMessage(json, 1);
                                    chatList.add(messageText);
                                    liveChatAdapter.setList(chatList);
                                } else if (barrageType == 2) {
                                    livePlayP.roomSpeak(
                                            roomBean.getRoomId(), roomBean
                                                    .getAnchorId(), content, "2");
                                }
                                // Reached after either mode: the input is cleared and the popup
                                // closed.
                                popPlayComment.et_play_comment.setText("");
                                popPlayComment.dismiss();
                                break;
                        }

                    }
                });
        popPlayComment.showAsDropDown();
    }

    /**
     * Wraps a payload in a TextMessage whose text is the code as a string; for example, code 3
     * becomes text "3", which receivers turn back into 3 with Integer.parseInt. Status starts at 0
     * and the send ack sets it to 1 for code 200 or 2 otherwise.
     */
    private void sendMessage(String json, final int messageType) {
        Log.e("message=" + json);
        final Message message = new TextMessage();
        message.setStatus(0);
        message.setText(String.valueOf(messageType));
        message.setExtra(json);
        MyApplication.im.sendMessage(message, new Ack<SendMsgAck>() {
            @Override
            public void ack(SendMsgAck data) {
                // 消息发送后的回调
                if (data.getCode() == 200) {
                    message.setStatus(1);
                } else {
                    message.setStatus(2);
                }
            }
        });
    }

    @OnClick(R.id.tv_live_play_attention)
    private void attention(View view) {// 关注按钮
        // Follows the anchor through the presenter with flag 1.
        livePlayP.userFocus(roomBean.getAnchorId(), 1);
    }

    @OnClick(R.id.iv_live_play_back)
    private void backClick(View view) {
        // Only asks the presenter to leave; the activity finishes later in backSuccess.
        livePlayP.quitRoom(roomBean.getRoomId());
    }

    /**
     * Opens the popup for the anchor itself: type 1 always, the cached isFocus value, a
     * recommendation request and a fresh anchor profile. Its listener handles report and profile
     * taps only.
     */
    @OnClick(R.id.ll_live_play_viewer)
    private void infoClick(View view) {
        viewInfo = 1;
        livePlayP.recommendList(application.getC());
        getUserBeanP.userInformationForStudio(roomBean.getAnchorId());
        popViewerInfo.setType(1);
        popViewerInfo.setIsFocus(isFocus);
        popViewerInfo
                .setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_pop_viewer_info_report:
                                report(roomBean.getAnchorId());
                                break;
                            case R.id.iv_pop_viewer_info_userhead:
                                Intent intent = new Intent(getActivity(), UserInfoUI.class);
                                intent.putExtra("id", roomBean.getAnchorId());
                                intent.putExtra("c", roomBean.getC());
                                startActivity(intent);
                                break;
                        }
                    }
                });
        popViewerInfo.showAsDropDown();
    }

    @OnClick(R.id.iv_live_play_game)
    private void gameClick(View view) {
        // The presenter returns the games through gameList, which builds and shows the game popup.
        livePlayP.gameList();
    }

    @OnClick(R.id.iv_live_play_gift)
    private void giftClick(View view) {
        // The popup is built before the request, so the giftList callback can fill and show it.
        popGift = new PopGift(view, getActivity());
        livePlayP.getGiftList();
    }

    // 手势滑动处理
    private GestureDetector gestureDetector;
    /**
     * Only the sign of the horizontal distance matters: a fling from x=100 to x=300 gives x=200
     * and goes RIGHT, and equal x values trigger nothing. The event is still consumed either way.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX,
                               float velocityY) {
            float x = e2.getX() - e1.getX();// 手势路径，右划为正，左划为负,上滑为负，下滑为正
            float y = e2.getY() - e1.getY();

            if (x > 0)
                doResult(RIGHT);
            else if (x < 0)
                doResult(LEFT);
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity are handed to the detector, and its result becomes the
        // return value.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Shows a toast naming the direction; any code other than RIGHT or LEFT does nothing.
     */
    public void doResult(int action) {
        switch (action) {
            case RIGHT:
                this.makeText("go right");
                break;
            case LEFT:
                this.makeText("go left");
                break;
            default:
                break;
        }
    }

    /**
     * Converts dp to px, rounding to nearest through the +0.5 and the int cast. For example, 38 dp
     * at density 3.0 gives 114.5, which becomes 114 px.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is an application-wide singleton, so its resume must be forwarded from this
        // activity's lifecycle.
        MyApplication.player.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the shared player whenever the activity leaves the screen and marks the video as
        // not playing.
        MyApplication.player.onStop();
        isPlay = false;
    }

    @Override
    protected void onDestroy() {
        // Teardown order: stop the player, remove this observer so no more messages arrive, log
        // out of chat, then destroy the room session.
        super.onDestroy();
        MyApplication.player.onDestroy();
        MyApplication.im.removeObserver(this);
        MyApplication.im.logout();
        MyApplication.roomSession.destroy();
    }

    /**
     * Toasts the new state's name. STOPPED shows the end-of-live text and error image; any other
     * state counts as playing and clears them.
     */
    @Override
    public void onLiveStateChanged(GLRoomPlayer glRoomPlayer, GLRoomPlayer.LiveState liveState) {
        Toast.makeText(this, "主播状态改变 : " + liveState, Toast.LENGTH_SHORT).show();
        if (liveState == GLRoomPlayer.LiveState.STOPPED) { // 主播停止直播
            isPlay = false;
            tv_live_player_status.setText("直播结束");
            iv_live_player_error.setVisibility(View.VISIBLE);
        } else {
            isPlay = true;
            tv_live_player_status.setText("");
            iv_live_player_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerConnected(GLPlayer glPlayer) {
        tv_live_player_status.setText("");
        iv_live_player_error.setVisibility(View.GONE);
        isPlay = true;
    }

    @Override
    public void onPlayerDisconnected(GLPlayer glPlayer) {
        iv_live_player_error.setVisibility(View.VISIBLE);
        isPlay = false;
        tv_live_player_status.setText("网络异常");
    }

    /**
     * The error image is shown for every code, but text is set only for the listed codes; any
     * other code keeps the previous status text. isPlay is left unchanged here.
     */
    @Override
    public void onPlayerError(GLPlayer glPlayer, int errorCode) {
        iv_live_player_error.setVisibility(View.VISIBLE);
        switch (errorCode) {
            case -104:
                tv_live_player_status.setText("直播未开始");
                break;
            case 401:
                tv_live_player_status.setText("token无效");
                break;
            case -101:
                tv_live_player_status.setText("获取直播状态失败");
                break;
            case -102:
                tv_live_player_status.setText("网络断开");
                break;
            case -103:
                tv_live_player_status.setText("获取直播URL失败");
                break;
            case 300:
                tv_live_player_status.setText("失败");
                break;
        }
    }

    /**
     * Shows a connecting text and the error image, and marks the stream as not playing until
     * onPlayerConnected.
     */
    @Override
    public void onPlayerReconnecting(GLPlayer glPlayer) {
        iv_live_player_error.setVisibility(View.VISIBLE);
        tv_live_player_status.setText("正在连接...");
        isPlay = false;
    }

    /**
     * No handling for player status updates.
     */
    @Override
    public void onPlayerStatusUpdate(GLPlayer glPlayer) {

    }

    /**
     * The chat session's disconnect, relogin and forced-logout callbacks all do nothing here.
     */
    @Override
    public void onDisconnected(GLChatSession glChatSession) {

    }

    @Override
    public void onReloginSuccess(GLChatSession glChatSession) {

    }

    @Override
    public void onRelogining(GLChatSession glChatSession) {

    }

    @Override
    public void onReloginFailed(GLChatSession glChatSession) {

    }

    @Override
    public void onForceLogout(GLChatSession glChatSession) {

    }

    /**
     * Handles a message in two stages: an "enter" message of type 3 triggers a viewer-count
     * refresh, and then every type-3 message stops there. The rest need a non-empty extra and a
     * numeric text; otherwise they are dropped, and codes outside 1 to 6 match no case.
     */
    @Override
    public void onReceiveMessage(GLChatSession glChatSession, Message message) {
        String text = message.getText();
        Log.e("message=" + message.getText() + "   " + message.getExtra());
        if (text.equals("enter")
                && message.getMessageType() == 3) {

            // Asks the room session for the live context; only a 200 result is used.
            MyApplication.roomSession
                    .getLiveContext(new GLRoomSession.Callback<LiveContext>() {

                        @Override
                        public void onFinish(int code, LiveContext liveContext) {
                            if (code != 200) {
                                return;
                            }
                            // Broadcasts the "UPDATA" action with the room's playUserCount under
                            // "count".
                            Intent mIntent = new Intent("UPDATA");
                            mIntent.putExtra("count",liveContext.getPlayUserCount());
                            sendBroadcast(mIntent);
                        }
                    });
        }

        if (message.getMessageType() == 3) {
            return;
        }
        if (TextUtils.isEmpty(message.getExtra())) {
            return;
        }
        int messageType;
        try {
            messageType = Integer.parseInt(message.getText());
        } catch (NumberFormatException e) {
            return;
        }
        switch (messageType) {
            // Code 1 is ordinary chat text: the payload is parsed into MessageText and appended to
            // the chat list.
            case 1:
                MessageText messageText = JSONObject.parseObject(
                        message.getExtra(), MessageText.class);
                chatList.add(messageText);
                liveChatAdapter.setList(chatList);
                break;
            // Code 2 builds an avatar bean from the payload's C value, head image and user id.
            // Type 1 appends the fixed join text to chat and adds the avatar; type 0 removes it.
            // Any other type changes nothing.
            case 2: {// 加入或退出 type 1表示加入；0表示退出
                MessageText messageLine = JSONObject.parseObject(
                        message.getExtra(), MessageText.class);
                RoomViewBean bean = new RoomViewBean();
                bean.setC(messageLine.getC());
                bean.setThumb(messageLine.getUserHeadImg());
                bean.setUserId(messageLine.getUserId());
                if (messageLine.getType() == 1) {// 进入直播
                    messageLine.setText("进入了直播");
                    chatList.add(messageLine);
                    liveChatAdapter.setList(chatList);
                    viewerHeadimgAdapter.addViewBean(bean);

                    ViewGroup.LayoutParams vparams = mgv_viewer_headimg.getLayoutParams();// 获取当前布局参数
                    // Resizes the grid to the new count; for example, 5 viewers at density 2.0
                    // gives 76 px each, so 380 px and 5 columns.
                    vparams.width = (dip2px(this, 38))
                            * viewerHeadimgAdapter.getCount();
                    mgv_viewer_headimg.setLayoutParams(vparams);
                    mgv_viewer_headimg.setNumColumns(viewerHeadimgAdapter
                            .getCount());

                } else if (messageLine.getType() == 0) {// 退出直播

                    viewerHeadimgAdapter.removeViewBean(bean);
                    ViewGroup.LayoutParams vparams = mgv_viewer_headimg.getLayoutParams();// 获取当前布局参数
                    vparams.width = (dip2px(this, 38))
                            * viewerHeadimgAdapter.getCount();
                    mgv_viewer_headimg.setLayoutParams(vparams);
                    mgv_viewer_headimg.setNumColumns(viewerHeadimgAdapter
                            .getCount());
                }

                break;
            }
            // Code 3 is a gift. giftType "1" goes into GiftShowManager's queue, "2" plays a
            // full-width GIF for 2500 ms, and any other value is ignored.
            case 3:// 礼物
            {
                MessageGift messageGift = JSONObject.parseObject(
                        message.getExtra(), MessageGift.class);
                if ("1".equals(messageGift.getGiftType())) {
                    giftManger.addGift(messageGift);
                } else if ("2".equals(messageGift.getGiftType())) {
                    giv_play_gift.setVisibility(View.VISIBLE);
                    DisplayMetrics metric = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay()
                            .getMetrics(metric);
                    int screenWidth = metric.widthPixels;
                    AlxGifHelper.displayImage(messageGift.getGifUrl(),
                            giv_play_gift, screenWidth);
                    MUtils.getMUtils().getHandler()
                            .postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    giv_play_gift.setVisibility(View.GONE);
                                }
                            }, 2500);
                }
                break;
            }
            // Code 4 handles game events by MessageGame messageType: 2 plays the result animation
            // and 3 means the game was refused. Type 1 (game issued) has no branch here.
            case 4: {// 游戏
                final MessageGame messageGame = JSONObject.parseObject(
                        message.getExtra(), MessageGame.class);
                if (messageGame.getMessageType() == 2) {// 2表示游戏成功
                    ll_live_play_game.setVisibility(View.VISIBLE);
                    tv_live_play_game_content.setText(messageGame.getContent());
                    tv_live_play_anchor_nick.setText("主播（"
                            + roomBean.getAnchorNick() + "）点数");
                    tv_live_play_user_nick.setText("粉丝（"
                            + messageGame.getUserName() + "）点数");
                    // Game type 1 uses game_dian placeholders and any other type uses game_cai.
                    // The results are swapped in 3000 ms later, and the panel is hidden 2000 ms
                    // after that, about 5 s in all.
                    if (messageGame.getGameType() == 1) {// 1表示骰子，2表示猜拳
                        giv_play_anchor.setImageResource(R.drawable.game_dian);
                        giv_play_user.setImageResource(R.drawable.game_dian);
                        MUtils.getMUtils().getHandler()
                                .postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Dice values 1 to 6 map to game_1 through game_6; a value
                                        // outside that range leaves the placeholder in place.
                                        switch (messageGame.getAnchorNumber()) {
                                            case 1:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_1);
                                                break;

                                            case 2:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_2);
                                                break;

                                            case 3:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_3);
                                                break;
                                            case 4:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_4);
                                                break;
                                            case 5:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_5);
                                                break;
                                            case 6:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_6);
                                                break;
                                        }
                                        switch (messageGame.getUserNumber()) {
                                            case 1:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_1);
                                                break;

                                            case 2:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_2);
                                                break;
                                            case 3:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_3);
                                                break;
                                            case 4:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_4);
                                                break;
                                            case 5:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_5);
                                                break;
                                            case 6:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_6);
                                                break;
                                        }
                                        MUtils.getMUtils().getHandler()
                                                .postDelayed(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        ll_live_play_game.setVisibility(View.INVISIBLE);
                                                    }
                                                }, 2000);
                                    }
                                }, 3000);
                    } else {
                        giv_play_anchor.setImageResource(R.drawable.game_cai);
                        giv_play_user.setImageResource(R.drawable.game_cai);
                        MUtils.getMUtils().getHandler()
                                .postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        // Values 1, 2 and 3 map to game_jd, game_st and game_bu;
                                        // any other value leaves the placeholder.
                                        switch (messageGame.getAnchorNumber()) {
                                            case 1:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_jd);
                                                break;

                                            case 2:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_st);
                                                break;

                                            case 3:
                                                giv_play_anchor
                                                        .setImageResource(R.drawable.game_bu);
                                                break;
                                        }
                                        switch (messageGame.getUserNumber()) {
                                            case 1:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_jd);
                                                break;

                                            case 2:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_st);
                                                break;
                                            case 3:
                                                giv_play_user
                                                        .setImageResource(R.drawable.game_bu);
                                                break;
                                        }
                                        MUtils.getMUtils().getHandler()
                                                .postDelayed(new Runnable() {

                                                    @Override
                                                    public void run() {
                                                        ll_live_play_game.setVisibility(View.INVISIBLE);
                                                    }
                                                }, 2000);
                                    }
                                }, 3000);
                    }
                } else if (messageGame.getMessageType() == 3) { // 拒绝
                    // On a refusal the panel is hidden for everyone, but only the user whose id
                    // matches the payload gets the toast.
                    ll_live_play_game.setVisibility(View.INVISIBLE);
                    if (messageGame.getUserId().equals(
                            application.getUserId_2())) {
                        this.makeText("主播拒绝了您的游戏");
                    }
                }
                break;
            }
            // Code 5 is a super barrage: the parsed message is handed straight to the danmu view.
            case 5:// 弹幕
            {
                final MessageText messageBarrage = JSONObject.parseObject(
                        message.getExtra(), MessageText.class);
                live_play_danmuView.add(messageBarrage);
                break;
            }
            // Code 6 changes the gag state, and only when the payload's user id matches the
            // current user. This flag drives the comment hint and blocks sending.
            case 6: {// 禁言 type 2表示禁言，其他表示解禁
                final MessageText messageBlace = JSONObject.parseObject(
                        message.getExtra(), MessageText.class);
                Log.e(application.getUserId_2() + "   "
                        + messageBlace.getUserId());
                if (application.getUserId_2()
                        .equals(messageBlace.getUserId())) {
                    if (messageBlace.getType() == 2) {
                        isBlack = true;
                    } else {
                        isBlack = false;
                    }
                }
                break;
            }
        }

    }

    /**
     * Non-null once a login has started; backSuccess broadcasts the leave message only while it is
     * set. A cancel or failed auth sets it back to null.
     */
    private LoginThread mLoginThread = null;

    // 登录直播间
    private void attemptLogin() {
        // 重置，清空之前session等信息
        if (MyApplication.im != null)
            MyApplication.im.logout();
        MyApplication.player.stop();
        MyApplication.roomSession.destroy();// 退出之前的房间
        MyApplication.isFirst = true;

        mLoginThread = null;
        mLoginThread = new LoginThread(roomBean.getRoomId(), roomBean.getUserPwd(),
                application.getUsersBean().getUser().getNick(),
                RoomIdType.GOTYE);
        mLoginThread.start();

    }

    /**
     * Fills the popup built in giftClick. Recharge opens VipAccountUI, and the begin button sends
     * the popup's selected giftBean through the presenter, whose sendGift callback broadcasts and
     * shows it.
     */
    @Override
    public void giftList(List<GiftBean> giftList) {
        popGift.setGiftAllList(giftList);
        popGift.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_Recharge:
                        Intent intent = new Intent(getActivity(), VipAccountUI.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_pop_gift_begin:
                        GiftBean giftBean = popGift.giftBean;
                        livePlayP.sendGift(roomBean.getAnchorId(), String
                                        .valueOf(roomBean.getId()),
                                String.valueOf(roomBean.getRoomId()), giftBean);
                        break;
                }
            }
        });
        popGift.showAsDropDown();
    }

    /**
     * isFocus must be a numeric string, because Integer.valueOf parses it. viewer 0 updates the
     * header's follow state, so "0" shows the attention button; otherwise a value of "1" asks for
     * the recommendation list.
     */
    @Override
    public void isFocusAnchor(String isFocus, int viewer) {// 0表示是直播间内观众关注按钮
        popViewerInfo.setIsFocus(Integer.valueOf(isFocus));
        if (viewer == 0) {
            this.isFocus = Integer.valueOf(isFocus);
            if ("0".equals(isFocus)) {
                tv_live_play_attention.setVisibility(View.VISIBLE);
            } else {
                tv_live_play_attention.setVisibility(View.GONE);
            }
        } else {// 点击观众头像列表弹出窗口所传是否关注
            if ("1".equals(isFocus)) {
                livePlayP.recommendList(application.getC());
            }
        }
    }

    /**
     * Only type 2 acts: the super barrage is built with this user's profile, broadcast as code 5
     * and added to this user's own danmu view. Type 1 was already broadcast by commentClick.
     */
    @Override
    public void roomSpeak(int type, String content) {
        //type  1表示普通弹幕，2表示超级弹幕
        if (type == 2) {
            MessageText messageText = new MessageText();
            messageText.setText(content);
            messageText.setC(application.getC());
            messageText.setUserName(application.getUsersBean().getUser()
                    .getNick());
            messageText.setUserId(application.getUserId_2());
            messageText.setUserHeadImg(application.getUsersBean().getUser()
                    .getThumb());
            String json = JSONObject.toJSONString(messageText);
            sendMessage(json, 5);
            live_play_danmuView.add(messageText);
        }
    }

    /**
     * Broadcasts the gag or ungag payload as code 6. Presenter type 1 (gag) sets the popup flag to
     * 1; any other type sets it to 0, so the next tap offers the opposite action.
     */
    @Override
    public void pullBlack(int type, String json) {
        sendMessage(json, 6);
        popViewerInfo.setIsBlack(type == 1 ? 1 : 0);
    }

    @Override
    public void isBlack(int isBlack) {
        // Stores the gag state reported for the user whose popup is opening, so the gag button
        // knows which action to take.
        popViewerInfo.setIsBlack(isBlack);
    }

    /**
     * Caches the follow and manager flags for later popups, then registers this viewer in the room
     * through addRoomView, passing the guard value as a string.
     */
    @Override
    public void selectByAnchor(IfUserInfoBean ifUserInfoBean) {
        isFocus = Integer.valueOf(ifUserInfoBean.getIsFocus());
        if (ifUserInfoBean.getIsFocus() == 0) {
            tv_live_play_attention.setVisibility(View.VISIBLE);
        } else {
            tv_live_play_attention.setVisibility(View.GONE);
        }
        isManager = ifUserInfoBean.getIsManager();
        livePlayP.addRoomView(roomBean.getRoomId(), String.valueOf(ifUserInfoBean
                .getIsGuard()));
    }

    @Override
    public void recommendList(List<RecommendBean> list) {
        popViewerInfo.setRecommendList(list);
    }

    @Override
    public void roomViewList(List<RoomViewBean> list) {
        // Replaces the whole avatar list and applies the same 38dp-per-avatar width and column
        // count used for join and leave messages.
        viewerHeadimgAdapter.setList(list);
        ViewGroup.LayoutParams vparams = mgv_viewer_headimg.getLayoutParams();// 获取当前布局参数
        vparams.width = (dip2px(this, 38)) * viewerHeadimgAdapter.getCount();
        mgv_viewer_headimg.setLayoutParams(vparams);
        mgv_viewer_headimg.setNumColumns(viewerHeadimgAdapter.getCount());
    }

    /**
     * After the presenter confirms leaving, a code-2 message with type 0 tells other clients to
     * remove this user's avatar. It is sent only if a login thread exists, and then the activity
     * finishes, which runs onDestroy's teardown.
     */
    @Override
    public void backSuccess() {
        MessageText messageText = new MessageText();
        messageText.setUserName(application.getUsersBean().getUser().getNick());
        messageText.setGrade("");
        messageText.setC(application.getC());
        messageText.setUserId(application.getUserId_2());
        messageText.setUserHeadImg(application.getUsersBean().getUser()
                .getThumb());
        messageText.setType(0);
        String json = JSONObject.toJSONString(messageText);
        if (mLoginThread != null) {
            sendMessage(json, 2);
        }
        finish();
    }

    /**
     * Runs a two-step flow: the game list popup picks a game, and its begin button opens the dice
     * popup with that GameBean. The dice popup's begin button sends the trimmed text through the
     * presenter, whose playGame callback announces the game.
     */
    @Override
    public void gameList(List<GameBean> list) {
        final PopGame popGame = new PopGame(iv_live_play_game, getActivity());
        popGame.setList(list);
        popGame.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_liveGame_Recharge:
                        popGame.dismiss();
                        Intent intent = new Intent(getActivity(), VipAccountUI.class);
                        startActivity(intent);
                        break;
                    case R.id.tv_pop_game_begin:
                        popGame.dismiss();
                        final PopGameDice popGameDice = new PopGameDice(
                                iv_live_play_game, getActivity());
                        popGameDice.setGameBean(popGame.getGameBean());
                        popGameDice
                                .setOnClickListener(new android.view.View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.tv_game_dice_begin:// 开始游戏
                                                String content = popGameDice.et_game_dice
                                                        .getText().toString()
                                                        .trim();
                                                livePlayP
                                                        .playGame(
                                                                roomBean.getAnchorId(),
                                                                popGameDice
                                                                        .getGameBean(),
                                                                content);
                                                break;
                                        }
                                    }
                                });
                        popGameDice.showAsDropDown();
                        break;
                }
            }
        });
        popGame.showAsDropDown();
    }

    /**
     * Announces a newly issued game (messageType 1) as code 4, using gameBean's id as the game
     * type, and shows the panel with the starting drawable: game_1 for type 1 and game_st
     * otherwise. The result arrives later as a messageType 2 message.
     */
    @Override
    public void playGame(GameBean gameBean, String content, String gameId) {
        MessageGame messageGame = new MessageGame();
        messageGame.setC(application.getC());
        messageGame.setUserId(application.getUserId_2());
        messageGame.setUserName(application.getUsersBean().getUser().getNick());
        messageGame.setUserHeadImg(application.getUsersBean().getUser()
                .getThumb());
        messageGame.setMessageType(1);// 1表示发出游戏，2表示成功游戏，3表示拒绝
        messageGame.setGameType(gameBean.getId());// 1表示骰子，2表示猜拳
        messageGame.setContent(content);// 发出游戏类容
        messageGame.setGameId(gameId);
        String json = JSONObject.toJSONString(messageGame);
        sendMessage(json, 4);
        ll_live_play_game.setVisibility(View.VISIBLE);
        if (messageGame.getGameType() == 1) {
            giv_play_anchor.setImageResource(R.drawable.game_1);
            giv_play_user.setImageResource(R.drawable.game_1);
        } else {
            giv_play_anchor.setImageResource(R.drawable.game_st);
            giv_play_user.setImageResource(R.drawable.game_st);
        }
        tv_live_play_anchor_nick.setText("主播（" + roomBean.getAnchorNick()
                + "）点数");
        tv_live_play_user_nick.setText("粉丝（"
                + application.getUsersBean().getUser().getNick() + "）点数");
    }

    /**
     * Broadcasts the gift as code 3 and shows it locally through the same branches
     * onReceiveMessage uses: type 1 goes to the gift queue, type 2 plays the screen-width GIF for
     * 2500 ms, and any other type is only broadcast.
     */
    @Override
    public void sendGift(GiftBean giftBean) {
        MessageGift messageGift = new MessageGift();
        messageGift.setC(application.getC());
        messageGift.setUserId(application.getUserId_2());
        messageGift.setUserName(application.getUsersBean().getUser().getNick());
        messageGift.setUserHeadImg(application.getUsersBean().getUser()
                .getThumb());
        messageGift.setGiftName(giftBean.getName());
        messageGift.setGiftId(String.valueOf(giftBean.getId()));
        messageGift.setGiftType(String.valueOf(giftBean.getType()));
        messageGift.setGiftPrice(String.valueOf(giftBean.getPrice()));
        messageGift.setGifUrl(giftBean.getGifUrl());
        String json = JSONObject.toJSONString(messageGift);
        sendMessage(json, 3);
        if (giftBean.getType() == 1) {// type==1表示普通皮片礼物，2表示动态礼物，两者不能同时显示
            giftManger.addGift(messageGift);
        } else if (giftBean.getType() == 2) {
            giv_play_gift.setVisibility(View.VISIBLE);
            DisplayMetrics metric = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay()
                    .getMetrics(metric);
            int screenWidth = metric.widthPixels;
            AlxGifHelper.displayImage(giftBean.getGifUrl(), giv_play_gift,
                    screenWidth);
            MUtils.getMUtils().getHandler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    giv_play_gift.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * 0 sends profile results to the header views; any other value sends them to popViewerInfo.
     */
    private int viewInfo = 0;

    @Override
    public void userInformation(UsersBean usersBean) {
        // The header shows the nick, the user number after its prefix, the rounded avatar and the
        // cream count from userMoney.
        if (viewInfo == 0) {
            tv_live_play_nick.setText(usersBean.getUser().getNick());
            tv_live_play_no.setText("小淇号" + usersBean.getUser().getNo());
            ImageLoader.getInstance().displayImage(
                    usersBean.getUser().getThumb(), iv_live_play_headimg,
                    MyConfig.optionsRound);
            tv_live_play_cream.setText(usersBean.getUserMoney()
                    .getIceCreamReceived());
        } else {
            popViewerInfo.setUsersBean(usersBean);
        }
    }

    /**
     * Set only by code-6 messages aimed at the current user; starts false.
     */
    private boolean isBlack = false;

    /**
     * Holds the login parameters. Its run method posts everything straight to the UI thread, so
     * all room-session and player calls happen on the main thread. The constructor clears the
     * activity's isCancel flag for the new attempt.
     */
    private class LoginThread extends Thread {
        String roomId;
        String password;
        String nickaname;
        RoomIdType type;

        public LoginThread(String roomId, String password,
                           String nickname, RoomIdType type) {
            this.roomId = roomId;
            this.password = password;
            this.nickaname = nickname;
            this.type = type;
            isCancel = false;
        }

        @Override
        public void run() {
            super.run();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // isCancel is checked again in the auth callback, because a cancel can come
                    // between this check and the auth result.
                    if (LivePlayerUI.this.isCancel) {
                        MyApplication.roomSession.destroy();
                        mLoginThread = null;
                    } else {
                        // Room id, password, nickname and id type must all be set on the session
                        // before auth is called.
                        MyApplication.roomSession.setRoomId(roomId);
                        // 设置接入密码
                        MyApplication.roomSession.setPwd(password);
                        // 设置昵称
                        MyApplication.roomSession.setNickName(nickaname);
                        // 设置接入Id类型
                        MyApplication.roomSession.setRoomIdType(type);
                        //进行身份验证获取到到token信息
                        MyApplication.roomSession.auth(new GLRoomSession.Callback<AuthToken>() {
                            @Override
                            public void onFinish(int code, AuthToken authToken) {
                                // A cancel or any non-200 code destroys the session, clears the
                                // thread reference and shows the failure toast.
                                if (isCancel || code != 200) {
                                    MyApplication.roomSession.destroy();
                                    mLoginThread = null;
                                    Toast.makeText(LivePlayerUI.this,
                                            "session验证失败", Toast.LENGTH_LONG)
                                            .show();
                                    return;
                                }
                                // Only a non-host role goes on to play and join chat; a host role
                                // returns with nothing more done.
                                if (Role.HOST != authToken.getRole()) {
                                    makeText("登录成功");
                                    glSurfaceViewContainer = new GLSurfaceViewContainer(
                                            LivePlayerUI.this);
                                    glSurfaceViewContainer.getSurfaceView()
                                            .setDisplayMode(2);
                                    // 设置直播播放的Surface
                                    MyApplication.player
                                            .setSurfaceView(glSurfaceViewContainer
                                                    .getSurfaceView());
                                    MyApplication.player.play();
                                    MyApplication.player.setListener(LivePlayerUI.this);
                                    MyApplication.player.onResume();

                                    rl_live_player_container
                                            .addView(glSurfaceViewContainer);
                                    // The observer is registered before login, so messages
                                    // delivered right after login reach onReceiveMessage.
                                    MyApplication.im.addObserver(LivePlayerUI.this);
                                    // On a 200 ack a join message (type 1) is broadcast as code 2
                                    // so others add this user's avatar. Otherwise only a local
                                    // failure row is shown. Either way the status row is appended
                                    // to this user's chat.
                                    MyApplication.im.login(new Ack<LoginAck>() {
                                        @Override
                                        public void ack(LoginAck loginAck) {
                                            MessageText messageText = new MessageText();
                                            messageText
                                                    .setUserName(application
                                                            .getUsersBean()
                                                            .getUser().getNick());
                                            messageText.setGrade("");
                                            messageText.setC(application.getC());
                                            messageText
                                                    .setUserId(application
                                                            .getUserId_2());
                                            messageText.setUserHeadImg(application
                                                    .getUsersBean().getUser()
                                                    .getThumb());
                                            if (loginAck.getCode() == 200) {
                                                messageText.setType(1);
                                                messageText
                                                        .setText("连接聊天服务器成功");
                                                String json = JSONObject
                                                        .toJSONString(messageText);
                                                sendMessage(json, 2);
                                            } else {
                                                messageText
                                                        .setText("连接聊天服务器失败");
                                            }
                                            chatList.add(messageText);
                                            liveChatAdapter.setList(chatList);
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        }

        /**
         * Sets the flag checked in run and in the auth callback, logs out of chat if it exists and
         * destroys the shared room session.
         */
        public void cancel() {
            isCancel = true;
            if (MyApplication.im != null)
                MyApplication.im.logout();
            MyApplication.roomSession.destroy();
        }
    }

    /**
     * Shared between the activity and LoginThread; it is read inside UI-thread callbacks and reset
     * by each new LoginThread.
     */
    private boolean isCancel;
}
