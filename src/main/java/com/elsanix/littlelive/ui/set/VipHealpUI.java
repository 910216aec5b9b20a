package com.elsanix.littlelive.ui.set;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

/**
 * 帮助界面
 */
@ContentView(R.layout.vip_healp)
public class VipHealpUI extends BaseUI {

	@ViewInject(R.id.help_webView)
	private WebView help_webView;

	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("帮助");
	}

	@Override
	protected void prepareData() {
		// The URL carries the value from application.getC() as the "c" query parameter, the same
		// one the blacklist page sends.
		String url = application.getResources().getString(R.string.service_host_address)
				+ application.getString(R.string.help) + "?c=" + application.getC();
		help_webView.loadUrl(url);
		// Keeps followed links inside this WebView instead of handing them to an external browser.
		help_webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) { // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边

				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public void onLoadOver() {
	}

}
