/*
 * Fragment that shows one dynamic feed as a web page. prepareData builds the page URL from the
 * host string, the list path, the application's c value and the "ico" argument, then lets
 * WebDynamicP configure and load the WebView. Activity results are forwarded to the same
 * presenter.
 */
package com.elsanix.littlelive.ui.dynamic.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseFragment;

/**
 * 动态的内容界面
 */

public class DynamicFragmentUI extends BaseFragment implements WebDynamicP.WebFace {

    @ViewInject(R.id.wv_web_dynamic)
    private WebView wv_web_dynamic;

    private WebDynamicP presenter;

    @Override
    protected void loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        this.inflater = inflater;
        view = inflater.inflate(R.layout.dynamic_fragment_h5, null);
    }

    @Override
    protected void setControlBasis() {

    }

    @Override
    protected void prepareData() {

        presenter = new WebDynamicP(this, getActivity());


        Bundle bundle = getArguments();
        // Needs the arguments set by whoever created the fragment. For the first tab this is 2,
        // which gives a URL ending in "&type=2".
        int ico = bundle.getInt("ico");


        String c = application.getC();

        String url = getString(R.string.service_host_address) + getString(R.string.dynamicList) + "?c=" + c + "&type=" + ico;

        presenter.bind(wv_web_dynamic,url);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {  
        // Relies on prepareData having already created the presenter.
        presenter.onActivityResult(requestCode,resultCode,intent);
    }



}
