package com.elsanix.littlelive.ui.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elsanix.littlelive.MyApplication;
import com.gotye.api.GotyeAPI;
import com.lidroid.mutils.utils.Log;

/**
 * Keeps this user signed in to Gotye IM (the chat of SendMessageUI): started by
 * StartServiceReceiver, it logs in as the app's user.
 */
public class GotyeService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        GotyeAPI api = GotyeAPI.getInstance();
        api.init(this, "YOUR_GOTYE_APP_KEY");
        int code = api.login(((MyApplication) getApplication()).getUserId_2(), null);
        Log.e("gotye login code=" + code);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
