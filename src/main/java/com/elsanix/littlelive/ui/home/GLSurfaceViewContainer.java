/*
 * Black RelativeLayout that fills its parent and holds a single GLSurfaceView from the player
 * library, full size and centred. getSurfaceView returns that same instance each time.
 */
package com.elsanix.littlelive.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

import com.gotye.live.player.GLSurfaceView;

/**
 * 直播画面容器：黑底，铺满父布局，内含播放器的视频 Surface
 */
public class GLSurfaceViewContainer extends RelativeLayout {
    private GLSurfaceView surfaceView;

    public GLSurfaceViewContainer(Context context) {
        super(context);
        // The container sets its own MATCH_PARENT params, so it fills a parent that adds it
        // without params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(Color.BLACK);
        surfaceView = new GLSurfaceView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(surfaceView, params);
    }

    public GLSurfaceView getSurfaceView() {
        return surfaceView;
    }
}
