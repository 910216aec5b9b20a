// Stand-in for the Easemob chat server (no SDK class): the in-process store and relay that the EMChatManager stand-in talks to.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every user lives in this process: an account is made by its first login, and each user has one
 * EMConversation per peer. A message sent by A to B is stored in A's conversation with B and a copy
 * of it in B's conversation with A; if B is the logged-in user, the EMEventListeners hear of it.
 *
 * send(from, message) is also the way a run or test makes a peer's message arrive, as the server
 * would bring it:
 * <pre>
 * EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
 * m.addBody(new TextMessageBody("hello"));
 * m.setReceipt("me");
 * EMChatServer.send("peer", m);
 * </pre>
 */
public final class EMChatServer {

    public static final int ERROR_NOT_INITED = 1;
    public static final int ERROR_NOT_LOGGED_IN = 2;
    public static final int ERROR_BAD_ACCOUNT = 3;
    public static final int ERROR_NO_RECEIPT = 4;
    public static final int ERROR_FILE_NOT_FOUND = 5;
    public static final int ERROR_BLOCKED = 6;
    public static final int ERROR_NO_MESSAGE = 7;

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private static final Map<String, List<String>> blackLists = new HashMap<>();

    private EMChatServer() {
    }

    /**
     * Sends message as the user from to message.getTo(). An attached file must exist. The sender's
     * copy gets isDelivered once the receiver's conversation holds it; a receiver who blacklisted
     * the sender gets nothing (ERROR_BLOCKED).
     */
    public static void send(String from, EMMessage message) throws EaseMobException {
        EMMessage copy;
        synchronized (EMChatServer.class) {
            if (from == null) {
                throw new EaseMobException(ERROR_NOT_LOGGED_IN, "not logged in");
            }
            String to = message.getTo();
            if (to == null || to.isEmpty()) {
                throw new EaseMobException(ERROR_NO_RECEIPT, "message has no receipt");
            }
            if (message.getBody() instanceof FileMessageBody) {
                FileMessageBody body = (FileMessageBody) message.getBody();
                File file = new File(body.getLocalUrl());
                if (!file.isFile()) {
                    throw new EaseMobException(ERROR_FILE_NOT_FOUND, "file not found: " + file);
                }
                body.setRemoteUrl("file://" + file.getAbsolutePath());
            }
            message.setFrom(from);
            conversation(from, to).addMessage(message);
            if (blackList(to).contains(from)) {
                throw new EaseMobException(ERROR_BLOCKED, to + " does not take messages from " + from);
            }
            copy = message.copyForReceiver();
            conversation(to, from).addMessage(copy);
            message.isDelivered = true;
        }
        EMChatManager.getInstance().received(copy);
    }

    /** Forgets every account, conversation and blacklist (for tests sharing one process). */
    public static synchronized void reset() {
        passwords.clear();
        conversations.clear();
        blackLists.clear();
    }

    /** Makes the account on its first login; later logins must give the same password. */
    static synchronized void login(String user, String password) throws EaseMobException {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            throw new EaseMobException(ERROR_BAD_ACCOUNT, "user name and password are required");
        }
        String known = passwords.get(user);
        if (known != null && !known.equals(password)) {
            throw new EaseMobException(ERROR_BAD_ACCOUNT, "wrong password for " + user);
        }
        passwords.put(user, password);
        for (EMConversation conversation : conversations(user).values()) {
            conversation.loadForLogin();
        }
    }

    static synchronized EMConversation conversation(String owner, String peer) {
        Map<String, EMConversation> byPeer = conversations.get(owner);
        if (byPeer == null) {
            byPeer = new LinkedHashMap<>();
            conversations.put(owner, byPeer);
        }
        EMConversation conversation = byPeer.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            byPeer.put(peer, conversation);
        }
        return conversation;
    }

    static synchronized Map<String, EMConversation> conversations(String owner) {
        Map<String, EMConversation> byPeer = conversations.get(owner);
        return byPeer == null ? new LinkedHashMap<String, EMConversation>() : new LinkedHashMap<>(byPeer);
    }

    /** reader tells the sender from that it has read msgId: the sender's copy becomes isAcked. */
    static synchronized void ackRead(String reader, String from, String msgId) throws EaseMobException {
        EMMessage original = conversation(from, reader).getMessage(msgId);
        if (original == null) {
            throw new EaseMobException(ERROR_NO_MESSAGE, "no message " + msgId + " from " + from);
        }
        original.isAcked = true;
    }

    static synchronized List<String> blackList(String owner) {
        List<String> list = blackLists.get(owner);
        if (list == null) {
            list = new ArrayList<>();
            blackLists.put(owner, list);
        }
        return list;
    }
}
