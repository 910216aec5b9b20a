/*
 * Carries one step of a game exchange as a flat object: the sender's identity, a game id, the step
 * and each side's number. It has no logic; the object is turned into JSON for sending and parsed
 * back on receipt, so the field names form the wire format, and renaming one breaks messages from
 * a client that still uses the old name.
 */
package com.elsanix.littlelive.beans;

/**
 * Game payload sent as JSON in a live-SDK message. messageType: 1 challenge, 2 accepted,
 * 3 refused. gameType: 1 dice, 2 rock-paper-scissors.
 */
public class MessageGame {

    private String c;
    private String userId;
    private String userName;
    private String userHeadImg;
    private String content;
    /**
     * gameId is text and kept apart from the numeric gameType.
     */
    private String gameId;
    private int messageType;
    private int gameType;
    /**
     * anchorNumber and userNumber are primitive ints, so a message that omits them parses to 0 for
     * each side.
     */
    private int anchorNumber;
    private int userNumber;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public int getGameType() {
        return gameType;
    }

    public void setGameType(int gameType) {
        this.gameType = gameType;
    }

    public int getAnchorNumber() {
        return anchorNumber;
    }

    public void setAnchorNumber(int anchorNumber) {
        this.anchorNumber = anchorNumber;
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }
}
