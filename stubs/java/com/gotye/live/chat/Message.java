// Stand-in for the live-room SDK's chat message: text, extra payload, send status and kind (3 = notify).
package com.gotye.live.chat;

public class Message {
    public static final int TEXT = 1;
    public static final int NOTIFY = 3;

    private final int messageType;
    private String text;
    private String extra;
    private int status;

    Message(int messageType) {
        this.messageType = messageType;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
