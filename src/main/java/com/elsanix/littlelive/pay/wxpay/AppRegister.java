/*
 * Broadcast receiver that, on every broadcast delivered to it, creates a WeChat API handle for the
 * context and registers the app under Constants.APP_ID.
 */
package com.elsanix.littlelive.pay.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {  
	  
    @Override  
    public void onReceive(Context context, Intent intent) {  
          
        // 将该app注册到微信  
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);  
  
        msgApi.registerApp(Constants.APP_ID);  
    }  
}
