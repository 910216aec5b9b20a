package com.elsanix.littlelive.ui.web;

import android.content.Intent;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.ui.dynamic.Fragment.WebDynamicP;

/**
 * A web page under a title: the "url" extra is loaded, or with no url the "data" extra is shown as
 * HTML; the "title" extra is the title. Back goes back in the page before it leaves the screen.
 */
@ContentView(R.layout.web)
public class WebUI extends BaseUI implements WebDynamicP.WebFace {
    @ViewInject(R.id.wv_web)
    private WebView wv_web;

    private WebDynamicP presenter;

    @Override
    protected void back() {
        if (wv_web.canGoBack()) {
            wv_web.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void setControlBasis() {
        setTitle(getIntent().getStringExtra("title"));
    }

    @Override
    protected void prepareData() {
        presenter = new WebDynamicP(this, getActivity());
        presenter.bind(wv_web, getIntent().getStringExtra("url"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadOver() {
    }
}
