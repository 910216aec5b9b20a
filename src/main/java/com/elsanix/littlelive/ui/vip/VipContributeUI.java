/*
 * Shows the contribution ranking as a web page in a WebView. The address is built from two string
 * resources, and a WebViewClient keeps any link the user follows inside the same view.
 */
package com.elsanix.littlelive.ui.vip;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

@ContentView(R.layout.vip_aboutus)
public class VipContributeUI extends BaseUI {

    @ViewInject(R.id.myWebView)
    private WebView myWebView;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("贡献榜");
    }

    @Override
    protected void prepareData() {


        // Plain concatenation of the host resource and the contributionList path resource, so any
        // separator between them must already be in one of the two strings.
        String url = application.getResources().getString(R.string.service_host_address) + application.getString(R.string.contributionList);

        myWebView.loadUrl(url);

        // Because it calls loadUrl and then returns true, every link loads in this WebView rather
        // than being handed elsewhere.
        myWebView.setWebViewClient(new WebViewClient() {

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
