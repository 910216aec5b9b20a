// Stand-in for the live-room SDK's base publisher type and its camera-preview callback.
package com.gotye.live.publisher;

public abstract class GLPublisher {

    public interface PreviewCallback {
        void onCameraOpen(boolean success, boolean isFront);
    }
}
