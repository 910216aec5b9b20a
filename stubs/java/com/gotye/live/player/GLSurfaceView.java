// Stand-in for the live-room SDK's video surface for the player: a plain SurfaceView with a display mode.
package com.gotye.live.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GLSurfaceView extends SurfaceView {
    private int displayMode;

    public GLSurfaceView(Context context) {
        super(context);
    }

    public GLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
