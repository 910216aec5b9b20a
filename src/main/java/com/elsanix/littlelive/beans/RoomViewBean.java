package com.elsanix.littlelive.beans;

/**
 * A viewer in a room ("list" of addRoomView, or built from an enter/leave message).
 */
public class RoomViewBean {

    private String userId;
    private String thumb;
    private String c;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}
