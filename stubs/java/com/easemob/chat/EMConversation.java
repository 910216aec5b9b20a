// Stand-in for the Easemob chat SDK 2.x EMConversation: one user's chat with one peer.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the whole history (the "database") and a window of it that is loaded in memory:
 * getAllMessages() gives the window, loadMoreMsgFromDB widens it towards older messages. At login
 * the window is the newest LOAD_ON_LOGIN messages; messages added later always join it.
 */
public class EMConversation {

    public enum EMConversationType {
        Chat
    }

    static final int LOAD_ON_LOGIN = 20;

    private final String userName;
    private final List<EMMessage> messages = new ArrayList<>();
    private int firstLoaded;

    EMConversation(String userName) {
        this.userName = userName;
    }

    /** The peer's user name. */
    public String getUserName() {
        return userName;
    }

    /** The loaded messages, oldest first (a copy). */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages.subList(firstLoaded, messages.size()));
    }

    /** Newest message, or null for an empty conversation. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.unread = false;
        }
    }

    /** Stores a message in this conversation; a message already stored (same msgId) is kept once. */
    public synchronized void addMessage(EMMessage message) {
        if (getMessage(message.getMsgId()) == null) {
            messages.add(message);
        }
    }

    /**
     * Loads up to pageSize messages older than startMsgId into memory and returns them, oldest
     * first; empty when there are none (or startMsgId is not in this conversation).
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = indexOf(startMsgId);
        if (end < 0) {
            return new ArrayList<>();
        }
        int start = Math.max(0, end - pageSize);
        firstLoaded = Math.min(firstLoaded, start);
        return new ArrayList<>(messages.subList(start, end));
    }

    synchronized EMMessage getMessage(String msgId) {
        int i = indexOf(msgId);
        return i < 0 ? null : messages.get(i);
    }

    /** What a fresh login loads: the newest LOAD_ON_LOGIN messages. */
    synchronized void loadForLogin() {
        firstLoaded = Math.max(0, messages.size() - LOAD_ON_LOGIN);
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }
}
