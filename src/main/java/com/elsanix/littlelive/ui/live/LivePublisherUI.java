/*
 * Runs the anchor's side of a live broadcast. prepareData reads the room from the intent, sizes
 * the shared publisher's video preset to the screen, opens the camera preview once camera and
 * audio permissions are granted, and starts a one-second clock. When the presenter returns the
 * user profile, attemptLogin starts a LoginThread that authenticates the shared room session. For
 * the host role the publisher logs in, and its callback on code 200 publishes the stream and joins
 * chat. Chat messages go both ways as a numeric type in the text field plus a JSON body in the
 * extra field. That type selects chat lines, viewer avatars, gifts, games or barrage. The shared
 * MyApplication publisher, im and roomSession objects are torn down in onDestroy.
 */
package com.elsanix.littlelive.ui.live;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.gotye.live.chat.Ack;
import com.gotye.live.chat.ChatObserver;
import com.gotye.live.chat.GLChatSession;
import com.gotye.live.chat.LoginAck;
import com.gotye.live.chat.SendMsgAck;
import com.gotye.live.chat.TextMessage;
import com.gotye.live.core.GLRoomSession;
import com.gotye.live.core.model.AuthToken;
import com.gotye.live.core.model.LiveContext;
import com.gotye.live.core.model.Role;
import com.gotye.live.core.model.RoomIdType;
import com.gotye.live.publisher.GLPublisher;
import com.gotye.live.publisher.GLRoomPublisher;
import com.gotye.live.publisher.GLVideoView;
import com.gotye.live.publisher.VideoPreset;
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
import com.elsanix.littlelive.beans.IfUserInfoBean;
import com.elsanix.littlelive.beans.MessageGame;
import com.elsanix.littlelive.beans.MessageGift;
import com.elsanix.littlelive.beans.MessageText;
import com.elsanix.littlelive.beans.RecommendBean;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.beans.RoomViewBean;
import com.elsanix.littlelive.beans.UserBean;
import com.elsanix.littlelive.beans.UserMoneyBean;
import com.elsanix.littlelive.beans.UsersBean;
import com.elsanix.littlelive.pop.PopPlayComment;
import com.elsanix.littlelive.pop.PopPublisherUp;
import com.elsanix.littlelive.pop.PopShare;
import com.elsanix.littlelive.pop.PopViewerInfo;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.home.ManagerUI;
import com.elsanix.littlelive.ui.home.UserInfoUI;
import com.elsanix.littlelive.ui.vip.GetUserBeanP;
import com.elsanix.littlelive.utils.AlxGifHelper;
import com.elsanix.littlelive.utils.MyConfig;
import com.elsanix.littlelive.views.DanmuView;
import com.elsanix.littlelive.views.GiftShowManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * 开播
 */
@ContentView(R.layout.live_publisher)
public class LivePublisherUI extends BaseUI implements GLRoomPublisher.Listener,ChatObserver,LivePublishP.LivePublishFace,GetUserBeanP.GetUserBeanFace {

	private boolean isChatShow = true;
	private boolean isTitleShow = true;
	// 是否正在录像
	private boolean isRec = true;
	// 是否开启滤镜 默认关闭
	private boolean enableFilter = false;
	// 是否美颜 默认关闭
	private boolean isBeauty = false;
	/**
	 * The login thread in flight; every failure or cancel path in the login chain sets it back to
	 * null.
	 */
	private LoginThread mLoginThread = null;
	/**
	 * Shared cancel flag. The LoginThread constructor clears it and cancel() sets it; the thread's
	 * UI runnable, the auth callback and the 1011 branch of callback read it to decide whether to
	 * tear the session down.
	 */
	private boolean isCancel = false;
	// 弹幕布局
	@ViewInject(R.id.ll_live_publisher_barrage)
	private LinearLayout ll_live_publisher_barrage;

	@Override
	protected void back() {

	}

	@Override
	protected void setControlBasis() {
		// 应用运行时，保持屏幕高亮，不锁屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void prepareData() {
		// The room must be in the intent. Its id and anchor password feed addRoomView,
		// attemptLogin, deleteRoom and end, so a missing extra fails at the next line that uses
		// it.
		roomBean = (RoomBean) getIntent().getSerializableExtra("room");
		// Only screens judged smaller than 7 inches by isPad go fullscreen; tablets keep the
		// status bar.
		if (!isPad()) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		// These presenter calls answer through the LivePublishFace methods below.
		// getUserInformation in turn calls attemptLogin, so the room login starts only after the
		// profile has loaded.
		livePublishP = new LivePublishP(this, getActivity());
		livePublishP.getUserInformation(application.getC());
		livePublishP.getUserMoneyInfo(application.getC());
		getUserBeanP=new GetUserBeanP(this, getActivity());
		livePublishP.addRoomView(roomBean.getRoomId());
		// Registering this activity lets the connect, disconnect and error callbacks drive
		// isRecord, which gates the clock.
		MyApplication.publisher.setListener(this);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int w = metric.widthPixels; // 获取分辨率宽度;
		int h = metric.heightPixels; // 获取分辨率高度;
		Log.e(w + "  " + h);
		// 设置默认的分辨率
		VideoPreset preset = VideoPreset.VideoPresetCustom;
		preset.setBps(640); // 设置码率
		preset.setFps(20); // 设置帧率
		// The encoded size is the raw screen pixel size, for example 1080 by 1920 on a phone of
		// that resolution, at 640 bps and 20 fps.
		preset.setVideoWidth(w);
		preset.setVideoHeight(h);
		MyApplication.publisher.setVideoPreset(preset);
		videoView_live_publisher.setDisplayMode(2);
		 // 检查权限
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this,
						Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			// 打开摄像头
			startPreview();
		} else {
			 // 请求权限
			ActivityCompat.requestPermissions(
					this,
					new String[] { Manifest.permission.CAMERA,
							Manifest.permission.RECORD_AUDIO }, PERMISSION_REQUEST_CODE);
		}
		// Created on the UI thread, so the timer's posts are handled here on the main thread. The
		// clock shows count as mm:ss, for example count 125 gives 125/60 = 2 and 125%60 = 5, so
		// the text reads "02:05". Minutes are not capped, so 6000 seconds reads "100:00".
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				tv_live_publisher_time
						.setText((count / 60 < 10 ? "0" + count / 60 : count / 60)
								+ ":"
								+ (count % 60 < 10 ? "0" + count % 60
										: count % 60));
				// Once a minute (count 60, 120, ...) the live context is fetched again; the
				// callback ignores the result.
				if(count%60==0){
					MyApplication.roomSession.getLiveContext(new GLRoomSession.Callback<LiveContext>() {
						
						@Override
						public void onFinish(int code, LiveContext liveContext) {
							
						}
					});
				}
			}
		};
		// Runs on the timer's own thread. Seconds are counted only while isRecord is true, so the
		// clock stands still before the stream connects and after it stops.
		task = new TimerTask() {
			@Override
			public void run() {
				if (isRecord) {
					count++;
					handler.sendEmptyMessage(1);
				}

			}
		};
		// A daemon timer whose first tick comes one second after scheduling. onDestroy cancels it.
		timer = new Timer(true);
		//设置开始时间，时间跨度，一秒执行一次
		timer.schedule(task, 1000, 1000);
		popPlayComment=new PopPlayComment(tv_live_publisher_time, this);
		popViewerInfo=new PopViewerInfo(tv_live_publisher_cream, this);
		// chatList is the adapter's backing list; every later append is followed by setList so the
		// list view redraws.
		chatList = new ArrayList<MessageText>();
		liveChatAdapter = new LiveChatAdapter<MessageText>();
		lv_live_publisher_chat.setAdapter(liveChatAdapter);
		liveChatAdapter.setList(chatList);
		
		barrageList = new ArrayList<MessageText>();
		liveBarrageAdapter = new LiveBarrageAdapter<MessageText>();
		lv_live_publisher_barrage.setAdapter(liveBarrageAdapter);
		// Receives the touches forwarded by onTouchEvent and reports flings to onGestureListener.
		gestureDetector = new GestureDetector(getActivity(), onGestureListener);
		inflater = (LayoutInflater) (getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewerHeadimgAdapter=new ViewerHeadimgAdapter<RoomViewBean>();
		mgv_publish_viewer_headimg.setAdapter(viewerHeadimgAdapter);
		mgv_publish_viewer_headimg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					final long id) {
				// The viewer is looked up through the click's id argument, which the listener
				// below also captures. Two requests go out: one fills the popup's profile through
				// userInformation, the other fills its mute and follow state through
				// selectByAnchor.
				getUserBeanP.userInformationForStudio(viewerHeadimgAdapter.getItem(id).getUserId());
				livePublishP.selectByAnchor(viewerHeadimgAdapter.getItem(id).getUserId(),viewerHeadimgAdapter.getItem(id).getC());
				// A fresh listener replaces the popup's previous one on every avatar click, so
				// each action targets the viewer clicked last.
				popViewerInfo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						switch (v.getId()) {
						case R.id.tv_pop_viewer_set_manager_list:
							//管理员列表
							popViewerInfo.ll_pop_viewer_set.setVisibility(View.GONE);
							Intent intent = new Intent(getActivity(), ManagerUI.class);
							startActivity(intent);
							break;
						case R.id.tv_pop_viewer_set_manager:
							livePublishP.addManager(viewerHeadimgAdapter.getItem(id).getUserId());
							popViewerInfo.ll_pop_viewer_set.setVisibility(View.GONE);
							break;
						case R.id.tv_pop_viewer_set_gag:
							popViewerInfo.ll_pop_viewer_set.setVisibility(View.GONE);
							// The mute notice carries the viewer's id as both user name and user
							// id. Type 2 means mute and goes to pullBlack with 1; type 3 means
							// unmute and goes with 2. The pullBlack callback then broadcasts this
							// JSON as chat type 6 and flips the popup's mute state.
							MessageText messageText=new MessageText();
							messageText.setGrade("");
							messageText.setC(viewerHeadimgAdapter.getItem(id).getC());
							messageText.setUserName(viewerHeadimgAdapter.getItem(id).getUserId());
							messageText.setUserId(viewerHeadimgAdapter.getItem(id).getUserId());
							messageText.setUserHeadImg(viewerHeadimgAdapter.getItem(id).getThumb());
							if(popViewerInfo.getIsBlack()==0){
								//禁言
								messageText.setType(2);
								String json = JSONObject.toJSONString(messageText);
								livePublishP.pullBlack(application.getUserId_2(), viewerHeadimgAdapter.getItem(id).getUserId(), 1, json);
							}else {
								//取消禁言
								messageText.setType(3);
								String json = JSONObject.toJSONString(messageText);
								livePublishP.pullBlack(application.getUserId_2(), viewerHeadimgAdapter.getItem(id).getUserId(), 2, json);
							}
							break;
						case R.id.iv_pop_viewer_info_userhead:
							//查看用户信息
							Intent intent2 = new Intent(getActivity(), UserInfoUI.class);
							intent2.putExtra("id", viewerHeadimgAdapter.getItem(id).getUserId());
							intent2.putExtra("c", viewerHeadimgAdapter.getItem(id).getC());
							startActivity(intent2);
							break;
						case R.id.ll_pop_viewer_info_attention:
							// A follow request is sent only when the viewer is not yet followed;
							// isFocusAnchor marks the popup as followed when the presenter
							// answers.
							if(popViewerInfo.getIsFocus()==0){
								//0 未关注 1已关注
								livePublishP.userFocus(viewerHeadimgAdapter.getItem(id).getUserId(), 1);
							}
							break;
						default:
							break;
						}
					}
				});
				popViewerInfo.showAsDropDown();
			}
		});
		// Plain gifts that arrive as chat type 3 with gift type "1" are queued on this manager and
		// shown inside ll_live_publisher_gift.
		giftManger = new GiftShowManager(this,ll_live_publisher_gift);
		giftManger.showGift();
		live_publisher_danmuView.startPlay(false);
		continueAdd = true;
	}

	@Override
	public void onLoadOver() {

	}

	@Override
	protected void onDestroy() {
		// Teardown order: free the sound player, stop the clock thread, stop the publisher, then
		// detach this observer before logging out of chat, so no message reaches a finishing
		// activity, and finally destroy the room session.
		super.onDestroy();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		timer.cancel();
		MyApplication.publisher.stop();
		MyApplication.im.removeObserver(this);
		MyApplication.im.logout();
		MyApplication.roomSession.destroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with registerBoradcastReceiver in onResume, so the receiver is registered only
		// while the activity is visible. Removing queued clock messages drops pending redraws, but
		// the timer keeps counting and posting.
		unregisterReceiver(mBroadcastReceiver);
		handler.removeMessages(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerBoradcastReceiver();
		// The live context is fetched on every resume; the callback leaves the result unused.
		MyApplication.roomSession.getLiveContext(new GLRoomSession.Callback<LiveContext>() {
			
			@Override
			public void onFinish(int code, LiveContext liveContext) {
				
			}
		});
	}

	// 是否正在录像 默认关闭
	private boolean isRecord;
	// 是否正在闪光灯 默认关闭
	private boolean isFlash;
	// 是否开启麦克风 默认打开
	private boolean isMicrophone = true;
	// 是否前置摄像头 默认前置
	private boolean isFront = true;
	// 直播时长（秒）
	private int count;

	/** 开始录像 */
	private synchronized void record() {
		// Stopping clears isRecord right away. Starting leaves it false until onPublisherConnected
		// reports the connection.
		if (isRecord) {
			MyApplication.publisher.unpublish();
			isRecord = false;
		} else {
			MyApplication.publisher.publish();
		}
	}

	/** 开启预览 */
	private void startPreview() {
		// The preview opens whichever camera isFront names. A failed open only shows a toast
		// naming the front or rear camera.
		MyApplication.publisher.startPreview(videoView_live_publisher, isFront,
				new GLPublisher.PreviewCallback() {
					@Override
					public void onCameraOpen(boolean success, boolean isFront) {

						if (!success) {
							makeText("打开" + (isFront ? "前置" : "后置") + "摄像头失败");
						}
					}
				});
	}

	/** 摄像头、麦克风权限回调 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case PERMISSION_REQUEST_CODE:
			// A request interrupted by the system can come back with fewer than two results;
			// nothing is done then. Index 0 is the camera and index 1 is audio, matching the order
			// of the request in prepareData.
			if (grantResults.length < 2) {
				break;
			}
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				startPreview();
			} else {
				// When both are denied, only the camera message is shown.
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					makeText("请打开摄像机权限");
				} else {
					makeText("请打开录音权限");
				}
			}
			break;
		}
	}

	/**
	 * Ties the result callback to the permission request made in prepareData.
	 */
	public static final int PERMISSION_REQUEST_CODE = 3;

	/** 直播状态下的操作栏 */
	@OnClick(R.id.iv_live_publisher_up)
	private void setClick(View view) {
		// A new popup is built on every click of the up button.
		PopPublisherUp popPublisherUp = new PopPublisherUp(view, this);
		popPublisherUp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_pop_publiser_share:
					// 分享直播
					PopShare popShare = new PopShare(tv_live_publisher_time,
							LivePublisherUI.this);
					popShare.showAsDropDown();
					break;
				case R.id.tv_pop_publiser_lights:
					// 闪光灯
					flash();
					break;
				case R.id.tv_pop_publiser_turn:
					// 转换前置后置摄像头
					camera();
					break;
				case R.id.tv_pop_publiser_beauty:
					// 美颜
					beautify();
					break;
				default:
					break;
				}
			}
		});
		popPublisherUp.showAsDropDown();
	};

	/** 退出房间 */
	@OnClick(R.id.iv_live_publisher_back)
	private void backClick(View view) {
		// Unpublishing and clearing isRecord stops the clock, so the time text that end() later
		// hands to the summary screen stays fixed. deleteRoom then closes the room on the server
		// side.
		MyApplication.publisher.unpublish();
		isRecord = false;
		handler.removeMessages(1);
		livePublishP.deleteRoom(String.valueOf(roomBean.getRoomId()));
	}

	/** 音效 */
	@OnClick(R.id.iv_live_publisher_mood)
	private void mood(View view) {
		// Any previous player is released so repeated taps do not stack playback. The new player
		// loads the bundled first.mp3 on a worker thread because prepare() blocks. Failures are
		// only printed.
		final AssetManager am = getAssets();
		makeText("dd");
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		new Thread() {
			public void run() {
				try {
					AssetFileDescriptor fd = am.openFd("first.mp3");
					mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
					fd.close();
					mediaPlayer.prepare();
					mediaPlayer.start();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			};
		}.start();

	}

	/** 音乐 */
	@OnClick(R.id.iv_live_publisher_music)
	private void musicClick(View view) {
	}

	/**
	 * Shared by the disconnect and error callbacks. The torch is switched off here so isFlash
	 * matches the hardware after the stream drops.
	 */
	private void onPublisherStop() {
		isRecord = false;
		count=0;
		// 关闭闪光灯
		if (isFlash) {
			MyApplication.publisher.enableTorch(false);
			isFlash = false;
		}
	}

	/** 转换前置后置摄像头 */
	private synchronized void camera() {
		// isFront flips before the switch so the flag always names the camera now in use.
		isFront = !isFront;
		MyApplication.publisher.switchCamera();
		// 如果是前置摄像头时开启闪光灯，会自动关闭
		if (isFront) {
			isFlash = false;
		}
	}

	// 美颜
	private void beautify() {
		// Toggles enableFilter; isBeauty is left untouched. The beauty strength is set to a fixed
		// 0.2 on every toggle.
		if(enableFilter){
			enableFilter=false;
		}else {
			enableFilter=true;
		}
		MyApplication.publisher.setBeautifyValue(0.2);
		MyApplication.publisher.enableBeautify(enableFilter, true);
	}

	/** 闪光灯 */
	private void flash() {
		// 闪光灯只能在后置摄像头时开启
		if (!isFront) {
			// Works only on the rear camera, where isFront is false. Torch and flag flip together,
			// so after one tap on the rear camera torch and isFlash are both on.
			if (isFlash) {
				MyApplication.publisher.enableTorch(false);
			} else {
				MyApplication.publisher.enableTorch(true);
			}
			isFlash = !isFlash;
		}
	}

	/** 屏幕对角线不小于7英寸视为平板 */
	private boolean isPad() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		float screenWidth = display.getWidth();
		float screenHeight = display.getHeight();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		// Physical size in inches is pixels divided by dots per inch on each axis. For example,
		// 1080 by 1920 at 440 dpi gives 2.45 and 4.36 inches, a diagonal of about 5.0, so the
		// device counts as a phone.
		double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
		double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
		return Math.sqrt(x + y) >= 7.0;
	}

	/**
	 * The game panel views are filled by chat type 4 challenges and updated in
	 * acceptAndRejectGame.
	 */
	@ViewInject(R.id.ll_live_publisher_game)
	private LinearLayout ll_live_publisher_game;
	@ViewInject(R.id.tv_live_publisher_game_content)
	private TextView tv_live_publisher_game_content;
	@ViewInject(R.id.tv_live_publisher_anchor_nick)
	private TextView tv_live_publisher_anchor_nick;
	@ViewInject(R.id.tv_live_publisher_user_nick)
	private TextView tv_live_publisher_user_nick;
	@ViewInject(R.id.giv_publisher_anchor)
	private GifImageView giv_publisher_anchor;
	@ViewInject(R.id.giv_publisher_user)
	private GifImageView giv_publisher_user;
	@ViewInject(R.id.tv_live_publisher_agress)
	private TextView tv_live_publisher_agress;
	@ViewInject(R.id.tv_live_publisher_refuse)
	private TextView tv_live_publisher_refuse;
	@ViewInject(R.id.live_publisher_danmuView)
	private DanmuView live_publisher_danmuView;
	@ViewInject(R.id.ll_live_publisher_gift)
	private LinearLayout ll_live_publisher_gift;
	@ViewInject(R.id.giv_publisher_gift)
	private GifImageView giv_publisher_gift;
	private GiftShowManager giftManger;
	boolean continueAdd;

	/** 评论 */
	@OnClick(R.id.iv_live_publisher_comment)
	private void commentClick(View view) {
		// The listener is set anew on each open. barrageType 1 sends a normal chat line and 2
		// sends a barrage. The on and off labels and the rl_barrage row change the mode.
		popPlayComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.tv_barrage_on:
					popPlayComment.tv_barrage_on.setVisibility(View.GONE);
					popPlayComment.tv_barrage_off.setVisibility(View.VISIBLE);
					barrageType = 1;
					break;
				case R.id.tv_barrage_off:
					popPlayComment.tv_barrage_on.setVisibility(View.VISIBLE);
					popPlayComment.tv_barrage_off.setVisibility(View.GONE);
					barrageType = 2;
					break;
				case R.id.tv_play_comment_comfirm:
					// The text is sent as entered; this handler performs no length or empty check.
					String content = popPlayComment.et_play_comment.getText().toString();
					MessageText messageText=new MessageText();
					messageText.setText(content);
					messageText.setUserId(application.getUserId_2());
					messageText.setUserName(application.getUsersBean().getUser().getNick());
					messageText.setC(application.getC());
					String json = JSONObject.toJSONString(messageText);
					Log.e(json);
					if (barrageType == 1) {
					// In chat mode the line is recorded on the server, sent to the room as type 1
					// and appended locally at once. In barrage mode only the server call is made
					// here; its roomSpeak callback then broadcasts the barrage.
					livePublishP.roomSpeak(roomBean.getRoomId(), application.getUserId_2(), content, "1");
						sendMessage(json,1);//发送文本消息
						chatList.add(messageText);
						liveChatAdapter.setList(chatList);
					}else if (barrageType == 2) {
						//发送弹幕
						livePublishP.roomSpeak(roomBean.getRoomId(), application.getUserId_2(), content, "2");
					}
					popPlayComment.et_play_comment.setText("");
					popPlayComment.dismiss();
					break;
				case R.id.rl_barrage:
					if(barrageType==1){
						popPlayComment.tv_barrage_on.setVisibility(View.VISIBLE);
						popPlayComment.tv_barrage_off.setVisibility(View.GONE);
						barrageType=2;
					}else if (barrageType==2) {
						//弹幕关闭状态
						popPlayComment.tv_barrage_on.setVisibility(View.GONE);
						popPlayComment.tv_barrage_off.setVisibility(View.VISIBLE);
						barrageType=1;
					}
					break;
				default:
					break;
				}
			}
		});
		popPlayComment.showAsDropDown();
	}

	private LivePublishP livePublishP;
	private GetUserBeanP getUserBeanP;
	private UserBean userBean;
	private List<MessageText> chatList;
	private List<MessageText> barrageList;
	/**
	 * 1 for chat and 2 for barrage; chat is the starting mode.
	 */
	private int barrageType = 1;
	private LiveChatAdapter<MessageText> liveChatAdapter;
	private LiveBarrageAdapter<MessageText> liveBarrageAdapter;
	/**
	 * Broadcast action sent from onReceiveMessage with the room's playing user count in the
	 * "count" extra.
	 */
	private static final String UPDATA = "UPDATA";
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(UPDATA)) {
			}
		}
	};
	/**观众头像*/
	private ViewerHeadimgAdapter<RoomViewBean> viewerHeadimgAdapter;
	PopPlayComment popPlayComment;
	PopViewerInfo popViewerInfo;
	LayoutInflater inflater;
	/**
	 * Direction codes passed from onFling to doResult.
	 */
	final int RIGHT=0;
	final int LEFT=1;
	RoomBean roomBean;
	/**
	 * Counts join notices (chat type 2 with type 1). Leaves do not reduce it. end() passes it to
	 * the summary screen.
	 */
	private int seen;
	private TimerTask task;
	private Timer timer;
	private Handler handler;
	
	MediaPlayer mediaPlayer;
	/**添加弹幕*/
	private void addView(final MessageText messageText){
		//移除所有弹幕
		ll_live_publisher_barrage.removeAllViews();
		// Only one barrage is on screen at a time because the container is cleared first. The item
		// slides from x = screen width to 0 over 2000 ms. When the slide ends it is removed and
		// prepended to barrageList, so the newest entry sits at the top of the list.
		LinearLayout linearLayout=(LinearLayout) inflater.inflate(R.layout.live_barrage_item, null);
		TextView tv_barrage_name=(TextView) linearLayout.findViewById(R.id.tv_barrage_name);
		TextView tv_barrage_content=(TextView) linearLayout.findViewById(R.id.tv_barrage_content);
		ImageView iv_barrage_img=(ImageView) linearLayout.findViewById(R.id.iv_barrage_img);
		ImageLoader.getInstance().displayImage(messageText.getUserHeadImg(), iv_barrage_img, MyConfig.optionsRound);
		tv_barrage_content.setText(messageText.getText());
		tv_barrage_name.setText(messageText.getUserName());
		ll_live_publisher_barrage.addView(linearLayout);
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int screenWidth = metric.widthPixels;
		Animation animation = new TranslateAnimation(screenWidth, 0, 0, 0);
		animation.setDuration(2000);
		animation.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				ll_live_publisher_barrage.removeAllViews();
				barrageList.add(0, messageText);
				liveBarrageAdapter.setList(barrageList);
			}
		});
		ll_live_publisher_barrage.startAnimation(animation);
	}
	
	/**
	 * 发送消息
	 */
	private void sendMessage(String json,int messageType){
		Log.e("message="+json);
		// Wire format: the text holds the type number as a string, for example "1" for chat, and
		// the extra holds the JSON body. onReceiveMessage parses the text back with
		// Integer.parseInt. Status 0 marks the message pending; the server ack sets 1 on code 200
		// and 2 otherwise, only on this local message object.
		final com.gotye.live.chat.Message msg = new TextMessage(); // 普通文本消息
		msg.setStatus(0); // 设置发送状态
		msg.setText(String.valueOf(messageType)); // 设置消息正文
		msg.setExtra(json); // 设置消息扩展字段
		MyApplication.im.sendMessage(msg, new Ack<SendMsgAck>() {

			@Override
			public void ack(SendMsgAck data) {
				// 服务器ACK回调确认发送结果
				if (data.getCode() == 200) {
					msg.setStatus(1);
				} else {
					msg.setStatus(2);
				}
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches not consumed by child views reach the activity and thus the gesture
		// detector.
		return gestureDetector.onTouchEvent(event);
	}

	private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			// Only the sign of the horizontal distance counts. A fling with zero horizontal travel
			// triggers nothing, yet the event is still reported as consumed.
			float x = e2.getX() - e1.getX();
			float y = e2.getY() - e1.getY();
			if (x > 0) {
				doResult(RIGHT);
			} else if (x < 0) {
				doResult(LEFT);
			} 
			return true;
		}
	};
	private GestureDetector gestureDetector;
	public void doResult(int action) {
		switch (action) {
		case RIGHT:
			makeText("go right");
			break;
		case LEFT:
			makeText("go left");
			break;
		}
	}
	
	/**主播在别处直播*/
	@Override
	public void onPublisherForcelogout(GLPublisher glPublisher) {
		// Another login took over the stream. Stopping the publisher and clearing isRecord halts
		// the clock, and the activity finishes only after the dialog is confirmed.
		MyApplication.publisher.stop();
		isRecord = false;
		Dialog alertDialog = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("你的帐号在别处登录").setIcon(null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).create();
		alertDialog.show();
	}

	@Override
	public void onPublisherDisconnected(GLPublisher glPublisher) {
		// Resets the clock to zero and switches the torch off, then tells the anchor the stream
		// dropped.
		onPublisherStop();
		makeText("直播断开");
	}

	@Override
	public void onPublisherReconnecting(GLPublisher glPublisher) {
		// isRecord is left as it is, so the clock keeps running while the connection is retried.
		makeText("直播正在重连");
	}

	@Override
	public void onPublisherConnected(GLPublisher glPublisher) {
		// The only place that starts the clock counting.
		isRecord = true;
		makeText("直播连接成功");
	}

	@Override
	public void onPublisherError(GLPublisher glPublisher, int errorCode) {
		onPublisherStop();
		makeText("直播出错");
	}

	@Override
	public void onPublisherStatusUpdate(GLPublisher glPublisher) {

	}

	@Override
	public void onPublisherLowPerformance(GLPublisher glPublisher,
			boolean lowPerformance) {
	}

	private void registerBoradcastReceiver() {
		// Registered in onResume and removed in onStop; registering without the matching
		// unregister would leak the receiver.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction(UPDATA);
		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel. For example, 38 dp at density
		// 2.625 gives 99.75 + 0.5 = 100.25, which becomes 100 px.
		return (int) (dpValue * scale + 0.5f);
	}
	
	@ViewInject(R.id.tv_live_publisher_nick)
	private TextView tv_live_publisher_nick;
	@ViewInject(R.id.tv_live_publisher_no)
	private TextView tv_live_publisher_no;
	@ViewInject(R.id.tv_live_publisher_time)
	private TextView tv_live_publisher_time;
	@ViewInject(R.id.lv_live_publisher_chat)
	private ListView lv_live_publisher_chat;
	@ViewInject(R.id.lv_live_publisher_barrage)
	private ListView lv_live_publisher_barrage;
	@ViewInject(R.id.tv_live_publisher_cream)
	private TextView tv_live_publisher_cream;
	/**观众列表*/
	@ViewInject(R.id.mgv_publish_viewer_headimg)
	private MyGridView mgv_publish_viewer_headimg;
	
	@ViewInject(R.id.iv_live_publisher_headimg)
	private ImageView iv_live_publisher_headimg;
	@ViewInject(R.id.videoView_live_publisher)
	private GLVideoView videoView_live_publisher;
	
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

	@Override
	public void onReceiveMessage(GLChatSession glChatSession, final com.gotye.live.chat.Message message) {
		// The text must not be null, since equals is called on it directly.
		String content = message.getText();
		Log.e("message=" + message.getText() + "   " + message.getExtra());
		// Message type 3 carries notifies such as the "enter" sent after chat login. The handler
		// refreshes the live context and broadcasts the playing user count.
		if (content.equals("enter")&&message.getMessageType()==3) {
			//获取会话
			MyApplication.roomSession.getLiveContext(new GLRoomSession.Callback<LiveContext>() {
						
						@Override
						public void onFinish(int code, LiveContext liveContext) {
							if (code != 200) {
								return;
							}
							Intent mIntent = new Intent(UPDATA);
							mIntent.putExtra("count", liveContext.getPlayUserCount());
							//发送广播
							sendBroadcast(mIntent);
						}
					});
		} 
		// Non-notify messages with an empty extra are ignored. A text that is not a number ends
		// the handler without any change.
		if (message.getMessageType()!=3) {
			if (!TextUtils.isEmpty(message.getExtra())) {
				int messageType;
				try {
					messageType = Integer.parseInt(message.getText());
				} catch (NumberFormatException e) {
					return;
				}
				switch (messageType) {
				case 1://用户聊天消息
					// Type 1 is a viewer's chat line and is appended as sent.
					final MessageText messageText = JSONObject.parseObject(message.getExtra(), MessageText.class);
					chatList.add(messageText);
					liveChatAdapter.setList(chatList);
					break;
				case 2:
					//用户列表
					final MessageText messageLine = JSONObject.parseObject(message.getExtra(), MessageText.class);
					final RoomViewBean roomViewBean=new RoomViewBean();
					roomViewBean.setC(messageLine.getC());
					roomViewBean.setThumb(messageLine.getUserHeadImg());
					roomViewBean.setUserId(messageLine.getUserId());
					// Inner type 1 is a join and inner type 0 a leave. After either one the avatar
					// grid is made one row wide: width is 38 dp times the viewer count and the
					// column count equals the viewer count. For example, three viewers at density
					// 2.625 give 300 px.
					if (messageLine.getType()==1) {
						seen++;
						messageLine.setText("进入了直播");
						chatList.add(messageLine);
						liveChatAdapter.setList(chatList);
					viewerHeadimgAdapter.addViewBean(roomViewBean);
					ViewGroup.LayoutParams vparams = mgv_publish_viewer_headimg.getLayoutParams();
					vparams.width=dip2px(LivePublisherUI.this, 38)*viewerHeadimgAdapter.getCount();
					mgv_publish_viewer_headimg.setLayoutParams(vparams);
					mgv_publish_viewer_headimg.setNumColumns(viewerHeadimgAdapter.getCount());
					}else if(messageLine.getType()==0){
						viewerHeadimgAdapter.removeViewBean(roomViewBean);
						ViewGroup.LayoutParams vparams = mgv_publish_viewer_headimg.getLayoutParams();
						vparams.width=dip2px(LivePublisherUI.this, 38)*viewerHeadimgAdapter.getCount();
						mgv_publish_viewer_headimg.setLayoutParams(vparams);
						mgv_publish_viewer_headimg.setNumColumns(viewerHeadimgAdapter.getCount());
					}
					break;
				case 3:
					//礼物
					MessageGift messageGift = JSONObject.parseObject(message.getExtra(), MessageGift.class);
					// Gift type "1" goes to the gift queue. Type "2" plays a GIF across the full
					// screen width and hides it after 2500 ms.
					if ("1".equals(messageGift.getGiftType())) {
						giftManger.addGift(messageGift);
					}else if ("2".equals(messageGift.getGiftType())) {
						//动态礼物
						giv_publisher_gift.setVisibility(View.VISIBLE);
						DisplayMetrics metric = new DisplayMetrics();
						getActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
						int screenWidth = metric.widthPixels;
						AlxGifHelper.displayImage(	messageGift.getGifUrl(), giv_publisher_gift, screenWidth);
						MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
							@Override
							public void run() {
								giv_publisher_gift.setVisibility(View.GONE);
							}
						}, 2500);
					}
					break;
				case 4:
					//游戏
					final MessageGame messageGame = JSONObject.parseObject(
							message.getExtra(), MessageGame.class);
					// Only challenges, with game message type 1, open the panel; replies with
					// types 2 and 3 are ignored here. Game type 1 shows the dice images; any other
					// value shows the hand-game images.
					if (messageGame.getMessageType() == 1) {
						
						ll_live_publisher_game.setVisibility(View.VISIBLE);
						tv_live_publisher_game_content.setText(messageGame.getContent());
						tv_live_publisher_anchor_nick.setText("主播（"+application.getUsersBean().getUser().getNick()+"）点数");
						tv_live_publisher_user_nick.setText("粉丝（"+messageGame.getUserName()+"）点数");
						if (messageGame.getGameType()==1) {
							giv_publisher_anchor.setImageResource(R.drawable.game_1);
							giv_publisher_user.setImageResource(R.drawable.game_1);
						}else {
							giv_publisher_anchor.setImageResource(R.drawable.game_st);
							giv_publisher_user.setImageResource(R.drawable.game_st);
						}
						//接受或拒绝挑战
						tv_live_publisher_agress.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								// Accept sends "1" and refuse sends "2" to the server. Refuse also
								// hides the panel at once; acceptAndRejectGame hides it on both
								// paths.
								livePublishP.acceptAndRejectGame(messageGame.getGameId(), "1", messageGame);
							}
						});
						tv_live_publisher_refuse.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								livePublishP.acceptAndRejectGame(messageGame.getGameId(), "2", messageGame);
								ll_live_publisher_game.setVisibility(View.INVISIBLE);
							}
						});
					}
					break;
				case 5:
					//主播发送弹幕
					MessageText messageBarrage = JSONObject.parseObject(message.getExtra(), MessageText.class);
					live_publisher_danmuView.add(messageBarrage);
					break;
				case 6://拉该用户到黑名单
					final MessageText text= JSONObject.parseObject(message.getExtra(), MessageText.class);
					break;
				default:
					break;
				}
			}
		}
	}

	
	
	@Override
	public void getUserInformation(UserBean userBean) {
		// Kept because attemptLogin uses the nickname as the room session's nickname. This is the
		// callback that starts the whole login chain.
		this.userBean=userBean;
		tv_live_publisher_nick.setText(userBean.getNick());
		tv_live_publisher_no.setText("小淇号"+userBean.getNo());
		ImageLoader.getInstance().displayImage(userBean.getThumb(), iv_live_publisher_headimg, MyConfig.optionsRound);
		attemptLogin();
	}

	@Override
	public void getUserMoneyInfo(UserMoneyBean userMoneyBean) {
		// Shows the total ice cream received, as text from the presenter.
		tv_live_publisher_cream.setText(userMoneyBean.getIceCreamReceived());
	}
	
	@Override
	public void end() {
		// Carries the room id, the frozen clock text and the join count to the summary screen.
		Intent intent = new Intent(getActivity(), LiveEndUI.class);
		intent.putExtra("roomId", String.valueOf(roomBean.getRoomId()));
		intent.putExtra("time", tv_live_publisher_time.getText().toString());
		intent.putExtra("seen", seen);
		startActivity(intent);
	}

	@Override
	public void selectByAnchor(IfUserInfoBean ifUserInfoBean,String userId,String userC) {
		popViewerInfo.setType(3);
		popViewerInfo.setIsBlack(ifUserInfoBean.getIsBlack());
		popViewerInfo.setIsFocus(ifUserInfoBean.getIsFocus());
		// Recommendations are requested only when the viewer is already followed.
		if (ifUserInfoBean.getIsFocus()==1) {
			livePublishP.recommendList(userC);
		}
	}

	@Override
	public void isFocusAnchor(String isFocus) {
		//0 未关注 1已关注
		popViewerInfo.setIsFocus(1);
	}

	@Override
	public void recommendList(List<RecommendBean> list) {
		popViewerInfo.setRecommendList(list);
	}

	/**观众列表*/
	@Override
	public void roomViewList(List<RoomViewBean> list) {
		// Same one-row sizing as the join and leave path in onReceiveMessage.
		viewerHeadimgAdapter.setList(list);
		ViewGroup.LayoutParams vparams = mgv_publish_viewer_headimg.getLayoutParams();
		vparams.width=dip2px(LivePublisherUI.this, 38)*viewerHeadimgAdapter.getCount();
		mgv_publish_viewer_headimg.setLayoutParams(vparams);
		mgv_publish_viewer_headimg.setNumColumns(viewerHeadimgAdapter.getCount());
	}

	@Override
	public void pullBlack(int type, String json) {
		// The mute or unmute notice is broadcast as type 6. Server type 1 (mute) marks the viewer
		// as muted and any other value as unmuted.
		sendMessage(json,6);
		popViewerInfo.setIsBlack(type == 1 ? 1 : 0);
	}
	
	@Override
	public void acceptAndRejectGame(final MessageGame messageGame,String type) {
		// The challenge is echoed back as type 4 with message type 2 for accept or 3 for reject,
		// so the challenger learns the answer.
		if ("1".equals(type)) {
			//接受
			messageGame.setMessageType(2);
		}else {
			messageGame.setMessageType(3);
		}
		String gameMessage=JSONObject.toJSONString(messageGame);
		sendMessage(gameMessage, 4);
		if ("1".equals(type)) {
			//接受挑战
			if (messageGame.getGameType()==1) {
				// On accept a rolling image shows for 3000 ms. Then both faces are drawn from the
				// game's numbers: 1 to 6 for dice, 1 to 3 for the hand game. The panel hides 2000
				// ms later, about 5 seconds in total. A number outside the range leaves the
				// rolling image in place.
				giv_publisher_anchor.setImageResource(R.drawable.game_dian);
				giv_publisher_user.setImageResource(R.drawable.game_dian);
				MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						switch (messageGame.getAnchorNumber()) {
						case 1:
							giv_publisher_anchor.setImageResource(R.drawable.game_1);
							break;
						case 2:
							giv_publisher_anchor.setImageResource(R.drawable.game_2);
							break;
						case 3:
							giv_publisher_anchor.setImageResource(R.drawable.game_3);
							break;
						case 4:
							giv_publisher_anchor.setImageResource(R.drawable.game_4);
							break;
						case 5:
							giv_publisher_anchor.setImageResource(R.drawable.game_5);
							break;
						case 6:
							giv_publisher_anchor.setImageResource(R.drawable.game_6);
							break;
						default:
							break;
						}
						switch (messageGame.getUserNumber()) {
						case 1:
							giv_publisher_user.setImageResource(R.drawable.game_1);
							break;
						case 2:
							giv_publisher_user.setImageResource(R.drawable.game_2);
							break;
						case 3:
							giv_publisher_user.setImageResource(R.drawable.game_3);
							break;
						case 4:
							giv_publisher_user.setImageResource(R.drawable.game_4);
							break;
						case 5:
							giv_publisher_user.setImageResource(R.drawable.game_5);
							break;
						case 6:
							giv_publisher_user.setImageResource(R.drawable.game_6);
							break;
						default:
							break;
						}
						MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								ll_live_publisher_game.setVisibility(View.INVISIBLE);
							}
						}, 2000);
					}
				}, 3000);
			}else {
				//猜拳
				giv_publisher_anchor.setImageResource(R.drawable.game_cai);
				giv_publisher_user.setImageResource(R.drawable.game_cai);
				MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						switch (messageGame.getAnchorNumber()) {
						case 1:
							giv_publisher_anchor.setImageResource(R.drawable.game_jd);
							break;
						case 2:
							giv_publisher_anchor.setImageResource(R.drawable.game_st);
							break;
						case 3:
							giv_publisher_anchor.setImageResource(R.drawable.game_bu);
							break;
						default:
							break;
						}
						switch (messageGame.getUserNumber()) {
						case 1:
							giv_publisher_user.setImageResource(R.drawable.game_jd);
							break;
						case 2:
							giv_publisher_user.setImageResource(R.drawable.game_st);
							break;
						case 3:
							giv_publisher_user.setImageResource(R.drawable.game_bu);
							break;
						default:
							break;
						}
						MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								ll_live_publisher_game.setVisibility(View.INVISIBLE);
							}
						}, 2000);
					}
				}, 3000);
			}
		}else {
			ll_live_publisher_game.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void roomSpeak(int type,String content) {
		// Only barrage answers, with type 2, are handled. The anchor's own avatar and nickname are
		// attached. The message goes to the room as type 5 and is shown locally at once.
		if (type==2) {
			MessageText messageText=new MessageText();
			messageText.setText(content);
			messageText.setC(application.getC());
			messageText.setUserName(application.getUsersBean().getUser().getNick());
			messageText.setUserId(application.getUserId_2());
			messageText.setUserHeadImg(application.getUsersBean().getUser().getThumb());
			String json = JSONObject.toJSONString(messageText);
			sendMessage(json, 5);
			live_publisher_danmuView.add(messageText);
		}
	}
	
	

	@Override
	public void userInformation(UsersBean usersBean) {
		popViewerInfo.setUsersBean(usersBean);
	}

	/**
	 * Handles the publisher login result. 1011 means the ID is already logged in elsewhere, 200
	 * means success, and any other code is a failure.
	 */
	private class callback implements GLRoomPublisher.Callback {

		@Override
		public void onCallback(int code, Object data) {
			if (code == 1011) {
				// After a cancel the session and chat are torn down. Otherwise the anchor may
				// confirm, which retries with login(true, ...) and a fresh callback.
				if (isCancel) {
					MyApplication.roomSession.destroy();
					MyApplication.im.logout();
					 mLoginThread = null;
				} else {
					Dialog alertDialog = new AlertDialog.Builder(LivePublisherUI.this)
							.setTitle("提示").setMessage("该ID已经有人登录，还要继续登录吗？").setIcon(null)
							.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									MyApplication.publisher.login(true,
											new callback());
								}
							}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
								}
							}).create();
					alertDialog.show();
				}
			} else if (code == 200) {
				makeText("登录成功");
				// The stream starts publishing before chat login. The observer is added before
				// im.login so messages that arrive right after login reach onReceiveMessage.
				MyApplication.publisher.publish();
				
				// 登陆接口
				MyApplication.im.addObserver(LivePublisherUI.this);
				MyApplication.im.login(new Ack<LoginAck>() {
					@Override
					public void ack(LoginAck loginAck) {
						MessageText messageText=new MessageText();
						messageText.setUserName(MyApplication.im.getNickname());
						// On success the "enter" notify is sent. In both cases a status line is
						// appended to the chat list, named after the chat nickname.
						if (loginAck.getCode() == 200) {// 登录成功
							MyApplication.im.sendNotify("enter", null);
							messageText.setText("连接聊天服务器成功");
							chatList.add(messageText);
							liveChatAdapter.setList(chatList);
						} else {
							messageText.setText("连接聊天服务器失败");
							chatList.add(messageText);
							liveChatAdapter.setList(chatList);
						}
					}
				});

			} else {
				// On failure the room session and chat login are dropped and the login thread
				// reference is cleared, so attemptLogin can start over.
				MyApplication.roomSession.destroy();
				Toast.makeText(LivePublisherUI.this, "登录失败", Toast.LENGTH_LONG).show();
				MyApplication.im.logout();
				mLoginThread = null;
			}
		}
	}
	private class LoginThread extends Thread {

		String roomId;
		String password;
		String nickaname;
		RoomIdType type;

		/**
		 * Creating a thread clears isCancel, so a cancel from an earlier attempt does not stop
		 * this one.
		 */
		public LoginThread(String roomId, String password, String nickname, RoomIdType type) {
			this.roomId = roomId;
			this.password = password;
			this.nickaname = nickname;
			this.type = type;
			isCancel = false;
		}

		@Override
		public void run() {
			super.run();

			// The thread does no work of its own; everything is posted to the UI thread, where the
			// shared room session is configured and authenticated.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isCancel) {
						MyApplication.roomSession.destroy();
						mLoginThread = null;
					} else {
						MyApplication.roomSession.setRoomId(roomId);
						MyApplication.roomSession.setPwd(password);
						MyApplication.roomSession.setNickName(nickaname);
						MyApplication.roomSession.setRoomIdType(type);
						MyApplication.roomSession.auth(new GLRoomSession.Callback<AuthToken>() {
							@Override
							public void onFinish(int code, AuthToken authToken) {
								// A cancel that arrives during auth, or any code other than 200,
								// destroys the session and shows a toast.
								if (isCancel || code != 200) {
									MyApplication.roomSession.destroy();
									mLoginThread = null;
									Toast.makeText(LivePublisherUI.this, "session验证失败", Toast.LENGTH_LONG).show();
									return;
								}
								// Only the host role goes on to the publisher login, and that
								// login is not forced (false). Other roles stop here with no
								// message.
								if (Role.HOST == authToken.getRole()) {
									MyApplication.publisher.login(false,
											new callback());
								}
							}
						});

					}
				}
			});
		}

		public void cancel() {
			// The flag is set before logging out so callbacks still pending see the cancel and
			// skip their remaining steps.
			isCancel = true;
			if (MyApplication.im != null) {
				MyApplication.im.logout();
			}
			MyApplication.roomSession.destroy();
		}
	}
	private void attemptLogin() {
		// Any earlier chat login is dropped before a new attempt.
		if (MyApplication.im != null) {
			MyApplication.im.logout();
		}
		MyApplication.isFirst=true;
		mLoginThread = null;
		// Requires both roomBean and userBean; userBean is set just before this call in
		// getUserInformation. The anchor password from the room is the session password.
		mLoginThread = new LoginThread(String.valueOf(roomBean.getRoomId()), roomBean.getAnchorPwd(), userBean.getNick(), RoomIdType.GOTYE);
		mLoginThread.start();
	}
}
