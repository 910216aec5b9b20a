/*
 * Second step of the phone change, where the SMS code is sent and checked through SMSSDK.
 * prepareData reads the number from the Intent, starts SMSSDK, registers an event handler and at
 * once requests a code. The code button asks for another code, and the next button submits the
 * typed one. When SMSSDK reports a verified code, the presenter binds the number on the server,
 * and its success calls bindingMobile here to show the popup. The handler is unregistered in
 * onDestroy.
 */
package com.elsanix.littlelive.ui.vip;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.smssdk.EventHandler;
import cn.smssdk.OnSendMessageHandler;
import cn.smssdk.SMSSDK;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.mutils.utils.Log;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.pop.PopBound;
import com.elsanix.littlelive.ui.BaseUI;
import com.elsanix.littlelive.utils.HandlerCode;

/**
 * title:换绑手机2
 */
@ContentView(R.layout.vip_changbound_phone2)
public class ChangeBoundPhone2UI extends BaseUI implements ChangeBoundPhone2P.ChangeBoundPhone2Face {

    @ViewInject(R.id.btn_BoundCode)
    private Button btn_BoundCode;
    @ViewInject(R.id.ed_BoundCode)
    private EditText ed_BoundCode;
    private PopBound popBound;
    private ChangeBoundPhone2P changeBoundPhone2P;
    private String ed_boundphone;
    private EventHandler eventHandler;

    @Override
    protected void back() {
        finish();
    }

    @Override
    protected void setControlBasis() {
        setTitle("换绑手机");
        // The event handler's bindingMobile call needs this presenter to exist by the time a code
        // is verified.
        changeBoundPhone2P = new ChangeBoundPhone2P(this, getActivity());
    }

    @Override
    protected void prepareData() {
        ed_boundphone = getIntent().getStringExtra("ed_Boundphone");
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");

        eventHandler = new EventHandler() {

            @Override
            public void afterEvent(int event, int result, Object data) {
                // On success the event type decides the path: a verified submission starts server
                // binding, while a sent code starts the 60-second resend countdown.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //数据对了
                        Log.e("提交验证码成功");
                        changeBoundPhone2P.bindingMobile();
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取到验证码
                        Log.e("获取验证码成功");
                        makeText("发送验证码成功");
                        HandlerCode.getHnadlerUtils().handleCode(btn_BoundCode, 60, 0, 0, 0xFF6FC3E7, 0xFF999999);
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    Log.e(((Throwable) data).getMessage());
                    String message = ((Throwable) data).getMessage();
                    // SMSSDK errors may carry a JSON message. When it starts with "{", its
                    // "detail" field is shown; otherwise the message is shown as is.
                    makeText(message != null && message.startsWith("{") ? JSONObject.parseObject(message).getString("detail") : message);
                }
            }


        };

        // Registered before the first getVerificationCode so the result of that request reaches
        // this handler.
        SMSSDK.registerEventHandler(eventHandler);

        // The first code is requested as soon as the screen prepares, for the +86 country code and
        // the number from the Intent.
        SMSSDK.getVerificationCode("+86", ed_boundphone, new OnSendMessageHandler() {
            @Override
            public boolean onSendMessage(String country, String phone) {
                Log.e(country+"    "+phone);
                return false;
            }
        });

    }




    @OnClick(R.id.btn_BoundCode)
    public void btn_BoundCode(View view) {
        // Resend uses the same country code and number, with no send hook; the result comes back
        // through eventHandler.
        SMSSDK.getVerificationCode("+86", ed_boundphone, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SMSSDK from calling back into this finished screen.
        SMSSDK.unregisterEventHandler(eventHandler);
    }

    @OnClick(R.id.btn_changPwd_next2)
    public void btn_changPwd_next2(View view) {
        if(TextUtils.isEmpty(ed_BoundCode.getText().toString())){
            makeText("验证码不能为空");
        }else {
            // The outcome arrives later in eventHandler.afterEvent as
            // EVENT_SUBMIT_VERIFICATION_CODE, not here.
            SMSSDK.submitVerificationCode("+86", ed_boundphone, ed_BoundCode.getText().toString());
        }


    }

    @Override
    public void onLoadOver() {

    }

    @Override
    public String getCode() {
        return ed_BoundCode.getText().toString().trim();
    }

    @Override
    public String getMobe() {

        return ed_boundphone;
    }

    /**
     * 弹出提示窗口
     */

    @Override
    public void bindingMobile() {
        // A new popup is built on each call and anchored to the code button; popBound stays null
        // until this runs.
        popBound = new PopBound(btn_BoundCode, getActivity());
        popBound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.pop_ll:

                        // Tapping the popup's pop_ll area closes this screen; taps on other views
                        // in it do nothing.
                        getActivity().finish();
                        break;

                    default:
                        break;
                }
            }
        });

        popBound.showAsDropDown();

    }

    @Override
    public void giveCode(String code) {

    }

    @Override
    public Button getBtn() {
        return btn_BoundCode;
    }

    @Override
    public LinearLayout getLinearLyout() {
        // Valid only after bindingMobile has created the popup.
        return popBound.pop_ll;
    }
}
