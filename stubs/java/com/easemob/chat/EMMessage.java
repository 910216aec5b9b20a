// Stand-in for the Easemob chat SDK 2.x EMMessage: one chat message, its body and its attributes.
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The sender's copy and the receiver's copy are two objects with the same msgId: attributes and
 * read state belong to one side only.
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VOICE
    }

    /** Set on the sender's copy once the server has put the message in the receiver's conversation. */
    public boolean isDelivered;
    /** Set on the sender's copy once the receiver has acknowledged reading it (EMChatManager.ackMessageRead). */
    public boolean isAcked;

    private final Type type;
    private final String msgId;
    private final long msgTime;
    private String from;
    private String to;
    private MessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    /** Received and not yet read; only the receiver's copy can be unread. */
    boolean unread;

    private EMMessage(Type type, String msgId, long msgTime) {
        this.type = type;
        this.msgId = msgId;
        this.msgTime = msgTime;
    }

    /** A new message from the logged-in user; address it with setReceipt and give it a body. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type, UUID.randomUUID().toString(), System.currentTimeMillis());
        message.from = EMChatManager.getInstance().currentUser();
        return message;
    }

    /** The receiver's copy, as the server hands it over. */
    EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(type, msgId, msgTime);
        copy.from = from;
        copy.to = to;
        copy.body = body;
        copy.attributes.putAll(attributes);
        copy.unread = true;
        return copy;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getTo() {
        return to;
    }

    public String getFrom() {
        return from;
    }

    void setFrom(String from) {
        this.from = from;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public Type getType() {
        return type;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }
}
