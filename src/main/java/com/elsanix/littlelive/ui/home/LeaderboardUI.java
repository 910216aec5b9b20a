/*
 * Activity that shows the ranking page in a WebView, using a URL built from the host address and
 * rankList strings with type=2 appended as a query. Its WebViewClient loads followed links in the
 * same WebView.
 */
package com.elsanix.littlelive.ui.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

@ContentView(R.layout.leader_board)
public class LeaderboardUI extends BaseUI {

	@ViewInject(R.id.wb_leader)
	private WebView	wb_leader; 
	
	private	String	type	= "1";
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("排行榜");
	}

	@Override
	protected void prepareData() {
		String url = application.getResources().getString(R.string.service_host_address).concat(application.getString(R.string.rankList));
		
		url = url + "?type=2";
		
		wb_leader.loadUrl(url);
		
		wb_leader.setWebViewClient(new WebViewClient(){

			// Loading the link here and returning true keeps navigation inside this view.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});
	}

	@Override
	public void onLoadOver() {
		
	}

}
