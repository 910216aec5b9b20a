/*
 * Pre-broadcast screen. The user enters a title, toggles location and taps begin, which asks LiveP
 * to create a room; when the room comes back, this screen opens LivePublisherUI with the RoomBean
 * as the room extra and finishes itself. Location reading starts in prepareData, and a two-level
 * province and city picker fills the location label when an option is chosen. Four share labels
 * send preset content through ShareSDK platforms, each with its own listener.
 */
package com.elsanix.littlelive.ui.live;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.beans.RoomBean;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.dynamic.lib.OptionsPopupWindow;
import com.elsanix.littlelive.utils.LocationUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 开始直播
 */
@ContentView(R.layout.live)
public class LiveUI extends BaseUI implements LiveP.LiveFace,View.OnClickListener{
	
	@ViewInject(R.id.et_live_title)
	private EditText et_live_title;
	
	@ViewInject(R.id.cb_Live_switch)
	private CheckBox cb_Live_switch;
	
	@ViewInject(R.id.tv_Live_switch)
	private TextView tv_Live_switch;
	

	@ViewInject(R.id.tv_live_qq)
	private TextView tv_live_qq;

	@ViewInject(R.id.tv_live_xl)
	private TextView tv_live_xl;
	
	@ViewInject(R.id.tv_live_wx)
	private TextView tv_live_wx;
	
	@ViewInject(R.id.tv_live_pyq)
	private TextView tv_live_pyq;
	
	@ViewInject(R.id.iv_live_publisher_back)
	private ImageView iv_live_publisher_back;
	
	public LiveP liveP;
	
	/**
	 * Picker data: options2Items holds one city list per province, in the same index order as
	 * options1Items, so the two lists must grow together.
	 */
	private ArrayList<String> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	OptionsPopupWindow pwOptions;//地理位置
	
	/**
	 * Mirrors the location checkbox and starts true; it decides whether creatRoom looks up
	 * province and city.
	 */
	private Boolean isLocation=true;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		// initSDK prepares ShareSDK for the getPlatform calls made in onClick.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize();
	}
	
	
	
	LocationUtils locationUtils;
	@Override
	protected void prepareData() {
		

        locationUtils = LocationUtils.getLocationUtils(getActivity());
        // Location lookup starts as soon as the screen prepares its data, so province and city may
        // already be known when the checkbox or the begin button reads them.
        locationUtils.start();
        
		pwOptions = new OptionsPopupWindow(this);
		options1Items.add("广东");
        options1Items.add("湖南");
        options1Items.add("河北");
        options1Items.add("山西");
        
		//二级
        ArrayList<String> options2Items_01 = new ArrayList<>();
        options2Items_01.add("广州");  
        options2Items_01.add("佛山");  
        options2Items_01.add("东莞");  
        
        ArrayList<String> options2Items_02 = new ArrayList<>();
        options2Items_02.add("长沙");  
        options2Items_02.add("岳阳");  
        
        ArrayList<String> options2Items_03 = new ArrayList<>();
        options2Items_03.add("石家庄");  
        options2Items_03.add("唐山");  
        options2Items_03.add("秦皇岛");  
        options2Items_03.add("邯郸");  
        options2Items_03.add("邢台");  
        options2Items_03.add("保定");  
        
        ArrayList<String> options2Items_04 = new ArrayList<>();
        options2Items_04.add("太原");  
        options2Items_04.add("大同");  
        options2Items_04.add("阳泉");  
        options2Items_04.add("长治");  
        options2Items_04.add("晋城");  
        options2Items_04.add("朔州");  
        
        options2Items.add(options2Items_01);
        options2Items.add(options2Items_02);
        options2Items.add(options2Items_03);
        options2Items.add(options2Items_04);
        
        pwOptions.setPicker(options1Items, options2Items, true);
        // The picker starts on the first province and its first city; a third index is passed
        // although only two levels exist.
        pwOptions.setSelectOptions(0, 0, 0);
        pwOptions.setOnoptionsSelectListener(new OptionsPopupWindow.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				// options1 indexes both lists. For example, options 2 and 1 give 河北 plus 唐山, shown
				// as 河北唐山.
				String tx = options1Items.get(options1)+options2Items.get(options1).get(option2);
				// The picked text only updates the label; creatRoom takes its location from
				// LocationUtils, not from this choice.
				tv_Live_switch.setText(tx);
			}
		});
		
		//默认打开gps定位
		cb_Live_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Turning the box off makes creatRoom send an empty location; turning it on only
				// logs the current province and city.
				isLocation=isChecked;
				if(isChecked){ 
					String province = locationUtils.getProvince(); 
					String city = locationUtils.getCity();
					Log.e(province+" xx"+city);
				}
			}
		});
		
		liveP=new LiveP(this, getActivity());
		
		tv_live_qq.setOnClickListener(this);
		tv_live_xl.setOnClickListener(this);
		tv_live_pyq.setOnClickListener(this);
		tv_live_wx.setOnClickListener(this);
	}

	@Override
	public void onLoadOver() {
		
	}

	@OnClick(R.id.btn_live_begin)
	private void beginClick(View view){
		String liveTitle=et_live_title.getText().toString().trim();
		// The title is trimmed first, so input of only spaces counts as empty and shows a prompt
		// instead of creating a room.
		if(TextUtils.isEmpty(liveTitle)) {
			makeText("请输入直播标题");
		}else {
			liveP.creatRoom(liveTitle,isLocation);
		}
	}
	@OnClick(R.id.iv_live_publisher_back)
	private void backClick(View view){
		finish();
	}
	@Override
	public void getRoomBean(RoomBean roomBean) {
		Intent intent=new Intent(getActivity(), LivePublisherUI.class);
		intent.putExtra("room", roomBean);
		startActivity(intent);
		// Calling finish after startActivity removes this setup screen, so going back from the
		// publisher screen does not return here.
		finish();
	}
	
	@Override  
	 public void onClick(View view) {
		  // Each case builds share parameters for one platform, attaches a listener and shares.
		  // The two WeChat cases send a webpage share with title, text, link and image; QQ sends
		  // text with a title link; Weibo sends text only.
		  switch(view.getId()){
		  case R.id.tv_live_wx:
			  Wechat.ShareParams weiChat = new Wechat.ShareParams();  
			  weiChat.setShareType(Platform.SHARE_WEBPAGE);
			  weiChat.setTitle("测试");  
			  weiChat.setText("测试测试测试测试测试测试测试测试测试测试");  
			  weiChat.setUrl("http://www.baidu.com");  
			  weiChat.setImageUrl("http://pic.yesky.com/uploadImages/2014/315/00/J3U360Y9NYJ2.jpg"); 
			  Platform friend = ShareSDK.getPlatform(Wechat.NAME);  
			  friend.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable t) {
					
					
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
					// Only completion is reported, with a toast; errors and cancels do nothing.
					makeText("分享成功");
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					
					
				}
			});
			  friend.share(weiChat); 
			  break;
		  case R.id.tv_live_pyq:
			  WechatMoments.ShareParams weiChatFriend = new WechatMoments.ShareParams();  
			  weiChatFriend.setShareType(Platform.SHARE_WEBPAGE);
			  weiChatFriend.setTitle("测试");  
			  weiChatFriend.setText("测试测试测试测试测试测试测试测试测试测试");  
			  weiChatFriend.setUrl("http://www.baidu.com");//测试
			  weiChatFriend.setImageUrl("http://pic.yesky.com/uploadImages/2014/315/00/J3U360Y9NYJ2.jpg"); 
			  Platform weixin = ShareSDK.getPlatform(WechatMoments.NAME);  
			  weixin.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable t) {
					
					
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
					makeText("分享成功");
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					
					
				}
			});
			  weixin.share(weiChatFriend);
		  break;
		  case R.id.tv_live_qq:
			  QQ.ShareParams qqParams=new QQ.ShareParams();
			  qqParams.setText("测试");
			  qqParams.setTitleUrl("http://www.baidu.com");  
			  Platform qq=ShareSDK.getPlatform(QQ.NAME);
			  qq.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable t) {
					
					
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
					makeText("分享成功");
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					
					
				}
			});
			  qq.share(qqParams);
		  break;
		  case R.id.tv_live_xl:
			  SinaWeibo.ShareParams weiboParams = new SinaWeibo.ShareParams();   
			  weiboParams.setText("测试分享的文本测试分享的文本测试分享的文本测试分享的文本");  	
			  Platform weibo=ShareSDK.getPlatform(SinaWeibo.NAME);
			  weibo.setPlatformActionListener(new PlatformActionListener() {
				
				@Override
				public void onError(Platform platform, int action, Throwable t) {
					
					
				}
				
				@Override
				public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
					
					
				}
				
				@Override
				public void onCancel(Platform platform, int action) {
					
					
				}
			});
			  // Unlike the other three platforms, the Weibo listener shows nothing on completion.
			  weibo.share(weiboParams);
		  break;
		  }
	 }
	 
}
