package com.elsanix.littlelive.ui.set;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

/**
 * 
 * 关于我们
 *
 */
@ContentView(R.layout.vip_aboutus)
public class VipAboutUs extends BaseUI{

	@ViewInject(R.id.myWebView)
	private WebView myWebView;
	
	@Override
	protected void back() {
		finish();
	}

	@Override
	protected void setControlBasis() {
		setTitle("关于我们");
	}

	@Override
	protected void prepareData() {
		// Host plus the about-us path, with no "?c=" parameter, unlike the blacklist and help
		// pages.
		String url =application.getResources().getString(R.string.service_host_address)
				+application.getString(R.string.aboutUs);
		myWebView.loadUrl(url);
		// Keeps followed links inside this WebView instead of handing them to an external browser.
		myWebView.setWebViewClient(new WebViewClient(){  
		     @Override  
		     public boolean shouldOverrideUrlLoading(WebView view, String url) {  //重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
		     view.loadUrl(url);  
		     return true;  
		    }  
		   });  
	}

	@Override
	public void onLoadOver() {

	}

}
