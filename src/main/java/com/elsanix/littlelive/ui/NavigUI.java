/*
 * Full-screen splash page that leads to the login screen. prepareData calls application.chatLogin
 * when application.getC() is non-empty. It then posts a task on the shared MUtils handler that,
 * 2000 ms later, opens LoginUI and pops this activity unless it is already finishing. It also
 * gives the layout's VideoView a media controller plus completion and error listeners, which only
 * log.
 */
package com.elsanix.littlelive.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lidroid.mutils.MUtils;
import com.lidroid.mutils.utils.Log;
import com.lidroid.mutils.utils.UIManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.elsanix.littlelive.R;
import com.elsanix.littlelive.ui.login.LoginUI;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

@ContentView(R.layout.navig)
public class NavigUI extends BaseUI {
    @ViewInject(R.id.videoView)
    private VideoView videoView;

    @Override
    protected void back() {
        UIManager.getInstance().popActivity(getClass());
    }

    private final OkHttpClient client = new OkHttpClient();

    public static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");


    @Override
    protected void onCreate() {
        // Same fullscreen setup as the guide page: no title bar and the status bar hidden.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void setControlBasis() {
        setTitle("导航页");
        MUtils.getMUtils().machineInformation();
    }

    @Override
    protected void prepareData() {
        // Chat login is attempted only when getC() has a value; TextUtils.isEmpty treats null as
        // empty too.
        if (!TextUtils.isEmpty(application.getC())) {
            application.chatLogin();
        }
        MUtils.getMUtils().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips navigation if the activity was closed during the 2000 ms wait, so LoginUI
                // is not opened from a finishing screen.
                if (!NavigUI.this.isFinishing()) {
                    Intent intent = new Intent(getActivity(), LoginUI.class);
                    startActivity(intent);
                    UIManager.getInstance().popActivity(NavigUI.this.getClass());
                }
            }
        }, 2000);
        videoView.setMediaController(new MediaController(this));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.i("通知", "完成");
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.i("通知", "播放中出现错误");

                // Returning false tells MediaPlayer the error was not handled, so the completion
                // listener is invoked afterwards.
                return false;
            }
        });
    }

    @Override
    public void onLoadOver() {
    }

}
