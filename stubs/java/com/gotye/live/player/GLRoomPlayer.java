// Stand-in for the live-room SDK's room player: no video; reports the room's live state to its listener.
package com.gotye.live.player;

import com.gotye.live.core.GLRoomSession;
import com.gotye.live.core.RoomServer;

/**
 * play() watches the room that the room session is authenticated to. If the room's host is
 * publishing, the listener gets onLiveStateChanged(PLAYING) and onPlayerConnected; otherwise
 * onPlayerError(-104, live not started). Later starts and stops of the host arrive as
 * onLiveStateChanged(PLAYING) + onPlayerConnected and onLiveStateChanged(STOPPED). Every call
 * reaches the listener on the main thread, after the current call returns, so a listener set
 * right after play() still gets them.
 */
public class GLRoomPlayer extends GLPlayer {

    public enum LiveState {
        STOPPED,
        PLAYING
    }

    public interface Listener {
        void onLiveStateChanged(GLRoomPlayer player, LiveState state);

        void onPlayerConnected(GLPlayer player);

        void onPlayerDisconnected(GLPlayer player);

        void onPlayerError(GLPlayer player, int errorCode);

        void onPlayerReconnecting(GLPlayer player);

        void onPlayerStatusUpdate(GLPlayer player);
    }

    private final GLRoomSession session;
    private volatile Listener listener;
    private GLSurfaceView surfaceView;
    private String room;
    private boolean resumed;

    private final RoomServer.LiveWatcher watcher = new RoomServer.LiveWatcher() {
        @Override
        public void liveChanged(boolean live) {
            report(live);
        }
    };

    public GLRoomPlayer(GLRoomSession session) {
        this.session = session;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSurfaceView(GLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void play() {
        stop();
        final String target = RoomServer.roomOf(session);
        if (target == null) {
            RoomServer.post(new Runnable() {
                @Override
                public void run() {
                    Listener l = listener;
                    if (l != null) {
                        l.onPlayerError(GLRoomPlayer.this, RoomServer.CODE_NOT_AUTHED);
                    }
                }
            });
            return;
        }
        synchronized (this) {
            room = target;
        }
        RoomServer.watch(target, watcher);
        final boolean live = RoomServer.isLive(target);
        RoomServer.post(new Runnable() {
            @Override
            public void run() {
                Listener l = listener;
                if (l == null || !isWatching(target)) {
                    return;
                }
                if (live) {
                    report(true);
                } else {
                    l.onPlayerError(GLRoomPlayer.this, RoomServer.CODE_LIVE_NOT_STARTED);
                }
            }
        });
    }

    private synchronized boolean isWatching(String target) {
        return target.equals(room);
    }

    private void report(boolean live) {
        Listener l = listener;
        if (l == null) {
            return;
        }
        if (live) {
            l.onLiveStateChanged(this, LiveState.PLAYING);
            l.onPlayerConnected(this);
        } else {
            l.onLiveStateChanged(this, LiveState.STOPPED);
        }
    }

    public void stop() {
        String left;
        synchronized (this) {
            left = room;
            room = null;
        }
        if (left != null) {
            RoomServer.unwatch(left, watcher);
        }
    }

    public synchronized void onResume() {
        resumed = true;
    }

    public synchronized void onStop() {
        resumed = false;
    }

    public void onDestroy() {
        stop();
        synchronized (this) {
            resumed = false;
            surfaceView = null;
        }
        listener = null;
    }
}
