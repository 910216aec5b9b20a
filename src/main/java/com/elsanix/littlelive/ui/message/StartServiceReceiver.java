package com.elsanix.littlelive.ui.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * 广播接收器，启动服务
 * 
 */
public class StartServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Starts GotyeService for any broadcast delivered here, without checking the intent
		// action.
		Intent service = new Intent(context, GotyeService.class);
		context.startService(service);
	}
}
