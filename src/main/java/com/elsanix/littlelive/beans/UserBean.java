/*
 * Holds a user's identity as plain properties filled from JSON; every field is a String, so
 * missing keys leave null.
 */
package com.elsanix.littlelive.beans;

/**
 * User object returned by register, updateUserInfo/updateThumb and in "user" of userInformation.
 */
public class UserBean {

    private String c;
    /**
     * UsersBean.UserBean shares this simple name but has different fields, so import the one you
     * mean.
     */
    private String userId;
    private String nick;
    private String no;
    private String thumb;

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
