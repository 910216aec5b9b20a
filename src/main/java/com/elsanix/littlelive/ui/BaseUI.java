/*
 * Base activity for the screens. onCreate calls the no-argument onCreate hook, then xUtils
 * injection sets the @ContentView layout and binds the @ViewInject fields. It then registers the
 * screen with UIManager, wires the back view, and runs setControlBasis and then prepareData, so
 * both can use bound views. The back key and the back view both go to back(), and onDestroy
 * unregisters the screen.
 */
package com.elsanix.littlelive.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.ViewUtils;
import com.elsanix.littlelive.MyApplication;
import com.elsanix.littlelive.R;

/**
 * Base of the screens: binds the @ContentView layout and its views, wires the title bar, then
 * runs setControlBasis and prepareData.
 */
public abstract class BaseUI extends FragmentActivity {
    protected MyApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (MyApplication) getApplication();
        // Called before inject sets the layout, which is where window features have to be
        // requested.
        onCreate();
        // Sets the layout, so every findViewById below depends on this running first.
        ViewUtils.inject(this);
        UIManager.getInstance().addActivity(this);
        // Layouts without a view called back get null and keep the default behaviour.
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
        setControlBasis();
        prepareData();
    }

    /** Runs before the layout is set, for window features. */
    protected void onCreate() {
    }

    protected abstract void back();

    protected abstract void setControlBasis();

    protected abstract void prepareData();

    public abstract void onLoadOver();

    @Override
    public void onBackPressed() {
        // super is not called, so the screen closes on the back key only if back() finishes it.
        back();
    }

    @Override
    protected void onDestroy() {
        UIManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public FragmentActivity getActivity() {
        return this;
    }

    public void makeText(final String text) {
        // Posted to the UI thread, so it can be called from background threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseUI.this, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setTitle(String title) {
        // A layout without tv_title only gets the window title from super.setTitle.
        TextView tv = (TextView) findViewById(R.id.tv_title);
        if (tv != null) {
            tv.setText(title);
        }
        super.setTitle(title);
    }

    public void rightVisible(String text) {
        // Unlike setTitle, this expects the layout to contain ll_right and tv_right.
        findViewById(R.id.ll_right).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_right)).setText(text);
    }

    public void backGone() {
        findViewById(R.id.back).setVisibility(View.GONE);
    }

    /** Back on a tab screen: leaves the app. */
    public void exit() {
        UIManager.getInstance().popAllActivity();
    }
}
