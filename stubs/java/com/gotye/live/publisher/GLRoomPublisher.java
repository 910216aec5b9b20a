// Stand-in for the live-room SDK's room publisher: no camera or stream; holds the room's host seat and its live state.
package com.gotye.live.publisher;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Process;

import com.gotye.live.core.GLRoomSession;
import com.gotye.live.core.RoomServer;
import com.gotye.live.core.model.Role;

/**
 * login() takes the host seat of the room that the room session is authenticated to as HOST:
 * 200, 1011 if another publisher holds it (force takes it over, and that one gets
 * onPublisherForcelogout), or 401. publish() makes the room live (players are told) and reports
 * onPublisherConnected; unpublish() ends it. startPreview() opens the "camera" when the app holds
 * the CAMERA permission. Callbacks arrive on the main thread.
 */
public class GLRoomPublisher extends GLPublisher {

    public interface Callback {
        void onCallback(int code, Object data);
    }

    public interface Listener {
        void onPublisherForcelogout(GLPublisher publisher);

        void onPublisherDisconnected(GLPublisher publisher);

        void onPublisherReconnecting(GLPublisher publisher);

        void onPublisherConnected(GLPublisher publisher);

        void onPublisherError(GLPublisher publisher, int errorCode);

        void onPublisherStatusUpdate(GLPublisher publisher);

        void onPublisherLowPerformance(GLPublisher publisher, boolean low);
    }

    private final GLRoomSession session;
    private volatile Listener listener;
    private VideoPreset preset;
    private String room;
    private boolean live;
    private boolean previewing;
    private boolean front = true;
    private boolean torch;
    private boolean beautify;
    private double beautifyValue;

    public GLRoomPublisher(GLRoomSession session) {
        this.session = session;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void setVideoPreset(VideoPreset preset) {
        this.preset = preset;
    }

    public void startPreview(GLVideoView view, final boolean isFront, final PreviewCallback callback) {
        final boolean granted = view.getContext().checkPermission(Manifest.permission.CAMERA,
                Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
        synchronized (this) {
            previewing = granted;
            front = isFront;
        }
        if (callback != null) {
            RoomServer.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCameraOpen(granted, isFront);
                }
            });
        }
    }

    public void login(boolean force, final Callback callback) {
        final String target = RoomServer.roomOf(session);
        int code;
        if (target == null || RoomServer.roleOf(session) != Role.HOST) {
            code = RoomServer.CODE_NOT_AUTHED;
        } else {
            String previous;
            synchronized (this) {
                previous = room;
            }
            if (previous != null && !previous.equals(target)) {
                stop();
            }
            if (RoomServer.claimHost(target, this, force, new Runnable() {
                @Override
                public void run() {
                    kicked(target);
                }
            })) {
                synchronized (this) {
                    room = target;
                }
                code = RoomServer.CODE_OK;
            } else {
                code = RoomServer.CODE_HOST_TAKEN;
            }
        }
        final int result = code;
        if (callback != null) {
            RoomServer.post(new Runnable() {
                @Override
                public void run() {
                    callback.onCallback(result, null);
                }
            });
        }
    }

    private void kicked(String target) {
        synchronized (this) {
            if (!target.equals(room)) {
                return;
            }
            room = null;
            live = false;
        }
        Listener l = listener;
        if (l != null) {
            l.onPublisherForcelogout(this);
        }
    }

    public void publish() {
        String target;
        synchronized (this) {
            target = room;
        }
        final boolean ok = target != null && RoomServer.setLive(target, this, true);
        synchronized (this) {
            live = ok;
        }
        RoomServer.post(new Runnable() {
            @Override
            public void run() {
                Listener l = listener;
                if (l == null) {
                    return;
                }
                if (ok) {
                    l.onPublisherConnected(GLRoomPublisher.this);
                } else {
                    l.onPublisherError(GLRoomPublisher.this, RoomServer.CODE_NOT_AUTHED);
                }
            }
        });
    }

    public void unpublish() {
        String target;
        synchronized (this) {
            target = live ? room : null;
            live = false;
        }
        if (target != null) {
            RoomServer.setLive(target, this, false);
        }
    }

    public void stop() {
        unpublish();
        String left;
        synchronized (this) {
            left = room;
            room = null;
            previewing = false;
            torch = false;
        }
        if (left != null) {
            RoomServer.releaseHost(left, this);
        }
    }

    public synchronized void enableTorch(boolean on) {
        torch = on && previewing;
    }

    public synchronized void switchCamera() {
        front = !front;
    }

    public synchronized void setBeautifyValue(double value) {
        beautifyValue = value;
    }

    public synchronized void enableBeautify(boolean enable, boolean smooth) {
        beautify = enable;
    }
}
