/*
 * Plain holder for a message-list row; the application's message handler writes one as JSON per
 * sender, with its id, name and avatar set.
 */
package com.elsanix.littlelive.beans;

/**
 * A row of the message list; also stored as JSON per user id in MyApplication.setUserJson.
 */
public class ChatBean {

    private String userId;
    private String username;
    private String userHeadImg;
    /**
     * The application's message handler never sets this, so the copies it stores keep the default
     * 0.
     */
    private int unreadMsgCount;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }
}
