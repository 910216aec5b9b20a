// Stand-in for the Easemob chat SDK 2.x EMChatManager: the logged-in user's client of the in-process chat server.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.exceptions.EaseMobException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * login and sendMessage answer their EMCallBack before they return. Messages that reach the
 * logged-in user are given to the registered EMEventListeners on the main thread
 * (EventNewMessage). See EMChatServer for how a peer's message is brought in.
 */
public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<EMEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callBack) {
        if (!EMChat.getInstance().isInited()) {
            callBack.onError(EMChatServer.ERROR_NOT_INITED, "EMChat.init was not called");
            return;
        }
        try {
            EMChatServer.login(userName, password);
        } catch (EaseMobException e) {
            callBack.onError(e.getErrorCode(), e.getMessage());
            return;
        }
        currentUser = userName;
        callBack.onSuccess();
    }

    public void logout() {
        currentUser = null;
    }

    public void registerEventListener(EMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    /** The logged-in user's conversation with userName, made empty if there is none yet. */
    public EMConversation getConversation(String userName) {
        return EMChatServer.conversation(requireUser(), userName);
    }

    public EMConversation getConversationByType(String userName, EMConversation.EMConversationType type) {
        return getConversation(userName);
    }

    /** The logged-in user's conversations keyed by peer; empty when nobody is logged in. */
    public Map<String, EMConversation> getAllConversations() {
        return EMChatServer.conversations(currentUser);
    }

    /** Stores the message in the sender's conversation (if not already there) and delivers it. */
    public void sendMessage(EMMessage message, EMCallBack callBack) {
        try {
            EMChatServer.send(currentUser, message);
        } catch (EaseMobException e) {
            if (callBack != null) {
                callBack.onError(e.getErrorCode(), e.getMessage());
            }
            return;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    /** Tells the sender from that the logged-in user has read msgId. Safe to call off the main thread. */
    public void ackMessageRead(String from, String msgId) throws EaseMobException {
        String user = currentUser;
        if (user == null) {
            throw new EaseMobException(EMChatServer.ERROR_NOT_LOGGED_IN, "not logged in");
        }
        EMChatServer.ackRead(user, from, msgId);
    }

    String currentUser() {
        return currentUser;
    }

    /** Called by the server for every delivered copy; only the logged-in receiver's listeners hear it. */
    void received(final EMMessage message) {
        if (!message.getTo().equals(currentUser)) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!message.getTo().equals(currentUser)) {
                    return;
                }
                EMNotifierEvent event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
                for (EMEventListener listener : listeners) {
                    listener.onEvent(event);
                }
            }
        });
    }

    private String requireUser() {
        String user = currentUser;
        if (user == null) {
            throw new IllegalStateException("no chat user is logged in");
        }
        return user;
    }
}
