// Stand-in for the private helper library's HttpBack: the callbacks of one HTTP request.
package com.lidroid.mutils.network;

import android.app.Application;
import android.text.TextUtils;
import android.widget.Toast;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;

import java.util.List;

/**
 * Callers subclass it anonymously as {@code new HttpBack<Bean>() {...}}; the request code reads
 * T from {@code getClass().getGenericSuperclass()} (a ParameterizedType whose first argument is T).
 */
public abstract class HttpBack<T> {

    /** The answer's data as one object. */
    public void onSuccess(T t) {
    }

    /** The answer's data as an array. */
    public void onSuccess(List<T> list) {
    }

    /** Shows msg as a toast on the main thread. */
    public void onFailure(String tag, final String msg) {
        Log.e("HttpBack", tag + " " + msg);
        final Application app = MUtils.getMUtils().getApplication();
        if (app == null || TextUtils.isEmpty(msg)) {
            return;
        }
        MUtils.getMUtils().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
