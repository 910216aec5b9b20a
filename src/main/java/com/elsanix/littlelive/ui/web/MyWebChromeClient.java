package com.elsanix.littlelive.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elsanix.littlelive.ui.dynamic.Fragment.WebDynamicP;

/**
 * Opens the system picker when a page asks for a file. The picker answers the hosting screen's
 * onActivityResult with request code 1, which hands the picked file to the presenter's
 * mUploadMessage, set here to pass it on to the page.
 */
public class MyWebChromeClient extends WebChromeClient {
    private final Activity activity;
    private final WebDynamicP presenter;

    public MyWebChromeClient(Activity activity, WebDynamicP presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        presenter.mUploadMessage = new ValueCallback<Uri>() {
            @Override
            public void onReceiveValue(Uri uri) {
                filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            }
        };
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), WebDynamicP.FILECHOOSER_RESULTCODE);
        return true;
    }
}
