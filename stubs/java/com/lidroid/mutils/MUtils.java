// Stand-in for the private helper library's MUtils: application context, main handler, shared prefs.
package com.lidroid.mutils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.lidroid.mutils.utils.Log;

public class MUtils {
    private static MUtils mUtils;
    private Application application;
    private Handler handler;

    public static MUtils getMUtils() {
        if (mUtils == null) {
            mUtils = new MUtils();
        }
        return mUtils;
    }

    /** Called once by the application's onCreate. */
    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    /** A handler on the main looper. */
    public Handler getHandler() {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Logs the device model, system version and screen size. */
    public void machineInformation() {
        Log.i("machine", "model=" + Build.MODEL + " manufacturer=" + Build.MANUFACTURER
                + " release=" + Build.VERSION.RELEASE + " sdk=" + Build.VERSION.SDK_INT);
        if (application != null) {
            DisplayMetrics dm = application.getResources().getDisplayMetrics();
            Log.i("machine", "screen=" + dm.widthPixels + "x" + dm.heightPixels + " density=" + dm.density);
        }
    }

    private SharedPreferences shared() {
        return application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The stored value, or "" when there is none. */
    public String getShared(String key) {
        return shared().getString(key, "");
    }

    public void setShared(String key, String value) {
        shared().edit().putString(key, value).apply();
    }
}
