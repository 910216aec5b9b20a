/*
 * Screen shown after a broadcast ends. It fills the duration and viewer count from the launching
 * intent's extras and builds a LiveEndP with itself as the callback target; its end callback does
 * nothing. Its back action closes this screen, removes the publisher screen and switches the tab
 * host to its first tab.
 */
package com.elsanix.littlelive.ui.live;

import android.view.View;
import android.widget.TextView;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.enums.EnumTAB;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.TabUI;

/**
 * 直播结束
 */
@ContentView(R.layout.publisher_end)
public class LiveEndUI extends BaseUI implements LiveEndP.LiveEndFace{

	@ViewInject(R.id.tv_live_end_share_pyq)
	private TextView tv_live_end_share_pyq;
	
	@ViewInject(R.id.tv_live_end_share_wx)
	private TextView tv_live_end_share_wx;
	
	@ViewInject(R.id.tv_live_end_share_qq)
	private TextView tv_live_end_share_qq;
	
	@ViewInject(R.id.tv_live_end_share_wb)
	private TextView tv_live_end_share_wb;
	
	@ViewInject(R.id.tv_live_end_time)
	private TextView tv_live_end_time;
	
	@ViewInject(R.id.tv_live_end_seen)
	private TextView tv_live_end_seen;
	
	@ViewInject(R.id.tv_live_end_praise)
	private TextView tv_live_end_praise;
	
	@ViewInject(R.id.tv_live_end_cion)
	private TextView tv_live_end_cion;
	
	LiveEndP liveEndP;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		
	}

	@Override
	protected void prepareData() {
		liveEndP=new LiveEndP(this, getActivity());
		// The time extra is shown as given after a label; if it is absent, getStringExtra returns
		// null and string concatenation prints "null".
		tv_live_end_time.setText("直播时长  "+getIntent().getStringExtra("time"));
		// A missing seen extra falls back to 0.
		tv_live_end_seen.setText(String.valueOf(getIntent().getIntExtra("seen", 0)));
		
	}

	@Override
	public void onLoadOver() {
		
	}

	@OnClick(2131690117)
	private void backClick(View view){
		finish();
		// The publisher screen is also removed from the manager's stack, and the tab host is then
		// pointed at the first EnumTAB value.
		UIManager.getInstance().popActivity(LivePublisherUI.class);
		TabUI.getTabUI().setCurrentTabByTag(EnumTAB.values()[0]);
	}
	@Override
	public void end() {
		
	}
}
