/*
 * Describes one live room: two identifiers, the anchor's id, nick and picture, the title,
 * location, viewer count and two passwords. It is a plain data holder filled from JSON and passed
 * between screens, so every field must stay serializable; all of them are Strings, which are.
 */
package com.elsanix.littlelive.beans;

import java.io.Serializable;

/**
 * A live room. id is the server room id, roomId the live SDK room id. Carried in the Intent
 * extra "room", so it is Serializable.
 */
public class RoomBean implements Serializable {

    /**
     * Fixing the version stops Java serialization from deriving one from the class shape, which
     * would change whenever a member is added or removed.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String roomId;
    private String anchorId;
    private String anchorNick;
    private String anchorThumb;
    private String title;
    private String locate;
    /**
     * viewNum is text, so parse it before incrementing or comparing counts.
     */
    private String viewNum;
    /**
     * userPwd and anchorPwd are serialized with the rest of the object whenever it is put into an
     * Intent.
     */
    private String userPwd;
    private String anchorPwd;
    private String c;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public String getAnchorThumb() {
        return anchorThumb;
    }

    public void setAnchorThumb(String anchorThumb) {
        this.anchorThumb = anchorThumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public String getViewNum() {
        return viewNum;
    }

    public void setViewNum(String viewNum) {
        this.viewNum = viewNum;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getAnchorPwd() {
        return anchorPwd;
    }

    public void setAnchorPwd(String anchorPwd) {
        this.anchorPwd = anchorPwd;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }
}
