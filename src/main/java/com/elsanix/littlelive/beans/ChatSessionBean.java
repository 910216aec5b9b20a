/*
 * The application holds one instance that carries both sides of the current chat. chatLogin fills
 * this user's fields before logging in, and screens set the peer fields and a callback. Incoming
 * messages go to that callback when one is set.
 */
package com.elsanix.littlelive.beans;

import com.elsanix.littlelive.MyApplication;

/**
 * The chat identities of a session: this user (user, pwd, c, nick, ico) and the peer being
 * talked to (toUser, toNick, toIco), with the screen that wants incoming messages.
 */
public class ChatSessionBean {
    private String user;
    private String pwd;
    private String c;
    private String nick;
    private String ico;
    private String toUser;
    private String toNick;
    private String toIco;
    /**
     * Null means no screen is listening; the application checks for null before each delivery, so
     * setting null stops delivery.
     */
    private MyApplication.ChatCallBack chatCallBack;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Read, together with user, by the application's chat login call.
     */
    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getIco() {
        return ico;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }

    public String getToIco() {
        return toIco;
    }

    public void setToIco(String toIco) {
        this.toIco = toIco;
    }

    public MyApplication.ChatCallBack getChatCallBack() {
        return chatCallBack;
    }

    public void setChatCallBack(MyApplication.ChatCallBack chatCallBack) {
        this.chatCallBack = chatCallBack;
    }
}
