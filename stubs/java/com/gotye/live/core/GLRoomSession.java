// Stand-in for the live-room SDK's room session: authenticates against the in-process RoomServer.
package com.gotye.live.core;

import com.gotye.live.core.model.AuthToken;
import com.gotye.live.core.model.LiveContext;
import com.gotye.live.core.model.Role;
import com.gotye.live.core.model.RoomIdType;

/**
 * Holds the room id, password and nickname to log in with. auth() asks RoomServer for the role
 * that the password gives in that room; the player, publisher and chat built on this session act
 * in the room it is authenticated to. Callbacks arrive on the main thread.
 */
public class GLRoomSession {

    public interface Callback<T> {
        void onFinish(int code, T object);
    }

    private String roomId;
    private String pwd;
    private String nickName;
    private RoomIdType roomIdType = RoomIdType.GOTYE;

    /** Set by auth(), cleared by destroy(); read by RoomServer. */
    String authRoomId;
    Role authRole;
    String authNickName;

    public GLRoomSession() {
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomIdType(RoomIdType roomIdType) {
        this.roomIdType = roomIdType;
    }

    public void auth(final Callback<AuthToken> callback) {
        final int code;
        final AuthToken token;
        synchronized (this) {
            authRoomId = null;
            authRole = null;
            authNickName = null;
            Role role = null;
            if (roomIdType == RoomIdType.GOTYE) {
                role = RoomServer.authorize(roomId, pwd);
            }
            if (role == null) {
                code = RoomServer.hasRoom(roomId) ? RoomServer.CODE_BAD_PASSWORD : RoomServer.CODE_NO_ROOM;
                token = null;
            } else {
                authRoomId = roomId;
                authRole = role;
                authNickName = nickName;
                code = RoomServer.CODE_OK;
                token = new AuthToken(role);
            }
        }
        RoomServer.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(code, token);
            }
        });
    }

    public void getLiveContext(final Callback<LiveContext> callback) {
        String room = RoomServer.roomOf(this);
        final int code = room == null ? RoomServer.CODE_NOT_AUTHED : RoomServer.CODE_OK;
        final LiveContext context = room == null ? null : new LiveContext(RoomServer.playUserCount(room));
        RoomServer.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish(code, context);
            }
        });
    }

    public synchronized void destroy() {
        authRoomId = null;
        authRole = null;
        authNickName = null;
    }
}
