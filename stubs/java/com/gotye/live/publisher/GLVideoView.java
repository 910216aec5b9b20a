// Stand-in for the live-room SDK's camera preview view: a plain SurfaceView with a display mode.
package com.gotye.live.publisher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GLVideoView extends SurfaceView {
    private int displayMode;

    public GLVideoView(Context context) {
        super(context);
    }

    public GLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GLVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }
}
