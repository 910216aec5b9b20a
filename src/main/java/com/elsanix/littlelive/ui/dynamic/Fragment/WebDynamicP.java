/*
 * Configures a WebView for a feed page and bridges it to the native app. bind turns on JavaScript,
 * DOM storage and an app cache under the application's path. It loads either the given URL or the
 * host activity's "data" extra as HTML, installs the view and chrome clients, and exposes two
 * methods to page scripts under the name "android". A long press on an image records its URL and
 * offers a save item that hands the URL to SaveImage, and onActivityResult completes a pending
 * file-chooser callback.
 */
package com.elsanix.littlelive.ui.dynamic.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.elsanix.littlelive.ui.PresenterBase;
import com.elsanix.littlelive.ui.dynamic.DynamicInfoUI;
import com.elsanix.littlelive.ui.web.HelloWebViewClient;
import com.elsanix.littlelive.ui.web.MyWebChromeClient;
import com.elsanix.littlelive.ui.web.SaveImage;

public class WebDynamicP extends PresenterBase implements View.OnCreateContextMenuListener {

    /**
     * Pending file-chooser callback. It is public and is not assigned in this class;
     * onActivityResult answers it once and then clears it.
     */
    public ValueCallback<Uri> mUploadMessage;
    public final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * Shared between onCreateContextMenu, which sets it on an image long press, and the menu
     * handler, which reads it when the item is clicked. The save therefore uses the most recently
     * long-pressed image.
     */
    private String imgurl = "";
    private WebFace face;

    public WebDynamicP(WebFace face, FragmentActivity context) {
        this.face = face;
        this.setActivity(context);
    }

    public interface WebFace {

    }

    public void bind(WebView wv_web,String url) {

        String stringExtra = getActivity().getIntent().getStringExtra("data");


        wv_web.setVerticalScrollbarOverlay(true);

        WebSettings webSettings = wv_web.getSettings();

        //设置WebView可执行JavaScript脚本
        webSettings.setJavaScriptEnabled(true);

        // 设置WebView缓存
        wv_web.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MB cache limit.
        wv_web.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = application.getPath();
        wv_web.getSettings().setAppCachePath(appCachePath);
        wv_web.getSettings().setAllowFileAccess(true);
        wv_web.getSettings().setAppCacheEnabled(true);

        //WebView加载Url
        if (url == null || "".equals(url)) {
            // With no URL, the page body comes from the activity intent's "data" extra and is
            // loaded as UTF-8 HTML with no base URL.
            wv_web.loadDataWithBaseURL(null, stringExtra, "text/html", "UTF-8", null);
        } else {
            wv_web.loadUrl(url);
        }

        wv_web.setWebViewClient(new HelloWebViewClient(getActivity(),
                getActivity().getIntent().getStringExtra("title")));

        wv_web.setWebChromeClient(new MyWebChromeClient(getActivity(), this));

        wv_web.setOnCreateContextMenuListener(this);

        //js 通信接口
        wv_web.addJavascriptInterface(new Object() {
                                          // Called by page script with a post id; opens the detail
                                          // screen with that id as the "id" extra.
                                          @JavascriptInterface
                                          public void onClickDemo(String id) {
                                              Intent intent = new Intent(getActivity(), DynamicInfoUI.class);
                                              intent.putExtra("id",id);
                                              getActivity().startActivity(intent);
                                          }

                                          // Lets the page close the host activity.
                                          @JavascriptInterface
                                          public void goback() {
                                              getActivity().finish();
                                          }
                                      }
                , "android");

    }


    @Override
    public void onCreateContextMenu(android.view.ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().onCreateContextMenu(menu, v, menuInfo);

        MenuItem.OnMenuItemClickListener handler = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getTitle() == "保存到手机") {
                    new SaveImage(getActivity(), imgurl).execute();
                    return true;
                }


                return false;
            }
        };

        // The save item is added only for image or image-link hits; for any other target the menu
        // keeps only what the activity added.
        if (v instanceof WebView) {
            WebView.HitTestResult result = ((WebView) v).getHitTestResult();

            if (null == result)
                return;

            int type = result.getType();
            if (type == WebView.HitTestResult.IMAGE_TYPE ||
                    type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {// 如果是图片类型或者是带有图片链接的类型

                imgurl = result.getExtra();

                menu.setHeaderTitle("提示");
                menu.add(0, v.getId(), 0, "保存到手机").setOnMenuItemClickListener(handler);

            } else {
                return;
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A missing intent or a result other than OK is delivered as null, and the callback is
            // cleared in either case.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

}
