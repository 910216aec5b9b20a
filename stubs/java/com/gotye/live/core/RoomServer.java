// Stand-in for the live-room SDK's cloud side: an in-process registry of rooms, hosts, players and chat members.
package com.gotye.live.core;

import android.os.Handler;
import android.os.Looper;

import com.gotye.live.core.model.Role;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rooms live here. A room is opened with a host password and a viewer password (in production
 * the app's server does this when it creates a room); a session that authenticates with one of them
 * gets HOST or PLAYER. One publisher may hold a room's host seat; while it publishes the room is
 * live and the players watching it are told. Chat members of a room receive what the others send.
 * Every callback is posted to the main thread.
 */
public final class RoomServer {

    public static final int CODE_OK = 200;
    public static final int CODE_NOT_AUTHED = 401;
    public static final int CODE_BAD_PASSWORD = 401;
    public static final int CODE_NO_ROOM = 404;
    public static final int CODE_HOST_TAKEN = 1011;
    public static final int CODE_LIVE_NOT_STARTED = -104;

    /** Told when the room it watches starts or stops being live. */
    public interface LiveWatcher {
        void liveChanged(boolean live);
    }

    /** A chat member: gets what other members of its room send. */
    public interface ChatMember {
        void receive(int messageType, String text, String extra);
    }

    private static final class Room {
        final String hostPwd;
        final String userPwd;
        Object host;
        Runnable hostKicked;
        boolean live;
        final List<LiveWatcher> watchers = new ArrayList<LiveWatcher>();
        final List<ChatMember> members = new ArrayList<ChatMember>();

        Room(String hostPwd, String userPwd) {
            this.hostPwd = hostPwd;
            this.userPwd = userPwd;
        }
    }

    private static final Map<String, Room> rooms = new HashMap<String, Room>();

    private RoomServer() {
    }

    /**
     * Opens (or reopens, keeping who is in it) a room. The app's server side calls this when it
     * creates a room; a test that fakes that server calls it too.
     */
    public static synchronized void openRoom(String roomId, String hostPwd, String userPwd) {
        Room old = rooms.get(roomId);
        Room room = new Room(hostPwd, userPwd);
        if (old != null) {
            room.host = old.host;
            room.hostKicked = old.hostKicked;
            room.live = old.live;
            room.watchers.addAll(old.watchers);
            room.members.addAll(old.members);
        }
        rooms.put(roomId, room);
    }

    static synchronized boolean hasRoom(String roomId) {
        return roomId != null && rooms.containsKey(roomId);
    }

    /** The role the password gives in the room, or null if it gives none. */
    static synchronized Role authorize(String roomId, String pwd) {
        Room room = roomId == null ? null : rooms.get(roomId);
        if (room == null || pwd == null) {
            return null;
        }
        if (pwd.equals(room.hostPwd)) {
            return Role.HOST;
        }
        if (pwd.equals(room.userPwd)) {
            return Role.PLAYER;
        }
        return null;
    }

    /** The room the session is authenticated to, or null. */
    public static String roomOf(GLRoomSession session) {
        synchronized (session) {
            return session.authRoomId;
        }
    }

    public static Role roleOf(GLRoomSession session) {
        synchronized (session) {
            return session.authRole;
        }
    }

    public static String nickNameOf(GLRoomSession session) {
        synchronized (session) {
            return session.authNickName;
        }
    }

    /** Players currently watching the room. */
    static synchronized int playUserCount(String roomId) {
        Room room = rooms.get(roomId);
        return room == null ? 0 : room.watchers.size();
    }

    /**
     * Takes the room's host seat for owner. If another owner holds it, fails unless force, in which
     * case the other owner's onKicked runs (on the main thread) and the room stops being live.
     */
    public static boolean claimHost(String roomId, Object owner, boolean force, Runnable onKicked) {
        Runnable kicked = null;
        synchronized (RoomServer.class) {
            Room room = rooms.get(roomId);
            if (room == null) {
                return false;
            }
            if (room.host != null && room.host != owner) {
                if (!force) {
                    return false;
                }
                kicked = room.hostKicked;
                setLiveLocked(room, false);
            }
            room.host = owner;
            room.hostKicked = onKicked;
        }
        if (kicked != null) {
            post(kicked);
        }
        return true;
    }

    /** Gives up the host seat if owner holds it; the room stops being live. */
    public static synchronized void releaseHost(String roomId, Object owner) {
        Room room = rooms.get(roomId);
        if (room != null && room.host == owner) {
            setLiveLocked(room, false);
            room.host = null;
            room.hostKicked = null;
        }
    }

    /** Sets the room live or not, if owner holds its host seat. Returns whether it does. */
    public static synchronized boolean setLive(String roomId, Object owner, boolean live) {
        Room room = rooms.get(roomId);
        if (room == null || room.host != owner) {
            return false;
        }
        setLiveLocked(room, live);
        return true;
    }

    private static void setLiveLocked(Room room, final boolean live) {
        if (room.live == live) {
            return;
        }
        room.live = live;
        for (final LiveWatcher watcher : room.watchers) {
            post(new Runnable() {
                @Override
                public void run() {
                    watcher.liveChanged(live);
                }
            });
        }
    }

    public static synchronized boolean isLive(String roomId) {
        Room room = rooms.get(roomId);
        return room != null && room.live;
    }

    public static synchronized void watch(String roomId, LiveWatcher watcher) {
        Room room = rooms.get(roomId);
        if (room != null && !room.watchers.contains(watcher)) {
            room.watchers.add(watcher);
        }
    }

    public static synchronized void unwatch(String roomId, LiveWatcher watcher) {
        Room room = rooms.get(roomId);
        if (room != null) {
            room.watchers.remove(watcher);
        }
    }

    public static synchronized boolean join(String roomId, ChatMember member) {
        Room room = rooms.get(roomId);
        if (room == null) {
            return false;
        }
        if (!room.members.contains(member)) {
            room.members.add(member);
        }
        return true;
    }

    public static synchronized void leave(String roomId, ChatMember member) {
        Room room = rooms.get(roomId);
        if (room != null) {
            room.members.remove(member);
        }
    }

    /** Sends to every member of the room except the sender. False if the sender is not a member. */
    public static boolean send(String roomId, ChatMember sender, final int messageType, final String text,
            final String extra) {
        List<ChatMember> peers;
        synchronized (RoomServer.class) {
            Room room = rooms.get(roomId);
            if (room == null || !room.members.contains(sender)) {
                return false;
            }
            peers = new ArrayList<ChatMember>(room.members);
        }
        peers.remove(sender);
        for (final ChatMember peer : peers) {
            post(new Runnable() {
                @Override
                public void run() {
                    peer.receive(messageType, text, extra);
                }
            });
        }
        return true;
    }

    /** Runs r on the main thread, after the current call returns. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
