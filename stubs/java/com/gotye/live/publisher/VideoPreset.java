// Stand-in for the live-room SDK's video encoding preset (bit rate, frame rate, size).
package com.gotye.live.publisher;

public class VideoPreset {
    public static final VideoPreset VideoPresetCustom = new VideoPreset();

    private int bps;
    private int fps;
    private int videoWidth;
    private int videoHeight;

    public void setBps(int bps) {
        this.bps = bps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }
}
