/*
 * Plain holder for one peer's latest chat message. The application fills it on each incoming
 * message, then saves it as JSON and reads it back as part of the chat map.
 */
package com.elsanix.littlelive.beans;

/**
 * Last message of a chat with one peer, kept in MyApplication.getChatMap(). type is "TXT",
 * "IMAGE" or "VOICE"; msgTime is epoch milliseconds.
 */
public class ChatListBean {

    /**
     * Holds the peer's id, the same value used as this entry's key in the chat map.
     */
    private String userName;
    private String name;
    private String ico;
    private String type;
    /**
     * Set only for text messages; a later non-text message leaves the earlier text in place.
     */
    private String txtBody;
    /**
     * Raised by one for each incoming message in MyApplication.keepChat.
     */
    private int unreadMsgCount;
    private long msgTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTxtBody() {
        return txtBody;
    }

    public void setTxtBody(String txtBody) {
        this.txtBody = txtBody;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
