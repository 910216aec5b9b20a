/*
 * Base for presenters that keeps the screen they serve and its application. setActivity must run
 * before getActivity, application or makeText are used. makeText posts to that screen's UI thread,
 * so it can be called from a background thread.
 */
package com.elsanix.littlelive.ui;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.elsanix.littlelive.MyApplication;

/**
 * Base of the presenters: keeps the screen they work for and the application.
 */
public class PresenterBase {
    private FragmentActivity activity;
    protected MyApplication application;

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
        // The cast expects the app's Application class to be MyApplication.
        this.application = (MyApplication) activity.getApplication();
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public void makeText(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
