/*
 * Holds one chat or room-event line with sender details, text, grade and a numeric type; it has no
 * logic, and its field names are the JSON keys exchanged through the live SDK.
 */
package com.elsanix.littlelive.beans;

/**
 * Room chat payload sent as JSON in a live-SDK message. type: 1 enter, 0 leave, 2 mute, 3 unmute.
 */
public class MessageText {

    private String userId;
    private String userName;
    private String userHeadImg;
    private String c;
    private String text;
    /**
     * grade is text, not a number.
     */
    private String grade;
    /**
     * type is a primitive int, so a payload without a type key parses to 0, and that absence
     * cannot be told apart from a message that really sends 0.
     */
    private int type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
