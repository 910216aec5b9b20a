package com.elsanix.littlelive.ui.web;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elsanix.littlelive.ui.BaseUI;

/**
 * Keeps the links of a page inside its WebView, and titles the screen with the title it was given,
 * or with the page's own title when it was given none.
 */
public class HelloWebViewClient extends WebViewClient {
    private final Activity activity;
    private final String title;

    public HelloWebViewClient(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity instanceof BaseUI) {
            ((BaseUI) activity).setTitle(TextUtils.isEmpty(title) ? view.getTitle() : title);
        }
    }
}
