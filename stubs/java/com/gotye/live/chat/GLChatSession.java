// Stand-in for the live-room SDK's room chat: an in-process relay between sessions in the same room.
package com.gotye.live.chat;

import com.gotye.live.core.GLRoomSession;
import com.gotye.live.core.RoomServer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * login() joins the chat of the room that the room session is authenticated to. A message or
 * notify sent here reaches the observers of every other session logged into that room (not the
 * sender's own). Acks and messages arrive on the main thread.
 */
public class GLChatSession {
    private final GLRoomSession roomSession;
    private final CopyOnWriteArrayList<ChatObserver> observers = new CopyOnWriteArrayList<ChatObserver>();
    private String room;
    private String nickname;

    private final RoomServer.ChatMember member = new RoomServer.ChatMember() {
        @Override
        public void receive(int messageType, String text, String extra) {
            Message message = new Message(messageType);
            message.setText(text);
            message.setExtra(extra);
            for (ChatObserver observer : observers) {
                observer.onReceiveMessage(GLChatSession.this, message);
            }
        }
    };

    public GLChatSession(GLRoomSession roomSession) {
        this.roomSession = roomSession;
    }

    public void addObserver(ChatObserver observer) {
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    public void removeObserver(ChatObserver observer) {
        observers.remove(observer);
    }

    public void login(final Ack<LoginAck> ack) {
        logout();
        String target = RoomServer.roomOf(roomSession);
        final int code;
        if (target != null && RoomServer.join(target, member)) {
            synchronized (this) {
                room = target;
                nickname = RoomServer.nickNameOf(roomSession);
            }
            code = RoomServer.CODE_OK;
        } else {
            code = RoomServer.CODE_NOT_AUTHED;
        }
        if (ack != null) {
            RoomServer.post(new Runnable() {
                @Override
                public void run() {
                    ack.ack(new LoginAck(code));
                }
            });
        }
    }

    public void logout() {
        String left;
        synchronized (this) {
            left = room;
            room = null;
        }
        if (left != null) {
            RoomServer.leave(left, member);
        }
    }

    public synchronized String getNickname() {
        return nickname;
    }

    public void sendMessage(Message message, Ack<SendMsgAck> ack) {
        send(message.getMessageType(), message.getText(), message.getExtra(), ack);
    }

    public void sendNotify(String notify, Ack<SendMsgAck> ack) {
        send(Message.NOTIFY, notify, null, ack);
    }

    private void send(int type, String text, String extra, final Ack<SendMsgAck> ack) {
        String target;
        synchronized (this) {
            target = room;
        }
        final int code = target != null && RoomServer.send(target, member, type, text, extra)
                ? RoomServer.CODE_OK : RoomServer.CODE_NOT_AUTHED;
        if (ack != null) {
            RoomServer.post(new Runnable() {
                @Override
                public void run() {
                    ack.ack(new SendMsgAck(code));
                }
            });
        }
    }
}
