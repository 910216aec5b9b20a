package com.elsanix.littlelive.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Opens the system picker when a page asks for a file. The picker answers the hosting screen's
 * onActivityResult with request code 1, which hands the picked file to uploadMessage.
 */
public class MyWebChromeClient extends WebChromeClient {
    public static final int FILECHOOSER_RESULTCODE = 1;

    private final Activity activity;
    private final ValueCallback<Uri> uploadMessage;

    public MyWebChromeClient(Activity activity, ValueCallback<Uri> uploadMessage) {
        this.activity = activity;
        this.uploadMessage = uploadMessage;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        if (uploadMessage == null) {
            // Nobody takes the picked file: the page's request is cancelled.
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), FILECHOOSER_RESULTCODE);
        // The WebView's own callback is answered as cancelled; the pick goes to uploadMessage.
        return false;
    }
}
