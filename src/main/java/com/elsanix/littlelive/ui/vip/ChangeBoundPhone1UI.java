/*
 * First step of changing the bound phone: checks the typed number and, when it passes, opens
 * ChangeBoundPhone2UI with the trimmed number in the "ed_Boundphone" extra.
 */
package com.elsanix.littlelive.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.PhoneUtils;

/**
 * title:换绑手机1
 */
@ContentView(R.layout.vip_changbound_phone1)
public class ChangeBoundPhone1UI extends BaseUI {
    @ViewInject(R.id.ed_Boundphone)
    private EditText ed_Boundphone;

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
     * description:发送验证码
     */
    @OnClick(R.id.btn_fasong_code)
    public void btn_fasong_code(View view) {
        // Emptiness is tested on the raw text, so a spaces-only entry passes this check and is
        // then judged by PhoneUtils.isMobileNO after trimming.
        if (TextUtils.isEmpty(ed_Boundphone.getText().toString())){
            makeText("请输入手机号");
        } else if (!PhoneUtils.isMobileNO(ed_Boundphone.getText().toString().trim())) {
            makeText("请输入正确的手机号！");
        } else {
            Intent intent = new Intent(getActivity(), ChangeBoundPhone2UI.class);
            // This key must match the one ChangeBoundPhone2UI.prepareData reads, or the next
            // screen gets a null number.
            intent.putExtra("ed_Boundphone", ed_Boundphone.getText().toString().trim());
            startActivity(intent);
        }
    }



}
