/*
 * Entry screen of the phone change flow. Its only action, the next button, opens
 * ChangeBoundPhone1UI without passing any data.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.view.View;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;

/**
 * title:换绑手机
 */
@ContentView(R.layout.vip_changbound_phone)
public class ChangeBoundPhoneUI extends BaseUI{

    @Override
    protected void back() {
        finish();
    }


    @Override
    protected void setControlBasis() {
        setTitle("换绑手机");

    }

    @Override
    protected void prepareData() {

    }

    @Override
    public void onLoadOver() {
    }

    /**
     * description：下一步
     * @param view
     */
    @OnClick(R.id.btn_next)
    public void btn_next(View view) {
        // This screen is not finished here, so it stays on the back stack behind the next step.
        startActivity(new Intent(getActivity(), ChangeBoundPhone1UI.class));
    }




}
